/*
 * Binds the search screen's views by id into its fields and routes clicks on the clear icon, back
 * arrow and search button to FanliMallSearchActivity.onClick; unbind reverses this. Every lookup
 * is a required one, so each id must exist in the layout.
 */
package ui.fanli.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FanliMallSearchActivity_ViewBinding implements Unbinder {
    private FanliMallSearchActivity target;

    /**
     * Click targets kept for unbind; the back arrow and search button views are held only here,
     * not as activity fields.
     */
    private View searchClearView;
    private View backView;
    private View searchButtonView;

    public FanliMallSearchActivity_ViewBinding(final FanliMallSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onClick'");
        // The clear icon is both a field, whose visibility the activity toggles, and a click
        // target.
        target.iv_search_clear = view;
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text field gets no listener here; the activity attaches its own text watcher in
        // initViews.
        target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
        target.rv_history_list = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rv_history_list'", RecyclerView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search_btn, "method 'onClick'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FanliMallSearchActivity target = this.target;
        // Calling unbind twice fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search_clear = null;
        target.et_search_txt = null;
        target.rv_history_list = null;
        target.rv_list = null;
        // Detaching the listeners stops these views from calling back into the activity after
        // unbind.
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
