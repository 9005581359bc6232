/*
 * Adapter for the category list. Each row shows a title, and a selected row gets a white
 * background, a visible marker view and its own text color, while other rows use the unselected
 * colors. Selection lives in the entities' flags and not in the views. selectItem moves that flag,
 * then rebinds only the old and new rows through convert.
 */
package ui.fanli.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import ui.fanli.FanliMallLeftEntity;

public class FanliMallLeftAdapter extends BaseQuickAdapter<FanliMallLeftEntity, BaseViewHolder> {
    public FanliMallLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanliMallLeftEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder,FanliMallLeftEntity item) {
        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(item.getTitle());

        RelativeLayout selectLayout = holder.getView(R.id.rl_fanli_left);
        View selectView = holder.getView(R.id.v_select);
        if (item.isSelected()){
            selectLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            selectView.setVisibility(View.VISIBLE);
            titleView.setTextColor(mContext.getResources().getColor(R.color.fanli_left));
        }else {
            selectLayout.setBackgroundColor(mContext.getResources().getColor(R.color.fanli_left_bg));
            selectView.setVisibility(View.GONE);
            titleView.setTextColor(mContext.getResources().getColor(R.color.fanli_left_txt));
        }

    }

    // Moves the selection to selectPosition and refreshes the old and new rows
    public void selectItem(int selectPosition){
        // Both start at 0. If no row was selected before, or selectPosition is out of range, row 0
        // still gets refreshed. Example: no selection and selectPosition 3 refreshes rows 0 and 3.
        int lastPosition = 0;
        int currentPosition = 0;
        List<FanliMallLeftEntity> entityList = getData();

        for (int i = 0;i < entityList.size(); i++){
            FanliMallLeftEntity item = entityList.get(i);
            // Choosing the row that is already selected returns at once, with no flag changes and
            // no refresh.
            if (item.isSelected() && i == selectPosition){
                return;
            }

            // Every selected row is cleared, but only the last such index is kept for the refresh.
            if (item.isSelected()){
                item.setSelected(false);
                lastPosition = i;
            }

            if (i == selectPosition){
                item.setSelected(true);
                currentPosition = i;
            }
        }

        // Out-of-range input clears all flags and leaves nothing selected.
        notifyItemChanged(lastPosition);
        notifyItemChanged(currentPosition);
    }
}
