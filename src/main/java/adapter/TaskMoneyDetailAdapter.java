/*
 * Binds rows of a money detail list, each a nested ResultBean from TaskMoneyInfo, into one layout
 * given by the caller. The mode passed at construction decides whether tv_content shows the title
 * or the description. The item's status decides the text color of content and amount, and whether
 * tv_look_reason is shown.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.TaskMoneyInfo;

public class TaskMoneyDetailAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element must be this nested ResultBean type, or the cast throws.
        bindDetail(helper,(TaskMoneyInfo.ResultBeanX.DataBean.ResultBean) item);
    }

    // 1 显示标题，否则显示描述
    private int mode=1;

    /**
     * mode stays fixed for the adapter's lifetime, and any value other than 1 selects the
     * description.
     */
    public TaskMoneyDetailAdapter(int layoutResId, List<TaskMoneyInfo.ResultBeanX.DataBean.ResultBean> data,int mode) {
        super(layoutResId, data);
        this.mode=mode;
    }

    protected void bindDetail(BaseViewHolder helper, TaskMoneyInfo.ResultBeanX.DataBean.ResultBean item){
        TextView tv_content=helper.getView(R.id.tv_content);

        if (mode==1) {
            if (!CommonUtils.isEmpty(item.getTitle())) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(item.getTitle());
            } else
                tv_content.setVisibility(View.GONE);
        }else
        {
            if (!CommonUtils.isEmpty(item.getDesc())) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(item.getDesc());
            } else
                tv_content.setVisibility(View.GONE);
        }
        TextView tv_time=helper.getView(R.id.tv_time);
        if (!CommonUtils.isEmpty(item.getCreated_at())){
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getCreated_at());
        }else  tv_time.setVisibility(View.GONE);

        TextView tv_money=helper.getView(R.id.tv_money);
        if (!CommonUtils.isEmpty(item.getAmount_str())) {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(item.getAmount_str());
        }else
            tv_money.setVisibility(View.GONE);


        TextView tv_look_reason=helper.getView(R.id.tv_look_reason);

        if (!CommonUtils.isEmpty(item.getStatus()+""))
        {
            // Status 2 colors content and amount with the item's color, or #fd1d1d when it is
            // empty, and shows tv_look_reason. Other statuses reset both colors to #333333 and
            // hide it, which also undoes the red on a recycled row.
            if (item.getStatus()==2) {
                   if (!CommonUtils.isEmpty(item.getColor())){

                       // Color.parseColor throws IllegalArgumentException for a color string it
                       // cannot parse.
                       tv_content.setTextColor(Color.parseColor(item.getColor()));
                       tv_money.setTextColor(Color.parseColor(item.getColor()));

                   }else
                   {
                       tv_content.setTextColor(Color.parseColor("#fd1d1d"));
                       tv_money.setTextColor(Color.parseColor("#fd1d1d"));
                   }

                    tv_look_reason.setVisibility(View.VISIBLE);
                }else
            {
                tv_content.setTextColor(Color.parseColor("#333333"));
                tv_money.setTextColor(Color.parseColor("#333333"));
                tv_look_reason.setVisibility(View.GONE);
            }
        }else
        {
            tv_look_reason.setVisibility(View.GONE);
        }


    }
}
