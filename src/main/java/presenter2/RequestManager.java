/*
 * Requests a verification code for a phone number and reports the outcome to a single registered
 * Callback, shared app-wide through one lazily created instance. A success starts the supplied
 * countdown timer before the callback is told; a failure only reaches the callback.
 */
package presenter2;

import api2.ShopApi;
import callback.JsonCallback;
import common.CommonUtils;
import common.VerifyCodeTimer;
import org.json.JSONObject;

public class RequestManager {

    /**
     * Only one callback is held; setting a new one replaces the previous one.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    /** Drops the callback when it is still this one, so a screen that closes keeps a later screen's. */
    public void removeCallback(Callback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * 发送数据并回调接口
     */
    public void requestData(String phone, final VerifyCodeTimer verifyCodeTimer) {
        ShopApi.receiveVerifyCode(phone, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                // 启动倒计时
                verifyCodeTimer.startCountdown();
                // The countdown has already started at this point, so it runs even with no
                // callback registered or an empty response.
                if (callback != null && !CommonUtils.isEmpty(response.toString())) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onCodeResult(String message, int code) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public static RequestManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class InstanceHolder {
        static RequestManager instance = new RequestManager();
    }

    /**
     * 所有自定义回调接口
     * <p>
     * 1，错误接口
     * 2，成功接口
     */
    public interface Callback {
        void onError(int code, String msg);

        void onSuccess(JSONObject response);
    }
}
