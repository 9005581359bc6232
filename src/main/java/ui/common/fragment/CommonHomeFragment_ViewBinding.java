/*
 * Binds three views of a CommonHomeFragment's layout into its fields, with no listeners. unbind()
 * nulls those fields and throws if called a second time.
 */
package ui.common.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class CommonHomeFragment_ViewBinding implements Unbinder {
  private CommonHomeFragment target;

  public CommonHomeFragment_ViewBinding(CommonHomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mEmptyView and tv_re_laoad are bound as plain View, so no type is checked for them.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.tv_re_laoad = Utils.findRequiredView(source, R.id.tv_re_laoad, "field 'tv_re_laoad'");
  }

  @Override
  public void unbind() {
    CommonHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.tv_re_laoad = null;
  }
}
