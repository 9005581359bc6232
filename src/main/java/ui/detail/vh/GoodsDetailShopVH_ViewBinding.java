/*
 * ButterKnife binding for GoodsDetailShopVH. The constructor looks up each required view by id in
 * the source view and assigns it into the holder's fields. It also puts a debouncing click
 * listener on the go-shop view that forwards to the holder's onClick. unbind undoes this once: it
 * drops the target, nulls every bound field and removes the listener. A second call throws
 * IllegalStateException.
 */
package ui.detail.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

public class GoodsDetailShopVH_ViewBinding implements Unbinder {
  private GoodsDetailShopVH target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View goShopView;

  public GoodsDetailShopVH_ViewBinding(final GoodsDetailShopVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the description string
    // names the field in the error.
    target.iv_shop_logo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.tv_shop_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_shop_type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_shop_type, "field 'iv_shop_type'", ImageView.class);
    target.tv_desc_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_desc_score, "field 'tv_desc_score'", TextView.class);
    target.tv_desc_level = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_desc_level, "field 'tv_desc_level'", TextView.class);
    target.tv_service_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tv_service_score'", TextView.class);
    target.tv_service_level = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_service_level, "field 'tv_service_level'", TextView.class);
    target.tv_wuliu_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wuliu_score, "field 'tv_wuliu_score'", TextView.class);
    target.tv_wuliu_level = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wuliu_level, "field 'tv_wuliu_level'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onClick'");
    goShopView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick and
    // posts its event once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailShopVH target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.iv_shop_logo = null;
    target.tv_shop_name = null;
    target.iv_shop_type = null;
    target.tv_desc_score = null;
    target.tv_desc_level = null;
    target.tv_service_score = null;
    target.tv_service_level = null;
    target.tv_wuliu_score = null;
    target.tv_wuliu_level = null;

    goShopView.setOnClickListener(null);
    goShopView = null;

  }
}
