/*
 * Sends POST requests through one shared Volley RequestQueue and turns each reply into a callback
 * call. init must run before any post or cancelByTag, because every one of them uses the static
 * queue, which stays null until then. postJson and postFormTagged accept a reply only when its
 * status field equals "success". postForm passes on any parsable JSON and stores a returned ck
 * value in preferences. postWithCookie hands back raw text. Every request gets the same 7000 ms
 * timeout with one retry.
 */
package network;

import callback.JsonCallback;
import callback.TextCallback;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import common.CommonUtils;
import common.ConfigPrefs;
import common.StatisticsUtil;

import java.util.HashMap;
import java.util.Map;

import manage.AppNetworkManager;
import manage.NineApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    /**
     * Created by init; null before that, so any post or cancel made earlier throws
     * NullPointerException.
     */
    private static RequestQueue requestQueue;

    public static void init(NineApplication nineApp) {
        requestQueue = Volley.newRequestQueue(nineApp);
    }

    /**
     * optString returns an empty string for a missing status, so both an absent status and any
     * other value count as failure.
     */
    private static boolean isSuccess(JSONObject json) {
        return "success".equals(json.optString("status"));
    }

    public static void postJson(String url, String postBody, final JsonCallback callback) {
        // Method 1 is Volley's POST; the null body argument is replaced by the getBody override
        // below.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A non-success status maps to a fixed failure message with code 0. A
                        // JSONException thrown inside onJsonResult is only printed, so the caller
                        // then receives no further callback.
                        if (isSuccess(jsonObject)) {
                            try {
                                callback.onJsonResult(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            callback.onCodeResult("请求服务器数据失败", 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onCodeResult(volleyError.getMessage(), 0);
            }
        }) {
            @Override
            public byte[] getBody() {
                // Encodes the body as UTF-8; a null body sends none.
                return postBody == null ? null : postBody.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        };
        // Volley adds the multiplier times the current timeout on each retry, so the first attempt
        // waits 7000 ms and the single retry 7000 + 7000 = 14000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static void postForm(String url, Map<String, String> map, final JsonCallback callback) {
        // i holds the stored "xy" flag, or 0 when no app context has been set.
        int i;
        if (AppNetworkManager.appContext != null) {
            i = ConfigPrefs.getInt(AppNetworkManager.appContext, "xy", 0);
        } else {
            i = 0;
        }
        // With the flag at 1 and a proxy reported active, the request is only logged and never
        // sent, except for URLs containing /member/py. The callback is never called in that case.
        if (i == 1 && !url.contains("/member/py") && CommonUtils.isProxyActive(AppNetworkManager.appContext)) {
            CommonUtils.log('i', "dailile");
            return;
        }
        Utf8StringRequest request = new Utf8StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any reply that parses as a JSON object goes to onJsonResult whatever its
                    // status field holds, unlike postJson and postFormTagged.
                    JSONObject jsonObject = new JSONObject(response);
                    CommonUtils.log('i', "onResponse--success");
                    // A non-empty ck in the reply overwrites the stored ck preference before the
                    // callback runs.
                    String ck = jsonObject.optString("ck");
                    if (!CommonUtils.isEmpty(ck)) {
                        ConfigPrefs.setString(AppNetworkManager.appContext, "ck", ck);
                    }
                    callback.onJsonResult(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.log('i', "onResponse--error" + e);
                    // A JSONException from onJsonResult also lands in this catch. Only a body that
                    // is not a JSON object is reported as app_server_error with the raw body and
                    // URL. Either way the caller gets an empty message and code 0.
                    if (e.toString().contains("String cannot be converted to JSONObject")) {
                        StatisticsUtil.uploadStat(StatisticsUtil.createUrlStatInfo("app_server_error", response, url));
                    }
                    callback.onCodeResult("", 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onCodeResult(error.getMessage(), 0);
                }
            }
        }) {
            /**
             * 重写getParams方法
             * 在getParams中设置参数集合
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                /**下面的方式是HashMap实现post参数传递的关键信息*/
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        requestQueue.add(request);
    }

    public static void postFormTagged(String url, Map<String, String> map, final JsonCallback callback, String tag) {
        Utf8StringRequest request = new Utf8StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (isSuccess(jsonObject)) {
                        callback.onJsonResult(jsonObject);
                    } else {
                        // Failure replies pass on the server's message and code; missing fields
                        // become an empty string and 0.
                        String message = jsonObject.optString("message");
                        int code = jsonObject.optInt("code");
                        callback.onCodeResult(message, code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCodeResult("", 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    callback.onCodeResult(volleyError.getMessage(), 0);
                }
            }
        }) {
            /**
             * 重写getParams方法
             * 在getParams中设置参数集合
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                /**下面的方式是HashMap实现post参数传递的关键信息*/
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        // The tag lets cancelByTag drop this request while it is queued or running.
        request.setTag(tag);
        requestQueue.add(request);
    }

    public static void postWithCookie(String url, Map<String, String> map, final String cookie, final TextCallback callback) {
        Utf8StringRequest request = new Utf8StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                callback.onText(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError(error.getMessage(), 0);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Sends the given cookie string as the only extra header; form params still come
                // from map.
                headers.put("Cookie", cookie);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1.0f));
        requestQueue.add(request);
    }


    /**
     * Only postFormTagged sets tags. Volley matches tags by identity, so the same tag object used
     * when posting should be passed here.
     */
    public static void cancelByTag(String tag) {
        requestQueue.cancelAll(tag);
    }

}
