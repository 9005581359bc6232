/*
 * Connects a CommonNewFragment to its layout, in the same way as the CommonFragment binding. The
 * constructor assigns six view fields and wires the notice close button's clicks to the fragment's
 * onClick through a debouncing listener. unbind nulls every field, removes the listener and throws
 * if called again.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.MarqueeTextView;
import widget.MyStickyView;

public class CommonNewFragment_ViewBinding implements Unbinder {
    private CommonNewFragment target;

    /**
     * Reference kept only for unbind, which must clear the listener on the same view instance it
     * was set on.
     */
    private View viewNoticeClose;

    public CommonNewFragment_ViewBinding(final CommonNewFragment target, View source) {
        this.target = target;

        View view;
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", MyStickyView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeView'", MarqueeTextView.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mNoticeRootView = Utils.findRequiredViewAsType(source, R.id.notice_root_view, "field 'mNoticeRootView'", RelativeLayout.class);
        // A single lookup serves both the typed ImageView field and the click listener.
        view = Utils.findRequiredView(source, R.id.notice_close_btn, "field 'notice_close_btn' and method 'onClick'");
        target.notice_close_btn = Utils.castView(view, R.id.notice_close_btn, "field 'notice_close_btn'", ImageView.class);
        viewNoticeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The lookup is required, so a layout without ll_baoguang_root fails at bind time rather
        // than later.
        target.ll_baoguang_root = Utils.findRequiredViewAsType(source, R.id.ll_baoguang_root, "field 'll_baoguang_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that repeated unbind calls are rejected by the check above.
        this.target = null;

        target.mStickyView = null;
        target.mNoticeView = null;
        target.mFlLoading = null;
        target.mNoticeRootView = null;
        target.notice_close_btn = null;
        target.ll_baoguang_root = null;

        viewNoticeClose.setOnClickListener(null);
        viewNoticeClose = null;
    }
}
