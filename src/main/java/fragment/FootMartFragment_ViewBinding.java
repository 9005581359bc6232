/*
 * Connects a FootMartFragment to its inflated layout using Butter Knife. The constructor looks up
 * the required go-home view and forwards its debounced clicks to the fragment's onClick. unbind
 * drops the fragment and detaches that click listener, and it may run only once per binding.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FootMartFragment_ViewBinding implements Unbinder {
    private FootMartFragment target;
    private View viewGoHome;

    public FootMartFragment_ViewBinding(final FootMartFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        this.viewGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the "already unbound" marker, so a second unbind throws instead of
        // touching the nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
    }
}
