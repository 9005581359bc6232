/*
 * Binds CategoryDetailFragment's sort list, sticky view, status view and root layout to views
 * found by id in the given root view. unbind clears the target first, so a second unbind throws,
 * and then nulls each of the four fields.
 */
package fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.MultipleStatusView;
import widget.MyListSortView;
import widget.StickyView;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
    private CategoryDetailFragment target;

    public CategoryDetailFragment_ViewBinding(CategoryDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if its view is missing or of another type, so the layout must contain
        // all four ids.
        target.list_sort = Utils.findRequiredViewAsType(source, R.id.list_sort, "field 'list_sort'", MyListSortView.class);
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        target.ll_baoguang_root = Utils.findRequiredViewAsType(source, R.id.ll_baoguang_root, "field 'll_baoguang_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_sort = null;
        target.mStickyView = null;
        target.multipleStatusView = null;
        target.ll_baoguang_root = null;
    }
}
