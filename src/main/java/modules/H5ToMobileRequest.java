/*
 * Bridges calls from an embedded H5 page to native Android features: each public method takes the
 * page's JSON string, parses it, and turns it into a broadcast, an activity launch, a clipboard or
 * share action, a login step or a payment, and most return the parsed object or a small JSON map
 * to the page. The context given to the constructor is kept in a static field, so the newest
 * instance's context is the one every method and callback uses. Login runs from getSessionId
 * through the trade SDK callbacks into startHandler. Payment runs from payment to wxPay, or to
 * alipay, whose background thread reports back through payRetHandler, which broadcasts the outcome
 * to the page.
 */
package modules;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import api.model.GoodsDetailBean;

import app.TbAuthStore;

import com.ali.auth.third.core.model.User;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.xg.jx9k9.R;

import common.BitmapSaver;
import common.CommonUtils;
import common.ConfigPrefs;
import common.DeviceUtils;
import common.ItemJumper;
import common.JsonUtils;
import common.ShareManager;
import common.TradeHelper;

import entryView.AppStoreConfig;
import entryView.HomeViedeoActivity;
import entryView.NormalLoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import javaBean.DataEntity;
import javaBean.GoodsDetail;
import javaBean.H5ShareContent;
import javaBean.PayBean;
import javaBean.SaveImageBean;
import javaBean.ShareContentEntity;

import login.LoginHandler;
import login.LoginInterface;

import manage.AppNetworkManager;
import manage.NineApplication;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayResult;

import ui.util.AppNavigator;

import util.log.Logger;

import webview.CommonWebView;
import webview.WebViewActivity;

/**
 * Implements AppStoreConfig, whose WEB_URLS array supplies the Taobao order and cart pages opened
 * below, and LoginInterface.
 */
public class H5ToMobileRequest implements AppStoreConfig, LoginInterface {
    public static final String USER_THIRD_LOGIN = "http://api.mall.example/user/thirdLogin?";
    public static final String T_USER_THIRD_LOGIN = "http://test.api.mall.example/user/thirdLogin?";
    /**
     * Static and reassigned by every constructor call, so all instances and the anonymous handlers
     * and callbacks act on the most recently supplied context. Several paths cast it to Activity
     * (activityGoods, the QQ share branches, alipay, saveImg, saveImage2Local type 2,
     * openGoodsWithBCById), so it must be an Activity for those calls.
     */
    public static Context mContext;
    /**
     * The message code alipay's worker thread puts in msg.what and payRetHandler's switch matches;
     * the two must stay equal or the result is dropped by the default case.
     */
    private final int PAY_FLAG = 1;
    /**
     * Compared against the page's pay_type in payment(); a pay_type matching neither code records
     * the order id but starts no payment.
     */
    private String TYPE_ALIPAY = "100001";
    private String TYPE_WXPAY = "100002";
    /**
     * Taken from the "from" key in getSessionId, 0 when the key is absent, and passed to
     * LoginHandler.sendLoginResult by the login callback, so getSessionId must run before a login
     * it triggers completes.
     */
    private int loginFrom = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. It runs
     * the login and Taobao runnables posted to it, and a message with what 1 carrying a non-empty
     * JSON string is handed to LoginHandler.handleLogin; an empty string is ignored.
     */
    private Handler startHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String json = (String) msg.obj;
                if (!CommonUtils.isEmpty(json)) {
                    LoginHandler.handleLogin(mContext, json);
                }
            }
        }
    };
    /**
     * WeChat API instance registered once in the constructor and used by wxPay; openNewUrl creates
     * its own local instance instead.
     */
    private IWXAPI api;

    /**
     * Must run on a thread that has a Looper, because both Handler fields are created with the
     * no-argument constructor while this object is built. The app id is registered here so that
     * later sendReq calls on this instance go out under it.
     */
    public H5ToMobileRequest(Context context) {
        mContext = context;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void setLoginFrom(int from) {
        this.loginFrom = from;
    }

    /**
     * H5判断是否在登录状态
     */
    public JSONObject getSessionId(String params) {
        CommonUtils.log('i', "XG--->getSessionId,params=" + params);
        // Parsing only serves to update loginFrom; any failure, including null params, is caught
        // and leaves loginFrom at its previous value, and the session lookup below still runs.
        try {
            JSONObject jsonObj = new JSONObject(params);
            int from = jsonObj.optInt("from");
            CommonUtils.log('i', "XG--->getSessionId,from=" + from);
            setLoginFrom(from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sessionId = CommonUtils.getSessionId(mContext);

        final boolean isLogined = TradeHelper.isLoggedIn();
        // With no app session, a login step is posted to startHandler, so it runs after this
        // method has returned. If the trade SDK is not logged in, login starts directly; if it is,
        // the SDK logs out first and logoutCallback then starts login again, with a re-login toast
        // shown.
        if (CommonUtils.isEmpty(sessionId)) {
            startHandler.post(new Runnable() {
                public void run() {
                    if (!isLogined) {
                        TradeHelper.login(InternalLoginCallback);
                    } else {
                        TradeHelper.logout(logoutCallback);

                        CommonUtils.showToast(mContext,
                                mContext.getString(R.string.re_login));
                    }
                }
            });
        }
        // The page receives the session id as it is now, so when a login was just started it still
        // gets the empty value, not the one the login will produce.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("session_id", sessionId);
        JSONObject json = new JSONObject(map);
        CommonUtils.log('i', "XG--->H5ToMobileRequest,session_id empty=" + CommonUtils.isEmpty(sessionId));
        return json;
    }

    public void sendCloseBrocatest(String entryView) {
        // The entry value only decides whether the broadcast goes out; it is not attached to the
        // intent, which carries the bare action.
        if (CommonUtils.isEmpty(entryView)) {
            return;
        }
        CommonUtils.log('i', "XG--->H5ToMobileRequest,sendCloseBrocatest,entry=" + entryView);
        Intent intent = new Intent();
        intent.setAction("action.finish.webview");
        mContext.sendBroadcast(intent);
    }

    /**
     * 商城客服
     */
    public JSONObject xnKFChat(String params) {

        // The parsed request is returned to the page as is; a JSONException leaves the result
        // null.
        CommonUtils.log('e', "H5ToMobileRequest --  xnKFChat() " + params);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);

            String kfSettingId = jsonObject.optString("settingid");
            int clientGoodsType = jsonObject.optInt("appGoods_type");
            String clientGoodsTitle = jsonObject.optString("goodsTitle");
            String clientGoodsPrice = jsonObject.optString("goodsPrice");
            String clientGoodsImageUrl = jsonObject.optString("goods_imageURL");
            String clientGoodsId = jsonObject.optString("goods_id");
            String clientGoodsUrl = jsonObject.optString("pageURLString");
            String jpjType = jsonObject.optString("jpj_type");
            String jpjOrderId = jsonObject.optString("jpj_orderid");
            int clientGoodsTypeValue = jsonObject.optInt("clientGoods_type");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a GoodsDetail from the page's goods JSON and opens a screen chosen by goods_type. A
     * null argument does nothing, and any exception inside, parsing or navigation, is caught and
     * printed, so nothing opens.
     */
    public void doActivityGoods(JSONObject data) {

        GoodsDetail goodsDetail = new GoodsDetail();
        if (data != null) {
            try {
                // A missing or non-numeric pid makes parseInt throw here, and the outer catch then
                // ends the method before any screen opens.
                goodsDetail.pid = Integer.parseInt(data.optString("pid"));
                goodsDetail.title = CommonUtils.filterText(data.optString("title"));
                goodsDetail.originalPrice = data.optString("original_price");
                goodsDetail.price = data.optString("price");
                goodsDetail.buyCount = CommonUtils.filterText(data.optString("buy_num"));
                goodsDetail.webUrl = data.optString("url");
                goodsDetail.jsStr = data.optString("html");
                goodsDetail.content = CommonUtils.filterText(data.optString("editer"));
                String picData = data.optString("img");
                goodsDetail.bigImgUrl = data.optString("big_img");
                // Image fallback chain: big_img, else img; small_img, else the already resolved
                // big image. For example, with only img set to "a.jpg", both bigImgUrl and
                // smallImgUrl become "a.jpg".
                if (CommonUtils.isEmpty(goodsDetail.bigImgUrl)) {
                    goodsDetail.bigImgUrl = picData;
                }
                goodsDetail.smallImgUrl = data.optString("small_img");
                if (CommonUtils.isEmpty(goodsDetail.smallImgUrl)) {
                    goodsDetail.smallImgUrl = goodsDetail.bigImgUrl;
                }
                goodsDetail.cateId = data.optInt("pcat_id");
                goodsDetail.sources = data.optInt("s");
                goodsDetail.fromSource = data.optString("source");
                goodsDetail.discount = CommonUtils.filterText(data.optString("discount"));
                goodsDetail.isBaoyou = data.optInt("is_baoyou");
                goodsDetail.is_photograph = data.optInt("is_photograph");
                goodsDetail.countDownTime = data.optLong("active_last_time");
                goodsDetail.source_id = data.optString("source_id");
                goodsDetail.gtype = data.optInt("goods_type");
                // getString, unlike the optString calls, throws when "url" is missing, which
                // aborts the whole method through the outer catch for type 1 items.
                if (goodsDetail.gtype == 1) {
                    goodsDetail.h5Url = data.getString("url");
                } else if (goodsDetail.gtype == 2) {
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {
                        goodsDetail.webUrl = result.optString("url");
                    }
                } else if (goodsDetail.gtype == 3) {
                    // Type 3 reads shop data and the nested coupon_list; shop_id is what the type
                    // 3 branch below uses to open the shop list.
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {
                        goodsDetail.h5Url = result.optString("url");
                        goodsDetail.shop_id = result.optInt("shop_id");
                        goodsDetail.shop_show_type = result.optInt("shop_show_type");
                        JSONObject couPonList = result.optJSONObject("coupon_list");
                        if (couPonList != null) {
                            // 折扣券金额数
                            goodsDetail.shopCouponPrice = couPonList.optInt("condition_2");

                            //折扣券总量
                            goodsDetail.shopCouponNum = couPonList.optInt("quantity");
                            // 折扣券状态
                            goodsDetail.status = couPonList.optInt("status");
                        }
                    }

                } else if (goodsDetail.gtype == 4) {

                    // Type 4 fills the ad fields and copies linkUrl into h5Url as well, though the
                    // dispatch below opens no screen for type 4.
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {

                        goodsDetail.adId = result.optInt("id");
                        goodsDetail.adTitle = CommonUtils.filterText(result.optString("title"));
                        goodsDetail.adUrl = result.optString("imgUrl");
                        goodsDetail.linkType = result.optInt("linkType");
                        goodsDetail.linkUrl = result.optString("linkUrl");
                        goodsDetail.h5Url = result.optString("linkUrl");
                    }

                } else if (goodsDetail.gtype == 5) {
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {
                        goodsDetail.couponUrl = result.optString("coupon_url");
                        // 折扣券总量
                        goodsDetail.couponNum = result.optInt("num");
                        // 折扣券金额数
                        goodsDetail.couponPrice = result.optInt("coupon_price");
                    }
                } else if (goodsDetail.gtype == 6) {
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {
                        goodsDetail.h5Url = result.optString("url");
                        // 折扣券总量
                        goodsDetail.couponNum = result.optInt("num");
                        // 折扣券金额数
                        goodsDetail.couponPrice = result.optInt("coupon_price");
                    }
                }
                // Dispatch by type: 0 and 5 open the goods detail, 1 a CommonWebView on h5Url, 2
                // the group goods screen, 3 the special list for shop_id with the title, 6 the
                // goods web view. Types 4 and any other value fill fields but open nothing.
                if (goodsDetail.gtype == 0 || goodsDetail.gtype == 5) {
                    ItemJumper.openGoodsDetail(mContext, goodsDetail, 1);
                } else if (goodsDetail.gtype == 1) {
                    ((NineApplication) AppNetworkManager.appContext.getApplicationContext()).setGoodsDetail(goodsDetail);
                    Intent type1Intent = new Intent(AppNetworkManager.appContext.getApplicationContext(), CommonWebView.class);
                    type1Intent.putExtra("KEY_WEBURL", goodsDetail.h5Url);
                    mContext.startActivity(type1Intent);
                } else if (goodsDetail.gtype == 2) {
                    ItemJumper.openGroupGoods(mContext, goodsDetail, 1);
                } else if (goodsDetail.gtype == 3) {
                    ItemJumper.openSpecialList(mContext, String.valueOf(goodsDetail.shop_id), goodsDetail.title, null, null, null);
                } else if (goodsDetail.gtype == 6) {
                    ItemJumper.openGoodsWebView(mContext, goodsDetail, 1, false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 传递商品数据
     */
    public JSONObject openTaobaoByID(String params) {
        // The parsed object is returned; invalid JSON skips the broadcast and returns null. The
        // same action is used by openTaobaoUrl, so receivers tell the two apart by the "method"
        // extra.
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                DataEntity dataBean = JsonUtils.parseObject(params, DataEntity.class);
                Intent intent = new Intent("action_h5_requset_ation");
                intent.putExtra("iteminfo", dataBean);
                intent.putExtra("method", "openTaobaoByID");
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 调起商品详情接口
     */
    public JSONObject setGoodsDetailH5Info(String params) {
        // Parsing only validates the input: the raw params string, not the JSONObject, is put into
        // the "goodsDetail" extra.
        JSONObject jsonObject = null;

        if (!CommonUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                Intent intent = new Intent("action_h5_goods_detail_ation");
                intent.putExtra("goodsDetail", params);
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 跳转新津贴接口
     */
    public void openAllowance() {
        // Takes no page data; it only opens the new allowance screen.
        ItemJumper.openNewAllowance(mContext);
    }

    public void openMeituanUrl(String json) {
        // getJson returns null for empty, non-object or unparsable input, which ends the call
        // quietly.
        JsonObject object = getJson(json);
        if (object == null) {
            return;
        }

        String url = ui.util.GsonUtils.getString(object, "url");
        // The "http" prefix check admits both http and https; other schemes are ignored. Such
        // links always open with type 1.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ItemJumper.openGroupWebViewByType(mContext, url, "DemoShop", 1);
        }
    }

    /**
     * Tries three targets in order and stops at the first that applies: a deep link that some
     * installed activity can handle, then a WeChat mini program when WeChat is installed and both
     * wx_url and wx_id are present, then a plain http(s) url opened with the page's type.
     */
    public void openNewUrl(String json) {
        JsonObject object = getJson(json);
        if (object == null) {
            return;
        }

        String deepLinkUrl = ui.util.GsonUtils.getString(object, "deeplink_url");
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            PackageManager pm = mContext.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
            // Resolving first means a deep link no installed app can handle falls through to the
            // next target instead of raising ActivityNotFoundException.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            boolean noHandler = activities.isEmpty();

            if (!noHandler) {
                mContext.startActivity(intent);
                Logger.info("open app in h5:%s", deepLinkUrl);
                return;
            }
        }

        String wxUrl = ui.util.GsonUtils.getString(object, "wx_url");
        String wxXcxId = ui.util.GsonUtils.getString(object, "wx_id");
        if (AppNavigator.isWeChatInstalled(mContext) && !TextUtils.isEmpty(wxUrl) && !TextUtils.isEmpty(wxXcxId)) {
            // A local instance that shadows the api field; it is created without the registerApp
            // call the constructor makes for the field.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxXcxId;
            req.path = wxUrl;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            Logger.info("open xcx in h5:%s - %s", wxXcxId,wxUrl);
            return;
        }

        String url = ui.util.GsonUtils.getString(object, "url");
        int type = ui.util.GsonUtils.getInt(object, "type");
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ItemJumper.openGroupWebViewByType(mContext, url, "DemoShop", type);
        }
    }

    /**
     * Composes a 1080x1920 invite poster: the bundled background asset drawn at the origin without
     * scaling, the QR code for the page's url with its top-left at (325, 1280), then the invite
     * number in black 44px text at baseline (362, 1285), drawn last so it sits above the earlier
     * layers. The result goes to CommonUtils.saveBitmap.
     */
    public void shareDineQrcode(String json) {
        JsonObject object = getJson(json);
        if (object == null) {
            return;
        }

        String qrUrl = ui.util.GsonUtils.getString(object, "url");
        // Nothing is drawn or saved without a QR target url.
        if (TextUtils.isEmpty(qrUrl)) {
            return;
        }

        AssetManager assetManager = mContext.getAssets();
        try {
            InputStream backgroundStream = assetManager.open("ic_dine_share_image.jpg");
            Bitmap background = BitmapFactory.decodeStream(backgroundStream);
            backgroundStream.close();

            Bitmap qrcode = ui.util.QrCodeGenerator.createQrCode(qrUrl, 447, 490, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            // ARGB_8888 bitmaps start fully transparent, so any area the background asset does not
            // cover stays transparent in the saved image.
            Bitmap result = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(qrcode, 325, 1280, null);

            final Paint p = new Paint();
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.FILL);
            canvas.drawPaint(p);

            p.setColor(Color.BLACK);
            p.setTextSize(44);
            p.setAntiAlias(true);
            canvas.drawText("专属邀请码:" + AppNetworkManager.getInstance().getInviteNumber(), 362, 1285, p);

            canvas.save();
            canvas.restore();

            CommonUtils.saveBitmap(mContext, result);
        } catch (IOException e) {

        }
    }

    /**
     * 调起手机淘宝接口
     */

    public JSONObject openTaobaoUrl(String params) {
        // The page's "url" value, held in a variable named pid, travels as the "url" extra; the
        // "method" extra marks this request on the action it shares with openTaobaoByID.
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                String pid = jsonObject.optString("url");
                Intent intent = new Intent("action_h5_requset_ation");
                intent.putExtra("url", pid);
                intent.putExtra("method", "openTaobaoUrl");
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * 调起微信主界面
     */
    public void openWXApp(String params) {
        // params is ignored. WeChat's launcher activity is started by explicit component, with
        // FLAG_ACTIVITY_NEW_TASK so the start also works from a non-activity context; when that
        // component is absent, ActivityNotFoundException becomes a toast asking the user to
        // install WeChat.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast(mContext, "检查到您手机没有安装微信，请安装后使用该功能");
        } catch (Exception e) {

        }
    }


    /**
     * 保存到剪切板
     */
    public JSONObject saveInfoToClipboard(String params) {
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                // optString yields an empty string when "value" is missing, so an empty string is
                // copied and the success toast still shows.
                String value = jsonObject.optString("value");
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(value);
                CommonUtils.showToast(mContext, "复制成功");
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    public JSONObject changeH5Title(String params) {
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                // A missing "title" broadcasts an empty string as the title.
                String msg = jsonObject.optString("title");
                Intent intent = new Intent("set.h5.title");
                intent.putExtra("title", msg);
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    public JSONObject activityGoods(String params) {
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            CommonUtils.log('i', "XG--->activityGoods,params=" + params);
            try {
                // The same string is parsed twice: once to return to the page and once into
                // DataEntity for navigation. A parse failure, a null DataEntity or a non-Activity
                // context ends in the catch, after jsonObject may already be set.
                jsonObject = new JSONObject(params);
                DataEntity data = JsonUtils.parseObject(params, DataEntity.class);
                ItemJumper.openEntryItem((Activity) mContext, data, null, data.getBc_pid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 淘宝链接跳转
     */
    private void doOpenTaoBaoUrl(String url, String bcPid) {
        if (!CommonUtils.isEmpty(url)) {
            CommonUtils.log('i', "XG--->doOpenTaoBaoUrl.url=" + url);
            boolean isCallTaobao = ConfigPrefs.getBoolean(mContext, "iscalltaobaoclient", false);
            TradeHelper.openByUrlWithType(
                    mContext,
                    url,
                    isCallTaobao ? OpenType.Native : OpenType.Auto,
                    bcPid, true, null);
        }
    }

    public JSONObject returnMobile(String params) {
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            CommonUtils.log('i', "XG--->H5ToMobileRequest,params=" + params);
            try {
                jsonObject = new JSONObject(params);
                // The close broadcast is sent only when "entry" is non-empty; both paths return
                // the parsed object.
                String entryView = jsonObject.optString("entry");
                if (CommonUtils.isEmpty(entryView)) {
                    return jsonObject;
                }
                CommonUtils.log('i', "XG--->H5ToMobileRequest,entryView=" + entryView);
                sendCloseBrocatest(entryView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public JSONObject sliderChange(String params) {
        JSONObject jsonObject = null;
        try {
            // The content of params is not read: once it parses as JSON, the broadcast always
            // carries isSlider true.
            jsonObject = new JSONObject(params);
            Intent intent = new Intent("action.h5.slider.unable");
            intent.putExtra("isSlider", true);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public JSONObject qqChat(String params) {
        CommonUtils.log('i', "XG--->qqChat,params=" + params);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            // Missing keys become an empty string or 0, and are forwarded unchanged, with "type"
            // renamed to the chat_type extra.
            String qq = jsonObject.optString("qq");
            String eventName = jsonObject.optString("android_msg");
            int type = jsonObject.optInt("type");

            Intent intent = new Intent("action.h5.customer");
            intent.putExtra("qq", qq);
            intent.putExtra("android_msg", eventName);
            intent.putExtra("chat_type", type);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return jsonObject;
    }

    public JSONObject dialPhone(String params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            String number = jsonObject.optString("number");
            CommonUtils.log('i', "XG--->H5ToMobileRequest,dialPhone,number=" + number);
            // An empty or missing number returns the parsed object without dialing.
            if (CommonUtils.isEmpty(number)) {
                return jsonObject;
            }
            CommonUtils.dial(mContext, number);
        } catch (Exception e) {

        }

        return jsonObject;
    }

    /**
     * 设置返回
     */
    public JSONObject setGoBackView(String params) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            // is_show is 0 when absent and is forwarded as an int extra.
            int isShow = jsonObject.optInt("is_show");
            CommonUtils.log('i', "XG--->H5ToMobileRequest,setGobackView,isShow=" + isShow);
            Intent intent = new Intent("set.h5.goback.view");
            intent.putExtra("is_show", isShow);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {

        }

        return jsonObject;
    }

    public JSONObject isWifi(String params) {

        // params is ignored. The result is the string "1" or "0" under the key "isWifi", not a
        // JSON boolean.
        boolean isWifi = CommonUtils.isWifiConnected(AppNetworkManager.appContext);
        String is_wifi = isWifi ? "1" : "0";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("isWifi", is_wifi);
        JSONObject json = new JSONObject(map);
        CommonUtils.log('i', "XG--->=" + is_wifi + "------is_wifi--" + isWifi + "---" + json.toString());
        return json;
    }

    /**
     * 客户端信息
     */
    public JSONObject getAppInfo(String params) throws JSONException {

        // Collects client details as strings: versionCode, the saved user_id (null when never
        // stored), two device ids from different sources under separate keys, the fixed package
        // tag and the current time in milliseconds.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("version", String.valueOf(CommonUtils.versionCode));
        map.put("user_id", ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null));
        map.put("platform_version", CommonUtils.getPlatformVersion());
        String deviceId = AppNetworkManager.getInstance().getUiCallback().getDeviceId();
        map.put("device_id", deviceId);
        map.put("device_id_2", DeviceUtils.getDeviceId(AppNetworkManager.appContext));
        map.put("platform_version", CommonUtils.getPlatformVersion());
        map.put("pkg", "jx9k9");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return new JSONObject(map);
    }

    /**
     * 用户信息
     */
    public JSONObject getUserInfo(String params) {

        CommonUtils.log('i', "XG--->用户数据=" + params);

        // A missing saved mobile means no logged-in user: null is returned, and when the
        // is_use_geyan flag is not 1 (it defaults to 1) the normal login screen is also started.
        String lastLoginMobile = ConfigPrefs.getString(AppNetworkManager.appContext, "user_mobile", "");
        int is_geyan = ConfigPrefs.getInt(AppNetworkManager.appContext, "is_use_geyan", 1);
        if (CommonUtils.isEmpty(lastLoginMobile)) {
            if (is_geyan != 1) {
                Intent startloginintent = new Intent(AppNetworkManager.appContext, NormalLoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an Activity.
                startloginintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppNetworkManager.appContext.startActivity(startloginintent);
            }
            return null;
        }
        // 用户user_info数据为空
        if (CommonUtils.isEmpty(ConfigPrefs.getString(AppNetworkManager.appContext, "user_info", ""))) {
            // Null is also returned when user_info is empty, and when it fails to parse, since
            // jsonObject then stays null.
            return null;
        }
        JSONObject jsonObject = null;
        try {
            // 获取用户信息
            jsonObject = new JSONObject(ConfigPrefs.getString(AppNetworkManager.appContext, "user_info", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtils.log('i', "XG--->用户数据=" + jsonObject);
        return jsonObject;
    }

    public void shareImageData(String img) {
        // Input must begin with '{' to be parsed; leading whitespace or a non-object value skips
        // sharing, as does an empty "image".
        if (!TextUtils.isEmpty(img) && img.startsWith("{")) {
            try {
                JsonObject object = new JsonParser().parse(img).getAsJsonObject();
                String url = ui.util.GsonUtils.getString(object, "image");
                if (!TextUtils.isEmpty(url)) {
                    CommonUtils.shareImage(mContext, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareText(String data) {
        // Same guard as shareImageData; only a non-empty "content" string is shared.
        if (!TextUtils.isEmpty(data) && data.startsWith("{")) {
            try {
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();
                String content = ui.util.GsonUtils.getString(object, "content");
                Logger.info("share content:%s", content);
                if (!TextUtils.isEmpty(content)) {
                    CommonUtils.shareText(mContext, content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出分享界面
     */
    public JSONObject popupShareView(String params) {
        CommonUtils.log('i', "XG--->popupSharreView,params=" + params);
        JSONObject jsonObject = null;
        try {
            // shareType "1" shares straight to one channel chosen by shareSource: "2" and "3" the
            // WeChat routes, "0" shareToQq, "1" shareToQqWithType with type 1; any other source
            // does nothing. Every other shareType opens the share panel built from the entities
            // filled below.
            jsonObject = new JSONObject(params);

            final ShareContentEntity shareContent = new ShareContentEntity();
            shareContent.setTitle(jsonObject.optString("title"));
            shareContent.setUrl(jsonObject.optString("link"));
            shareContent.setImg(jsonObject.optString("img"));
            shareContent.setDesc(jsonObject.optString("desc"));
            final H5ShareContent h5ShareContent = new H5ShareContent();
            h5ShareContent.setGoodsId(jsonObject.optString("goods_id"));
            h5ShareContent.setRegimenId(jsonObject.optString("regiment_id"));
            h5ShareContent.setSouce(jsonObject.optString("source"));
            h5ShareContent.setSourceId(jsonObject.optString("source_id"));
            h5ShareContent.setShareFrom(jsonObject.optInt("from"));
            // The link rewritten by buildShareLink is used only by the direct-share branches; the
            // panel gets the raw "link" value through shareContent.
            String shareLink = CommonUtils.buildShareLink(jsonObject.optString("link"));
            if (jsonObject.optString("shareType").equals("1")) {
                if (jsonObject.optString("shareSource").equals("2")) {
                    // 微信
                    CommonUtils.shareToWeChat(
                            mContext,
                            jsonObject.optString("title"),
                            jsonObject.optString("desc"),
                            jsonObject.optString("img"),
                            shareLink,
                            jsonObject.optString("content"));
                } else if (jsonObject.optString("shareSource").equals("3")) {
                    // 微信朋友圈
                    CommonUtils.shareToWeChatMoments(
                            mContext,
                            jsonObject.optString("title"),
                            jsonObject.optString("desc"),
                            jsonObject.optString("img"),
                            shareLink,
                            jsonObject.optString("content"));
                } else if (jsonObject.optString("shareSource").equals("0")) {
                    ShareManager.shareToQq(
                            (Activity) mContext,
                            jsonObject.optString("title"),
                            jsonObject.optString("desc"),
                            jsonObject.optString("img"),
                            shareLink,
                            jsonObject.optString("content"));
                } else if (jsonObject.optString("shareSource").equals("1")) {
                    ShareManager.shareToQqWithType(
                            (Activity) mContext,
                            jsonObject.optString("title"),
                            jsonObject.optString("desc"),
                            jsonObject.optString("img"),
                            shareLink,
                            1,
                            jsonObject.optString("content"));
                }
            } else {
                // Posting to the main handler with zero delay runs showShare on the main thread,
                // after the current message finishes, whatever thread called popupShareView.
                ThreadManager.getMainHandler().postDelayed(new Runnable() {
                    public void run() {
                        ShareManager.getInstance().showShare((Activity) mContext, false, shareContent, h5ShareContent, false, null);
                    }
                }, 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Opens WEB_URLS[0] in WebViewActivity with the account flag; the cart launcher below differs
     * only in using WEB_URLS[1]. Both are posted to startHandler and need FLAG_ACTIVITY_NEW_TASK
     * because they start from the application context.
     */
    private void startToTaoBaoOrder() {
        startHandler.post(new Runnable() {
            public void run() {
                Intent intent = new Intent(AppNetworkManager.appContext, WebViewActivity.class);
                intent.putExtra("KEY_WEBURL", AppStoreConfig.WEB_URLS[0]);
                intent.putExtra("KEY_ACCOUNT", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppNetworkManager.appContext.startActivity(intent);
            }
        });
    }

    private void startToTaoBaoCar() {
        startHandler.post(new Runnable() {
            public void run() {
                Intent intent = new Intent(AppNetworkManager.appContext, WebViewActivity.class);
                intent.putExtra("KEY_WEBURL", AppStoreConfig.WEB_URLS[1]);
                intent.putExtra("KEY_ACCOUNT", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppNetworkManager.appContext.startActivity(intent);
            }
        });
    }

    /**
     * 淘宝购物车
     */
    public JSONObject taobaoCart(String params) {
        CommonUtils.log('i', "XG--->H5ToMobileRequest,to taobaoCart");
        JSONObject jsonObject = null;
        try {
            // The cart page opens only when params is non-empty and parses as JSON; otherwise null
            // is returned and nothing opens.
            if (!CommonUtils.isEmpty(params)) {
                jsonObject = new JSONObject(params);
                startToTaoBaoCar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 淘宝订单
     */
    public JSONObject taobaoOrder(String params) {
        CommonUtils.log('i', "XG--->H5ToMobileRequest,to taobaoOrder");
        JSONObject jsonObject = null;
        try {
            // Same gate as taobaoCart: empty or unparsable params opens nothing.
            if (!CommonUtils.isEmpty(params)) {
                jsonObject = new JSONObject(params);
                startToTaoBaoOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * 隐藏标题栏接口
     */
    public JSONObject hideNativeNavBar(String params) {
        CommonUtils.log('i', "XG--->H5ToMobileRequest,to hideNativeNavBar");
        JSONObject jsonObject = null;
        try {
            // params must parse as JSON for the hide broadcast to be sent, though none of its keys
            // are read.
            jsonObject = new JSONObject(params);
            Intent intent = new Intent("action.h5.hide.titlebar");
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 支付接口
     */
    public JSONObject payment(String params) {
        JSONObject jsonObject = null;
        if (!CommonUtils.isEmpty(params)) {
            CommonUtils.log('i', "XG--->payment,params=" + params);
            try {
                // Reads pay_type and order_str, records the first order id on the application,
                // then starts the matching payment. order_id_list must hold at least one entry; a
                // null or empty list raises an exception the JSONException catch does not cover,
                // so it leaves this method.
                jsonObject = new JSONObject(params);

                String payType = jsonObject.optString("pay_type");
                String orderString = jsonObject.optString("order_str");

                String jsonStr = jsonObject.toString();
                PayBean payBean = JsonUtils.parseObject(jsonStr, PayBean.class);
                String orderId = payBean.getOrder_id_list().get(0);
                NineApplication application = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
                application.setOrderId(orderId);
                CommonUtils.log('i', "XG--->start pay,pay_type=" + payType + ",orderString=" + orderString + "order_id==" + orderId);
                // WeChat takes order_str as is, while Alipay's order_str arrives Base64 encoded
                // and is decoded to UTF-8 text first.
                if (TYPE_WXPAY.equals(payType)) {
                    wxPay(orderString, orderId);
                } else if (TYPE_ALIPAY.equals(payType)) {
                    byte[] resultBytes = Base64.decode(orderString, Base64.DEFAULT);
                    String strOrderInfo = null;
                    try {
                        strOrderInfo = new String(resultBytes, "UTF-8");
                        CommonUtils.log('i', "XG--->start login, new orderString=" + strOrderInfo);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!CommonUtils.isEmpty(strOrderInfo)) {
                        final String orderInfo = strOrderInfo;

                        // The still encoded order_str travels as buyInfo only so a failed payment
                        // can hand it back to the page; the decoded text is what the SDK receives.
                        alipay(payType, orderString, orderId, orderInfo);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    /**
     * 支付宝支付
     */
    private void alipay(final String payType, final String buyInfo, final String orderId, final String orderInfo) {
        CommonUtils.log('i', "XG--->startPay,alipay,orderInfo=" + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                Bundle bundle = new Bundle();
                bundle.putString("order_info", buyInfo);
                bundle.putString("pay_type", payType);
                bundle.putString("order_id", orderId);
                msg.setData(bundle);
                payRetHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay(String buyInfo, String orderId) {
        // Stores the order string and id on the application, then splits the string on '&' into
        // six fields taken by position: partnerId, prepayId, nonceStr, timeStamp, packageValue and
        // sign. For example "p&pp&n&t&pkg&s" gives partnerId "p" and sign "s"; fewer than six
        // parts throws ArrayIndexOutOfBoundsException.
        if (!CommonUtils.isEmpty(buyInfo)) {
            NineApplication application = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
            application.setOrderInfo(buyInfo);
            application.setOrderId(orderId);
            String orderInfo = buyInfo;
            CommonUtils.log('i', "xPay,orderInfo=" + orderInfo);
            String[] infos = orderInfo.split("&");
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = infos[0];
            request.prepayId = infos[1];
            request.nonceStr = infos[2];
            request.timeStamp = infos[3];
            request.packageValue = infos[4];
            request.sign = infos[5];
            api.sendReq(request);
        }
    }

    @JavascriptInterface
    public void saveImg(String type) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions((Activity) mContext, permissions, 0);
        } else {
            CommonUtils.log('i', "saveImg方法调用了type==" + type);
            saveImage2Local(type);
        }
    }

    public void saveImage2Local(String type) {
        // type "1" decodes a Base64 image and saves it to the gallery, reporting statu 1 or 0
        // through SaveCallback. type "2" hands an image URL and the handle to
        // CommonUtils.saveImageFromUrl. An empty img or any other type does nothing, and a
        // non-numeric type makes parseInt throw.
        SaveImageBean saveImageBean = JsonUtils.parseObject(type, SaveImageBean.class);
        if (Integer.parseInt(saveImageBean.getType()) == 1 && !CommonUtils.isEmpty(saveImageBean.getImg())) {
            Bitmap bitmap = base64ToBitmap(saveImageBean.getImg());
            //保存图片到相册
            boolean flag = BitmapSaver.saveBitmapToGallery(mContext, bitmap);
            //保存成功
            if (flag) {
                SaveCallback(saveImageBean.getHandle(), 1, mContext);
            } else
            //保存失败
            {
                SaveCallback(saveImageBean.getHandle(), 0, mContext);
            }
        } else if (Integer.parseInt(saveImageBean.getType()) == 2 && !CommonUtils.isEmpty(saveImageBean.getImg())) {
            //保存图片到相册
            CommonUtils.saveImageFromUrl(saveImageBean.getImg(), saveImageBean.getHandle(), (Activity) mContext);
        }
    }

    /**
     * Reports a save result to the page as a "save_image_success" broadcast for both outcomes;
     * statu tells them apart, for example {"handle":"h1","statu":1} on success and statu 0 on
     * failure.
     */
    public static void SaveCallback(String handle, int statu, Context context) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("handle", handle);
        map.put("statu", statu);
        JSONObject jsonObject = new JSONObject(map);
        Intent intent = new Intent("save_image_success");
        intent.putExtra("callback", jsonObject.toString());
        context.sendBroadcast(intent);
    }


    /**
     * 将base图片转换成bitmap
     */
    public static Bitmap base64ToBitmap(String Base64Img) {
        // BitmapFactory returns null when the bytes are not a decodable image, so callers can
        // receive a null bitmap.
        byte[] data = Base64.decode(Base64Img, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private JsonObject getJson(String str) {
        // Null for empty input, input that does not start with '{' (leading spaces included) and
        // input that fails to parse; parse errors are printed, not thrown.
        if (TextUtils.isEmpty(str) || !str.startsWith("{")) {
            return null;
        }

        JsonObject object = null;
        try {
            object = new JsonParser().parse(str).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public void openGoodsWithBCById(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            // Parsed with the shared Gson reader from AppNetworkManager; the detail opens by
            // source id with the bc pid, and any failure, including a non-Activity context, is
            // logged.
            GoodsDetailBean goodsDetailBean = AppNetworkManager.getInstance().getGsonReader().fromJson(data, GoodsDetailBean.class);
            TradeHelper.openDetail(goodsDetailBean.getSourceId(), (Activity) mContext, goodsDetailBean.getBcPid());

        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    public void showVideoByUrl(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            JsonObject object = AppNetworkManager.getInstance().getGsonReader().fromJson(data, JsonObject.class);
            // Only an http(s) video url opens the video screen; other values are ignored and
            // errors are logged.
            String videoUrl = ui.util.GsonUtils.getString(object.get("url"));
            if (!TextUtils.isEmpty(videoUrl)) {
                if (videoUrl.startsWith("http")) {
                    Intent intent = new Intent(mContext, HomeViedeoActivity.class);
                    intent.putExtra("VIDEO_URL", videoUrl);
                    mContext.startActivity(intent);
                }
            }

        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    /**
     * 淘宝授权回调
     */
    AlibcLoginCallback InternalLoginCallback = new AlibcLoginCallback() {

        // Returns early when the SDK has no user. Avatar and nick are saved through TbAuthStore
        // only when TradeHelper.isLoggedIn() reports false at this point.
        public void onSuccess(int loginResult, String openId, String nickName) {

            User user = TradeHelper.getUser();
            if (user == null) {
                return;
            }
            if (!TradeHelper.isLoggedIn()) {
                TbAuthStore.saveAuthorize(mContext, user.avatarUrl, user.nick);
            }
            CommonUtils.log('e', "XG--->H5ToMobileRequest.enclosing_method.onSuccess, imageurl= " + user.avatarUrl + "; nick = " + user.nick + ",user id=" + user.userId + ",loginFrom=" + loginFrom);
            String sessionId = CommonUtils.getSessionId(mContext);
            // The login result is sent only when the app still has no session, tagged with the
            // loginFrom that getSessionId last stored, and startHandler is handed over so the
            // reply can reach it.
            if (CommonUtils.isEmpty(sessionId)) {
                LoginHandler.sendLoginResult(startHandler, user.nick, user.userId, user.avatarUrl, loginFrom);
            }
        }

        public void onFailure(int code, String msg) {

        }
    };

    private AlibcLoginCallback logoutCallback = new AlibcLoginCallback() {

        // Second step of the re-login in getSessionId: the stored authorization is cleared before
        // login starts again, so InternalLoginCallback then runs on a fresh login.
        public void onSuccess(int result, String message, String nickName) {

            TbAuthStore.clearAuthorize(mContext);

            TradeHelper.login(InternalLoginCallback);

        }

        public void onFailure(int code, String msg) {

        }
    };


    /**
     * Runs on the constructing thread's Looper and handles only PAY_FLAG messages from alipay.
     * Every outcome ends in one "action.h5.alipay.result" broadcast whose pay_result is true only
     * for the success status.
     */
    private Handler payRetHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_FLAG: {
                    String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                    Intent intent = new Intent("action.h5.alipay.result");
                    Bundle data = msg.getData();
                    String orderInfo = data.getString("order_info");
                    String payType = data.getString("pay_type");
                    String orderId = data.getString("order_id");
                    NineApplication application = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
                    CommonUtils.log('i', "XG--->start pay,resultStatus=" + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("pay_result", true);
                        String sessionId = CommonUtils.getSessionId(mContext);
                        // Converts the stored order price to cents, or 0.0 when no price is
                        // stored; for example "12.5" becomes 1250.0.
                        double amount = application != null && NineApplication.getOrderPrice() != null
                                ? Double.valueOf(NineApplication.getOrderPrice()).doubleValue() * 100.0 : 0.0;
                        String tdOrderDays = ConfigPrefs.getString(mContext, "is_td_order", null);
                        long firstEnterTime = ConfigPrefs.getLong(mContext, "first_enter_time", 0L);
                        // 订单支付成功上报TalkingData
                        if (tdOrderDays != null && !CommonUtils.isBeyondDays(firstEnterTime, Integer.parseInt(tdOrderDays))) {
                            // intValue drops any fractional part of the cents amount, so 1250.0 is
                            // reported as 1250.
                            TalkingDataAppCpa.onOrderPaySucc(sessionId, orderId, new Double(String.valueOf(amount)).intValue(),
                                    "CNY", "Alipay");
                        }
                        CommonUtils.showToast(mContext, mContext.getString(R.string.str_pay_successed));
                        CommonUtils.showToast(mContext, mContext.getString(R.string.str_pay_successed));
                    } else {
                        intent.putExtra("pay_result", false);
                        // On failure the encoded order info and pay type are sent back only when
                        // both are non-empty.
                        if (!CommonUtils.isEmpty(orderInfo) && !CommonUtils.isEmpty(payType)) {
                            intent.putExtra("order_info", orderInfo);
                            intent.putExtra("pay_type", payType);
                        }
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            CommonUtils.showToast(mContext, mContext.getString(R.string.str_pay_confirm));
                        } else {
                            // 其他值判断为支付失败
                            CommonUtils.showToast(mContext, mContext.getString(R.string.str_pay_failed));
                        }
                    }
                    // Sent after every branch, success, pending or failure, so the page always
                    // gets exactly one result per payment message.
                    mContext.sendBroadcast(intent);
                    break;
                }

                default:
                    break;
            }
        }
    };

}
