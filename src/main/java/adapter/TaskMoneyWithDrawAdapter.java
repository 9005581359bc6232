/*
 * Lays out withdrawal options as a three-column grid of cards, one WithDrawMenu DataBean each.
 * bindWithDraw sets each card's margins from its column and its background from its selected flag.
 * It then fills four text views from str0 to str3, hiding any whose text is empty.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.WithDrawMenu;

public class TaskMoneyWithDrawAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWithDraw(helper,(WithDrawMenu.ResultBean.DataBean) item);
    }

    public TaskMoneyWithDrawAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindWithDraw(BaseViewHolder helper, WithDrawMenu.ResultBean.DataBean item)
    {
        // Logs the adapter position and the selection flag on each bind.
        CommonUtils.log('i',"TaskMoneyWithDrawAdapter--"+helper.getAdapterPosition()+"---item--"+item.isSelete());

        View view=helper.itemView;

        // A new RelativeLayout.LayoutParams is built from the item view's current params, keeping
        // width and height; the margins set below are in pixels.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(view.getLayoutParams());

        // 每行三列，按列设置外边距
        if (helper.getAdapterPosition()%3==0) {
            lp.setMargins(0,0, 13, 26);
            view.setLayoutParams(lp);
        }
        // The column is position % 3. For example, position 4 gives 1, the middle column, with 13
        // on both sides. Column 0 has no left margin, column 2 has no right margin, and every
        // column gets 26 at the bottom.
        if (helper.getAdapterPosition()%3==1) {
            lp.setMargins(13, 0, 13, 26);
            view.setLayoutParams(lp);
        }
        // If getAdapterPosition returns NO_POSITION (-1), then -1 % 3 is -1 in Java. None of the
        // three branches runs, and the view keeps its earlier params.
        if (helper.getAdapterPosition()%3==2) {
            lp.setMargins(13,0, 0, 26);
            view.setLayoutParams(lp);
        }

        // The background is set in both states, so changing isSelete and rebinding switches the
        // card's look.
        if (item.isSelete())
        view.setBackgroundResource(R.drawable.shape_quick_select_bg);
        else
        view.setBackgroundResource(R.drawable.shape_quick_bg);


        TextView tv_quick=helper.getView(R.id.tv_quick);
        if (!CommonUtils.isEmpty(item.getStr0())){
               tv_quick.setVisibility(View.VISIBLE);
              tv_quick.setText(item.getStr0());
        }

        else
            tv_quick.setVisibility(View.GONE);

        TextView tv_withdraw=helper.getView(R.id.tv_withdraw);

        if (!CommonUtils.isEmpty(item.getStr1())) {
            tv_withdraw.setVisibility(View.VISIBLE);
            tv_withdraw.setText(item.getStr1());
        }
        else
            tv_withdraw.setVisibility(View.GONE);



        TextView tv_content=helper.getView(R.id.tv_content);
        if (!CommonUtils.isEmpty(item.getStr2())){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.getStr2());
        } else
            tv_content.setVisibility(View.GONE);



         TextView tv_tip=helper.getView(R.id.tv_tip);

         if (!CommonUtils.isEmpty(item.getStr3())){
             tv_tip.setVisibility(View.VISIBLE);
             tv_tip.setText(item.getStr3());
         }else
             tv_tip.setVisibility(View.GONE);

    }
}
