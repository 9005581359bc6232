// Stand-in for Umeng push's PushAgent (Umeng push is not served by any registry). There is no push
// service behind it: starting records nothing, and an alias is refused as not registered.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(false, "no push service: alias " + alias + " (" + type + ") not registered");
        }
    }
}
