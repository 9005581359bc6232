/*
 * Holds a list row that, when tapped, posts a GoodsDetailEvent with the open-item-detail action on
 * the default EventBus for a subscriber to handle.
 */
package ui.detail.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;

/**
 * 跳转商品详情
 */
public class GoodsDetailGoDetailVH extends RecyclerView.ViewHolder{
    public GoodsDetailGoDetailVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The annotation names no id; the binding class attaches this method to the row's click view.
     */
    @OnClick
    public void onClick(View view) {
        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_ITEM_DETAIL"));
    }
}
