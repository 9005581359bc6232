/*
 * Shows a product's detail page inside a WebView created at runtime, with an optional coupon
 * dialog, a sliding points tip and a share action. initViews reads the intent extras and builds
 * the WebView and dialog in initWebView, then loadPage hands the view and both client callbacks to
 * TradeHelper. The WebViewClient records the first, base and current URLs as pages finish loading.
 * onBackPressed and the coupon logic compare the query part of these URLs to decide when the user
 * is back on the landing page. Sharing fetches content once through ShopApi, routes it through
 * msgHandler to onHandleMessage and caches it in shareContent, and onDestroy tears down the
 * WebView and the trade SDK.
 */
package entryView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import api2.ShopApi;

import app.ConfigCache;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;
import common.ShareManager;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import javaBean.ShareContentEntity;

import manage.NineApplication;

import org.json.JSONObject;

import widget.CouponDialog;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, AppStoreConfig {
    @BindView(R.id.layout_detail_close)
    LinearLayout layout_close;
    @BindView(R.id.imageview_cursor)
    ImageView mImageViewCursor;
    @BindView(R.id.tv_integral_tips)
    TextView tv_integral_tips;
    @BindView(R.id.textview_title)
    TextView textview_title;
    private String sourceId;
    /**
     * 显示图文详情的webview
     */
    private WebView webView = null;
    private TranslateAnimation slideAnimation;
    private String goodsPoint ;
    private String goodsId;
    private int couponNum;
    /**
     * Regex character class that matches a literal '?', so split cuts a URL into path and query
     * and the last piece serves as the page's tag; for example "item?id=5" yields "id=5".
     */
    private String urlSeparator = "[?]";
    /**
     * firstUrl and baseUrl are both set from the first page that finishes loading and are not
     * reset afterwards, while currentUrl follows every finished page.
     */
    private String firstUrl, baseUrl, currentUrl;
    /**
     * Set in onPageFinished once a finished page's title differs from the special title checked
     * there and the network state is not 0.
     */
    private boolean couponShown = false;
    /**
     * url相关变量
     */
    private String couponUrl;

    private CouponDialog couponDialog;
    private ShareContentEntity shareContent;
    /**
     * Message code that carries fetched share JSON from the ShopApi callback in share() to
     * onHandleMessage.
     */
    public final int shareWhat = 0x1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == shareWhat) {
            // The parsed content is kept in shareContent, so later share clicks skip the network
            // request.
            shareContent = JsonUtils.parseObject((String) msg.obj, ShareContentEntity.class);
            ShareManager.getInstance().showShare(this, false, shareContent, null, false, null);
        }
    }

    @Override
    protected void initViews() {
       goodsPoint = getIntent().getStringExtra("goods_point");
       goodsId = getIntent().getStringExtra("_id");
        // initWebView must run before loadPage because it creates webView and couponDialog and
        // reads sourceId and couponUrl, all of which loadPage uses; with a null webView, loadPage
        // returns early.
        initWebView();
        loadPage();
        initAnimation();
        // The tip is shown only for a non-empty point value other than "0".
        if(!CommonUtils.isEmpty(goodsPoint)&&!goodsPoint.equals("0")){
            tv_integral_tips.setVisibility(View.VISIBLE);
            animateIntegralTips();
        }
    }
    /**
     *动画展示积分提示框
     */
    public void animateIntegralTips(){
        // Slides the tip from 400 pixels left of its place into position over 500 ms. The start
        // listener sets the long text, and 2 seconds after the end a Handler shortens it to just
        // the points; each call, including each tap on the tip, replays this.
        ObjectAnimator tipsAnimator = ObjectAnimator.ofFloat(tv_integral_tips, "translationX", -400f, 0f);
        tipsAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_integral_tips.setText("下单领可领"+goodsPoint+"积分");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束2秒后更新提示文字
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_integral_tips.setText(goodsPoint+"积分");
                    }
                },2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        tipsAnimator.setDuration(500);
        tipsAnimator.start();
    }

    /**
     * Returns the last '?'-separated piece of url, or null for empty input; a url with no '?'
     * comes back whole, and because split drops trailing empty strings, "page?" yields "page".
     */
    private String extractUrlTag(String url) {
        if (CommonUtils.isEmpty(url))
            return null;

        String tag = null;
        String[] tagParams = url.split(this.urlSeparator);
        int tagIndex = tagParams.length - 1;
        tag = tagParams[tagIndex];
        CommonUtils.log('i', "XG--->GoodsDetailActivity,url content=" + tag);
        return tag;
    }

    /**
     * True only when baseUrl and url are both non-empty and their last '?'-separated pieces are
     * equal and non-empty; for example, baseUrl "detail?id=7" and url "other?id=7" match.
     */
    private boolean checkFirstUrl(String url) {
        if ((!CommonUtils.isEmpty(this.baseUrl)) && (!CommonUtils.isEmpty(url))) {
            boolean flag = false;
            String[] tagParams = baseUrl.split(this.urlSeparator);
            String[] urlParams = url.split(this.urlSeparator);
            String tag = tagParams[(tagParams.length - 1)];
            String newUrl = urlParams[(urlParams.length - 1)];
            CommonUtils.log('i', "XG--->GoodsDetailActivity,checkFirstUrl,tagParams=" + tag + ",urlParams=" + newUrl);
            if ((!CommonUtils.isEmpty(tag)) && (!CommonUtils.isEmpty(newUrl)) && (tag.equals(newUrl)))
                flag = true;
            return flag;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ((!CommonUtils.isEmpty(this.baseUrl)) && (!CommonUtils.isEmpty(this.couponUrl)) && couponDialog != null){
            couponDialog.isShowing();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the auth SDK's CallbackContext; no other result handling happens
        // here.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    private void initAnimation() {
        // Slides from one own width to the left into place over 500 ms; the animation is only
        // stored in the field here.
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideAnimation.setDuration(500);
    }

    private void initWebView() {
        Intent intent = getIntent();
        sourceId = intent.getStringExtra("source_id");
        // The extra key is "conpon_url" as written, and the sending side must use the same key.
        couponUrl = intent.getStringExtra("conpon_url");
        couponNum = intent.getIntExtra("coupon_num", 0);
        // The coupon dialog exists only when coupon_num > 0 and coupon_price is numeric and above
        // 0; otherwise couponDialog stays null and every coupon branch below is skipped.
        if (couponNum > 0) {
            String goods_price = getIntent().getStringExtra("goods_price");
            String coupon_price = getIntent().getStringExtra("coupon_price");
            if ((CommonUtils2.isNumeric(coupon_price)) && Integer.valueOf(coupon_price) > 0)
                couponDialog = new CouponDialog(this, R.style.dialog_bg_dim_enabled, msgHandler,
                        coupon_price, goods_price);
        }
        LinearLayout layout_webview = (LinearLayout) findViewById(R.id.layout_webview);
        // The WebView is built in code and added to layout_webview to fill it, which is why
        // releaseWebView can detach it from that parent.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout_webview.addView(webView, params);
        // JavaScript is enabled here and disabled again in releaseWebView before destroy.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
    }

    /**
     * 释放资源
     */
    private void releaseWebView() {
        CommonUtils.flushLog();
        // The view is stopped, cleared and removed from its parent before destroy, and the field
        // is nulled so that later calls such as loadPage and onBackPressed see no WebView.
        if (this.webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
            webView.clearView();
            webView.destroyDrawingCache();
            webView.setFocusable(true);
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Trade SDK teardown runs even when webView was already null.
        TradeHelper.destroySdk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resources are released after super.onDestroy, and the shared NineApplication.currentTag
        // is reset to an empty string.
        releaseWebView();
        NineApplication.currentTag = "";
    }

    /**
     * 返回按钮按下，回退
     */
    @Override
    public void onBackPressed() {
        // Back navigates within the WebView while it has history, but when the query tag of
        // currentUrl equals that of baseUrl the activity finishes instead; for example, base
        // "item?id=5" and current "x?id=5" close the screen. The close layout is made visible
        // whenever the WebView steps back.
        if (this.webView != null && this.webView.canGoBack()) {
            CommonUtils.log('i', "XG--->GoodsDetailActivity,onBackPressed,first url=" + this.firstUrl);
            if ((!CommonUtils.isEmpty(this.firstUrl)) && (!CommonUtils.isEmpty(this.currentUrl))) {
                String tag1 = extractUrlTag(baseUrl);
                String tag2 = extractUrlTag(currentUrl);
                if (tag1.equals(tag2))
                    finish();
                else {
                    layout_close.setVisibility(View.VISIBLE);
                    webView.goBack();
                }
            } else {
                layout_close.setVisibility(View.VISIBLE);
                webView.goBack();
            }
        } else
            super.onBackPressed();
    }

    private void loadPage() {
        // The dialog receives the coupon URL before the page loads; the load itself is skipped if
        // the WebView is gone or the activity is finishing.
        if (couponNum > 0 && couponDialog != null)
            couponDialog.setCouponUrl(couponUrl);
        CommonUtils.log('i', "XG--->GoodsDetailActivity,source_id=" + sourceId+"----couponUrl"+couponUrl);
        if (webView == null || isFinishing())
            return;
        TradeHelper.openDetailInView(sourceId, this, webView, webClient,
                chromeClient,goodsId);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Matching URLs are reloaded by this client with an X-Requested-With header set to an
            // empty string, and true is returned so the WebView does not load them a second time;
            // the match is a plain substring test on the whole URL.
            if ((url.contains("taobao")) || (url.contains("tmall")) || (url.contains("mmstat")) || (url.contains("ali"))) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("X-Requested-With", "");
                webView.loadUrl(url, extraHeaders);
                return true;
            }
            // False for other URLs, so the WebView handles them itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载完毕且网络可用时记录优惠券已提示
            if (couponNum > 0 && couponDialog != null
                    && !couponShown) {
                if (!"粉丝福利购".equals(view.getTitle()) && !isFinishing()) {
                    // When the network state is 0 the method returns here, so the title, firstUrl,
                    // baseUrl and currentUrl are not updated for this page and no dialog is shown;
                    // couponShown is set only when a later page finishes with the network
                    // available.
                    if (CommonUtils.getNetworkState(GoodsDetailActivity.this) == 0)
                        return;

                    couponShown = true;
                }
            }
            // The toolbar title mirrors the page title only for that one title; every other page
            // shows the fixed detail caption.
            if(view.getTitle()!=null && view.getTitle().equals("粉丝福利购")){
                textview_title.setText(view.getTitle());
            }else{
                textview_title.setText("商品详情");
            }
            CommonUtils.log('i', "XG--->GoodsDetailActivity,page finished url=" + url);
            if (CommonUtils.isEmpty(firstUrl))
                firstUrl = url;
            currentUrl = url;
            // The first finished page becomes baseUrl and opens the coupon dialog if a coupon URL
            // exists and the dialog is not already showing.
            if (CommonUtils.isEmpty(baseUrl)) {
                baseUrl = url;
                if (!CommonUtils.isEmpty(couponUrl) && couponDialog != null && !couponDialog.isShowing())
                    couponDialog.show();
            }

            // Any later page whose query tag equals baseUrl's (see checkFirstUrl) shows the dialog
            // again, for example after returning to the landing page with goBack.
            if (GoodsDetailActivity.this.checkFirstUrl(url))
                if (!CommonUtils.isEmpty(couponUrl) && couponDialog != null && !couponDialog.isShowing())
                    couponDialog.show();
        }


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    };

    private void share() {

        // The first click requests share data for sourceId, and the callback posts the non-empty
        // "result" string to msgHandler as shareWhat; onHandleMessage then parses, caches and
        // shows it, and later clicks use the cached shareContent directly.
        if (this.shareContent == null)
            ShopApi.getShareRow(sourceId, null, new JsonCallback() {

                @Override
                public void onCodeResult(String jsonResult, int responseCode) {

                }

                @Override
                public void onJsonResult(JSONObject jsonBody) {
                    // Responses that arrive after the activity starts finishing, or after
                    // msgHandler is cleared, are dropped.
                    if (isFinishing())
                        return;
                    if (msgHandler == null)
                        return;

                    Message msg = GoodsDetailActivity.this.msgHandler.obtainMessage();
                    String result = jsonBody.optString("result");
                    if (CommonUtils.isEmpty(result)) {
                        CommonUtils.showToast(GoodsDetailActivity.this,
                                getString(R.string.data_is_null));
                        return;
                    }
                    msg.obj = result;
                    msg.what = shareWhat;
                    GoodsDetailActivity.this.msgHandler.sendMessage(msg);
                }
            });
        else
            ShareManager.getInstance().showShare(this, false, shareContent, null, false, null);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_goods_share:
                share();
                break;
            case R.id.layout_detail_close:
                finish();
                break;
            case R.id.imageview_back:
                // The back icon goes through onBackPressed, so it follows the same WebView history
                // rules as the hardware key.
                onBackPressed();
                break;
            case R.id.imageview_cursor:
                // The coupon URL opens with OpenType.Native when ConfigCache.isCallTaobaoClient()
                // is true and with OpenType.Auto otherwise.
                OpenType type =  ConfigCache.isCallTaobaoClient() == true ? OpenType.Native : OpenType.Auto;
                TradeHelper.openByUrlWithType(this, couponUrl, type, goodsId, true, null);
                break;
            case R.id.tv_integral_tips:
                animateIntegralTips();
                break;
        }

    }


}
