/*
 * Connects a CouponsFragment to its layout. The constructor assigns eleven view fields to the
 * fragment. It attaches debouncing click listeners to three of those views, the search icon, the
 * switch-view icon and the circular top image, and each listener calls target.onClick.
 * notice_close_btn is assigned without a listener here, so clicks on it are not routed by this
 * binding. unbind nulls all eleven fields, detaches the three listeners and throws on a second
 * call.
 */
package fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.CircleImageView;
import widget.MarqueeTextView;
import widget.PercentProgressBar;
import widget.StickyView;

public class CouponsFragment_ViewBinding implements Unbinder {
    private CouponsFragment target;

    /**
     * Each click source is held here so unbind can clear its listener on the exact view it was set
     * on.
     */
    private View viewSearch;
    private View viewSwitch;
    private View viewTop;

    public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
        this.target = target;

        View view;
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeView'", MarqueeTextView.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mNoticeRootView = Utils.findRequiredViewAsType(source, R.id.notice_root_view, "field 'mNoticeRootView'", RelativeLayout.class);
        // Assigned as a plain typed field, unlike the notice close button in the other fragments'
        // bindings, which also gets a click listener.
        target.notice_close_btn = Utils.findRequiredViewAsType(source, R.id.notice_close_btn, "field 'notice_close_btn'", ImageView.class);
        // The search icon is cast to ImageView for the field, and the same view instance receives
        // the listener.
        view = Utils.findRequiredView(source, R.id.img_search_frg, "field 'img_search_frg' and method 'onClick'");
        target.img_search_frg = Utils.castView(view, R.id.img_search_frg, "field 'img_search_frg'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_header_title = Utils.findRequiredViewAsType(source, R.id.rl_header_title, "field 'rl_header_title'", RelativeLayout.class);
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        // The field name mIvSwitchView differs from the id iv_switch_view; the lookup goes by the
        // id.
        view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'mIvSwitchView' and method 'onClick'");
        target.mIvSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'mIvSwitchView'", ImageView.class);
        viewSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
        // circle_iv_top is cast to CircleImageView; a view of any other type in the layout makes
        // castView fail.
        view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
        target.mIvTop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CouponsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind throw.
        this.target = null;

        target.mStickyView = null;
        target.mNoticeView = null;
        target.mFlLoading = null;
        target.mNoticeRootView = null;
        target.notice_close_btn = null;
        target.img_search_frg = null;
        target.rl_header_title = null;
        target.text_title = null;
        target.mIvSwitchView = null;
        target.mProgressTextBar = null;
        target.mIvTop = null;

        // Listeners are removed after the fields are cleared, using the locally held views.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
        viewTop.setOnClickListener(null);
        viewTop = null;
    }
}
