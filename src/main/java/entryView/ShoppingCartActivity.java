/*
 * Shows a cart screen. initViews sets result code 30, sets the title, and hands cart opening to
 * TradeHelper.openCart, after which the activity finishes itself. If the device reports no
 * network, it shows a toast and stays open instead. Back presses walk the WebView history only
 * while the current page's query differs from lastUrl. Views are injected by the binding class,
 * and onDestroy tears down the WebView and then the trade SDK.
 */
package entryView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.util.Map;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textview_tb_close)
    TextView mTvTbClose;
    @BindView(R.id.imageview_tb_back)
    ImageView mIvTbBack;

    /**
     * Written only by onPageFinished while still empty, so it holds the first page that finished
     * loading. onBackPressed treats any page with the same query as that root page.
     */
    private String lastUrl; // 购物车加载成功的URL

    private WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            // Later page finishes leave the recorded root untouched.
            if (CommonUtils.isEmpty(lastUrl)) {
                lastUrl = url;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            final String url = mWebView.getUrl();
            // Back is routed into the WebView only when both URLs are known, their extracted
            // queries differ and history exists. For example, if lastUrl has query a=1 and the
            // current page has a=2, it steps back; at a=1 the activity handles back itself.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(lastUrl) &&
                    !TradeHelper.extractQuery(url).equals(TradeHelper.extractQuery(lastUrl))
                    && mWebView.canGoBack()) {
                // Reveals the close label so the user can leave directly once inside the page
                // history.
                mTvTbClose.setVisibility(View.VISIBLE);
                mWebView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to CallbackContext only when an Intent came back.
        if (data != null) {
            CallbackContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("trace","onDestroy()销毁了");
        // Runs after super.onDestroy and also shuts down the trade SDK.
        releaseWebView();
    }

    // 打开购物车
    private void openCart() {
        if (mWebView == null || isFinishing()) {
            return;
        }

        // A network type of 0 is taken as offline. Returning here skips finish(), so the user
        // stays on this screen with the toast.
        if (CommonUtils.getNetworkType(this) == 0) {
            CommonUtils.showToast(this, getString(R.string.network_connect_error));
            return;
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
        Map<String,String> map = null;
        AlibcMyCartsPage page = new AlibcMyCartsPage();
        // The cart is opened by TradeHelper rather than in this WebView. finish() then closes this
        // screen, and the caller receives the code 30 set in initViews.
        TradeHelper.openCart(this, null);
        finish();
    }

    @Override
    protected void initViews() {
        // Set first so every later finish path, including the immediate one in openCart, reports
        // 30.
        setResult(30);
        tvTitle.setText(getString(R.string.nav_shopping_cart));
        // JavaScript is switched on before openCart runs.
        mWebView.getSettings().setJavaScriptEnabled(true);
        openCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    @OnClick({R.id.imageview_tb_back, R.id.layout_detail_close})
    public void onClick(View v) {
        // The back icon reuses the history-aware onBackPressed, while the close layout finishes
        // immediately.
        switch (v.getId()) {
            case R.id.imageview_tb_back:
                onBackPressed();
                break;
            case R.id.layout_detail_close:
                finish();
                break;
        }
    }

    /**
     * 释放WebView
     */
    private void releaseWebView() {

        CommonUtils.releaseResources();

        if (mWebView != null) {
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
            // Nulling the field makes onBackPressed and openCart skip through their null checks
            // after teardown.
            mWebView = null;
        }

        // Called whether or not a WebView was present.
        TradeHelper.destroySdk();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_shopping_cart;
    }
}
