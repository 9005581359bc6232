package ui.util;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import common.CommonUtils;
import manage.AppNetworkManager;

/**
 * Set-up, script injection and clean-up for the app's web views.
 */
public class WebViewUtils {
    public static final String aboutBlankUrl = "about:blank";

    public static void configureWebView(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String ua = AppNetworkManager.getInstance().getWebViewUa();
        if (!CommonUtils.isEmpty(ua)) {
            settings.setUserAgentString(ua);
        }
    }

    /**
     * Adds a script to the loaded page: an http(s) address is added as a script element (the
     * page's request for it can then be answered with createJsResponse), anything else is run as
     * code.
     */
    public static void injectScript(WebView webView, String script) {
        if (webView == null || CommonUtils.isEmpty(script)) {
            return;
        }
        String code;
        if (script.startsWith("http") || script.startsWith("//")) {
            code = "(function(){var s=document.createElement('script');s.src='"
                    + script.replace("\\", "\\\\").replace("'", "\\'")
                    + "';(document.head||document.documentElement).appendChild(s);})();";
        } else {
            code = script;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(code, null);
        } else {
            webView.loadUrl("javascript:" + code);
        }
    }

    public static WebResourceResponse createJsResponse(String js) {
        byte[] data = (js == null ? "" : js).getBytes(Charset.forName("UTF-8"));
        return new WebResourceResponse("application/javascript", "UTF-8", new ByteArrayInputStream(data));
    }

    /** Presses the confirm button of an authorization page once it appears. */
    public static String autoAuthScript() {
        return ";(function(){var n=0;var t=setInterval(function(){n++;"
                + "var els=document.querySelectorAll('button,a,input[type=submit],.btn');"
                + "for(var i=0;i<els.length;i++){var s=(els[i].innerText||els[i].value||'');"
                + "if(s.indexOf('\u6388\u6743')>=0||s.indexOf('\u540c\u610f')>=0){clearInterval(t);els[i].click();return;}}"
                + "if(n>50){clearInterval(t);}},200);})();";
    }

    /** WeChat pay pages, which must be loaded with a Referer. */
    public static boolean isTenpayUrl(String url) {
        return url != null && url.contains("wx.tenpay.com");
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
