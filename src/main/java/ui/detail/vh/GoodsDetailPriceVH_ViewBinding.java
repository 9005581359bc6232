/*
 * Looks up the five text views of GoodsDetailPriceVH by id and assigns them to its fields. Each
 * lookup fails with its quoted description when a view is missing or has another type. unbind
 * clears the fields once and throws IllegalStateException when called again.
 */
package ui.detail.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailPriceVH_ViewBinding implements Unbinder {
  private GoodsDetailPriceVH target;

  public GoodsDetailPriceVH_ViewBinding(GoodsDetailPriceVH target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_oprice = Utils.findRequiredViewAsType(source, R.id.tv_oprice, "field 'tv_oprice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_tip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tv_price_tip'", TextView.class);
    target.tv_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailPriceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail the null check above.
    this.target = null;

    target.tv_title = null;
    target.tv_oprice = null;
    target.tv_price = null;
    target.tv_price_tip = null;
    target.tv_sales_num = null;
  }
}
