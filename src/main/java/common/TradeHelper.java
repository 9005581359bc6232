/*
 * Static helpers that open Taobao trade pages through the Alibaba Baichuan SDK and wrap its login
 * session. Each opener builds show params with backUrl and client type "taobao" and gets taoke
 * tracking params from buildTaokeParams or defaultTaokeParams. It then hands both to
 * AlibcTrade.openByUrl or openByBizCode, with a callback that logs or records paid orders. Every
 * opener except the detail variants checks the network first. Both param builders read the
 * "pid_baichuan" preference and, when it is non-empty, overwrite the shared static defaultPid with
 * it. The remaining methods query or change the Baichuan login, decide whether auth is needed, and
 * post a third-party login request whose response goes to LoginHandler.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.core.model.User;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.xg.jx9k9.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginHandler;
import manage.AppNetworkManager;
import manage.NineApplication;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;
import ui.util.UserSession;
import util.log.Logger;

public class TradeHelper {
	
	/**
	 * Passed as the source value inside groupLogin's login parameters.
	 */
	private static String loginSource = "8";
	
	/**
	 * Shared and mutable: both param builders overwrite it when the stored pid_baichuan preference
	 * is non-empty, and it is the fallback when no pid is given.
	 */
	public static String defaultPid = "YOUR_TAOKE_PID";
	/**
	 * Scheme URL set as the back URL on every show-params object built in this class.
	 */
	public static String backUrl = "xgjx9ope://";
	
	public static AlibcTaokeParams defaultTaokeParams() {
		// Unlike buildTaokeParams, this always sets pid, adzoneid and the taokeAppkey extra, even
		// when parseAdzoneId returns null for the pid.
		String tag = "pid_baichuan";
		String pid = ConfigPrefs.getString(NineApplication.appContext, tag, null);
		if(!CommonUtils.isEmpty(pid)){
			defaultPid = pid;
		}
		// The constructor gets empty strings; the fields are then filled in directly.
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		taokeParams.adzoneid = TradeHelper.parseAdzoneId(defaultPid);
		taokeParams.pid = defaultPid;
		Map<String, String> deviceParams = new HashMap<String, String>();
		deviceParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
		taokeParams.extraParams = deviceParams;
		return taokeParams;
	}
	
	/**
	 * 构建淘客打点参数
	 * @param newPid           指定的pid, 为空时使用默认pid
	 * @param flag             是否进行淘客打点
	 * @param appkey           不为空时作为sellerId传入
	 * @return
	 */
	public static AlibcTaokeParams buildTaokeParams(String newPid, boolean flag, String appkey){
		// pid is always set, but adzoneid and extraParams are filled only when flag is true and
		// the chosen pid yields an adzone id; otherwise they keep the constructor's defaults. For
		// example, newPid "mm_1_2_3" with flag true gives adzoneid "3", while "mm_1_2_0" sets only
		// pid.
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		Map<String, String> deviceParams = new HashMap<String, String>();
		String tag = "pid_baichuan";
		// Refreshes the shared defaultPid from preferences before any choice is made, so a stored
		// value takes precedence over the built-in one.
		String pid = ConfigPrefs.getString(NineApplication.appContext, tag, null);
		if(!CommonUtils.isEmpty(pid)){
			defaultPid = pid;
		}		
		//传入的pid优先, 为空时使用默认pid
		if(CommonUtils.isEmpty(newPid)){
			//如果使用默认的参数配置打点，需要判断默认配置的广告位id参数是否有效，如果无效则不打点
			taokeParams.pid = defaultPid;
			String adzoneid = TradeHelper.parseAdzoneId(defaultPid);
			if(!CommonUtils.isEmpty(adzoneid)){
				if(flag){
					taokeParams.adzoneid = TradeHelper.parseAdzoneId(defaultPid);
					deviceParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
					//实现指定淘宝客打点功能
					if(!CommonUtils.isEmpty(appkey)){
						// appkey is sent as the sellerId extra only in this tracked case.
						deviceParams.put("sellerId", appkey);
					}
					taokeParams.extraParams = deviceParams;
				}
			}
		} else {
			//直接使用传入的pid参数
			taokeParams.pid = newPid;
			String adzoneid = TradeHelper.parseAdzoneId(newPid);
			if(!CommonUtils.isEmpty(adzoneid)){
				if(flag){
					taokeParams.adzoneid = TradeHelper.parseAdzoneId(newPid);
					deviceParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
					//实现指定淘宝客打点功能
					if(!CommonUtils.isEmpty(appkey)){
						deviceParams.put("sellerId", appkey);
					}
					taokeParams.extraParams = deviceParams;
				}
			}
		}
		// Logs the adzone id of defaultPid, even when newPid was the one used.
		CommonUtils.log('i', "xg-->广告位id===" + TradeHelper.parseAdzoneId(defaultPid));
		return taokeParams;
	}
	
	/**
	 * 从淘客pid中解析出广告位id(adzoneId)
	 * @param pid : mm_xxx_xxx_xxx
	 * @return 拆分出来的最后一段不为"0"时返回该段, 否则返回null
	 */
	public static String parseAdzoneId(String pid){
		// Needs exactly four underscore-separated parts and a last part other than "0": "mm_1_2_3"
		// gives "3", while "mm_1_2_0" and "mm_1_2" give null. A null pid throws
		// NullPointerException here.
		String str[] = pid.split("_");
		if(str.length == 4 && !str[str.length - 1].equals("0")){
			return str[str.length - 1];
		} else {
			return null;
		}
	}

	/**
	 * Shared by the biz-code openers; on success it forwards the paid order ids to
	 * StatisticsUtil.recordOrder, and on failure it only logs.
	 */
	public static AlibcTradeCallback tradeCallback = new AlibcTradeCallback() {

		@Override
		public void onTradeSuccess(AlibcTradeResult result) {
			// 交易订单状态

			AlibcResultType type = result.resultType;
			// With no pay result there are no paid orders to record, so only the result type is
			// logged.
			if(result.payResult == null){
				CommonUtils.log('e', "BaiChuanSdk -- onTradeSuccess  type :" + type);
				return;
			}
			//获得淘宝己经支付成功的信
			List<String> paySucOrderIdList= result.payResult.paySuccessOrders;
			CommonUtils.log('e', "BaiChuanSdk -- onTradeSuccess  type :" + type);

			// The list's toString form, such as [123, 456], is parsed back into a JSON array for
			// recordOrder.
			JSONArray jsonArray = JSON.parseArray(paySucOrderIdList.toString());

			CommonUtils.log('e', "BaiChuanSdk -- onTradeSuccess  objects :" + jsonArray.toString());

			StatisticsUtil.recordOrder(jsonArray);
			Log.i("showTBDetai", "BaiChuanSdk -- onTradeSuccess  code :");
		}

		@Override
		public void onFailure(int code, String msg) {
			Log.i("showTBDetai", "BaiChuanSdk -- onFailure  code :" + code + "msg :" + msg);
		}
	};


	/**
	 * 使用openByUrl方式打开页面
	 *
	 * @param url 要打开的url
	 */
	public static void openWebTrade(Context context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String newPid, boolean flag) {
		// With no network (state 0) it shows a toast and opens nothing; the -116 suffix marks this
		// method, and each opener uses its own suffix.
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-116");
			return;
		}
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(backUrl);
		// If the native client cannot be opened, the page is opened as H5 instead.
		alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
		//如果使用淘客打点功能
		AlibcTaokeParams taokeParams = buildTaokeParams(newPid, flag, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		// context is cast to Activity, so passing any other Context throws ClassCastException; the
		// page is shown in the caller's WebView with the caller's clients.
		AlibcTrade.openByUrl((Activity) context, "", url, webView, webViewClient, webChromeClient, alibcShowParams, taokeParams, deviceParams, new AlibcTradeCallback() {

			@Override
			public void onTradeSuccess(AlibcTradeResult tradeResult) {
				//交易成功回调
				AlibcLogger.i("MainActivity", "request success");
			}

			@Override
			public void onFailure(int code, String msg) {
				//交易失败回调
				AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
			}
		});
	}

	/**
	 * 使用openByUrl方式打开验证页面
	 *
	 * @param url 要打开的url
	 */
	public static void openAuthUrl(Context context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String newPid, boolean flag) {
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-117");
			return;
		}
		Logger.log("auth url:%s", url);
		// The URL is logged before this check; only non-empty URLs starting with "http", which
		// includes https, are opened.
		if(TextUtils.isEmpty(url) || !url.startsWith("http")){
			return;
		}
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(backUrl);
		alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
		
		AlibcTaokeParams taokeParams = buildTaokeParams(newPid, flag, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcTrade.openByUrl((Activity) context, "", url, webView, webViewClient, webChromeClient, alibcShowParams, taokeParams, deviceParams, new AlibcTradeCallback() {

			@Override
			public void onTradeSuccess(AlibcTradeResult tradeResult) {
				//交易成功回调
				AlibcLogger.i("MainActivity", "request success");
			}

			@Override
			public void onFailure(int code, String msg) {
				//交易失败回调
				AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
			}
		});
	}


	/**
	 * 使用openByUrl方式打开页面
	 *
	 * @param url 要打开的url
	 */
	public static void openByUrlWithType(Context context, final String url, OpenType openType, String newPid, Boolean flag, String appKey) {
		// Uses if/else instead of an early return; with no network it only shows the toast.
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-118");
		} else {
			AlibcShowParams alibcShowParams = new AlibcShowParams();
			alibcShowParams.setOpenType(openType);
			alibcShowParams.setClientType("taobao");
			alibcShowParams.setBackUrl(backUrl);
			alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
			// Unlike openWebTrade, the caller's appKey is passed on, so it can become the sellerId
			// extra.
			AlibcTaokeParams taokeParams = buildTaokeParams(newPid, flag, appKey);
			Map<String, String> deviceParams = new HashMap<String, String>();
			// Passes a null WebView with fresh default clients, and the caller chooses the open
			// type.
			AlibcTrade.openByUrl((Activity) context, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, deviceParams, new AlibcTradeCallback() {

				@Override
				public void onTradeSuccess(AlibcTradeResult tradeResult) {
					//交易成功回调
					AlibcLogger.i("MainActivity", "request success");
				}

				@Override
				public void onFailure(int code, String msg) {
					//交易失败回调
					AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
				}
			});
		}
	}

	public static void openDefaultUrl(Context context, final String url){
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-119");
			return;
		}
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(backUrl);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // Uses defaultTaokeParams, so the taoke fields are set without buildTaokeParams' flag and
        // adzone checks.
        AlibcTaokeParams taokeParams = defaultTaokeParams();
		Map<String, String> deviceParams = new HashMap<String, String>();
        AlibcTrade.openByUrl((Activity)context, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, taokeParams, deviceParams, new AlibcTradeCallback() {

            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                //交易成功回调
                AlibcLogger.i("MainActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                //交易失败回调
                AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }

	public static void openCart(Context context, String newPid) {
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-121");
			return;
		}
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		// Forces the native open type and sets no native-failure mode, unlike the URL openers.
		alibcShowParams.setOpenType(OpenType.Native);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(backUrl);
		// Tracking is always requested for the cart (flag true).
		AlibcTaokeParams taokeParams = buildTaokeParams(newPid, true, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
		AlibcTrade.openByBizCode((Activity)context, myCartsPage, null, new WebViewClient(), new WebChromeClient(), "cart", alibcShowParams, taokeParams, deviceParams, tradeCallback);
	}

	public static void openWithParams(Context context, int code, OpenType openType) {
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-123");
			return;
		}
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(openType);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(backUrl);
		// Orders use the default taoke params; the caller's code goes unchanged to
		// AlibcMyOrdersPage, and the caller picks the open type.
		AlibcTaokeParams taokeParams = defaultTaokeParams();
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcMyOrdersPage ordersPage = new AlibcMyOrdersPage(code, true);
		AlibcTrade.openByBizCode((Activity)context, ordersPage, null, new WebViewClient(), new WebChromeClient(), "orders", alibcShowParams, taokeParams, deviceParams, tradeCallback);
	}

	public static void openShop(Context context, String pid, String shopId, String appKey) {
		if (CommonUtils.getNetworkState(context) == 0) {
			CommonUtils.showToast(context, context.getString(R.string.net_error) + "-124");
			return;
		}
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(backUrl);
		// appKey becomes the sellerId extra when pid, or the default pid if pid is empty, yields
		// an adzone id.
		AlibcTaokeParams taokeParams = TradeHelper.buildTaokeParams(pid, true, appKey);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcShopPage myCartsPage = new AlibcShopPage(shopId);
		AlibcTrade.openByBizCode((Activity)context, myCartsPage, null, new WebViewClient(), new WebChromeClient(), "shop", alibcShowParams, taokeParams, deviceParams, tradeCallback);
	}

	public static void openDetail(final String id, final Activity context, String pid) {
		// The detail openers make no network check before calling the SDK, unlike the other
		// openers.
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(TradeHelper.backUrl);
		AlibcTaokeParams taokeParams = TradeHelper.buildTaokeParams(pid, true, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcDetailPage detailPage=new AlibcDetailPage(id);
		AlibcTrade.openByBizCode(context, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail", alibcShowParams, taokeParams, deviceParams, TradeHelper.tradeCallback);
	}

	public static void openDetailWithFlag(final String id, final Activity context, String pid, boolean flag) {
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(TradeHelper.backUrl);
		// With flag false, only the pid is set; adzoneid and the extra params are left out.
		AlibcTaokeParams taokeParams = TradeHelper.buildTaokeParams(pid, flag, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcDetailPage detailPage=new AlibcDetailPage(id);
		AlibcTrade.openByBizCode(context, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail", alibcShowParams, taokeParams, deviceParams, TradeHelper.tradeCallback);
	}

	public static void openDetailInView(final String id, final Activity context, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, String pid) {
		AlibcShowParams alibcShowParams = new AlibcShowParams();
		alibcShowParams.setOpenType(OpenType.Auto);
		alibcShowParams.setClientType("taobao");
		alibcShowParams.setBackUrl(TradeHelper.backUrl);
		AlibcTaokeParams taokeParams = TradeHelper.buildTaokeParams(pid, true, null);
		Map<String, String> deviceParams = new HashMap<String, String>();
		AlibcDetailPage detailPage=new AlibcDetailPage(id);
		// Shows the detail page in the caller's WebView, using the caller's clients.
		AlibcTrade.openByBizCode(context, detailPage, webView, webViewClient, webChromeClient, "detail", alibcShowParams, taokeParams, deviceParams, TradeHelper.tradeCallback);
	}

	public static void login(AlibcLoginCallback callback){
		AlibcLogin alibcLogin = AlibcLogin.getInstance();
		// The login UI is requested first, and a tip toast follows when the network manager's
		// context is set; the toast does not wait for the login result.
		alibcLogin.showLogin(callback);
		if(AppNetworkManager.appContext != null){
			CommonUtils.showToast(AppNetworkManager.appContext, AppNetworkManager.appContext.getString(R.string.baichuan_login_tips));
		}
	}

	public static void logout(AlibcLoginCallback callback){
		AlibcLogin alibcLogin = AlibcLogin.getInstance();
		alibcLogin.logout(callback);
	}

	public static User getUser(){
		// Null when the SDK has no session.
		Session session = getSession();
		if (session == null) {
			return null;
		}
		// A new User is built from the session on each call, with userId taken from the session's
		// openId.
		User user = new User();
		user.nick = session.nick;
		user.avatarUrl = session.avatarUrl;
		user.userId = session.openId;
		CommonUtils.log('i', "BaiChuanSdk getUser() user.nick="+user.nick);
		return user;
	}
	
	public static Session getSession() {
		return AlibcLogin.getInstance().getSession();
	}
	
	/**
	 * 是否登录了
	 * @return
	 */
	public static boolean isLoggedIn(){
		AlibcLogin alibcLogin = AlibcLogin.getInstance();
		return alibcLogin.isLogin();
	}
	
	/**
	 * 是否需要登录授权
	 * @return
	 */
	public static boolean needsAuth(Context context){
		// Returns true only when the Baichuan login is absent and either the app already has an
		// account or a stored auth time passes the check below; an active Baichuan login always
		// gives false.
		boolean hasLogin = TradeHelper.isLoggedIn();
		if(!hasLogin){
			//----如果应用已有登录账号
			if(UserSession.getInstance().hasAccount()){
				return true;
			} else {
				//--如果本地有缓存的授权时间
				long timestamp = ConfigPrefs.getLong(context, "USER_LAST_AUTH_TIME", 0L);
				// The difference is compared with 2*24*60*60 = 172800; with the default stored
				// value 0 the difference is the whole current time, so this returns false unless a
				// time was saved.
				if(System.currentTimeMillis() - timestamp < (2 * 24 * 60 * 60)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 是否绑定了手机
	 * @return
	 */
	public static boolean isMobileBound(Context context){
		// Any non-empty stored user_mobile counts as bound.
		String mobile = ConfigPrefs.getString(context, "user_mobile", null);
		return !CommonUtils.isEmpty(mobile);
	}
	
	/**
	 * 销毁sdk
	 */
	public static void destroySdk(){
		AlibcTradeSDK.destory();
	}
	
	/**
	 * 截取参数部分
	 * @param url
	 * @return
	 */
	public static String extractQuery(String url){
		// Null or empty input returns null.
		if(CommonUtils.isEmpty(url)){
			return null;
		}
		// Splits on a literal question mark and returns the last piece: "a?b=1" gives "b=1", a URL
		// without "?" is returned whole, and "a?" gives "a" because trailing empty pieces are
		// dropped.
		String[] parts = url.split("[?]");
		String content = parts[parts.length - 1];
		CommonUtils.log('i', "XG--->UserSdk,url content=" + content);
		return content;
	}
	
	/**
	 * 商家调用自己的授权登录操作
	 * @param activity
	 * @param token
	 * @param num
	 * @param name
	 * @param sex
	 */
	public static void groupLogin(final Activity activity, String token, String num, String name, int sex){
		String content = CommonUtils.buildLoginParams(num, loginSource, token, name, sex);
		CommonUtils.log('i', "XG--->Group Login Personal params="+content);
		// activity is cast to PinTuanCallback, so the caller's activity must implement it or this
		// throws ClassCastException.
		NetBody protocalBody = new NetBody(30, "https://api.shop.example/user/thirdLogin?", content, (PinTuanCallback)activity);
		AppNetworkManager.sendProtocol(protocalBody, new RequestHandler() {
			@Override
			public boolean offer(int mode, String response, PinTuanCallback callback) {
				// Only a non-empty response reaches LoginHandler, yet offer returns true for any
				// non-null response, including an empty one.
				if(!CommonUtils.isEmpty(response)){
					LoginHandler.handleLogin(activity, response);
				}
				return response != null;
			}
			
			@Override
			public void process(int mode, String response, PinTuanCallback callback) {
			}
		});
	}
}
