/*
 * Holds a WebView row. The constructor binds the WebView, turns off its focusability and hands it
 * to WebViewUtils for configuration. loadContent shows either a URL or an inline HTML string.
 * call, from ActionCallback, and loadBlankPage both replace the page with
 * WebViewUtils.aboutBlankUrl.
 */
package ui.detail.vh;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xg.jx9k9.R;

import ui.util.WebViewUtils;
import ui.widget.ActionCallback;

public class GoodsDetailWebViewVH extends RecyclerView.ViewHolder implements ActionCallback {

    @BindView(R.id.web_view)
    WebView web_view;



    public GoodsDetailWebViewVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        web_view.setFocusable(false);
        WebViewUtils.configureWebView(itemView.getContext(), web_view);
    }

    public void loadContent(String url, String content) {
        Logger.log("bind webview url:%s", url);
        // A non-empty URL wins even when content is also given. If both are empty nothing loads,
        // and the previous page stays.
        if (! TextUtils.isEmpty(url)) {
            web_view.loadUrl(url);
        } else if(! TextUtils.isEmpty(content)) {
            // With no base or history URL, the string is rendered as UTF-8 HTML.
            web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void call() {
        Logger.log("clean vh webview!!!");
        web_view.loadUrl(WebViewUtils.aboutBlankUrl);
    }

    public void loadBlankPage(){
        Logger.log("load blank page...");
        if (web_view != null) {
            // Unlike call, this also detaches the WebViewClient before loading the blank page. The
            // null check covers a holder whose binding was cleared.
            web_view.setWebViewClient(null);
            web_view.loadUrl(WebViewUtils.aboutBlankUrl);
        }
    }

}
