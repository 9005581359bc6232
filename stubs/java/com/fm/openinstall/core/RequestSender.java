// Part of the openinstall stand-in (openinstall's core is not served by any registry): sends the
// wake-up decode and report requests to the attribution server on a background thread, through
// OpenInstallClient.postRequest, and hands each reply to its callback on the main thread.
package com.fm.openinstall.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.OpenInstallClient;
import com.fm.openinstall.data.WakeUpParams;
import com.fm.openinstall.net.ApiResponse;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RequestSender {
    /** The attribution server; the code names none, so it lives under .example. */
    private static final String BASE_URL = "https://api.openinstall.example/";

    private static RequestSender instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    public void decodeWakeUp(Uri clipboardUri, WakeUpParams params, ResultCallback callback) {
        Map<String, String> content = params == null ? new IdentityHashMap<String, String>() : params.toMap();
        content.put("uri", clipboardUri == null ? null : clipboardUri.toString());
        send("wakeup/decode", content, callback);
    }

    public void reportWakeUp(String uri, ResultCallback callback) {
        Map<String, String> content = new HashMap<String, String>();
        content.put("uri", uri);
        send("wakeup/report", content, callback);
    }

    private void send(final String path, final Map<String, String> content, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResponse response = OpenInstallClient.postRequest(BASE_URL + path,
                        new HashMap<String, String>(), content);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(response);
                        }
                    });
                }
            }
        }, "openinstall-request").start();
    }
}
