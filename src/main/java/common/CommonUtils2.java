package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Calendar;

/**
 * String, package and date helpers. formatText and getNetworkType are shared with CommonUtils.
 */
public class CommonUtils2 {

    /**
     * Decodes a URL-encoded server string. Null gives "", and text with a broken escape is
     * returned as it came.
     */
    public static String decodeUrl(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Titles are sent URL-encoded, as decodeUrl reads them. */
    public static String formatText(String text) {
        return decodeUrl(text);
    }

    public static int getNetworkType(Context context) {
        return CommonUtils.getNetworkType(context);
    }

    public static int getNetworkState(Context context) {
        return CommonUtils.getNetworkType(context);
    }

    public static int dp2px(Context context, float dp) {
        return CommonUtils.dp2px(context, dp);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || CommonUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String text) {
        if (CommonUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Lower-case hex md5 of the UTF-8 bytes; null or empty text gives "". */
    public static String md5(String text) {
        if (CommonUtils.isEmpty(text)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String toKey(String text) {
        return md5(text);
    }

    public static String toCacheKey(String text) {
        return md5(text);
    }

    /** Both times in milliseconds, compared by calendar day in the local time zone. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Opens this app's page in the installed app market. */
    public static void openMarket(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(activity, "未找到应用市场");
        }
    }

    /** Tells the group-buy screens to show their red point. */
    public static void sendGroupPointBroadcast(Context context) {
        context.sendBroadcast(new Intent("action.show.group.point"));
    }
}
