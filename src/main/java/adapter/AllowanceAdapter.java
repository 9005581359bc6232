/*
 * Fills one allowance row from an AllowanceInfo. The amount, title, description and validity text
 * are each shown only when non-empty, and the status code picks which trailing element is visible
 * and the colour of the amount and title. Every bind sets visibility in both branches because rows
 * are recycled and would otherwise keep an earlier item's state.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.AllowanceBean;

public class AllowanceAdapter extends BaseQuickAdapter {


    public AllowanceAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold AllowanceInfo objects; any other element type fails this cast.
        bindAllowance(helper, (AllowanceBean.AllowanceInfo) item);
    }

    protected void bindAllowance(BaseViewHolder holder, AllowanceBean.AllowanceInfo item) {
        TextView tv_money_tag = holder.getView(R.id.tv_money_tag);
        TextView tv_money_num = holder.getView(R.id.tv_money_num);
        // The amount and its tag are shown or hidden together, so the tag never appears without a
        // number.
        if (!CommonUtils.isEmpty(item.getSubsidy_price())) {
            tv_money_tag.setVisibility(View.VISIBLE);
            tv_money_num.setVisibility(View.VISIBLE);
            tv_money_num.setText(item.getSubsidy_price());

        } else {
            tv_money_tag.setVisibility(View.GONE);
            tv_money_num.setVisibility(View.GONE);
        }
        TextView tv_title = holder.getView(R.id.tv_title);
        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getTitle());

        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_content = holder.getView(R.id.tv_content);
        if (!CommonUtils.isEmpty(item.getDesc())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.getDesc());

        } else {
            tv_content.setVisibility(View.GONE);
        }
        TextView tv_time = holder.getView(R.id.tv_time);
        if (!CommonUtils.isEmpty(item.getValid())) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getValid());

        } else {
            tv_time.setVisibility(View.GONE);
        }
        TextView tv_use = holder.getView(R.id.tv_use);
        ImageView img_deadline = holder.getView(R.id.img_deadline);
        RelativeLayout rl_look_detail = holder.getView(R.id.rl_look_detail);
        // Any status other than 0, 1 or 2 changes none of the three trailing views or colours, so
        // a recycled row keeps what the previous item set.
        if (!CommonUtils.isEmpty(item.getStatus() + "")) {
            // Status 0 shows the use button in red, status 1 shows the detail link in black, and
            // status 2 shows the deadline image in grey.
            if (item.getStatus() == 0) {
                tv_use.setVisibility(View.VISIBLE);
                rl_look_detail.setVisibility(View.GONE);
                img_deadline.setVisibility(View.GONE);
                tv_money_num.setTextColor(Color.parseColor("#fd1d1d"));
                tv_title.setTextColor(Color.parseColor("#fd1d1d"));
                tv_money_tag.setTextColor(Color.parseColor("#fd1d1d"));

            } else if (item.getStatus() == 1) {
                tv_use.setVisibility(View.GONE);
                rl_look_detail.setVisibility(View.VISIBLE);
                img_deadline.setVisibility(View.GONE);
                tv_money_num.setTextColor(Color.parseColor("#000000"));
                tv_title.setTextColor(Color.parseColor("#000000"));
                tv_money_tag.setTextColor(Color.parseColor("#000000"));

            } else if (item.getStatus() == 2) {
                tv_use.setVisibility(View.GONE);
                rl_look_detail.setVisibility(View.GONE);
                img_deadline.setVisibility(View.VISIBLE);
                tv_money_num.setTextColor(Color.parseColor("#666666"));
                tv_title.setTextColor(Color.parseColor("#666666"));
                tv_money_tag.setTextColor(Color.parseColor("#666666"));
            }
        }


    }


}
