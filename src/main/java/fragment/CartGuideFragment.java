package fragment;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.context.KernelContext;
import com.xg.jx9k9.R;

import common.CommonUtils;

import java.io.UnsupportedEncodingException;

/**
 * Shows a URL passed through newInstance in a WebView under a title bar. initViews reads the
 * arguments, sets the title, configures the settings, installs both clients and then loads the
 * URL. After every finished page, a script clicks the element with id "J_Submit". The title bar
 * follows the page title unless the current URL contains it. onDestroyView stops and destroys the
 * WebView and nulls the field, after which reloadPage does nothing.
 */
public class CartGuideFragment extends fragment.base.BaseFragment {
    private WebViewClient webClient;
    private WebChromeClient chromeClient;
    /**
     * Assigned by CartGuideFragment_ViewBinding.
     */
    @BindView(R.id.web_view_updata_code)
    WebView web_view_updata_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    String url = "";
    String title = "";

    /**
     * Stores url and title as fragment arguments, which the framework keeps across recreation;
     * initViews reads them back.
     */
    public static CartGuideFragment newInstance(String url, String title) {
        CartGuideFragment fragment = new CartGuideFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        CommonUtils.log('i', "CartGuideFragment--url---" + url + "--title---" + title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        Bundle args = this.getArguments();
        if (args != null) {
            url = args.getString("url");
            title = args.getString("title");
        }
        tv_title.setText(title);
        // Settings and clients are set before loadUrl, so JavaScript and the clients apply to the
        // first load.
        configureSettings();
        initWebClients();
        if (!CommonUtils.isEmpty(url)) {
            web_view_updata_code.loadUrl(url);
        }

    }

    /**
     * Reloads the argument URL, not the page currently shown.
     */
    public void reloadPage() {
        if (web_view_updata_code != null && !CommonUtils.isEmpty(url)) {
            web_view_updata_code.loadUrl(url);
        }
    }

    private void initWebClients() {
        if (web_view_updata_code == null) {
            return;
        }
        this.webClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonUtils.log('i', "标题--onReceivedSslError---" + error);
                if (handler != null) {
                    // refuse pages whose certificate fails validation
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
                // Returning false makes the WebView load every link itself.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // 在加载页面资源时会调用，每一个资源（比如图片）的加载都会调用一次。
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs on every finished page, including any page the click leads to.
                web_view_updata_code.loadUrl("javascript:document.getElementById(\"J_Submit\").click();");
                CommonUtils.log('i', "url--onPageFinished-setting--" + url);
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
        web_view_updata_code.setWebViewClient(webClient);
        this.chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CommonUtils.log('i', "标题--onReceivedTitles--222-" + title);
                String pageTitle;
                try {
                    pageTitle = new String(view.getTitle().toString().getBytes(), "UTF-8");
                    if (tv_title != null) {
                        if (!view.getUrl().contains(pageTitle)) {
                            tv_title.setText(pageTitle);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        };
        web_view_updata_code.setWebChromeClient(chromeClient);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart_guide;
    }

    /**
     * Later calls win: built-in zoom controls end up enabled. Caching uses up to 8 MB in the
     * application cache directory, while LOAD_NO_CACHE skips the HTTP cache.
     */
    private void configureSettings() {
        if (web_view_updata_code != null) {
            web_view_updata_code.getSettings().setSavePassword(false);
            web_view_updata_code.getSettings().setSaveFormData(false);
            web_view_updata_code.getSettings().setSupportZoom(true);
            web_view_updata_code.getSettings().setBuiltInZoomControls(false);
            web_view_updata_code.getSettings().setDomStorageEnabled(true);
            web_view_updata_code.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
            String appCacheDir = KernelContext.getApplicationContext().getCacheDir().getAbsolutePath();
            web_view_updata_code.getSettings().setAppCachePath(appCacheDir);
            web_view_updata_code.getSettings().setAllowFileAccess(true);
            web_view_updata_code.getSettings().setAppCacheEnabled(true);
            web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            web_view_updata_code.getSettings().setJavaScriptEnabled(true);
            web_view_updata_code.getSettings().setBuiltInZoomControls(true);
            web_view_updata_code.getSettings().setUseWideViewPort(true);
            web_view_updata_code.getSettings().setLoadWithOverviewMode(true);
            applySettings(web_view_updata_code);
        }
    }

    private void applySettings(WebView wv) {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Above Honeycomb (API 11), the on-screen zoom buttons are hidden while pinch zoom stays
        // on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);

        }
        // Debugging is enabled only for debuggable builds on KitKat (API 19) or later; the setting
        // is static and covers every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (wv.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView();
    }

    private void releaseWebView() {
        if (web_view_updata_code != null) {
            // Hidden first, then stopped, detached and destroyed; the null check lets a second
            // call do nothing.
            web_view_updata_code.setVisibility(View.GONE);
            web_view_updata_code.stopLoading();
            web_view_updata_code.getSettings().setJavaScriptEnabled(false);
            web_view_updata_code.freeMemory();
            web_view_updata_code.clearView();
            web_view_updata_code.destroyDrawingCache();
            web_view_updata_code.setFocusable(true);
            web_view_updata_code.clearHistory();
            web_view_updata_code.removeAllViews();
            ((ViewGroup) web_view_updata_code.getParent()).removeView(web_view_updata_code);
            web_view_updata_code.destroy();
            web_view_updata_code = null;
        }
    }


}
