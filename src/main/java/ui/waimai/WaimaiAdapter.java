/*
 * Fills each row from one entry: title, subtitle, tip and button text go into text views, and the
 * image and logo URLs are normalized and loaded with Glide. BaseQuickAdapter calls convert for
 * each row, and convert delegates to bindItem, which a subclass can override.
 */
package ui.waimai;

import android.widget.ImageView;

import api.model.WaimaiBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

public class WaimaiAdapter extends BaseQuickAdapter<WaimaiBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, WaimaiBean item) {
        bindItem(helper, item);
    }

    /**
     * The layout id is the row layout; WaimaiActivity passes item_layout_waimai, and bindItem
     * expects it to hold every id it looks up.
     */
    public WaimaiAdapter(int layoutId) {
        super(layoutId);
    }

    protected void bindItem(BaseViewHolder holder, WaimaiBean waimaiBean) {
        holder.setText(R.id.tv_title, waimaiBean.getTitle())
                .setText(R.id.tv_sub_title, waimaiBean.getSubTitle())
                .setText(R.id.tv_tip, waimaiBean.getTip())
                .setText(R.id.tv_btn, waimaiBean.getBtn());

        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        Glide.with(mContext).load(ImageUrlLoader.normalizeUrl(waimaiBean.getImg())).into(iv_img);
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        Glide.with(mContext).load(ImageUrlLoader.normalizeUrl(waimaiBean.getLogoImg())).into(iv_logo);
    }

}
