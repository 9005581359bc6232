/*
 * ButterKnife binding for NewTemplateFragment: the constructor looks up four views by id in the
 * source view and assigns them to the fragment's fields, failing if a view is missing or has the
 * wrong type. unbind clears those fields and releases the fragment.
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

public class NewTemplateFragment_ViewBinding implements Unbinder {
  private NewTemplateFragment target;

  public NewTemplateFragment_ViewBinding(NewTemplateFragment target, View source) {
    this.target = target;

    target.list_sort = Utils.findRequiredViewAsType(source, R.id.list_sort, "field 'list_sort'", MyListSortView.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_baoguang_root = Utils.findRequiredViewAsType(source, R.id.ll_baoguang_root, "field 'll_baoguang_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewTemplateFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_sort = null;
    target.mStickyView = null;
    target.multipleStatusView = null;
    target.ll_baoguang_root = null;
  }
}
