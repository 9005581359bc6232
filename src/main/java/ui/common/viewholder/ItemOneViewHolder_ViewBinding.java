/*
 * Fills the ten @BindView fields of an ItemOneViewHolder from its item view by id, and throws if
 * any view is missing or has another type. unbind() only drops this object's reference to the
 * holder and leaves the holder's view fields set. A second unbind() call throws.
 */
package ui.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.FlowLayoutItem;

public class ItemOneViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); it serves only as the already-cleared marker.
   */
  private ItemOneViewHolder target;

  /**
   * Not final, since no listener captures target here.
   */
  public ItemOneViewHolder_ViewBinding(ItemOneViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSalesVolum = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", TextView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.img_shop_source = Utils.findRequiredViewAsType(source, R.id.img_shop_source, "field 'img_shop_source'", ImageView.class);
    target.tv_shop_names = Utils.findRequiredViewAsType(source, R.id.tv_shop_names, "field 'tv_shop_names'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayoutItem.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
