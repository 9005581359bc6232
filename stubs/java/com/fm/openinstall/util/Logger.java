// Part of the openinstall stand-in (openinstall's core is not served by any registry): writes to
// the platform log.
package com.fm.openinstall.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "OpenInstall";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
