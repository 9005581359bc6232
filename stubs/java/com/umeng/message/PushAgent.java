// Stand-in for Umeng push's PushAgent (Umeng push is not served by any registry). There is no push
// service behind it: starting records nothing, an alias is refused as not registered, and the
// notification click handler the app registers is kept for a tapped notification.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** What a tap on one of the app's notifications runs. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(false, "no push service: alias " + alias + " (" + type + ") not registered");
        }
    }
}
