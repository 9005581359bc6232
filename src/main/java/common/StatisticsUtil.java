package common;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.ShopApi;
import javaBean.BaoGuangInfo;
import javaBean.StatInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Click, exposure and event statistics. Each record is posted at once to the stat endpoint as a
 * signed form with data=[record]; a record whose upload fails is kept in the StatInfo table and
 * sent again by checkUploadStatInfo.
 */
public class StatisticsUtil {
    private static final String STAT_URL = "https://api.example/stat/create";
    private static OkHttpClient client;

    public static StatInfo createStatInfo(String key, int channel, int menuId, int subMenuId, int clickFrom,
                                          int goodType, int activityId, int adId, String jId, int p,
                                          String itemId, String adzoneId) {
        StatInfo info = new StatInfo();
        info.setKey(key);
        info.setChannel(channel);
        info.setMenu_id(menuId);
        info.setSub_menu_id(subMenuId);
        info.setClick_from(clickFrom);
        info.setGood_type(goodType);
        info.setActivity_id(activityId);
        info.setAd_id(adId);
        info.setJ_id(jId);
        info.setP(p);
        info.setItem_id(itemId);
        info.setBc_adzoneId(adzoneId);
        return info;
    }

    public static StatInfo createUrlStatInfo(String key, String value, String url) {
        StatInfo info = new StatInfo();
        info.setKey(key);
        info.setValue(value);
        info.setUrl(url);
        return info;
    }

    /** data holds the item as JSON until the exposure is recorded. */
    public static BaoGuangInfo createBaoGuangInfo(String key, String itemId, String itemJson, String adzoneId) {
        BaoGuangInfo info = new BaoGuangInfo();
        info.setKey(key);
        info.setItem_id(itemId);
        info.setData(itemJson);
        info.setAdzoneId(adzoneId);
        return info;
    }

    /**
     * Uploads the exposure with the item JSON as its value, then keeps it for the item with data
     * set to the exposure time (callers compare that with isOutdated/isExpired).
     */
    public static void recordBaoGuang(BaoGuangInfo info) {
        if (info == null) {
            return;
        }
        StatInfo stat = createUrlStatInfo(info.getKey(), info.getData(), "");
        stat.setItem_id(info.getItem_id());
        stat.setBc_adzoneId(info.getAdzoneId());
        long now = System.currentTimeMillis();
        info.setTime(now);
        info.setData(String.valueOf(now));
        if (info.getItem_id() != null) {
            DataSupport.deleteAll(BaoGuangInfo.class, "item_id = ?", info.getItem_id());
        }
        info.save();
        uploadStat(stat);
    }

    public static void uploadStat(BaoGuangInfo info) {
        recordBaoGuang(info);
    }

    public static void recordEvent(int event) {
        StatInfo info = createUrlStatInfo("app_event", String.valueOf(event), "");
        info.setType(event);
        uploadStat(info);
    }

    public static void recordNavMenuClick(int channel, int menuId, int subMenuId) {
        uploadStat(createStatInfo("nav_menu_click", channel, menuId, subMenuId, 0, 0, 0, 0, null, 0, null, null));
    }

    public static void recordActivityClick(int position, int type, int slot, int channel, int activityId) {
        StatInfo info = createStatInfo("activity_click", channel, 0, 0, slot, type, activityId, 0, null, position, null, null);
        uploadStat(info);
    }

    public static void recordAdClick(int position, int adId) {
        uploadStat(createStatInfo("ad_click", 0, 0, 0, 0, 0, 0, adId, null, position, null, null));
    }

    public static void recordActive(Activity activity) {
        uploadStat(createUrlStatInfo("app_active", activity.getClass().getSimpleName(), ""));
    }

    public static void recordOrder(com.alibaba.fastjson.JSONArray orders) {
        StatInfo info = createUrlStatInfo("order", orders == null ? "[]" : orders.toString(), "");
        info.setOrders(info.getValue());
        uploadStat(info);
    }

    public static void uploadStat(StatInfo info) {
        if (info == null) {
            return;
        }
        final JSONObject record = toRecord(info);
        post(new JSONArray().put(record), new Runnable() {
            @Override
            public void run() {
                StatInfo pending = new StatInfo();
                pending.setUploadData(record.toString());
                pending.save();
            }
        });
    }

    /** Sends the records kept after failed uploads in one request, and drops them once it succeeds. */
    public static void checkUploadStatInfo() {
        List<StatInfo> pending = DataSupport.findAll(StatInfo.class);
        if (pending == null || pending.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (StatInfo info : pending) {
            try {
                array.put(new JSONObject(info.getUploadData()));
            } catch (Exception e) {
                // a row that does not parse is dropped with the rest
            }
        }
        for (StatInfo info : pending) {
            info.delete();
        }
        final JSONArray sent = array;
        post(array, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < sent.length(); i++) {
                    StatInfo again = new StatInfo();
                    again.setUploadData(sent.optJSONObject(i).toString());
                    again.save();
                }
            }
        });
    }

    static JSONObject toRecord(StatInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", info.getKey());
            json.put("value", info.getValue());
            json.put("url", info.getUrl());
            json.put("date", System.currentTimeMillis());
            json.put("item_id", info.getItem_id());
            json.put("bc_adzoneId", info.getBc_adzoneId());
            json.put("j_id", info.getJ_id());
            json.put("p", info.getP());
            json.put("channel", info.getChannel());
            json.put("menu_id", info.getMenu_id());
            json.put("sub_menu_id", info.getSub_menu_id());
            json.put("click_from", info.getClick_from());
            json.put("good_type", info.getGood_type());
            json.put("activity_id", info.getActivity_id());
            json.put("ad_id", info.getAd_id());
            json.put("type", info.getType());
            json.put("mall_id", info.getMall_id());
            json.put("orders", info.getOrders());
        } catch (JSONException e) {
            CommonUtils.log('e', "stat record: " + e);
        }
        return json;
    }

    private static void post(JSONArray data, final Runnable onFailure) {
        HashMap<String, String> params = ShopApi.buildCommonParams();
        params.put("data", data.toString());
        params.put("sign", ShopApi.buildSign(params));
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(STAT_URL).post(builder.build()).build();
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailure.run();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure.run();
                }
                response.close();
            }
        });
    }
}
