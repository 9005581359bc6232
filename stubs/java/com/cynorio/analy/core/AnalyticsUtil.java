// Part of the stand-in for the analytics library com.cynorio.analy (core is not in the tree and
// not served): page hooks. Page views are not recorded; no job reads them.
package com.cynorio.analy.core;

import android.content.Context;

public class AnalyticsUtil {

    public static void onPageResume(Context context) {
    }

    public static void onPagePause(Context context) {
    }
}
