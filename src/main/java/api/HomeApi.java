/*
 * Wraps HomeService to give callers one shared entry point for home-screen requests. A lazily
 * built singleton asks ApiManager for the service once. Each public method then builds a Gson
 * JsonObject tag from an api name plus its arguments, and calls the matching service method to get
 * an Observable. It passes the request, the callback and the tag's string form to
 * ErrorReportObserver.subscribe. Every method returns void, and apart from the service field the
 * class keeps no state between calls.
 */
package api;

import api.callback.ApiManager;
import api.callback.ErrorReportObserver;
import api.callback.SimpleResultCallback;
import api.model.Data;
import api.model.FanliConvertUrlBean;
import api.model.FanliMallBean;
import api.model.FanliMallResult;
import api.model.GoodsListBean;
import api.model.HomeMenuBean;
import api.model.NewUser;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.ResultMessage;
import api.model.SubsidyInfoBean;
import api.model.UpdateBean;
import api.model.WaimaiActivityBean;

import com.google.gson.JsonObject;

import common.ConfigPrefs;

import io.reactivex.Observable;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.AdInfo;
import javaBean.NewWelfareDataBean;

import manage.AppNetworkManager;

/**
 * Instances come only from getInstance, since the constructor is private.
 */
public class HomeApi {
    /**
     * volatile makes the double-checked lock work: a thread that sees a non-null instance also
     * sees the service field set in the constructor.
     */
    private static volatile HomeApi instance;
    private HomeService service;

    public static HomeApi getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (HomeApi.class) {
                if (instance == null) {
                    instance = new HomeApi();
                }
            }
        }
        return instance;
    }

    private HomeApi() {
        // The service proxy is made once here and reused by every request method.
        service = ApiManager.getInstance().createService(HomeService.class);
    }

    /**
     * 获取导航菜单
     *
     * @param param    参数
     * @param callback 回调
     */
    public void fetchNavigate(String param, SimpleResultCallback<Response<List<HomeMenuBean>>> callback) {
        // Profile values are read from ConfigPrefs on every call, so a value saved between calls
        // shows up in the next request.
        String identity = ConfigPrefs.getString(AppNetworkManager.appContext, "identity", "");
        String age = ConfigPrefs.getString(AppNetworkManager.appContext, "age", "");
        String hobby = ConfigPrefs.getString(AppNetworkManager.appContext, "hobby", "");
        JsonObject api = new JsonObject();
        api.addProperty("api", "getNavigate");
        api.addProperty("type", param);
        api.addProperty("identity", identity);
        api.addProperty("age", age);
        api.addProperty("hobby", hobby);
        // toString gives compact JSON, and this string, not the object, is what subscribe
        // receives.
        String apiTag = api.toString();
        // type, identity, age and hobby go out as form fields of the same names.
        Observable<Response<List<HomeMenuBean>>> request = service.fetchNavigate(param, identity, age, hobby);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取活动
     *
     * @param version  temp值
     * @param param    参数
     * @param callback 回调
     */
    public void fetchActivity(int version, String param, int fromType, String atm, SimpleResultCallback<Response<ActivityInfo>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getActivity");
        // Tag keys mirror the form keys; with version 3 and fromType 1 the tag holds "temp":3 and
        // "from":1 as JSON numbers.
        api.addProperty("temp", version);
        api.addProperty("gza_str", param);
        api.addProperty("from", fromType);
        api.addProperty("result", atm);
        String apiTag = api.toString();
        // The service takes only Strings, so the ints are turned into decimal text by
        // concatenation: version 3 becomes "3" and fromType 1 becomes "1".
        Observable<Response<ActivityInfo>> request = service.fetchActivityAll(version + "", param, fromType + "", atm);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取首页商品
     *
     * @param page     分页
     * @param callback 回调
     */
    public void fetchHomeGoods(int page, SimpleResultCallback<Response<List<JsonObject>>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getHomeGoodsListJson");
        // Example: page 2 gives the tag {"api":"getHomeGoodsListJson","page":2} and the form field
        // page=2.
        api.addProperty("page", page);
        String apiTag = api.toString();
        Observable<Response<List<JsonObject>>> request = service.fetchHome(page);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取商品列表
     *
     * @param tabId    tabId
     * @param page     分页
     * @param sortKey  排序参数
     * @param sortV    排序值
     * @param callback 回调
     */
    public void fetchGoodsList(int tabId, int page, String sortKey, String sortV, SimpleResultCallback<Response<GoodsListBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getGoodsListJson");
        // tabId is sent to /goods/all under the key id, and sortKey and sortV go as sort_key and
        // sort_val, while the tag keeps tabId and sortVal.
        api.addProperty("tabId", tabId);
        api.addProperty("page", page);
        api.addProperty("sortKey", sortKey);
        api.addProperty("sortVal", sortV);
        String apiTag = api.toString();
        Observable<Response<GoodsListBean>> request = service.fetchGoodsAll(tabId, page, sortKey, sortV);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取配置
     *
     * @param item     key
     * @param callback 回调
     */
    public void fetchAppConfig(String item, String ipGeo, SimpleResultCallback<Response<Data>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getAppConfig");
        api.addProperty("content", item);
        // The tag names this value geo, but the form sends it as ip_geo.
        api.addProperty("geo", ipGeo);
        String apiTag = api.toString();
        Observable<Response<Data>> request = service.fetchConfig(item, ipGeo);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 登录接口
     *
     * @param code     code
     * @param geo      ip地域
     * @param callback 回调
     */
    public void createUser(String code, String geo, SimpleResultCallback<Response<NewUser>> callback) {
        JsonObject api = new JsonObject();
        // The tag says createUser, yet the request posts code and geo to /member/login.
        api.addProperty("api", "createUser");
        api.addProperty("code", code);
        api.addProperty("geo", geo);
        String apiTag = api.toString();
        Observable<Response<NewUser>> request = service.login(code, geo);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取广告
     *
     * @param select   key
     * @param callback 回调
     */
    public void fetchAppAd(String select, SimpleResultCallback<Response<AdInfo>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getAppAd");
        // With select "splash" the tag is {"api":"getAppAd","select":"splash"}.
        api.addProperty("select", select);
        String apiTag = api.toString();
        Observable<Response<AdInfo>> request = service.fetchAd(select);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 优惠券福利
     *
     * @param callback 回调
     */
    public void fetchNewAllowance(SimpleResultCallback<NewWelfareDataBean> callback) {
        JsonObject api = new JsonObject();
        // The tag holds only the api name; the fixed from value "new-allowance" passed below is
        // not in it.
        api.addProperty("api", "getNewAllowance");
        String apiTag = api.toString();
        // The callback type matches the unwrapped NewWelfareDataBean that the service returns.
        Observable<NewWelfareDataBean> request = service.fetchCouponUserInfo("new-allowance");
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 检查更新
     *
     * @param param    参数
     * @param callback 回调
     */
    public void checkUpdate(String param, SimpleResultCallback<Response<UpdateBean>> callback) {
        JsonObject api = new JsonObject();
        // The tag names this call check, while the request goes to /config/check with param as
        // from.
        api.addProperty("api", "check");
        api.addProperty("from", param);
        String apiTag = api.toString();
        Observable<Response<UpdateBean>> request = service.checkConfig(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 注册token
     *
     * @param param    参数
     * @param callback 回调
     */
    public void pushToken(String param, SimpleResultCallback<ResponseEmpty> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "pushToken");
        // param is posted to /member/token as device_token.
        api.addProperty("device_token", param);
        String apiTag = api.toString();
        Observable<ResponseEmpty> request = service.registerToken(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 检测口令
     *
     * @param param    参数
     * @param callback 回调
     */
    public void checkInputCode(String param, SimpleResultCallback<Response<JsonObject>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "checkInputCode");
        api.addProperty("code", param);
        // url is fixed text naming the endpoint; only code reaches the server.
        api.addProperty("url", "/share/detail");
        String apiTag = api.toString();
        // The reply body stays a raw JsonObject inside Response, so the caller picks out its own
        // fields.
        Observable<Response<JsonObject>> request = service.fetchShareDetail(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取外卖活动
     *
     * @param param    参数
     * @param callback 回调
     */
    public void fetchWaimaiActivity(String param, SimpleResultCallback<Response<WaimaiActivityBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "waimaiActivity");
        api.addProperty("from", param);
        // As with checkInputCode, url is a fixed label in the tag; the server gets only from.
        api.addProperty("url", "/ele/activity");
        String apiTag = api.toString();
        Observable<Response<WaimaiActivityBean>> request = service.fetchEleActivity(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 用餐关注
     *
     * @param param    参数
     * @param callback 回调
     */
    public void followDine(int param, SimpleResultCallback<Response<ResultMessage>> callback) {
        JsonObject api = new JsonObject();
        // Here and in every method below, the tag's api value is the endpoint path itself rather
        // than a call name.
        api.addProperty("api", "/dine/follow");
        // notify is an int and stays numeric in the tag.
        api.addProperty("notify", param);
        String apiTag = api.toString();
        Observable<Response<ResultMessage>> request = service.followDine(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 校验邀请码
     *
     * @param code     参数
     * @param callback 回调
     */
    public void checkInviteNumber(String code, SimpleResultCallback<Response<SubsidyInfoBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/member/checkInviteNumber");
        // invite_number is the key both in the tag and in the form body.
        api.addProperty("invite_number", code);
        String apiTag = api.toString();
        Observable<Response<SubsidyInfoBean>> request = service.checkInviteNumberRequest(code);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取返利商城
     *
     * @param from     来源
     * @param callback 回调
     */
    public void fetchFanliMall(String from, SimpleResultCallback<Response<FanliMallResult>> callback) {
        JsonObject api = new JsonObject();
        // from is posted to /yiqifa/all; the reply type FanliMallResult differs from the Item list
        // that searchFanliMall receives.
        api.addProperty("api", "/yiqifa/all");
        api.addProperty("from", from);
        String apiTag = api.toString();
        Observable<Response<FanliMallResult>> request = service.fetchFanliAll(from);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * yiqifa转链接口
     *
     * @param id       活动ID
     * @param param    参数
     * @param callback 回调
     */
    public void generateFanliUrl(String id, String param, SimpleResultCallback<Response<FanliConvertUrlBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/yiqifa/generateUrl");
        // id and param go out as campaignId and url, the same keys the tag uses.
        api.addProperty("campaignId", id);
        api.addProperty("url", param);
        String apiTag = api.toString();
        Observable<Response<FanliConvertUrlBean>> request = service.generateFanliUrlRequest(id, param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * yiqifa商品搜索
     *
     * @param param    参数
     * @param callback 回调
     */
    public void searchFanliMall(String param, SimpleResultCallback<Response<List<FanliMallBean.Item>>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/yiqifa/search");
        // The search term is posted as keyword, and the tag records it under the same key.
        api.addProperty("keyword", param);
        String apiTag = api.toString();
        Observable<Response<List<FanliMallBean.Item>>> request = service.searchFanli(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }
}
