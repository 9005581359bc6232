// Stand-in for Umeng push's UMessage (Umeng push is not served by any registry): a push message
// read from its JSON form, {"body": {"url": ..., "activity": ...}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String url;
    public String activity;
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            url = body.optString("url", null);
            activity = body.optString("activity", null);
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }
}
