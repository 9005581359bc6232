// Part of the openinstall stand-in (openinstall's core is not served by any registry): gathers what
// a wake-up request tells about the app and the device, and remembers, in the app's "FM_config"
// preferences, whether the first open after install has been checked.
package com.fm.openinstall.core;

import android.content.Context;

import com.fm.openinstall.OpenInstallClient;
import com.fm.openinstall.data.WakeUpParams;

import java.util.HashMap;
import java.util.Map;

public class DataStore {
    private static DataStore instance;

    private final Context context;
    /** One object: the client takes it before prepareRequest fills it for the request. */
    private final WakeUpParams params = new WakeUpParams();

    private DataStore(Context context) {
        this.context = context;
    }

    public static synchronized DataStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataStore(context.getApplicationContext());
        }
        return instance;
    }

    public WakeUpParams getWakeUpParams() {
        return params;
    }

    /** Collects the app and device fields afresh for the next request. */
    public void prepareRequest() {
        params.clear();
        params.putAll(OpenInstallClient.collectDeviceIds(context));
        params.putAll(OpenInstallClient.collectBuildInfo());
        Map<String, String> app = new HashMap<String, String>();
        app.put("packageName", context.getPackageName());
        app.put("versionCode", OpenInstallClient.getVersionCode(context));
        params.putAll(app);
    }

    /** True only the first time it is asked after install: that open may come from an app store. */
    public boolean checkYyb() {
        if (OpenInstallClient.getStoredString(context, "first_open_checked") != null) {
            return false;
        }
        OpenInstallClient.putStoredString(context, "first_open_checked", "1");
        return true;
    }
}
