// Part of the stand-in for the analytics library com.cynorio.analy (core is not in the tree and
// not served): what the statistics requests tell about the app and the device. AnalyticsHelper
// fills it.
package com.cynorio.analy.core;

public class DeviceInfo {
    public static String packageName;
    public static String uid;
    public static String uniqid;
    public static String uniqid2;
    public static String version;
    public static String channel;
    public static int number;
    public static String phoneModel;
    public static int width;
    public static int height;
    public static String carrier;
    public static int netType;
    public static String aver;
}
