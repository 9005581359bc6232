/*
 * Static entry point. init builds one OpenInstallClient on the application context. wakeUp then
 * checks the intent through that client and, when it qualifies, starts a decode whose result
 * reaches the listener through DecodeCallback. wakeUp returns true only when a decode was started,
 * and false when init has not run or the intent does not qualify.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.WakeUpListener;
import com.fm.openinstall.util.Logger;

public class WakeUpHelper {
    /**
     * volatile, and written after client, so a thread that reads true also sees the assigned
     * client.
     */
    private static volatile boolean initialized = false;
    private static OpenInstallClient client;

    /** Run once at the application's start, before any wakeUp. */
    public static void init(Context context) {
        client = new OpenInstallClient(context.getApplicationContext());
        initialized = true;
    }

    private static boolean checkInitialized() {
        if (!initialized) {
            Logger.warn("请先调用 init(Context) 初始化");
            return false;
        }
        return true;
    }

    public static boolean checkIntent(Intent intent) {
        return client.checkIntent(intent);
    }

    public static boolean wakeUp(Intent intent,WakeUpListener listener){
        if (!checkInitialized()){
            return false;
        }
        if (checkIntent(intent)){
            client.decodeWakeUp(listener);
            return true;
        }
        return false;
    }
}
