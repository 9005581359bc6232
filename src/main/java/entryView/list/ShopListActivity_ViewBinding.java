/*
 * Wires this screen's ButterKnife bindings on top of the base list bindings. It assigns
 * mCouponGuide from the required shop_coupon_guide view and sends clicks on that view and on the
 * share button to ShopListActivity.onClick through debouncing listeners.
 */
package entryView.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ShopListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ShopListActivity target;

  private View couponGuideView;
  private View shareView;

  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.shop_coupon_guide, "field 'mCouponGuide' and method 'onClick'");
    target.mCouponGuide = Utils.findRequiredViewAsType(view, R.id.shop_coupon_guide, "field 'mCouponGuide'", ImageView.class);
    couponGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClick) {
        target.onClick(onClick);
      }
    });
    shareView = Utils.findRequiredView(source, R.id.imagebutton_share, "method 'onClick'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClick) {
        target.onClick(onClick);
      }
    });
  }

}
