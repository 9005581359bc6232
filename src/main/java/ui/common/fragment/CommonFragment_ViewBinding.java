/*
 * Binds a CommonFragment to its layout. Six views are stored in fragment fields, and
 * notice_close_btn also gets a click listener that calls the fragment's onClick(View). unbind()
 * nulls those fields, removes the listener, and succeeds only once.
 */
package ui.common.fragment;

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

public class CommonFragment_ViewBinding implements Unbinder {
    private CommonFragment target;

    /**
     * Kept so unbind() can remove the listener from the close button.
     */
    private View noticeCloseView;

    /**
     * target is final so the listener can capture it. A missing or mistyped view throws while
     * binding.
     */
    public CommonFragment_ViewBinding(final CommonFragment target, View source) {
        this.target = target;

        View view;
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", MyStickyView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeView'", MarqueeTextView.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mNoticeRootView = Utils.findRequiredViewAsType(source, R.id.notice_root_view, "field 'mNoticeRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.notice_close_btn, "field 'notice_close_btn' and method 'onClick'");
        target.notice_close_btn = Utils.castView(view, R.id.notice_close_btn, "field 'notice_close_btn'", ImageView.class);
        noticeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_baoguang_root = Utils.findRequiredViewAsType(source, R.id.ll_baoguang_root, "field 'll_baoguang_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonFragment target = this.target;
        // this.target is nulled right after this check, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStickyView = null;
        target.mNoticeView = null;
        target.mFlLoading = null;
        target.mNoticeRootView = null;
        target.notice_close_btn = null;
        target.ll_baoguang_root = null;

        // The listener holds the captured fragment, so it is cleared along with the fields.
        noticeCloseView.setOnClickListener(null);
        noticeCloseView = null;
    }
}
