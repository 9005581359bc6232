/*
 * Builds the JSON request body for the user statistics api and parses its reply. buildUserStatJson
 * extends buildTimedJson, which extends buildBaseJson, so the body carries the DeviceInfo fields
 * and a timestamp. parseUserResponse passes the reply to parseResponse, which copies ok and msg
 * into the item; a UserInfo payload is filled only when ok is 100.
 */
package com.cynorio.analy.network;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.cynorio.analy.core.AnalyticsHelper;
import com.cynorio.analy.core.DeviceInfo;
import com.cynorio.analy.core.UserInfo;
import com.cynorio.analy.util.Logger;
import com.cynorio.analy.response.AnalyItem;
import com.cynorio.analy.response.TypedAnalyItem;

public class JsonBuilder {

	
	/**
	 * Returns the object only when ok is 100, otherwise null. item.level and item.label are set
	 * either way, to 0 and an empty string when ok or msg is absent.
	 */
	public static JSONObject parseResponse(String response,
			AnalyItem item) throws JSONException {

		if (response == null) {
			return null;
		}

		JSONObject jsonObject = (JSONObject) new JSONTokener(
				response).nextValue();
		item.level = jsonObject.optInt("ok");
		item.label = jsonObject.optString("msg");

		if (item.level == 100) {
			return jsonObject;
		}

		return null;
	}

	public static JSONObject buildBaseJson() {
		JSONObject pJsonObject = new JSONObject();
		try {

			pJsonObject.put("pkg", DeviceInfo.packageName);
			pJsonObject.put("uid", DeviceInfo.uid);
			pJsonObject.put("uniqid", DeviceInfo.uniqid);
			pJsonObject.put("version", DeviceInfo.version);
			pJsonObject.put("channel", DeviceInfo.channel);
			pJsonObject.put("number", DeviceInfo.number);
			pJsonObject.put("uniqid_2", DeviceInfo.uniqid2);
			System.out.println("uniqid_2 =" + DeviceInfo.uniqid2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pJsonObject;
	}

	public static JSONObject buildTimedJson(String url) {

		int begin = url.indexOf("/");
		if(begin > -1){
			url.substring(begin +1);
		}
		
		JSONObject pJsonObject = buildBaseJson();
		try {
			// strtotime is epoch milliseconds sent as a string. A throw here or from
			// AnalyticsHelper.refresh is swallowed.
			pJsonObject.put("strtotime", System.currentTimeMillis() + "");
			AnalyticsHelper.refresh();
		} catch (Throwable e) {
		}
		return pJsonObject;
	}

	public static JSONObject buildUserStatJson(String rtime) {
		JSONObject pJsonObject = buildTimedJson("appApi/userStatistics");
		try {
			JSONObject mJsonObject = new JSONObject();
			// Device details are added only when Logger.isEmpty reports the uid empty; otherwise
			// userInfo is sent as an empty object.
			if (Logger.isEmpty(DeviceInfo.uid)) {
				mJsonObject.put("phoneModel", DeviceInfo.phoneModel);
				mJsonObject.put("deviceType", 1);
				mJsonObject.put("width", DeviceInfo.width);
				mJsonObject.put("height", DeviceInfo.height);
				mJsonObject.put("carrier", DeviceInfo.carrier);
				mJsonObject.put("netType", DeviceInfo.netType);
				mJsonObject.put("aver", DeviceInfo.aver);
			}
			pJsonObject.put("userInfo", mJsonObject);
			pJsonObject.put("rtime", rtime);
		} catch (Exception e) {
		}

		return pJsonObject;
	}

	/**
	 * Never returns null: a null reply, a non-100 ok or a parse failure leaves payload unset.
	 */
	public static TypedAnalyItem<UserInfo> parseUserResponse(
			String response) {
		TypedAnalyItem<UserInfo> item = new TypedAnalyItem<UserInfo>();

		if (response == null) {
			return item;
		}

		try {
			JSONObject jsonObject = parseResponse(response, item);

			if (jsonObject != null) {
				item.payload = new UserInfo();
				item.payload.uid = jsonObject.optString("uid");
				item.payload.time = jsonObject.optString("time");
			}
		} catch (java.lang.Throwable e) {
		}

		return item;
	}
}
