package login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import common.CommonUtils;
import common.ConfigPrefs;
import manage.AppNetworkManager;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

/**
 * The app's side of a third-party sign-in: the user/thirdLogin request and its reply,
 * {"status":"success","result":{"user_id":..,"mobile":..}}, whose user id becomes the session.
 */
public class LoginHandler {

    private static final String THIRD_LOGIN_URL = "https://api.shop.example/user/thirdLogin?";
    /** Login source of a Taobao sign-in. */
    private static final String SOURCE_TAOBAO = "1";

    /**
     * Stores the user of a thirdLogin reply. Returns false when the reply is not a success.
     */
    public static boolean handleLogin(Context context, String json) {
        if (context == null || CommonUtils.isEmpty(json))
            return false;
        try {
            JSONObject reply = new JSONObject(json);
            if (!"success".equals(reply.optString("status")))
                return false;
            JSONObject result = reply.optJSONObject("result");
            if (result == null || CommonUtils.isEmpty(result.optString("user_id")))
                return false;
            ConfigPrefs.setString(context, "user_id", result.optString("user_id"));
            if (!CommonUtils.isEmpty(result.optString("mobile")))
                ConfigPrefs.setString(context, "user_mobile", result.optString("mobile"));
            return true;
        } catch (Exception e) {
            CommonUtils.log('e', "login reply not read: " + e);
            return false;
        }
    }

    /**
     * Sends the signed-in Taobao user to user/thirdLogin; the reply goes to handler as message 1.
     */
    public static void sendLoginResult(final Handler handler, String nick, String userId, String avatarUrl, int from) {
        String params = CommonUtils.buildThirdLoginParams(userId, SOURCE_TAOBAO, nick, avatarUrl, from);
        AppNetworkManager.sendProtocol(new NetBody(30, THIRD_LOGIN_URL, params, new ReplyTo(handler)),
                new RequestHandler() {
                    @Override
                    public boolean offer(int type, String reply, PinTuanCallback callback) {
                        if (reply != null && callback != null)
                            callback.Resp_GroupLoginDone(reply);
                        return reply != null;
                    }

                    @Override
                    public void process(int type, String reply, PinTuanCallback callback) {
                    }
                });
    }

    /** Hands the thirdLogin reply to a page's handler as message 1. */
    private static class ReplyTo implements PinTuanCallback {
        private final Handler handler;

        ReplyTo(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void Resp_GroupLoginDone(String reply) {
            if (handler != null)
                handler.sendMessage(Message.obtain(handler, 1, reply));
        }

        @Override
        public void Resp_GetPinTuanList(String reply) {
        }

        @Override
        public void Resp_GetPinTuanDetail(String reply) {
        }

        @Override
        public void Resp_GetTuanPopInfo(String reply) {
        }

        @Override
        public void Resp_NetError() {
        }
    }
}
