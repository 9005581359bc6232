package webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that the screens' layouts hold (H5 pages, the hidden Taobao auth pages).
 * scrollToBottom scrolls the page to its end, so that a page loading more rows on scroll loads
 * them.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollToBottom() {
        loadUrl("javascript:window.scrollTo(0,document.body.scrollHeight);");
    }
}
