/*
 * Fetches IP geolocation JSON from a URL held in preferences and passes text to a callback. When
 * the flag or URL is off, the callback gets a status message at once. Otherwise an asynchronous
 * GET runs. A body that validates is cached in AppNetworkManager and passed on, and a failure or
 * invalid body passes the last cached text instead. The callback then runs on OkHttp's thread, not
 * the main thread.
 */
package ui.util;

import android.content.Context;
import android.text.TextUtils;

import api.http.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import common.ConfigPrefs;

import util.log.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import manage.AppNetworkManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IpGeoFetcher {

  public static void fetchIpGeo(Context context, GeoCallback callback) {
    //此处去拿接口
    int ipGeoFlag = ConfigPrefs.getInt(context, "XG_IS_GET_IP_GEO", 0);
    String urlGet = ConfigPrefs.getString(context, "XG_GET_IP_GEO_URL", null);
    // A flag of 0, a missing URL or a URL not starting with http all disable the request, so an
    // ftp URL, for example, counts as off.
    if (ipGeoFlag == 0 || TextUtils.isEmpty(urlGet) || !urlGet.startsWith("http")) {
      Logger.info("client get ip geo is off...");
      callback.onResponse("client get ip geo is off...");
      return;
    }

    // With these timeouts, a stalled server fails after half a second to connect or one second per
    // read, and the cached text is used.
    OkHttpClient.Builder okHttpClientBuild = new OkHttpClient.Builder()
      .readTimeout(1000L, TimeUnit.MILLISECONDS)
      .writeTimeout(500L, TimeUnit.MILLISECONDS)
      .connectTimeout(500L, TimeUnit.MILLISECONDS);

    okHttpClientBuild.sslSocketFactory(AppConfig.getSslSocketFactory(), AppConfig.getTrustManager());

    Request request = new Request.Builder().get().url(urlGet).build();
    okHttpClientBuild.build().newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Logger.error("get geo error:%s", e.getMessage());
        String lastGeoContent = AppNetworkManager.getInstance().getGeoInfoText();
        callback.onResponse(lastGeoContent);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String geoText = "";
        if (response.body() != null) {
          // The body can be read only once, so it is kept in geoText before validation.
          geoText = response.body().string();
          if (isValidGeoJson(geoText)) {
            AppNetworkManager.getInstance().setGeoInfoText(geoText);
            Logger.info("get geo text:%s", geoText);
          }
        }

        // Covers both a missing body and an invalid one by falling back to the text cached by an
        // earlier success.
        if (!isValidGeoJson(geoText)) {
          geoText = AppNetworkManager.getInstance().getGeoInfoText();
        }
        callback.onResponse(geoText);
      }
    });
  }


  private static boolean isValidGeoJson(String geo) {
    boolean valid = false;
    if (TextUtils.isEmpty(geo)) {
      return valid;
    }

    // The substring check skips parsing for text that cannot have an ip key. Text like {"zip":1}
    // passes this check but then fails containsKey.
    if (!geo.contains("ip")) {
      return valid;
    }

    try {
      JSONObject json = JSON.parseObject(geo);
      if (json == null) {
        valid = false;
      } else {
        valid = json.containsKey("ip");
      }
    } catch (Exception e) {
      Logger.error("checkGeoFormat error geo=%s", geo + "  " + e.toString());
    }
    return valid;
  }

  public interface GeoCallback {
    void onResponse(String geoText);
  }
}
