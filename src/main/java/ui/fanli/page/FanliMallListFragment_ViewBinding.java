/*
 * Binds the fragment's views by id into its fields and routes clicks on the search bar and the
 * header ad to FanliMallListFragment.onClick, then undoes all of it in unbind. Each lookup is a
 * required one, so the layout must contain every listed id.
 */
package ui.fanli.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xg.jx9k9.R;

public class FanliMallListFragment_ViewBinding implements Unbinder {
    private FanliMallListFragment target;

    /**
     * Click targets are kept here so unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View searchBarView;
    private View headerAdView;

    public FanliMallListFragment_ViewBinding(final FanliMallListFragment target, View source) {
        this.target = target;

        View view;
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rl_search_bar' and method 'onClick'");
        target.rl_search_bar = view;
        searchBarView = view;
        // The debounced listener forwards to the fragment's onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header_ad, "field 'iv_header_ad' and method 'onClick'");
        // The ad view is looked up once and then cast to ImageView, because the same view serves
        // as both a field and a click target.
        target.iv_header_ad = Utils.castView(view, R.id.iv_header_ad, "field 'iv_header_ad'", ImageView.class);
        headerAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
        target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
        target.tv_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tv_search_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        FanliMallListFragment target = this.target;
        // A second call fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the fields are released.
        this.target = null;

        target.srl_refresh = null;
        target.rl_search_bar = null;
        target.iv_header_ad = null;
        target.rv_left = null;
        target.rv_right = null;
        target.tv_search_tip = null;

        // Listeners are removed so these views no longer hold references back to the fragment.
        searchBarView.setOnClickListener(null);
        searchBarView = null;
        headerAdView.setOnClickListener(null);
        headerAdView = null;
    }
}
