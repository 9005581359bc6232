// Part of the openinstall stand-in (openinstall's core is not served by any registry): a wake-up
// body in its encoded form, URL-safe Base64 of JSON with "c" (channel) and "d" (data).
package com.fm.openinstall.data;

import com.fm.openinstall.OpenInstallClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsedWakeUp {
    private String channel;
    private String data;

    public static ParsedWakeUp parse(String body) throws JSONException {
        JSONObject json = new JSONObject(OpenInstallClient.decodeBase64(body));
        ParsedWakeUp parsed = new ParsedWakeUp();
        parsed.channel = json.isNull("c") ? null : json.optString("c");
        parsed.data = json.isNull("d") ? null : json.optString("d");
        return parsed;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
