/*
 * Loads a menu's shop list for an activity, first from the local cache and then from the server.
 * loadShopList reports a cached list unless the cache is missing, expired or unparsable.
 * requestShopList posts the menu's request body and hands the raw JSON and the parsed list to the
 * listener. Both paths check the shared activity field, which detach clears to stop callbacks.
 */
package presenter;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import callback.ShopsCallback;

import common.CommonUtils;
import common.MainMenuHelper;

import java.util.List;

import javaBean.MainMenuDetail;
import javaBean.ShopInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiParser;
import network.ApiUrls;

import org.json.JSONObject;

public class ShopListLoader extends BaseModel {
    private RequestQueue requestQueue;
    private ShopsCallback listener;
    private Activity activity;

    public ShopListLoader(Activity activity, ShopsCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.requestQueue = NineApplication.getInstance().getRequestQueue();
    }

    @Override
    public void detach() {
        this.activity = null;
    }

    /**
     * @description 加载列表
     */
    public void loadShopList(String menuID) {
        // menuID must parse as an int, or parseInt throws before any callback.
        String cache = AppNetworkManager.cacheListPage(null, 10, Integer.parseInt(menuID), 0);
        if (this.activity != null && !this.activity.isFinishing()) {
            if (!CommonUtils.isEmpty(cache)) {
                long time = MainMenuHelper.getUpdateTime(this.activity, menuID);
                // An expired update time reports onNoUsableCache even when cached text exists.
                if (CommonUtils.isExpired(time)) {
                    listener.onNoUsableCache();
                } else {
                    List<ShopInfo> shopInfos = ApiParser.parseShopList(cache);
                    // Any non-null parse result, even an empty list, counts as a usable cache.
                    if (shopInfos != null) {
                        listener.onCacheLoaded(shopInfos);
                    } else {
                        listener.onNoUsableCache();
                    }

                }
            } else {
                listener.onNoUsableCache();
            }

        }
    }

    public void requestShopList(MainMenuDetail detail) {
        StringBuffer url = new StringBuffer(126);
        url.append("http://api.shop.example/index.php?/goods/goods_list");
        url.append(ApiUrls.getQuery());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url.toString(), ApiParser.buildGoodsListRequest(detail), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (activity != null && !activity.isFinishing()) {
                    // A null parse result is reported as onRequestFailed, the same as a network
                    // error; otherwise the raw text goes to onSuccess with the list.
                    List<ShopInfo> shopInfos = ApiParser.parseShopList(response.toString());
                    if (shopInfos != null) {
                        listener.onSuccess(response.toString(), shopInfos);
                    } else {
                        listener.onRequestFailed();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (activity != null && !activity.isFinishing()) {
                    listener.onRequestFailed();
                }
            }
        });
        // No retry policy is set, so Volley's default policy applies here rather than the 7000 ms
        // one used for goods.
        requestQueue.add(request);
    }
}
