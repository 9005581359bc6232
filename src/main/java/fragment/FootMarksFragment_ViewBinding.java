/*
 * Connects the tv_go_home view in source to FootMarksFragment.onClick through a debouncing click
 * listener, and keeps the target until unbind clears it.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FootMarksFragment_ViewBinding implements Unbinder {
        private FootMarksFragment target;
        private View goHomeView;

        public FootMarksFragment_ViewBinding(final FootMarksFragment target, View source) {
                this.target = target;

                View view;
                view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
                goHomeView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
        }

    @Override
    public void unbind() {
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
