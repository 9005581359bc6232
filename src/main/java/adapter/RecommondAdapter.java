/*
 * Fills each recommended-product cell with image, title, coupon tag and final price. Cell and
 * image widths are recomputed from AppNetworkManager.screenWidth on every bind, so the cells fit
 * three across the screen with fixed pixel margins. convert hands every row to bindItem.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import manage.AppNetworkManager;
import network.ImageLoader;

import java.util.List;

import javaBean.DataEntity;

/**
 * Cell binding with widths derived from screenWidth, a coupon tag shown only when a coupon price
 * exists, and a final price.
 */
public class RecommondAdapter extends BaseQuickAdapter<DataEntity, BaseViewHolder> {

    public RecommondAdapter(int layoutResId, List<DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DataEntity item) {
        RelativeLayout rl_item = (RelativeLayout) helper.getView(R.id.rl_item);
        ImageView img_content = (ImageView) helper.getView(R.id.img_content);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_comm_tag = (TextView) helper.getView(R.id.tv_comm_tag);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_price_num = (TextView) helper.getView(R.id.tv_price_num);
        // The image load starts before the cell is resized. goods_default is passed for both
        // drawable arguments, and the trailing 3 goes straight to ImageLoader.
        ImageLoader.loadBlurredImageRadius(mContext,  item.getImg(), R.drawable.goods_default,
                R.drawable.goods_default, img_content,3);

        CommonUtils.log('i',"position--"+helper.getAdapterPosition());
        // Cell width is (screenWidth - 92) / 3 while the image side is (screenWidth - 90) / 3; e.g.
        // 1080 gives a 329 cell and a 330 image.
        int height=(AppNetworkManager.screenWidth-60-32)/3;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();
        // The value named height is used as the cell's width only. The cell's height is left as
        // the layout declares it.
        params.width=height;
        // Every cell gets the same pixel margins, 8 left and right and 15 top and bottom, whatever
        // its column.
        params.setMargins(8, 15, 8,15);
        rl_item.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) img_content.getLayoutParams();
        params1.width = (AppNetworkManager.screenWidth-60-30)/3;
        params1.height = (AppNetworkManager.screenWidth-60-30)/3;
        img_content.setLayoutParams(params1);

        if(!CommonUtils.isEmpty(item.getTitle())){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
        }else {
            tv_title.setVisibility(View.GONE);
        }
        //优惠券信息
        if(item.getCoupon()!=null&&!CommonUtils.isEmpty(item.getCoupon().getCoupon_price())) {
            // The tag's text is not set here; only its visibility changes. It shows when a coupon
            // object exists with a non-empty coupon price.
            tv_comm_tag.setVisibility(View.VISIBLE);
        }else {
            tv_comm_tag.setVisibility(View.GONE);
        }
        //价格
        if(item.getCoupon()!=null&&!CommonUtils.isEmpty(item.getFinal_price())){
            tv_price.setVisibility(View.VISIBLE);
            tv_price_num.setVisibility(View.VISIBLE);
            tv_price_num.setText(item.getFinal_price());
        }else {
            tv_price.setVisibility(View.GONE);
            tv_price_num.setVisibility(View.GONE);
        }

    }


}
