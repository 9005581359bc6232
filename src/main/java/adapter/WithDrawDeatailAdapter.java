/*
 * Binds each withdrawal record row: the time, the amount shown as a negative, the status text, and
 * a "see reason" link. Status 2 turns the status and amount red and shows the link. The row that
 * sits at the position equal to the data size gets a rounded bottom background, and every other
 * row gets white.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.WithDrawDetailBean;

/**
 * 提现详情适配器
 * <p>
 */
public class WithDrawDeatailAdapter extends BaseQuickAdapter<WithDrawDetailBean.WithDrawItemBean, BaseViewHolder> {

    public WithDrawDeatailAdapter(int layoutResId, List<WithDrawDetailBean.WithDrawItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailBean.WithDrawItemBean item) {
        // Row binding goes through convertItem so that a subclass can replace it.
        convertItem(helper,item);
    }

    protected void convertItem(BaseViewHolder helper, WithDrawDetailBean.WithDrawItemBean item) {

        TextView tvTime= helper.getView(R.id.tv_time);
        TextView tv_look_reason= helper.getView(R.id.tv_look_reason);
        if (!common.CommonUtils.isEmpty(item.getCreated_at())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getCreated_at());

        } else {
            tvTime.setVisibility(View.GONE);
        }

        TextView tvMoney= helper.getView(R.id.tv_money);
        if (!common.CommonUtils.isEmpty(item.getKiting_amount())) {
            tvMoney.setVisibility(View.VISIBLE);
            // The amount is shown with a minus sign in front, because it is money taken out.
            tvMoney.setText("-"+item.getKiting_amount());

        } else {
            tvMoney.setVisibility(View.GONE);
        }

        TextView tvState= helper.getView(R.id.tv_state);
        // The status concatenated with "" is never empty, so this branch always runs and every row
        // sets its colors and link visibility.
        if (!common.CommonUtils.isEmpty(item.getStatus()+"")) {
          if (item.getStatus()==2){
              tvState.setTextColor(Color.parseColor("#fd1d1d"));
              tvMoney.setTextColor(Color.parseColor("#fd1d1d"));
              tv_look_reason.setVisibility(View.VISIBLE);
          }else {
              tvState.setTextColor(Color.parseColor("#333333"));
              tvMoney.setTextColor(Color.parseColor("#333333"));
              tv_look_reason.setVisibility(View.GONE);
          }

        }
        if (!common.CommonUtils.isEmpty(item.getTip())) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(item.getTip());

        } else {
            tvState.setVisibility(View.GONE);
        }

        common.CommonUtils.log('i',"helper.getAdapterPosition()--"+helper.getAdapterPosition()+"--getData().size()--"+getData().size());
        if (getData()!=null&&getData().size()>0){
            // The adapter position counts rows before the data. With exactly one such row, this
            // matches the last item; for example, 4 items put the last one at position 4, which
            // gets the rounded bottom.
            if (helper.getAdapterPosition() == getData().size() ) {
                helper.itemView.setBackgroundResource(R.drawable.shape_with_draw_right_now_bottom);
            } else {
                helper.itemView.setBackgroundResource(R.color.white);
            }
        }


    }
}
