/*
 * Shows a coupon page in a WebView opened through TradeHelper.openWebTrade and, when a non-zero
 * point extra is present, slides in a tip about the points. The clients passed to openWebTrade
 * keep navigation inside the WebView and switch the title depending on whether the finished page
 * is the starting URL. Back closes the screen at once on the starting URL and otherwise walks the
 * WebView history. onDestroy tears down the WebView and calls TradeHelper.destroySdk.
 */
package entryView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.TradeHelper;

import entryView.base.BaseActivity;

import manage.NineApplication;

public class ReceiveCouponActivity extends BaseActivity implements View.OnClickListener {
    public static String EXTRA_COUPON_URL = "coupon_url";
    public static String EXTRA_POINT = "point";
    public static String EXTRA_IS_TMALL = "is_tmall";
    @BindView(R.id.tv_integral_tips)
    TextView tv_integral_tips;

    private WebView webView;
    private RelativeLayout titleLayout;
    TextView titleView;
    private String couponUrl, point, pid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also handed to CallbackContext so that activities launched through that
        // library receive their results.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        CommonUtils.log('e', "onBackPressed --" + couponUrl);
        CommonUtils.log('e', "onBackPressed2 --" + webView.getUrl());
        // On the starting coupon page Back closes the activity even when earlier pages are in the
        // WebView history.
        if (null != webView && null != couponUrl && couponUrl.equals(webView.getUrl())) {
            super.onBackPressed();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        point = getIntent().getStringExtra(EXTRA_POINT);
        pid = getIntent().getStringExtra("_pid");
        // A null, empty or "0" point leaves the tip as the layout set it; any other value, such as
        // "50", shows it and starts the animation.
        if (!CommonUtils.isEmpty(point) && !point.equals("0")) {
            tv_integral_tips.setVisibility(View.VISIBLE);
            startTipsAnimation();
        }
        webView = (WebView) findViewById(R.id.web_view);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(getText(R.string.app_name_coupon));
        titleLayout.setVisibility(View.VISIBLE);
        couponUrl = getIntent().getStringExtra(EXTRA_COUPON_URL);
        // The clients are field initializers, so they already exist when initViews passes them
        // here together with the "_pid" extra.
        TradeHelper.openWebTrade(ReceiveCouponActivity.this, couponUrl, webView, webViewClient, chromeClient, pid, false);
    }

    public void startTipsAnimation() {
        // Slides the tip from 400 px left of its position back to its position in 500 ms. With
        // point "50" it reads "下单领可领50积分" while sliding and is shortened to "50积分" two seconds
        // after the slide ends. Tapping the tip replays the sequence.
        ObjectAnimator anim = ObjectAnimator.ofFloat(tv_integral_tips, "translationX", -400, 0);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_integral_tips.setText("下单领可领" + point + "积分");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Created in the animation callback on the main thread, so the shortened text is
                // set on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_integral_tips.setText(point + "积分");
                    }
                }, 2000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(500);
        anim.start();

    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


    };

    // Every URL is loaded inside the WebView itself
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any finished page other than couponUrl gets the "宝贝详情" title; finishing on couponUrl
            // again restores the app_name_coupon title.
            if (null != couponUrl && !couponUrl.equals(url) && null != titleView) {
                titleView.setText("宝贝详情");
            } else if (null != titleView) {
                titleView.setText(getText(R.string.app_name_coupon));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // super cancels the load, which is WebViewClient's default for certificate errors.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_receive_coupon;
    }

    @OnClick({R.id.tv_integral_tips, R.id.imageview_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.tv_integral_tips:
                startTipsAnimation();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        NineApplication.b = "";
    }

    /**
     * The WebView is stopped and cleared, then removed from its parent before destroy(), since a
     * WebView should only be destroyed after it leaves the view hierarchy. The field is then
     * nulled. TradeHelper.destroySdk runs whether or not a WebView existed.
     */
    private void releaseWebView() {
        CommonUtils.releaseLog();
        //释放WebView
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
            webView.clearView();
            webView.destroyDrawingCache();
            webView.setFocusable(true);
            webView.clearHistory();
            webView.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }

        TradeHelper.destroySdk();
    }

}
