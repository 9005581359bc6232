/*
 * Shows a task list that mixes section title rows and task rows, all backed by TaskInfo.
 * getDefItemViewType turns each TaskInfo item type, 0 or 1, into view type 18 or 17, which the
 * constructor maps to item_title_view and item_task_view. bindTask then switches on the holder's
 * view type. It fills either the title row's name and done/total counts, or the task row's name,
 * description, reward and action button. The action button's shape and colors follow the task's
 * status.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.TaskInfo;

public class TaskAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element must be a TaskInfo, or this cast throws.
        bindTask(helper,(TaskInfo) item);
    }

    /**
     * Registers the two view types that getDefItemViewType returns.
     */
    public TaskAdapter(List<TaskInfo> data, Context context) {
        super(data);
        addItemType(18, R.layout.item_title_view);
        addItemType(17, R.layout.item_task_view);

    }

    protected void bindTask(BaseViewHolder helper, TaskInfo item) {
        // Switches on the holder's view type, not on TaskInfo.getItemType, so this depends on the
        // mapping in getDefItemViewType.
        switch (helper.getItemViewType()) {
            case 18:
                TextView tv_title=helper.getView(R.id.tv_title);

                if (!CommonUtils.isEmpty(item.getTitle())){
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(item.getTitle());
                }else
                    tv_title.setVisibility(View.GONE);


                // The counts are written as separate texts; for example, completed 3 and total 5
                // give "3" and "/5".
                TextView tv_has_done=helper.getView(R.id.tv_has_done);

                if (!CommonUtils.isEmpty(item.getCompleted_task()+""))
                {
                    tv_has_done.setVisibility(View.VISIBLE);
                    tv_has_done.setText(item.getCompleted_task()+"");
                }else
                    tv_has_done.setVisibility(View.GONE);


                    TextView tv_no_done=helper.getView(R.id.tv_no_done);

                if (!CommonUtils.isEmpty(item.getCount_task()+""))
                {
                    tv_no_done.setVisibility(View.VISIBLE);
                    tv_no_done.setText("/"+item.getCount_task());
                }else
                    tv_no_done.setVisibility(View.GONE);

                break;
            case 17:
                 TextView tv_task_name=helper.getView(R.id.tv_task_name);


               if (!CommonUtils.isEmpty(item.getTitle())){
                   tv_task_name.setVisibility(View.VISIBLE);
                   tv_task_name.setText(item.getTitle());
               }else
                   tv_task_name.setVisibility(View.GONE);


                TextView tv_task_des=helper.getView(R.id.tv_task_des);

                if (!CommonUtils.isEmpty(item.getDesc())){
                    tv_task_des.setVisibility(View.VISIBLE);
                    tv_task_des.setText(item.getDesc());
                }else
                    tv_task_des.setVisibility(View.GONE);



                TextView tv_look=helper.getView(R.id.tv_look);

                // With no button text, tv_look becomes INVISIBLE rather than GONE, so it keeps its
                // space in the row.
                if (!CommonUtils.isEmpty(item.getButton())){
                    tv_look.setVisibility(View.VISIBLE);
                    tv_look.setText(item.getButton());
                }else
                    tv_look.setVisibility(View.INVISIBLE);


                TextView tv_task_money=helper.getView(R.id.tv_task_money);

                if (!CommonUtils.isEmpty(item.getGold())){
                    tv_task_money.setVisibility(View.VISIBLE);
                    tv_task_money.setText(item.getGold());
                }else
                    tv_task_money.setVisibility(View.GONE);


                // Type 1 puts task_coin_ico to the left of the reward text, and any other type
                // puts task_money_icon there. The padding of 10 is in pixels.
                if (item.getType()==1) {
                    tv_task_money.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.task_coin_ico), null, null, null);
                    tv_task_money.setCompoundDrawablePadding(10);
                }
                else {
                    tv_task_money.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.task_money_icon), null, null, null);
                    tv_task_money.setCompoundDrawablePadding(10);
                }

                // Status 1 draws an outlined pill in #ff9d55 with matching text. Status 0 fills
                // the pill with the task's own color and uses white text. Any other status leaves
                // tv_look's previous background and text color, which on a recycled row belong to
                // an earlier task.
                if (item.getStatus()==1){
                    GradientDrawable gradientDrawable = new GradientDrawable();

                    gradientDrawable.setCornerRadius(70.0F);//设置角的弧度

                    gradientDrawable.setStroke(2, Color.parseColor("#ff9d55"));//设置4个边的宽度，颜色

                    tv_look.setBackgroundDrawable(gradientDrawable);
                    tv_look.setTextColor(Color.parseColor("#ff9d55"));

                }else if(item.getStatus()==0){
                    GradientDrawable gradientDrawable = new GradientDrawable();

                    gradientDrawable.setCornerRadius(70.0F);//设置角的弧度

                    // Color.parseColor throws IllegalArgumentException when getColor is not a
                    // color string it can parse.
                    gradientDrawable.setColor(Color.parseColor(item.getColor()));//设置填充颜色

                    tv_look.setBackgroundDrawable(gradientDrawable);
                    tv_look.setTextColor(Color.parseColor("#ffffff"));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Replaces the library's default type lookup, so TaskInfo item type 0 becomes 18 (title row)
     * and 1 becomes 17 (task row). Any other value falls back to the base lookup.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if (mData != null && mData.size() >= 0) {
            if (((TaskInfo) mData.get(position)).getItemType()==0) {
                return 18;
            } else if (((TaskInfo) mData.get(position)).getItemType()==1) {
                return 17;
            } else
                return super.getDefItemViewType(position);
        } else {
            return -1;
        }
    }
}
