/*
 * Connects CategoryFragments' annotated views and click handlers to a root view and detaches them
 * again. The constructor finds each required view by id, casts it to the field's type, and gives
 * the two search fields and the back button a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps those clickable views so unbind can remove their listeners; unbind then
 * nulls the fragment's fields and may run only once.
 */
package fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class CategoryFragments_ViewBinding implements Unbinder {
  private CategoryFragments target;

  private View editSearchView;

  private View editSearchsView;

  private View backView;

  public CategoryFragments_ViewBinding(final CategoryFragments target, View source) {
    this.target = target;

    View view;
    target.mListTab = Utils.findRequiredViewAsType(source, R.id.list_category_tab, "field 'mListTab'", RecyclerView.class);
    target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_category_content, "field 'mListContent'", RecyclerView.class);
    // This id both fills mEditText and takes a click listener, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.edit_category_search, "field 'mEditText' and method 'onClick'");
    target.mEditText = Utils.castView(view, R.id.edit_category_search, "field 'mEditText'", EditText.class);
    editSearchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one, so rapid taps do not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.empty_retry_view = Utils.findRequiredViewAsType(source, R.id.empty_retry_view, "field 'empty_retry_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_category_searchs, "method 'onClick'");
    editSearchsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_backs, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragments target = this.target;
    // target doubles as the bound flag: it is cleared here, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTab = null;
    target.mListContent = null;
    target.mEditText = null;
    target.empty_retry_view = null;

    // Removing the listeners stops the views holding a reference back to the fragment.
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    editSearchsView.setOnClickListener(null);
    editSearchsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
