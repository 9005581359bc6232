/*
 * Binds SearchADListActivity's views after the base bindings and routes clicks on the switch icon
 * to onClick through ButterKnife's DebouncingOnClickListener, which ignores a click that arrives
 * right after another.
 */
package entryView.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class SearchADListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SearchADListActivity target;
    private View switchView;

    public SearchADListActivity_ViewBinding(final SearchADListActivity target, View source) {
        super(target, source);
        this.target = target;

        switchView = Utils.findRequiredView(source, R.id.iv_switch_view, "method 'onClick'");
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
