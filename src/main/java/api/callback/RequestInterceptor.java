/*
 * OkHttp interceptor that may refuse the call first, then rewrites it with a User-Agent and the
 * shared common parameters. When preference "xy" is 1 and the device connects through a proxy, a
 * synthetic 403 response is returned without touching the network. GET requests gain the common
 * parameters as query parameters. POST requests with a form body have their fields merged with the
 * common parameters, signed and rebuilt. Other methods and non-form POST bodies only get the
 * User-Agent header.
 */
package api.callback;

import android.text.TextUtils;

import common.CommonUtils;
import common.ConfigPrefs;
import common.Utf8Constants;

import util.log.Logger;
import manage.AppNetworkManager;
import api2.ShopApi;
import ui.util.AppNavigator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * request
 *
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // "xy" == 1: requests sent through a proxy are refused
        int xy = 0;
        // Without an application context the setting stays 0, so proxy refusal is off.
        if (AppNetworkManager.appContext != null) {
            xy = ConfigPrefs.getInt(AppNetworkManager.appContext, "xy", 0);
        }
        Logger.debug("proxy status:%d", xy);

        if (xy == 1) {
            if (CommonUtils.isConnectByProxy(AppNetworkManager.appContext)) {
                Logger.warn("use proxy request FORBIDDEN...");
                AppNavigator.showDebugTip(AppNetworkManager.appContext, "proxy request cancel...");
                // The caller sees an ordinary HTTP 403 with an empty body, not an IOException.
                return new Response.Builder()
                        .code(403)
                        .protocol(Protocol.HTTP_2)
                        .message("You are not authorized!")
                        .request(chain.request())
                        .body(ResponseBody.create(null, ""))
                        .build();
            }
        }

        Request request = chain.request();

        String method = request.method();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        Request.Builder requestBuilder = request.newBuilder();

        requestBuilder.header("User-Agent", AppNetworkManager.getInstance().getWebViewUa());


        HashMap<String, String> common = ShopApi.buildCommonParams();
        if (method.equals("GET")) {

            Set<String> keys = common.keySet();
            for (String key : keys) {
                String value = common.get(key);
                // Null or empty common values are sent as empty query parameters instead of being
                // skipped.
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                urlBuilder.addQueryParameter(key, value);
            }
            requestBuilder.url(urlBuilder.build());

        } else if (method.equals("POST")) {

            if (request.body() instanceof FormBody) {

                FormBody.Builder builder = new FormBody.Builder(Utf8Constants.UTF8);
                FormBody form = (FormBody) request.body();

                for (int i = 0; i < form.size(); i++) {
                    String name = form.name(i);
                    String value = form.value(i);
                    // Form fields overwrite common parameters of the same name. Repeated form
                    // names keep only the last value, because the map holds one value per key.
                    common.put(name, value);
                }

                // The sign covers the merged map before "sign" is added, so it does not sign
                // itself.
                String sign = ShopApi.buildSign(common);
                common.put("sign", sign);

                Set<String> allKeys = common.keySet();
                for (String key : allKeys) {
                    builder.add(key, common.get(key));
                }

                FormBody formBody = builder.build();
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                // Content-Length comes from the rebuilt body, because the merged form differs in
                // length from the original.
                requestBuilder.header("Content-Length", String.valueOf(formBody.contentLength()));
                requestBuilder.post(formBody);
            }
        }

        return chain.proceed(requestBuilder.build());
    }
}
