/*
 * Loads a menu's goods list for an activity in two stages. loadGoodsList reads the locally cached
 * page for the menu id and reports it unless that page is missing, expired or empty.
 * requestGoodsList posts the menu's request body to the server and reports a parsed, non-empty
 * list together with the raw JSON. Both stages share the activity field, and no callback fires
 * once detach has cleared it or the activity is finishing.
 */
package presenter;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import common.CommonUtils;
import common.MainMenuHelper;

import callback.GoodsCallback;

import f.TypedHolder;

import java.util.ArrayList;

import javaBean.GoodsDetail;
import javaBean.GoodsInfo;
import javaBean.MainMenuDetail;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiParser;
import network.ApiUrls;

import org.json.JSONObject;

public class GoodsListLoader extends BaseModel {
    private RequestQueue requestQueue;
    private GoodsCallback listener;
    private Activity activity;

    public GoodsListLoader(Activity activity, GoodsCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.requestQueue = NineApplication.getInstance().getRequestQueue();
    }

    /**
     * 读取缓存的商品列表
     */
    public void loadGoodsList(String menuID) {
        // menuID must be a decimal integer, or parseInt throws NumberFormatException before any
        // callback runs.
        String cachedjson = AppNetworkManager.cacheListPage(null, 10, Integer.parseInt(menuID), 0);
        if (activity != null && !activity.isFinishing()) {
            if (!CommonUtils.isEmpty(cachedjson)) {
                // The menu's stored update time decides freshness, so an expired stamp makes even
                // a present cache unusable.
                long updateTime = MainMenuHelper.getUpdateTime(activity, menuID);
                if (CommonUtils.isExpired(updateTime)) {
                    listener.onNoUsableCache();
                } else {
                    // Parsed with the same 0L argument as the network path, so cached and fresh
                    // JSON yield the same GoodsInfo shape.
                    TypedHolder holder = ApiParser.parseNavigatGoods(cachedjson, 0L);
                    GoodsInfo info = (GoodsInfo) holder.value;
                    if (info != null) {
                        ArrayList<GoodsDetail> details = info.getItemList();
                        if (details != null && details.size() > 0) {
                            listener.onCacheLoaded(info);
                        } else {
                            listener.onNoUsableCache();
                        }
                    }
                }
            } else {
                listener.onNoUsableCache();
            }

        }
    }

    public void requestGoodsList(final MainMenuDetail detail) {
        StringBuffer url = new StringBuffer(126);
        url.append("http://api.shop.example/index.php?/goods/goods_list");
        url.append(ApiUrls.getQuery());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url.toString(), ApiParser.buildGoodsListRequest(detail), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String json = response.toString();
                // A response whose item list is missing or empty produces no callback at all, not
                // even onRequestFailed.
                if (activity != null && !activity.isFinishing()) {
                    TypedHolder holder = ApiParser.parseNavigatGoods(json, 0L);
                    if (holder != null && holder.value != null) {
                        GoodsInfo info = (GoodsInfo) holder.value;
                        if (info != null) {
                            ArrayList<GoodsDetail> lists = info.getItemList();
                            if (lists != null && lists.size() > 0) {
                                listener.onSuccess(json, info);
                            }
                        }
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
        // One retry after a 7000 ms timeout; with multiplier 1.0, the retry's timeout grows to
        // 7000 + 7000 × 1.0 = 14000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        requestQueue.add(request);
    }


    @Override
    public void detach() {
        // Only the activity reference is dropped, so a queued request still completes, but its
        // listeners then see null and return without calling back.
        this.activity = null;
    }
}
