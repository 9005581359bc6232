/*
 * Binds the recommendation item holder's image, price and title views from source, and sends
 * clicks on the item container to the holder's onClick through a debouncing listener. The
 * container is kept only in viewRlItem so unbind can remove its listener. unbind nulls the
 * holder's fields and throws if called a second time.
 */
package ui.detail.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailRecommendAdapter$RecommendVH_ViewBinding implements Unbinder {
  private GoodsDetailRecommendAdapter.RecommendVH target;

  private View viewRlItem;

  public GoodsDetailRecommendAdapter$RecommendVH_ViewBinding(final GoodsDetailRecommendAdapter.RecommendVH target,
      View source) {
    this.target = target;

    View view;
    target.img_content = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_content'", ImageView.class);
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The container has no holder field, so this reference is the only handle used to unhook its
    // listener.
    viewRlItem = view = Utils.findRequiredView(source, R.id.rl_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailRecommendAdapter.RecommendVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_content = null;
    target.tv_price_num = null;
    target.tv_title = null;

    viewRlItem.setOnClickListener(null);
    viewRlItem = null;
  }
}
