/*
 * Loads the web page given by the "url" intent extra in a configured WebView. When a loaded page
 * or clicked link matches the item-detail URL patterns, it asks ShopApi for the matching goods. A
 * successful reply flows through requestGoods into applyGoods, which fills the coupon and price
 * banner, stores dataEntity, urlType and fallbackUrl, and calls openBuyPage. openBuyPage opens the
 * purchase page natively or by URL. currentUrl remembers the last item page requested from
 * onPageFinished, so later finishes of the same item (same "id" query value) send no new request.
 */
package entryView;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.TradeHelper;
import common.UrlUtils;

import entryView.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import javaBean.DataEntity;

import network.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class TaoGoodsActivity extends BaseActivity implements View.OnClickListener {

    private WebChromeClient chromeClient;
    private WebViewClient pageClient;

    /**
     * Entry URL from the intent; it is loaded only when its scheme is http or https.
     */
    private String url;

    @BindView(R.id.webView)
    WebView mWebView;
     @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.tv_get_quan)
    TextView tv_get_quan;

    @BindView(R.id.tv_get_quan_num)
    TextView tv_get_quan_num;

    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;

    @BindView(R.id.tv_renminbis)
    TextView tv_renminbis;

    @BindView(R.id.tv_red_bag_price)
    TextView tv_red_bag_price;

    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    @BindView(R.id.img_loading_circle)
    ImageView img_loading_circle;

    @BindView(R.id.rl_loading_quan)
    RelativeLayout rl_loading_quan;   //  加载优惠券布局

    @BindView(R.id.img_quan)
    ImageView img_quan;

     @BindView(R.id.rl_quan_tips_top)
    RelativeLayout rl_quan_tips_top;

    /**
     * Last item page a goods request was started for in onPageFinished. A non-item link override
     * sets it to null and a non-item page finish sets it to empty; either value makes isSameItem
     * return false, so the next item page triggers a request.
     */
    private String currentUrl;
    /**
     * 0 (the default) makes openBuyPage open the item natively; any other value tries fallbackUrl
     * first.
     */
    private int urlType;
    /**
     * Only replaced by a non-empty URL, so a reply without one keeps the previous value.
     */
    private String fallbackUrl;

    /**
     * Last goods data applied; openBuyPage does nothing until this is set.
     */
    DataEntity dataEntity;
    /**
     * Keeps the last non-empty pid across replies.
     */
    String bcPid;

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");

        CommonUtils.log('i',"TaoGoodsActivity--url--"+url);

        // Settings and clients are installed before loadPageUrl so the first load already uses
        // them.
        initWebView();
        initWebClients();
        loadPageUrl();

        ImageLoader.loadResourceImageSized(this, R.drawable.loading_sou, 100, 16, img_loading_circle);

    }


    /**
     * Requests goods for the page URL, passing 1 as the second argument. On a "success" reply with
     * a result object whose data has a non-empty source_id, it calls applyGoods. Every other reply
     * calls hideTips, and an error code hides the banner directly.
     */
    private void requestGoods(String url) {
        ShopApi.getRowByItemId(url, 1, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) throws JSONException {

                // Reports event "5" only when the "5taskFragment" preference equals 1; with no
                // stored value the default -1 skips the report.
                if (ConfigPrefs.getInt(TaoGoodsActivity.this, "5taskFragment", -1) == 1) {
                    CommonUtils.reportEvent(TaoGoodsActivity.this, "5", "");
                }

                CommonUtils.log('i',"根据淘宝URL获取商品--"+json);
                if (json.optString("status").equals("success")) {

                    JSONObject result = json.optJSONObject("result");
                    if (result != null) {

                        DataEntity dataEntity = JsonUtils.parseObject(result.optString("data"), DataEntity.class);
                        if (dataEntity != null && !CommonUtils.isEmpty(dataEntity.getSource_id())) {
                            applyGoods(dataEntity);
                        } else {
                            hideTips();
                        }

                    } else {
                        hideTips();
                    }
                } else {
                    hideTips();
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                rl_quan_tips_top.setVisibility(View.GONE);
            }
        });
    }


    // 展示数据
    private void applyGoods(DataEntity dataEntity) {


        // The spinner is swapped for the discount row before the entity is checked, so even a null
        // entity ends the loading state.
        if (rl_loading_quan != null)
            rl_loading_quan.setVisibility(View.GONE);

        if (ll_discount != null)
            ll_discount.setVisibility(View.VISIBLE);


        if (dataEntity != null) {
            this.dataEntity = dataEntity;
            // The check runs on the value's text form; the value is then copied into urlType,
            // which openBuyPage reads.
            if (!CommonUtils.isEmpty("" + dataEntity.getIs_url())) {
                urlType = dataEntity.getIs_url();
            }

            if (!CommonUtils.isEmpty(dataEntity.getUrl())) {
                fallbackUrl = dataEntity.getUrl();
            }

            // The purchase page opens as soon as data is stored, before the banner texts below are
            // set, using the urlType and fallbackUrl just updated.
            openBuyPage();
            if (dataEntity.getTo_buy_info() != null) {
                DataEntity.BottomBuyInfo to_buy_info = dataEntity.getTo_buy_info();
                // 判断是否有券
                if (to_buy_info.getType() == 1) {
                    img_quan.setVisibility(View.GONE);
                } else if (to_buy_info.getType() == 2) {
                    img_quan.setVisibility(View.VISIBLE);
                    img_quan.setImageResource(R.drawable.img_get_quan);
                } else if (to_buy_info.getType() == 3) {
                    img_quan.setVisibility(View.VISIBLE);
                    img_quan.setImageResource(R.drawable.img_get_fanli);
                }

                // 用券提示语
                if (!CommonUtils.isEmpty(to_buy_info.getStr1())) {
                    tv_get_quan.setText(to_buy_info.getStr1());
                } else {
                    tv_get_quan.setVisibility(View.GONE);
                }

                // 用券提示语2
                if (!CommonUtils.isEmpty(to_buy_info.getStr2())) {
                    tv_get_quan_num.setText(to_buy_info.getStr2());
                } else {
                    tv_get_quan_num.setVisibility(View.GONE);
                }

                // 卷后价
                if (!CommonUtils.isEmpty(to_buy_info.getPrice())) {
                    tv_renminbis.setText(to_buy_info.getPrice());
                } else {
                    // With no price, the currency sign is hidden together with the price.
                    tv_renminbi.setVisibility(View.GONE);
                    tv_renminbis.setVisibility(View.GONE);
                }

                // 购买按钮
                if (!CommonUtils.isEmpty(to_buy_info.getButton())) {
                    tv_red_bag_price.setText(to_buy_info.getButton());
                } else {
                    tv_red_bag_price.setVisibility(View.GONE);
                }
            }

        } else {

            // A null entity hides the whole banner.
            hideTips();

        }

    }

    // 隐藏领券布局
    public void hideTips() {
        // Hides only the outer banner container; the states of its children are left unchanged.
        rl_quan_tips_top.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Steps back through WebView history first and reveals the close label. Result 33 is set
        // only when the activity is actually leaving.
        if (mWebView != null && mWebView.canGoBack()) {
            CommonUtils.log('i',"shouldOverrideUrlLoading-onBackPressed-"+ mWebView.getUrl());
            mWebView.goBack();
            tv_close.setVisibility(View.VISIBLE);
            return;
        }
        setResult(33);
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseWebView();
    }


    /**
     * 加载WebView页面请求URL
     */
    private void loadPageUrl() {

        if (mWebView == null || isFinishing()) {
            return;
        }

        // Only http or https URLs load. A null extra or, say, a "file:" URL leaves the page blank.
        if (!isWebUrl(this.url)) {
            return;
        }

        mWebView.loadUrl(this.url);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 释放WebView
     */
    private void releaseWebView() {

        if (mWebView != null) {
            // Hidden first so no partly torn-down content is drawn during teardown.
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.freeMemory();
            mWebView.clearView();
            mWebView.destroyDrawingCache();
            mWebView.setFocusable(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Nulling the field makes later null checks in loadPageUrl, onBackPressed and onClick
            // skip the destroyed view.
            mWebView = null;
        }

    }

    /**
     * 加载第一个网页之前，初始化WebView的设置
     */
    private void initWebView() {
        if (null != mWebView) {
            mWebView.getSettings().setSavePassword(false); // 不保存密码
            mWebView.getSettings().setSaveFormData(false); // 不保存表单信息
            mWebView.getSettings().setSupportZoom(true); // 支持缩放
            mWebView.getSettings().setBuiltInZoomControls(false); // 不内置放大缩小控件
            mWebView.getSettings().setDomStorageEnabled(true); // 支持dom
            // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap.
            mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 设置应用缓存大小
            String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath(); // 缓存路径
            mWebView.getSettings().setAppCachePath(appCachePath);
            mWebView.getSettings().setAllowFileAccess(false); // 不允许访问文件
            mWebView.getSettings().setAppCacheEnabled(true); // 启用应用缓存
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 无缓存，全部从网络加载
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
            mWebView.getSettings().setJavaScriptEnabled(true);
            // This later true overrides the false set above. applyWebSettings then hides the
            // on-screen zoom buttons on newer APIs, leaving pinch zoom.
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            // 禁止混合内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21, https pages may not load http subresources.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // 仅支持API 11以上
            applyWebSettings(mWebView);
        }
    }

    /**
     * 对WebView进行配置和初始化
     */
    @TargetApi(11)
    private void applyWebSettings(WebView wv) {

        final WebSettings webSettings = wv.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // 支持视口标签
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Applies from API 12 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // 隐藏缩放控件
            webSettings.setDisplayZoomControls(false);
        }

        // Debug JS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * 注册WebViewClient和WebChromeClient
     */
    private void initWebClients() {

        if (mWebView == null) {
            return;
        }

        pageClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonUtils.log('i',"标题--onReceivedSslError---"+error);
                if(handler != null){
                    handler.cancel();
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i',"shouldOverrideUrlLoading---taoGoods"+ url);

                // The same URL pattern list appears in onPageFinished; both must change together
                // to stay consistent.
                if (url.contains("com/item.htm") || url.contains("taobao.com/i") || url.contains("detail.htm?id")||url.contains("detail.htm?spm")
                        || url.contains("core/detail.htm")|| url.contains("item.htm?spm") || url.contains("hk/item.htm?")) {
                    // Item links are always consumed, so the WebView does not navigate to them. A
                    // link for the item already in currentUrl is dropped silently. Other item
                    // links request goods, whose reply opens the purchase page through applyGoods
                    // and openBuyPage. Unlike onPageFinished, this path does not update
                    // currentUrl.
                    if (  ! CommonUtils.isEmpty(currentUrl) && isSameItem(url, currentUrl)) {
                        return true;
                    }
                    requestGoods(url);
                    CommonUtils.log('i',"trace---1"+url);
                    return true;
                }
                // A non-item link resets currentUrl and lets the WebView load it normally.
                currentUrl = null;
                return false;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {   //  监听每个资源文件的加载
                super.onLoadResource(webView, s);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The whole banner logic is gated on preference "g_s2", whose default of 1 keeps
                // it on when unset.
                if (ConfigPrefs.getInt(TaoGoodsActivity.this, "g_s2", 1) == 1) {

                    if (url.contains("com/item.htm") || url.contains("taobao.com/i") || url.contains("detail.htm?id")||url.contains("detail.htm?spm")
                            || url.contains("core/detail.htm")|| url.contains("item.htm?spm") || url.contains("hk/item.htm?")) {
                        if (text_title != null) {
                            text_title.setText("商品详情");
                        }

                        CommonUtils.log('i'," hasSameUrl(url, currentUrl);"+ isSameItem(url, currentUrl));
                        CommonUtils.log('i'," hasSameUrl---currentUrl--"+ currentUrl);
                        // For example, item.htm?id=5&spm=a after item.htm?id=5&spm=b counts as the
                        // same item and sends no request, while id=6 shows the loading banner and
                        // requests again.
                        if (CommonUtils.isEmpty(currentUrl) || ! isSameItem(url, currentUrl)) {

                            if (rl_quan_tips_top != null)
                                rl_quan_tips_top.setVisibility(View.VISIBLE);

                            if (rl_loading_quan != null)
                                rl_loading_quan.setVisibility(View.VISIBLE);

                            if (ll_discount != null) {
                                ll_discount.setVisibility(View.GONE);
                            }
                            // Recorded before the request so reloads of the same item don't repeat
                            // it.
                            currentUrl = url;
                            requestGoods(url);
                            CommonUtils.log('i',"trace---shouldOverrideUrlLoading--1"+url);
                        }
                    } else {
                        CommonUtils.log('i',"trace---shouldOverrideUrlLoading--2"+url);
                        if (rl_quan_tips_top != null)
                            rl_quan_tips_top.setVisibility(View.GONE);

                        if (ll_discount != null) {
                            ll_discount.setVisibility(View.GONE);
                        }
                        if (rl_loading_quan != null)
                            rl_loading_quan.setVisibility(View.GONE);
                        // Empty rather than null, but isSameItem treats both as no match.
                        currentUrl = "";
                    }
                }

                String title;
                try {
                    // getBytes() uses the platform default charset, UTF-8 on Android, so the round
                    // trip normally returns the same title text.
                    title = new String(webView.getTitle().toString().getBytes(), "UTF-8");
                    // The page title replaces the text only when the URL does not contain it. This
                    // can overwrite the item-page title set above, while a title that is just the
                    // URL keeps the previous text.
                    if (text_title != null &&  ! webView.getUrl().contains(title)) {
                        text_title.setText(title);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                CommonUtils.log('i',"标题--onPageFinished---tao---"+ url);
                CommonUtils.log('i'," hasSameUrl(url, currentUrl)2222;"+ isSameItem(url, currentUrl));
                super.onPageFinished(webView, url);

               CommonUtils.log('i',"view--"+webView);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.log('i',"标题--onReceivedError---"+failingUrl);
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                CommonUtils.log('i',"shouldInterceptRequest---"+request.getUrl());
                // The API 21 overload only logs; loading behaviour is unchanged.
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }
        };

        mWebView.setWebViewClient(pageClient);

        mWebView.setDownloadListener(new DownloadListener() {    //  跳转手机下载软件

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                CommonUtils.log('i',"url--->" + url);
                Uri uri = Uri.parse(url);
                // Downloads are handed to whichever app handles ACTION_VIEW for the URL, rather
                // than fetched in the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                CommonUtils.log('i',"标题--onReceivedTitles--222-"+s);

            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (progress > 98) {
                    if (!isFinishing()) {
                    }
                }
            }
        };
        mWebView.setWebChromeClient(chromeClient);
    }

    /*
  是不是相同的宝贝
   */
    public boolean isSameItem(String url, String otherUrl) {
        // An empty URL on either side never matches, which is how a cleared currentUrl forces a
        // new request.
        if (CommonUtils.isEmpty(url) || CommonUtils.isEmpty(otherUrl)) {
            return false;
        }
        if (url.equals(otherUrl)) {
            return true;
        }
        // Different URLs match only by their "id" query value. For example, "a?id=1&x=2" and
        // "b?id=1" match, while a URL without id on either side does not.
        Map<String, String> urlParams = UrlUtils.parseQueryParams(url);
        Map<String, String> urlParamsOld = UrlUtils.parseQueryParams(otherUrl);
        if (urlParams != null && urlParams != null) {
            if (CommonUtils.isEmpty(urlParams.get("id"))) {
                return false;
            }

            if (CommonUtils.isEmpty(urlParamsOld.get("id"))) {
                return false;
            }

            CommonUtils.log('i',"urlParam---" + urlParams.get("id") + "----urlParams---" + urlParamsOld.get("id"));
            if (urlParams.get("id").equals(urlParamsOld.get("id"))) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 通过WebView加载阿里百川组件化返回的url相关页面或者Native直接打开页面
     */
    public void openBuyPage() {
        // A no-op until a goods reply has stored data.
        if (dataEntity == null) {
            return;
        }

        if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {
            bcPid = dataEntity.getBc_pid();
        }

        // Type 0 opens the item natively. Otherwise fallbackUrl is opened with OpenType.Native if
        // present, and the native item page is used when it is empty.
        if (urlType == 0) { //原生打开购买页
            ItemJumper.openGoodsItem(this, dataEntity, bcPid, null);
        } else { // URL打开购买页
            if ( ! CommonUtils.isEmpty(fallbackUrl)) {
                TradeHelper.openByUrlWithType(this, fallbackUrl, OpenType.Native, bcPid, true, null);
            } else {
                ItemJumper.openGoodsItem(this, dataEntity, bcPid, null);
            }

        }
    }

    @Override
    @OnClick({R.id.imageview_back, R.id.rl_right,R.id.rl_back_arrow,R.id.tv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar back icon leaves immediately with result 33, ignoring WebView history.
            case R.id.imageview_back:
                setResult(33);
                finish();
                break;

            // Mirrors onBackPressed: it steps back in history while possible, otherwise finishes
            // with 33.
            case R.id.rl_back_arrow:
                if (mWebView != null && mWebView.canGoBack()) {
                    CommonUtils.log('i',"shouldOverrideUrlLoading-onBackPressed-"+ mWebView.getUrl());
                    mWebView.goBack();
                    tv_close.setVisibility(View.VISIBLE);
                    return;
                }
                setResult(33);
                finish();
                break;

            case R.id.rl_right:
                // Reopens the purchase page from the last stored goods data.
                openBuyPage();
                break;

            case R.id.tv_close:
                // Finishes without setting result 33 here.
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tao;
    }

}
