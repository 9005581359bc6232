package api2;

import android.os.Build;

import callback.JsonCallback;

import common.CommonUtils;
import common.ConfigPrefs;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import manage.AppNetworkManager;

import network.ApiRequest;

/**
 * The shop server's form API over Volley (network/ApiRequest). Every call sends the common
 * parameters, its own fields and a sign over both; the reply reaches the callback as JSON.
 */
public class ShopApi {

    private static final String HOST = "https://api.example";

    /** platform, channel, device, OS and app version, and the signed-in user, sent with every call. */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("channel", CommonUtils.channel);
        params.put("device_id", AppNetworkManager.getDeviceId());
        params.put("platform_version", Build.VERSION.RELEASE);
        params.put("version", String.valueOf(CommonUtils.versionCode));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (AppNetworkManager.appContext != null) {
            params.put("yk_id", ConfigPrefs.getString(AppNetworkManager.appContext, "yk_id", ""));
            params.put("ck", ConfigPrefs.getString(AppNetworkManager.appContext, "ck", ""));
        }
        return params;
    }

    /** md5 of the parameters sorted by name, as "k=v&k=v". */
    public static String buildSign(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Posts the fields given as name, value pairs. */
    private static void post(String path, JsonCallback callback, Object... fields) {
        ApiRequest.postForm(HOST + path, params(fields), callback);
    }

    private static HashMap<String, String> params(Object... fields) {
        return params(null, fields);
    }

    private static HashMap<String, String> params(Map<String, String> extra, Object[] fields) {
        HashMap<String, String> map = buildCommonParams();
        if (extra != null) {
            map.putAll(extra);
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            map.put(String.valueOf(fields[i]), fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        map.put("sign", buildSign(map));
        return map;
    }

    private static JsonCallback quiet() {
        return new JsonCallback() {
            @Override
            public void onJsonResult(org.json.JSONObject jsonObject) {
            }

            @Override
            public void onCodeResult(String errorMsg, int errorCode) {
            }
        };
    }

    // ---- member: login, phone, payout account, push ----

    public static void login(Map<String, String> fields, JsonCallback callback) {
        ApiRequest.postForm(HOST + "/member/login", params(fields, new Object[0]), callback);
    }

    public static void getMemberPy(JsonCallback callback) {
        post("/member/py", callback);
    }

    public static void receiveVerifyCode(String phone, JsonCallback callback) {
        post("/sms/send", callback, "mobile", phone, "type", "login");
    }

    public static void sendVerifyCode(String mobile, JsonCallback callback) {
        post("/sms/send", callback, "mobile", mobile, "type", "verify");
    }

    public static void sendCode(String mobile, JsonCallback callback) {
        post("/sms/send", callback, "mobile", mobile, "type", "account");
    }

    public static void verifyMobile(String userId, String mobile, String code, JsonCallback callback) {
        post("/member/verifyMobile", callback, "user_id", userId, "mobile", mobile, "code", code);
    }

    public static void changeMobile(String userId, String mobile, String code, JsonCallback callback) {
        post("/member/changeMobile", callback, "user_id", userId, "mobile", mobile, "code", code);
    }

    public static void modifyMobile(String mobile, String code, JsonCallback callback) {
        post("/member/bindMobile", callback, "mobile", mobile, "code", code);
    }

    public static void bindAlipayAccount(String account, String userName, String idCard, String mobile, String code, JsonCallback callback) {
        post("/member/bindAlipay", callback, "alipay_account", account, "alipay_username", userName,
                "alipay_id_card", idCard, "mobile", mobile, "code", code);
    }

    /** The user centre: balances, coins, task cash and allowance state (UserCenterInfo). */
    public static void getUserCenter(JsonCallback callback) {
        post("/member/center", callback);
    }

    public static void setPushConfig(int state, JsonCallback callback) {
        post("/member/push", callback, "state", state);
    }

    // ---- goods lists ----

    public static void getGoodsList(String id, String type, String page, String clickStrCurrent, String clickStrMore, JsonCallback callback) {
        ApiRequest.postFormTagged(HOST + "/goods/all", params("id", id, "type", type, "page", page,
                "click_str_current", clickStrCurrent, "click_str_more", clickStrMore), callback, "goods");
    }

    public static void getActivityList(int temp, String gzaStr, int from, String result, JsonCallback callback) {
        post("/hsyActivity/all", callback, "temp", temp, "gza_str", gzaStr, "from", from, "result", result);
    }

    public static void getProductList(String gzaStr, int page, String sortKey, String sortVal, JsonCallback callback) {
        post("/hsyActivity/goods", callback, "gza_str", gzaStr, "page", page, "sort_key", sortKey, "sort_val", sortVal);
    }

    public static void getCommonGoods(String id, String page, String sortKey, String sortVal, String attach, JsonCallback callback) {
        post("/goods/common", callback, "id", id, "page", page, "sort_key", sortKey, "sort_val", sortVal, "attach", attach);
    }

    public static void getCategoryGoods(String id, int page, String sortKey, String sortVal, String attach, JsonCallback callback) {
        post("/category/goods", callback, "id", id, "page", page, "sort_key", sortKey, "sort_val", sortVal, "attach", attach);
    }

    public static void getCatGoodsList(String id, int page, String sortKey, String sortVal, JsonCallback callback) {
        post("/category/goods", callback, "id", id, "page", page, "sort_key", sortKey, "sort_val", sortVal);
    }

    public static void getOperateActivity(String id, int page, String sortKey, String sortVal, JsonCallback callback) {
        post("/operate/goods", callback, "id", id, "page", page, "sort_key", sortKey, "sort_val", sortVal);
    }

    public static void getCouponGoods(String id, int page, String sortKey, String sortVal, String attach, JsonCallback callback) {
        post("/coupon/goods", callback, "id", id, "page", page, "sort_key", sortKey, "sort_val", sortVal, "attach", attach);
    }

    public static void getActiveGoods(String id, int page, String tab, String order, String attach, JsonCallback callback) {
        post("/activity/goods", callback, "id", id, "page", page, "tab", tab, "order", order, "attach", attach);
    }

    public static void getShopGoods(String id, String attach, int page, JsonCallback callback) {
        post("/shop/goods", callback, "id", id, "attach", attach, "page", page);
    }

    public static void getAntistopList(String id, int page, JsonCallback callback) {
        post("/ad/goods", callback, "id", id, "page", page);
    }

    public static void getRecommendIndex(int page, String orderId, JsonCallback callback) {
        post("/recommend/index", callback, "page", page, "order_id", orderId);
    }

    public static void getCategoryAll(String id, JsonCallback callback) {
        post("/category/all", callback, "id", id);
    }

    public static void getCatList(String id, JsonCallback callback) {
        post("/category/rows", callback, "id", id);
    }

    public static void getSeckillMenu(JsonCallback callback) {
        post("/seckill/menu", callback);
    }

    public static void getSeckillAll(String count, String position, JsonCallback callback) {
        post("/seckill/all", callback, "count", count, "position", position);
    }

    public static void setSeckillRemind(String sourceId, String pid, String action, JsonCallback callback) {
        post("/seckill/remind", callback, "source_id", sourceId, "pid", pid, "action", action);
    }

    // ---- search ----

    /** As SearchActivity passes them: the platform tab (product type), the page, the sort, the coupon filter and the pasted content. */
    public static void searchGoods(String keyword, int productType, int page, String sortKey, String sortValue, String hasCoupon, String content, JsonCallback callback) {
        post("/search/all", callback, "keyword", keyword, "product_type", productType, "page", page, "sort_key", sortKey,
                "sort_val", sortValue, "has_coupon", hasCoupon, "content", content);
    }

    public static void getSearchSuggest(String keyword, JsonCallback callback) {
        post("/search/suggest", callback, "keyword", keyword);
    }

    public static void getSearchKeyWords(JsonCallback callback) {
        post("/search/hot", callback);
    }

    // ---- goods detail ----

    public static void getTbDetail(String sourceId, String param, JsonCallback callback) {
        post("/tbApi/detail", callback, "source_id", sourceId, "param", param);
    }

    public static void getRecommendRows(String sourceId, JsonCallback callback) {
        post("/recommend/rows", callback, "source_id", sourceId);
    }

    public static void getShareRow(String sourceId, String data, JsonCallback callback) {
        post("/share/row", callback, "source_id", sourceId, "data", data);
    }

    public static void createTbkVegasTlj(String sourceId, JsonCallback callback) {
        post("/tbApi/tlj", callback, "source_id", sourceId);
    }

    public static void getRowByItemId(String url, int type, JsonCallback callback) {
        post("/goods/rowByItemId", callback, "url", url, "type", type);
    }

    public static void getAdRow(String select, JsonCallback callback) {
        post("/ad/row", callback, "select", select);
    }

    // ---- favourites, cart, coupons ----

    public static void addCollect(String sourceId, JsonCallback callback) {
        post("/collect/add", callback, "source_id", sourceId);
    }

    public static void deleteCollect(int type, String ids, JsonCallback callback) {
        post("/collect/delete", callback, "d_type", type, "g_id_list", ids);
    }

    public static void getCollectList(int page, JsonCallback callback) {
        post("/collect/all", callback, "page", page);
    }

    public static void getCartRows(int type, JsonCallback callback) {
        post("/cart/rows", callback, "type", type);
    }

    /** The goods ids listed on the Taobao cart page (type 1), for the server to keep as the cart. */
    public static void addCartItems(String itemIds, JsonCallback callback) {
        post("/cart/add", callback, "item_id_list", itemIds, "type", 1);
    }

    public static void getCouponRows(int type, JsonCallback callback) {
        post("/coupon/rows", callback, "type", type);
    }

    /** The user's allowances in one status (0 unused, 1 used, 2 expired), by page. */
    public static void getMyCoupons(int status, int page, JsonCallback callback) {
        post("/coupon/all", callback, "status", status, "page", page);
    }

    // ---- rebate orders and withdrawals ----

    public static void getOrderList(int type, int status, int page, JsonCallback callback) {
        post("/order/all", callback, "type", type, "status", status, "page", page);
    }

    public static void getOrderRow(String orderId, JsonCallback callback) {
        post("/order/row", callback, "order_id", orderId);
    }

    public static void deleteOrder(String tradeId, JsonCallback callback) {
        post("/order/delete", callback, "trade_id", tradeId);
    }

    public static void getKitingList(int page, JsonCallback callback) {
        post("/kiting/all", callback, "page", page);
    }

    public static void getKitingRow(String amount, JsonCallback callback) {
        post("/kiting/row", callback, "amount", amount);
    }

    // ---- coins, task cash, points ----

    public static void getTaskList(int networkState, JsonCallback callback) {
        post("/task/all", callback, "network", networkState);
    }

    public static void getGoldList(int type, int page, JsonCallback callback) {
        post("/gold/all", callback, "type", type, "page", page);
    }

    public static void convertGoldToCash(String type, String content, JsonCallback callback) {
        post("/gold/convert", callback, "type", type, "content", content);
    }

    public static void getCashList(int type, int page, JsonCallback callback) {
        post("/cash/all", callback, "type", type, "page", page);
    }

    public static void getWithdrawalMenu(JsonCallback callback) {
        post("/cash/menu", callback);
    }

    public static void applyWithdrawal(String amount, JsonCallback callback) {
        post("/cash/withdraw", callback, "amount", amount);
    }

    public static void getSignedStatus(String userId, JsonCallback callback) {
        post("/sign/status", callback, "user_id", userId);
    }

    public static void addSigned(String userId, JsonCallback callback) {
        post("/sign/add", callback, "user_id", userId);
    }

    public static void getIntegralDetail(String userId, int page, JsonCallback callback) {
        post("/integral/all", callback, "user_id", userId, "page", page);
    }

    public static void submitPointsOrder(String orderNo, JsonCallback callback) {
        post("/integral/order", callback, "order_no", orderNo);
    }

    // ---- feedback and statistics ----

    public static void createReport(String content, String type, String contact, String model, String versionCode, String versionName, JsonCallback callback) {
        post("/report/create", callback, "content", content, "type", type, "contact", contact, "model", model,
                "version_code", versionCode, "version_name", versionName);
    }

    public static void getReportList(int msgId, JsonCallback callback) {
        post("/report/all", callback, "msg_id", msgId);
    }

    public static void statShare(Map<String, String> fields) {
        ApiRequest.postForm(HOST + "/stat/share", params(fields, new Object[0]), quiet());
    }
}
