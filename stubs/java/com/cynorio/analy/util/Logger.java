// Part of the stand-in for the analytics library com.cynorio.analy (its core and util are not in
// the tree and not served): logging, text and network helpers that its network code and the app use.
package com.cynorio.analy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;

public class Logger {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** Whether stack traces are printed. */
    public static boolean debug = false;

    private static final String TAG = "analy";

    /** Logs msg at the level given by its letter: 'e', 'w', 'i', 'd', anything else verbose. */
    public static void log(char level, String msg) {
        switch (level) {
            case 'e':
                Log.e(TAG, msg);
                break;
            case 'w':
                Log.w(TAG, msg);
                break;
            case 'i':
                Log.i(TAG, msg);
                break;
            case 'd':
                Log.d(TAG, msg);
                break;
            default:
                Log.v(TAG, msg);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** NETWORK_NONE without a connection, else NETWORK_WIFI or NETWORK_MOBILE. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
