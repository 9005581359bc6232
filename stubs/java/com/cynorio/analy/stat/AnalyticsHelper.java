// Part of the stand-in for the analytics library com.cynorio.analy (stat is not in the tree and
// not served): the page hooks under this package's name, as core.AnalyticsUtil.
package com.cynorio.analy.stat;

import android.content.Context;

import com.cynorio.analy.core.AnalyticsUtil;

public class AnalyticsHelper {

    public static void onPageResume(Context context) {
        AnalyticsUtil.onPageResume(context);
    }

    public static void onPagePause(Context context) {
        AnalyticsUtil.onPagePause(context);
    }
}
