/*
 * Lists FanliMallBean.Item entries by title only, one per row. Taps on each row's rl_delete child
 * go to the adapter's child-click listener.
 */
package ui.fanli.adapter;

import android.widget.TextView;

import api.model.FanliMallBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

public class FanliSearchHistoryAdapter extends BaseQuickAdapter<FanliMallBean.Item, BaseViewHolder> {
    public FanliSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanliMallBean.Item item) {
        convertItem(helper,item);
    }

    protected void convertItem(BaseViewHolder holder, FanliMallBean.Item item){
        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(item.getTitle());

        // Taps on rl_delete reach the listener set with setOnItemChildClickListener, together with
        // the row's position, rather than the whole-row click listener.
        holder.addOnClickListener(R.id.rl_delete);
    }
}
