package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a JD goods link: in the JD app when it is installed, else in the in-app web page.
 */
public class JdOpener {
    private static final String JD_PACKAGE = "com.jingdong.app.mall";

    public static void openProductUrl(Context context, String url) {
        if (context == null || CommonUtils.isEmpty(url)) {
            return;
        }
        if (CommonUtils2.isAppInstalled(context, JD_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(JD_PACKAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                CommonUtils.log('e', "open jd app: " + e);
            }
        }
        ItemJumper.openGroupWebViewTyped(context, url, "商品详情", 1, null);
    }
}
