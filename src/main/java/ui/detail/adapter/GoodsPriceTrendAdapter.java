/*
 * Fills one row per price detail entry of the price trend, writing name, price, date and
 * difference into four text views and coloring the difference by the entry's status.
 */
package ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import api.model.SimplePriceTrendBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

public class GoodsPriceTrendAdapter extends
    BaseQuickAdapter<SimplePriceTrendBean.PriceDetailBean, BaseViewHolder> {

  public GoodsPriceTrendAdapter(int layoutRes,
      List<SimplePriceTrendBean.PriceDetailBean> dataList) {
    super(layoutRes, dataList);
  }

  @Override protected void convert(BaseViewHolder holder, SimplePriceTrendBean.PriceDetailBean bean) {
    bindPriceDetail(holder, bean);
  }

  protected void bindPriceDetail(BaseViewHolder holder, SimplePriceTrendBean.PriceDetailBean bean) {
    // Null or empty values become "", so a recycled row never keeps text from an entry bound
    // earlier.
    holder.setText(R.id.tv_1, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
    holder.setText(R.id.tv_2, TextUtils.isEmpty(bean.getPrice()) ? "" : bean.getPrice());
    holder.setText(R.id.tv_3, TextUtils.isEmpty(bean.getDate()) ? "" : bean.getDate());
    holder.setText(R.id.tv_4, TextUtils.isEmpty(bean.getDifference()) ? "" : bean.getDifference());
    TextView priceCompareV = holder.getView(R.id.tv_4);
    // Status 1 and -1 each get their own color; any other value, 0 included, falls back to the
    // third.
    if (bean.getStatus() == 1) {
      priceCompareV.setTextColor(Color.parseColor("#fd193e"));
    } else if (bean.getStatus() == -1) {
      priceCompareV.setTextColor(Color.parseColor("#00a510"));
    } else {
      priceCompareV.setTextColor(Color.parseColor("#999999"));
    }
  }
}
