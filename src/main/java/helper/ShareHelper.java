package helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import common.CommonUtils;

/**
 * The QQ hand-over of the share page: whether QQ can take the share, and whether the page waits
 * for it.
 */
public class ShareHelper {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Activity activity;
    private Handler handler;

    public ShareHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** QQ is installed, so a share can be handed to it. */
    public static boolean isQqReady(Context context) {
        return context != null && CommonUtils.isAppInstalled(context, QQ_PACKAGE);
    }

    /** The page shows its waiting dialog while QQ takes the share, and only then. */
    public static boolean shouldShowWaiting(Activity activity) {
        return isQqReady(activity);
    }

    public void release() {
        activity = null;
        handler = null;
    }
}
