// Stand-in for Umeng push's UTrack (Umeng push is not served by any registry): the callback type
// of PushAgent.setAlias.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
