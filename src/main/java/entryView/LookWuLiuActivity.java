/*
 * Shows a shipment-tracking page, passed in the intent extra wuliu_url, inside a WebView and
 * routes link taps out of it. initViews configures the WebView settings and then installs the
 * clients; the URL is loaded at the end of setupWebClients, so settings and clients are in place
 * before the first request. Item links are resolved to an app item through ShopApi, and login
 * links start the TradeHelper login, whose success registers the account and opens the main page.
 * Favourite and cart links stay in the WebView, and any other link opens in TaoGoodsActivity.
 * onDestroy tears the WebView down and nulls it.
 */
package entryView;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import api2.ShopApi;

import callback.JsonCallback;
import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.TradeHelper;

import entryView.base.BaseActivity;

import javaBean.DataEntity;
import javaBean.TaoGoodsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 查看物流
 */

public class LookWuLiuActivity extends BaseActivity {
    /**
     * Page to show; read once in initViews and loaded at the end of setupWebClients.
     */
    private String wuliuUrl;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.text_title)
    TextView text_title;

    @Override
    protected void initViews() {
        wuliuUrl = getIntent().getStringExtra("wuliu_url");
        text_title.setText("查看物流");
        configureWebSettings();
        setupWebClients();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released after the superclass onDestroy. Because releaseWebView checks
        // for null, a second call does nothing.
        super.onDestroy();
        releaseWebView();
    }

    /**
     * Stops loading, turns off JavaScript, clears history and child views, and detaches the
     * WebView from its parent before destroy is called. mWebView is then set to null so later code
     * can tell it is gone.
     */
    private void releaseWebView() {
        if (mWebView != null) {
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
            mWebView = null;
        }
    }

    private void configureWebSettings() {
        if (mWebView == null) {
            return;
        }
        // Saved passwords and form data are off, DOM storage is on, and pages bypass the HTTP
        // cache through LOAD_NO_CACHE. The app cache is limited to 8 MB (1024 * 1024 * 8 bytes) in
        // the application's cache directory.
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Repeats the JavaScript and viewport flags and adds the options that depend on the API
        // level.
        applyCompatSettings(mWebView);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applyCompatSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setDisplayZoomControls exists only after Honeycomb, so it is guarded. With built-in zoom
        // left on, this hides the on-screen zoom buttons while pinch zoom keeps working.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is switched on only when the installed app carries
            // FLAG_DEBUGGABLE.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    private void setupWebClients() {
        if (mWebView == null) {
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                CommonUtils.logPrint('i', "标题--onReceivedSslError---" + error);
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                CommonUtils.logPrint('i', "shouldOverrideUrlLoading--" + s);
                if (s.contains("com/item.htm") || s.contains("taobao.com/i") || s.contains("detail.htm?id")
                        || s.contains("detail.htm?spm") || s.contains("core/detail.htm") || s.contains("item.htm?spm")) {
                    loadGoodsDetail(s);
                    CommonUtils.logPrint('i', "alex---1" + s);
                    return true;
                }
                if (s.contains("fav/index.htm") || s.contains("mlapp/cart.html")) {
                    CommonUtils.logPrint('i', "alex---2" + s);
                    return false;
                }
                if (s.contains("https://login.m.taobao.com/login.htm?")) {
                    TradeHelper.login(loginCallback);
                    return true;
                }
                startActivity(new Intent(LookWuLiuActivity.this, TaoGoodsActivity.class)
                        .putExtra("url", s));
                CommonUtils.logPrint('i', "alex---3" + s);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript(
                            "javascript:document.getElementsByClassName('mb-ollr')[0].style='pointer-events: none';document.getElementsByClassName('navbar')[0].style.display='none';" +
                                    "document.getElementsByClassName('footer')[0].style.display='none';", new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    String result = (String) value;
                                    handleResult(result);
                                }

                                public void handleResult(String result) {
                                }
                            });
                } else {
                    mWebView.loadUrl(
                            "javascript:document.getElementsByClassName('mb-ollr')[0].style='pointer-events: none';document.getElementsByClassName('navbar')[0].style.display='none';" +
                                    "document.getElementsByClassName('footer')[0].style.display='none';");
                }
                CommonUtils.logPrint('i', "标题--onPageFinished---" + webView.getTitle());
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Load errors are only logged.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                CommonUtils.logPrint('i', "标题--onReceivedError---" + failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }
        });
        // The chrome client only logs the received title; progress is not shown.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CommonUtils.logPrint('i', "标题--onReceivedTitles--222-" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });
        // Loading happens last so both clients are installed before the first navigation callback.
        mWebView.loadUrl(wuliuUrl);
    }

    /**
     * On login success, stores the session openId, makes the WebView visible and registers the
     * account with the app server, passing the argument 1. The broadcast is sent right after that
     * call without waiting for the server result. Refreshing user data and opening the main page
     * wait for the server's success. Failure is ignored.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            Session session = TradeHelper.getSession();
            ConfigPrefs.setString(LookWuLiuActivity.this, "tao_bao_openid", session.openId);
            CommonUtils.logPrint('i', "App--->TB login success,isLogin=" + session.openId);
            mWebView.setVisibility(View.VISIBLE);
            CommonUtils.loginWithThirdParty(LookWuLiuActivity.this, session.openId, 1, session.nick, session.avatarUrl,
                    new SimpleLoginCallback() {
                        @Override
                        public void loginSuccess() {
                            CommonUtils.refreshUserData();
                            CommonUtils.openMainPage(LookWuLiuActivity.this);
                        }
                    });
            sendBroadcast(new Intent("update.baichun_login"));
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    /**
     * Asks ShopApi to resolve the tapped URL, with the argument 3, into an item. Only a response
     * whose status is success and whose parsed data has a non-blank title opens the app's item
     * screen through ItemJumper. Any other status, missing data, blank title or error code falls
     * back to opening the raw URL in TaoGoodsActivity, so every tap leads somewhere.
     */
    private void loadGoodsDetail(final String url) {
        ShopApi.getRowByItemId(url, 3, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject object) throws JSONException {
                CommonUtils.logPrint('i', "根据淘宝URL获取商品--" + object);
                if (object.optString("status").equals("success")) {
                    TaoGoodsBean goodsBean = JsonUtils.parseObject(object.toString(), TaoGoodsBean.class);
                    if (goodsBean == null || goodsBean.getResult() == null || goodsBean.getResult().getData() == null ||
                            CommonUtils.isBlank(goodsBean.getResult().getData().getTitle())) {
                        startActivity(new Intent(LookWuLiuActivity.this, TaoGoodsActivity.class)
                                .putExtra("url", url));
                    } else {
                        DataEntity itemInfo = goodsBean.getResult().getData();
                        ItemJumper.openEntryItem(LookWuLiuActivity.this, itemInfo, null, null);
                    }
                } else {
                    startActivity(new Intent(LookWuLiuActivity.this, TaoGoodsActivity.class)
                            .putExtra("url", url));
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                CommonUtils.logPrint('i', "根据淘宝URL获取商品-onErrorResponse-" + msg);
                startActivity(new Intent(LookWuLiuActivity.this, TaoGoodsActivity.class)
                        .putExtra("url", url));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_wuliu;
    }
}
