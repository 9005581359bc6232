package share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ShareConfig in the "share_config" preferences: load fills shareConfig at start,
 * save writes it back after the update check changed it.
 */
public class ApiInitializer {

    private static final String PREFS = "share_config";

    public static ShareConfig shareConfig = new ShareConfig();

    public static ShareConfig load(Context context) {
        if (context == null)
            return shareConfig;
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ShareConfig c = shareConfig;
        c.callTaobaoClient = sp.getInt("callTaobaoClient", c.callTaobaoClient);
        c.orgUrlCallTc = sp.getBoolean("orgUrlCallTc", c.orgUrlCallTc);
        c.chgHttpToTaobao = sp.getBoolean("chgHttpToTaobao", c.chgHttpToTaobao);
        c.shareQqTitle = sp.getString("shareQqTitle", c.shareQqTitle);
        c.shareQqContent = sp.getString("shareQqContent", c.shareQqContent);
        c.shareQqComment = sp.getString("shareQqComment", c.shareQqComment);
        c.shareWeiboContent = sp.getString("shareWeiboContent", c.shareWeiboContent);
        c.shareWxTitle = sp.getString("shareWxTitle", c.shareWxTitle);
        c.shareWxContent = sp.getString("shareWxContent", c.shareWxContent);
        c.shareAppUiTitle = sp.getString("shareAppUiTitle", c.shareAppUiTitle);
        c.shareAppUiContent = sp.getString("shareAppUiContent", c.shareAppUiContent);
        c.shareAppQqTitle = sp.getString("shareAppQqTitle", c.shareAppQqTitle);
        c.shareAppQqContent = sp.getString("shareAppQqContent", c.shareAppQqContent);
        c.shareAppQqComment = sp.getString("shareAppQqComment", c.shareAppQqComment);
        c.shareAppWeiboContent = sp.getString("shareAppWeiboContent", c.shareAppWeiboContent);
        c.shareAppWxTitle = sp.getString("shareAppWxTitle", c.shareAppWxTitle);
        c.shareAppWxContent = sp.getString("shareAppWxContent", c.shareAppWxContent);
        c.shareAppIcoImgUrl = sp.getString("shareAppIcoImgUrl", c.shareAppIcoImgUrl);
        c.shareAppClickTotal = sp.getInt("shareAppClickTotal", c.shareAppClickTotal);
        c.shareAppTime = sp.getInt("shareAppTime", c.shareAppTime);
        return c;
    }

    public static void save(Context context) {
        if (context == null)
            return;
        ShareConfig c = shareConfig;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("callTaobaoClient", c.callTaobaoClient)
                .putBoolean("orgUrlCallTc", c.orgUrlCallTc)
                .putBoolean("chgHttpToTaobao", c.chgHttpToTaobao)
                .putString("shareQqTitle", c.shareQqTitle)
                .putString("shareQqContent", c.shareQqContent)
                .putString("shareQqComment", c.shareQqComment)
                .putString("shareWeiboContent", c.shareWeiboContent)
                .putString("shareWxTitle", c.shareWxTitle)
                .putString("shareWxContent", c.shareWxContent)
                .putString("shareAppUiTitle", c.shareAppUiTitle)
                .putString("shareAppUiContent", c.shareAppUiContent)
                .putString("shareAppQqTitle", c.shareAppQqTitle)
                .putString("shareAppQqContent", c.shareAppQqContent)
                .putString("shareAppQqComment", c.shareAppQqComment)
                .putString("shareAppWeiboContent", c.shareAppWeiboContent)
                .putString("shareAppWxTitle", c.shareAppWxTitle)
                .putString("shareAppWxContent", c.shareAppWxContent)
                .putString("shareAppIcoImgUrl", c.shareAppIcoImgUrl)
                .putInt("shareAppClickTotal", c.shareAppClickTotal)
                .putInt("shareAppTime", c.shareAppTime)
                .apply();
    }
}
