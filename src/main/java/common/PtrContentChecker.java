package common;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Pull-to-refresh may start only while the content is scrolled to its top.
 */
public class PtrContentChecker {

    public static boolean checkCanDoRefresh(View frame, View content, View header) {
        return content != null && !ViewCompat.canScrollVertically(content, -1);
    }

    public static boolean canPullDown(View frame, View content, View header) {
        return checkCanDoRefresh(frame, content, header);
    }
}
