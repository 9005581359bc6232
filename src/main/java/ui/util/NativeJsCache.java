package ui.util;

import java.io.IOException;

import api.model.ResourceJs;
import common.CommonUtils;
import common.ConfigPrefs;
import javaBean.ConfigInfo;
import manage.AppNetworkManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Scripts that the in-app trade pages are given in place of their own: the cart script and the
 * detail script come with the config as native_tb_1 and native_tb_2, either as code or as an
 * http address; an address is downloaded and kept, and reads as null until the download has
 * finished. The bridge script sets up the page side of modules.JsBridge.
 */
public class NativeJsCache {
    private static final String PONTO_JS = "(function(){if(window.PontoRequest)return;var cbs={},n=0;"
            + "window.PontoRequest=function(c,m,p,cb){var id='';if(cb){id='cb'+(++n);cbs[id]=cb;}"
            + "Ponto.request(c,m,typeof p==='string'?p:JSON.stringify(p||{}),id);};"
            + "window.PontoResponse=function(id,ok,r){var cb=cbs[id];if(cb){delete cbs[id];cb(ok,r);}};})();";
    private static OkHttpClient client;

    public static String getPontoJs() {
        return PONTO_JS;
    }

    public static String getCartJs() {
        ResourceJs js = resourceJs();
        return cached("native_js_cart", js == null ? null : js.getNativeTb1());
    }

    public static String getDetailJs() {
        ResourceJs js = resourceJs();
        return cached("native_js_detail", js == null ? null : js.getNativeTb2());
    }

    private static ResourceJs resourceJs() {
        ConfigInfo config = AppNetworkManager.getInstance().getConfigInfo();
        return config == null ? null : config.getNativeResourceJs();
    }

    /** The code itself, or the script kept for this address; a missing one is fetched for next time. */
    private static String cached(final String key, final String url) {
        if (CommonUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        String js = ConfigPrefs.getString(AppNetworkManager.appContext, key, null);
        if (js != null && url.equals(ConfigPrefs.getString(AppNetworkManager.appContext, key + "_url", null))) {
            return js;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonUtils.log('e', "native js " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    ConfigPrefs.setString(AppNetworkManager.appContext, key, response.body().string());
                    ConfigPrefs.setString(AppNetworkManager.appContext, key + "_url", url);
                }
                response.close();
            }
        });
        return null;
    }
}
