/*
 * Shows order types in a list with one row per OrderTypeBean, and colours each row's title by
 * whether that type is selected.
 */
package ui.order;

import api.model.OrderTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

public class MyOrderTypeAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {
  @Override
  protected void convert(BaseViewHolder baseViewHolder, OrderTypeBean orderTypeBean) {
    bindOrderType(baseViewHolder, orderTypeBean);
  }


  public MyOrderTypeAdapter(List<OrderTypeBean> list) {
    // Every row inflates item_layout_my_order_type, and the passed list serves as the adapter's
    // data.
    super(R.layout.item_layout_my_order_type, list);
  }


  protected void bindOrderType(BaseViewHolder helper, OrderTypeBean item) {
    helper.setText(R.id.tv_text, item.getTitle());
    // Both branches set a colour, so a recycled row never keeps the colour of the item it showed
    // before.
    if (item.isSelected()) {
      helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.order_tab_txt_1));
    } else {
      helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.order_tab_txt_2));
    }
  }
}
