/*
 * Shows one product's detail page and carries out the buy, share and favorite actions from it.
 * initViews reads the intent extras, sizes the header and sends two requests: one for the item's
 * detail and one for its recommendation rows. handleGoodsDetail turns the detail JSON into the
 * price, coupon, rebate, shop, comment, Q&A and header media sections, and stores the fields that
 * the click handlers read later (buyUrl, toBuyMode, shopUrl, sellerId, hasCoupon and others). When
 * the item is flagged invalid, handleH5Detail fills the page from a broadcast instead. Handler
 * messages 1, 24 and 273 link the share result, delayed purchase jumps and the return from login.
 * onDestroy releases all of it.
 */
package entryView;

import adapter.FragmentsAdapter;
import adapter.GoodsDetailViewPagerAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;
import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.xg.jx9k9.R;

import api2.ShopApi;
import app.ConfigCache;
import com.xg.image.ImageUrlLoader;
import manage.AppNetworkManager;
import network.ImageLoader;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.ShareManager;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.base.BaseActivity;

import fragment.RecommondFragment;
import fragment.ScrollImageFragment;
import fragment.VideoFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javaBean.DataEntity;
import javaBean.GoodId;
import javaBean.GoodsDetailInfoBean;
import javaBean.H5DetailBean;
import javaBean.RecommondBean;
import javaBean.ShareCodeGoodsInfo;
import javaBean.ShareContentEntity;
import javaBean.StatInfo;

import modules.H5ToMobileRequest;
import modules.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import ui.main.MainActivity;
import ui.util.UserSession;

import webview.MyWebView;

import widget.CircleImageView;
import widget.CountDownView;
import widget.MyViewPager;
import widget.RequestView;
import widget.XgDetailBanner;

/**
 * 商品介绍信息界面，可以分享
 */

public class GoodIntroduceActivity extends BaseActivity implements View.OnClickListener,
        ScrollImageFragment.PageListener, CountDownView.OnFinishListener {
    /**
     * Full-screen loading overlay. loadGoodsData and the rl_allowance share click show it. It is
     * hidden when a displayable detail arrives, when the share payload is handled (message 1), or
     * when the share request fails.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Main page content. Its scroll offset drives the title bar fade and the video pause and
     * resume in onScrollChanged. It stays hidden until a detail arrives whose isInvalid is empty
     * or "0", or until handleH5Detail runs.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_taolijin)
    RelativeLayout rl_taolijin;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.rl_video_content)
    RelativeLayout rl_video_content;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_mark)
    ImageView img_mark;
    @BindView(R.id.rl_orgianl_price)
    RelativeLayout rl_orgianl_price;
    @BindView(R.id.rl_mark)
    RelativeLayout rl_mark;
    @BindView(R.id.layout_title)
    RelativeLayout layout_title;
    /**
     * Hidden web view used only for the authorization page loaded on the "ouath_login" broadcast.
     * setupUpdateWebView and configUpdateWebView prepare it, and destroyUpdateWebView removes it
     * and sets this field to null.
     */
    @BindView(R.id.web_view_updata_code)
    MyWebView web_view_updata_code;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.img_comment_head)
    CircleImageView img_comment_head;
    /**
     * Header image carousel, made square to the screen width in initViews. It is shown only when
     * the detail has no video URL; otherwise viewPager takes its place.
     */
    @BindView(R.id.mBannerView)
    XgDetailBanner mBannerView;
    @BindView(R.id.coupons_price)
    TextView coupons_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_original_prices)
    TextView tv_original_prices;
    @BindView(R.id.tv_price_source)
    TextView tv_price_source;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_mark_num)
    TextView tv_mark_num;
    @BindView(R.id.tv_source)
    ImageView tv_source;
    /**
     * Header video/image pager. Unlike its neighbours it is looked up by id in initViews rather
     * than bound. When a video exists, its pages are fragments[0], the VideoFragment, and
     * fragments[1], the ScrollImageFragment.
     */
    ViewPager viewPager;
    /**
     * Shows the product description: either the detail_h5_url page through loadDetailH5, or inline
     * HTML from the detail's content. It carries the JsBridge and the "android" JavaScript
     * interface.
     */
    @BindView(R.id.mMyWebView)
    WebView mMyWebView;
    /**
     * Tab titles and fragments of the recommendation pager, kept index-aligned. loadGoodsData
     * appends one title and one RecommondFragment together for each non-empty recommendation list.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Default for the "type" intent extra when the caller does not supply one.
     */
    public final int TYPE_HUABEI = 1;
    private int openType;
    protected FragmentsAdapter fragmentsAdapter;
    /**
     * Backing lists of the two RecommondFragment tabs. They are cleared and refilled on each
     * successful recommendation response before new fragments are created over them.
     */
    private List<DataEntity> recommondItems = new ArrayList<>();
    private List<DataEntity> recommondItems2 = new ArrayList<>();
    /**
     * Pages of the header pager, in the order video then images. onPageSelected and
     * onScrollChanged index into this list with the pager position, so its order must match the
     * adapter built from it.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private ScrollImageFragment scrollImageFragment;
    /**
     * tlj_is_share copied from the detail. A value of 1 starts the first-run guide, and in
     * isShareLimitReached it makes an item with no GoodId record count as shareable.
     */
    private int tljIsShare;
    /**
     * Listener that setupFragmentPager attaches to the recommendation pager. All three callbacks
     * are empty, so page changes there have no side effects in this activity.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Tab listener for the recommendation tabs. isTabSelectable returns true, so every tab can be
     * chosen, and the remaining callbacks do nothing.
     */
    private TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override
        public void onTabChanged(int oldPosition, int newPosition) {
        }

        @Override
        public boolean isTabSelectable(int position) {
            return true;
        }

        @Override
        public void onTabSelected(int position) {
        }

        @Override
        public void onDataChanged() {
        }
    };
    /**
     * Adapter over fragments for the header pager. It is created only when the detail carries a
     * video URL.
     */
    GoodsDetailViewPagerAdapter detailPagerAdapter;
    /**
     * Number of header images. It is the denominator of the image tab's "index/count" label and
     * stays 0 when the detail lists no images.
     */
    int headerImgCount;
    @BindView(R.id.rl_recommond)
    RelativeLayout rl_recommond;
    @BindView(R.id.recommond_viewpager)
    MyViewPager recommond_viewpager;
    @BindView(R.id.mPageTabs)
    SlidingTabLayout mPageTabs;
    @BindView(R.id.view_divider2)
    View view_divider2;
    @BindView(R.id.img_shop_bottom)
    ImageView img_shop_bottom;
    @BindView(R.id.rl_shop_bottom)
    RelativeLayout rl_shop_bottom;
    @BindView(R.id.img_foot_top)
    ImageView img_foot_top;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView av_loading;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.img_guid1)
    ImageView img_guid1;
    @BindView(R.id.img_guid2)
    ImageView img_guid2;
    @BindView(R.id.img_guid3)
    ImageView img_guid3;
    @BindView(R.id.rl_guid_bg)
    RelativeLayout rl_guid_bg;
    /**
     * Taps counted on the guide overlay. The third tap takes it past guideImages.length - 1, which
     * closes the guide.
     */
    private int guideStep = 0;
    /**
     * Only this array's length, 3, is read: it is the number of guide steps.
     */
    private int[] guideImages = new int[]{R.drawable.img_guid_one, R.drawable.img_guid_two, R.drawable.img_guid_three};

    @BindView(R.id.rl_botton_viedo_or_img)
    RelativeLayout rl_botton_viedo_or_img;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_des_score)
    TextView tv_des_score;
    @BindView(R.id.tv_des_score_num)
    TextView tv_des_score_num;
    @BindView(R.id.tv_service_score)
    TextView tv_service_score;
    @BindView(R.id.tv_service_score_num)
    TextView tv_service_score_num;
    @BindView(R.id.tv_wuliu_score)
    TextView tv_wuliu_score;
    @BindView(R.id.tv_wuliu_score_num)
    TextView tv_wuliu_score_num;
    @BindView(R.id.img_shop)
    ImageView img_shop;
    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.tv_my_shop)
    TextView tv_my_shop;
    @BindView(R.id.tv_sales_num)
    TextView tv_sales_num;
    @BindView(R.id.tv_original_price_buy)
    TextView tv_original_price_buy;
    @BindView(R.id.tv_des_level)
    TextView tv_des_level;
    @BindView(R.id.tv_service_level)
    TextView tv_service_level;
    @BindView(R.id.tv_wuliu_level)
    TextView tv_wuliu_level;
    @BindView(R.id.ll_bottoms)
    LinearLayout ll_bottoms;
    @BindView(R.id.tv_coupons)
    TextView tv_coupons;
    @BindView(R.id.tv_coupons_price)
    TextView tv_coupons_price;
    @BindView(R.id.tv_tao_price)
    TextView tv_tao_price;
    @BindView(R.id.tv_coupons_time)
    TextView tv_coupons_time;
    @BindView(R.id.tv_taolijin_time)
    TextView tv_taolijin_time;
    @BindView(R.id.rl_tag_fanli)
    RelativeLayout rl_tag_fanli;
    @BindView(R.id.tv_how_fanli)
    TextView tv_how_fanli;
    @BindView(R.id.tv_fanli)
    TextView tv_fanli;
    @BindView(R.id.rl_red_bag_buy)
    RelativeLayout rl_red_bag_buy;
    @BindView(R.id.tv_red_bag_buy)
    TextView tv_red_bag_buy;
    @BindView(R.id.tv_red_bag_price)
    TextView tv_red_bag_price;
    /**
     * Set by handleGoodsDetail from is_coupon, tlj.tlj_amount and discount_info.title. Their
     * combination decides whether the red buy button and its price row appear, and hasTaolijin
     * sends the buy click into the tlj flow.
     */
    boolean hasCoupon;
    boolean hasTaolijin;
    boolean hasRebate;
    @BindView(R.id.rl_red_bag_price_top)
    RelativeLayout rl_red_bag_price_top;
    /**
     * Current favorite state. It flips only after the server answers "success" in collectGood or
     * cancelCollect. The rl_mark click and onActivityResult read it to choose between adding and
     * removing the favorite.
     */
    boolean isCollected;
    @BindView(R.id.tv_renminbis)
    TextView tv_renminbis;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.web_view_comment)
    WebView web_view_comment;
    @BindView(R.id.rl_web_comment)
    RelativeLayout rl_web_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.rl_request)
    RelativeLayout rl_request;
    @BindView(R.id.ll_request_list)
    LinearLayout ll_request_list;
    @BindView(R.id.tv_request_num)
    TextView tv_request_num;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_coupon_remain_time)
    TextView tv_coupon_remain_time;
    @BindView(R.id.tv_coupon_remain_time2)
    TextView tv_coupon_remain_time2;
    /**
     * Q&A page link taken from askAll.linkUrl. It is opened by the rl_request click, or by
     * loginCallback after a login that this click started.
     */
    String requestLinkUrl;
    /**
     * Digit views handed to CountDownView in initialization order: days, hours, minutes and
     * seconds as pairs, then tv_hao_maio1. The coupon countdown writes into them.
     */
    @BindView(R.id.tv_hao_maio1)
    TextView tv_hao_maio1;
    @BindView(R.id.tv_maio1)
    TextView tv_maio1;
    @BindView(R.id.tv_maio0)
    TextView tv_maio0;
    @BindView(R.id.tv_fen1)
    TextView tv_fen1;
    @BindView(R.id.tv_fen0)
    TextView tv_fen0;
    @BindView(R.id.tv_shi1)
    TextView tv_shi1;
    @BindView(R.id.tv_shi0)
    TextView tv_shi0;
    @BindView(R.id.tv_tian1)
    TextView tv_tian1;
    @BindView(R.id.tv_tian0)
    TextView tv_tian0;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.tv_re_laoad)
    TextView tv_re_laoad;
    @BindView(R.id.rl_top_tips)
    RelativeLayout rl_top_tips;
    @BindView(R.id.rl_allowance)
    RelativeLayout rl_allowance;
    @BindView(R.id.tv_allowance)
    TextView tv_allowance;
    @BindView(R.id.tv_make_allowance)
    TextView tv_make_allowance;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.tv_str3)
    TextView tv_str3;
    @BindView(R.id.tv_str2)
    TextView tv_str2;
    @BindView(R.id.tv_str1)
    TextView tv_str1;
    @BindView(R.id.rl_yabi)
    RelativeLayout rl_yabi;
    @BindView(R.id.tv_yabi_introduce)
    TextView tv_yabi_introduce;
    @BindView(R.id.tv_yabi_tip)
    TextView tv_yabi_tip;
    @BindView(R.id.tv_yabi_num)
    TextView tv_yabi_num;
    @BindView(R.id.tv_yabi_title)
    TextView tv_yabi_title;
    @BindView(R.id.tv_yabi_name)
    TextView tv_yabi_name;
    @BindView(R.id.rl_fanli_new)
    RelativeLayout rl_fanli_new;
    @BindView(R.id.tv_fanli_introduce)
    TextView tv_fanli_introduce;
    @BindView(R.id.tv_fanli_num)
    TextView tv_fanli_num;
    @BindView(R.id.tv_fanli_title)
    TextView tv_fanli_title;
    @BindView(R.id.tv_fanli_name)
    TextView tv_fanli_name;
    @BindView(R.id.rl_allowance_new)
    RelativeLayout rl_allowance_new;
    @BindView(R.id.tv_allowance_deadline)
    TextView tv_allowance_deadline;
    @BindView(R.id.tv_allowance_price_new)
    TextView tv_allowance_price_new;
    @BindView(R.id.tv_allowance_top_tips)
    TextView tv_allowance_top_tips;
    @BindView(R.id.tv_allowance_name)
    TextView tv_allowance_name;
    @BindView(R.id.rl_coupon_new)
    RelativeLayout rl_coupon_new;
    @BindView(R.id.rl_count_time)
    LinearLayout rl_count_time;
    @BindView(R.id.rl_center_des)
    RelativeLayout rl_center_des;
    @BindView(R.id.rl_center_info)
    RelativeLayout rl_center_info;
    /**
     * Item passed in as the "goodsBean" extra. Message 24 opens it when no buyUrl exists. The
     * rl_orgianl_price click and message 273 read its source id directly.
     */
    private DataEntity dataEntity;
    /**
     * Statistics record from the intent. Each tracked click sets its key and click_from on this
     * same object before uploading it, so the values change in place.
     */
    private StatInfo statInfo;
    private String pid;
    private DataEntity.ParamEntity paramEntity;
    @BindView(R.id.rl_bottom_share_tips)
    RelativeLayout rl_bottom_share_tips;
    @BindView(R.id.tv_share_bottom_tips)
    TextView tv_share_bottom_tips;
    /**
     * Endless bounce of the bottom share tip. showBottomShareTips starts it, and onDestroy cancels
     * it and strips its listeners.
     */
    ObjectAnimator titleAnimator;
    @BindView(R.id.imagebutton_share)
    ImageView imagebutton_share;
    @BindView(R.id.tv_sheng_title)
    TextView tv_sheng_title;
    @BindView(R.id.tv_sheng_tips)
    TextView tv_sheng_tips;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tv_coupon_price_new)
    TextView tv_coupon_price_new;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Shop link. It is first taken from shop.shop_url, then overwritten by result.shop_url when
     * that is non-empty. rl_shop and tv_go_shop open it, and so does rl_shop_bottom in shop mode
     * "1".
     */
    private String shopUrl;
    private String sellerId;
    /**
     * Value of the "goodsBean3" extra.
     */
    private ShareCodeGoodsInfo.ResultEntity resultEntity;
    /**
     * s_json from the detail, sent back to the server with getShareRow when the item is shared.
     */
    private String sJson;
    private ShareContentEntity shareContent;
    private GoodsDetailInfoBean.ResultBean.ShareInfo shareInfo;
    /**
     * Both fields take final_price. finalPriceText is the price written into the red bag dialog.
     */
    private String finalPrice;
    private String finalPriceText;
    /**
     * Set only when the detail has a video. While it is empty, onScrollChanged skips all video
     * handling.
     */
    private String videoUrl;
    /**
     * Path and host of the last page that finished loading in mMyWebView. Once pagePath is set,
     * shouldOverrideUrlLoading keeps mMyWebView on URLs matching both.
     */
    private String pagePath;
    /**
     * Login callbacks built in initViews. openTaobaoCallback resumes the pending buy or detail
     * click through message 273, while loginCallback opens the Q&A link.
     */
    private AlibcLoginCallback openTaobaoCallback;
    private AlibcLoginCallback loginCallback;
    /**
     * info4.str4 from the discount info, opened by the rl_tips click.
     */
    String tipsUrl;
    /**
     * Created only when coupon info1 has no coupon_date_str. It reports expiry through
     * onCouponExpired and is cancelled in onDestroy.
     */
    public CountDownView countDownTimer;
    /**
     * Clients of web_view_updata_code. They are kept in fields so the receiver can pass them to
     * TradeHelper.openAuthUrl together with the view.
     */
    private WebViewClient updateWebViewClient;
    private WebChromeClient updateWebChromeClient;
    /**
     * Client pair shared by mMyWebView and web_view_comment, created in loadDetailH5. Until that
     * method runs, web_view_comment has only the settings from initWebView.
     */
    private WebViewClient commentWebViewClient;
    private WebChromeClient commentWebChromeClient;
    private String sourceId;
    /**
     * Direct purchase link, set only when is_url is 1 and url is non-empty. When present, message
     * 24 opens it instead of the item page.
     */
    private String buyUrl;
    /**
     * Texts for the go-to-buy dialog. When empty, the dialog keeps the text from its layout.
     */
    private String buyTip;
    private String buyTip2;
    private String commentUrl;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * to_buy from the detail. With 1, the default, a buy shows the go-to-buy dialog and delays
     * message 24 by 3000 ms, unless the no_go_tao_bao preference is set. Any other value sends
     * message 24 at once.
     */
    private int toBuyMode = 1;
    /**
     * bottom_config.shop.mode. "1" makes the bottom shop button open shopUrl; any other value
     * opens the recommendation list titled shopTitle2. The mode also chooses the button's icon.
     */
    private String shopMode = "1";
    private String shopTitle2 = "";
    /**
     * Stored from bottom_config.subsidy. The same mode decides how the subsidy title is written
     * into tv_make_allowance.
     */
    private String subsidyMode = "1";
    private String subsidyTitle = "";
    protected JsBridge jsBridge;
    /**
     * info2.url, opened by the tv_fanli_introduce click.
     */
    private String rebateUrl;
    private String pageHost;
    /**
     * Messages handled here. 1 carries the share payload from shareGood. 24 performs the purchase
     * jump, either immediately or 3000 ms after the go-to-buy dialog appears. 273 is posted by
     * openTaobaoCallback after login to replay the click stored in clickType.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 1:
                rl_loading.setVisibility(View.GONE);
                // msg.obj is the raw result string from getShareRow. hasContent tells the share
                // sheet whether the parsed entity carries text.
                shareContent = JsonUtils.parseObject((String) msg.obj, ShareContentEntity.class);
                boolean hasContent = false;
                if (!CommonUtils.isEmpty(shareContent.getContent())) {
                    hasContent = true;
                }

                ShareManager.getInstance().showShare(this, false, shareContent, null, hasContent, shareInfo);
                break;
            case 24:
                // Closes the go-to-buy dialog if it is showing. The delayed message is what keeps
                // the dialog on screen for those 3000 ms before the jump.
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                // A server-supplied buyUrl wins and is opened natively with pid and sellerId.
                // Otherwise dataEntity is marked fromDetail and opened through ItemJumper. With
                // neither present, the message does nothing.
                if (!CommonUtils.isEmpty(buyUrl)) {
                    TradeHelper.openByUrlWithType(this, buyUrl, OpenType.Native,
                            pid, false, sellerId);
                } else {
                    if (dataEntity != null) {

                        dataEntity.setFromDetail(true);
                        ItemJumper.openGoodsItem(this, dataEntity,
                                pid, statInfo);
                    }
                }
                break;
            case 273:
                // Set by the click that needed login: rl_orgianl_price stores 0 (reopen the item
                // detail), and the buy and coupon cards store 1 (go through the purchase route).
                int type = clickType;
                if (type == 0) {
                    TradeHelper.openDetailWithFlag(dataEntity.getSource_id(), this, pid, false);
                } else if (type == 1) {
                    CommonUtils.log('i', "url--onPageFinished-Goodintroduce--11--onHandleMessage");
                    boolean noGoTaoBao = ConfigPrefs.getBoolean(this, "no_go_tao_bao", false);
                    // The dialog path and the direct path both end in message 24; only the delay
                    // differs. Closing the dialog removes the pending message, which cancels the
                    // jump.
                    if (toBuyMode == 1 && !noGoTaoBao) {
                        showGoTaoDialog();
                        if (msgHandler != null) {
                            Message message = new Message();
                            message.what = 24;
                            msgHandler.sendMessageDelayed(message, 3000);
                        }
                    } else {
                        if (msgHandler != null) {
                            Message message = new Message();
                            message.what = 24;
                            msgHandler.sendMessage(message);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_introduce;
    }

    /**
     * Reads the intent extras, sizes the header areas, starts the data requests, and attaches the
     * header pager listener. It also prepares the hidden auth web view, registers the receiver and
     * builds the login callbacks. Both detail web views are configured first, so later loads use
     * those settings. loadGoodsData runs before viewPager is assigned; handleGoodsDetail
     * null-checks viewPager before using it.
     */
    @Override
    protected void initViews() {
        initWebView(mMyWebView);
        initWebView(web_view_comment);
        // source_id keys every server call made here: detail, recommendations, share, collection
        // and tlj creation.
        sourceId = getIntent().getStringExtra("source_id");
        dataEntity = (DataEntity) getIntent().getSerializableExtra("goodsBean");
        resultEntity = (ShareCodeGoodsInfo.ResultEntity) getIntent().getSerializableExtra("goodsBean3");
        statInfo = (StatInfo) getIntent().getSerializableExtra("statInfo");
        pid = (String) getIntent().getSerializableExtra("pid");
        openType = getIntent().getIntExtra("type", TYPE_HUABEI);
        paramEntity = (DataEntity.ParamEntity) getIntent().getSerializableExtra("param");
        CommonUtils.log('i', "---------type===" + openType);
        text_title.setText("");
        imagebutton_share.setVisibility(View.VISIBLE);
        imagebutton_share.setBackgroundResource(R.drawable.img_share_new);
        img_foot_top.setVisibility(View.VISIBLE);
        img_foot_top.setBackgroundResource(R.drawable.img_top_foot_);
        img_back.setBackgroundResource(R.drawable.img_back_new);
        // The title bar starts fully transparent over the header image; onScrollChanged raises its
        // alpha as the page scrolls.
        layout_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A height equal to the screen width makes the video area square. The banner and viewPager
        // below get the same height, so both header kinds occupy the same box.
        params.height = AppNetworkManager.screenWidth;
        rl_video_content.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.height = AppNetworkManager.screenWidth;
        mBannerView.setLayoutParams(params1);
        mBannerView.requestLayout();
        // Kept in a field so onDestroy can remove this exact listener instance from the view tree
        // observer.
        scrollChangedListener = () -> onScrollChanged();
        img_mark.setBackgroundResource(R.drawable.img_mark_normal);
        tv_save.setText("收藏");
        tv_save.setTextColor(Color.parseColor("#666666"));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        loadGoodsData();
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = AppNetworkManager.screenWidth;
        viewPager.setLayoutParams(layoutParams);
        ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 0 styles the video tab as selected; any other position selects the image
            // tab and resets its label to "1/" plus headerImgCount, for example "1/5". The video
            // page is then asked to resume. For the image page, onLazyLoad is called on the
            // VideoFragment at index 0.
            @Override
            public void onPageSelected(int position) {
                if (fragments == null) return;
                if (position == 0) {
                    rl_video.setBackgroundResource(R.drawable.shape_video_select);
                    tv_video.setTextColor(getResources().getColor(R.color.white));
                    img_video.setBackgroundResource(R.drawable.img_video_select);
                    rl_img.setBackgroundResource(R.drawable.shape_video_unselect);
                    tv_img.setText("图片");
                    tv_img.setTextColor(getResources().getColor(R.color.black_des));
                } else {
                    rl_video.setBackgroundResource(R.drawable.shape_video_unselect);
                    tv_video.setTextColor(getResources().getColor(R.color.black_des));
                    img_video.setBackgroundResource(R.drawable.img_video_unselect);
                    rl_img.setBackgroundResource(R.drawable.shape_video_select);
                    tv_img.setText("1/" + headerImgCount);
                    tv_img.setTextColor(getResources().getColor(R.color.white));
                }
                Fragment fragment = fragments.get(position);
                if (fragment instanceof VideoFragment) {
                    Log.i("jimmy", "mOnPageChangeListener --VideoFragment" + position);
                    ((VideoFragment) fragment).resumeIfPaused();
                } else if (fragment instanceof ScrollImageFragment) {
                    Log.i("jimmy", "mOnPageChangeListener--ScrollImageFragment" + position);
                    ((VideoFragment) fragments.get(0)).onLazyLoad();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // The hidden auth web view gets its clients and settings before the receiver is
        // registered, because the "ouath_login" broadcast loads straight into it.
        setupUpdateWebView();
        configUpdateWebView();
        registerActionReceiver();
        // On login success, this callback stores the session's open id under tao_bao_openid and
        // passes id, nick and avatar to CommonUtils.syncAccountLogin. It then broadcasts
        // update.baichun_login and posts message 273 so the click that needed login carries on.
        // Failures are ignored, leaving the user on this page.
        openTaobaoCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Session session = TradeHelper.getSession();
                ConfigPrefs.setString(GoodIntroduceActivity.this, "tao_bao_openid", session.openId);
                CommonUtils.log('i', "XG--->TB login success,isLogin=" + session.openId);
                CommonUtils.syncAccountLogin(GoodIntroduceActivity.this, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                    @Override
                    public void loginSuccess() {
                        CommonUtils.refreshUserData();
                        CommonUtils.jumpAfterLogin(GoodIntroduceActivity.this);
                    }
                });
                sendBroadcast(new Intent("update.baichun_login"));
                Message msg = new Message();
                msg.what = 273;
                msgHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        };
        // Same login bookkeeping as openTaobaoCallback. Afterwards it opens the Q&A page when
        // requestLinkUrl is known, instead of posting message 273.
        loginCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Session session = TradeHelper.getSession();
                ConfigPrefs.setString(GoodIntroduceActivity.this, "tao_bao_openid", session.openId);
                CommonUtils.log('i', "XG--->TB login success,isLogin=" + session.openId);
                CommonUtils.syncAccountLogin(GoodIntroduceActivity.this, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                    @Override
                    public void loginSuccess() {
                        CommonUtils.refreshUserData();
                        CommonUtils.jumpAfterLogin(GoodIntroduceActivity.this);
                    }
                });
                sendBroadcast(new Intent("update.baichun_login"));
                if (!CommonUtils.isEmpty(requestLinkUrl)) {
                    ItemJumper.openGroupWebViewTyped(GoodIntroduceActivity.this, requestLinkUrl, "问大家", 1, null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        };
    }

    /**
     * 滑动的监听
     */
    private void onScrollChanged() {
        // The title bar has three states. At offset 0 it is transparent, with no title and light
        // icons. Within the bar's own height it partly fades in with dark icons. Past the bar's
        // height it is opaque white.
        int scrollY = scrollView.getScrollY();
        Log.i("GoodIntroduceActivity", "滑动的距离" + scrollY);
        int headView = layout_title.getHeight();
        if (scrollY <= 0) {
            layout_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
            text_title.setText("");
            imagebutton_share.setBackgroundResource(R.drawable.img_share_new);
            img_foot_top.setBackgroundResource(R.drawable.img_top_foot_);
            img_back.setBackgroundResource(R.drawable.img_back_new);
        } else if (scrollY > 0 && scrollY <= headView) {

            // The alpha grows linearly with the offset. For a 120 px bar and scrollY 60, scale is
            // 0.5 and alpha is 127.5, which the int cast turns into 127.
            float scale = (float) scrollY / headView;
            float alpha = (255 * scale);
            text_title.setText("商品详情");
            layout_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            imagebutton_share.setBackgroundResource(R.drawable.img_goods_share);
            img_foot_top.setBackgroundResource(R.drawable.img_top_foot_white);
            img_back.setBackgroundResource(R.drawable.img_goods_back);
        } else {
            text_title.setText("商品详情");
            layout_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
            imagebutton_share.setBackgroundResource(R.drawable.img_goods_share);
            img_back.setBackgroundResource(R.drawable.img_goods_back);
            img_foot_top.setBackgroundResource(R.drawable.img_top_foot_white);
        }

        // With a video header, scrolling more than one screen width (the header's height) calls
        // onLazyLoad on the current video page, and scrolling back above it calls resumeIfPaused.
        // On a 1080 px screen, scrollY 1200 takes the first branch, 500 the second, and exactly
        // 1080 neither.
        if (!CommonUtils.isEmpty(videoUrl)) {
            if (scrollY > AppNetworkManager.screenWidth) {
                if (viewPager != null && fragments.get(viewPager.getCurrentItem()) instanceof VideoFragment) {
                    ((VideoFragment) fragments.get(viewPager.getCurrentItem())).onLazyLoad();
                }
            }
            if (scrollY < AppNetworkManager.screenWidth) {
                if (viewPager != null && fragments.get(viewPager.getCurrentItem()) instanceof VideoFragment) {
                    ((VideoFragment) fragments.get(viewPager.getCurrentItem())).resumeIfPaused();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the recommendation pager to pageFragments and titles and links the tab strip. It keeps
     * every page alive by setting the offscreen limit to the page count. With a single tab the
     * indicator shrinks to zero size; otherwise the divider is hidden.
     */
    public void setupFragmentPager(ViewPager.OnPageChangeListener pageChangeListener, TabSelectListener tabSelectListener) {
        fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), pageFragments, titles);
        recommond_viewpager.setAdapter(fragmentsAdapter);
        recommond_viewpager.addOnPageChangeListener(pageChangeListener);
        if (mPageTabs != null) {
            mPageTabs.setViewPager(recommond_viewpager);
            mPageTabs.setOnTabSelectListener(tabSelectListener);
            mPageTabs.setCurrentTab(0);
            mPageTabs.notifyDataSetChanged();
        }
        recommond_viewpager.setOffscreenPageLimit(fragmentsAdapter.getCount());
        if (titles != null && titles.size() == 1) {
            mPageTabs.setIndicatorWidth(0);
            mPageTabs.setIndicatorHeight(0);
        } else {
            view_divider2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading overlay and fires two independent requests. The detail request (sourceId
     * plus paramEntity as JSON) feeds handleGoodsDetail, and the recommendation rows build the tab
     * pager. A failed detail request shows rl_error, whose reload button calls this method again.
     */
    public void loadGoodsData() {
        rl_loading.setVisibility(View.VISIBLE);
        av_loading.show();
        CommonUtils.log('i', "返回的数据source_idss" + sourceId + "--param--" + paramEntity);
        ShopApi.getTbDetail(sourceId, AppNetworkManager.getInstance().getJsonParser().toJson(paramEntity), new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) throws JSONException {
                CommonUtils.log('i', "返回的数据" + json.toString());
                handleGoodsDetail(json.toString());
            }

            @Override
            public void onCodeResult(String msg, int errorCode) {
                CommonUtils.log('i', "返回的数据失败" + msg);
                rl_error.setVisibility(View.VISIBLE);
                rl_loading.setVisibility(View.GONE);
            }
        });
        ShopApi.getRecommendRows(sourceId, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) throws JSONException {
                // Only a "success" status shows the block. All lists are cleared before refilling,
                // so a repeated load replaces the tabs rather than appending. A tab is added only
                // for a non-empty list, so the pager gets zero, one or two pages.
                RecommondBean recommondBean = JsonUtils.parseObject(json.toString(), RecommondBean.class);
                if (recommondBean != null && recommondBean.getStatus().equals("success")) {
                    if (rl_recommond != null) {
                        rl_recommond.setVisibility(View.VISIBLE);
                    }
                    if (recommond_viewpager != null) {
                        recommond_viewpager.setVisibility(View.VISIBLE);
                    }
                    recommondItems.clear();
                    recommondItems2.clear();
                    pageFragments.clear();
                    titles.clear();
                    if (pageFragments != null && titles != null) {
                        if (recommondBean.getResult().getResult() != null && recommondBean.getResult().getResult().size() > 0) {
                            recommondItems.addAll(recommondBean.getResult().getResult());
                            pageFragments.add(new RecommondFragment(recommondItems));
                            titles.add("相似推荐");
                        }
                        if (recommondBean.getResult().getResult2() != null && recommondBean.getResult().getResult2().size() > 0) {
                            recommondItems2.addAll(recommondBean.getResult().getResult2());
                            pageFragments.add(new RecommondFragment(recommondItems2));
                            titles.add("同类热销排行");
                        }
                        setupFragmentPager(pageChangeListener, tabSelectListener);
                    }
                } else {
                    // Any other status, a null parse or a failed request hides the whole
                    // recommendation section.
                    rl_recommond.setVisibility(View.GONE);
                    recommond_viewpager.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCodeResult(String msg, int errorCode) {
                rl_recommond.setVisibility(View.GONE);
                recommond_viewpager.setVisibility(View.GONE);
            }
        });
    }

    /**
     * is_invalid from the detail, kept as a string with default "0". "0" or empty shows the native
     * page. "1" keeps the native body hidden, skips the header media and lets the H5 detail
     * broadcast fill the page.
     */
    private String isInvalid = "0";
    /**
     * Parses the detail JSON and fills each section in order: guide, favorite state, page
     * visibility, description view, shop scores, title and prices, buy settings, bottom bar
     * config, coupon, tlj and discount blocks, buy button, comments, Q&A, and finally the header
     * media. The fields it writes are what the click handlers read later.
     */
    public void handleGoodsDetail(String str) {
        GoodsDetailInfoBean goodsDetailInfoBean = JsonUtils.parseObject(str, GoodsDetailInfoBean.class);
        // A null parse or status "error" shows the error view. A success without a result returns
        // silently and leaves the loading overlay up.
        if (goodsDetailInfoBean == null || goodsDetailInfoBean.getStatus().equals("error")) {
            rl_error.setVisibility(View.VISIBLE);
        } else {
            if (goodsDetailInfoBean == null || goodsDetailInfoBean.getResult() == null) {
                return;
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTlj_is_share() + "")) {
                tljIsShare = goodsDetailInfoBean.getResult().getTlj_is_share();
            }
            if (tljIsShare == 1){
                showGuide();
            }
            // collect 1 means the item is already a favorite. The icon, label and red colour set
            // here are the same ones collectGood applies after a successful add.
            if (goodsDetailInfoBean.getResult().getCollect() == 1) {
                img_mark.setBackgroundResource(R.drawable.img_marked);
                tv_save.setText("已收藏");
                tv_save.setTextColor(Color.parseColor("#fd1d1d"));
                isCollected = true;
            } else {
                img_mark.setBackgroundResource(R.drawable.img_mark_normal);
                tv_save.setText("收藏");
                tv_save.setTextColor(Color.parseColor("#666666"));
                isCollected = false;
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getIs_invalid())) {
                isInvalid = goodsDetailInfoBean.getResult().getIs_invalid();
            }
            // Only here is the content revealed and the overlay removed. When isInvalid is "1",
            // both stay as they were until handleH5Detail runs.
            if (CommonUtils.isEmpty(isInvalid) || isInvalid.equals("0")) {
                scrollView.setVisibility(View.VISIBLE);
                rl_loading.setVisibility(View.GONE);
                ll_bottoms.setVisibility(View.VISIBLE);
                showBottomShareTips();
            }
            if (mMyWebView != null) {
                // A detail_h5_url takes precedence and goes through loadDetailH5, which installs
                // the navigation-limiting client. Otherwise the inline HTML content, if any, is
                // loaded directly.
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getDetail_h5_url())) {
                    loadDetailH5(goodsDetailInfoBean.getResult().getDetail_h5_url());
                } else {
                    if (goodsDetailInfoBean.getResult() != null && !CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getContent())) {
                        if (mMyWebView != null) {
                            mMyWebView.loadData(goodsDetailInfoBean.getResult().getContent(), "text/html", "uft-8");
                        }
                    }
                }
            }

            // Each score level maps 0 to the gray "平" badge, -1 to the gray "低" badge and 1 to the
            // orange "高" badge; other values leave the badge as laid out. The same mapping is
            // repeated for the item, delivery and service levels.
            GoodsDetailInfoBean.ResultBean.ShopBean shopBean = goodsDetailInfoBean.getResult().getShop();
            if (shopBean != null) {
                if (!CommonUtils.isEmpty(shopBean.getItem_score())) {
                    tv_des_score_num.setText(shopBean.getItem_score());
                }
                if (!CommonUtils.isEmpty(shopBean.getItem_level() + "")) {
                    if (shopBean.getItem_level() == 0 || shopBean.getItem_level() == -1) {
                        if (shopBean.getItem_level() == 0) {
                            tv_des_level.setText("平");
                        }
                        if (shopBean.getItem_level() == -1) {
                            tv_des_level.setText("低");
                        }
                        tv_des_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_des_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getItem_level() == 1) {
                        tv_des_level.setText("高");
                        tv_des_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_des_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }
                if (!CommonUtils.isEmpty(shopBean.getDelivery_score())) {
                    tv_service_score_num.setText(shopBean.getDelivery_score());
                }
                if (!CommonUtils.isEmpty(shopBean.getDelivery_level() + "")) {
                    if (shopBean.getDelivery_level() == 0 || shopBean.getDelivery_level() == -1) {
                        if (shopBean.getDelivery_level() == 0) {
                            tv_service_level.setText("平");
                        }
                        if (shopBean.getDelivery_level() == -1) {
                            tv_service_level.setText("低");
                        }
                        tv_service_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_service_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getDelivery_level() == 1) {
                        tv_service_level.setText("高");
                        tv_service_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_service_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }
                if (!CommonUtils.isEmpty(shopBean.getService_score())) {
                    tv_wuliu_score_num.setText(shopBean.getService_score());
                }
                if (!CommonUtils.isEmpty(shopBean.getService_level() + "")) {
                    if (shopBean.getService_level() == 0 || shopBean.getService_level() == -1) {
                        if (shopBean.getService_level() == 0) {
                            tv_wuliu_level.setText("平");
                        }
                        if (shopBean.getService_level() == -1) {
                            tv_wuliu_level.setText("低");
                        }
                        tv_wuliu_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getService_level() == 1) {
                        tv_wuliu_level.setText("高");
                        tv_wuliu_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }
                if (!CommonUtils.isEmpty(shopBean.getShop_title())) {
                    rl_shop.setVisibility(View.VISIBLE);
                    tv_shop_name.setText(shopBean.getShop_title());
                } else {
                    rl_shop.setVisibility(View.GONE);
                }
                // The shop logo is a square of 0.10667 of the screen width; on a 1080 px screen
                // that is 115.2, truncated to 115 px.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_shop.getLayoutParams();
                layoutParams.width = (int) (AppNetworkManager.screenWidth * 0.10667);
                layoutParams.height = (int) (AppNetworkManager.screenWidth * 0.10667);
                img_shop.setLayoutParams(layoutParams);
                ImageLoader.loadBlurredImageRadius(this, shopBean.getShop_logo(),
                        R.drawable.img_shop_gray, R.drawable.img_shop_gray,
                        img_shop, 2);
                // shopUrl and sellerId keep their earlier values when the shop block lacks them.
                if (!CommonUtils.isEmpty(shopBean.getShop_url())) {
                    shopUrl = shopBean.getShop_url();
                }
                if (!CommonUtils.isEmpty(shopBean.getSeller_id())) {
                    sellerId = shopBean.getSeller_id();
                }
            }
            // A top-level shop_url overrides the one taken from the shop block.
            if (goodsDetailInfoBean.getResult() != null && !CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getShop_url())) {
                shopUrl = goodsDetailInfoBean.getResult().getShop_url();
            }
            /**设置标题*/
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getSeller_type())) {
                // seller_type "tmall" selects one price label, source logo and title icon flag 1;
                // any other non-empty type selects the other label, logo and flag 0. With no
                // seller_type at all, the struck price, source label and title are left unset
                // here.
                if (goodsDetailInfoBean.getResult().getSeller_type().equals("tmall")) {
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getPrice())) {
                        tv_original_prices.setText("¥ " + goodsDetailInfoBean.getResult().getPrice());
                    }
                    // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is passed along with
                    // the strike-through to keep the text smooth.
                    tv_original_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tv_price_source.setText("天猫价");
                    img_logo.setBackgroundResource(R.drawable.img_source_tmall);
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTitle())) {
                        tv_title.setText(buildTitleWithIcon(goodsDetailInfoBean.getResult().getTitle(), 1));
                    }

                } else {
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getPrice())) {
                        tv_original_prices.setText("¥ " + goodsDetailInfoBean.getResult().getPrice());
                    }
                    tv_original_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tv_price_source.setText("淘宝价");
                    img_logo.setBackgroundResource(R.drawable.img_source_taobao);
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTitle())) {
                        tv_title.setText(buildTitleWithIcon(goodsDetailInfoBean.getResult().getTitle(), 0));
                    }

                }
            }
            // This second price label sits in the bottom bar and is filled regardless of seller
            // type.
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getPrice())) {
                tv_original_price_buy.setText("¥ " + goodsDetailInfoBean.getResult().getPrice());
            }

            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTo_buy_tip())) {
                buyTip = goodsDetailInfoBean.getResult().getTo_buy_tip();
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTo_buy_tip_2())) {
                buyTip2 = goodsDetailInfoBean.getResult().getTo_buy_tip_2();
            }
            // to_buy and is_url choose the purchase route that the buy clicks and message 24
            // follow later.
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTo_buy() + "")) {
                toBuyMode = goodsDetailInfoBean.getResult().getTo_buy();
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getIs_url() + "")) {
                if (goodsDetailInfoBean.getResult().getIs_url() == 1) {
                    CommonUtils.log('i', "is_url---" + goodsDetailInfoBean.getResult().getIs_url());
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getUrl())) {
                        buyUrl = goodsDetailInfoBean.getResult().getUrl();
                    }

                }
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getS_json())) {
                sJson = goodsDetailInfoBean.getResult().getS_json();
            }
            // Passed unchanged to the share sheet when message 1 arrives.
            shareInfo = goodsDetailInfoBean.getResult().getShare();
            /**底部配置*/
            GoodsDetailInfoBean.ResultBean.BottomConfig bottom_config = goodsDetailInfoBean.getResult().getBottom_config();
            // The bottom bar config sets the shop button's mode, icon and title and the subsidy
            // button's mode and title. Any part that is missing keeps the defaults declared on the
            // fields.
            if (bottom_config != null) {
                GoodsDetailInfoBean.ResultBean.ShopConfig shopConfig = bottom_config.getShop();
                if (shopConfig != null) {
                    if (!CommonUtils.isEmpty(shopConfig.getMode())) {
                        shopMode = shopConfig.getMode();
                        if (shopConfig.getMode().equals("1")) {
                            img_shop_bottom.setImageResource(R.drawable.product_shop);
                        } else {
                            img_shop_bottom.setImageResource(R.drawable.img_zan);
                        }
                    }
                    if (!CommonUtils.isEmpty(shopConfig.getTitle2())) {
                        shopTitle2 = shopConfig.getTitle2();
                    }
                    if (!CommonUtils.isEmpty(shopConfig.getTitle())) {
                        tv_my_shop.setText(shopConfig.getTitle());
                    }
                }
                // 补贴配置
                GoodsDetailInfoBean.ResultBean.SubsidyConfig subsidyConfig = bottom_config.getSubsidy();
                if (subsidyConfig != null) {
                    if (!CommonUtils.isEmpty(subsidyConfig.getMode())) {
                        subsidyMode = subsidyConfig.getMode();
                    }
                    if (!CommonUtils.isEmpty(subsidyConfig.getTitle())) {
                        subsidyTitle = subsidyConfig.getTitle();
                        // Mode "2" writes the title across lines: each "*$*" marker becomes a line
                        // break and the text size drops to 8. For example, "A*$*B" shows A above
                        // B. Mode "1" writes the title unchanged; other modes leave the label
                        // alone.
                        if ("2".equals(subsidyConfig.getMode())) {
                            tv_make_allowance.setText(subsidyConfig.getTitle().replace("*$*", "\n"));
                            tv_make_allowance.setTextSize(8);
                        } else if ("1".equals(subsidyConfig.getMode())) {
                            tv_make_allowance.setText(subsidyConfig.getTitle());
                        }
                    }
                }
            }
            // is_coupon 1 records the coupon for the buy label and keeps its validity range in
            // couponDateText for onCouponExpired. rl_coupon is hidden in both branches.
            if (goodsDetailInfoBean.getResult().getIs_coupon() == 1) {
                hasCoupon = true;
                rl_coupon.setVisibility(View.GONE);
                coupons_price.setText(goodsDetailInfoBean.getResult().getCoupon().getCoupon_price());
                tv_coupons_time.setText("使用期限: " + goodsDetailInfoBean.getResult().getCoupon().getCoupon_start_date() + "-" +
                        goodsDetailInfoBean.getResult().getCoupon().getCoupon_end_date());
                couponDateText = "使用期限: " + goodsDetailInfoBean.getResult().getCoupon().getCoupon_start_date() + "-" +
                        goodsDetailInfoBean.getResult().getCoupon().getCoupon_end_date();
            } else {
                hasCoupon = false;
                rl_coupon.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getBuy_num())) {
                tv_sales_num.setText("销量" + goodsDetailInfoBean.getResult().getBuy_num());
            }
            // The image count is saved for the "index/count" label of the image tab; without
            // images it keeps its previous value.
            if (goodsDetailInfoBean.getResult().getHeader_imgs() != null && goodsDetailInfoBean.getResult().getHeader_imgs().size() > 0) {
                headerImgCount = goodsDetailInfoBean.getResult().getHeader_imgs().size();
            }
            // A tlj with a non-empty amount sets hasTaolijin, which sends the buy button into the
            // tlj flow. Its amount and dates fill rl_taolijin, which is hidden in both branches.
            if (goodsDetailInfoBean.getResult().getTlj() != null && !CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTlj().getTlj_amount())) {
                hasTaolijin = true;
                rl_taolijin.setVisibility(View.GONE);
                tv_tao_price.setText(goodsDetailInfoBean.getResult().getTlj().getTlj_amount());
                tv_taolijin_time.setText("使用期限: " + goodsDetailInfoBean.getResult().getTlj().getTlj_start_date() + "-" +
                        goodsDetailInfoBean.getResult().getTlj().getTlj_end_date());
            } else {
                rl_taolijin.setVisibility(View.GONE);
                hasTaolijin = false;
            }
            // final_price feeds both price labels and both price fields. tv_red_bag_price may be
            // replaced just below by to_buy_button_top.
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getFinal_price())) {
                finalPrice = goodsDetailInfoBean.getResult().getFinal_price();
                tv_coupons_price.setText(goodsDetailInfoBean.getResult().getFinal_price());
                finalPriceText = goodsDetailInfoBean.getResult().getFinal_price();
                tv_red_bag_price.setText(goodsDetailInfoBean.getResult().getFinal_price());
            }
            // Without final_price_s, a fixed caption is shown.
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getFinal_price_s())) {
                tv_coupons.setText(goodsDetailInfoBean.getResult().getFinal_price_s());
            } else {
                tv_coupons.setText("返后到手价 ¥ ");
            }

            // to_buy_button_top, when present, replaces the price on the red button's top row and
            // hides the currency sign shown next to it.
            if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getTo_buy_button_top())) {
                tv_red_bag_price.setText(goodsDetailInfoBean.getResult().getTo_buy_button_top());
                tv_renminbis.setVisibility(View.GONE);
            } else {
                tv_renminbis.setVisibility(View.VISIBLE);
            }

            // discount_info drives the middle cards: info1 coupon, info2 rebate, info3 yabi, info4
            // tips and info5 allowance. When it is absent, the whole rl_center_info block is
            // hidden and hasRebate keeps its earlier value.
            if (goodsDetailInfoBean.getResult().getDiscount_info() != null) {

                // A non-empty title means a rebate applies: hasRebate becomes true and the title
                // goes into the top tips bar.
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getDiscount_info().getTitle())) {
                    rl_tag_fanli.setVisibility(View.GONE);
                    tv_fanli.setText(goodsDetailInfoBean.getResult().getRebate_amount_str());
                    rl_top_tips.setVisibility(View.VISIBLE);
                    tv_allowance_top_tips.setText(goodsDetailInfoBean.getResult().getDiscount_info().getTitle());
                    tv_how_fanli.setVisibility(View.GONE);
                    hasRebate = true;
                } else {
                    rl_top_tips.setVisibility(View.GONE);
                    rl_tag_fanli.setVisibility(View.GONE);
                    tv_how_fanli.setVisibility(View.GONE);
                    hasRebate = false;
                }

                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getDiscount_info().getTitle())) {
                    tv_sheng_title.setText(goodsDetailInfoBean.getResult().getDiscount_info().getTitle());
                }
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getDiscount_info().getDesc())) {
                    tv_sheng_tips.setText(goodsDetailInfoBean.getResult().getDiscount_info().getDesc());
                }

                /*优惠劵*/
                if (goodsDetailInfoBean.getResult().getDiscount_info().getInfo1() != null) {
                    GoodsDetailInfoBean.ResultBean.InfoFirst infoFirst = goodsDetailInfoBean.getResult().getDiscount_info().getInfo1();
                    if (!CommonUtils.isEmpty(infoFirst.getTitle())) {
                        tv_quan_name.setText(infoFirst.getTitle());
                        rl_coupon_new.setVisibility(View.VISIBLE);
                    } else {
                        rl_coupon_new.setVisibility(View.GONE);
                    }

                    if (!CommonUtils.isEmpty(infoFirst.getDesc())){
                        tv_coupon_title.setText(infoFirst.getDesc());
                    }

                    if (!CommonUtils.isEmpty(infoFirst.getCoupon_price())) {
                        tv_coupon_price_new.setText(infoFirst.getCoupon_price());
                    }
                    if (!CommonUtils.isEmpty(infoFirst.getTime())){
                        tv_time.setText(infoFirst.getTime());
                    }
                    // A coupon_date_str shows fixed text and hides the countdown. Without it, a
                    // countdown starts from time2. The 1000L literal keeps the product in long, so
                    // a large time2 cannot overflow int; for example, 3600 becomes 3,600,000.
                    if (!CommonUtils.isEmpty(infoFirst.getCoupon_date_str())) {
                        tv_coupon_remain_time.setText(infoFirst.getCoupon_date_str());
                        rl_count_time.setVisibility(View.GONE);
                    } else {
                        if (!CommonUtils.isEmpty(infoFirst.getTime2() + "")) {
                            rl_count_time.setVisibility(View.VISIBLE);
                            long millisSecond = 1000L * infoFirst.getTime2();
                            countDownTimer = new CountDownView(this, millisSecond, 100, tv_tian0, tv_tian1, tv_shi0, tv_shi1, tv_fen0, tv_fen1, tv_maio0, tv_maio1, tv_hao_maio1);
                            countDownTimer.start();
                            countDownTimer.setOnFinishListener(this);
                        }
                    }

                } else {
                    rl_coupon_new.setVisibility(View.GONE);
                }


                /*返利*/
                if (goodsDetailInfoBean.getResult().getDiscount_info().getInfo2() != null) {
                    GoodsDetailInfoBean.ResultBean.InfoTwo infoTwo = goodsDetailInfoBean.getResult().getDiscount_info().getInfo2();
                    if (!CommonUtils.isEmpty(infoTwo.getTitle())) {
                        tv_fanli_name.setText(infoTwo.getTitle());
                        rl_fanli_new.setVisibility(View.VISIBLE);
                    } else {
                        rl_fanli_new.setVisibility(View.GONE);
                    }

                    // Missing description lines are hidden rather than left showing the layout's
                    // placeholder text.
                    if (!CommonUtils.isEmpty(infoTwo.getDesc1())) {
                        tv_fanli_title.setText(infoTwo.getDesc1());
                    } else {
                        tv_fanli_title.setVisibility(View.GONE);
                    }
                    if (!CommonUtils.isEmpty(infoTwo.getDesc2())) {
                        tv_fanli_num.setText(infoTwo.getDesc2());
                    } else {
                        tv_fanli_num.setVisibility(View.GONE);
                    }
                    if (!CommonUtils.isEmpty(infoTwo.getStr())) {
                        tv_fanli_introduce.setText(infoTwo.getStr());
                    }
                    if (!CommonUtils.isEmpty(infoTwo.getUrl())) {
                        rebateUrl = infoTwo.getUrl();
                    }
                } else {
                    rl_fanli_new.setVisibility(View.GONE);
                }
                /*亚币*/
                if (goodsDetailInfoBean.getResult().getDiscount_info().getInfo3() != null) {
                    GoodsDetailInfoBean.ResultBean.InfoThree infoThree = goodsDetailInfoBean.getResult().getDiscount_info().getInfo3();
                    if (!CommonUtils.isEmpty(infoThree.getTitle())) {
                        tv_yabi_name.setText(infoThree.getTitle());
                        rl_yabi.setVisibility(View.VISIBLE);
                    } else {
                        rl_yabi.setVisibility(View.GONE);
                    }

                    // Same rule as the rebate card: each missing description line is hidden, and
                    // str only replaces the link text when present.
                    if (!CommonUtils.isEmpty(infoThree.getDesc1())) {
                        tv_yabi_title.setText(infoThree.getDesc1());
                    } else {
                        tv_yabi_title.setVisibility(View.GONE);
                    }
                    if (!CommonUtils.isEmpty(infoThree.getDesc2())) {
                        tv_yabi_num.setText(infoThree.getDesc2());
                    } else {
                        tv_yabi_num.setVisibility(View.GONE);
                    }
                    if (!CommonUtils.isEmpty(infoThree.getDesc3())) {
                        tv_yabi_tip.setText(infoThree.getDesc3());
                    } else {
                        tv_yabi_tip.setVisibility(View.GONE);
                    }
                    if (!CommonUtils.isEmpty(infoThree.getStr())) {
                        tv_yabi_introduce.setText(infoThree.getStr());
                    }
                } else {
                    rl_yabi.setVisibility(View.GONE);
                }
                // The tips row appears only when str1 is set. str4 becomes tipsUrl, the page
                // opened by the rl_tips click.
                if (goodsDetailInfoBean.getResult().getDiscount_info().getInfo4() != null) {
                    GoodsDetailInfoBean.ResultBean.InfoFour infoFour = goodsDetailInfoBean.getResult().getDiscount_info().getInfo4();
                    if (infoFour != null) {
                        if (!CommonUtils.isEmpty(infoFour.getStr1())) {
                            tv_str1.setText(infoFour.getStr1());
                            rl_tips.setVisibility(View.VISIBLE);
                        } else {
                            rl_tips.setVisibility(View.GONE);
                        }
                        if (!CommonUtils.isEmpty(infoFour.getStr2())) {
                            tv_str2.setText(infoFour.getStr2());
                        }
                        if (!CommonUtils.isEmpty(infoFour.getStr3())) {
                            tv_str3.setText(infoFour.getStr3());
                        }
                        if (!CommonUtils.isEmpty(infoFour.getStr4())) {
                            tipsUrl = infoFour.getStr4();
                        }
                    }
                }

                // The allowance card appears only when subsidy_price is set; title, desc and str1
                // fill their labels when present.
                GoodsDetailInfoBean.ResultBean.InfoFive infoFive = goodsDetailInfoBean.getResult().getDiscount_info().getInfo5();
                if (infoFive != null) {
                    if (!CommonUtils.isEmpty(infoFive.getSubsidy_price())) {
                        rl_allowance_new.setVisibility(View.VISIBLE);
                        if (!CommonUtils.isEmpty(infoFive.getTitle())) {
                            tv_allowance_name.setText(infoFive.getTitle());
                        }
                        if (!CommonUtils.isEmpty(infoFive.getDesc())) {
                            tv_allowance.setText(infoFive.getDesc());
                        }
                        if (!CommonUtils.isEmpty(infoFive.getStr1())) {
                            tv_allowance_deadline.setText(infoFive.getStr1());
                        }
                        if (!CommonUtils.isEmpty(infoFive.getSubsidy_price())) {
                            tv_allowance_price_new.setText(infoFive.getSubsidy_price());
                        }
                    } else {
                        rl_allowance_new.setVisibility(View.GONE);
                    }
                } else {
                    rl_allowance_new.setVisibility(View.GONE);
                }
            } else {
                rl_center_info.setVisibility(View.GONE);
            }

            // Every handled result shows the favorite button and hides the original-price row.
            rl_mark.setVisibility(View.VISIBLE);
            rl_orgianl_price.setVisibility(View.GONE);

            // The shop row is as wide as the screen and 0.21333 of it tall: 230 px on a 1080 px
            // screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_shop.getLayoutParams();
            layoutParams.width = AppNetworkManager.screenWidth;
            layoutParams.height = (int) (AppNetworkManager.screenWidth * .21333);
            rl_shop.setLayoutParams(layoutParams);
            // Each listed combination shows the red button and its price row, with the server's
            // to_buy_button text written last; coupon alone is one such case. With none of the
            // three flags, both are hidden. Combinations not listed, such as tlj with rebate, keep
            // whatever visibility they had.
            if (!hasCoupon && !hasTaolijin && !hasRebate) {
                tv_red_bag_buy.setVisibility(View.GONE);
                rl_red_bag_price_top.setVisibility(View.GONE);
            }
            if (hasCoupon && !hasTaolijin && !hasRebate) {
                tv_red_bag_buy.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText("领券购买");
                rl_red_bag_price_top.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText(goodsDetailInfoBean.getResult().getTo_buy_button());
            }
            if (!hasCoupon && !hasTaolijin && hasRebate) {
                tv_red_bag_buy.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText("返利购买");
                rl_red_bag_price_top.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText(goodsDetailInfoBean.getResult().getTo_buy_button());
            }
            if (!hasCoupon && hasTaolijin && !hasRebate) {
                tv_red_bag_buy.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText("红包购买");
                rl_red_bag_price_top.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText(goodsDetailInfoBean.getResult().getTo_buy_button());
            }
            if (hasCoupon && !hasTaolijin && hasRebate) {
                tv_red_bag_buy.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText("领券+返利购买");
                rl_red_bag_price_top.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText(goodsDetailInfoBean.getResult().getTo_buy_button());
            }
            if (hasCoupon && hasTaolijin && !hasRebate) {
                tv_red_bag_buy.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText("领券+红包购买");
                rl_red_bag_price_top.setVisibility(View.VISIBLE);
                tv_red_bag_buy.setText(goodsDetailInfoBean.getResult().getTo_buy_button());
            }
            // The comment row needs both an evaluate URL and a totalCount. The URL is kept in
            // commentUrl and loaded into web_view_comment when the row is tapped.
            if (goodsDetailInfoBean.getResult().getEvaluate() != null && !CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getEvaluate().getUrl())) {
                rl_comment.setVisibility(View.VISIBLE);
                commentUrl = goodsDetailInfoBean.getResult().getEvaluate().getUrl();
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getEvaluate().getTotalCount())) {
                    rl_comment.setVisibility(View.VISIBLE);
                    tv_comment_num.setText("宝贝评价 (" + goodsDetailInfoBean.getResult().getEvaluate().getTotalCount() + ")");
                } else {
                    rl_comment.setVisibility(View.GONE);
                }
                if (goodsDetailInfoBean.getResult().getEvaluate().getRateList() != null) {
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getEvaluate().getRateList().getHeadPic())) {
                        ImageLoader.loadCircleImage(this, goodsDetailInfoBean.getResult().getEvaluate().getRateList().getHeadPic(), img_comment_head);
                    }
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getEvaluate().getRateList().getUserName())) {
                        tv_nick_name.setText(goodsDetailInfoBean.getResult().getEvaluate().getRateList().getUserName());
                    }
                    if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getEvaluate().getRateList().getContent())) {
                        tv_comment.setText(goodsDetailInfoBean.getResult().getEvaluate().getRateList().getContent());
                    }
                }
            } else {
                rl_comment.setVisibility(View.GONE);
            }
            // Rebuilds the Q&A list from scratch. removeAllViews runs before one RequestView is
            // added per model, so handling a detail again does not duplicate rows.
            if (goodsDetailInfoBean.getResult().getAskAll() != null && goodsDetailInfoBean.getResult().getAskAll().getModelList() != null
                    && goodsDetailInfoBean.getResult().getAskAll().getModelList().size() > 0) {
                rl_request.setVisibility(View.VISIBLE);
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getAskAll().getTitle())) {
                    if (tv_request_num != null) {
                        tv_request_num.setText(goodsDetailInfoBean.getResult().getAskAll().getTitle());
                    }
                }
                if (!CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getAskAll().getLinkUrl())) {
                    requestLinkUrl = goodsDetailInfoBean.getResult().getAskAll().getLinkUrl();
                }
                ll_request_list.removeAllViews();
                for (int i = 0; i < goodsDetailInfoBean.getResult().getAskAll().getModelList().size(); i++) {
                    RequestView requestView = new RequestView(this);
                    requestView.setData(goodsDetailInfoBean.getResult().getAskAll().getModelList().get(i));
                    ll_request_list.addView(requestView);
                }

            } else {
                rl_request.setVisibility(View.GONE);
            }
            // Header media is set up unless isInvalid is "1". A video URL yields a two-page pager
            // (video, then images) with the video/image switch. Otherwise the banner shows the
            // header images, with auto-scroll and the indicator turned off when there is only one
            // image.
            if (CommonUtils.isEmpty(isInvalid) || !isInvalid.equals("1")) {
                if (goodsDetailInfoBean.getResult() != null && goodsDetailInfoBean.getResult().getVideos() != null &&
                        !CommonUtils.isEmpty(goodsDetailInfoBean.getResult().getVideos().getUrl())) {
                    if (mBannerView != null) {
                        mBannerView.setVisibility(View.GONE);
                    }
                    if (viewPager != null) {
                        viewPager.setVisibility(View.VISIBLE);
                    }
                    videoUrl = goodsDetailInfoBean.getResult().getVideos().getUrl();
                    fragments.add(VideoFragment.newInstance(goodsDetailInfoBean.getResult().getVideos().getUrl(), goodsDetailInfoBean.getResult().getVideos().getImg()));
                    scrollImageFragment = ScrollImageFragment.newInstance(goodsDetailInfoBean.getResult().getHeader_imgs());
                    scrollImageFragment.setPageListener(this);
                    fragments.add(scrollImageFragment);
                    detailPagerAdapter = new GoodsDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
                    if (viewPager != null) {
                        viewPager.setAdapter(detailPagerAdapter);
                    }

                    if (rl_botton_viedo_or_img != null) {
                        rl_botton_viedo_or_img.setVisibility(View.VISIBLE);
                    }
                    if (tv_video != null) {
                        tv_video.setTextColor(getResources().getColor(R.color.white));
                    }
                    if (img_video != null) {
                        img_video.setBackgroundResource(R.drawable.img_video_select);
                    }

                } else {
                    if (mBannerView != null) {
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                    if (viewPager != null) {
                        viewPager.setVisibility(View.GONE);
                    }
                    if (rl_botton_viedo_or_img != null) {
                        rl_botton_viedo_or_img.setVisibility(View.GONE);
                    }
                    if (goodsDetailInfoBean.getResult() != null && goodsDetailInfoBean.getResult().getHeader_imgs() != null
                            && goodsDetailInfoBean.getResult().getHeader_imgs().size() > 0
                            && mBannerView != null) {
                        if (goodsDetailInfoBean.getResult().getHeader_imgs().size() <= 1) {
                            mBannerView.setAutoScrollEnable(false);
                            mBannerView.setIndicatorShow(false);
                        } else {
                            mBannerView.setAutoScrollEnable(true);
                            mBannerView.setIndicatorShow(true);
                        }
                        // The banner source is set 300 ms later through the banner's message
                        // queue. goodsDetailInfoBean is effectively final, which is what lets the
                        // Runnable read it.
                        mBannerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBannerView.setSource(goodsDetailInfoBean.getResult().getHeader_imgs())
                                        .setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class)
                                        .startScroll();
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    /**
     * Fills the native page from the JSON delivered by the "action_h5_goods_detail_ation"
     * broadcast. It shows the content at once, then applies shop scores, comments, Q&A, media,
     * title, prices, favorite state and buy URL by the same rules as handleGoodsDetail. It leaves
     * the coupon, tlj and discount blocks alone, and sets the buy button from to_buy_button only.
     * A null parse changes nothing.
     */
    public void handleH5Detail(String str) {
        H5DetailBean h5DetailBean = JsonUtils.parseObject(str, H5DetailBean.class);
        if (h5DetailBean != null) {
            if (rl_loading != null) {
                rl_loading.setVisibility(View.GONE);
            }
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            if (ll_bottoms != null) {
                ll_bottoms.setVisibility(View.VISIBLE);
            }
            showBottomShareTips();
            GoodsDetailInfoBean.ResultBean.ShopBean shopBean = h5DetailBean.getShop();
            if (shopBean != null) {
                if (!CommonUtils.isEmpty(shopBean.getItem_score())) {
                    tv_des_score_num.setText(shopBean.getItem_score());
                }

                if (!CommonUtils.isEmpty(shopBean.getItem_level() + "")) {
                    if (shopBean.getItem_level() == 0 || shopBean.getItem_level() == -1) {
                        if (shopBean.getItem_level() == 0) {
                            tv_des_level.setText("平");
                        }
                        if (shopBean.getItem_level() == -1) {
                            tv_des_level.setText("低");
                        }
                        tv_des_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_des_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getItem_level() == 1) {
                        tv_des_level.setText("高");
                        tv_des_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_des_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }
                if (!CommonUtils.isEmpty(shopBean.getDelivery_score())) {
                    tv_service_score_num.setText(shopBean.getDelivery_score());
                }
                if (!CommonUtils.isEmpty(shopBean.getDelivery_level() + "")) {
                    if (shopBean.getDelivery_level() == 0 || shopBean.getDelivery_level() == -1) {
                        if (shopBean.getDelivery_level() == 0) {
                            tv_service_level.setText("平");
                        }
                        if (shopBean.getDelivery_level() == -1) {
                            tv_service_level.setText("低");
                        }
                        tv_service_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_service_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getDelivery_level() == 1) {
                        tv_service_level.setText("高");
                        tv_service_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_service_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }
                if (!CommonUtils.isEmpty(shopBean.getService_score())) {
                    tv_wuliu_score_num.setText(shopBean.getService_score());
                }
                if (!CommonUtils.isEmpty(shopBean.getService_level() + "")) {
                    if (shopBean.getService_level() == 0 || shopBean.getService_level() == -1) {
                        if (shopBean.getService_level() == 0) {
                            tv_wuliu_level.setText("平");
                        }
                        if (shopBean.getService_level() == -1) {
                            tv_wuliu_level.setText("低");
                        }
                        tv_wuliu_level.setTextColor(Color.parseColor("#A0A0A0"));
                        tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
                    } else if (shopBean.getService_level() == 1) {
                        tv_wuliu_level.setText("高");
                        tv_wuliu_level.setTextColor(Color.parseColor("#FF8000"));
                        tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score);
                    }
                }

                if (!CommonUtils.isEmpty(shopBean.getShop_title())) {
                    rl_shop.setVisibility(View.VISIBLE);
                    tv_shop_name.setText(shopBean.getShop_title());
                } else {
                    rl_shop.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_shop.getLayoutParams();
                layoutParams.width = (int) (AppNetworkManager.screenWidth * 0.10667);
                layoutParams.height = (int) (AppNetworkManager.screenWidth * 0.10667);
                img_shop.setLayoutParams(layoutParams);
                ImageLoader.loadBlurredImageRadius(this, shopBean.getShop_logo(),
                        R.drawable.img_shop_gray, R.drawable.img_shop_gray,
                        img_shop, 2);
                if (!CommonUtils.isEmpty(shopBean.getShop_url())) {
                    shopUrl = shopBean.getShop_url();

                }
                if (!CommonUtils.isEmpty(shopBean.getSeller_id())) {
                    sellerId = shopBean.getSeller_id();
                }
                // In this path the seller type comes from the shop block: "tmall" picks one logo,
                // anything else the other.
                if (!CommonUtils.isEmpty(shopBean.getSeller_type()) && shopBean.getSeller_type().equals("tmall")) {
                    img_logo.setBackgroundResource(R.drawable.img_source_tmall);

                } else {
                    img_logo.setBackgroundResource(R.drawable.img_source_taobao);
                }

            }
            if (h5DetailBean.getEvaluate() != null && !CommonUtils.isEmpty(h5DetailBean.getEvaluate().getUrl())) {
                rl_comment.setVisibility(View.VISIBLE);
                commentUrl = h5DetailBean.getEvaluate().getUrl();
                if (!CommonUtils.isEmpty(h5DetailBean.getEvaluate().getTotalCount())) {
                    rl_comment.setVisibility(View.VISIBLE);
                    tv_comment_num.setText("宝贝评价 (" + h5DetailBean.getEvaluate().getTotalCount() + ")");
                } else {
                    rl_comment.setVisibility(View.GONE);
                }
                if (h5DetailBean.getEvaluate().getRateList() != null) {
                    if (!CommonUtils.isEmpty(h5DetailBean.getEvaluate().getRateList().getHeadPic())) {
                        // The avatar URL goes through ImageUrlLoader.normalizeUrl before loading,
                        // unlike in handleGoodsDetail.
                        ImageLoader.loadCircleImage(this, ImageUrlLoader.normalizeUrl(h5DetailBean.getEvaluate().getRateList().getHeadPic()), img_comment_head);
                    }
                    if (!CommonUtils.isEmpty(h5DetailBean.getEvaluate().getRateList().getUserName())) {
                        tv_nick_name.setText(h5DetailBean.getEvaluate().getRateList().getUserName());
                    }
                    if (!CommonUtils.isEmpty(h5DetailBean.getEvaluate().getRateList().getContent())) {
                        tv_comment.setText(h5DetailBean.getEvaluate().getRateList().getContent());
                    }
                }
            } else {
                rl_comment.setVisibility(View.GONE);
            }
            if (h5DetailBean.getAskAll() != null && h5DetailBean.getAskAll().getModelList() != null && h5DetailBean.getAskAll().getModelList().size() > 0) {
                rl_request.setVisibility(View.VISIBLE);
                if (!CommonUtils.isEmpty(h5DetailBean.getAskAll().getTitle())) {
                    if (tv_request_num != null) {
                        tv_request_num.setText(h5DetailBean.getAskAll().getTitle());
                    }
                }
                if (!CommonUtils.isEmpty(h5DetailBean.getAskAll().getLinkUrl())) {
                    requestLinkUrl = h5DetailBean.getAskAll().getLinkUrl();
                }
                ll_request_list.removeAllViews();
                for (int i = 0; i < h5DetailBean.getAskAll().getModelList().size(); i++) {
                    RequestView requestView = new RequestView(this);
                    requestView.setData(h5DetailBean.getAskAll().getModelList().get(i));
                    ll_request_list.addView(requestView);
                }
            } else {
                rl_request.setVisibility(View.GONE);
            }
            // Same header media rules as handleGoodsDetail, except that no isInvalid test guards
            // them here.
            if (h5DetailBean.getVideos() != null && !CommonUtils.isEmpty(h5DetailBean.getVideos().getUrl())) {
                if (mBannerView != null) {
                    mBannerView.setVisibility(View.GONE);
                }
                if (viewPager != null) {
                    viewPager.setVisibility(View.VISIBLE);
                }
                videoUrl = h5DetailBean.getVideos().getUrl();
                fragments.add(VideoFragment.newInstance(h5DetailBean.getVideos().getUrl(), h5DetailBean.getVideos().getImg()));
                scrollImageFragment = ScrollImageFragment.newInstance(h5DetailBean.getHeader_imgs());
                scrollImageFragment.setPageListener(this);
                fragments.add(scrollImageFragment);
                detailPagerAdapter = new GoodsDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
                if (viewPager != null) {
                    viewPager.setAdapter(detailPagerAdapter);
                }
                if (rl_botton_viedo_or_img != null) {
                    rl_botton_viedo_or_img.setVisibility(View.VISIBLE);
                }
                if (tv_video != null) {
                    tv_video.setTextColor(getResources().getColor(R.color.white));
                }
                if (img_video != null) {
                    img_video.setBackgroundResource(R.drawable.img_video_select);
                }

            } else {
                if (mBannerView != null) {
                    mBannerView.setVisibility(View.VISIBLE);
                }
                if (viewPager != null) {
                    viewPager.setVisibility(View.GONE);
                }
                if (rl_botton_viedo_or_img != null) {
                    rl_botton_viedo_or_img.setVisibility(View.GONE);
                }
                if (h5DetailBean != null && h5DetailBean.getHeader_imgs() != null && h5DetailBean.getHeader_imgs().size() > 0 && mBannerView != null) {
                    if (h5DetailBean.getHeader_imgs().size() <= 1) {
                        mBannerView.setAutoScrollEnable(false);
                        mBannerView.setIndicatorShow(false);
                    } else {
                        mBannerView.setAutoScrollEnable(true);
                        mBannerView.setIndicatorShow(true);
                    }
                    mBannerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBannerView.setSource(h5DetailBean.getHeader_imgs())
                                    .setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class)
                                    .startScroll();
                        }
                    }, 300);

                }
            }
            // headerImgCount is set after the pager is built. The image tab label reads it only
            // when a page is selected, so the order does not matter.
            if (h5DetailBean.getHeader_imgs() != null && h5DetailBean.getHeader_imgs().size() > 0) {
                headerImgCount = h5DetailBean.getHeader_imgs().size();
            }
            if (!CommonUtils.isEmpty(h5DetailBean.getBuy_num())) {
                tv_sales_num.setText("销量" + h5DetailBean.getBuy_num());
            }
            // Here "taobao" selects flag 0 and any other seller type flag 1, the reverse of
            // handleGoodsDetail's test on "tmall". A title without a seller type is not shown.
            if (!CommonUtils.isEmpty(h5DetailBean.getTitle()) && !CommonUtils.isEmpty(h5DetailBean.getSeller_type())) {
                if (h5DetailBean.getSeller_type().equals("taobao")) {
                    tv_title.setText(buildTitleWithIcon(h5DetailBean.getTitle(), 0));


                } else {
                    tv_title.setText(buildTitleWithIcon(h5DetailBean.getTitle(), 1));

                }
            }
            if (!CommonUtils.isEmpty(h5DetailBean.getPrice())) {
                tv_original_prices.setText("¥ " + h5DetailBean.getPrice());
                tv_original_prices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            if (!CommonUtils.isEmpty(h5DetailBean.getFinal_price())) {
                finalPrice = h5DetailBean.getFinal_price();
                tv_coupons_price.setText(h5DetailBean.getFinal_price());
                finalPriceText = h5DetailBean.getFinal_price();
                tv_red_bag_price.setText(h5DetailBean.getFinal_price());
            }
            if (!CommonUtils.isEmpty(h5DetailBean.getFinal_price_s())) {
                tv_coupons.setText(h5DetailBean.getFinal_price_s());
            } else {
                tv_coupons.setText("返后到手价 ¥ ");
            }

            // Favorite state follows the same rules as the native path, so the rl_mark click
            // toggles correctly afterwards.
            if (h5DetailBean.getCollect() == 1) {
                img_mark.setBackgroundResource(R.drawable.img_marked);
                tv_save.setText("已收藏");
                tv_save.setTextColor(Color.parseColor("#fd1d1d"));
                isCollected = true;
            } else {
                img_mark.setBackgroundResource(R.drawable.img_mark_normal);
                tv_save.setText("收藏");
                tv_save.setTextColor(Color.parseColor("#666666"));
                isCollected = false;
            }
            // Only is_url 1 with a non-empty url sets buyUrl; an earlier value is kept otherwise.
            if (h5DetailBean.getIs_url() == 1) {
                if (!CommonUtils.isEmpty(h5DetailBean.getUrl())) {
                    buyUrl = h5DetailBean.getUrl();
                }
            }

            if (!CommonUtils.isEmpty(h5DetailBean.getTo_buy_button_top())) {
                tv_red_bag_price.setText(h5DetailBean.getTo_buy_button_top());
                tv_renminbis.setVisibility(View.GONE);
            } else {
                tv_renminbis.setVisibility(View.VISIBLE);
            }
            if (ll_bottoms != null) {
                ll_bottoms.setVisibility(View.VISIBLE);
            }
            // A non-empty to_buy_button shows the red button and its price row, then returns
            // early. Otherwise the price row is hidden and the button keeps its current
            // visibility.
            if (!CommonUtils.isEmpty(h5DetailBean.getTo_buy_button())) {
                if (tv_red_bag_buy != null) {
                    tv_red_bag_buy.setVisibility(View.VISIBLE);
                    rl_red_bag_price_top.setVisibility(View.VISIBLE);
                    tv_red_bag_buy.setText(h5DetailBean.getTo_buy_button());
                    return;
                }
            }
            rl_red_bag_price_top.setVisibility(View.GONE);
        }

    }

    /**
     * Releases everything this activity started: the scroll listener, every pending handler
     * message (including a delayed 24 or 273), the two detail web views and the auth web view, the
     * receiver, the countdown, banner scrolling, the recommendation fragments and the tip
     * animator.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        destroyWebView(mMyWebView);
        destroyWebView(web_view_comment);
        isCollected = false;
        if (av_loading != null) {
            av_loading.hide();
        }
        destroyUpdateWebView();
        unregisterActionReceiver();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mBannerView != null) {
            mBannerView.pauseScroll();
        }
        if (fragmentsAdapter != null) {
            fragmentsAdapter.clearFragments();
            fragmentsAdapter = null;
        }
        if (titleAnimator != null) {
            titleAnimator.cancel();
            titleAnimator.removeAllListeners();
            titleAnimator = null;
        }
    }


    /**
     * On a return with request code 1009, the favorite is toggled if a user_mobile is now stored.
     * With none saved, nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009) {
            if (!CommonUtils.isEmpty(ConfigPrefs.getString(this, "user_mobile", null))) {
                if (!isCollected) {
                    collectGood();
                } else {
                    cancelCollect();
                }
            }
        }
    }

    /**
     * Coupon validity text built when is_coupon is 1 and shown by onCouponExpired. Otherwise it
     * stays null, and TextView.setText(null) shows empty text.
     */
    private String couponDateText;
    /**
     * Which action message 273 replays after login: 0 reopens the item detail, 1 follows the
     * purchase route.
     */
    private int clickType = 0;

    /**
     * Dispatches all bound clicks by view id. The buy-type clicks share one pattern: record
     * statistics, store clickType, and when not logged in, start TradeHelper.login with
     * openTaobaoCallback so that message 273 can replay the click.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_back:
                // While the comment panel is open, back closes it with a 500 ms slide-out and
                // restores the title instead of finishing the activity.
                if (rl_web_comment != null && rl_web_comment.getVisibility() == View.VISIBLE) {
                    rl_web_comment.setVisibility(View.VISIBLE);
                    Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                    mHiddenAction.setDuration(500);
                    rl_web_comment.startAnimation(mHiddenAction);
                    text_title.setVisibility(View.VISIBLE);
                    rl_web_comment.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            // The red buy button. With a tlj, isShareLimitReached chooses between the share dialog
            // and creating the tlj link. Without one, it goes through the go-to-buy dialog or
            // straight to message 24, depending on toBuyMode and the no_go_tao_bao preference.
            case R.id.rl_red_bag_buy:
                CommonUtils.log('i', "rl_red_bag_buy---");
                if (statInfo != null) {
                    statInfo.setKey("goods_detail_click");
                    statInfo.setClick_from(0);
                    StatisticsUtil.uploadStat(statInfo);
                }
                clickType = 1;
                if (TradeHelper.isLoggedIn()) {

                    if (hasTaolijin) {
                        if (isShareLimitReached()) {
                            showRedBagDialog();
                        } else {
                            // On "success", result.url is opened. Any other status, and request
                            // errors, are ignored without feedback.
                            ShopApi.createTbkVegasTlj(sourceId, new JsonCallback() {
                                @Override
                                public void onJsonResult(JSONObject json) throws JSONException {
                                    if (json.optString("status").equals("success")) {
                                        JSONObject jb = json.optJSONObject("result");
                                        String url = jb.optString("url");
                                        if (!CommonUtils.isEmpty(url)) {
                                            TradeHelper.openDefaultUrl(GoodIntroduceActivity.this, url);
                                        }
                                    }
                                }

                                @Override
                                public void onCodeResult(String msg, int errorCode) {
                                }
                            });
                        }

                    } else {
                        boolean noGoTaoBao = ConfigPrefs.getBoolean(this, "no_go_tao_bao", false);
                        if (toBuyMode == 1 && !noGoTaoBao) {
                            showGoTaoDialog();
                            if (msgHandler != null) {
                                Message message = new Message();
                                message.what = 24;
                                msgHandler.sendMessageDelayed(message, 3000);
                            }
                        } else {
                            if (msgHandler != null) {
                                Message message = new Message();
                                message.what = 24;
                                msgHandler.sendMessage(message);
                            }
                        }
                    }

                } else {
                    TradeHelper.login(openTaobaoCallback);
                }
                break;
            case R.id.imagebutton_share:
                shareGood();
                break;
            // Shows the loading overlay before sharing; shareGood's result (message 1) or its
            // failure hides it again.
            case R.id.rl_allowance:
                rl_loading.setVisibility(View.VISIBLE);
                shareGood();
                break;
            // Both cards follow the same route as a buy click without tlj, tagged click_from 1 for
            // statistics.
            case R.id.rl_allowance_new:
            case R.id.rl_coupon_new:
                clickType = 1;
                if (statInfo != null) {
                    statInfo.setKey("goods_detail_click");
                    statInfo.setClick_from(1);
                    StatisticsUtil.uploadStat(statInfo);
                }
                if (TradeHelper.isLoggedIn()) {
                    boolean noGoTaoBao = ConfigPrefs.getBoolean(this, "no_go_tao_bao", false);
                    if (toBuyMode == 1 && !noGoTaoBao) {
                        showGoTaoDialog();
                        if (msgHandler != null) {
                            Message message = new Message();
                            message.what = 24;
                            msgHandler.sendMessageDelayed(message, 3000);
                        }
                    } else {
                        if (msgHandler != null) {
                            Message message = new Message();
                            message.what = 24;
                            msgHandler.sendMessage(message);
                        }
                    }
                } else {
                    TradeHelper.login(openTaobaoCallback);
                }
                break;
            // Login is needed unless a user_mobile is stored. With neither, LoginCenterActivity
            // opens and the click ends without toggling.
            case R.id.rl_mark:
                String mobile = ConfigPrefs.getString(this, "user_mobile", null);
                if (!TradeHelper.isLoggedIn()) {
                    if (CommonUtils.isEmpty(mobile)) {
                        startActivity(new Intent(this, LoginCenterActivity.class));
                        return;
                    }
                }
                if (!isCollected) {
                    collectGood();
                } else {
                    cancelCollect();
                }
                break;
            // clickType 0 makes message 273 reopen the item detail after login. dataEntity's
            // source id is read directly, so the "goodsBean" extra must have been supplied.
            case R.id.rl_orgianl_price:
                if (statInfo != null) {
                    statInfo.setKey("goods_detail_click");
                    statInfo.setClick_from(0);
                    StatisticsUtil.uploadStat(statInfo);
                }
                clickType = 0;
                if (TradeHelper.isLoggedIn()) {
                    TradeHelper.openDetailWithFlag(dataEntity.getSource_id(), this, pid, false);
                } else {
                    TradeHelper.login(openTaobaoCallback);
                }

                break;
            // Opens the collection screen with from_other 1, and also broadcasts the tab-select
            // action with the same extra.
            case R.id.img_foot_top:
                Intent intent = new Intent(this, CollectionActivity.class).putExtra("from_other", 1);
                intent.setAction("action.select.collection.tab").putExtra("from_other", 1);
                sendBroadcast(new Intent("action.select.collection.tab").putExtra("from_other", 1));
                startActivity(intent);
                break;
            //去商店
            case R.id.rl_shop:
            // Opens shopUrl natively when ConfigCache.isCallTaobaoClient() is true, otherwise with
            // OpenType.Auto. Without a shopUrl the tap does nothing.
            case R.id.tv_go_shop:
                if (!CommonUtils.isEmpty(shopUrl)) {
                    TradeHelper.openByUrlWithType(this, shopUrl, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, sellerId);
                }
                break;
            // The video and image switches move the header pager to page 0 or page 1;
            // onPageSelected then restyles the switch.
            case R.id.rl_video:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.rl_img:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            // Uses shopMode from bottom_config: "1" opens the shop like rl_shop, anything else
            // opens the recommendation list titled shopTitle2.
            case R.id.rl_shop_bottom:
                if (shopMode.equals("1")) {
                    if (!CommonUtils.isEmpty(shopUrl)) {
                        TradeHelper.openByUrlWithType(this, shopUrl, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, sellerId);
                    }
                } else {
                    ItemJumper.openRecommendList(this, sourceId, shopTitle2);
                }

                break;
            // Slides the comment panel in over 500 ms, hides the title, loads commentUrl into
            // web_view_comment and records event 36.
            case R.id.rl_comment:
                rl_web_comment.setVisibility(View.VISIBLE);
                Animation mShowAction = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
                mShowAction.setDuration(500);
                rl_web_comment.startAnimation(mShowAction);
                text_title.setVisibility(View.GONE);
                web_view_comment.loadUrl(commentUrl);
                StatisticsUtil.recordEvent(36);
                break;
            // The Q&A page needs login. When not logged in, loginCallback opens requestLinkUrl
            // once login succeeds.
            case R.id.rl_request:
                if (TradeHelper.isLoggedIn()) {
                    if (!CommonUtils.isEmpty(requestLinkUrl)) {
                        ItemJumper.openGroupWebViewTyped(this, requestLinkUrl, "问大家",
                                1, null);
                    }
                } else {
                    TradeHelper.login(loginCallback);
                }
                break;
            case R.id.tv_yabi_introduce:
                Intent intent1 = new Intent(this, MainActivity.class).putExtra("go_to_taskfragment", "go_to_taskfragment");
                this.startActivity(intent1);
                break;
            case R.id.rl_tips:
                if (!CommonUtils.isEmpty(tipsUrl)) {
                    ItemJumper.openGroupWebView(this, tipsUrl, "返利说明", null);
                }
                break;
            // Hides the error view and repeats both requests from loadGoodsData.
            case R.id.tv_re_laoad:
                rl_error.setVisibility(View.GONE);
                loadGoodsData();
                break;
            // Same tlj decision as the red buy button, but without a login check and tagged
            // click_from 1.
            case R.id.rl_taolijin:
                if (statInfo != null) {
                    statInfo.setKey("goods_detail_click");
                    statInfo.setClick_from(1);
                    StatisticsUtil.uploadStat(statInfo);
                }
                if (isShareLimitReached()) {
                    showRedBagDialog();
                } else {
                    ShopApi.createTbkVegasTlj(sourceId, new JsonCallback() {
                        @Override
                        public void onJsonResult(JSONObject json) throws JSONException {
                            if (json.optString("status").equals("success")) {
                                JSONObject jb = json.optJSONObject("result");
                                String url = jb.optString("url");
                                if (!CommonUtils.isEmpty(url)) {
                                    TradeHelper.openDefaultUrl(GoodIntroduceActivity.this, url);
                                }
                            }
                        }

                        @Override
                        public void onCodeResult(String msg, int errorCode) {
                        }
                    });
                }
                break;
            // The rule page link comes from the rebate_url preference, not from this item's
            // detail.
            case R.id.tv_how_fanli:
                String url = ConfigPrefs.getString(this, "rebate_url", null);
                if (!CommonUtils.isEmpty(url)) {
                    ItemJumper.openGroupWebView(this, url, "返利规则", null);
                }
                break;
            case R.id.tv_fanli_introduce:
                if (!CommonUtils.isEmpty(rebateUrl)){
                    ItemJumper.openGroupWebView(this,rebateUrl,"返利说明",null);
                }
                break;
            // Dismisses the bottom tip and saves the flag, so showBottomShareTips keeps it hidden
            // on later pages.
            case R.id.rl_bottom_share_tips:
                rl_bottom_share_tips.setVisibility(View.GONE);
                ConfigPrefs.setBoolean(this,"rl_bottom_share_tips",true);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转淘宝购买弹窗
     */

    private void showGoTaoDialog() {
        // Builds the go-to-buy dialog on the shared base dialog, starts its two loading animations
        // and fills in buyTip and buyTip2. Ticking rl_no_tips saves no_go_tao_bao so later buys
        // jump at once. rl_close dismisses the dialog and removes the pending message 24, which
        // cancels this jump.
        onInitDialog(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(R.layout.dialog_go_tao);
        currentDialog.show();
        TextView tv_price = currentDialog.findViewById(R.id.final_price);
        TextView tv_tips2 = currentDialog.findViewById(R.id.tv_tips2);
        ImageView img_loading = currentDialog.findViewById(R.id.img_loading);
        ImageView img_loading2 = currentDialog.findViewById(R.id.img_loading2);
        ImageView img_check = currentDialog.findViewById(R.id.img_check);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.translate1);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate2);
        img_loading.startAnimation(animation1);
        img_loading2.startAnimation(animation2);
        if (!CommonUtils.isEmpty(buyTip)) {
            tv_tips2.setText(buyTip);
        }
        if (!CommonUtils.isEmpty(buyTip2)) {
            tv_price.setText(buyTip2);
        }

        RelativeLayout rl_close = currentDialog.findViewById(R.id.rl_close);
        RelativeLayout rl_no_tips = currentDialog.findViewById(R.id.rl_no_tips);
        rl_no_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_check.setImageResource(R.drawable.img_go_tao_box1);
                ConfigPrefs.setBoolean(GoodIntroduceActivity.this, "no_go_tao_bao", true);
            }
        });
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgHandler != null) {
                    currentDialog.dismiss();
                    msgHandler.removeMessages(24);
                }
            }
        });
    }


    /**
     * Mirrors the back button in the title bar: it closes an open comment panel first, and
     * finishes the activity only when the panel is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (rl_web_comment != null && rl_web_comment.getVisibility() == View.VISIBLE) {
            rl_web_comment.setVisibility(View.VISIBLE);
            Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            mHiddenAction.setDuration(500);
            rl_web_comment.startAnimation(mHiddenAction);
            text_title.setVisibility(View.VISIBLE);
            rl_web_comment.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Returns true when the tlj flow should show the share dialog, false when it should create the
     * link directly. It counts GoodId rows with share_time in today's window and returns true when
     * the is_share preference exceeds that count; is_share 3 with 2 rows gives true. Otherwise it
     * returns true only if tljIsShare is 1 and no row has this sourceId.
     */
    public Boolean isShareLimitReached() {
        int isShare = ConfigPrefs.getInt(this, "is_share", 0);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Long timeStart = calendar.getTimeInMillis();
        // The window starts at today's 00:00:00 local time and ends 24 * 60 * 60 * 1000 =
        // 86,400,000 ms later; the int product fits without overflow.
        Long timeEnd = timeStart + 24 * 60 * 60 * 1000;

        CommonUtils.log('i', "timeStart==" + timeStart + "timeEnd=" + timeEnd);
        List<GoodId> goodIdList = DataSupport.where("share_time >? and share_time <?", timeStart + "", timeEnd + "")
                .find(GoodId.class);
        CommonUtils.log('i', "goodIdList==" + goodIdList.size());
        if (isShare > goodIdList.size()) {
            return true;
        } else {
            GoodId goodId = DataSupport.select("source_id").where("source_id = ?", sourceId).findFirst(GoodId.class);
            if (tljIsShare == 1) {
                if (goodId == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Called by ScrollImageFragment with the index it reports, and shown as "index/count"; index 2
     * of 5 images gives "2/5".
     */
    @Override
    public void onPageChanged(int index) {
        tv_img.setText(index + "/" + headerImgCount);
        tv_img.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shows the three-step guide until the isGuids preference has been saved. Each tap advances
     * guideStep. Step 1 shows the second image at screen width by 1.03241 times that height (1114
     * px on a 1080 px screen); step 2 shows the third image; step 3 closes the overlay, saves
     * isGuids and sets isCheck.
     */
    private void showGuide() {
        ImageView[] imageViews = new ImageView[]{img_guid1, img_guid2, img_guid3};
        final Boolean isGuids = ConfigPrefs.getBoolean(this, "isGuids", false);
        if (!isGuids) {
            rl_guid_bg.setVisibility(View.VISIBLE);
            img_guid1.setVisibility(View.VISIBLE);
            rl_guid_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideStep++;
                    switch (guideStep) {
                        case 0:
                            img_guid1.setVisibility(View.VISIBLE);
                            img_guid2.setVisibility(View.GONE);
                            img_guid3.setVisibility(View.GONE);
                            break;
                        case 1:
                            img_guid1.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_guid2.getLayoutParams();
                            params.width = AppNetworkManager.screenWidth;
                            params.height = (int) (AppNetworkManager.screenWidth * 1.03241);
                            img_guid2.setLayoutParams(params);
                            img_guid2.setVisibility(View.VISIBLE);
                            img_guid3.setVisibility(View.GONE);
                            break;
                        case 2:
                            img_guid1.setVisibility(View.GONE);
                            img_guid2.setVisibility(View.GONE);
                            img_guid3.setVisibility(View.VISIBLE);
                            break;

                    }
                    if (guideStep > guideImages.length - 1) {
                        rl_guid_bg.setVisibility(View.GONE);
                        ConfigPrefs.setBoolean(GoodIntroduceActivity.this, "isGuids", true);
                        isCheck = true;
                    }
                }
            });

        } else {
            rl_guid_bg.setVisibility(View.GONE);
        }
    }

    //商品标题 + 图标
    public SpannableString buildTitleWithIcon(String title, int flag) {
        // A placeholder character is put in front of the decoded title, then replaced on screen by
        // an ImageSpan over index 0 to 1. flag 0 uses one source icon and any other flag the
        // other. For example, "Shoes" becomes the placeholder plus " Shoes", drawn as the icon
        // followed by " Shoes".
        String goodsTitle = CommonUtils2.decodeUrl(" " + title);
        SpannableString sb = new SpannableString("淘" + goodsTitle);
        Drawable drawable;
        if (flag == 0) {
            drawable = getResources().getDrawable(R.drawable.img_source_tao_new);
        } else {
            drawable = getResources().getDrawable(R.drawable.img_source_mao_new);
        }
        // An ImageSpan needs drawable bounds; here they are the drawable's intrinsic size, aligned
        // to the text baseline.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        sb.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 弹窗选择分享还是分
     */
    public void showRedBagDialog() {
        // Shows the red bag dialog with finalPriceText. Choosing share stores this sourceId under
        // good_id and the current time under good_time, then shares and closes. Choosing no just
        // closes it.
        onShowLoadingDialog(R.layout.dialog_red_bag);
        TextView tv_price = (TextView) currentDialog.findViewById(R.id.tv_price);
        tv_price.setText(finalPriceText);
        currentDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPrefs.setString(GoodIntroduceActivity.this, "good_id", sourceId);
                ConfigPrefs.setLong(GoodIntroduceActivity.this, "good_time", System.currentTimeMillis());
                shareGood();
                currentDialog.dismiss();
            }
        });
        currentDialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();

            }
        });
        currentDialog.show();
    }

    /**
     * Fetches the share content for sourceId and s_json and hands it to message 1, which opens the
     * share sheet. An empty result shows a toast, a failed request hides the loading overlay, and
     * nothing is posted once the activity is finishing. An empty sourceId sends no request.
     */
    public void shareGood() {
        if (!CommonUtils.isEmpty(sourceId)) {
            ShopApi.getShareRow(sourceId, sJson, new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject json) {
                    if (!isFinishing()) {
                        if (msgHandler != null) {
                            Message msg = msgHandler.obtainMessage();
                            String result = json.optString("result");
                            if (CommonUtils.isEmpty(result)) {
                                CommonUtils.showToast(GoodIntroduceActivity.this, GoodIntroduceActivity.this.getString(R.string.data_is_null));
                            } else {
                                msg.obj = result;
                                msg.what = 1;
                                msgHandler.sendMessage(msg);
                            }
                        }

                    }
                }

                @Override
                public void onCodeResult(String msg, int errorCode) {
                    if (rl_loading != null) {
                        rl_loading.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 收藏
     */
    public void collectGood() {
        // Adds the item to the favorites. Only a "success" status changes the UI and broadcasts
        // action.update_collection_data, so other screens can refresh; any other answer is
        // ignored.
        if (!CommonUtils.isEmpty(sourceId)) {
            ShopApi.addCollect(sourceId, new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject json) throws JSONException {
                    if (json.optString("status").equals("success")) {
                        Toast.makeText(GoodIntroduceActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        img_mark.setBackgroundResource(R.drawable.img_marked);
                        tv_save.setText("已收藏");
                        tv_save.setTextColor(Color.parseColor("#fd1d1d"));
                        isCollected = true;
                        Intent intent = new Intent("action.update_collection_data");
                        sendBroadcast(intent);
                    }
                }

                @Override
                public void onCodeResult(String msg, int errorCode) {

                }
            });
        }

    }

    /**
     * 取消收藏
     */
    public void cancelCollect() {
        // Removes the favorite, passing 1 and sourceId to deleteCollect. As with collectGood, only
        // "success" updates the state and sends the broadcast.
        if (!CommonUtils.isEmpty(sourceId)) {
            ShopApi.deleteCollect(1, sourceId, new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject json) throws JSONException {
                    if (json.optString("status").equals("success")) {
                        Toast.makeText(GoodIntroduceActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        img_mark.setBackgroundResource(R.drawable.img_mark_normal);
                        tv_save.setText("收藏");
                        tv_save.setTextColor(Color.parseColor("#666666"));
                        isCollected = false;
                        Intent intent = new Intent("action.update_collection_data");
                        sendBroadcast(intent);
                    }
                }

                @Override
                public void onCodeResult(String msg, int errorCode) {

                }
            });
        }
    }

    /**
     * 初始化后台授权用的webview
     */
    private void setupUpdateWebView() {
        // Installs clients on the hidden auth web view. SSL errors cancel the load, and every URL
        // stays inside the view. Each finished page runs a script that clicks the element with id
        // J_Submit, so the page is submitted without a visible tap.
        if (web_view_updata_code == null) {
            return;
        }
        updateWebViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonUtils.log('i', "标题--onReceivedSslError---" + error);
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
                return false;
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后自动点击提交按钮
                web_view_updata_code.loadUrl("javascript:document.getElementById(\"J_Submit\").click();");
                CommonUtils.log('i', "url--onPageFinished-Goodintroduce--" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CommonUtils.log('i', "url--onPageStarted---" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.log('i', "标题--onReceivedError---" + failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        };
        web_view_updata_code.setWebViewClient(updateWebViewClient);
        updateWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CommonUtils.log('i', "标题--onReceivedTitles--222-" + title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        };
        web_view_updata_code.setWebChromeClient(updateWebChromeClient);
    }

    /**
     * destroy webview
     */
    private void destroyUpdateWebView() {
        // Stops and clears the view, removes it from its parent before destroy(), and sets the
        // field to null. The cast assumes the view still has a ViewGroup parent at this point.
        MyWebView webView = web_view_updata_code;
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
            webView.clearView();
            webView.destroyDrawingCache();
            webView.setFocusable(true);
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            web_view_updata_code = null;
        }
    }

    /**
     * config webview
     */
    private void configUpdateWebView() {
        // Cache size is 1024 * 1024 * 8 = 8,388,608 bytes, yet LOAD_NO_CACHE sends each load to
        // the network. Built-in zoom is set false and then true, so true stays in effect.
        // configWebSettings then hides the on-screen zoom buttons.
        if (web_view_updata_code != null) {
            web_view_updata_code.getSettings().setSavePassword(false);
            web_view_updata_code.getSettings().setSaveFormData(false);
            web_view_updata_code.getSettings().setSupportZoom(true);
            web_view_updata_code.getSettings().setBuiltInZoomControls(false);
            web_view_updata_code.getSettings().setDomStorageEnabled(true);//本地存储
            web_view_updata_code.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小,最多8M
            String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
            web_view_updata_code.getSettings().setAppCachePath(appCachePath);
            web_view_updata_code.getSettings().setAllowFileAccess(true);
            web_view_updata_code.getSettings().setAppCacheEnabled(true);
            web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//网页缓存的设置
            web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js调用
            web_view_updata_code.getSettings().setJavaScriptEnabled(true);//支持js调用
            web_view_updata_code.getSettings().setBuiltInZoomControls(true);
            web_view_updata_code.getSettings().setUseWideViewPort(true);
            web_view_updata_code.getSettings().setLoadWithOverviewMode(true);
            configWebSettings(web_view_updata_code);
        }
    }

    /**
     * @param webView
     */
    private void configWebSettings(WebView webView) {
        // Reapplies the JavaScript and viewport settings and hides the zoom buttons on releases
        // newer than Honeycomb. It enables remote web content debugging only on KitKat or later
        // when the app is built debuggable.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Creates the bridge over mMyWebView with the name "modules"; destroyWebView drops the
     * reference.
     */
    private void initJsBridge() {
        jsBridge = new JsBridge(mMyWebView, "modules");
    }

    /**
     * 加载h5详情页
     * @param url
     */
    private void loadDetailH5(String url) {
        // Builds the bridge and one client pair shared by mMyWebView and web_view_comment, exposes
        // H5ToMobileRequest to page scripts as "android", and then loads the URL. Downloads are
        // handed to an outside app via ACTION_VIEW.
        initJsBridge();
        if (mMyWebView == null) {
            return;
        }
        commentWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading--" + url);
                // After the first page finishes, mMyWebView may only move to URLs whose host
                // matches pageHost and whose path contains pagePath; returning true blocks the
                // load. With pagePath "/detail", "/detail/2" loads and "/other" is blocked.
                // web_view_comment, which shares this client, is never restricted.
                if (view == mMyWebView && !CommonUtils.isEmpty(pagePath)) {
                    Uri target = Uri.parse(url);
                    if (!isPageHost(target)) {
                        return true;
                    }
                    String path = target.getPath();
                    if (path == null || !path.contains(pagePath)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only mMyWebView's pages set pagePath and pageHost, so comment pages cannot
                // change the allowed target.
                if (view == mMyWebView) {
                    Uri uri = Uri.parse(url);
                    pagePath = uri.getPath();
                    pageHost = uri.getHost();
                }
                CommonUtils.log('i', "标题--onPageFinished---" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.log('i', "标题--onReceivedError---" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load in both views using this client.
                if (handler != null) {
                    handler.cancel();
                }
            }
        };

        mMyWebView.setWebViewClient(commentWebViewClient);
        web_view_comment.setWebViewClient(commentWebViewClient);
        // Page scripts reach H5ToMobileRequest under the name "android" from here on.
        mMyWebView.addJavascriptInterface(new H5ToMobileRequest(this), "android");
        mMyWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                CommonUtils.log('i', "url--->" + url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        commentWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CommonUtils.log('i', "标题--onReceivedTitles--222-" + title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        };
        mMyWebView.setWebChromeClient(commentWebChromeClient);
        web_view_comment.setWebChromeClient(commentWebChromeClient);
        mMyWebView.loadUrl(url);
    }

    /**
     * When no page host is known yet, only a URL without a host matches. Otherwise the hosts must
     * be equal, ignoring case, and a null host never matches.
     */
    private boolean isPageHost(Uri target) {
        String host = target.getHost();
        if (CommonUtils.isEmpty(pageHost)) {
            return CommonUtils.isEmpty(host);
        }
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    /**
     * Settings for mMyWebView and web_view_comment. They match configUpdateWebView except that
     * zoom support is off; built-in zoom still ends up enabled because the second call wins.
     */
    private void initWebView(WebView webView) {
        if (webView != null) {
            webView.getSettings().setSavePassword(false);
            webView.getSettings().setSaveFormData(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDomStorageEnabled(true);//本地存储
            webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小,最多8M
            String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
            webView.getSettings().setAppCachePath(appCachePath);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//网页缓存的设置
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js调用
            webView.getSettings().setJavaScriptEnabled(true);//支持js调用
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            configWebSettingsCompat(webView);
        }
    }

    /**
     * @param webView
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configWebSettingsCompat(WebView webView) {
        // Same settings as configWebSettings, used for the two detail web views.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    /**
     * destroy webview
     */
    private void destroyWebView(WebView webView) {
        // Tears down one web view without detaching it from its parent. It also drops jsBridge, so
        // the bridge goes with whichever view is destroyed first.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
            webView.clearView();
            webView.destroyDrawingCache();
            webView.setFocusable(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        if (jsBridge != null) {
            jsBridge = null;
        }
    }

    /**
     * Stays null until registration, so registerActionReceiver registers once and
     * unregisterActionReceiver skips the call when nothing was registered.
     */
    private GoodActionReceiver actionReceiver = null;

    /**
     * Listens for "ouath_login" and "action_h5_goods_detail_ation" through registerAppReceiver. A
     * second call while registered does nothing.
     */
    public void registerActionReceiver() {
        if (null == actionReceiver) {
            actionReceiver = new GoodActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ouath_login");
            intentFilter.addAction("action_h5_goods_detail_ation");
            registerAppReceiver(actionReceiver, intentFilter);
        }
    }

    /**
     * Receives the two app broadcasts. One starts authorization in the hidden web view; the other
     * delivers H5 detail JSON for an item flagged invalid.
     */
    private class GoodActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // With a non-empty session key, the authorization URL is opened in
            // web_view_updata_code using the stored clients, whose onPageFinished then clicks
            // J_Submit.
            if (intent.getAction().equals("ouath_login")) {
                String sessionKey = UserSession.getInstance().getSessionKey();
                if (!CommonUtils.isEmpty(sessionKey)) {
                    TradeHelper.openAuthUrl(GoodIntroduceActivity.this, sessionKey, web_view_updata_code, updateWebViewClient, updateWebChromeClient, null, true);
                }
            }else if (intent.getAction().equals("action_h5_goods_detail_ation")){
                // The goodsDetail extra is applied only when it is non-empty and isInvalid is "1".
                // For a normal item the broadcast is ignored, so the native detail is not
                // overwritten.
                String goodsDetail = intent.getStringExtra("goodsDetail");
                CommonUtils.log('i',"商品详情---H5信息1111--" + goodsDetail + "is_invalid");
                if (!CommonUtils.isEmpty(goodsDetail) && !CommonUtils.isEmpty(isInvalid) && isInvalid.equals("1")) {
                    CommonUtils.log('i',"商品详情---H5信息--" + goodsDetail);
                    handleH5Detail(goodsDetail);
                }
            }
        }
    }

    /**
     * Called from onDestroy. Nulling the field lets registerActionReceiver register a fresh
     * receiver if it is called again.
     */
    private void unregisterActionReceiver() {
        //未绑定过，直接返回
        if (null != actionReceiver) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * The countdown has run out: it and the remaining-time text are hidden, and the second label
     * shows the coupon's validity range instead.
     */
    @Override
    public void onCouponExpired() {
        rl_count_time.setVisibility(View.GONE);
        tv_coupon_remain_time.setVisibility(View.GONE);
        tv_coupon_remain_time2.setText(couponDateText);
    }

    /**
     * Shows the bottom share tip when the goods_detail_s1 preference has text and the tip has not
     * been dismissed. The left margin defaults to 0.335 of the screen width: 361 px on 1080. Once
     * the tip has a width, it becomes 0.515 of the screen minus half that width; for width 300
     * that is 556.2 - 150, truncated to 406. The bottom margin is 53 dp.
     */
    public void showBottomShareTips() {
        // 底部分享提示
        if (rl_bottom_share_tips != null) {
            String goodsDetailS1 = ConfigPrefs.getString(AppNetworkManager.appContext, "goods_detail_s1", null);
            boolean isShowed = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "rl_bottom_share_tips", false);
            if (!CommonUtils.isEmpty(goodsDetailS1) && !isShowed) {
                rl_bottom_share_tips.setVisibility(View.VISIBLE);
                tv_share_bottom_tips.setText(goodsDetailS1);
                int width = rl_bottom_share_tips.getWidth();
                CommonUtils.log('i', "rl_bottom_share_tips--" + width);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_bottom_share_tips.getLayoutParams();
                int margin = (int) (AppNetworkManager.screenWidth * (0.335));
                if (width > 0) {
                    margin = (int) (AppNetworkManager.screenWidth * (0.515) - width / 2);
                }
                layoutParams.setMargins(margin, 0, 0, CommonUtils2.dp2px(this, 53));
                // Bounces the tip down 6 px and back every 1500 ms, without end; onDestroy cancels
                // it.
                titleAnimator = ObjectAnimator.ofFloat(rl_bottom_share_tips, "translationY",
                        new float[]{0.0F, 6.0F, 0.0F});
                titleAnimator.setDuration(1500L);
                titleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                titleAnimator.start();
            } else {
                rl_bottom_share_tips.setVisibility(View.GONE);
            }
        }
    }
}
