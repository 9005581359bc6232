package ui.util;

import android.content.Context;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import javaBean.ConfigInfo;
import javaBean.UserCenterInfo;
import manage.AppNetworkManager;

/**
 * The signed-in user as the screens see it: the app account (a bound mobile), the user-centre
 * figures kept under "user_info", and whether the trade account has passed the authorization page
 * (its address is the config's oauth_url unless one was set).
 */
public class UserSession {
    private static UserSession instance;
    private String sessionKey;
    private boolean pendingAuth;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void openLogin(Context context) {
        ItemJumper.openLoginCenter(context);
    }

    private static Context context() {
        return AppNetworkManager.appContext;
    }

    /** The authorization page address. */
    public String getSessionKey() {
        if (!CommonUtils.isEmpty(sessionKey)) {
            return sessionKey;
        }
        ConfigInfo config = AppNetworkManager.getInstance().getConfigInfo();
        return config == null ? null : config.getOauthUrl();
    }

    public void setSessionKey(String key) {
        sessionKey = key;
    }

    public String getAuthUrl() {
        return getSessionKey();
    }

    public boolean isAuthorized() {
        return ConfigPrefs.getBoolean(context(), "bc_user_authorized", false);
    }

    public boolean hasAuthorized() {
        return isAuthorized();
    }

    public void setAuthorized(boolean authorized) {
        ConfigPrefs.setBoolean(context(), "bc_user_authorized", authorized);
    }

    public boolean isPendingAuth() {
        return pendingAuth;
    }

    public void setPendingAuth(boolean pending) {
        pendingAuth = pending;
    }

    /** True once a mobile number is bound to the app account. */
    public boolean hasAccount() {
        return !CommonUtils.isEmpty(ConfigPrefs.getString(context(), "user_mobile", null));
    }

    /** The stored user-centre reply, or null when none is stored. */
    public UserCenterInfo getUserInfo() {
        return JsonUtils.parseObject(ConfigPrefs.getString(context(), "user_info", null), UserCenterInfo.class);
    }

    /** As getUserInfo, but empty instead of null. */
    public UserCenterInfo getUserCenterInfo() {
        UserCenterInfo info = getUserInfo();
        if (info == null) {
            info = new UserCenterInfo();
        }
        if (info.getResult() == null) {
            info.setResult(new UserCenterInfo.ResultBean());
        }
        return info;
    }

    /** Adds the user id to the address as user_id. */
    public String fillUserId(String url) {
        if (CommonUtils.isEmpty(url)) {
            return url;
        }
        String userId = ConfigPrefs.getString(context(), "user_id", "");
        return url + (url.contains("?") ? "&" : "?") + "user_id=" + userId;
    }
}
