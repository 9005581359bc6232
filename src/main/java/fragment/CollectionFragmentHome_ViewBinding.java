/*
 * Connects a CollectionFragmentHome to its inflated layout. The constructor finds three required
 * views by id and assigns them to the fragment's fields. It then gives two further views
 * debouncing click listeners that forward to the fragment's onClick. unbind reverses all of this
 * and works only once.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.MultipleStatusView;
import widget.StickyView;

public class CollectionFragmentHome_ViewBinding implements Unbinder {
    private CollectionFragmentHome target;

    /**
     * Kept only so unbind can detach their listeners; neither view is stored on the fragment.
     */
    private View viewGoHome;
    private View viewTaoMark;

    public CollectionFragmentHome_ViewBinding(final CollectionFragmentHome target, View source) {
        this.target = target;

        View view;
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
        target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", MultipleStatusView.class);
        target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
        // Only the click is wanted from this view, so it is looked up as a plain View with no
        // cast; a missing id fails with the description string.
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
    }

    @Override
    public void unbind() {
        CollectionFragmentHome target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind call is caught by the check
        // above.
        this.target = null;

        target.mStickyView = null;
        target.status_view = null;
        target.web_view_updata_code = null;

        // Removing the listeners drops the anonymous classes that capture the fragment.
        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
        viewTaoMark.setOnClickListener(null);
        viewTaoMark = null;
    }
}
