/*
 * Flat adapter with one FanliMallBean.Item per row. The logo loads through Glide without
 * animation, and the title and two description lines are set as text. convert hands each row to
 * convertItem, so a subclass can change the row binding by overriding that one method.
 */
package ui.fanli.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import api.model.FanliMallBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

public class FanliSearchAdapter extends BaseQuickAdapter<FanliMallBean.Item, BaseViewHolder> {
    public FanliSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanliMallBean.Item item) {
        convertItem(helper,item);
    }

    protected void convertItem(BaseViewHolder holder, FanliMallBean.Item item){
        ImageView logoView = holder.getView(R.id.iv_logo);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView descView = holder.getView(R.id.tv_desc);
        TextView desc2View = holder.getView(R.id.tv_desc2);

        // The load is asynchronous and tied to mContext; into() on a recycled view replaces the
        // request that view held before.
        Glide.with(mContext).load(item.getLogo()).dontAnimate().into(logoView);
        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());
        desc2View.setText(item.getDesc2());
    }
}
