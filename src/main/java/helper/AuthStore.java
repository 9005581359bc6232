package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ sign-in token kept in the "qq_auth" preferences, read back when the QQ share starts.
 */
public class AuthStore {

    private static final String PREFS = "qq_auth";

    public static class AuthInfo {
        public String accessToken;
        /** Seconds the token stays valid, as text, the way the QQ SDK takes it. */
        public String expiresIn;
        public String openId;
    }

    public static void load(Context context, AuthInfo info) {
        if (context == null || info == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        info.accessToken = sp.getString("access_token", null);
        info.expiresIn = sp.getString("expires_in", null);
        info.openId = sp.getString("openid", null);
    }
}
