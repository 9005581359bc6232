/*
 * Connects a CollectionFragment to its layout. The constructor assigns four views to the
 * fragment's fields, one of which, rl_set_push, is also clickable. It attaches debouncing
 * listeners to four views in total, and every listener calls the same target.onClick. The fragment
 * must therefore tell the clicks apart by the view it receives. unbind nulls the fields, detaches
 * each listener and refuses a second call.
 */
package fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.MultipleStatusView;
import widget.StickyView;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    /**
     * One field per clickable view, held only so unbind can remove its listener.
     */
    private View viewSetPush;
    private View viewGoHome;
    private View viewTaoMark;
    private View viewDismiss;

    public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
        this.target = target;

        View view;
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
        target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", MultipleStatusView.class);
        target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
        // rl_set_push is the only view here that is both a field and a click source. It is found
        // once as a View and then type-checked by castView as a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_set_push, "field 'rl_set_push' and method 'onClick'");
        target.rl_set_push = Utils.castView(view, R.id.rl_set_push, "field 'rl_set_push'", RelativeLayout.class);
        viewSetPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        viewGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tao_mark, "method 'onClick'");
        viewTaoMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id is spelled rl_dissmiss in the resources, and the lookup must match it exactly.
        view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on target is null, so a repeated unbind throws instead of touching the
        // released fragment.
        this.target = null;

        target.mStickyView = null;
        target.status_view = null;
        target.web_view_updata_code = null;
        // Cleared together with the other view fields because it is a reference into the same
        // layout.
        target.rl_set_push = null;

        viewSetPush.setOnClickListener(null);
        viewSetPush = null;
        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
        viewTaoMark.setOnClickListener(null);
        viewTaoMark = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
    }
}
