// Stand-in for the Alibaba trade SDK's Taobao sign-in, AlibcLogin (the SDK is not served by any
// registry). showLogin signs in one local account (fixed nick, open id and avatar), keeps it in the
// app's preferences and reports it as the session; logout clears it. Callbacks arrive on the main
// thread after the call returns, as from the SDK's own login screen.
package com.alibaba.baichuan.trade.biz.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.context.KernelContext;
import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final String PREFS = "alibc_login_stand_in";
    private static final String LOCAL_NICK = "local_taobao_user";
    private static final String LOCAL_OPEN_ID = "local-taobao-open-id";
    private static final String LOCAL_AVATAR = "http://img.app.example/ic_launcher.png";

    private static AlibcLogin instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Used when there is no application to keep the session in. */
    private Session memorySession;

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final Session session = new Session();
        session.nick = LOCAL_NICK;
        session.openId = LOCAL_OPEN_ID;
        session.avatarUrl = LOCAL_AVATAR;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("nick", session.nick).putString("openId", session.openId)
                    .putString("avatarUrl", session.avatarUrl).apply();
        } else {
            memorySession = session;
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(0, session.openId, session.nick);
                }
            });
        }
    }

    public void logout(final AlibcLoginCallback callback) {
        memorySession = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(0, null, null);
                }
            });
        }
    }

    /** The signed-in account, or null when no one is signed in. */
    public Session getSession() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return memorySession;
        }
        String openId = prefs.getString("openId", null);
        if (openId == null) {
            return null;
        }
        Session session = new Session();
        session.openId = openId;
        session.nick = prefs.getString("nick", null);
        session.avatarUrl = prefs.getString("avatarUrl", null);
        return session;
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    private static SharedPreferences prefs() {
        Context context = KernelContext.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
