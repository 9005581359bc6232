// Part of the stand-in for the analytics library com.cynorio.analy (core is not in the tree and
// not served): refreshes DeviceInfo from the running app, its stored analytics data and the device.
package com.cynorio.analy.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.cynorio.analy.storage.AnalyInfo;
import com.cynorio.analy.storage.SharedStore;
import com.cynorio.analy.util.Logger;

public class AnalyticsHelper {

    public static void refresh() {
        Context context = application();
        if (context == null) {
            return;
        }
        AnalyInfo info = SharedStore.load(context);
        DeviceInfo.uid = info.uid;
        DeviceInfo.uniqid = info.uniqid;
        DeviceInfo.number = info.runNum;
        DeviceInfo.packageName = context.getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            DeviceInfo.version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            DeviceInfo.channel = app.metaData == null ? null : app.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log('w', "no package info: " + e);
        }
        DeviceInfo.phoneModel = Build.MODEL;
        DeviceInfo.aver = Build.VERSION.RELEASE;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceInfo.width = metrics.widthPixels;
        DeviceInfo.height = metrics.heightPixels;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo.carrier = tm == null ? null : tm.getNetworkOperatorName();
        DeviceInfo.netType = Logger.getNetworkType(context);
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
