package common;

import android.content.Context;
import android.os.Build;

import manage.AppNetworkManager;

public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The analytics uid that AppNetworkManager keeps as the device id. */
    public static String getDeviceId(Context context) {
        return AppNetworkManager.getDeviceId();
    }
}
