/*
 * Binds CommonListActivity's views after the base bindings: it puts the sort bar into mSortView,
 * routes the switch icon to onClick and routes the share image button to onBackClick. Both buttons
 * use ButterKnife's DebouncingOnClickListener, which drops a click that arrives right after
 * another.
 */
package entryView.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.MyListSortView;

public class CommonListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Keeps references to the target and to the two views that have click listeners.
     */
    private CommonListActivity target;
    private View switchView;
    private View shareView;

    public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequired lookups throw when the id is missing from the layout; the quoted text names
        // the field or method in that error.
        target.mSortView = Utils.findRequiredViewAsType(source, R.id.list_sort_view, "field 'mSortView'", MyListSortView.class);
        switchView = Utils.findRequiredView(source, R.id.iv_switch_view, "method 'onClick'");
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.imagebutton_share, "method 'onBackClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }
}
