/*
 * Connects GoodsDetailRecommendVH to its layout. It finds the grid's RecyclerView and attaches a
 * debounced click listener on the view-all text that calls the holder's onClick. unbind clears the
 * field and detaches the listener, and throws IllegalStateException on a second call.
 */
package ui.detail.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailRecommendVH_ViewBinding implements Unbinder {
  private GoodsDetailRecommendVH target;

  private View viewAllRecommendView;

  public GoodsDetailRecommendVH_ViewBinding(final GoodsDetailRecommendVH target, View source) {
    this.target = target;

    View view;
    target.rv_detail_recommend = Utils.findRequiredViewAsType(source, R.id.rv_detail_recommend, "field 'rv_detail_recommend'", RecyclerView.class);
    // The view-all text has no field; it is kept in viewAllRecommendView only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_view_all_recommend, "method 'onClick'");
    viewAllRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailRecommendVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_detail_recommend = null;

    viewAllRecommendView.setOnClickListener(null);
    viewAllRecommendView = null;
  }
}
