/*
 * Routes taps on activity slots, ads, entry items, hot-search words and goods to the screen or
 * external app that handles them, using static helpers with no fields of their own. Most entry
 * points first record statistics through StatisticsUtil, then branch on a numeric type or
 * product_type and end in one of the small open* helpers, each of which builds an Intent with
 * string-keyed extras and starts an Activity. Decisions read shared state from ConfigPrefs (stored
 * mobile, dialog flags, client preferences) and the TradeHelper login status, and users who are
 * not logged in are sent to a login screen or to TradeHelper's login flow. A successful
 * TradeHelper login can replay an ad stored in the "ad_result" preference through handleAd, whose
 * type-2 case clears that preference once it has opened the ad.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import api.GoodsApi;
import api.callback.SimpleResultCallback;
import api.model.FanliMallBean;
import api.model.Response;
import api.model.VipUrlBean;
import api.util.ResponseChecker;

import app.ConfigCache;

import callback.SimpleLoginCallback;
import callback.UrlCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.volley.VolleyError;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.xg.jx9k9.R;

import entryView.AdSearchActivity;
import entryView.AppStoreConfig;
import entryView.CategryDetailActivity;
import entryView.CenterDeatilActivity;
import entryView.DialogActivity;
import entryView.DialogAllowanceActivity;
import entryView.DialogCoinsActivity;
import entryView.FightGroupsActivity;
import entryView.GoodsDetailActivity;
import entryView.LoginCenterActivity;
import entryView.MyAllowanceActivity;
import entryView.MyPinTuanActivity;
import entryView.NewTemplateActivity;
import entryView.OrderDeatailsActivity;
import entryView.ReceiveCouponActivity;
import entryView.RecommondListActivity;
import entryView.SearchActivity;
import entryView.SeckillActivity;
import entryView.ShoppingCartActivity;
import entryView.TaoGoodsActivity;
import entryView.list.CommonListActivity;
import entryView.list.SearchADListActivity;
import entryView.list.ShopListActivity;
import entryView.list.SpecialListActivity;

import java.io.Serializable;
import java.util.List;

import javaBean.ActivityInfo;
import javaBean.AdInfo;
import javaBean.CategoryHeaderBean;
import javaBean.CouponEntity;
import javaBean.DataEntity;
import javaBean.FootMarkBean;
import javaBean.GoodsDetail;
import javaBean.HotSearchBean;
import javaBean.LabelEntity;
import javaBean.NewWelfareDataBean;
import javaBean.SearchADListInfo;
import javaBean.StatInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiParser;
import network.ApiUrls;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import ui.allowance.activity.NewAllowanceActivity;
import ui.detail.GoodsDetailNewActivity;
import ui.main.MainActivity;
import ui.util.AppNavigator;

import util.log.Logger;

import webview.CommonWebView;
import webview.GroupWebView;
import webview.WebViewActivity;

/**
 * 所有点击事件跳转类
 */
public class ItemJumper implements AppStoreConfig {

    /**
     * Handles a tap on a first-slot activity entry: builds a stat entry with slot number 1,
     * normalises the entry's optional fields, hands them to dispatchByType, then records the
     * click. Empty bc_pid, seller_id and result url become null, an empty url becomes "", and an
     * empty taobao flag defaults to "1", which takes dispatchByType's client-or-auto open path.
     * This overload passes null as the mall model, so a type-20 entry in this slot returns without
     * opening anything.
     */
    public static void openActivityItem(final Context context, final ActivityInfo.DataEntity.Activity1Entity detail, int position, int type, int channel, int screenType) {
        StatisticsUtil.createStatInfo(null, position, type, screenType, 1, detail.getType(), 0, detail.getId(), detail.getId() + "", 0, null, null);
        String _id = CommonUtils.isEmpty(detail.getBc_pid()) ? null : detail.getBc_pid();
        String taobao = CommonUtils.isEmpty(detail.getTaobao()) ? "1" : detail.getTaobao();
        String h5 = CommonUtils.isEmpty(detail.getUrl()) ? "" : detail.getUrl();
        // result is null exactly when the entry carries no result object, and eventUrl below is
        // then null too.
        final DataEntity result = (detail.getResult() != null) ? detail.getResult() : null;
        // event is getEvent() unless CommonUtils.isEmpty rejects its string form, in which case -1
        // is passed on; only type 5 in dispatchByType reads it.
        int event = CommonUtils.isEmpty(detail.getEvent() + "") ? -1 : detail.getEvent();
        String eventUrl = result == null ? null : CommonUtils.isEmpty(result.getUrl()) == true ? null : result.getUrl();
        String seller_id = CommonUtils.isEmpty(detail.getSeller_id()) == true ? null : detail.getSeller_id();
        // The click count is recorded after dispatching, so a dispatch that throws leaves the
        // click unrecorded.
        dispatchByType(context, detail.getType(), event, detail.getTitle2(),
                taobao, _id, detail.getGza_str(), h5, result, eventUrl, detail.getParam(), seller_id, detail.getLogin(), null);
        //记录点击量统计
        StatisticsUtil.recordActivityClick(position, type, 1, channel, detail.getId());
    }

    /**
     * Follows the first-slot flow but uses slot number 2 in both stat calls and forwards the
     * entry's mall model, so type 20 can open a mall item from this slot.
     */
    public static void openActivityItem(final Context context, final ActivityInfo.DataEntity.Activity2Entity detail, int position, int type, int channel, int screenType) {
        StatisticsUtil.createStatInfo(null, position, type, screenType, 2, detail.getType(), 0, detail.getId(), detail.getId() + "", 0, null, null);
        String _id = CommonUtils.isEmpty(detail.getBc_pid()) ? null : detail.getBc_pid();
        String taobao = CommonUtils.isEmpty(detail.getTaobao()) ? "1" : detail.getTaobao();
        String h5 = CommonUtils.isEmpty(detail.getUrl()) ? "" : detail.getUrl();
        final DataEntity result = (detail.getResult() != null) ? detail.getResult() : null;
        int event = CommonUtils.isEmpty(detail.getEvent() + "") ? -1 : detail.getEvent();
        String eventUrl = result == null ? null : CommonUtils.isEmpty(result.getUrl()) == true ? null : result.getUrl();
        String seller_id = CommonUtils.isEmpty(detail.getSeller_id()) == true ? null : detail.getSeller_id();

        Logger.log("小圆点 detail.getType():%d", detail.getType());

        dispatchByType(context, detail.getType(), event, detail.getTitle2(),
                taobao, _id, detail.getGza_str(), h5, result, eventUrl, detail.getParam(), seller_id, detail.getLogin(), detail.getMall_model());
        StatisticsUtil.recordActivityClick(position, type, 2, channel, detail.getId());
    }

    /**
     * Third-slot variant with the same normalisation; it uses slot number 3 in both stat calls and
     * forwards the mall model as the second slot does.
     */
    public static void openActivityItem(final Context context, final ActivityInfo.DataEntity.Activity3Entity detail, int position, int type, int channel, int screenType) {
        StatisticsUtil.createStatInfo(null, position, type, screenType, 3, detail.getType(), 0, detail.getId(), detail.getId() + "", 0, null, null);
        String _id = CommonUtils.isEmpty(detail.getBc_pid()) ? null : detail.getBc_pid();
        String taobao = CommonUtils.isEmpty(detail.getTaobao()) ? "1" : detail.getTaobao();
        String h5 = CommonUtils.isEmpty(detail.getUrl()) ? "" : detail.getUrl();
        final DataEntity result = (detail.getResult() != null) ? detail.getResult() : null;
        int event = CommonUtils.isEmpty(detail.getEvent() + "") ? -1 : detail.getEvent();
        String eventUrl = result == null ? null : CommonUtils.isEmpty(result.getUrl()) == true ? null : result.getUrl();
        String seller_id = CommonUtils.isEmpty(detail.getSeller_id()) == true ? null : detail.getSeller_id();
        dispatchByType(context, detail.getType(), event, detail.getTitle2(),
                taobao, _id, detail.getGza_str(), h5, result, eventUrl, detail.getParam(), seller_id, detail.getLogin(), detail.getMall_model());
        StatisticsUtil.recordActivityClick(position, type, 3, channel, detail.getId());
    }

    /**
     * Builds the TradeHelper login callback used wherever a tap needs a logged-in session; the
     * given context is kept so the post-login steps run against the screen that started the login.
     */
    private static AlibcLoginCallback buildLoginCallback(final Context context) {
        return new AlibcLoginCallback() {
            // On success the session's openId is saved under "tao_bao_openid" and bound to the app
            // account as login type 1, together with the session's nick and avatar.
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                Session session = TradeHelper.getSession();
                //保存阿里百川登录的用户ID
                ConfigPrefs.setString(AppNetworkManager.appContext, "tao_bao_openid", session.openId);
                //绑定到用户登录
                CommonUtils.bindUserLogin(AppNetworkManager.appContext, session.openId,
                        1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                            // Once the app-side account is bound, the login state is refreshed,
                            // and the post-login step runs on the context only if one was given.
                            @Override
                            public void loginSuccess() {
                                CommonUtils.refreshLoginState();
                                if (context != null) {
                                    CommonUtils.afterLogin(context);
                                }
                            }

                        });
                // The broadcast is sent right after bindUserLogin is called, not from its
                // loginSuccess callback.
                AppNetworkManager.appContext.sendBroadcast(new Intent("update.baichun_login"));
                // A pending ad is replayed only when both preferences are set: a non-empty JSON
                // "ad_result" and "ad_click" equal to 1. handleAd's type-2 case resets them to
                // null and 0 after opening the ad.
                String ad_result = ConfigPrefs.getString(AppNetworkManager.appContext, "ad_result", null);
                int ad_click = ConfigPrefs.getInt(AppNetworkManager.appContext, "ad_click", 0);
                if (!CommonUtils.isEmpty(ad_result) && ad_click == 1) {
                    AdInfo adInfo = JsonUtils.parseObject(ad_result, AdInfo.class);
                    if (adInfo != null) {
                        // The cast requires the login to have been started with an Activity
                        // context; the ad is replayed with position 6 and no _id.
                        handleAd((Activity) context, adInfo, 6, null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败
            }
        };

    }

    /**
     * Central switch for activity-slot taps: type picks the destination, and the other arguments
     * are the entry's already-normalised fields. The stored "user_mobile" is read once up front
     * because types 2, 6 and 7 accept a stored mobile number in place of a TradeHelper login.
     * Types not listed show a toast.
     */
    private static void dispatchByType(Context context, int type, int event, String title2, String taobao,
                                       String _id, String gza_str, String h5, DataEntity result, String eventUrl,
                                       String param, String seller_id, int login, String mallModel) {
        Logger.log("小圆点 type:%d", type);
        String mobile = ConfigPrefs.getString(context, "user_mobile", null);
        switch (type) {
            case 1:
                context.startActivity(new Intent(context, NewTemplateActivity.class)
                        .putExtra("gza_str", gza_str).putExtra("title", title2)
                        .putExtra("from", 1));
                break;
            case 2:
                // Login gate: login 1 requires a TradeHelper session, and login 2 accepts either a
                // session or a stored mobile number. Any other value, including 0, goes straight
                // to the open step. Example: login 2, no session and no mobile opens the login
                // center.
                if (login == 1 && !TradeHelper.isLoggedIn()) {
                    TradeHelper.login(buildLoginCallback(context));
                } else if (login == 2 && !TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile)) {
                    openLoginCenter(context);
                } else {
                    // taobao "1" and "2" make the same TradeHelper call, opening natively when
                    // ConfigCache.isCallTaobaoClient() is true and with OpenType.Auto otherwise.
                    // "0" opens h5 in GroupWebView, and any other value opens nothing.
                    if ("1".equals(taobao)) {
                        TradeHelper.openByUrlWithType(context, h5, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, _id, true, seller_id);
                    } else if ("0".equals(taobao)) {
                        openGroupWebView(context, h5, CommonUtils2.decodeUrl(title2), _id);
                    } else if ("2".equals(taobao)) {
                        TradeHelper.openByUrlWithType(context, h5, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, _id, true, seller_id);
                    }
                }
                break;
            // Type 3 is accepted and does nothing, unlike the default branch, which shows a toast.
            case 3:
                break;
            case 4:
                // Type 4 forwards the nested result to openEntryItem without stat info;
                // openEntryItem returns at once if result is null.
                openEntryItem(context, result, null, null);
                break;
            case 5:
                // Type 5 requires a TradeHelper session whatever the login value is. The login
                // callback does not resume this dispatch, so after logging in the user has to tap
                // again.
                if (!TradeHelper.isLoggedIn()) {
                    TradeHelper.login(buildLoginCallback(context));
                } else {
                    CommonUtils.openByType(context, event, eventUrl);
                }
                break;
            case 6://京东
                // With neither a stored mobile nor a session, the login center opens carrying the
                // item. Otherwise a non-empty to_buy_tip shows DialogActivity first, unless the
                // "jd_dialog" preference is true, in which case JdOpener opens the product
                // directly from param.
                if (result != null) {
                    if (CommonUtils.isEmpty(mobile) && !TradeHelper.isLoggedIn()) {
                        context.startActivity(new Intent(context, LoginCenterActivity.class).putExtra("itemInfo", result));
                    } else {
                        boolean flag = ConfigPrefs.getBoolean(context, "jd_dialog", false);
                        if (CommonUtils.isEmpty(result.getTo_buy_tip()) || flag) {
                            // If the dialog is skipped and param is empty, nothing opens.
                            if (!CommonUtils.isEmpty(result.getParam())) {
                                JdOpener.openProductUrl(context, result.getParam());
                            }
                        } else {
                            if (context != null) {
                                context.startActivity(new Intent(context, DialogActivity.class).putExtra("itemInfo", result));
                            }
                        }
                    }
                }
                break;
            case 7://拼多多
                // Same gating as type 6 but with the "pdd_dialog" flag; param is passed to
                // CommonUtils.resolveUrl, and the page is opened from its callback.
                if (result != null) {
                    if (CommonUtils.isEmpty(mobile) && !TradeHelper.isLoggedIn()) {
                        context.startActivity(new Intent(context, LoginCenterActivity.class).putExtra("itemInfo", result));
                    } else {
                        boolean flag = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "pdd_dialog", false);
                        if (CommonUtils.isEmpty(result.getTo_buy_tip()) || flag) {
                            if (!CommonUtils.isEmpty(result.getParam())) {
                                CommonUtils.resolveUrl(context, result.getParam(), new UrlCallback() {
                                    @Override
                                    public void onUrlResolved(String url) {
                                        CommonUtils.log('i', "pdd--商品URL1" + url);
                                        // The resolved URL goes to the com.xunmeng.pinduoduo app
                                        // through ACTION_VIEW only when the "pdd_j_u" preference
                                        // is "1" and that app is installed; otherwise it opens in
                                        // GroupWebView with web type 1 and the title 商品详情 (goods
                                        // detail).
                                        if ("1".equals(ConfigPrefs.getString(AppNetworkManager.appContext, "pdd_j_u", null)) && CommonUtils2.isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                                            //跳转
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            context.startActivity(intent);
                                        } else {
                                            openGroupWebViewTyped(context, url, "商品详情", 1, null);
                                        }
                                    }
                                });
                            }
                        } else {
                            if (context != null) {
                                context.startActivity(new Intent(context, DialogActivity.class).putExtra("itemInfo", result));
                            }
                        }
                    }
                }
                break;
            case 19://外卖
                AppNavigator.openWaimai(context);//外卖
                break;
            case 20:
                // An empty mall model returns from the whole method, which skips nothing here
                // because no code follows the switch.
                if (TextUtils.isEmpty(mallModel))
                    return;
                try {
                    // The JSON is parsed with the shared Gson reader into FanliMallBean.Item. Any
                    // exception from parsing or navigating is printed and swallowed, so a
                    // malformed model opens nothing.
                    FanliMallBean.Item item = AppNetworkManager.getInstance().getGsonReader().fromJson(mallModel, FanliMallBean.Item.class);
                    AppNavigator.handleMallItemClick(context, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 21:
                // Type 21 returns to MainActivity and asks it, through go_to_tab, for tab 20016.
                context.startActivity(new Intent(context, MainActivity.class).putExtra("go_to_tab", 20016));
                break;
            default:
                // The toast says this type is not supported yet and asks the user to upgrade the
                // client before trying again.
                CommonUtils.showToast(context, "暂不支持此类型，请升级客户端再试。");
                break;
        }
    }

    /**
     * 打开我的拼团
     *
     * @param context 主体作用域
     */
    public static void openMyPinTuan(final Context context) {
        context.startActivity(new Intent(context, MyPinTuanActivity.class));
    }

    /**
     * 商品进详情
     */

    public static void openGoodsDetail(final Context context, GoodsDetail data, final int from) {
        // The client branch needs both the com.taobao.taobao package installed and the
        // "iscalltaobaoclient" preference true; if either is missing, the in-app pages below are
        // used.
        if (CommonUtils2.isAppInstalled(context, "com.taobao.taobao")
                && ConfigPrefs.getBoolean(context, "iscalltaobaoclient", false)) {
            // couponUrlType 1 opens the coupon URL natively; any other value opens the item detail
            // by source_id, and that cast requires context to be an Activity.
            if (data.couponUrlType == 1) {
                TradeHelper.openByUrlWithType(context, data.couponUrl,
                        OpenType.Native, null, true, null);
            } else {
                TradeHelper.openDetail(data.source_id, (Activity) context, null);
            }
        } else {
            // Only gtype 5 items with a type-1 coupon URL go to the coupon page, with point "0";
            // every other item opens GoodsDetailActivity.
            if (data.gtype == 5 && data.couponUrlType == 1) {
                openReceiveCoupon(context, data.couponUrl, "0", null);
            } else {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("source_id", data.source_id);
                // These extras are looked up by their exact strings, including "conpon_url", so
                // the keys must stay as spelled.
                intent.putExtra("conpon_url", data.couponUrl);
                intent.putExtra("coupon_num", data.couponNum);
                intent.putExtra("goods_price", data.price);
                // couponPrice is sent as a String, while goods_price keeps the type of data.price.
                intent.putExtra("coupon_price", String.valueOf(data.couponPrice));
                CommonUtils.log('e', "XG--->GoodsDetailActivity,source_id=" + data.source_id + "----couponUrl" + data.couponUrl);
                context.startActivity(intent);
                // The detail is saved on the application object after the screen starts; the cast
                // requires the application class to be NineApplication.
                NineApplication app = (NineApplication) context.getApplicationContext();
                app.saveGoodsDetail(data);
            }
        }
        //统计商品点击
        StatisticsUtil.createStatInfo("goods_click", 8, 0, 0, 0, data.gtype, 0, 0, data.source_id, 0, null, null);
    }

    /**
     * 商品H5进详情
     */
    public static void openGoodsWebView(final Context context, GoodsDetail data, int channel, boolean is_update) {
        // The goods detail is cached on the application only when is_update is true; the page
        // itself always opens in CommonWebView from h5Url.
        if (is_update) {
            NineApplication app = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
            app.saveGoodsDetail(data);
        }
        Intent intent = new Intent(context, CommonWebView.class);
        intent.putExtra("KEY_WEBURL", data.h5Url);
        context.startActivity(intent);
    }

    /**
     * 拼团商品进详情
     */
    public static void openGroupGoods(final Context context, GoodsDetail data, final int from) {
        // Group goods open in the same GroupWebView screen as openGroupWebView, but from webUrl,
        // with KEY_GROUP_GOODS true and no title extra.
        Intent intent = new Intent(context, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", data.webUrl);
        intent.putExtra("KEY_GROUP_GOODS", true);
        context.startActivity(intent);
    }

    /**
     * 商品列表
     */
    public static void openShopList(final Context context, final String title, final String url, final String _id, String attach) {
        // The url argument travels under the "id" extra and _id under "_id"; openEntryItem passes
        // the result id here as url.
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", url);
        intent.putExtra("_id", _id);
        intent.putExtra("attach", attach);
        context.startActivity(intent);
    }

    /**
     * Opens the shop list with only the "attach" extra, normalised by parsing, so "0012" is sent
     * as "12".
     */
    public static void openShopListById(final Context context, String shopId) {
        Intent intent = new Intent(context, ShopListActivity.class);
        // shopId must be a decimal integer string; null or anything else throws
        // NumberFormatException. The list reads the shop it shows from "attach".
        intent.putExtra("attach", String.valueOf(Integer.parseInt(shopId)));
        context.startActivity(intent);
    }

    /**
     * handleAd's case 5 reaches this after building data with toSearchAdEntity; both objects are
     * handed over as extras.
     */
    public static void openSearchAd(final Context context, SearchADListInfo.DataEntity data, StatInfo stat_info) {
        Intent intent = new Intent(context, AdSearchActivity.class);
        intent.putExtra("search_ad_info", data);
        intent.putExtra("stat_info", stat_info);
        context.startActivity(intent);
    }

    /**
     * 上报统计
     */
    public static void reportStat(String type, String num) {
        // The request goes to the stat endpoint with ApiUrls.getQuery() appended as the query
        // string; the JSON body comes from ApiParser.buildShareStatRequest(type, num).
        StringBuffer buffer = new StringBuffer("http://app.example/9k9by-v2/index.php?/stat/init").append(ApiUrls.getQuery());
        // Both listeners are empty, so the report is fire-and-forget: the response and any
        // VolleyError are ignored, and the caller gets no signal of failure.
        com.android.volley.toolbox.JsonObjectRequest jr = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, buffer.toString(), ApiParser.buildShareStatRequest(type, num),
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request is queued on the application's shared Volley RequestQueue, which sends it
        // off the calling thread and delivers the empty callbacks on the main thread.
        NineApplication.getInstance().getRequestQueue().add(jr);
    }

    /**
     * 打开领券页面
     */
    public static void openReceiveCoupon(Context context, String url, String point, String _id) {
        // point is passed through as a string; callers in this class pass "0" when the item has no
        // points.
        Intent intent = new Intent(context, ReceiveCouponActivity.class);
        intent.putExtra(ReceiveCouponActivity.EXTRA_COUPON_URL, url);
        intent.putExtra(ReceiveCouponActivity.EXTRA_POINT, point);
        intent.putExtra("_id", _id);
        context.startActivity(intent);
    }

    /**
     * Records a browsing footprint in the local LitePal table at most once per source_id. Items
     * that lack a source_id, title or image are ignored, which is why openEntryItem fills those
     * fields before calling this for type 2.
     */
    public static void saveFootMark(Context context, DataEntity itemInfo) {
        if (!CommonUtils.isEmpty(itemInfo.getSource_id()) && !TextUtils.isEmpty(itemInfo.getTitle()) && !TextUtils.isEmpty(itemInfo.getImg())) {
            // Only the source_id column is selected because the row serves only as an existence
            // check; an existing row is left untouched, so its saveTime keeps the time of the
            // first visit.
            FootMarkBean bean = DataSupport.select("source_id").where("source_id = ?", itemInfo.getSource_id()).findFirst(FootMarkBean.class);
            if (bean == null) {

                FootMarkBean bean1 = new FootMarkBean();
                // The whole item is stored as JSON in saveValue, and saveTime is the current epoch
                // milliseconds.
                bean1.setSaveValue(JsonUtils.toJson(itemInfo));
                bean1.setSource_id(itemInfo.getSource_id());
                bean1.setSaveTime(System.currentTimeMillis());
                bean1.save();
            }
        }
    }

    public static void openSearch(final Context context, int channel) {
        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    public static void openShoppingCart(Activity context) {
        // Started for result with request code 20, so the calling Activity's onActivityResult
        // receives the cart's result under that code.
        context.startActivityForResult(new Intent(context, ShoppingCartActivity.class), 20);
    }

    /**
     * Opens an entry item: uploads its stat (except for type 2), updates the stat's parent chain,
     * then routes by product_type, where 2, 3 and 5 each return early, and otherwise by type. Null
     * data or a null context makes it a no-op.
     */
    public static void openEntryItem(final Context context, final DataEntity data, StatInfo info, final String _id) {
        if (data == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (data.getType() != 2) {
            StatisticsUtil.uploadStat(info);
        }

        // Parent chain update: the current father id moves to grandpa, and the nested result's
        // numeric id becomes father. Example: father 10 and result id "25" give grandpa 10, father
        // 25; with result id "10" both become 10. A non-numeric id leaves both untouched.
        if (data != null && data.getResult() != null && info != null) {
            if (CommonUtils2.isNumeric(data.getResult().getId())) {
                info.setGrandpa_id(info.getFather_id());
                if (info.getFather_id() != Integer.valueOf(data.getResult().getId())) {
                    info.setFather_id(Integer.valueOf(data.getResult().getId()));
                }
            }
        }

        String mobile = ConfigPrefs.getString(context, "user_mobile", null);
        // product_type 2 follows the same login, jd_dialog and JdOpener steps as type 6 in
        // dispatchByType, except that the login center also receives statInfo.
        if (data.getProduct_type() == 2) {
            if (CommonUtils.isEmpty(mobile) && !TradeHelper.isLoggedIn()) {
                context.startActivity(new Intent(context, LoginCenterActivity.class).putExtra("itemInfo", data).putExtra("statInfo", info));
            } else {
                boolean flag = ConfigPrefs.getBoolean(context, "jd_dialog", false);
                if (CommonUtils.isEmpty(data.getTo_buy_tip()) || flag) {
                    if (!CommonUtils.isEmpty(data.getParam())) {
                        JdOpener.openProductUrl(context, data.getParam());
                    }
                } else {
                    if (context != null) {
                        context.startActivity(new Intent(context, DialogActivity.class).putExtra("itemInfo", data));
                    }
                }
            }
            return;
        }
        // product_type 3 uses the same login gate; then the pdd_dialog flag chooses between
        // DialogActivity and resolving param to a URL, as in dispatchByType type 7.
        if (data.getProduct_type() == 3) {
            if (CommonUtils.isEmpty(mobile) && !TradeHelper.isLoggedIn()) {
                context.startActivity(new Intent(context, LoginCenterActivity.class).putExtra("itemInfo", data).putExtra("statInfo", info));
            } else {
                boolean flag = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "pdd_dialog", false);
                if (CommonUtils.isEmpty(data.getTo_buy_tip()) || flag) {
                    if (!CommonUtils.isEmpty(data.getParam())) {
                        CommonUtils.resolveUrl(context, data.getParam(), new UrlCallback() {
                            @Override
                            public void onUrlResolved(String url) {
                                CommonUtils.log('i', "pdd--商品URL1" + url);
                                if ("1".equals(ConfigPrefs.getString(AppNetworkManager.appContext, "pdd_j_u", null)) && CommonUtils2.isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                                    //跳转
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    context.startActivity(intent);
                                } else {
                                    openGroupWebViewTyped(context, url, "商品详情", 1, null);
                                }
                            }
                        });
                    }
                } else {
                    if (context != null) {
                        context.startActivity(new Intent(context, DialogActivity.class).putExtra("itemInfo", data));
                    }
                }
            }
            return;
        }
        // product_type 5 asks GoodsApi for a link built from param. A successful response opens it
        // through AppNavigator.openVip, a failed response shows the server's message, and a
        // transport error shows a fixed retry tip. The "vip_dialog" preference plays the part that
        // jd_dialog plays above.
        if (data.getProduct_type() == 5) {//唯品会商品
            Logger.log("唯品会商品点击...");
            if (CommonUtils.isEmpty(mobile) && !TradeHelper.isLoggedIn()) {
                context.startActivity(new Intent(context, LoginCenterActivity.class).putExtra("itemInfo", data).putExtra("statInfo", info));
            } else {
                boolean flag = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "vip_dialog", false);
                if (CommonUtils.isEmpty(data.getTo_buy_tip()) || flag) {
                    if (!CommonUtils.isEmpty(data.getParam())) {
                        GoodsApi.getInstance().generateVipUrl(data.getParam(), new SimpleResultCallback<Response<VipUrlBean>>() {
                            @Override
                            public void onNext(Response<VipUrlBean> response) {
                                if (ResponseChecker.isSuccess(response)) {
                                    AppNavigator.openVip(context, response.getResult());
                                } else {
                                    AppNavigator.showTip(context, response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppNavigator.showTip(context, "获取链接失败，请稍后重试！");
                            }
                        });
                    }
                } else {
                    // context was checked for null at the top, so the dialog can start without
                    // another check.
                    context.startActivity(new Intent(context, DialogActivity.class).putExtra("itemInfo", data));
                }
            }
            return;
        }
        // result may be null; each branch below that reads it checks getResult() first, while
        // types 10 and 30 and the final fallback do not use it.
        DataEntity.ResultEntity result = data.getResult();
        if (data.getType() == 2 && data.getResult() != null) {
            // Type 2 opens the group page, then rewrites data from its result so it qualifies as a
            // footprint. source_id becomes "T" plus regiment_id (42 gives "T42"), price, original
            // price, image and title are copied, and empty coupon and label objects are attached.
            openGroupWebView(context, result.getUrl(), CommonUtils2.decodeUrl(result.getTitle()), _id);

            data.setSource_id("T" + data.getResult().getRegiment_id());
            data.setPrice(data.getResult().getPrice());
            data.setOriginal_price(data.getResult().getOriginal_price());
            data.setImg(data.getResult().getImg());
            CouponEntity coupon = new CouponEntity();
            data.setCoupon(coupon);
            data.setTitle(data.getResult().getTitle());
            data.setLabel(new LabelEntity());
            NineApplication.savePrice(data.getResult().getPrice());
            //后台是否设置广告
            String is_ad = ConfigPrefs.getString(context, "is_ad", null);
            long first_enter_time = ConfigPrefs.getLong(context, "first_enter_time", 0L);
            if (is_ad != null) {
                if (!CommonUtils.isWithinDays(first_enter_time, Integer.parseInt(is_ad))) {
                    if (CommonUtils.isEmpty(data.getResult().getPrice() + "")) {
                        TalkingDataAppCpa.onViewItem(data.getResult().getGoods_id() + "", "1", data.getResult().getTitle(), 0);
                    } else {
                        // The price is truncated toward zero for the integer argument, so 19.9
                        // becomes 19; the category argument is "1" on this path and "0" in
                        // openGoodsItem.
                        TalkingDataAppCpa.onViewItem(data.getResult().getGoods_id() + "", "1", data.getResult().getTitle(), new Double(data.getResult().getPrice()).intValue());
                    }
                }
            }
            saveFootMark(context, data);
        } else if (data.getType() == 3 && data.getResult() != null) {
            // Type 3 opens the shop list with the decoded shop name as title and the result id in
            // the "id" extra.
            openShopList(context, CommonUtils2.decodeUrl(result.getShop_name()), data.getResult().getId(), _id, null);
        } else if (data.getType() == 4 && data.getResult() != null) {
            // linkType 1 opens the local special list. linkType 0 opens linkUrl through
            // TradeHelper, natively when ConfigCache allows it. Any other value opens linkUrl in
            // GroupWebView.
            if (1 == result.getLinkType()) {
                openSpecialList(context, result.getId(), CommonUtils2.decodeUrl(result.getTitle()), info, _id, null);
            } else {
                if (result.getLinkType() == 0) {
                    TradeHelper.openByUrlWithType(context, result.getLinkUrl(), ConfigCache.isCallTaobaoClient() ?
                            OpenType.Native : OpenType.Auto, _id, true, result.getSeller_id());
                } else {
                    openGroupWebView(context, result.getLinkUrl(), CommonUtils2.decodeUrl(result.getTitle()), _id);
                }
            }
        } else if (data.getType() == 6 && data.getResult() != null) {
            // For type 6, sub_type 1 with a non-empty rec_h5 opens that page and returns before
            // the count check.
            int sub_type = data.getSub_type();
            if (!CommonUtils.isEmpty(sub_type + "")) {
                if (sub_type == 1 && !CommonUtils.isEmpty(data.getRec_h5())) {
                    openGroupWebView(context, data.getRec_h5(), CommonUtils2.decodeUrl(data.getRec_title()), _id);
                    return;
                }
            }
            // With a positive preset_num, the quotient is below 1 exactly when num is less than
            // preset_num: 3 of 5 opens the goods item, while 5 of 5 opens the web page. A zero or
            // negative preset_num goes straight to the web page, so the division is never by zero.
            if (result.getPreset_num() > 0) {
                if (result.getNum() / result.getPreset_num() < 1) {
                    openGoodsItem(context, data, _id, info);
                } else {
                    openWebView(context, result.getUrl(), "商品详情");
                }
            } else {
                openWebView(context, result.getUrl(), "商品详情");
            }
        } else if (data.getType() == 10) {//秒杀
            // Type 10 ignores result and opens SeckillActivity with the stat info and _id.
            Intent intent = new Intent(context, SeckillActivity.class);
            intent.putExtra("stat_info", info);
            intent.putExtra("_id", _id);
            context.startActivity(intent);
        } else if (data.getType() == 30) {//拼多多
            // Type 30: "is_pdd_app_url" defaults to "1", so with the com.xunmeng.pinduoduo app
            // installed and a mobile_url present, the item opens in that app; otherwise url opens
            // in GroupWebView. The footprint is saved on both paths.
            String is_pdd_app_url = ConfigPrefs.getString(context, "is_pdd_app_url", "1");
            if (CommonUtils2.isAppInstalled(context, "com.xunmeng.pinduoduo") && is_pdd_app_url.equals("1") && !CommonUtils.isEmpty(data.getMobile_url())) {
                // 跳入拼多多app
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getMobile_url())));
            } else {
                openGroupWebView(context, data.getUrl(), "拼多多", _id);
            }
            saveFootMark(context, data);
        } else {
            // Every other type, including types 2, 3, 4 and 6 without a result, falls back to
            // openGoodsItem.
            openGoodsItem(context, data, _id, info);
        }
    }

    /**
     * Opens a category header link using the same linkType scheme as type-4 entries in
     * openEntryItem, but without _id or stat info; a null bean does nothing.
     */
    public static void openCategoryHeader(Context context, CategoryHeaderBean.ResultBean resultBean) {
        if (resultBean != null) {
            if (1 == resultBean.linkType) {//打开本地的专题列表
                openSpecialList(context, resultBean.id, CommonUtils2.decodeUrl(resultBean.title), null, null, null);
            } else {
                if (resultBean.linkType == 0) {
                    TradeHelper.openByUrlWithType(context, resultBean.linkUrl, ConfigCache.isCallTaobaoClient() ?
                            OpenType.Native : OpenType.Auto, null, true, resultBean.seller_id);
                } else {
                    openGroupWebView(context, resultBean.linkUrl, CommonUtils2.decodeUrl(resultBean.title), null);
                }
            }
        }
    }

    /**
     * Opens the nested result of a type-6 entry, and other types do nothing. Unlike openEntryItem,
     * the goods item opens only when num is below preset_num and the status string is "0", and no
     * stat info is passed on; data must not be null.
     */
    public static void openEntryResult(Context context, DataEntity data, String _id) {
        DataEntity.ResultEntity result = data.getResult();
        if (data.getType() == 6 && data.getResult() != null) {
            int sub_type = data.getSub_type();
            if (!CommonUtils.isEmpty(sub_type + "")) {
                if (sub_type == 1 && !CommonUtils.isEmpty(data.getRec_h5())) {
                    openGroupWebView(context, data.getRec_h5(), CommonUtils2.decodeUrl(data.getRec_title()), _id);
                    return;
                }
            }
            if (result.getPreset_num() > 0) {
                if (result.getNum() / result.getPreset_num() < 1 && result.getStatus().equals("0")) {
                    openGoodsItem(context, data, _id, null);
                } else {
                    openWebView(context, result.getUrl(), "商品详情");
                }
            } else {
                openWebView(context, result.getUrl(), "商品详情");
            }
        }
    }

    /**
     * Opens a goods item: reports a TalkingData view, then opens either the in-app detail screen
     * (sub_type 1) or an external Taobao route chosen by Baichuan mode, client availability and
     * coupon type. After each route that opens, a footprint is saved if the item is not type 6 and
     * is_invalid is empty or "0".
     */
    public static void openGoodsItem(final Context context, final DataEntity data, String _id, final StatInfo stat_info) {
        if (data == null) return;
        //后台是否设置广告
        String is_ad = ConfigPrefs.getString(context, "is_ad", null);
        long first_enter_time = ConfigPrefs.getLong(context, "first_enter_time", 0L);
        if (is_ad != null) {
            // Same TalkingData gate as in openEntryItem, but pid is the id reported and the
            // category is "0".
            if (!CommonUtils.isWithinDays(first_enter_time, Integer.parseInt(is_ad))) {
                if (CommonUtils.isEmpty(data.getPrice() + "")) {
                    TalkingDataAppCpa.onViewItem(data.getPid() + "", "0", data.getTitle(), 0);
                } else {
                    TalkingDataAppCpa.onViewItem(data.getPid() + "", "0", data.getTitle(), new Double(data.getPrice()).intValue());
                }
            }
        }
        int sub_type = data.getSub_type();
        if (!CommonUtils.isEmpty(sub_type + "")) {
            // sub_type 1 opens GoodsDetailNewActivity and returns; items flagged isFromDetail skip
            // this and continue to the external routes below.
            if (sub_type == 1 && !data.isFromDetail()) {
                Intent intent2 = new Intent(context, GoodsDetailNewActivity.class);
                intent2.putExtra("source_id", data.getSource_id());
                intent2.putExtra("goodsBean", data);
                intent2.putExtra("statInfo", stat_info);
                intent2.putExtra("pid", _id);
                intent2.putExtra("type", 1);
                intent2.putExtra("param", data.getParam());
                context.startActivity(intent2);
                if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                    saveFootMark(context, data);
                }
                return;
            }
        }
        final CouponEntity coupon = data.getCoupon();
        // In Baichuan mode with a tb_url, that URL opens natively only when the Taobao client is
        // installed and "iscalltaobaoclient" is true, and with OpenType.Auto otherwise. Without a
        // tb_url, the default branch below is used even in Baichuan mode.
        if (ConfigCache.isBaichuanMode(AppNetworkManager.appContext) &&
                !CommonUtils.isEmpty(data.getTb_url())) { //百川登陆模式
            if (CommonUtils2.isAppInstalled(context, "com.taobao.taobao")
                    && ConfigPrefs.getBoolean(context, "iscalltaobaoclient", false)) {
                String seller_id = CommonUtils.isEmpty(data.getSeller_id()) == true ? null : data.getSeller_id();
                TradeHelper.openByUrlWithType(context, data.getTb_url(), OpenType.Native, _id, true, seller_id);
            } else {
                String seller_id = CommonUtils.isEmpty(data.getSeller_id()) == true ? null : data.getSeller_id();
                TradeHelper.openByUrlWithType(context, data.getTb_url(), OpenType.Auto, _id, true, seller_id);
            }
            if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                saveFootMark(context, data);
            }
        } else {
            //默认的淘客登陆模式
            if (CommonUtils2.isAppInstalled(context, "com.taobao.taobao")
                    && ConfigPrefs.getBoolean(context, "iscalltaobaoclient", false)) {
                // is_display 0 opens Taobao at once. Any other value first shows
                // CenterDeatilActivity with the item's points ("0" if null), then opens Taobao
                // 1500 ms later.
                if (ConfigPrefs.getInt(context, "is_display", 0) == 0) {
                    // A type-1 coupon URL opens natively with the fifth argument false, whereas
                    // the other TradeHelper.openByUrlWithType calls in this class pass true.
                    // Otherwise the detail opens by source_id, which requires an Activity context.
                    if (coupon != null && coupon.getCoupon_url_type() == 1) {
                        String seller_id = CommonUtils.isEmpty(data.getSeller_id()) == true ? null : data.getSeller_id();
                        TradeHelper.openByUrlWithType(context, data.getCoupon().getCoupon_url(),
                                OpenType.Native, _id, false, seller_id);
                        if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                            saveFootMark(context, data);
                        }
                    } else {
                        TradeHelper.openDetail(data.getSource_id(), (Activity) context, _id);
                        if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                            saveFootMark(context, data);
                        }
                    }
                } else {
                    context.startActivity(new Intent(context, CenterDeatilActivity.class).putExtra("point",
                            data.getPoints() == null ? "0" : data.getPoints()));
                    // new Handler() binds to the calling thread's Looper, so this must run on the
                    // main thread or another Looper thread; the Runnable keeps data, coupon and
                    // context until it runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (coupon != null && coupon.getCoupon_url_type() == 1) {
                                String seller_id = CommonUtils.isEmpty(data.getSeller_id()) == true ? null : data.getSeller_id();
                                TradeHelper.openByUrlWithType(context, data.getCoupon().getCoupon_url(),
                                        OpenType.Native, _id, false, seller_id);
                                if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                                    saveFootMark(context, data);
                                }
                            } else {
                                TradeHelper.openDetail(data.getSource_id(), (Activity) context, _id);
                                if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                                    saveFootMark(context, data);
                                }
                            }
                        }
                    }, 1500);
                }
            } else if (coupon != null && coupon.getCoupon_url_type() == 1) {
                openReceiveCoupon(context, data.getCoupon().getCoupon_url(),
                        data.getPoints() == null ? "0" : data.getPoints(), _id);
                if (data.getType() != 6 && (CommonUtils.isEmpty(data.getIs_invalid()) || data.getIs_invalid().equals("0"))) {
                    saveFootMark(context, data);
                }
            }

        }
    }

    /**
     * gza travels as "gza_str", the same key that dispatchByType sends to NewTemplateActivity.
     */
    public static void openCategoryDetail(final Context context, final String id, final String title, final int from, final String gza) {
        Intent intent = new Intent(context, CategryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("gza_str", gza);
        context.startActivity(intent);
    }

    /**
     * 打开专题列表
     */
    public static void openSpecialList(final Context context, final String url, final String title, StatInfo stat_info, String _id, String attach) {
        // As in openShopList, url is sent under "id"; stat_info and attach may be null.
        Intent intent = new Intent(context, SpecialListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", url);
        intent.putExtra("_id", _id);
        intent.putExtra("stat_info", stat_info);
        intent.putExtra("attach", attach);
        context.startActivity(intent);
    }

    /**
     * 打开带提示的H5界面
     */
    public static void openGroupWebViewWithTip(final Context context, final String url, final String title, String _id, String tip) {
        // Same extras as openGroupWebView, plus KEY_WEB_TIP.
        Intent intent = new Intent(context, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_TIP", tip);
        intent.putExtra("_id", _id);
        context.startActivity(intent);
    }

    /**
     * 打开H5界面
     */
    public static void openGroupWebView(Context context, String url, String title, String _id) {
        // Base H5 opener used by most routes in this class; callers decode server-supplied titles
        // with CommonUtils2.decodeUrl before passing them in.
        Intent intent = new Intent(context, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("_id", _id);
        context.startActivity(intent);
    }

    /**
     * 打开H5界面
     */
    public static void openGroupWebViewTyped(Context context, String url, String title, int type, String _id) {
        // Adds KEY_WEB_TYPE; callers in this class pass 1, except openHotSearch, which passes 0
        // for words with login 1.
        Intent intent = new Intent(context, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_TYPE", type);
        intent.putExtra("_id", _id);
        context.startActivity(intent);
    }

    /**
     * 打开H5界面
     */
    public static void openGroupWebViewByType(Context context, String url, String title, int type) {
        // Like openGroupWebViewTyped, but without the "_id" extra.
        Intent intent = new Intent(context, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * 自产的webview
     */
    public static void openWebView(final Context context, String url, String title) {
        // Opens the app's own WebViewActivity with KEY_ADD_UID true; the title goes under
        // KEY_TITLE rather than the KEY_WEB_TITLE that GroupWebView receives.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_WEBURL", url);
        intent.putExtra("KEY_ADD_UID", true);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * 搜索广告列表
     */
    public static void openSearchAdList(Context context, String id, String title, StatInfo stat_info) {
        Intent intent = new Intent(context, SearchADListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("stat_info", stat_info);
        context.startActivity(intent);
    }

    /**
     * 金币提示框
     */
    public static void openCoinsDialog(Context context, String title, String str1, String str2) {
        if (context != null) {
            // Any exception while starting the dialog is caught and shown as a toast saying the
            // coins page could not be opened, so the caller does not crash.
            try {
                if (context instanceof NewAllowanceActivity) {//新人补贴金界面不显示金币的对话框
                    CommonUtils.log('i', "新人补贴金界面不然丢币的对话框");
                } else {
                    Intent intent = new Intent(context, DialogCoinsActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("str1", str1);
                    intent.putExtra("str2", str2);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                CommonUtils.showToast(context, "跳转到金币页面失败");
            }
        }
    }

    /**
     * 打开我的补贴金
     */
    public static void openMyAllowance(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyAllowanceActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 打开新人补贴对话框
     */
    public static void openAllowanceDialog(final Context context, List<NewWelfareDataBean.QuanInfo> list, String hpwd, int type, String inviteNumber) {
        if (context != null) {
            Intent intent = new Intent(context, DialogAllowanceActivity.class);
            // The cast requires the list's runtime class to be Serializable, such as ArrayList;
            // otherwise it throws ClassCastException.
            intent.putExtra("listInfo", (Serializable) list);
            intent.putExtra("hpwd", hpwd);
            intent.putExtra("type", type);
            // A null or empty inviteNumber falls back to AppNetworkManager's getInviteNumber2().
            intent.putExtra("inviteNumber", TextUtils.isEmpty(inviteNumber) ? AppNetworkManager.getInstance().getInviteNumber2() : inviteNumber);
            context.startActivity(intent);
        }
    }

    /**
     * 打开新人补贴金页面
     */
    public static void openNewAllowance(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, NewAllowanceActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 打开登陆中心
     */
    public static void openLoginCenter(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, LoginCenterActivity.class));
        }
    }

    /**
     * 打开订单界面
     */
    public static void openOrderDetails(Context context, String orderId) {
        if (context != null) {
            Intent intent = new Intent(context, OrderDeatailsActivity.class);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }
    }

    /**
     * 打开推荐列表界面
     */
    public static void openRecommendList(Context context, String orderId, String title) {
        if (context != null) {
            // The recommend list also receives its id under the "orderId" key.
            Intent intent = new Intent(context, RecommondListActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /**
     * The numeric code is sent under "type"; handleAd passes 1 or 4, with the ad's content as id.
     */
    public static void openCommonList(Context context, int code, String id, String title, StatInfo stat_info, String _id, String attach) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", code);
        intent.putExtra("id", id);
        intent.putExtra("stat_info", stat_info);
        intent.putExtra("_id", _id);
        intent.putExtra("attach", attach);
        context.startActivity(intent);
    }

    //搜索热词跳转
    public static void openHotSearch(Context context, HotSearchBean data, String _id) {
        // Type 1 with an activity object: linkType 1 opens the local special list and any other
        // value opens linkUrl in GroupWebView with type 1, after which a numeric activity id
        // creates a special_click stat. Without an activity object, the word's text is used as the
        // special list id.
        if (data.getType() == 1) {//跳转到专栏
            if (data.getActivity() != null) {
                if (1 == data.getActivity().getLinkType()) {//本地的专题列表
                    openSpecialList(context, data.getActivity().getId(), data.getActivity().getTitle(), null, _id, null);
                } else {
                    openGroupWebViewTyped(context, data.getActivity().getLinkUrl(), data.getActivity().getTitle(), 1, _id);
                }
                if (CommonUtils.isEmpty(data.getActivity().getId()) == false) {
                    if (CommonUtils2.isNumeric(data.getActivity().getId())) {//统计
                        StatisticsUtil.createStatInfo("special_click", 1, 0, 0, 5, Integer.valueOf(data.getActivity().getId()), 0, 0, "", 0, null, null);
                    }
                }
            } else {
                StatInfo stat_info = null;

                if (data.getActivity() != null && CommonUtils.isEmpty(data.getActivity().getId()) == false) {
                    if (CommonUtils2.isNumeric(data.getActivity().getId())) {//统计
                        stat_info = StatisticsUtil.createStatInfo("special_click", 1, 0, 0, 5, Integer.valueOf(data.getActivity().getId()), 0, 0, "", 0, null, null);
                    }
                }
                openSpecialList(context, data.getText(), data.getTitle(), stat_info, _id, null);
            }
        } else if (data.getType() == 2) {//跳转到H5界面
            // Type 2 opens text as a URL: login 1 maps to web type 0, and any other value maps to
            // 1. Types other than 1 and 2 are ignored.
            int type = (data.getLogin() == 1) ? 0 : 1;
            openGroupWebViewTyped(context, data.getText(), data.getTitle(), type, _id);
        }
    }

    /**
     * The click is recorded and a stat entry built before the switch, so unlisted types record a
     * click and open nothing. Cases 2, 9 and 30 call startActivityForResult or need an Activity,
     * which is why the parameter is an Activity.
     */
    public static void handleAd(Activity activity, AdInfo item, int position, String _id) {
        StatisticsUtil.recordAdClick(position, item.getId());
        // itemInfo may be null. Cases 1, 4, 5, 6 and 7 guard it with checkAdResult, and case 0
        // relies on openGoodsItem's null check.
        final DataEntity itemInfo = item.getResult();
        int _ID = item.getId();
        // The ad id serves both as the int id of the stat entry and, through _ID + "", as its
        // string id.
        StatInfo stat_info = StatisticsUtil.createStatInfo(null, position, 0, 0, 0, item.getType(), 0, item.getId(), _ID + "", 0, null, null);
        switch (item.getType()) {
            case 0:
                // Cases 0, 3 and 5 set a key and upload the stat immediately; the other cases only
                // hand stat_info to the list screen they open, if any.
                stat_info.setKey("goods_click");
                StatisticsUtil.uploadStat(stat_info);
                openGoodsItem(activity, itemInfo, _id, null);
                break;
            case 1:
                if (checkAdResult(activity, item)) {
                    openCommonList(activity, 1, itemInfo.getContent(), CommonUtils2.decodeUrl(item.getTitle()), stat_info, _id, null);
                }
                break;
            case 2:
                String mobile2 = ConfigPrefs.getString(activity, "user_mobile", null);
                // The login gate mirrors dispatchByType type 2. Returning here skips the clearing
                // at the end of the case, so the stored ad_result and ad_click stay for
                // buildLoginCallback to replay after a successful login.
                if (item.getResult() != null && !CommonUtils.isEmpty("" + item.getResult().getLogin())) {
                    if (item.getResult().getLogin() == 1 && !TradeHelper.isLoggedIn()) {
                        TradeHelper.login(buildLoginCallback(activity));
                        return;
                    } else if (item.getResult().getLogin() == 2 && !TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile2)) {
                        openLoginCenter(activity);
                        return;
                    }
                }
                // Here taobao is an int: 0 opens the content in GroupWebView, 1 opens it through
                // TradeHelper, and 2 starts TaoGoodsActivity for result with request code 33.
                // Other values, or a null result, open nothing but still clear the pending ad.
                if (item.getResult() != null && item.getResult().getTaobao() == 0) {
                    openGroupWebView(activity, item.getResult().getContent(), CommonUtils2.decodeUrl(item.getResult().getTitle()), _id);
                } else if (item.getResult() != null && item.getResult().getTaobao() == 1) {

                    String seller_id = CommonUtils.isEmpty(item.getResult().getSeller_id()) == true ? null : item.getResult().getSeller_id();
                    TradeHelper.openByUrlWithType(activity, item.getResult().getContent(), ConfigCache.isCallTaobaoClient() ?
                            OpenType.Native : OpenType.Auto, null, true, seller_id);
                } else if (item.getResult() != null && item.getResult().getTaobao() == 2) {
                    activity.startActivityForResult(new Intent(activity, TaoGoodsActivity.class).putExtra("url", item.getResult().getContent()), 33);//打开淘宝商品页面
                }
                // Clearing the pending ad after it opens stops buildLoginCallback from replaying
                // it on the next login.
                ConfigPrefs.setString(AppNetworkManager.appContext, "ad_result", null);
                ConfigPrefs.setInt(AppNetworkManager.appContext, "ad_click", 0);
                break;
            case 3://专题
                stat_info.setKey("special_click");
                StatisticsUtil.uploadStat(stat_info);
                if (item.getResult() != null) {
                    // Case 3 reads a second nested result, which must be non-null. The linkType
                    // scheme matches openEntryItem's type 4, except that the TradeHelper call gets
                    // no _id.
                    if (1 == item.getResult().getResult().getLinkType()) {//本地的专题列表
                        openSpecialList(activity, String.valueOf(item.getResult().getResult().getId()), CommonUtils2.decodeUrl(item.getResult().getTitle()), stat_info, _id, null);
                    } else {
                        if (item.getResult().getResult().getLinkType() == 0) {
                            String seller_id = CommonUtils.isEmpty(item.getResult().getResult().getSeller_id()) == true ? null : item.getResult().getResult().getSeller_id();
                            TradeHelper.openByUrlWithType(activity, item.getResult().getResult().getLinkUrl(),
                                    ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, seller_id);
                        } else {
                            if (item.getResult() != null) {
                                openGroupWebView(activity, item.getResult().getResult().getLinkUrl(), CommonUtils2.decodeUrl(item.getResult().getTitle()), _id);
                            }
                        }
                    }
                }
                break;
            case 4:
                if (checkAdResult(activity, item)) {
                    openCommonList(activity, 4, itemInfo.getContent(), CommonUtils2.decodeUrl(item.getTitle()), stat_info, _id, null);
                }
                break;
            case 5://搜索广告
                stat_info.setKey("ztc_click");
                StatisticsUtil.uploadStat(stat_info);
                if (checkAdResult(activity, item)) {
                    // The search ad screen takes its own entity type, so the ad result is first
                    // converted field by field.
                    SearchADListInfo.DataEntity temp = toSearchAdEntity(itemInfo);
                    openSearchAd(activity, temp, stat_info);
                }
                break;
            case 6://京东广告
                if (checkAdResult(activity, item)) {
                    // Case 6 applies only the login gate; unlike dispatchByType, it shows no
                    // to_buy_tip dialog.
                    String mobile5 = ConfigPrefs.getString(activity, "user_mobile", null);
                    if (CommonUtils.isEmpty(mobile5) && !TradeHelper.isLoggedIn()) {
                        activity.startActivity(new Intent(activity, LoginCenterActivity.class).putExtra("itemInfo", item.getResult()));
                    } else {
                        if (!CommonUtils.isEmpty(item.getResult().getParam())) {
                            JdOpener.openProductUrl(activity, item.getResult().getParam());
                        }
                    }
                }
                break;
            case 7://拼多多广告
                if (checkAdResult(activity, item)) {
                    // An empty param returns before anything is logged or resolved; the stat entry
                    // and click record already exist.
                    if (CommonUtils.isEmpty(item.getResult().getParam())) {
                        return;
                    }
                    Logger.log("open ad pdd:%s-%s", item.getTitle(), item.getResult().getParam());
                    CommonUtils.resolveUrl(activity, item.getResult().getParam(), new UrlCallback() {
                        @Override
                        public void onUrlResolved(String url) {
                            Logger.log("pdd--商品URL1" + url);
                            if ("1".equals(ConfigPrefs.getString(AppNetworkManager.appContext, "pdd_j_u", null)) && CommonUtils2.isAppInstalled(activity, "com.xunmeng.pinduoduo")) {
                                //跳转
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            } else {
                                openGroupWebViewTyped(activity, url, "商品详情", 1, null);
                            }
                        }
                    });
                }
                break;
            case 8:
                activity.startActivity(new Intent(activity, FightGroupsActivity.class));
                break;
            case 34://切换到购物车
                // Case 34 starts no screen; it broadcasts "selete_shop_cart" with SHOW_LOGIN 1 to
                // whichever receiver handles that action.
                Intent intent1 = new Intent("selete_shop_cart");
                intent1.putExtra("SHOW_LOGIN", 1);
                activity.sendBroadcast(intent1);
                break;
            case 9:
                // Case 9 mirrors dispatchByType type 1 but starts for result with request code 33,
                // the same code case 2 uses for TaoGoodsActivity.
                activity.startActivityForResult(new Intent(activity, NewTemplateActivity.class)
                        .putExtra("gza_str", item.getGza_str())
                        .putExtra("title", item.getTitle2())
                        .putExtra("from", 1), 33);
                break;
            case 30://拼多多
                // Case 30 follows openEntryItem's type-30 rule on itemInfo, but skips the web page
                // when url is empty and saves no footprint.
                String is_pdd_app_url = ConfigPrefs.getString(activity, "is_pdd_app_url", "1");
                if (CommonUtils2.isAppInstalled(activity, "com.xunmeng.pinduoduo") && is_pdd_app_url.equals("1") && !CommonUtils.isEmpty(itemInfo.getMobile_url())) {
                    // 跳入拼多多app
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemInfo.getMobile_url())));
                } else {
                    if (!CommonUtils.isEmpty(itemInfo.getUrl())) {
                        openGroupWebView(activity, itemInfo.getUrl(), "拼多多", _id);
                    }
                }
                break;
            case 19:
                AppNavigator.openWaimai(activity);//外卖
                break;
        }
    }

    /**
     * Guards the ad cases that read item.getResult(): a null result shows the data_is_null string
     * as a toast and returns false, which stops the case.
     */
    private static boolean checkAdResult(Context context, AdInfo item) {
        if (item.getResult() == null) {
            CommonUtils.showToast(context, context.getString(R.string.data_is_null));
            return false;
        }
        return true;
    }

    /**
     * Flattens a DataEntity and its nested result into the search-ad entity. is_tmall and img come
     * from the outer object and everything else from getResult(), which must be non-null; the id
     * is converted with String.valueOf.
     */
    private static SearchADListInfo.DataEntity toSearchAdEntity(DataEntity result) {
        SearchADListInfo.DataEntity temp = new SearchADListInfo.DataEntity();
        temp.setIs_tmall(result.getIs_tmall());
        temp.setImg(result.getImg());
        temp.setBegin_price(result.getResult().getBegin_price());
        temp.setEnd_price(result.getResult().getEnd_price());
        temp.setId(String.valueOf(result.getResult().getId()));
        temp.setImg1(result.getResult().getImg1());
        temp.setKeyword(result.getResult().getKeyword());
        temp.setNum(result.getResult().getNum());
        temp.setSize(result.getResult().getSize());
        temp.setSubhead(result.getResult().getSubhead());
        temp.setSubway_pid(result.getResult().getSubway_pid());
        temp.setTitle(result.getResult().getTitle());
        return temp;
    }

}
