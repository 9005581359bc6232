/*
 * WebView that forwards each scroll-position change to an optional CustomScrollListener after the
 * superclass has handled it.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XgWebView extends WebView {
    public XgWebView(Context context) {
        super(context);
    }

    public XgWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XgWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener receives the new horizontal and vertical scroll offsets and then the
        // previous ones; a null listener means no forwarding.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl,oldt);
        }
    }

    public interface CustomScrollListener{
        void onScroll(int l, int t, int oldl, int oldt);
    }

    CustomScrollListener scrollListener;

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnCustomScroolChangeListener(CustomScrollListener onCustomScroolChangeListener){
        this.scrollListener = onCustomScroolChangeListener;
    }
}
