/*
 * Talks to the group-purchase server for an activity through two independent calls.
 * requestSpellCode sends a spell code through the app's protocol sender and turns the reply into
 * either a redirect url or a message for the listener. loadGroupList posts a paged, optionally
 * searched list request through the shared Volley queue and builds a GroupListInfo from the reply.
 * Every response path checks the shared activity field, so clearing it with detach or finishing
 * the activity silences later callbacks.
 */
package presenter;

import android.app.Activity;

import callback.GroupCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import javaBean.GroupListInfo;
import javaBean.PinTuanInfo;

import common.CommonUtils;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiUrls;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupListLoader extends BaseModel {
    private RequestQueue requestQueue;
    private GroupCallback listener;
    private Activity activity;

    public GroupListLoader(Activity activity, GroupCallback listener) {
        this.listener = listener;
        this.requestQueue = NineApplication.getInstance().getRequestQueue();
        this.activity = activity;
    }

    /**
     * (2)、验证拼团码
     *
     * @param spellCode 拼团码
     */
    public void requestSpellCode(String spellCode) {
        // A network type of 0 counts as offline: a toast with the net error text plus the suffix
        // -104 is shown and nothing is sent. The activity is dereferenced here, so it must still
        // be attached.
        int network = CommonUtils.getNetworkType(activity);
        if (0 == network) {
            CommonUtils.showToast(activity, activity.getResources().getText(R.string.net_error).toString() + "-104");
            return;
        }
        String params = CommonUtils.getSpellCodeParams(spellCode);
        CommonUtils.log('i', "XG--->Group Login Personal params=" + params);
        // The activity is cast to PinTuanCallback, so the hosting activity must implement that
        // interface or a ClassCastException is thrown.
        AppNetworkManager.sendProtocol(new NetBody(29,
                        "http://api.mall.example/regiment/spellCode?", params, (PinTuanCallback) activity),
                new RequestHandler() {
                    @Override
                    public boolean offer(int what, String url, PinTuanCallback extra) {
                        if (!CommonUtils.isEmpty(url)) {
                            if (activity != null && !activity.isFinishing()) {
                                handleSpellCodeResponse(url);
                            }
                        }
                        return url != null;//不为空，处理了返回true
                    }

                    @Override
                    public void process(int what, String url, PinTuanCallback extra) {
                        if (activity != null && !activity.isFinishing()) {
                            listener.onMessage(null);
                        }
                    }
                });
    }

    /**
     * On status success with a result object, its url goes to onSpellCodeUrl. On error or warning,
     * the message goes to onMessage, or null when it is blank. Any other or empty status produces
     * no callback.
     */
    private void handleSpellCodeResponse(String url) {
        try {
            JSONObject spellObj = new JSONObject(url);
            String status = spellObj.optString("status");
            if (!CommonUtils.isEmpty(status)) {
                if (status.equals("success")) {
                    JSONObject resultObj = spellObj.optJSONObject("result");
                    if (resultObj != null) {
                        // optString gives an empty string when url is absent, so the listener can
                        // receive an empty url.
                        String turnedUrl = resultObj.optString("url");
                        listener.onSpellCodeUrl(turnedUrl);
                    }

                } else if (status.equals("error")) {
                    String message = spellObj.optString("message");
                    if (!CommonUtils.isEmpty(message)) {
                        listener.onMessage(message);
                    } else {
                        listener.onMessage(null);
                    }
                } else if (status.equals("warning")) {
                    String message = spellObj.optString("message");
                    if (!CommonUtils.isEmpty(message)) {
                        listener.onMessage(message);
                    } else {
                        listener.onMessage(null);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or an exception thrown inside a listener callback, ends in
            // onMessage(null).
            e.printStackTrace();
            listener.onMessage(null);
        }
    }

    @Override
    public void detach() {
        // Pending responses still arrive after this but find a null activity and skip their
        // callbacks.
        this.activity = null;
    }

    /**
     * isRows selects the rows or the all endpoint. The query carries page, menu id and an optional
     * encoded search word, while the POST body carries the common params, menu id and page.
     */
    public void loadGroupList(final int page, String menu_id, boolean isRows, String searchWord) {
        // A fresh info object and list are created per call and filled later in the response
        // callback, so results from separate calls never mix.
        final GroupListInfo groupListInfo = new GroupListInfo();
        final List<PinTuanInfo> list = new ArrayList<PinTuanInfo>();
        groupListInfo.setLists(list);
        String url = isRows ? "http://api.mall.example/api/getRows" : "http://api.mall.example/api/getAll";
        StringBuffer builder = new StringBuffer(url.length() + 50);
        builder.append(url);
        builder.append(ApiUrls.getQuery());
        builder.append("&page=" + page);
        builder.append("&menu_id=" + menu_id);
        if (!CommonUtils.isEmpty(searchWord)) {
            // Uri.encode escapes spaces and non-ASCII text, so a search word with a space sends
            // %20 in its place.
            builder.append("&attach=" + android.net.Uri.encode(searchWord));
        }
        String key = CommonUtils.getCommonParams() + "&menu_id=" + menu_id;
        // Example: with menu_id 5 and page 2, the body is the common params followed by
        // &menu_id=5&page=2.
        String body = key + "&page=" + page;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null || CommonUtils.isEmpty(response.toString())) {
                    return;
                }
                if (activity != null && !activity.isFinishing()) {
                    // Any status other than success still calls onGroupsLoaded, with an empty list
                    // and page counters left unset.
                    if ("success".equals(response.optString("status"))) {
                        JSONObject result = response.optJSONObject("result");
                        // A success reply without a result object returns with no callback.
                        if (result == null)
                            return;
                        // optInt yields 0 for a missing key, so absent paging fields read as 0.
                        groupListInfo.setNext_page(result.optInt("next_page"));
                        groupListInfo.setTotal(result.optInt("total"));
                        groupListInfo.setAll_page(result.optInt("all_page"));
                        JSONArray array = result.optJSONArray("lists");
                        if (array != null && array.length() > 0) {
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = array.optJSONObject(i);
                                PinTuanInfo ptInfo = new PinTuanInfo();
                                ptInfo.id = object.optInt("id");
                                ptInfo.goods_id = object.optInt("goods_id");
                                ptInfo.store_nums = object.optInt("store_nums");
                                ptInfo.sum_count = object.optInt("sum_count");
                                ptInfo.title = object.optString("title");
                                ptInfo.start_time = object.optString("start_time");
                                ptInfo.end_time = object.optString("end_time");
                                ptInfo.regiment_price = object.optDouble("regiment_price");
                                ptInfo.sell_price = object.optDouble("sell_price");
                                ptInfo.img = object.optString("img");
                                ptInfo.intro = object.optString("intro");
                                ptInfo.number = object.optInt("number");
                                ptInfo.content = object.optString("content");
                                ptInfo.img_md5 = object.optString("img_md5");
                                ptInfo.url = object.optString("url");
                                ptInfo.tip = object.optString("tip");
                                ptInfo.list_img = object.optString("img");
                                ptInfo.is_draw = object.optInt("is_draw");
                                ptInfo.amount = object.optString("amount");
                                // Entries are appended in server order to the list already
                                // attached to groupListInfo, so no re-set is needed.
                                list.add(ptInfo);
                            }
                        }
                        listener.onGroupsLoaded(groupListInfo);
                        return;
                    }
                    listener.onGroupsLoaded(groupListInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (activity != null && !activity.isFinishing()) {
                    listener.onRequestFailed();
                }
            }
        }) {
            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        };
        requestQueue.add(request);
    }
}
