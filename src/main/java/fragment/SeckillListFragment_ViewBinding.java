/*
 * Fills SeckillListFragment's two bound view fields from the inflated root and clears them again
 * on unbind. Unbinding works once; a second call throws IllegalStateException.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.MultipleStatusView;
import widget.StickyView;

public class SeckillListFragment_ViewBinding implements Unbinder {
  private SeckillListFragment target;

  public SeckillListFragment_ViewBinding(SeckillListFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type.
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
    target.outerStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'outerStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    SeckillListFragment target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStickyView = null;
    target.outerStatusView = null;
  }
}
