/*
 * Shows recommended goods in a three-column grid and posts a view-all event on the default
 * EventBus when the view-all text is tapped.
 */
package ui.detail.vh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import java.util.List;

import javaBean.DataEntity;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;
import ui.detail.adapter.GoodsDetailRecommendAdapter;

public class GoodsDetailRecommendVH extends RecyclerView.ViewHolder {

    public Context context;
    @BindView(R.id.rv_detail_recommend)
    RecyclerView rv_detail_recommend;

    public GoodsDetailRecommendVH(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each bind builds a new adapter and layout manager for the given list rather than updating
     * the old ones, so a rebind fully replaces the previous grid.
     */
    public void bind(List<DataEntity> data) {
        GoodsDetailRecommendAdapter adapter = new GoodsDetailRecommendAdapter(data);
        rv_detail_recommend.setLayoutManager(new GridLayoutManager(context,3));
        rv_detail_recommend.setAdapter(adapter);
    }

    @OnClick(R.id.tv_view_all_recommend)
    public void onClick(View view) {
        // The event carries only its string key; what view-all opens is up to its subscribers.
        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_VIEW_ALL_RECOMMEND_CLICK"));
    }
}
