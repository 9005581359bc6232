package ui.detail;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.GoodsApi;
import api.callback.SimpleResultCallback;
import api.model.AuthDialogBean;
import api.model.GoodsDetailBean;
import api.model.GoodsDetailBottomConfigBean;
import api.model.GoodsDetailH5Bean;
import api.model.GoodsDetailRecommendResult;
import api.model.GoodsDetailShareBean;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.SimplePriceTrendBean;
import api.model.Spider;
import api.util.ResponseChecker;

import app.ConfigCache;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.ShareManager;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.CollectionActivity;
import entryView.LoginCenterActivity;
import entryView.SearchActivity;
import entryView.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

import javaBean.DataEntity;
import javaBean.StatInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import modules.JsBridge;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.GoodsDetailEvent;
import ui.detail.adapter.GoodsDetailAdapter;
import ui.detail.adapter.GoodsPriceTrendAdapter;
import ui.util.AppNavigator;
import ui.util.CollectionUtils;
import ui.util.NativeJsCache;
import ui.util.UserSession;
import ui.util.WebViewUtils;

import util.log.Logger;

/**
 * Goods detail screen. It loads the server detail, then may load a hidden H5 page whose data is
 * merged in. The loading indicator stays up until one of these paths calls onLoadResult.
 */
public class GoodsDetailNewActivity extends BaseActivity {
    @BindView(R.id.linear_title_bac)
    View linear_title_bac;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.goods_detail_root)
    RelativeLayout goods_detail_root;
    @BindView(R.id.page_loading_view)
    View page_loading_view;
    @BindView(R.id.recycler_goods_detail)
    RecyclerView recycler_goods_detail;
    @BindView(R.id.layout_goods_detail_tile)
    View layout_goods_detail_tile;
    @BindView(R.id.linear_float_to_top)
    View linear_float_to_top;
    @BindView(R.id.loading_anim)
    ImageView loading_anim;

    @BindView(R.id.iv_top_foot_btn)
    ImageView iv_top_foot_btn;
    @BindView(R.id.iv_top_share_btn)
    ImageView iv_top_share_btn;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.ll_detail_bottom_wrap)
    View ll_detail_bottom_wrap;
    @BindView(R.id.iv_bottom_collect)
    ImageView iv_bottom_collect;
    @BindView(R.id.tv_bottom_collect)
    TextView tv_bottom_collect;
    @BindView(R.id.layout_bottom_tip)
    ViewStub layout_bottom_tip;
    @BindView(R.id.tv_detail_bottom_buy_tip1)
    TextView tv_detail_bottom_buy_tip1;
    @BindView(R.id.tv_detail_bottom_buy_tip2)
    TextView tv_detail_bottom_buy_tip2;
    @BindView(R.id.tv_detail_bottom_new_share_remind)
    TextView tv_detail_bottom_new_share_remind;
    @BindView(R.id.iv_bottom_shop)
    ImageView iv_bottom_shop;
    @BindView(R.id.tv_bottom_shop)
    TextView tv_bottom_shop;

    @BindView(R.id.rv_price_trend)
    RecyclerView rv_price_trend;
    @BindView(R.id.rl_price_trend_bg)
    View rl_price_trend_bg;
    @BindView(R.id.tv_price_trend_footer)
    TextView tv_price_trend_footer;

    ObjectAnimator tipAnimator;

    private GoodsDetailBean goodsDetail;
    private AnimationDrawable loadingAnimation;

    private String shopId;
    private String sellerId;
    private String goodsUrl;
    private String shopUrl;


    private boolean loadingShown = false;
    private boolean floatTopShown = false;

    private DataEntity goodsEntity;

    private GoodsDetailAdapter adapter;
    private GoodsPriceTrendAdapter priceTrendAdapter;

    private String sourceId;
    private String param;
    private String pid;
    private String similarTitle = "找相似";
    private StatInfo statInfo;
    private String toBuyTip = "";
    private String toBuyTip2 = "";
    private boolean collected = false;
    private boolean adapterPlaying = true;
    private boolean titleIconsNormal = true;

    private boolean scrollReachedEnd = false;
    private int scrollOffset = 0;
    private int scrollThreshold = AppNetworkManager.screenHeight;

    private String shopMode = "1";//店铺,推荐
    private int toBuyMode = 1;

    private GoodsDetailShareBean shareBean;
    private String shareJson;
    private boolean authDialogLogin = false;
    private boolean authDialogShown = false;
    private boolean hasDetailImages = false;
    private boolean bottomTipShown = false;

    private WebView detailWebView;
    private WebView userIdWebView;
    private JsBridge jsBridge;

    /**
     * Shared by the buy flow and the auth dialog. authDialogLogin tells onSuccess which of them
     * started the login.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int code, String userId, String nick) {
            Session session = TradeHelper.getSession();
            ConfigPrefs.setString(GoodsDetailNewActivity.this, "tao_bao_openid", session.openId);
            Logger.debug("App--->TB login success,isLogin=" + session.openId);
            CommonUtils.loginWithThirdParty(GoodsDetailNewActivity.this, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.onUserLoggedIn();
                    CommonUtils.updateUserInfo(GoodsDetailNewActivity.this);
                }
            });
            sendBroadcast(new Intent("update.baichun_login"));
            // A login from the buy flow continues straight to the item. A login from the auth
            // dialog only closes the dialog, and the flag is cleared so the next buy-flow login is
            // treated normally.
            if (!authDialogLogin) {
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_TB_ITEM_DETAIL"));
            } else {
                authDialogLogin = false;
                onCloseDialog();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    /**
     * The animation is started only once however often this is called, so onLoadResult stops it
     * exactly once.
     */
    public void showPageLoading() {
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable)loading_anim.getDrawable();
        }
        if (!loadingShown) {
            loadingAnimation.start();
            loadingShown = true;
        }

        page_loading_view.setVisibility(View.VISIBLE);
    }

    /**
     * Code 88 means the detail could not be loaded and shows the empty view with its reload
     * button. Any other code counts as loaded and may show the bottom share tip. Calling this more
     * than once is harmless.
     */
    public void onLoadResult(int code) {
        if (loadingShown) {
            loadingShown = false;
            loadingAnimation.stop();
        }
        page_loading_view.setVisibility(View.GONE);
        if (code == 88) {
            empty_view.setVisibility(View.VISIBLE);
        } else {
            showBottomTip();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail_new2;
    }

    @Override
    protected void initViews() {
        showPageLoading();
        sourceId = getIntent().getStringExtra("source_id");
        param = getIntent().getStringExtra("param");
        goodsEntity = (DataEntity) getIntent().getSerializableExtra("goodsBean");
        statInfo = (StatInfo) getIntent().getSerializableExtra("statInfo");
        pid = (String) getIntent().getSerializableExtra("pid");
        // Must run after the extras are read, because setupRecycler starts loadGoodsDetail, which
        // sends sourceId and param.
        setupRecycler();
        loadBcUserId();
    }

    @Override
    public void onBackPressed() {
        // adapter stays null until the detail response has been bound.
        if (adapter != null) {
            adapter.pauseWebView();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The tip animation repeats forever, so it is cancelled here as well as when the share
        // button is pressed.
        if (tipAnimator != null) {
            tipAnimator.cancel();
            tipAnimator.removeAllListeners();
            tipAnimator = null;
        }
        recycler_goods_detail.setAdapter(null);
        if (detailWebView != null) {
            WebViewUtils.destroyWebView(detailWebView);
            detailWebView = null;
        }
        if (userIdWebView != null) {
            WebViewUtils.destroyWebView(userIdWebView);
            userIdWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        isActive = false;
        super.onStop();
    }

    /**
     * Runs the hidden authorization page at most until the session is authorized. It is skipped
     * when there is no trade login or the session is already authorized.
     */
    private void loadBcUserId() {
        if (!TradeHelper.isLoggedIn()) {
            AppNavigator.showTip(this, "get bc user id cancel nologin...");
            return;
        }
        if (UserSession.getInstance().isAuthorized()) {
            Logger.debug("bc user id is ok...");
            return;
        }
        AppNavigator.showTip(this, "start get bc user id...");
        // Built on the application context and kept GONE, because it only has to load pages, not
        // be seen.
        userIdWebView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        userIdWebView.setLayoutParams(viewParam);
        WebViewUtils.configureWebView(this, userIdWebView);
        userIdWebView.setVisibility(View.GONE);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug("bc user webview page load ok:%s", url);
                // Pages on a taobao.com host get the cache script injected. Only a URL on another
                // host that contains "user/auth" marks the session authorized, because the host
                // check is tested first.
                if (url != null && url.startsWith("http")) {
                    String host = Uri.parse(url).getHost();
                    if (host != null) {
                        if (host.contains(".taobao.com")) {
                            Logger.debug("start inject cache js...");
                            WebViewUtils.injectScript(userIdWebView, AppNetworkManager.getInstance().getConfigInfo().getNativeResourceJs().getNativeTb1());
                        } else if (url.contains("user/auth")) {
                            // The page is blanked first. The WebView is destroyed 500 ms later,
                            // after this callback has returned.
                            userIdWebView.loadUrl(WebViewUtils.aboutBlankUrl);
                            AppNavigator.showTip(GoodsDetailNewActivity.this,"get bc user id ok...");
                            UserSession.getInstance().setAuthorized(true);
                            UserSession.getInstance().setSessionKey(null);
                            new Handler().postDelayed(() -> {
                                clearUserIdWebView(GoodsDetailNewActivity.this);
                            }, 500);
                        }
                    }
                }
            }

            private void clearUserIdWebView(GoodsDetailNewActivity activity) {
                activity.clearUserIdWebView();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.debug("shouldInterceptRequest:%s", url);
                if (url.contains(AppNetworkManager.getInstance().getConfigInfo().getNativeResourceJs().getNativeTb1())) {
                    return WebViewUtils.createJsResponse(NativeJsCache.getCartJs() + WebViewUtils.autoAuthScript());
                }
                return super.shouldInterceptRequest(view, request);
            }
        };
        goods_detail_root.addView(userIdWebView);
        TradeHelper.openAuthUrl(this, UserSession.getInstance().getSessionKey(), userIdWebView, webViewClient, null, null, true);
    }

    private void clearUserIdWebView() {
        WebViewUtils.destroyWebView(userIdWebView);
    }

    private void setupRecycler() {
        recycler_goods_detail.setHasFixedSize(true);
        // Change animations are off, so the repeated updateItems refreshes rebind items in place
        // without the change cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recycler_goods_detail.getItemAnimator();
        if (itemAnimator != null) {
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            recycler_goods_detail.getItemAnimator().setChangeDuration(0);
        }
        // A 2000-view cache keeps almost every created item, so scrolling back reuses views
        // instead of rebinding them.
        recycler_goods_detail.setItemViewCacheSize(2000);

        recycler_goods_detail.setDrawingCacheEnabled(true);
        recycler_goods_detail.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager lm = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return AppNetworkManager.screenWidth;
            }
        };
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_goods_detail.setLayoutManager(lm);
        // The detail request starts only after the layout manager is installed.
        loadGoodsDetail();
    }

    @OnClick({R.id.relative_title_back, R.id.iv_top_foot_btn, R.id.iv_top_share_btn, R.id.v_price_trend_black, R.id.tv_re_laoad,
            R.id.linear_detail_bottom_home, R.id.ll_bottom_collect, R.id.ll_detail_bottom_new_to_buy,
            R.id.linear_detail_bottom_new_share, R.id.linear_float_to_top, R.id.rl_close_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both the dim background and the close button dismiss the price-trend panel and bring
            // the bottom bar back, undoing showPriceTrend.
            case R.id.v_price_trend_black:
            case R.id.rl_close_btn:
                ll_detail_bottom_wrap.setVisibility(View.VISIBLE);
                rl_price_trend_bg.setVisibility(View.GONE);
                break;
            case R.id.linear_float_to_top:
                scrollToTop();
                break;
            case R.id.relative_title_back:
                onBackPressed();
                break;
            case R.id.tv_re_laoad:
                // Retry after a failed load: show the spinner again and hide the empty view before
                // requesting.
                showPageLoading();
                empty_view.setVisibility(View.GONE);
                loadGoodsDetail();
                break;
            case R.id.iv_top_foot_btn:
                // A running CollectionActivity gets the tab action by broadcast; the started
                // intent carries from_other = 1 too.
                intent = new Intent(this, CollectionActivity.class).putExtra("from_other", 1);
                intent.setAction("action.select.collection.tab").putExtra("from_other", 1);
                sendBroadcast(new Intent("action.select.collection.tab").putExtra("from_other", 1));
                startActivity(intent);
                break;
            case R.id.iv_top_share_btn:
                share();
                break;
            case R.id.linear_detail_bottom_home:
                // shopMode "1" opens the shop URL, in the native client when configured, and does
                // nothing without a URL. Any other mode opens the similar-items list, with a
                // default title if none was configured.
                Logger.debug("bottom shop click:\t%s", shopMode);
                if (shopMode.equals("1")) {
                    if (!CommonUtils.isEmpty(shopUrl)) {
                        TradeHelper.openByUrlWithType(GoodsDetailNewActivity.this, shopUrl, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, sellerId);
                    }
                } else {
                    ItemJumper.openRecommendList(this, sourceId, similarTitle == null ? "相似推荐" : similarTitle);
                }
                break;
            case R.id.ll_bottom_collect:
                //收藏
                String mobile = ConfigPrefs.getString(this, "user_mobile", null);
                // Counts as signed in with either a trade login or a stored mobile number.
                // Otherwise the login screen opens and nothing is collected.
                if (!TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile)) {
                    startActivity(new Intent(this, LoginCenterActivity.class));
                } else {
                    // collected mirrors the last successful server reply and decides between
                    // adding and removing.
                    if (!collected) {
                        collectGoods();
                    } else {
                        cancelCollect();
                    }
                }
                break;
            case R.id.ll_detail_bottom_new_to_buy:
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_ITEM_DETAIL"));
                break;
            case R.id.linear_detail_bottom_new_share:
                //去分享
                share();
                // Pressing share also retires the bubble tip for good. The animator stops and the
                // preference that showBottomTip checks is set.
                if (tipAnimator != null) {
                    tipAnimator.cancel();
                    tipAnimator.removeAllListeners();
                    tipAnimator = null;
                }
                layout_bottom_tip.setVisibility(View.GONE);
                ConfigPrefs.setBoolean(this, "rl_bottom_share_tips", true);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(GoodsDetailEvent event) {
        switch (event.getType()) {
            case "GOODS_DETAIL_ON_H5_IMAGES":
                GoodsDetailH5Bean h5Bean = (GoodsDetailH5Bean) event.getData();
                // Only a non-empty image list replaces the detail images. The hidden page is
                // blanked either way.
                if (h5Bean.getDetailImages() != null && h5Bean.getDetailImages().size() > 0) {
                    hasDetailImages = true;
                    goodsDetail.setDetailImages(h5Bean.getDetailImages());
                    if (adapter != null) {
                        adapter.imageList = h5Bean.getDetailImages();
                        adapter.updateItems(88);
                        Logger.debug("update goods detail images...");
                    }
                }
                // Relies on detailWebView, which bindGoodsDetail creates only when getXgH5Info()
                // is "1".
                detailWebView.loadUrl(WebViewUtils.aboutBlankUrl);
                break;
            case "GOODS_DETAIL_GO_SHOP_HOME":
                // An http shop URL wins. Otherwise the shop opens by shopId and sellerId, which
                // mergeGoodsDetail fills in. With neither, nothing happens.
                if (!TextUtils.isEmpty(shopUrl) && shopUrl.startsWith("http")) {
                    Logger.debug("go shop:\t%s", shopUrl);
                    TradeHelper.openByUrlWithType(GoodsDetailNewActivity.this, shopUrl, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, sellerId);
                } else if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(sellerId)) {
                    Logger.debug("go shop:\t%s-%s", shopId, sellerId);
                    TradeHelper.openShop(GoodsDetailNewActivity.this, pid, shopId, sellerId);
                }
                break;
            case "GOODS_DETAIL_ON_VIEW_ALL_RECOMMEND_CLICK":
                ItemJumper.openRecommendList(this, sourceId, similarTitle == null ? "相似推荐" : similarTitle);
                break;
            case "GOODS_DETAIL_ON_RECOMMEND_ITEM_CLICK":
                DataEntity entity = (DataEntity) event.getData();
                if (entity != null) {
                    ItemJumper.openEntryItem(this, entity, null, null);
                }
                break;
            case "GOODS_DETAIL_ON_OPEN_ITEM_DETAIL":
                //统计商品点击，区分来源
                if (statInfo != null) {
                    statInfo.setKey("goods_detail_click");
                    statInfo.setClick_from(1);
                    StatisticsUtil.uploadStat(statInfo);
                }
                if (TradeHelper.isLoggedIn()) {
                    boolean noGoTaoBao = ConfigPrefs.getBoolean(this, "no_go_tao_bao", false);
                    // toBuyMode 1 shows the go-to-Taobao dialog first, unless the user ticked
                    // "don't show again". The item then opens 3 s later, and that handler
                    // dismisses the dialog.
                    if (toBuyMode == 1 && !noGoTaoBao) {
                        showGoTaoDialog();
                        new Handler().postDelayed(() -> {
                            postOpenTbDetail();
                        }, 3000);
                    } else {
                        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_TB_ITEM_DETAIL"));
                    }
                } else {
                    // When not logged in, log in first. loginCallback then continues to the item
                    // because authDialogLogin is false.
                    authDialogLogin = false;
                    TradeHelper.login(loginCallback);
                }
                break;
            case "GOODS_DETAIL_ON_OPEN_TB_ITEM_DETAIL":
                // Closes the go-to-Taobao dialog, or whichever dialog is still showing.
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }

                // Reports the item and records it as pending before leaving for the item page.
                if (goodsEntity != null) {
                    GoodsApi.getInstance().receiveCartItem(goodsEntity.getSource_id(), new SimpleResultCallback<String>(){
                        @Override
                        public void onNext(String s) {
                            Logger.debug("item click:%s", s);
                        }
                    });
                    AppNetworkManager.getInstance().addPendingItem(goodsEntity.getSource_id());
                }

                // A server-provided item URL opens natively. Without one, goodsEntity from the
                // intent is used, and with neither nothing opens.
                if (!CommonUtils.isEmpty(goodsUrl)) {
                    TradeHelper.openByUrlWithType(GoodsDetailNewActivity.this, goodsUrl, OpenType.Native, pid, false, sellerId);
                } else {
                    if (goodsEntity != null) {
                        goodsEntity.setFromDetail(true);
                        ItemJumper.openGoodsItem(GoodsDetailNewActivity.this, goodsEntity, pid, statInfo);
                    }
                }
                break;
            case "GOODS_DETAIL_GET_H5_DATA_OK":
                // H5 data is merged and ends loading. An H5 error ends loading with only the
                // server detail.
                mergeGoodsDetail((GoodsDetailBean) event.getData());
                break;
            case "GOODS_DETAIL_GET_H5_DATA_ERROR":
                onLoadResult(0);
                break;
            case "GOODS_DETAIL_ON_NOTIFY_CLICK":
                Logger.debug("cb_notify_checkbox click222...");
                // The event data must be a Boolean; it is unboxed here.
                boolean enable = (boolean) event.getData();
                int cbOpen = enable ? 1 : 0;
                GoodsApi.getInstance().followGoods(goodsDetail.getFollowPrice(), sourceId, cbOpen, null);
                break;
            case "GOODS_DETAIL_ON_SEARCH_TXT":
                //搜索跳转
                if (!TextUtils.isEmpty(goodsDetail.getTitle())) {
                    startActivity(new Intent(GoodsDetailNewActivity.this, SearchActivity.class)
                            .putExtra("clipboadrContent", goodsDetail.getTitle())
                            .putExtra("productType", 4));
                }
                break;
            case "GOODS_DETAIL_ON_HISTORY_DETAIL":
                // The catch covers any missing link in the history chain, so a tap without price
                // data only logs.
                try {
                    showPriceTrend(goodsDetail.getHistoryData().getHistoryPrice().getPriceRemark());
                } catch (Exception e) {
                    Logger.exception(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the delayed runnable that calls it holds no reference to the activity.
     */
    private static void postOpenTbDetail() {
        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_TB_ITEM_DETAIL"));
    }

    /**
     * 分享商品
     */
    public void share() {
        // Does nothing without a sourceId. A server share config takes precedence over the default
        // share.
        if (!CommonUtils.isEmpty(sourceId)) {
            if (shareBean != null) {
                ShareManager.getInstance().showShareDialogFromBean(this, sourceId, shareJson, shareBean);
            } else {
                ShareManager.getInstance().showShare(this, false, null, null, true, null);
            }
        }
    }

    /**
     * Any non-success reply or error shows the empty view (code 88). Recommendations are requested
     * only after success, because they are written into the adapter that bindGoodsDetail creates.
     */
    private void loadGoodsDetail() {
        GoodsApi.getInstance().fetchGoodsDetail(sourceId, param, new SimpleResultCallback<Response<GoodsDetailBean>>() {
            @Override
            public void onNext(Response<GoodsDetailBean> response) {
                if (ResponseChecker.isSuccess(response)) {
                    bindGoodsDetail(response.getResult());
                    loadRecommend();
                } else {
                    onLoadResult(88);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.exception(t);
                onLoadResult(88);
            }
        });
    }

    private void loadRecommend() {
        GoodsApi.getInstance().fetchGoodsRecommend(sourceId, new SimpleResultCallback<Response<GoodsDetailRecommendResult>> () {
            @Override
            public void onNext(Response<GoodsDetailRecommendResult> response) {
                if (ResponseChecker.isSuccess(response)) {
                    // A missing or empty list leaves the recommend section unchanged.
                    if (response.getResult().getResult() != null && response.getResult().getResult().size() > 0) {
                        adapter.recommendList = response.getResult().getResult();
                        adapter.updateItems(66);
                    }
                }
            }
        });
    }

    /**
     * Builds the adapter from the server detail. Loading ends here unless the hidden H5 page is
     * used; in that case its GET_H5_DATA events end it.
     */
    private void bindGoodsDetail(GoodsDetailBean bean) {
        goodsDetail = bean;
        // Shown at most once, and only when not logged in.
        showAuthDialog(bean.getAuthDialog());
        shareJson = bean.getShareJson();
        shareBean = bean.getShare();
        if (!TextUtils.isEmpty("" + bean.getIsUrl()) && bean.getIsUrl() == 1) {
            Logger.debug("goods detail url:\t%d -> %s", bean.getIsUrl(), bean.getUrl());
            if (!TextUtils.isEmpty(bean.getUrl())) {
                goodsUrl = bean.getUrl();
            }
        }
        // Values the server leaves unset keep the defaults: toBuyMode 1 and empty tips.
        if (bean.getToBuy() != null) {
            toBuyMode = bean.getToBuy();
        }
        if (!TextUtils.isEmpty(bean.getToBuyTip())) {
            toBuyTip = bean.getToBuyTip();
        }
        if (!CommonUtils.isEmpty(bean.getToBuyTip2())) {
            toBuyTip2 = bean.getToBuyTip2();
        }
        // Collect state from the server. collectGoods and cancelCollect apply the same red and
        // grey styling.
        if (bean.getCollect() != null && bean.getCollect() == 1) {
            iv_bottom_collect.setImageResource(R.drawable.img_marked);
            tv_bottom_collect.setText("已收藏");
            tv_bottom_collect.setTextColor(Color.parseColor("#fd1d1d"));
            collected = true;
        } else {
            iv_bottom_collect.setImageResource(R.drawable.img_mark_normal);
            tv_bottom_collect.setText("收藏");
            tv_bottom_collect.setTextColor(Color.parseColor("#666666"));
            collected = false;
        }
        if (!TextUtils.isEmpty(bean.getToBuyButtonTop())) {
            tv_detail_bottom_buy_tip1.setText(bean.getToBuyButtonTop());
        }
        if (!TextUtils.isEmpty(bean.getToBuyButton())) {
            tv_detail_bottom_buy_tip2.setText(bean.getToBuyButton());
        } else {
            // With no second button line the view is hidden rather than left showing its layout
            // text.
            tv_detail_bottom_buy_tip2.setVisibility(View.GONE);
        }
        GoodsDetailBottomConfigBean bottomConfig = bean.getBottomConfig();
        if (bottomConfig != null) {
            GoodsDetailBottomConfigBean.ShopConfig shop = bottomConfig.getShop();
            if (shop != null) {
                if (!CommonUtils.isEmpty(shop.getMode())) {
                    shopMode = shop.getMode();
                    // Mode "1" is the shop button. Any other mode turns it into the
                    // similar-recommendation button, as handled in onClick.
                    if (shopMode.equals("1")) {
                        iv_bottom_shop.setImageResource(R.drawable.product_shop);
                    } else {
                        iv_bottom_shop.setImageResource(R.drawable.img_zan);
                    }
                }
                if (!CommonUtils.isEmpty(shop.getTitle2())) {
                    similarTitle = shop.getTitle2();
                }
                if (!CommonUtils.isEmpty(shop.getTitle())) {
                    tv_bottom_shop.setText(shop.getTitle());
                }
            }
            GoodsDetailBottomConfigBean.SubsidyConfig subsidy = bottomConfig.getSubsidy();
            if (subsidy != null && !CommonUtils.isEmpty(subsidy.getTitle())) {
                // Mode "2" turns each "*$*" into a line break and shrinks the text, so "A*$*B"
                // shows as two lines. Modes other than "1" and "2" leave the layout text.
                if (subsidy.getMode().equals("2")) {
                    tv_detail_bottom_new_share_remind.setText(subsidy.getTitle().replace("*$*", "\n"));
                    tv_detail_bottom_new_share_remind.setTextSize(8);
                } else if (subsidy.getMode().equals("1")) {
                    tv_detail_bottom_new_share_remind.setText(subsidy.getTitle());
                }
            }
        }
        adapter = new GoodsDetailAdapter(this);
        adapter.videoBean = bean.getVideos();
        adapter.imageUrls = bean.getHeaderImages();
        adapter.priceValue = bean.getTitle();
        adapter.priceSuffix = bean.getFinalPrice();
        adapter.priceHint = bean.getOriginalPrice();
        adapter.priceNote = bean.getFinalPriceStr();
        adapter.priceUnit = bean.getSellerType();
        adapter.priceTip = bean.getBuyNum();
        adapter.priceExtra = bean.getFollowPrice();
        adapter.webEnabled = bean.getIsWebDetail() == 1;
        if (bean.getDiscountInfo() != null) {
            adapter.discountBean = bean.getDiscountInfo();
        }
        // A trend is attached only when there is at least one price log entry. Otherwise
        // showDefaultPriceTrend may fill a placeholder later.
        if (bean.getHistoryData() != null && bean.getHistoryData().getHistoryPrice() != null
                && bean.getHistoryData().getHistoryPrice().getPriceLog() != null
                && bean.getHistoryData().getHistoryPrice().getPriceLog().size() > 0) {
            adapter.priceTrendBean = bean.getHistoryData().getHistoryPrice();
        }
        if (bean.getAskAll() != null) {
            adapter.askAllBean = bean.getAskAll();
        }
        if (bean.getEvaluate() != null) {
            adapter.evaluateBean = bean.getEvaluate();
        }
        if (bean.getShop() != null) {
            adapter.shopBean = bean.getShop();
            // This sellerId takes precedence. mergeGoodsDetail fills it only while it is empty,
            // unless it has to fall back to shopId.
            sellerId = bean.getShop().getSellerId();
        }
        if (!TextUtils.isEmpty(bean.getShopUrl())) {
            shopUrl = bean.getShopUrl();
        }
        if (!CollectionUtils.isEmpty(bean.getDetailImages())) {
            hasDetailImages = true;
            adapter.imageList = bean.getDetailImages();
        }
        // An http detail URL takes precedence. Inline content is used only when there is no such
        // URL.
        if (!TextUtils.isEmpty(bean.getDetailH5Url()) && bean.getDetailH5Url().startsWith("http")) {
            adapter.h5Url = bean.getDetailH5Url();
        } else {
            if (!TextUtils.isEmpty(bean.getContent())) {
                adapter.h5Content = bean.getContent();
            }
        }
        Logger.debug("webview load url:%s", bean.getDetailH5Url());
        if (!TextUtils.isEmpty(bean.getXgH5Info()) && bean.getXgH5Info().equals("1")) {
            // The hidden detail WebView is created once. A reload after a failure only loads a new
            // URL into it.
            if (detailWebView == null) {
                detailWebView = new WebView(getApplicationContext());
                LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                detailWebView.setLayoutParams(viewParam);
                WebViewUtils.configureWebView(this, detailWebView);
                detailWebView.setVisibility(View.GONE);
                jsBridge = new JsBridge(detailWebView, "ui.detail.ponto");
                detailWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any certificate error stops the load rather than proceeding.
                        handler.cancel();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Logger.debug("detail webview page load ok:%s", url);
                        super.onPageFinished(view, url);
                        // The cache script is injected only into pages whose URL contains
                        // "/index2.html".
                        if (url.contains("/index2.html")) {
                            Logger.debug("start inject cache js...");
                            WebViewUtils.injectScript(detailWebView, AppNetworkManager.getInstance().getConfigInfo().getNativeResourceJs().getNativeTb2());
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        Logger.debug("shouldInterceptRequest:%s", url);
                        // Requests matching the detail pattern get the cached bridge script and
                        // detail script joined by a separator. While the detail script is not
                        // cached, the request goes to the network.
                        if (url.contains(AppNetworkManager.getInstance().getConfigInfo().getNativeResourceJs().getNativeTb2())) {
                            String detailJs = NativeJsCache.getDetailJs();
                            if (!TextUtils.isEmpty(detailJs)) {
                                return WebViewUtils.createJsResponse(NativeJsCache.getPontoJs() + ";\n\n\n\n;" + detailJs);
                            }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }
                });
                goods_detail_root.addView(detailWebView);
            }
            String detailH5Url = bean.getDetailH5Url();
            Logger.debug("webview load url:%s", detailH5Url);
            // The suffix starts with "&", so getDetailH5Url() is expected to carry a query string
            // already.
            detailWebView.loadUrl(detailH5Url + "&xgH5ApiInfo=1");
        } else {
            // Without the hidden page, loading is finished now.
            onLoadResult(0);
        }

        // scrollOffset is a running sum of dy and is reset only by scrollToTop. Title alpha, the
        // back-to-top button and header playback all derive from it.
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if (scrollOffset >= scrollThreshold) {
                    if (scrollReachedEnd) {
                        updateTitleAlpha();
                        scrollReachedEnd = true;
                    }
                } else {
                    updateTitleAlpha();
                    scrollReachedEnd = false;
                }

                // The back-to-top button is used only when there are detail images. It toggles
                // only when scrollThreshold is crossed.
                if (hasDetailImages) {
                    if (scrollOffset >= scrollThreshold) {
                        if (!floatTopShown) {
                            floatTopShown = true;
                            linear_float_to_top.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (floatTopShown) {
                            floatTopShown = false;
                            linear_float_to_top.setVisibility(View.GONE);
                        }
                    }
                }

                // Crossing 0.6 × screenWidth switches the header state once per crossing; with
                // screenWidth 1000 that is at 600 px. adapterPlaying records the side last switched
                // to.
                if (scrollOffset >= AppNetworkManager.screenWidth * 0.6) {
                    if (adapter != null && adapterPlaying) {
                        adapterPlaying = false;
                        adapter.resumeHeader();
                    }
                } else {
                    if (adapter != null && !adapterPlaying) {
                        adapterPlaying = true;
                        adapter.pauseHeader();
                    }
                }
            }
        };
        recycler_goods_detail.addOnScrollListener(listener);
        layout_goods_detail_tile.setVisibility(View.VISIBLE);


        // 设置是否显示价格趋势
        if (bean.getHistoryData() != null) {
            adapter.setChartData(bean.getHistoryData().getViewMode(), bean.getHistoryData().getWvUrl(),
                    bean.getHistoryData().getJsUrl(), bean.getHistoryData().getBlockWords());
            // View mode 1 fetches the first spider URL directly and sends the text to the server
            // to build the trend. A failure at any step falls back to showDefaultPriceTrend.
            if (bean.getHistoryData().getViewMode() == 1) {
                ArrayList<Spider> spider = bean.getHistoryData().getSpider();
                if (spider != null && spider.size() > 0) {
                    Spider firstSpider = spider.get(0);
                    if (!TextUtils.isEmpty(firstSpider.getUrl()) && firstSpider.getUrl().startsWith("http")) {
                        new OkHttpClient().newCall(
                                new Request.Builder()
                                        .get()
                                        .url(firstSpider.getUrl())
                                        .build()
                        ).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Logger.error("get price history error:%s", e.getMessage());
                                runOnUiThread(() -> showDefaultPriceTrend());
                            }

                            @Override
                            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                if (response.body() != null) {
                                    String text = response.body().string();
                                    // Only text starting with "{" is forwarded; anything else
                                    // counts as a failure.
                                    if (!TextUtils.isEmpty(text) && text.startsWith("{")) {
                                        GoodsApi.getInstance().fetchPriceTrend(text, sourceId, firstSpider.getThirdId(),
                                                bean.getFollowPrice(), new SimpleResultCallback<Response<SimplePriceTrendBean>>() {
                                                    @Override
                                                    public void onNext(Response<SimplePriceTrendBean> priceResponse) {
                                                        if (ResponseChecker.isSuccess(priceResponse)) {
                                                            adapter.priceTrendBean = priceResponse.getResult();
                                                            // Also stored on the bean, so showDefaultPriceTrend
                                                            // sees a price log and leaves it alone, and the
                                                            // history panel can read its remark.
                                                            bean.getHistoryData().setHistoryPrice(priceResponse.getResult());
                                                            adapter.chartHidden = false;
                                                            adapter.updateItems(99);
                                                        } else {
                                                            showDefaultPriceTrend();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable t) {
                                                        showDefaultPriceTrend();
                                                    }
                                                });
                                    } else {
                                        runOnUiThread(() -> showDefaultPriceTrend());
                                    }
                                } else {
                                    runOnUiThread(() -> showDefaultPriceTrend());
                                }
                            }

                        });
                    }
                }
            }
        } else {
            // Without history data the chart is hidden and no spider request is made.
            adapter.chartHidden = true;
        }
        // The adapter is attached only after all of its fields are set.
        adapter.updateItems(0);
        recycler_goods_detail.setAdapter(adapter);
    }

    /**
     * Fills a placeholder trend only when no price log exists, so a real trend is never
     * overwritten. It reuses the existing history bean when there is one, with an empty log and a
     * default search text if none was given.
     */
    private void showDefaultPriceTrend() {
        if ((goodsDetail == null || goodsDetail.getHistoryData() == null
                || goodsDetail.getHistoryData().getHistoryPrice() == null
                || goodsDetail.getHistoryData().getHistoryPrice().getPriceLog() == null
                || goodsDetail.getHistoryData().getHistoryPrice().getPriceLog().size() == 0) && adapter != null) {
            SimplePriceTrendBean historyPrice;
            if (goodsDetail != null && goodsDetail.getHistoryData() != null && goodsDetail.getHistoryData().getHistoryPrice() != null) {
                historyPrice = goodsDetail.getHistoryData().getHistoryPrice();
            } else {
                historyPrice = new SimplePriceTrendBean();
            }
            historyPrice.setPriceLog(new ArrayList<>());
            if (TextUtils.isEmpty(historyPrice.getSearchTxt())) {
                historyPrice.setSearchTxt("哪里买最优惠？去看看商品在全网的价格");
            }
            adapter.priceTrendBean = historyPrice;
            adapter.updateItems(99);
        }
    }

    /**
     * Fills only what the server detail left empty, so server values always win. A null bean ends
     * loading and falls back to the second H5 detail URL.
     */
    private void mergeGoodsDetail(GoodsDetailBean bean) {
        if (bean == null) {
            onLoadResult(0);
            adapter.setH5Url(goodsDetail.getDetailH5Url2());
            adapter.updateItems(100);
            return;
        }
        if (TextUtils.isEmpty(sellerId) && bean.getShop() != null && !TextUtils.isEmpty(bean.getShop().getSellerId())) {
            sellerId = bean.getShop().getSellerId();
        }
        if (goodsDetail.getVideos() == null && bean.getVideos() != null) {
            adapter.videoBean = bean.getVideos();
        }
        if (goodsDetail.getHeaderImages() == null && bean.getHeaderImages() != null) {
            adapter.imageUrls = bean.getHeaderImages();
        }
        if (TextUtils.isEmpty(goodsDetail.getTitle()) && !TextUtils.isEmpty(bean.getTitle())) {
            adapter.priceValue = bean.getTitle();
        }
        if (TextUtils.isEmpty(goodsDetail.getPrice()) && !TextUtils.isEmpty(bean.getPrice())) {
            adapter.priceSuffix = bean.getPrice();
        }
        if (TextUtils.isEmpty(goodsDetail.getOriginalPrice()) && !TextUtils.isEmpty(bean.getOriginalPrice())) {
            adapter.priceHint = bean.getOriginalPrice();
        }
        if (TextUtils.isEmpty(goodsDetail.getSellerType()) && !TextUtils.isEmpty(bean.getSellerType())) {
            adapter.priceUnit = bean.getSellerType();
        }
        if (TextUtils.isEmpty(goodsDetail.getBuyNum()) && !TextUtils.isEmpty(bean.getBuyNum())) {
            adapter.priceTip = bean.getBuyNum();
        }
        // shopId is needed only when there is no shop URL, for the GO_SHOP_HOME fallback. The H5
        // seller id then replaces the server one so the pair stays consistent.
        if (TextUtils.isEmpty(shopUrl) && bean.getShop() != null && !TextUtils.isEmpty(bean.getShop().getShopId()) && !TextUtils.isEmpty(bean.getShop().getSellerId())) {
            shopId = bean.getShop().getShopId();
            sellerId = bean.getShop().getSellerId();
        }
        if (goodsDetail.getAskAll() == null && bean.getAskAll() != null) {
            adapter.askAllBean = bean.getAskAll();
        }
        if (goodsDetail.getEvaluate() == null && bean.getEvaluate() != null) {
            adapter.evaluateBean = bean.getEvaluate();
        }
        if (goodsDetail.getShop() == null && bean.getShop() != null) {
            adapter.shopBean = bean.getShop();
        }
        // H5 images take over the detail section. Otherwise an H5 URL is used, and
        // getDetailH5Url2() wins over getDetailH5Url() when both are set because it is applied
        // last.
        if (!CollectionUtils.isEmpty(bean.getDetailImages())) {
            hasDetailImages = true;
            adapter.imageList = bean.getDetailImages();
        } else {
            if (!TextUtils.isEmpty(goodsDetail.getDetailH5Url())) {
                adapter.setH5Url(goodsDetail.getDetailH5Url());
            }
            if (!TextUtils.isEmpty(goodsDetail.getDetailH5Url2())) {
                adapter.setH5Url(goodsDetail.getDetailH5Url2());
            }
        }
        adapter.updateItems(100);
        onLoadResult(0);
    }

    /**
     * Alpha is scrollOffset / scrollThreshold, capped at 0.95. With a threshold of 600, an offset
     * of 300 gives 0.5 and switches to the alternate icons. An offset of 600 or more gives 0.95
     * and sets scrollReachedEnd.
     */
    private void updateTitleAlpha() {
        float alpha = scrollOffset * 1.0f / scrollThreshold;
        if (alpha >= 0.95) {
            alpha = 0.95f;
            scrollReachedEnd = true;
        }
        // Icon sets change only when 0.5 is crossed, tracked by titleIconsNormal, so resources are
        // not reset on every scroll.
        if (alpha >= 0.5 && titleIconsNormal) {
            titleIconsNormal = false;
            iv_top_foot_btn.setImageResource(R.drawable.img_top_foot_white);
            iv_top_share_btn.setImageResource(R.drawable.img_goods_share);
            iv_title_back.setImageResource(R.drawable.img_goods_back);
        }
        if (alpha < 0.5 && !titleIconsNormal) {
            titleIconsNormal = true;
            iv_top_foot_btn.setImageResource(R.drawable.img_top_foot_);
            iv_top_share_btn.setImageResource(R.drawable.img_share_new);
            iv_title_back.setImageResource(R.drawable.img_back_new);
        }
        linear_title_bac.setAlpha(alpha);
    }

    private void scrollToTop() {
        // Reset by hand because the scroll callbacks only add deltas.
        scrollOffset = 0;
        linear_float_to_top.setVisibility(View.GONE);
        recycler_goods_detail.scrollToPosition(0);
        updateTitleAlpha();
    }

    /**
     * Skipped when finishing, when there is no bean, when logged in, or once already shown. A
     * failure while building the dialog clears the flag so a later call can retry.
     */
    private void showAuthDialog(AuthDialogBean bean) {
        if (isFinishing() || bean == null || TradeHelper.isLoggedIn() || authDialogShown) {
            return;
        }
        authDialogShown = true;
        // Any previous dialog is closed before a new one is set up.
        onCloseDialog();
        onInitDialog(false);
        try {
            currentDialog.setContentView(R.layout.dialog_auth);
            TextView tv_title = (TextView) currentDialog.findViewById(R.id.tv_title);
            TextView tv_desc = (TextView) currentDialog.findViewById(R.id.tv_desc);
            TextView tv_btn = (TextView) currentDialog.findViewById(R.id.tv_btn);
            View rl_go_btn = currentDialog.findViewById(R.id.rl_go_btn);
            tv_title.setText(bean.getTitle());
            tv_desc.setText(bean.getDesc());
            tv_btn.setText(bean.getBtn());
            rl_go_btn.setOnClickListener(view -> onAuthButtonClick(view));
            currentDialog.show();
        } catch (Exception e) {
            authDialogShown = false;
            Logger.error("show auth dialog error:%s", e.toString());
        }
    }

    /**
     * Marks the login as coming from the dialog, so loginCallback closes the dialog instead of
     * opening the item.
     */
    private void onAuthButtonClick(View view) {
        TradeHelper.login(loginCallback);
        authDialogLogin = true;
    }

    /**
     * Shown during the 3 s wait before the item opens. The OPEN_TB_ITEM_DETAIL handler dismisses
     * it.
     */
    private void showGoTaoDialog() {
        onInitDialog(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(R.layout.dialog_go_tao);
        currentDialog.show();
        TextView final_price = (TextView) currentDialog.findViewById(R.id.final_price);
        TextView tv_tips2 = (TextView) currentDialog.findViewById(R.id.tv_tips2);
        ImageView img_loading = (ImageView) currentDialog.findViewById(R.id.img_loading);
        ImageView img_loading2 = (ImageView) currentDialog.findViewById(R.id.img_loading2);
        ImageView img_check = (ImageView) currentDialog.findViewById(R.id.img_check);
        Animation translate1 = AnimationUtils.loadAnimation(this, R.anim.translate1);
        Animation translate2 = AnimationUtils.loadAnimation(this, R.anim.translate2);
        img_loading.startAnimation(translate1);
        img_loading2.startAnimation(translate2);
        // The layout text stays when no tip was configured.
        if (!CommonUtils.isEmpty(toBuyTip)) {
            tv_tips2.setText(toBuyTip);
        }
        if (!CommonUtils.isEmpty(toBuyTip2)) {
            final_price.setText(toBuyTip2);
        }
        RelativeLayout rl_close = (RelativeLayout) currentDialog.findViewById(R.id.rl_close);
        RelativeLayout rl_no_tips = (RelativeLayout) currentDialog.findViewById(R.id.rl_no_tips);
        rl_no_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "don't show again" choice is stored at once while the dialog stays open.
                // Later buy taps skip the dialog, and the choice cannot be undone here.
                img_check.setImageResource(R.drawable.img_go_tao_box1);
                ConfigPrefs.setBoolean(GoodsDetailNewActivity.this, "no_go_tao_bao", true);
            }
        });
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Does nothing without a sourceId. The button changes only after the server confirms, and the
     * broadcast lets other screens refresh their collection data.
     */
    public void collectGoods() {
        if (!CommonUtils.isEmpty(sourceId)) {
            GoodsApi.getInstance().addCollectGoods(sourceId, new SimpleResultCallback<ResponseEmpty>() {
                @Override
                public void onNext(ResponseEmpty empty) {
                    if (ResponseChecker.isSuccess(empty)) {
                        Toast.makeText(GoodsDetailNewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        iv_bottom_collect.setImageResource(R.drawable.img_marked);
                        tv_bottom_collect.setText("已收藏");
                        tv_bottom_collect.setTextColor(Color.parseColor("#fd1d1d"));
                        collected = true;
                        Intent intent = new Intent("action.update_collection_data");
                        sendBroadcast(intent);
                    }
                }
            });
        }
    }

    /**
     * Mirror of collectGoods: the state reverts only on a confirmed removal.
     */
    public void cancelCollect() {
        if (!CommonUtils.isEmpty(sourceId)) {
            GoodsApi.getInstance().cancelCollectGoods(1, sourceId, new SimpleResultCallback<ResponseEmpty>() {
                @Override
                public void onNext(ResponseEmpty empty) {
                    if (ResponseChecker.isSuccess(empty)) {
                        Toast.makeText(GoodsDetailNewActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        iv_bottom_collect.setImageResource(R.drawable.img_mark_normal);
                        tv_bottom_collect.setText("收藏");
                        tv_bottom_collect.setTextColor(Color.parseColor("#666666"));
                        collected = false;
                        Intent intent = new Intent("action.update_collection_data");
                        sendBroadcast(intent);
                    }
                }
            });
        }
    }

    /**
     * Runs at most once per activity, because a ViewStub can be inflated only once. The tip shows
     * only when a text is configured and the user has never pressed share.
     */
    public void showBottomTip() {
        if (bottomTipShown) {
            return;
        }
        bottomTipShown = true;
        String tips = ConfigPrefs.getString(NineApplication.getAppContext(), "goods_detail_s1", null);
        boolean tipClosed = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "rl_bottom_share_tips", false);
        if (!CommonUtils.isEmpty(tips) && !tipClosed) {
            View view = layout_bottom_tip.inflate();
            new BottomTipView(view).show(tips);
        }
    }

    /**
     * The list and footer are built on the first call only; later calls reopen the panel with that
     * first data. Remark "A" with tip "B" gives "A, B", and no remark with tip "B" gives ", B". An
     * empty detail list does nothing.
     */
    private void showPriceTrend(SimplePriceTrendBean.PriceRemarkBean bean) {
        if (bean != null && bean.getListPriceDetail() != null && bean.getListPriceDetail().size() != 0) {
            if (priceTrendAdapter == null) {
                rv_price_trend.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                rv_price_trend.setLayoutManager(manager);
                priceTrendAdapter = new GoodsPriceTrendAdapter(R.layout.layout_goods_history_dialog_item,
                        bean.getListPriceDetail());
                rv_price_trend.setAdapter(priceTrendAdapter);
                String remark = "";
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    remark = "" + bean.getRemark();
                }
                String footer = !TextUtils.isEmpty(bean.getTip()) ? remark + ", " + bean.getTip() : remark;
                tv_price_trend_footer.setText(footer);
            }
            rl_price_trend_bg.setVisibility(View.VISIBLE);
            ll_detail_bottom_wrap.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the inflated share-tip views and starts the bobbing animation that onDestroy and the
     * share button cancel.
     */
    public class BottomTipView {
        @BindView(R.id.rl_bottom_share_tips)
        RelativeLayout rl_bottom_share_tips;
        @BindView(R.id.tv_share_bottom_tips)
        TextView tv_share_bottom_tips;

        BottomTipView(View view) {
            ButterKnife.bind(this, view);
        }

        public void show(String tips) {
            tv_share_bottom_tips.setText(tips);
            // getWidth() is 0 until the view has been laid out, which is why a fallback margin
            // exists.
            int width = rl_bottom_share_tips.getWidth();
            Logger.debug("rl_bottom_share_tips--%s", width);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_bottom_share_tips.getLayoutParams();
            int marginStart;
            // center the tip over the share button when its width is known
            if (width > 0) {
                // With screenWidth 1000 and width 200 this gives 515 - 100 = 415; with an unknown
                // width it gives 335. width / 2 is integer division.
                marginStart = (int) (AppNetworkManager.screenWidth * 0.515 - width / 2);
            } else {
                marginStart = (int) (AppNetworkManager.screenWidth * 0.335);
            }
            layoutParams.setMarginStart(marginStart);
            // Moves 10 px down and back each second, and never stops on its own.
            tipAnimator = ObjectAnimator.ofFloat(rl_bottom_share_tips, "translationY", 0.0f, 10.0f, 0.0f);
            tipAnimator.setDuration(1000L);
            tipAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            tipAnimator.start();
        }
    }
}
