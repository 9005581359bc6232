package common;

import android.content.Context;

public class TimeUtils {

    public static String formatDate(Context context, long millis) {
        return DateUtil.formatDate(millis);
    }
}
