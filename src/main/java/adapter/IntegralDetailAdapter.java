/*
 * Binds one points-record row per item, showing a reason, a time and a signed value. The value's
 * colour depends on whether its text contains a plus sign.
 */
package adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.IntegralDetailBean;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.ResultBean.DataBean, BaseViewHolder>{

    public IntegralDetailAdapter(int layoutResId, List<IntegralDetailBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the value view of the row bound most recently and is overwritten on every bind.
     */
    TextView valueView;

    @Override
    protected void convert(BaseViewHolder holder, IntegralDetailBean.ResultBean.DataBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, IntegralDetailBean.ResultBean.DataBean item) {

        valueView = holder.getView(R.id.tv_value);
       holder.setText(R.id.tv_reason,item.getName())
               .setText(R.id.tv_time,item.getCtime())
               .setText(R.id.tv_value,item.getValue());
             // A value whose text contains "+", such as "+10", gets text_order_count. Any other
             // value, such as "-5", gets color_main. Both branches set a colour because holders
             // are reused across rows.
             if (item.getValue().contains("+")){
                 valueView.setTextColor(mContext.getResources().getColor(R.color.text_order_count));
             }else {
                 valueView.setTextColor(mContext.getResources().getColor(R.color.color_main));

             }

    }

    public boolean hasNoRecyclerView() {
        return getRecyclerView() == null;
    }
}
