/*
 * Binds one guide grid cell from a GuidBean: a local image resource, a title and a selection mark,
 * with an optional fixed cell height.
 */
package adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.GuidBean;

public class GuidAdapter extends BaseQuickAdapter {
    private int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGuid(helper, (GuidBean) item);
    }

    public GuidAdapter(int layoutResId, List<GuidBean> data, int itemHeight) {
        super(layoutResId, data);

        // An itemHeight of 0 keeps the height the layout gives.
        this.itemHeight = itemHeight;
    }


    protected void bindGuid(BaseViewHolder holder, GuidBean item) {
        ImageView img_guid = holder.getView(R.id.img_guid);
        ImageView img_select = holder.getView(R.id.img_select);
        img_guid.setImageResource(item.getImg_id());

        holder.setText(R.id.tv_title, item.getTitle());
        if (item.isSelect()) {
            img_select.setVisibility(View.VISIBLE);
        } else {
            img_select.setVisibility(View.GONE);
        }
        RelativeLayout root = holder.getView(R.id.root);
        if (itemHeight != 0) {
            // The cast requires the adapter to sit in a RecyclerView with a GridLayoutManager. The
            // height is written into the root's existing params object.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) root.getLayoutParams();

            params.height = itemHeight;
        }

    }

}
