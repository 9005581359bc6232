/*
 * Shows a list of recommended goods, one row per DataEntity, and reports item taps on the EventBus
 * default bus. Each row's holder binds its views in its constructor, then fills price, decoded
 * title and a small image. On click it posts a GoodsDetailEvent carrying the entity it last bound.
 */
package ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import java.net.URLDecoder;
import java.util.List;

import javaBean.DataEntity;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;

public class GoodsDetailRecommendAdapter
    extends RecyclerView.Adapter<GoodsDetailRecommendAdapter.RecommendVH> {
  private List<DataEntity> dataList;

  /**
   * The list is stored as given, so later changes to it show once the adapter is notified.
   */
  public GoodsDetailRecommendAdapter(List<DataEntity> data) {
    dataList = data;
  }

  @Override
  public RecommendVH onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View root = inflater.inflate(R.layout.layout_goods_detail_recommend_item_vh, parent, false);
    return new RecommendVH(root);
  }

  @Override public void onBindViewHolder(RecommendVH holder, int position) {
    holder.bind(dataList.get(position));
  }

  @Override public int getItemCount() {
    return dataList == null ? 0 : dataList.size();
  }

  /**
   * Declared as an inner, non-static class, so each holder keeps a reference to its adapter.
   */
  public class RecommendVH extends RecyclerView.ViewHolder {
    @BindView(R.id.img_content) ImageView img_content;
    @BindView(R.id.tv_price_num) TextView tv_price_num;
    @BindView(R.id.tv_title) TextView tv_title;

    private DataEntity item;
    Context context;

    RecommendVH(View itemView) {
      super(itemView);
      context = itemView.getContext();
      // Binding in the constructor sets the annotated fields before bind reads them.
      ButterKnife.bind(this, itemView);
    }

    public void bind(DataEntity item) {
      this.item = item;

      tv_price_num.setText(item.getFinal_price());
      // The one-argument decode uses the platform default charset and throws
      // IllegalArgumentException on a malformed percent escape.
      tv_title.setText(URLDecoder.decode(item.getTitle()));
      ImageUrlLoader.loadSmallImage(context, item.getImg(), img_content, 5);
    }

    @OnClick(R.id.rl_item) public void onClick(View v) {
      EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_RECOMMEND_ITEM_CLICK",
          item));
    }
  }
}
