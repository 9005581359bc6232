// Stand-in for the Alibaba trade SDK's AlibcTrade (the SDK is not served by any registry). It
// shows the page as H5: in the web view handed to it, else through an ACTION_VIEW intent. Then it
// reports to the callback: onFailure when the page cannot be shown, otherwise onTradeSuccess with
// a result that holds no paid orders (nothing is bought through the stand-in).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** Code reported when there is no page address or nothing can show it. */
    private static final int OPEN_FAILED = -1;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
            WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        return open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
            WebViewClient webViewClient, WebChromeClient webChromeClient, String bizCode,
            AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> trackParams,
            AlibcTradeCallback callback) {
        return open(activity, page == null ? null : page.getUrl(), webView, webViewClient, webChromeClient,
                callback);
    }

    private static int open(Activity activity, String url, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return fail(callback, "no page address");
        }
        if (webView != null) {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            webView.loadUrl(url);
        } else {
            if (activity == null) {
                return fail(callback, "no activity to open " + url);
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                return fail(callback, "nothing can open " + url);
            }
        }
        if (callback != null) {
            callback.onTradeSuccess(new AlibcTradeResult());
        }
        return 0;
    }

    private static int fail(AlibcTradeCallback callback, String msg) {
        if (callback != null) {
            callback.onFailure(OPEN_FAILED, msg);
        }
        return OPEN_FAILED;
    }
}
