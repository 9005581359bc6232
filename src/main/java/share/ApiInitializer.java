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
        c.qqTitleTemplate = sp.getString("qqTitleTemplate", c.qqTitleTemplate);
        c.qqContentTemplate = sp.getString("qqContentTemplate", c.qqContentTemplate);
        c.qzoneAppNameTemplate = sp.getString("qzoneAppNameTemplate", c.qzoneAppNameTemplate);
        c.shareWeiboContent = sp.getString("shareWeiboContent", c.shareWeiboContent);
        c.wxTitleTemplate = sp.getString("wxTitleTemplate", c.wxTitleTemplate);
        c.wxContentTemplate = sp.getString("wxContentTemplate", c.wxContentTemplate);
        c.shareAppTitle = sp.getString("shareAppTitle", c.shareAppTitle);
        c.shareAppUiContent = sp.getString("shareAppUiContent", c.shareAppUiContent);
        c.qqAppTitle = sp.getString("qqAppTitle", c.qqAppTitle);
        c.qqAppContent = sp.getString("qqAppContent", c.qqAppContent);
        c.qzoneAppName = sp.getString("qzoneAppName", c.qzoneAppName);
        c.shareAppWeiboContent = sp.getString("shareAppWeiboContent", c.shareAppWeiboContent);
        c.wxAppTitle = sp.getString("wxAppTitle", c.wxAppTitle);
        c.wxAppContent = sp.getString("wxAppContent", c.wxAppContent);
        c.appImageUrl = sp.getString("appImageUrl", c.appImageUrl);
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
                .putString("qqTitleTemplate", c.qqTitleTemplate)
                .putString("qqContentTemplate", c.qqContentTemplate)
                .putString("qzoneAppNameTemplate", c.qzoneAppNameTemplate)
                .putString("shareWeiboContent", c.shareWeiboContent)
                .putString("wxTitleTemplate", c.wxTitleTemplate)
                .putString("wxContentTemplate", c.wxContentTemplate)
                .putString("shareAppTitle", c.shareAppTitle)
                .putString("shareAppUiContent", c.shareAppUiContent)
                .putString("qqAppTitle", c.qqAppTitle)
                .putString("qqAppContent", c.qqAppContent)
                .putString("qzoneAppName", c.qzoneAppName)
                .putString("shareAppWeiboContent", c.shareAppWeiboContent)
                .putString("wxAppTitle", c.wxAppTitle)
                .putString("wxAppContent", c.wxAppContent)
                .putString("appImageUrl", c.appImageUrl)
                .putInt("shareAppClickTotal", c.shareAppClickTotal)
                .putInt("shareAppTime", c.shareAppTime)
                .apply();
    }
}
