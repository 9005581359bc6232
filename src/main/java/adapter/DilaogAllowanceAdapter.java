/*
 * Fills one coupon row in a dialog from a QuanInfo. The amount, tips, title and end time are each
 * shown only when non-empty, and both visibility branches are set because rows are recycled.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.NewWelfareDataBean;

public class DilaogAllowanceAdapter extends BaseQuickAdapter {


    public DilaogAllowanceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Elements of the list must be QuanInfo; other types fail this cast.
        bindCoupon(helper, (NewWelfareDataBean.QuanInfo) item);
    }

    protected void bindCoupon(BaseViewHolder helper, NewWelfareDataBean.QuanInfo item) {
        TextView tv_money_num = helper.getView(R.id.tv_money_num);
        TextView tv_renminbi = helper.getView(R.id.tv_renminbi);


        // The currency symbol is tied to the amount, so an empty amount hides both rather than
        // leaving a bare symbol.
        if (!CommonUtils.isEmpty(item.getSubsidy_price())) {
            tv_money_num.setVisibility(View.VISIBLE);
            tv_renminbi.setVisibility(View.VISIBLE);
            tv_money_num.setText(item.getSubsidy_price());

        } else {
            tv_renminbi.setVisibility(View.GONE);
            tv_money_num.setVisibility(View.GONE);
        }

        TextView tv_tips = helper.getView(R.id.tv_tips);
        if (!CommonUtils.isEmpty(item.getSubsidy_info())) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(item.getSubsidy_info());

        } else {
            tv_tips.setVisibility(View.GONE);
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getTitle());

        } else {
            tv_title.setVisibility(View.GONE);
        }

        TextView tv_deadline = helper.getView(R.id.tv_deadline);
        // The end time is displayed exactly as supplied, with no formatting applied here.
        if (!CommonUtils.isEmpty(item.getSubsidy_end_time())) {
            tv_deadline.setVisibility(View.VISIBLE);
            tv_deadline.setText(item.getSubsidy_end_time());

        } else {
            tv_deadline.setVisibility(View.GONE);
        }
    }


}
