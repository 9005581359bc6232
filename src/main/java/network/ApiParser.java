/*
 * Turns the server's JSON replies into holder objects for the app's screens, and builds the JSON
 * or query-string bodies sent with requests. Each request builder starts from buildRequestJson,
 * which stamps the user id, package, MAC address, a millisecond timestamp and an XgSdk auth string
 * computed from the command name and that same timestamp. Most parsers first pass the raw reply
 * through parseResponse. It fills the holder's code and status and returns the root object only
 * when the reply is accepted; a code of -2 instead starts XgService for a forced update. The
 * parsers then read fields with opt getters, so missing keys become 0, "" or null, and URL-decode
 * display text through decodeUrl. Most parsers catch every exception and still return the holder,
 * so a caller can get a code with a null or partly filled value. The class keeps no state of its
 * own and only reads statics from AppNetworkManager, ConfigPrefs, CommonUtils and SettingsStore.
 */
package network;

import android.content.Intent;

import com.xg.sdk.XgSdk;

import app.SettingsStore;

import common.CommonUtils;
import common.ConfigPrefs;

import f.BaseHolder;
import f.TypedHolder;

import manage.AppNetworkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javaBean.AdAlertInfo;
import javaBean.AdGoodsInfo;
import javaBean.AdItem;
import javaBean.AppDetail;
import javaBean.AppInfo;
import javaBean.BrandDetail;
import javaBean.BrandInfo;
import javaBean.CheckVer;
import javaBean.ChildMenuDetail;
import javaBean.ExpDetail;
import javaBean.ExpInfo;
import javaBean.FeedbackLableInfo;
import javaBean.GoodsDetail;
import javaBean.GoodsInfo;
import javaBean.MainMenuCfgInfo;
import javaBean.MainMenuDetail;
import javaBean.MainMenuDycDetail;
import javaBean.MenuCfgInfo;
import javaBean.MessageCenterInfo;
import javaBean.MessageSystemDetail;
import javaBean.MsqDetail;
import javaBean.PushDetail;
import javaBean.SearchAdStruct;
import javaBean.ShopInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import service.XgService;

/**
 * Json解析
 */
public class ApiParser {

	/**
	 * Starts the update service with the forced flag always set to true. The title, notice and
	 * download address come from the reply's "msg" object; when that object is absent, all three
	 * extras are put as null. AppNetworkManager.appContext must already be set before any reply
	 * with code -2 is parsed, or this call fails.
	 */
	private static void startUpdateService(JSONObject json) {
		JSONObject oMsg = json.optJSONObject("msg");
		// 应该升级
		String title = null;
		String notice = null;
		String apkURL = null;
		if (oMsg != null) {
			// optString gives "" for a missing key, so a present "msg" without "title" sends an
			// empty string rather than null.
			title = oMsg.optString("title");
			notice = oMsg.optString("content");
			apkURL = oMsg.optString("url");
		}

		Intent intent = new Intent();
		intent.putExtra("KEY_FORCE_UPDATE", true);
		intent.putExtra("KEY_TITLE", title);
		intent.putExtra("KEY_NOTICE", notice);
		intent.putExtra("KEY_APKURL", apkURL);

		// The intent names XgService directly, so the service class alone decides how
		// KEY_FORCE_UPDATE and the other extras are used.
		intent.setClass(AppNetworkManager.appContext, XgService.class);
		AppNetworkManager.appContext.startService(intent);
	}

	/**
	 * 接口通讯时，解析是否成功，若是，则返回JSONObject，否则返回null
	 */
	public static JSONObject parseResponse(String response, BaseHolder bh) throws JSONException {
		// A null reply or null holder gives null without touching the holder, so callers that
		// check bh.code afterwards see the holder's defaults.
		if (response == null || bh == null) {
			return null;
		}

		// The cast requires the reply's top level to be an object. A top-level array or bare value
		// throws ClassCastException instead of JSONException, and the callers' Throwable catches
		// absorb it.
		JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
		// optInt gives 0 when "ok" is missing, and optString gives "" when "status" is missing, so
		// the equals call below never meets a null status.
		bh.code = json.optInt("ok");
		bh.status = json.optString("status");
		// Precedence: -2 always starts the update and returns null, even if status is "success".
		// Code 100 is accepted whatever the status says. Any other code is accepted only with
		// status exactly "success". For example, {"ok":0,"status":"success"} returns the object,
		// while {"ok":1,"status":"fail"} returns null.
		if (bh.code == -2) {
			startUpdateService(json);
		} else if (bh.code == 100) {
			return json;
		} else {
			if (bh.status.equals("success")) {
				return json;
			}
		}

		return null;
	}
	
	/**
	 * 解码url，为空时返回null
	 * 
	 * @param url
	 * @return
	 */
	private static String decodeUrl(String url){
		// Empty or null input gives null rather than "", so fields filled through this method are
		// null when the server sent an empty string.
		if(!CommonUtils.isEmpty(url)){
			try {
				// The text is trimmed before decoding. URLDecoder turns '+' into a space and %XX
				// sequences into UTF-8 characters, so "a+b%21" becomes "a b!". A malformed %
				// sequence throws IllegalArgumentException, which is not caught here and ends the
				// calling parser through its own catch.
				return URLDecoder.decode(url.trim(), "utf8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// If the charset is refused, the original untrimmed text is returned undecoded.
				return url;
			}
		}
		
		return null;
	}
	
	/**
	 * Http请求参数中的公共部分
	 */
	public static String buildCommonParams() {
		// The result starts with '&', so it is meant to be appended after an existing query. If
		// ConfigPrefs returns null for user_id, StringBuffer appends the literal text "null".
		StringBuffer sb =  new StringBuffer()
				.append("&uid=").append(ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null))
				.append("&pkg=").append(CommonUtils.packageName)
				.append("&mac=").append(AppNetworkManager.reportInfo.macAddress);
		
		// The current time in milliseconds, as decimal text, lets the server order or date each
		// request.
		String order = System.currentTimeMillis() + "";
		sb.append("&strtotime=").append(order);
		
		return sb.toString();
	}
	
	/**
	 * 就Http请求参数而言，需要追加其中的公共部分
	 */
	public static String appendCommonParams(String params) {
		// Empty or null input gives null, not a string holding only the common part.
		if (CommonUtils.isEmpty(params)) {
			return null;
		}
		
		// The extra 100 characters only pre-size the buffer for the appended keys. The buffer
		// still grows if more is needed.
		StringBuffer sb = new StringBuffer(params.length() + 100);
		sb.append(params);
		// a page address without a query takes the common part as its query
		if (params.startsWith("http") && !params.contains("?")) {
			sb.append('?');
		}
		
		// Each presence check is a plain substring test over the whole string, so "uid" anywhere
		// in a path, key or value counts as present. For example, "a=1" becomes
		// "a=1&uid=...&pkg=...&mac=...&strtotime=...", and an address with no query gets
		// "?&uid=..." because the '?' is followed directly by "&uid=".
		if (!params.contains("uid")) {
			sb.append("&uid=");
			sb.append(ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null));
		}
		
		if (!params.contains("pkg")) {
			sb.append("&pkg=");
			sb.append(CommonUtils.packageName);
		}
		
		if (!params.contains("mac")) {
			sb.append("&mac=");
			sb.append(AppNetworkManager.reportInfo.macAddress);
		}
		
		if (!params.contains("strtotime")) {
			String timeMs = System.currentTimeMillis() + "";
			sb.append("&strtotime=");
			sb.append(timeMs);
		}
		
		return sb.toString();
	}
	
	/**
	 * cmd must not be null. Only the part after the first '/' is passed to the auth call:
	 * "notice/noticeNews" gives "noticeNews", and "a/b/c" gives "b/c".
	 */
	public static JSONObject buildRequestJson(String cmd) {
		int index = cmd.indexOf("/");
		if (index > -1) {
			cmd = cmd.substring(index + 1);
		}
		
		JSONObject json = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so when no user_id is stored the
			// request simply has no "uid" entry.
			json.put("uid", ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null));
			// The package name here comes from reportInfo, while the two query-string builders
			// above use CommonUtils.packageName.
			json.put("pkg", AppNetworkManager.reportInfo.packageName);
			json.put("mac", AppNetworkManager.reportInfo.macAddress);
			// The same timestamp string goes into both "strtotime" and the auth computation, so
			// the auth string matches the sent time.
			String timeMs = System.currentTimeMillis() + "";
			json.put("strtotime", timeMs);
			// Any failure in these puts is swallowed, and the object is returned with whatever
			// keys were already added.
			json.put("auth", XgSdk.getAuthString(AppNetworkManager.appContext, cmd, timeMs));
		} catch (Throwable e) {
		}
		
		return json;
	}
	
	/**
	 * 解析接口状态
	 */
	public static BaseHolder parseStatus(String response) {
		// Reads only the code and status. The return value of parseResponse is ignored, and a -2
		// code still starts the update service as a side effect.
		BaseHolder bh = new BaseHolder();
		if (response == null) {
			return null;
		}

		// On unparsable text the holder is returned with its default code and status, so callers
		// cannot tell a bad reply apart from a defaulted one.
		try {
			parseResponse(response, bh);
		} catch (Throwable e) {
		}
		
		return bh;
	}
	
	/**
	 * 公告被阅读通知
	 */
	public static JSONObject buildNoticeNewsRequest(int newsId, int noticeId) {
		// The auth string is computed over "noticeNews". The two ids are added on top of the
		// common fields.
		JSONObject json = buildRequestJson("notice/noticeNews");
		try {
			json.put("newsId", newsId);
			json.put("noticeId", noticeId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * 用户点击反馈按钮
	 */
	public static JSONObject buildFeedbackRequest() {
		// Sends only the common fields, signed for the "feedback" command.
		return buildRequestJson("update/feedback");
	}
	
	/**
	 * 解析自定义广告
	 */
	public static TypedHolder<AdAlertInfo> parseAdAlert(String response) {
		// An empty or null reply gives null, unlike the goods parsers below, which return an empty
		// holder for a null reply.
		TypedHolder<AdAlertInfo> bh = new TypedHolder<AdAlertInfo>();
		if (CommonUtils.isEmpty(response)) {
			return null;
		}
		
		try {
			JSONObject json = parseResponse(response, bh);
			// A value exists only for an accepted reply. If "msg" is missing, the value keeps its
			// defaults and all type-specific fields stay unset.
			if(json != null){
	            bh.value = new AdAlertInfo();
				JSONObject msgJson = json.optJSONObject("msg");
				if(msgJson != null){
					bh.value.alertBgImage = msgJson.optString("img");
					//默认信鸽的活动标题
					bh.value.alertTitleName = decodeUrl(msgJson.optString("title"));
					bh.value.mDetailId = msgJson.optInt("id");
					
					bh.value.type = msgJson.optInt("type");
					bh.value.mid = msgJson.optString("mid");
					// The type chooses the payload. 0 reads a goods item from "good", 1 reads an
					// activity from "active", and 2 reads only a web address and h5 type. Any
					// other type keeps just the common image, title, id and mid.
					if(bh.value.type == 0){
						JSONObject oGoodInfo = msgJson.optJSONObject("good");
						//商品
						GoodsDetail detail = new GoodsDetail();
						if (oGoodInfo != null) {
							// mDetail is attached only when "good" is present, so type 0 with no
							// "good" object leaves mDetail unset.
							bh.value.mDetail = detail;
							
							String sPid = oGoodInfo.optString("pid");
							if (!CommonUtils.isEmpty(sPid)) {
								// A non-numeric pid throws NumberFormatException. The catch below
								// then returns the holder with mDetail attached but only partly
								// filled.
								detail.pid = Integer.parseInt(sPid);
							}
							detail.gtype = oGoodInfo.optInt("goods_type");
							// Goods type 5 carries coupon data in a nested "result" object.
							if (detail.gtype == 5) {
								JSONObject coupon = oGoodInfo.optJSONObject("result");
								if (coupon != null) {
									detail.couponUrl = coupon.optString("coupon_url");
									detail.couponPrice = coupon.optInt("coupon_price");
									detail.couponNum = coupon.optInt("num");
									detail.couponUrlType = coupon.optInt("coupon_url_type");
								}
							}
							detail.title = decodeUrl(oGoodInfo.optString("title"));
							detail.originalPrice = oGoodInfo.optString("original_price");
							detail.price = oGoodInfo.optString("price");
							detail.buyCount = decodeUrl(oGoodInfo.optString("buy_num"));
							detail.webUrl = oGoodInfo.optString("url");
							detail.jsStr = oGoodInfo.optString("html");
							detail.content = decodeUrl(oGoodInfo.optString("editer"));
							// big_img is preferred and img is the fallback; small_img in turn
							// falls back to the big image. With img "a.jpg" and both other keys
							// empty, both URLs become "a.jpg".
							String bigImgUrl = oGoodInfo.optString("img");
							detail.bigImgUrl = oGoodInfo.optString("big_img");
							if (CommonUtils.isEmpty(detail.bigImgUrl)) {
								detail.bigImgUrl = bigImgUrl;
							}
							detail.smallImgUrl = oGoodInfo.optString("small_img");
							if (CommonUtils.isEmpty(detail.smallImgUrl)) {
								detail.smallImgUrl = detail.bigImgUrl;
							}
							detail.cateId = oGoodInfo.optInt("pcat_id");
							detail.sources = oGoodInfo.optInt("s");
							detail.fromSource = oGoodInfo.optString("source");
							detail.discount = decodeUrl(oGoodInfo.optString("discount"));
							detail.isBaoyou = oGoodInfo.optInt("is_baoyou");
							detail.is_photograph = oGoodInfo.optInt("is_photograph");
							detail.countDownTime = oGoodInfo.optLong("active_last_time");
							detail.source_id =oGoodInfo.optString("source_id");
						}
					}else if(bh.value.type == 1){
						// If "active" is missing, the next line that reads from it throws
						// NullPointerException, leaving mAdItem attached but empty.
						JSONObject oActiveInfo = msgJson.optJSONObject("active");
						AdItem detail = new AdItem();
						bh.value.mAdItem = detail;
						detail.catTitle = decodeUrl(oActiveInfo.optString("catTitle"));
						detail.id = oActiveInfo.optInt("id");
						detail.title = decodeUrl(oActiveInfo.optString("title"));
						detail.iconUrl = oActiveInfo.optString("imgUrl");
			
						detail.linkType = oActiveInfo.optInt("linkType");
						detail.linkUrl = oActiveInfo.optString("linkUrl");
						// Width and height come from "w" and "h" and default to 0 when the server
						// omits them.
						detail.width = oActiveInfo.optInt("w");
						detail.height = oActiveInfo.optInt("h");
					}else if(bh.value.type == 2){
						// For type 2 only the URL and h5_type are read; mDetail and mAdItem stay
						// unset.
						bh.value.webUrl = msgJson.optString("url");
						bh.value.h5Type = msgJson.optInt("h5_type");
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		return bh;
	}
	
	/**
	 * 解析用户的反馈消息
	 */
	public static TypedHolder<MessageCenterInfo> parseMessageCenter(String response) {
		// Reads the raw JSON without parseResponse. No status check is made and the forced-update
		// path is never taken; the holder's code is the reply's "ok", its status stays unset.
		TypedHolder<MessageCenterInfo> bh = new TypedHolder<MessageCenterInfo>();
		// A null reply gives null, while a reply that is not JSON gives a holder whose value is
		// still null, because the failure happens before the value is created.
		if (response == null) {
			return null;
		}

		try {
			// Parses the reply directly, so a top-level array throws, and the empty catch below
			// absorbs it.
			JSONObject json = new JSONObject(response);
			bh.value = new MessageCenterInfo();
			// the reply's "ok" code, which the message centre checks for 100
			bh.code = json.optInt("ok");
			
			JSONArray replyJson = json.optJSONArray("data");
			if (replyJson != null && replyJson.length() > 0) {
				// these are the system messages that the message centre's first tab reads
				ArrayList<MessageSystemDetail> datas = bh.value.getSystemMsgList();
				for (int i = 0, count = replyJson.length(); i < count; i++) {
					MessageSystemDetail theSystemDetail = new MessageSystemDetail();

					// A non-object entry gives null here, and the next line then throws. The list
					// keeps the messages added before that entry.
					JSONObject jsonItem = replyJson.optJSONObject(i);
					theSystemDetail.msgContent = jsonItem.optString("content");
					theSystemDetail.msgTitle = jsonItem.optString("title");
					// The id is kept as an int, 0 when it is absent.
					theSystemDetail.msgId = jsonItem.optInt("id");//保留条目的id
					// add_time arrives in seconds and is kept in milliseconds, so 1500000000
					// becomes 1500000000000.
					theSystemDetail.msgTime = String.valueOf(jsonItem.optLong("add_time") * 1000);
					datas.add(theSystemDetail);
				}
			}
		} catch (Throwable t) {
		}

		return bh;
	}

	/**
	 * 解析反馈标签
	 */
	public static TypedHolder<FeedbackLableInfo> parseFeedbackLabels(String response) {
		// A null reply gives null.
		TypedHolder<FeedbackLableInfo> bh = new TypedHolder<FeedbackLableInfo>();
		if (response == null) {
			return null;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
				// The value is created only when "feedback" has at least one entry, so an empty
				// array leaves bh.value null.
				JSONArray replyJson = json.optJSONArray("feedback");
				if (replyJson != null && replyJson.length() > 0) {
					int count = replyJson.length();
					bh.value = new FeedbackLableInfo();
					ArrayList<String> datas = bh.value.getFeedbackLables();
					for (int i = 0; i < count; i++) {
						// Labels are appended in array order. Any element failure ends the loop,
						// keeping the labels read so far.
						datas.add(replyJson.getString(i));
					}
				}
			}
		} catch (Throwable t) {
		}

		return bh;
	}
	
	/**
	 * 解析开启程序后即获取的配置信息
	 */
	public static TypedHolder<MainMenuCfgInfo> parseMainMenuConfig(String response) {
		// A null reply gives null.
		TypedHolder<MainMenuCfgInfo> bh = new TypedHolder<MainMenuCfgInfo>();
		if (response == null) {
			return null;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new MainMenuCfgInfo();
	            MainMenuCfgInfo mainMenuCfgInfo = bh.value;
	            
				// Without "result" the value exists but keeps defaults, and showTimeList also
				// stays unset.
				JSONObject jsonChild = json.optJSONObject("result");
	            if(jsonChild != null){
	            	mainMenuCfgInfo.verCfg = jsonChild.optInt("config_version");
	            	mainMenuCfgInfo.navigatId  = jsonChild.optInt("navigat_id"); 
	            	mainMenuCfgInfo.navigat_status = jsonChild.optString("navigat_status");
	            	//解析团购开关
	            	JSONArray regimentSwitches = jsonChild.optJSONArray("regiment");
	            	// Only the first two entries are used: index 0 sets groupSwitch and index 1
	            	// sets groupPersonalSwitch. [1,0] gives 1 and 0, and a one-element array
	            	// leaves groupPersonalSwitch at its default.
	            	if (regimentSwitches != null) {
	            		for (int i = 0, count = regimentSwitches.length(); i < count; i++) {
	            			final int status = regimentSwitches.optInt(i);
	            			switch (i) {
	            				case 0:
	            					mainMenuCfgInfo.groupSwitch = status;
	            					break;
	            				case 1:
	            					mainMenuCfgInfo.groupPersonalSwitch = status;
	            					break;
	            			}
	            		}
	            	}
	            	
	            	// Caps how many navigation keys the fixed-size array below can hold.
	            	final int groupMaxCount = 20;
	            	//解析导航的显示时间
	            	JSONObject showTitle = jsonChild.optJSONObject("navigat_date");
	            	// The array has 20 slots. A 21st ordinary key makes the index step below
	            	// throw, and parsing ends with the entries already added.
	            	long[] showTimes = new long[groupMaxCount];
	            	// The list is created even when "navigat_date" is absent, so callers see an
	            	// empty list rather than null whenever "result" was present.
	            	mainMenuCfgInfo.showTimeList = new ArrayList<Map<String, String>>();
	            	if (showTitle != null) {
	            		// The key "1000" is set apart: its value becomes groupTime, and it is left
	            		// out of showTimeList.
	            		final int groupN = 1000;
	            		Iterator<String> it = showTitle.keys();
	            		List<String> thaiMemList = new ArrayList<String>();
	            		while (it.hasNext()) {
	            			// Concatenating with "" turns the iterator's element into a String for
	            			// the comparisons below.
	            			String key = "" + it.next();
	            			if(!key.equals(String.valueOf(groupN))) thaiMemList.add(key);
	            			else mainMenuCfgInfo.groupTime = String.valueOf(showTitle.optLong(key));
	            		}
	            		int size = thaiMemList.size();
	            		//按需添加
	            		for (int i = 0; i < size; ++i) {
	            			showTimes[i] = showTitle.optLong(thaiMemList.get(i));
	            			// Only positive times are kept, each as a one-entry map from key to
	            			// time text. {"3":1500,"5":0,"1000":99} gives groupTime "99" and
	            			// showTimeList [{"3":"1500"}].
	            			if (showTimes[i] > 0) {
	            				Map<String, String> tmp = new HashMap<String, String>();
	            				tmp.put(thaiMemList.get(i), String.valueOf(showTimes[i]));
	            				mainMenuCfgInfo.showTimeList.add(tmp);
	            			}
	            		}
	            	}
	            }
			}
		} catch (Throwable t) {
		}

		return bh;
	}

	
	/**
	 * 解析更多模块配置信息
	 */
	public static TypedHolder<MenuCfgInfo> parseMenuConfig(String response) {
		// A null reply gives null.
		TypedHolder<MenuCfgInfo> bh = new TypedHolder<MenuCfgInfo>();
		if (response == null) {
			return null;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new MenuCfgInfo();
	            // "config" is read from the reply's top level, not from a nested object.
	            bh.value.config = json.optInt("config");
	            
	            JSONArray headerJson = json.optJSONArray("header_channel");
	            // Header channels fill the child menu list with a title and a type string. Both
	            // lists stay empty when their array is missing or empty.
	            if (headerJson != null && headerJson.length() > 0) {
	            	ArrayList<ChildMenuDetail> menuItems = bh.value.getMenuChildList();
					for (int i = 0, count = headerJson.length(); i < count; i++) {
						ChildMenuDetail menuItem = new ChildMenuDetail();
						
						// A non-object entry gives null, and the next line throws, which ends
						// parsing of both lists.
						JSONObject jsonItem = headerJson.optJSONObject(i); 
						menuItem.menuTitle = jsonItem.optString("title");
						menuItem.menuType = jsonItem.optString("type");
						
						menuItems.add(menuItem);
					}	                	
	            }

	            // Footer channels fill the main menu list: "icon" is the unselected icon and
	            // "icon2" the selected one.
	            JSONArray bottomJson = json.optJSONArray("foot_channel");
	            if (bottomJson != null && bottomJson.length() > 0) {
	            	ArrayList<MainMenuDycDetail> menuItems = bh.value.getMenuMainList();
					for (int i = 0, count = bottomJson.length(); i < count; i++) {
						MainMenuDycDetail menuItem = new MainMenuDycDetail();
						
						JSONObject jsonItem = bottomJson.optJSONObject(i);
						menuItem.menuTitlte = jsonItem.optString("title");
						menuItem.menuId = jsonItem.optInt("id");
						menuItem.menuIconUnSelected = jsonItem.optString("icon");
						menuItem.menuIconSelected = jsonItem.optString("icon2");
						
						menuItems.add(menuItem);
					}	                	
	            }
			}
		} catch (Throwable t) {
		}

		return bh;
	}
	
	/**
	 * 查询配置模块的更新信息
	 */
	public static TypedHolder<CheckVer> parseCheckVer(String response) {
		// A null reply gives null. Every setting below is read from the nested "data" object, and
		// without it the value keeps its defaults.
		TypedHolder<CheckVer> bh = new TypedHolder<CheckVer>();
		if (response == null) {
			return null;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new CheckVer();
	            
	            JSONObject jsonChild = json.optJSONObject("data");
	            if(jsonChild != null){
	            	bh.value.title = decodeUrl(jsonChild.optString("title"));
	            	bh.value.notice = decodeUrl(jsonChild.optString("content"));
	            	bh.value.apkUrl = jsonChild.optString("url");
	            	// "isUpdate" is kept as a raw int; this parser does not start any update
	            	// itself.
	            	bh.value.updateType = jsonChild.optInt("isUpdate");
	            	
	            	bh.value.brand_type = jsonChild.optInt("brand_type");
	            	bh.value.brandCategroy = jsonChild.optInt("brand_show");
	            	
	                bh.value.configVersion = jsonChild.optInt("config_version");
	                
	                bh.value.regTaobaoUrl = jsonChild.optString("taobaoAddress");
	                
	                bh.value.isCallTaobaoClient =  jsonChild.optInt("isCallTaobaoClient");
	                
	                // Flags sent as ints count as true only when greater than 0, so 0, a negative
	                // number or a missing key all give false.
	                bh.value.isOrgUrlCallTC =  jsonChild.optInt("isOrgUrlCallTC") > 0;
	                
	                bh.value.isChgHttpToTaobao = jsonChild.optInt("isChgHttpToTaobao") > 0;
	                
	            	bh.value.shareQQTitle = decodeUrl(jsonChild.optString("qq_title"));
	            	bh.value.shareQQContent = decodeUrl(jsonChild.optString("qq_content"));
	            	bh.value.shareQQComment = decodeUrl(jsonChild.optString("qq_comment"));
	            	bh.value.shareWeiboContent = decodeUrl(jsonChild.optString("weibo"));
	            	
	            	bh.value.shareWxTitle = decodeUrl(jsonChild.optString("wx_title"));
	            	bh.value.shareWxContent = decodeUrl(jsonChild.optString("wx_content"));
	            	bh.value.shareAppClickTotal = jsonChild.optInt("appClickTotal");
	            	bh.value.shareAppTime = jsonChild.optInt("logout_num");
	            	bh.value.shareAppUiTitle = decodeUrl(jsonChild.optString("app_title"));
	            	bh.value.shareAppUiContent = decodeUrl(jsonChild.optString("app_content"));
	            	
	                bh.value.shareAppQQTitle = decodeUrl(jsonChild.optString("app_qq_title"));
	            	bh.value.shareAppQQContent = decodeUrl(jsonChild.optString("app_qq_content"));
	            	bh.value.shareAppQQComment = decodeUrl(jsonChild.optString("app_qq_comment"));
	            	bh.value.shareAppWeiboContent = decodeUrl(jsonChild.optString("app_weibo"));
	            	bh.value.shareAppWxTitle = decodeUrl(jsonChild.optString("app_wx_title"));
	            	bh.value.shareAppWxContent = decodeUrl(jsonChild.optString("app_wx_content"));
	            	bh.value.shareAppIcoImgUrl = decodeUrl(jsonChild.optString("ico_url"));
	            	
	            	bh.value.mainNotice = decodeUrl(jsonChild.optString("remind"));
	            	bh.value.taoDoAddr = jsonChild.optString("taoDoAddr");
	            	
	            	bh.value.goodsReportTag = decodeUrl(jsonChild.optString("goodsReportTag"));
	            	bh.value.isUseUmeng = jsonChild.optInt("is_youmeng") > 0;
	            	//通知设置参数
	            	bh.value.push = jsonChild.optInt("push");
	            	bh.value.isound = jsonChild.optInt("is_sound") > 0;
	            	bh.value.isVibrate = jsonChild.optInt("is_vibrate") > 0;
	            	bh.value.isCanClear = jsonChild.optInt("is_clear") > 0;
	            	// The start and end times of the push window are stored as the raw ints from
	            	// the server.
	            	bh.value.beginTime = jsonChild.optInt("push_start_time");
	            	bh.value.endTime = jsonChild.optInt("push_end_time");
	            	bh.value.pushTitle = decodeUrl(jsonChild.optString("local_push_title"));
	            	bh.value.pushContent = decodeUrl(jsonChild.optString("local_push_content"));
	            	
	                bh.value.commentTime = jsonChild.optInt("commentTime");
	                bh.value.commentNotice = decodeUrl(jsonChild.optString("commentNotice"));
	            	
	                bh.value.bUITime = jsonChild.optInt("bUITime");
	                //读取cookie
	                bh.value.cookieList = jsonChild.optString("cookie");
	                CommonUtils.log('i', "XG--->cookie--->cookie=" + bh.value.cookieList);
	
	                bh.value.jp_customer_show = jsonChild.optInt("jp_show");
	                bh.value.jp_customer_qq = jsonChild.optString("jp_qq");
	                
	                //读取是否失效
	                bh.value.isInvalid = jsonChild.optInt("is_invalid");
	                // The invalid time is read as a long, 0 when missing.
	                bh.value.invalidTime = jsonChild.optLong("invalid_time");
	                
	                //读取微信弹框提示
	                bh.value.wxTips = decodeUrl(jsonChild.optString("cue"));
	                CommonUtils.log('i', "XG--->manager,wxTips=" + bh.value.wxTips);
	                
	            	//解析团购开关
	            	JSONArray regimentSwitches = jsonChild.optJSONArray("regiment");
	            	if (regimentSwitches != null) {
	            		// The same two-slot rule applies as for the main menu config: index 0 sets
	            		// groupSwitch, index 1 sets groupPersonalSwitch, and later entries are
	            		// ignored.
	            		for (int i = 0, count = regimentSwitches.length(); i < count; i++) {
	            			final int status = regimentSwitches.optInt(i);
	            			switch (i) {
	            				case 0:
	            					bh.value.groupSwitch = status;
	            					break;
	            				case 1:
	            					bh.value.groupPersonalSwitch = status;
	            					break;
	            			}
	            		}
	            	}
	            	
	            	//读取分类标签的标题
	            	JSONArray catNames = jsonChild.optJSONArray("catName");
	            	if (catNames != null) {
	            		// Up to four tab titles are taken in order, each URL-decoded. Entries past
	            		// the fourth are ignored, and missing ones leave their tab title at its
	            		// default.
	            		for (int i = 0, count = catNames.length(); i < count; i++) {
	            			final String tabTitle = decodeUrl(catNames.optString(i));
	            			switch (i) {
	            				case 0:
	            					bh.value.tabTitle9 = tabTitle;
	            					break;
	            				case 1:
	            					bh.value.tabTitle19 = tabTitle;
	            					break;
	            				case 2:
	            					bh.value.tabTitle29 = tabTitle;
	            					break;
	            				case 3:
	            					bh.value.tabTitleChao = tabTitle;
	            					break;
	            			}
	            		}
	            	}
	            	
	            	bh.value.chkUpdateDays = jsonChild.optInt("chkUpdateDays");
	            	bh.value.shareUrl = jsonChild.optString("shareUrl");
	            	bh.value.isTakeExp = jsonChild.optInt("is_exposure") > 0;
	            	bh.value.isSortByRate = jsonChild.optInt("isRate") > 0;
	            	// "rateTime" is stored as a count of days for exposure.
	            	bh.value.expDayCount = jsonChild.optInt("rateTime");
	            	//推送间隔，服务器下发分钟，转为毫秒
	            	bh.value.sGetPushInterval = jsonChild.optInt("pushTime") * 60 * 1000;
	           }
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}

	//获取商品列表的请求
	public static JSONObject buildGoodsListRequest(MainMenuDetail detail) {
		// The auth string is computed over "goods_list". detail and its title must not be null,
		// because only JSONException is caught here.
		JSONObject json = buildRequestJson("goods/goods_list");
		try {
			json.put("id", detail.menuId);
			// The one-argument URLEncoder.encode uses the platform's default charset, so spaces
			// become '+' and non-ASCII text becomes %XX sequences.
			json.put("title", URLEncoder.encode(detail.menuTitle));
			json.put("url", detail.menuUrl);
			json.put("type",detail.menuIndicator);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * 获取最新更新的商品信息
	 */
	public static TypedHolder<GoodsInfo> parseGoodsList(String response, long beginGetTime) {
		// A null reply gives an empty holder, not null. The value is created only when the reply
		// is accepted and has a "result" object.
		TypedHolder<GoodsInfo> bh = new TypedHolder<GoodsInfo>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
				JSONObject jsonChild = json.optJSONObject("result");
				if(jsonChild != null){
					
		            bh.value = new GoodsInfo();

		            //解析页码
		            bh.value.currentPage = jsonChild.optInt("page");
		            bh.value.totalPage = jsonChild.optInt("pageAll");
		            CommonUtils.log('i', "XG--->Decode_GetCategoryList--->currentPage=" + bh.value.currentPage + "," + "allPage=" + bh.value.totalPage);
		                
		            JSONArray goodsJsonArray = jsonChild.optJSONArray("goods_list");
		            if(goodsJsonArray != null){
		            	for(int i = 0, len = goodsJsonArray.length();  i < len; ++i){
		            		JSONObject oGoodInfo = goodsJsonArray.optJSONObject(i);
		            		GoodsDetail detail = new GoodsDetail();
		            		// Each item is added to the list before it is filled. A failure
		            		// mid-item leaves that partial item at the end of the list and stops
		            		// the loop.
		            		bh.value.getItemList().add(detail);
		            		// Positions are 1-based, in the order the items appear in the reply.
		            		detail.pos =  i + 1;
		            		
		            		String sPid = oGoodInfo.optString("pid");
		        			// A missing or empty pid leaves the default, but non-numeric text
		        			// throws and ends the loop.
		        			if (!CommonUtils.isEmpty(sPid)) {
		        				detail.pid = Integer.parseInt(sPid);
		        			}
		        			detail.title = decodeUrl(oGoodInfo.optString("title"));
		        			detail.originalPrice = oGoodInfo.optString("original_price");
		        			detail.price = oGoodInfo.optString("price");
		        			detail.buyCount = decodeUrl(oGoodInfo.optString("buy_num"));
		        			detail.webUrl = oGoodInfo.optString("url");
		        			detail.jsStr = oGoodInfo.optString("html");
		        			detail.content = decodeUrl(oGoodInfo.optString("editer"));
		        			// This list reads only "img" for the big image and does not use
		        			// "big_img". The small image falls back to it.
		        			detail.bigImgUrl = oGoodInfo.optString("img");
		        			detail.smallImgUrl = oGoodInfo.optString("small_img");
		        			if (CommonUtils.isEmpty(detail.smallImgUrl)) {
		        				detail.smallImgUrl = detail.bigImgUrl;
		        			}
		        			detail.cateId = oGoodInfo.optInt("pcat_id");
		        			detail.sources = oGoodInfo.optInt("s");
		        			//添加商品来源
		        			detail.fromSource = oGoodInfo.optString("source");
		        			detail.gtype = oGoodInfo.optInt("goods_type");
		        			//添加纳入大团的物品
		        			detail.regiment = oGoodInfo.optInt("regiment");
		        			//添加商品的折扣
		        			detail.discount = decodeUrl(oGoodInfo.optString("discount"));
		        			//添加商品的邮费属性
		        			detail.isBaoyou = oGoodInfo.optInt("is_baoyou");
		        			detail.is_photograph = oGoodInfo.optInt("is_photograph");
		        			//添加商品的倒计时
		        			detail.countDownTime = oGoodInfo.optLong("active_last_time");
		        			
		        			detail.source_id =  oGoodInfo.optString("source_id");
		        			
		        			// For any positive goods type, the item's own "img" also serves as the
		        			// shop image, and shop fields are read from the item's top level.
		        			if (detail.gtype > 0) {
		        				detail.shop_img = oGoodInfo.optString("img");
		        				detail.shop_show_type = oGoodInfo.optInt("shop_show_type");
		        				detail.shop_id = oGoodInfo.optInt("shop_id");
		        			}
		        			
		        			detail.shop_tip = decodeUrl(oGoodInfo.optString("shop_tip"));
		        			detail.is_vip = oGoodInfo.optInt("is_vip");
		        			detail.packet = decodeUrl(oGoodInfo.optString("tip"));
		        			detail.isSeckill = oGoodInfo.optInt("is_seckill");

		        			detail.gtype = oGoodInfo.optInt("goods_type");
		        			//添加标签
		        			detail.goodsTip = oGoodInfo.optString("goods_tip");
		        			// goods_sum from "result" is read for every type. Type 3 below
		        			// replaces it with the decoded goods_sum_v2.
		        			JSONObject tmp = oGoodInfo.optJSONObject("result");
		        			if (tmp != null) {
		        				detail.goodsSum = tmp.optString("goods_sum");
		        			}
		        			
		        			
		        			// The goods type chooses how the nested "result" is read: 3 reads a
		        			// shop, 4 an ad, and 5 a coupon. Other types use only the fields
		        			// above.
		        			if (detail.gtype == 3) {
		        				JSONObject shop = oGoodInfo.optJSONObject("result");
		        				if (shop != null) {
		        					detail.h5Url = shop.optString("url");
		        					detail.shop_id = shop.optInt("shop_id");
		        					detail.shop_show_type = shop.optInt("shop_show_type");
		        					detail.shop_name_color = shop.optString("shop_color");
		        					detail.goodsSum = decodeUrl(shop.optString("goods_sum_v2"));
		        					detail.shop_logo_name = decodeUrl(shop.optString("special_v2"));
		        					
		        					// Shop coupon details come from "coupon_list" as a single
		        					// object, not as an array.
		        					JSONObject coupon = shop.optJSONObject("coupon_list");
		        					if (coupon != null) {
		        						detail.shopCouponPrice = coupon.optInt("condition_2");
		        						detail.shopCouponNum = coupon.optInt("quantity");
		        						detail.status = coupon.optInt("status");
		        					}
		        				}
		        			} else if (detail.gtype == 4) {
		        				JSONObject ad = oGoodInfo.optJSONObject("result");
		        				if (ad != null) {
		        					detail.adId = ad.optInt("id");
		        					detail.adTitle = decodeUrl(ad.optString("title"));
		        					detail.adUrl = ad.optString("imgUrl");
		        					
		        					detail.linkType = ad.optInt("linkType");
		        					detail.linkUrl = ad.optString("linkUrl");
		        					// Ad items keep their link in both linkUrl and h5Url, and the
		        					// ad's is_seckill replaces the item's own value.
		        					detail.h5Url = ad.optString("linkUrl");
		        					detail.isSeckill = ad.optInt("is_seckill");
		        				}
		        			} else if (detail.gtype == 5) {
		        				JSONObject coupon = oGoodInfo.optJSONObject("result");
		        				if (coupon != null) {
		        					detail.couponUrl = coupon.optString("coupon_url");
		        					detail.couponNum = coupon.optInt("num");
		        					detail.couponPrice = coupon.optInt("coupon_price");
		        					detail.couponUrlType = coupon.optInt("coupon_url_type");
		        				}
		        			}
		            	}
		            }
				}
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}

	/**
	 * 获取最新更新的商品信息
	 */
	public static TypedHolder<GoodsInfo> parseHomeGoods(String response, long beginGetTime) {
		// Reads goods from the top-level "msg" array. Notice, coupon and new-goods fields come
		// from the reply's top level.
		TypedHolder<GoodsInfo> bh = new TypedHolder<GoodsInfo>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new GoodsInfo();
	            //服务器公告
	            bh.value.serverNotice = decodeUrl(json.optString("bulletin"));
	            //判断是否显示h5页面
	            bh.value.hideHtml = json.optString("hideHtml");
				//判断是否显示有新物品
	            bh.value.isTodayNew = json.optInt("isnew") > 0;
	            //解析优惠券标题，内容
	            bh.value.spcTitle = decodeUrl(json.optString("coupon_title"));
	            bh.value.spcContent = decodeUrl(json.optString("coupon_content"));

	            JSONArray goodsJsonArray = json.optJSONArray("msg");
	            if(goodsJsonArray != null){
	            	for(int i = 0, len = goodsJsonArray.length();  i < len; ++i){
	            		JSONObject oGoodInfo = goodsJsonArray.optJSONObject(i);
	            		GoodsDetail detail = new GoodsDetail();
	            		bh.value.getItemList().add(detail);
	            		// type and pos are both the 1-based index of the item in "msg".
	            		detail.type = i + 1;
	            		detail.pos =  i + 1;
	            		
	            		String sPid = oGoodInfo.optString("pid");
	        			// The pid is parsed without an empty check. A missing pid gives "", which
	        			// throws NumberFormatException and ends the loop with that item already
	        			// added.
	        			detail.pid = Integer.parseInt(sPid);
	        			detail.title = decodeUrl(oGoodInfo.optString("title"));
	        			detail.originalPrice = oGoodInfo.optString("original_price");
	        			detail.price = oGoodInfo.optString("price");
	        			detail.buyCount = decodeUrl(oGoodInfo.optString("buy_num"));
	        			detail.webUrl = oGoodInfo.optString("url");
	        			detail.jsStr = oGoodInfo.optString("html");
	        			detail.content = decodeUrl(oGoodInfo.optString("editer"));
	        			// big_img is preferred over img, and small_img falls back to the result.
	        			String bigImgUrl = oGoodInfo.optString("img");
	        			detail.bigImgUrl = oGoodInfo.optString("big_img");
	        			if (CommonUtils.isEmpty(detail.bigImgUrl)) {
	        				detail.bigImgUrl = bigImgUrl;
	        			}
	        			detail.smallImgUrl = oGoodInfo.optString("small_img");
	        			if (CommonUtils.isEmpty(detail.smallImgUrl)) {
	        				detail.smallImgUrl = detail.bigImgUrl;
	        			}
	        			detail.cateId = oGoodInfo.optInt("pcat_id");
	        			detail.sources = oGoodInfo.optInt("s");
	        			//添加商品来源
	        			detail.fromSource = oGoodInfo.optString("source");
	        			//添加纳入大团的物品
	        			detail.regiment = oGoodInfo.optInt("regiment");
	        			//添加商品的折扣
	        			detail.discount = decodeUrl(oGoodInfo.optString("discount"));
	        			//添加商品的邮费属性
	        			detail.isBaoyou = oGoodInfo.optInt("is_baoyou");
	        			detail.is_photograph = oGoodInfo.optInt("is_photograph");
	        			//添加商品的倒计时
	        			detail.countDownTime = oGoodInfo.optLong("active_last_time");
	        			detail.source_id =  oGoodInfo.optString("source_id");
	            	}
	            }
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}

	/**
	 * 获取品牌市场的信息
	 */
	public static TypedHolder<BrandInfo> parseBrandList(String response, long beginGetTime) {
        // A null reply gives an empty holder. "type" chooses the layout: 1 builds two parallel
        // lists, and any other value builds only the brand list.
        TypedHolder<BrandInfo> bh = new TypedHolder<BrandInfo>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new BrandInfo();
	            //判断是否显示h5页面
	            bh.value.hideHtml = json.optString("hideHtml");
	            bh.value.type = json.optInt("type");
	            JSONArray goodsJsonArray = json.optJSONArray("data");
	            CommonUtils.log('i', "XG--->Decode_GetBrandList,type=" + bh.value.type);

	            // In layout 1, the brand list and the goods list grow together, so index i in one
	            // always matches index i in the other. Each date group adds a tag entry to both,
	            // then each child with a "brand" object adds one entry to each.
	            if (bh.value.type == 1) {
	            	if (goodsJsonArray != null) {
	            		int len = goodsJsonArray.length();
	            		CommonUtils.log('e', "XG--->Decode_GetBrandList--->listCount=" + len);
	            		for(int i = 0;  i < len; ++i){
	            			BrandDetail detail = new BrandDetail();
	            			GoodsDetail itemDetail = new GoodsDetail();
	            			bh.value.getBrandItemList().add(detail);
	            			bh.value.getBrandGoodsItemList().add(itemDetail);
	            			// Tag entries carry only the date and category title, and are marked
	            			// isTag in both lists.
	            			detail.isTag = true;
	            			itemDetail.isTag = true;
	            			JSONObject oGoodInfo = goodsJsonArray.optJSONObject(i);
	            			String sDate = oGoodInfo.optString("dateStr");
	            			if (!CommonUtils.isEmpty(sDate)) {
	            				detail.date = decodeUrl(sDate);
	            				itemDetail.date = decodeUrl(sDate);
	            			}
	            			sDate = oGoodInfo.optString("catTitle");
	            			if (!CommonUtils.isEmpty(sDate)) {
	            				detail.notice = decodeUrl(sDate);
	            				itemDetail.notice = decodeUrl(sDate);
	            			}
	            			JSONArray subArray =  oGoodInfo.optJSONArray("msg");
	            			// A group without a "msg" array throws here, ending parsing with the
	            			// entries already built.
	            			final int count = subArray.length();
	            			CommonUtils.log('i', "XG--->getBrandList,itemlist count=" + count);
		            		for(int j = 0; j < count; ++j){
		            			JSONObject subInfo = subArray.optJSONObject(j);
		            			JSONObject subJson = subInfo.optJSONObject("brand");
		            			// 如果品牌存在，则进行初始化
		            			if (subJson != null) {
				            		BrandDetail subDetail = new BrandDetail();
				            		GoodsDetail subItemDetail = new GoodsDetail();
					            	bh.value.getBrandItemList().add(subDetail);
					            	bh.value.getBrandGoodsItemList().add(subItemDetail);
					            	//品牌
					            	subDetail.pid = subJson.optInt("id");	        				
					            	subDetail.price = subJson.optString("price");						
					            	subDetail.content = decodeUrl(subJson.optString("desc"));							
					            	subDetail.discount = decodeUrl(subJson.optString("discount"));							
					            	subDetail.countDownTime = subJson.optLong("last_time");							
					            	subDetail.titleName = decodeUrl(subJson.optString("title"));									
					            	String imgUrl = subJson.optString("img");
					            	String logoUrl = subJson.optString("logo");
					            	subDetail.isShow = subJson.optInt("is_show");
				        			if (!CommonUtils.isEmpty(imgUrl)) {
				        				subDetail.imgUrl = imgUrl;
				        			}
				        			if (!CommonUtils.isEmpty(logoUrl)) {
				        				subDetail.logoUrl = logoUrl;
				        			}
				        			
				        			// pos counts all children in the group, including skipped
				        			// ones, so it can have gaps.
				        			subItemDetail.pos = j + 1;
	            					//商品所属品牌
				        			subItemDetail.brand_pid = subJson.optInt("id");	        				
				        			subItemDetail.brand_price = subJson.optString("price");						
				        			subItemDetail.brand_content = decodeUrl(subJson.optString("desc"));							
				        			subItemDetail.brand_discount = decodeUrl(subJson.optString("discount"));							
				        			subItemDetail.brand_countDownTime = subJson.optLong("last_time");							
				        			subItemDetail.brand_titleName = decodeUrl(subJson.optString("title"));									
				        			imgUrl = subJson.optString("img");
				        			logoUrl = subJson.optString("logo");
				        			subItemDetail.brand_isShow = subJson.optInt("is_show");
				        			if (!CommonUtils.isEmpty(imgUrl)) {
				        				subItemDetail.brand_imgUrl = imgUrl;
				        			}
				        			if (!CommonUtils.isEmpty(logoUrl)) {
				        				subItemDetail.brand_logoUrl = logoUrl;
				        			}
				        			// pid is read as an int here, unlike most parsers in this
				        			// file, which parse the text.
				        			subItemDetail.pid = subInfo.optInt("pid");   //商品id
				        			subItemDetail.title = decodeUrl(subInfo.optString("title")); //标题
				        			subItemDetail.originalPrice = subInfo.optString("original_price");         //原价
				        			subItemDetail.price = subInfo.optString("price");     //现价
				        			subItemDetail.buyCount = decodeUrl(subInfo.optString("buy_num"));         //购买人数
				        			subItemDetail.webUrl = subInfo.optString("url");         //地址
				        			subItemDetail.jsStr = subInfo.optString("html");
				        			subItemDetail.content = decodeUrl(subInfo.optString("editer"));         //编辑文字
				        			String bigImgUrl = subInfo.optString("img");         //图片
				        			subItemDetail.bigImgUrl = subInfo.optString("big_img");         //图片
				        			if (CommonUtils.isEmpty(subItemDetail.bigImgUrl)) {
				        				subItemDetail.bigImgUrl = bigImgUrl;
				        			}
				        			subItemDetail.smallImgUrl = subInfo.optString("small_img"); //缩略图
				        			if (CommonUtils.isEmpty(subItemDetail.smallImgUrl)) {
				        				subItemDetail.smallImgUrl = subItemDetail.bigImgUrl;
				        			}
				        			subItemDetail.cateId = subInfo.optInt("pcat_id");	
				        			subItemDetail.sources = subInfo.optInt("s");
				        			//添加商品来源
				        			subItemDetail.fromSource = subInfo.optString("source");
				        			//添加纳入大团的物品
				        			subItemDetail.regiment = subInfo.optInt("regiment");
				        			//添加商品的折扣
				        			subItemDetail.discount = decodeUrl(subInfo.optString("discount"));
				        			//添加商品的邮费属性
				        			subItemDetail.isBaoyou = subInfo.optInt("is_baoyou");
				        			subItemDetail.is_photograph = subInfo.optInt("is_photograph");
				        			//添加商品的倒计时
				        			subItemDetail.countDownTime = subInfo.optLong("active_last_time");
				        			
				        			subItemDetail.source_id =  subInfo.optString("source_id");		    		
			            		}
		            		}
	            		}
	            		
	            		// Activities are read only inside this branch, so a reply with no "data"
	            		// array also gets no activities.
	            		JSONArray adJsonArray = json.optJSONArray("activities");
	            		if(adJsonArray != null){
	            			for(int i = 0, len1 = adJsonArray.length();  i < len1; ++i){
	            				AdItem detail = new AdItem();
	            				bh.value.getAdList().add(detail);
	            				
	            				JSONObject oItemInfo = adJsonArray.optJSONObject(i);
	            				detail.id = oItemInfo.optInt("id");
	            				detail.title = decodeUrl(oItemInfo.optString("title"));
	            				detail.iconUrl = oItemInfo.optString("imgUrl");
	            				
			            		detail.linkType = oItemInfo.optInt("linkType");
			            		detail.linkUrl = oItemInfo.optString("linkUrl");
			            		
			            		detail.width = oItemInfo.optInt("w");
			            		detail.height = oItemInfo.optInt("h");
	            			}
	            		}
	            	}
	            } else {
	        		// In the other layout only the brand list is filled. Every child becomes a
	        		// brand entry, read from the child itself.
	        		if (goodsJsonArray != null) {
	        			int len = goodsJsonArray.length();
	        			CommonUtils.log('e', "XG--->Decode_GetBrandList--->listCount=" + len);
	            		for(int i = 0; i < len; ++i){ 
	            			BrandDetail detail = new BrandDetail();
	            			bh.value.getBrandItemList().add(detail);
	            			detail.isTag = true;
	            			JSONObject oGoodInfo = goodsJsonArray.optJSONObject(i);
	            			String sDate = oGoodInfo.optString("dateStr");
	            			if (!CommonUtils.isEmpty(sDate)) {
	            				detail.date = decodeUrl(sDate);
	            			}
	            			sDate = oGoodInfo.optString("catTitle");
	            			if (!CommonUtils.isEmpty(sDate)) {
	            				detail.notice = decodeUrl(sDate);
	            			}
	            			
	            			JSONArray subArray = oGoodInfo.optJSONArray("msg");
	            			final int count = subArray.length();
		            		for(int j = 0; j < count; ++j){
		            			JSONObject subInfo = subArray.optJSONObject(j);
			            		BrandDetail subDetail = new BrandDetail();
				            	bh.value.getBrandItemList().add(subDetail);
			            		
			            		//品牌
				        		String sPid = subInfo.optString("id");
				        		if(!CommonUtils.isEmpty(sPid)){
				        			// A non-numeric id throws and ends parsing. An empty id leaves
				        			// pid at its default.
				        			subDetail.pid = Integer.valueOf(sPid);
				        		}
				        		subDetail.price = subInfo.optString("price");
				        		subDetail.content = decodeUrl(subInfo.optString("desc"));
				        		subDetail.discount = decodeUrl(subInfo.optString("discount"));
				        		subDetail.countDownTime = subInfo.optLong("last_time");
				        		subDetail.titleName = decodeUrl(subInfo.optString("title"));
				        		String imgUrl = subInfo.optString("img");
				        		String logoUrl = subInfo.optString("logo");
				        		subDetail.isShow = subInfo.optInt("is_show");
				        		// The nested "brand" object is looked up only for logging and does
				        		// not change the entry.
				        		JSONObject tmp = subInfo.optJSONObject("brand");
				        		if (tmp != null) {
						            CommonUtils.log('i', "XG--->getBrandList,object is ok,id=" + tmp.optInt("id"));
					        	} else {
						            CommonUtils.log('i', "XG--->getBrandList,object is null");
					        	}
				        		
				        		if(!CommonUtils.isEmpty(imgUrl)){
				        			subDetail.imgUrl = imgUrl;
				        		}
				        		if(!CommonUtils.isEmpty(logoUrl)){
				        			subDetail.logoUrl = logoUrl;
				        		}
		            		}
		            	}
		            	
	            		// As in layout 1, activities are parsed only when "data" is present.
	            		JSONArray adJsonArray = json.optJSONArray("activities");
	            		if(adJsonArray != null){
	            			for(int i = 0, len1 = adJsonArray.length();  i < len1; ++i){
	            				AdItem detail = new AdItem();
	            				bh.value.getAdList().add(detail);
	            				
	            				JSONObject oItemInfo = adJsonArray.optJSONObject(i);
	            				detail.id = oItemInfo.optInt("id");
	            				detail.title = decodeUrl(oItemInfo.optString("title"));
	            				detail.iconUrl = oItemInfo.optString("imgUrl");
	            				
			            		detail.linkType = oItemInfo.optInt("linkType");
			            		detail.linkUrl = oItemInfo.optString("linkUrl");
			            		
			            		detail.width = oItemInfo.optInt("w");
			            		detail.height = oItemInfo.optInt("h");
	            			}
	            		}
	        		}
	            }
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}

	/**
	 * 获取最新更新的导航页商品
	 */
	public static TypedHolder<GoodsInfo> parseNavigatGoods(String response, long beginGetTime) {
		// A null reply gives an empty holder.
		TypedHolder<GoodsInfo> bh = new TypedHolder<GoodsInfo>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);		
			if(json != null){
	            bh.value = new GoodsInfo();
				JSONObject jsonChild = json.optJSONObject("result");

				//服务器公告
	            bh.value.serverNotice = decodeUrl(jsonChild.optString("bulletin"));
	            //判断是否显示h5页面
	            bh.value.hideHtml = jsonChild.optString("hideHtml");
				//判断是否显示有新物品
	            bh.value.isTodayNew = jsonChild.optInt("isnew") > 0;
	            //解析优惠券标题，内容
	            bh.value.spcTitle = decodeUrl(jsonChild.optString("coupon_title"));
	            bh.value.spcContent = decodeUrl(jsonChild.optString("coupon_content"));
	           
				if(jsonChild != null){
					
					//解析活动列表
					JSONArray adJsonArray = jsonChild.optJSONArray("activity_list");
					// A non-empty navigation tip becomes a tip-only entry at the head of the item
					// list, shifting every goods entry one place later.
					GoodsDetail navigatTip = new GoodsDetail();
					navigatTip.navigat_tip = jsonChild.optString("navigat_tip");
					if (!CommonUtils.isEmpty(navigatTip.navigat_tip)) {
						bh.value.getItemList().add(navigatTip);
					}
					bh.value.goodsSum = jsonChild.optString("goods_sum");
					if(adJsonArray != null){
	        			// Each activity is a banner. banner_type 2 also fills a search structure,
	        			// with its subhead and title URL-decoded.
	        			for(int i = 0, len = adJsonArray.length();  i < len; ++i){
	        				AdItem detail = new AdItem();
	        				bh.value.getAdList().add(detail);
	        				
	        				JSONObject oItemInfo = adJsonArray.optJSONObject(i);
	        				detail.id = oItemInfo.optInt("id");
	        				detail.title = decodeUrl(oItemInfo.optString("title"));
	        				detail.iconUrl = oItemInfo.optString("imgUrl");
	        				
		            		detail.linkType = oItemInfo.optInt("linkType");
		            		detail.linkUrl = oItemInfo.optString("linkUrl");
		            		
		            		detail.width = oItemInfo.optInt("w");
		            		detail.height = oItemInfo.optInt("h");

		            		detail.banner_type = oItemInfo.optInt("banner_type");
		            		if (detail.banner_type == 2) {
		            			detail.mSearchStruct = new SearchAdStruct();
			            		detail.mSearchStruct.search_number = oItemInfo.optString("num");
			            		detail.mSearchStruct.search_keyword = oItemInfo.optString("keyword");
			            		detail.mSearchStruct.search_title = decodeUrl(oItemInfo.optString("subhead"));
			            		detail.mSearchStruct.search_begin_price = oItemInfo.optString("begin_price");
			            		detail.mSearchStruct.search_end_price = oItemInfo.optString("end_price");
			            		detail.mSearchStruct.search_small_img = oItemInfo.optString("img");
			            		detail.mSearchStruct.search_big_img = oItemInfo.optString("img1");
			            		detail.mSearchStruct.search_img_size = oItemInfo.optInt("size");
			            		detail.mSearchStruct.search_pid = oItemInfo.optString("subway_pid");
			            		detail.mSearchStruct.search_id = oItemInfo.optInt("id");
			            		detail.mSearchStruct.search_source = oItemInfo.optInt("source");
			        			detail.mSearchStruct.search_child_title = decodeUrl(oItemInfo.optString("title"));
		            		}
	        			}
	        		}
					
		            JSONArray goodsJsonArray = jsonChild.optJSONArray("goods_list");
		            if(goodsJsonArray != null){
		            	int count = goodsJsonArray.length();
		            	// itemCount is sized to the goods count only when there is at least one
		            	// goods item. An empty list leaves it at its previous value.
		            	if (count > 0)	bh.value.itemCount = new int[count];

		            	for(int i = 0;  i < count; ++i) {
		            		JSONObject oGoodInfo = goodsJsonArray.optJSONObject(i);
		            		GoodsDetail detail = new GoodsDetail();
		            		bh.value.getItemList().add(detail);
		            		// type is the 1-based index in goods_list. pos is not set in this
		            		// parser.
		            		detail.type = i + 1;
		            		
		            		String sPid = oGoodInfo.optString("pid");
		        			if (!CommonUtils.isEmpty(sPid)) {
		        				detail.pid = Integer.parseInt(sPid);
		        			}
		        			detail.title = decodeUrl(oGoodInfo.optString("title"));
		        			detail.originalPrice = oGoodInfo.optString("original_price");
		        			detail.price = oGoodInfo.optString("price");
		        			detail.buyCount = decodeUrl(oGoodInfo.optString("buy_num"));
		        			// The item's "url" is not copied to webUrl here; only goods type 2
		        			// sets webUrl, from its "result" object.
		        			detail.jsStr = oGoodInfo.optString("html");
		        			detail.content = decodeUrl(oGoodInfo.optString("editer"));
		        			// "img" serves as the big image, the shop image and the ad image for
		        			// the same item.
		        			detail.bigImgUrl = oGoodInfo.optString("img");        		//大图
		        			detail.smallImgUrl = oGoodInfo.optString("small_img");          //小图
		        			if (CommonUtils.isEmpty(detail.smallImgUrl)) {
		        				detail.smallImgUrl = detail.bigImgUrl;
		        			}
		        			detail.cateId = oGoodInfo.optInt("pcat_id");                //商品分类id
		        			detail.sources = oGoodInfo.optInt("s"); 
		        			//添加商品来源
		        			detail.fromSource = oGoodInfo.optString("source"); 
		        			//添加纳入大团的物品
		        			detail.regiment = oGoodInfo.optInt("regiment"); 
		        			//添加商品的折扣
		        			detail.discount = decodeUrl(oGoodInfo.optString("discount"));
		        			//添加商品的邮费属性
		        			detail.isBaoyou = oGoodInfo.optInt("is_baoyou");
		        			detail.is_photograph = oGoodInfo.optInt("is_photograph");
		        			//添加商品的倒计时
		        			detail.countDownTime = oGoodInfo.optLong("active_last_time");
		        			detail.num = oGoodInfo.optInt("num");
		        			detail.adImage = oGoodInfo.optString("img"); 
		        			detail.source_id =  oGoodInfo.optString("source_id");
		        			detail.gtype = oGoodInfo.optInt("goods_type");
		        			detail.goodsTip = oGoodInfo.optString("goods_tip"); 
		        			
		        			if (detail.gtype > 0) {
		        				detail.shop_img = oGoodInfo.optString("img");
		        				detail.shop_show_type = oGoodInfo.optInt("shop_show_type");
		        				detail.shop_id = oGoodInfo.optInt("shop_id");
		        			}
		        			
		        			detail.shop_tip = decodeUrl(oGoodInfo.optString("shop_tip"));
		        			detail.is_vip = oGoodInfo.optInt("is_vip");
		        			detail.packet = decodeUrl(oGoodInfo.optString("tip"));
		        			detail.isSeckill = oGoodInfo.optInt("is_seckill");
		        			
		        			// The goods type chooses how the nested "result" is read: 2 reads a
		        			// web address, 3 a shop, 4 an ad, 5 a coupon, and 6 a coupon link.
		        			// Type 7 reads its search fields from the item itself.
		        			if (detail.gtype == 2) {
		        				JSONObject web = oGoodInfo.optJSONObject("result");
		        				if (web != null) {
		        					detail.webUrl = web.optString("url");
		        				}
		        			} else if (detail.gtype == 3) {
		        				JSONObject shop = oGoodInfo.optJSONObject("result");
		        				if (shop != null) {
		        					detail.h5Url = shop.optString("url");
		        					detail.shop_id = shop.optInt("shop_id");
		        					detail.shop_show_type = shop.optInt("shop_show_type");
		        					detail.shop_name_color = shop.optString("shop_color");
		        					detail.goodsSum = decodeUrl(shop.optString("goods_sum_v2"));
		        					detail.shop_logo_name = decodeUrl(shop.optString("special_v2"));
		        					
		        					JSONObject coupon = shop.optJSONObject("coupon_list");
		        					if (coupon != null) {
		        						detail.shopCouponPrice = coupon.optInt("condition_2");
		        						detail.shopCouponNum = coupon.optInt("quantity");
		        						detail.status = coupon.optInt("status");
		        					}
		        				}
		        			} else if (detail.gtype == 4) {
		        				JSONObject ad = oGoodInfo.optJSONObject("result");
		        				if (ad != null) {
		        					detail.adId = ad.optInt("id");
		        					detail.adTitle = decodeUrl(ad.optString("title"));
		        					detail.adUrl = ad.optString("imgUrl");
		        					
		        					detail.linkType = ad.optInt("linkType");
		        					// Only ads with linkType 1 carry a goods count.
		        					if (detail.linkType == 1) {
		        						detail.goodsSum = decodeUrl(ad.optString("goods_sum"));
		        					}
		        					detail.linkUrl = ad.optString("linkUrl");
		        					detail.h5Url = ad.optString("linkUrl");
		        					detail.isSeckill = ad.optInt("is_seckill");
		        				}
		        			} else if (detail.gtype == 5) {
		        				JSONObject coupon = oGoodInfo.optJSONObject("result");
		        				if (coupon != null) {
		        					detail.couponUrl = coupon.optString("coupon_url");
		        					detail.couponNum = coupon.optInt("num");
		        					detail.couponPrice = coupon.optInt("coupon_price");
		        					detail.couponUrlType = coupon.optInt("coupon_url_type");
		        				}
		        			} else if (detail.gtype == 6) {
		        				JSONObject couponLink = oGoodInfo.optJSONObject("result");
		        				if (couponLink != null) {
		        					detail.h5Url = couponLink.optString("url");
		        					detail.couponNum = couponLink.optInt("num");
		        					detail.couponPrice = couponLink.optInt("coupon_price");
		        				}
		        			}  else if (detail.gtype == 7) {
		        				detail.mSearchStruct = new SearchAdStruct();
			            		detail.mSearchStruct.search_number = oGoodInfo.optString("num");
			            		detail.mSearchStruct.search_keyword = oGoodInfo.optString("keyword");
			            		// Here the subhead is kept as received, while the child title is
			            		// URL-decoded.
			            		detail.mSearchStruct.search_title = oGoodInfo.optString("subhead");
			            		detail.mSearchStruct.search_begin_price = oGoodInfo.optString("begin_price");
			            		detail.mSearchStruct.search_end_price = oGoodInfo.optString("end_price");
			            		detail.mSearchStruct.search_small_img = oGoodInfo.optString("img");
			            		detail.mSearchStruct.search_big_img = oGoodInfo.optString("img1");
			            		detail.mSearchStruct.search_img_size = oGoodInfo.optInt("size");
			            		detail.mSearchStruct.search_pid = oGoodInfo.optString("subway_pid");
			            		detail.mSearchStruct.search_id = oGoodInfo.optInt("id");
			            		detail.mSearchStruct.search_source = oGoodInfo.optInt("source");
			        			detail.mSearchStruct.search_child_title = decodeUrl(oGoodInfo.optString("title"));
		            		}
		        			
		        			// optDouble gives NaN when "rate" is missing or not a number.
		        			detail.rate = oGoodInfo.optDouble("rate");
		            	}
		            }
				}
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
	
	/**
	 * Does not check status, so any reply with "result.shop_list" is read. The returned list is
	 * never null, and a failure keeps the shops added so far.
	 */
	public static List<ShopInfo> parseShopList(String response) {
		JSONObject data;
		JSONArray shopArray;
		List<ShopInfo> shops = new ArrayList<ShopInfo>();
		try {
			data = new JSONObject(response);
			JSONObject result = data.optJSONObject("result");
			// A missing "result" or "shop_list" throws NullPointerException, which the Throwable
			// catch absorbs, giving an empty list.
			shopArray = result.optJSONArray("shop_list");
			for(int i = 0; i < shopArray.length(); i++){
				ShopInfo shop = new ShopInfo();
				JSONObject temp = shopArray.optJSONObject(i);
				// Non-object entries are skipped. A shop is added only when it has a "result"
				// goods array, so shops without goods never appear.
				if(temp != null){
					shop.status = temp.optInt("status");
					shop.img = temp.optString("shop_img");
					shop.shopId = temp.optString("shop_id");
					shop.shopTip = ApiParser.decodeUrl(temp.optString("shop_tip"));
					JSONArray goodsArray = temp.optJSONArray("result");
					if(goodsArray != null){
						shop.goods = new ArrayList<ShopInfo.GoodsEntity>();
						CommonUtils.log('i', "XG--->onBindViewHolder,goodsArray = " + goodsArray.toString());
						for(int index = 0; index < goodsArray.length(); index++){
							JSONObject object = goodsArray.optJSONObject(index);
							ShopInfo.GoodsEntity goodsDetail = new ShopInfo.GoodsEntity();
							// A non-object goods entry gives null, and logging it throws, which
							// ends parsing at that point.
							CommonUtils.log('i', "XG--->onBindViewHolder,url = " + object.toString());
							goodsDetail.pid = object.optString("pid");
							goodsDetail.source_id = object.optString("source_id");
							goodsDetail.shop_id = object.optString("shop_id");
							goodsDetail.url = object.optString("url");
							goodsDetail.title = ApiParser.decodeUrl(object.optString("title"));
							goodsDetail.img = object.optString("img");
							goodsDetail.is_vip = object.optInt("is_vip");
							goodsDetail.is_photograph = object.optInt("is_photograph");
							goodsDetail.goods_type = object.optInt("goods_type");
							goodsDetail.buy_num = ApiParser.decodeUrl(object.optString("buy_num"));
							goodsDetail.price = object.optString("price");
							goodsDetail.original_price = object.optString("original_price");
							goodsDetail.fullCutTag = object.optString("label");
							goodsDetail.fullCutTag2 = object.optString("label2");
							goodsDetail.couponPrice = object.optString("coupon_price");
							// The duplicate test relies on ShopInfo.GoodsEntity.equals, so whether
							// repeated goods are dropped depends on that class.
							if(!shop.goods.contains(goodsDetail))shop.goods.add(goodsDetail);
						}
						shops.add(shop);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Throwable e){
			
		}
		return shops;
	}
	
	/**
	 * 获取最新更新的商品信息
	 */
	public static TypedHolder<GoodsInfo> parseTodayGoods(String response, long beginGetTime) {
		// A null reply gives an empty holder. Goods come grouped by category in "data", and each
		// category's items carry type = category index + 1 and pos = index within the category +
		// 1.
		TypedHolder<GoodsInfo> bh = new TypedHolder<GoodsInfo>();
		if (response == null) {
			return bh;
		}

		try {

			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new GoodsInfo();
	            //公告
	            bh.value.serverNotice = decodeUrl(json.optString("bulletin")); 
	            //h5页面
	            bh.value.hideHtml = json.optString("hideHtml"); 
	            //新消息
	            bh.value.isTodayNew = json.optInt("isnew") > 0;
	            //优惠券
	            bh.value.spcTitle = decodeUrl(json.optString("coupon_title"));
	            bh.value.spcContent = decodeUrl(json.optString("coupon_content"));

	            JSONArray data = json.optJSONArray("data");
	            if(data != null){
	            	int category_count = data.length();
  					if (category_count > 0) {
  						// One count slot per category. A slot stays 0 for a category without
  						// "msg".
  						bh.value.itemCount = new int[category_count];
  					}
  					// otherDetail holds the most recently added goods item across all categories,
  					// including across category boundaries.
  					GoodsDetail otherDetail = null;
  					int loopLen = data.length();
	            	for(int i = 0;  i < loopLen; ++i){
	            		JSONObject oDataInfo = data.optJSONObject(i);  //获取分类
	            		JSONArray msg =  oDataInfo.optJSONArray("msg");
	            		if(msg == null){
	 			        	CommonUtils.log('i', "XG--->today data is null,jump"); 
	            			
	            			// A category with no "msg" removes the last goods item added so far.
	            			// With categories [A with 3 goods, B with none], the list loses A's
	            			// third item while itemCount[0] still says 3. For a first category
	            			// with no "msg", the removal of null changes nothing.
	            			bh.value.getItemList().remove(otherDetail);  //移除上一条商品
	            		} else {
	            			int count = msg.length();
	            			// itemCount[i] records how many items this category sent, before any
	            			// later removal.
	            			bh.value.itemCount[i] = count;

	            			for(int j = 0;  j < count; ++j){
	            				JSONObject oGoodInfo = msg.optJSONObject(j); //获取商品
	            				otherDetail = new GoodsDetail();
	            				bh.value.getItemList().add(otherDetail);
	            				otherDetail.pos =  j + 1;
	            				otherDetail.type = i + 1;
					
	            				// The pid is parsed without an empty check, so a missing pid ends
	            				// parsing with this item already added.
	            				otherDetail.pid = Integer.parseInt(oGoodInfo.optString("pid")); 
	            				otherDetail.title = decodeUrl(oGoodInfo.optString("title")); //标题
	            				otherDetail.originalPrice = oGoodInfo.optString("original_price"); //原价
	            				otherDetail.price = oGoodInfo.optString("price");     //现价
	            				otherDetail.buyCount = decodeUrl(oGoodInfo.optString("buy_num")); //购买人数
	            				otherDetail.webUrl = oGoodInfo.optString("url");         //地址
	            				otherDetail.jsStr = oGoodInfo.optString("html");
	            				otherDetail.content = decodeUrl(oGoodInfo.optString("editer"));  //编辑文字
	            				String bigImgUrl = oGoodInfo.optString("img");         //图片
	            				otherDetail.bigImgUrl = oGoodInfo.optString("big_img"); //大图
	            				if (CommonUtils.isEmpty(otherDetail.bigImgUrl)) {
	            					otherDetail.bigImgUrl = bigImgUrl;
	            				}
	            				otherDetail.smallImgUrl = oGoodInfo.optString("small_img");  //小图
	            				if (CommonUtils.isEmpty(otherDetail.smallImgUrl)) {
	            					otherDetail.smallImgUrl = otherDetail.bigImgUrl;
	            				}
	            				otherDetail.cateId = oGoodInfo.optInt("pcat_id");  //分类id
	            				otherDetail.sources = oGoodInfo.optInt("s");
	            				//添加商品来源
	            				otherDetail.fromSource = oGoodInfo.optString("source"); 
	            				//添加纳入大团的物品
	            				otherDetail.regiment = oGoodInfo.optInt("regiment");
	            				//添加商品的折扣
	            				otherDetail.discount = decodeUrl(oGoodInfo.optString("discount"));
	            				//添加商品的邮费属性
	            				otherDetail.isBaoyou = oGoodInfo.optInt("is_baoyou");
	        					otherDetail.is_photograph = oGoodInfo.optInt("is_photograph");
	            				//添加商品的倒计时
	            				otherDetail.countDownTime = oGoodInfo.optLong("active_last_time");
	        					otherDetail.num = oGoodInfo.optInt("num");
	        					otherDetail.adImage = oGoodInfo.optString("img");
	        					otherDetail.source_id = oGoodInfo.optString("source_id");
	        					//添加商品类型
	        					otherDetail.gtype =  oGoodInfo.optInt("gtype");
	        					
	        					if (otherDetail.gtype > 0) {
	        						otherDetail.shop_img = oGoodInfo.optString("img");
	        						otherDetail.shop_show_type = oGoodInfo.optInt("shop_show_type");
	        						otherDetail.shop_id = oGoodInfo.optInt("shop_id");
	        					}
	        					
	        					otherDetail.shop_tip = decodeUrl(oGoodInfo.optString("shop_tip"));
	        					otherDetail.is_vip = oGoodInfo.optInt("is_vip");
	        					otherDetail.packet = decodeUrl(oGoodInfo.optString("tip"));
	        					otherDetail.isSeckill = oGoodInfo.optInt("is_seckill");
	        					
	            				if(otherDetail.gtype == 1){
	            					// getString throws when "url" is missing, ending parsing at
	            					// this item.
	            					otherDetail.h5Url = oGoodInfo.getString("url");
	            				}else if(otherDetail.gtype == 3){
		        					// For gtype 3 the ad fields come from the item itself rather
		        					// than a nested "result".
		        					otherDetail.adId = oGoodInfo.optInt("id");//活动内容
		        					otherDetail.adTitle = decodeUrl(oGoodInfo.optString("title"));
		        					otherDetail.adUrl = oGoodInfo.optString("imgUrl");
		        				}
	            				
	            				// Any item with a "brand" object is marked as a brand and gets the
	            				// brand_ fields.
	            				JSONObject brand = oGoodInfo.optJSONObject("brand");
	            				if (brand != null) {
	            					otherDetail.is_brand = true;
	            					String sPid = brand.optString("id");
						        	if(!CommonUtils.isEmpty(sPid)){
						        		otherDetail.brand_pid = Integer.valueOf(sPid);
						        	}
						        	otherDetail.brand_price = brand.optString("price");
						        	otherDetail.brand_content = decodeUrl(brand.optString("desc"));
						        	otherDetail.brand_discount = decodeUrl(brand.optString("discount"));
						        	otherDetail.brand_countDownTime = brand.optLong("last_time");
						        	otherDetail.brand_titleName = decodeUrl(brand.optString("title"));
						        	String imgUrl = brand.optString("img");
						        	String logoUrl = brand.optString("logo");
						        	otherDetail.brand_isShow = brand.optInt("is_show");
						        	if(!CommonUtils.isEmpty(imgUrl)){
						        		otherDetail.brand_imgUrl = imgUrl;
						        	}
						        	if(!CommonUtils.isEmpty(logoUrl)){
						        		otherDetail.brand_logoUrl = logoUrl;
						        	}
	            					CommonUtils.log('i', "XG--->item list,item is brand,id=" + otherDetail.brand_pid);
	            				}
	            				
	            				//判定是否开启优惠
	            				int shareVisible = oGoodInfo.optInt("share_visible");
	            				int couponType = oGoodInfo.optInt("coupon_type");
	            				// A coupon is attached only when share_visible is positive and
	            				// coupon_type is nonzero. Type 1 keeps the goods pid, type 2 sets
	            				// the coupon's pid to 0, and other nonzero types leave the coupon
	            				// type at its default.
	            				if (shareVisible > 0 && couponType != 0) {
	            					otherDetail.stype = 1;
	            					otherDetail.msq = new MsqDetail();
		    						otherDetail.msq.pid = otherDetail.pid;
		    						
		    						if (couponType == 0) {
		    							otherDetail.msq.type = 0;
									} else if (couponType == 1) {
										otherDetail.msq.type = 1;
									} else if (couponType == 2) {
										otherDetail.msq.type = 2;
										otherDetail.msq.pid = 0;
									}
		        					// The coupon time arrives in seconds and is kept in
		        					// milliseconds: 1500000000 becomes 1500000000000.
		        					otherDetail.msq.expDate = oGoodInfo.optLong("coupon_time") * 1000; 
	            				}
	
		            			//添加商品的排序
		            			otherDetail.rate = (float)oGoodInfo.optDouble("rate");
	            			}
	            		}
	            	}
	            }
	            
        		// Activities come from the reply's top level and are read even when "data" is
        		// missing.
        		JSONArray adJsonArray = json.optJSONArray("activities");
        		//解析活动内容
        		if(adJsonArray != null){
        			for(int i = 0, len = adJsonArray.length();  i < len; ++i){
        				AdItem detail = new AdItem();
        				bh.value.getAdList().add(detail);
        				
        				JSONObject oItemInfo = adJsonArray.optJSONObject(i);
        				detail.id = oItemInfo.optInt("id");
        				detail.title = decodeUrl(oItemInfo.optString("title"));
        				detail.iconUrl = oItemInfo.optString("imgUrl");
        				
	            		detail.linkType = oItemInfo.optInt("linkType");
	            		detail.linkUrl = oItemInfo.optString("linkUrl");
	            		
	            		detail.width = oItemInfo.optInt("w");
	            		detail.height = oItemInfo.optInt("h");
        			}
        		}
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
	
	public static JSONObject buildShareStatRequest(String num, String id) {
		// The auth string is computed over "init". The version comes from CommonUtils.getVersion
		// at build time, and failures in the puts are swallowed.
		JSONObject json = buildRequestJson("stat/init");
		try {
			json.put("action", "share");
			json.put("appid", num);
			json.put("id", id);
			json.put("v", CommonUtils.getVersion(AppNetworkManager.appContext));
		} catch (Exception e) {
		}
		
		return json;
	}
	
	/**
	 * 活动页面
	 */
	public static TypedHolder<GoodsInfo> parseActiveList(String response) {
		// A null reply gives an empty holder. Each category in "data.msg" adds a logo header row,
		// then its "child" goods packed two per row.
		TypedHolder<GoodsInfo> bh = new TypedHolder<GoodsInfo>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
	            bh.value = new GoodsInfo();
	            //判断是否显示h5页面
	            bh.value.hideHtml = json.optString("hideHtml"); 
	            bh.value.adType = json.optInt("type"); 
	            
	            CommonUtils.log('i', "XG--->Decode_GetActiveList,adType=" + bh.value.adType);

	            JSONObject jsonMsg = json.optJSONObject("data");
				if(jsonMsg != null){
					JSONArray msg = jsonMsg.optJSONArray("msg");
					if(msg != null){
						for(int i = 0, loopLen = msg.length();  i < loopLen; ++i){
	            		JSONObject oDataInfo = msg.optJSONObject(i);  //获取分类
	            		AdGoodsInfo goodsInfo = new AdGoodsInfo();
	            		bh.value.getAdInfoList().add(goodsInfo);
	            		
	            		//获取logo和颜色
	            		goodsInfo.isLogo = true;
	            		String logo = oDataInfo.optString("logo");
	            		String color = oDataInfo.optString("color");
	            		if (!CommonUtils.isEmpty(logo)) {
	            			goodsInfo.adLogo = logo;
	            		}
	            		if (!CommonUtils.isEmpty(color)) {
	            			goodsInfo.color = color;
	            		}
	            		
	            		// A missing or non-numeric category id throws and ends parsing.
	            		goodsInfo.id = Integer.parseInt(oDataInfo.optString("id"));
	            		
	            		String imgUrl = oDataInfo.optString("imgUrl");
	            		if (!CommonUtils.isEmpty(imgUrl)) {
	            			// Banner URLs are collected only when non-empty, so their positions
	            			// need not match the category positions.
	            			bh.value.getAdModelUrls().add(imgUrl);
	            		}
	            		
	            		JSONArray activeJsonArray = oDataInfo.optJSONArray("child");
	            		// A category without "child" throws here.
	            		for(int j = 0, count = activeJsonArray.length(); j < count; ++j){
	            			JSONObject actiiveInfo = activeJsonArray.optJSONObject(j);
	            			
	            			//每两个商品一行
	            			if (j % 2 == 0) {
	            				goodsInfo = new AdGoodsInfo();
	                    		bh.value.getAdInfoList().add(goodsInfo);
	                    		goodsInfo.goodsItemCount ++;
	            			}
	            			GoodsDetail detail = new GoodsDetail();
		            		goodsInfo.getAdGoodsList().add(detail);
		            		
		            		if (!CommonUtils.isEmpty(color)) {
		            			goodsInfo.color = color;
		            		}
		            		
		            		// The pid is parsed without an empty check, so a missing pid ends
		            		// parsing.
		            		detail.pid = Integer.parseInt(actiiveInfo.optString("pid")); 
		            		detail.title = decodeUrl(actiiveInfo.optString("title"));         //标题
		            		detail.originalPrice = actiiveInfo.optString("original_price");         //原价
		            		detail.price = actiiveInfo.optString("price");     //现价
		            		detail.buyCount = decodeUrl(actiiveInfo.optString("buy_num"));         //购买人数
		            		detail.webUrl = actiiveInfo.optString("url");         //地址
		            		String bigImgUrl = actiiveInfo.optString("img");         //图片
		            		detail.bigImgUrl = actiiveInfo.optString("big_img");         //图片
		            		if (CommonUtils.isEmpty(detail.bigImgUrl)) {
		            			detail.bigImgUrl = bigImgUrl;
		            		}
		            		detail.smallImgUrl = actiiveInfo.optString("small_img");         //图片
		            		if (CommonUtils.isEmpty(detail.smallImgUrl)) {
		            			detail.smallImgUrl = detail.bigImgUrl;
		            		}
		            		detail.is_photograph = actiiveInfo.optInt("is_photograph");
		            		//添加商品的倒计时
		            		detail.countDownTime = actiiveInfo.optLong("active_last_time");
		            		//添加商品来源
		            		detail.fromSource = actiiveInfo.optString("source");
		            		//添加商品的折扣
		            		detail.discount = decodeUrl(actiiveInfo.optString("discount"));
		            		//添加商品的邮费属性
		            		detail.isBaoyou = actiiveInfo.optInt("is_baoyou");
		            		detail.source_id = actiiveInfo.optString("source_id");
		            		detail.is_vip = actiiveInfo.optInt("is_vip");
	            		}
			            	
	            	}
				}
	            }
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
	
	/**
	 * Does not check status or code, so the holder's code stays at its default. Apps come from the
	 * "cq" array in order.
	 */
	public static TypedHolder<AppInfo> parseAppList(String response) {
		TypedHolder<AppInfo> bh = new TypedHolder<AppInfo>();
		if (response == null) {
			return bh;
		}

		try {
			// A top-level value that is not an object throws ClassCastException, leaving the value
			// null.
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			if (json != null) {
	            bh.value = new AppInfo();
	            
	            JSONArray appsArray = json.optJSONArray("cq");
	            if (appsArray != null) {
					for (int i = 0, loopLen = appsArray.length(); i < loopLen; ++i) {
	            		// A non-object entry gives null here. The next read throws, and the app
	            		// list keeps the entries added before it.
	            		JSONObject oItemInfo = appsArray.optJSONObject(i);
			        	AppDetail app = new AppDetail();
			        	bh.value.getAppList().add(app);
			        	
			        	app.id =  oItemInfo.optLong("id");
			        	app.versionCode = oItemInfo.optInt("version");
			        	app.pkg = oItemInfo.optString("pkg");
			        	app.desc = decodeUrl(oItemInfo.optString("desc"));
			        	app.iconUrl = oItemInfo.optString("img");
			        	app.name = decodeUrl(oItemInfo.optString("name"));
			        	app.apkUrl = oItemInfo.optString("url");
			        	app.appSize = oItemInfo.optString("pkgSize");
					}
				}
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
	
	/**
	 * 秒券前的礼券检测
	 */
	public static TypedHolder<MsqDetail> parseMsqCoupon(String response) {
		// Does not check status. The value is created only when coupon_type is nonzero, so a null
		// value means no coupon.
		TypedHolder<MsqDetail> bh = new TypedHolder<MsqDetail>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
			if (json != null) {
	            int couponType = json.optInt("coupon_type");
	            if (couponType != 0) {
	            	bh.value = new MsqDetail();
	            	bh.value.pid = json.optInt("pid");
	            	// Type 1 keeps the reply's pid, and type 2 sets pid to 0. Other nonzero types
	            	// leave the type at its default.
	            	if (couponType == 0) {
	            		bh.value.type = 0;
					} else if (couponType == 1) {
						bh.value.type = 1;
					} else if (couponType == 2) {
						bh.value.type = 2;
						bh.value.pid = 0;
					}
	            	// The seconds value from the reply becomes milliseconds.
	            	bh.value.expDate = json.optLong("coupon_time") * 1000; 
	            }
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
	
	/**
	 * 曝光接口构建
	 */
	public static JSONObject buildExposureRequest(ExpInfo expInfo) {
		// The auth string is computed over "expAmoIns". Exposure records are grouped by their date
		// text in first-seen order, and each date becomes one entry of the "exposure" array.
		JSONObject json = buildRequestJson("common/expAmoIns");
		try {
			String today = SettingsStore.settings.firstDate;
			ArrayList<ExpDetail> datas = expInfo.getExpList();
			ArrayList<ArrayList<ExpDetail>> dates = new ArrayList<ArrayList<ExpDetail>>();
			boolean isFind = false;
			//按日期分组
			for (ExpDetail it : datas) {
				isFind = false;
				for (ArrayList<ExpDetail> items : dates) {
					if (it.date.equals(items.get(0).date)) {
						items.add(it);
						isFind = true;
						break;
					}
				}
				
				if (isFind) continue;
				
				ArrayList<ExpDetail> timeGroup = new ArrayList<ExpDetail>();
				timeGroup.add(it);
				dates.add(timeGroup);
			}

			JSONArray array = new JSONArray();
			StringBuilder indexBuilder = new StringBuilder();
			StringBuilder pidBuilder = new StringBuilder();
			for (ArrayList<ExpDetail> it : dates) {
				// Both builders are reused across dates and emptied at the start of each group.
				indexBuilder.delete(0, indexBuilder.length());
				pidBuilder.delete(0, pidBuilder.length());
				
				for (ExpDetail item : it) {
					StringBuilder tmbBuilder = null;
					// Type 0 ids go to "index", and every other type goes to "pid", each as
					// comma-separated text. [(d1,0,5),(d2,1,7),(d1,1,9)] gives d1 with index "5"
					// and pid "9", and d2 with index "" and pid "7".
					if (item.type == 0) {
						tmbBuilder = indexBuilder;
					} else {
						tmbBuilder = pidBuilder;
					}
					
					if (tmbBuilder.length() > 0) tmbBuilder.append(",");
					tmbBuilder.append(item.lpId);
				}
				
				String date = it.get(0).date;
				JSONObject dateItem = new JSONObject();
				dateItem.put("index", indexBuilder.toString());
				// isNew is 1 only for the first-run date held in SettingsStore.
				dateItem.put("isNew", date.equals(today) ? 1 : 0);
				dateItem.put("pid", pidBuilder.toString());
				dateItem.put("time", date);
				array.put(dateItem);
			}
			
			json.put("exposure", array);
		} catch (Exception e) {
		}
		
		return json;
	}
	
	/**
	 * 推送详情
	 */
	public static TypedHolder<PushDetail> parsePushDetail(String response) {
		// A null reply gives an empty holder. The value is created only when the accepted reply
		// has a non-empty title, so a null value means there is nothing to show.
		TypedHolder<PushDetail> bh = new TypedHolder<PushDetail>();
		if (response == null) {
			return bh;
		}

		try {
			JSONObject json = parseResponse(response, bh);
			if(json != null){
				String title = json.optString("title");
				
				if (!CommonUtils.isEmpty(title)) {
					bh.value = new PushDetail();
					bh.value.sPushTitle = title;
					bh.value.sPushContent = json.optString("content");
					// The voice, vibration and clear flags are true only when their int is greater
					// than 0.
					bh.value.sIsound = json.optInt("voice") > 0;
					bh.value.sIsVibrate = json.optInt("vibration") > 0;
					bh.value.sIsCanClear = json.optInt("clear") > 0;
					bh.value.sPushId = json.optInt("pushId");
					// The push time is stored as the raw long from the server, with no unit
					// conversion.
					bh.value.sPushTime = json.optLong("pushTime");
				}
			}
		} catch (Throwable t) {
		}
		
		return bh;
	}
}
