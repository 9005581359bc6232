/*
 * Sectioned adapter: header entries put their header text into tv_title, and item entries show the
 * wrapped item's logo, title and two description lines. The base class picks the section-head or
 * item layout per entry and calls convertHead or convert. Those two hand off to convertHeaderView
 * and convertItem, which subclasses can override.
 */
package ui.fanli.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import ui.fanli.FanliMallEntity;

public class FanliMallRightAdapter extends BaseSectionQuickAdapter<FanliMallEntity, BaseViewHolder> {
    /**
     * The raw list is the data set; its elements are used as FanliMallEntity when rows bind.
     */
    public FanliMallRightAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FanliMallEntity item) {
        convertHeaderView(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanliMallEntity item) {
        convertItem(helper, item);
    }

    protected void convertHeaderView(BaseViewHolder holder, FanliMallEntity item){
        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(item.header);
    }

    protected void convertItem(BaseViewHolder holder, FanliMallEntity item){
        ImageView logoView = holder.getView(R.id.iv_logo);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView descView = holder.getView(R.id.tv_desc);
        TextView desc2View = holder.getView(R.id.tv_desc2);

        // item.t is the wrapped item, so this runs only for non-header entries. Glide loads the
        // logo into the reused ImageView without a transition animation.
        Glide.with(mContext).load(item.t.getLogo()).dontAnimate().into(logoView);
        titleView.setText(item.t.getTitle());
        descView.setText(item.t.getDesc());
        desc2View.setText(item.t.getDesc2());
    }
}
