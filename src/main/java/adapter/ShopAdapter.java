/*
 * Binds shop goods into a two-column grid. Each row gets a half-screen square image, margins
 * chosen by position, and label flags that pick between the VIP price, the sell-one tag and the
 * struck-through original price. It then fills the full-cut tag, the buy count, the prices and the
 * title. The coupon and group-buy (type 2) checks run last, so they override the count, price and
 * tag views set earlier in the same bind.
 */
package adapter;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;

import javaBean.DataEntity;
import javaBean.LabelEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

/**
 * Rows use the list_item_shop layout and are all bound through bindItem.
 */
public class ShopAdapter extends BaseQuickAdapter<DataEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, DataEntity dataEntity) {
        bindItem(holder, dataEntity);
    }

    public ShopAdapter() {
        super(R.layout.list_item_shop);
    }

    protected void bindItem(BaseViewHolder holder, final DataEntity entity) {
        final RelativeLayout itemLayout = ((RelativeLayout) holder.getView(R.id.item_root));
        final TextView titleTxt = ((TextView) holder.getView(R.id.tv_home_title));
        final ImageView goods_img = (ImageView) holder.getView(R.id.imageview_double_goods_pic);
        DataEntity.ResultEntity data = entity.getResult();

        TextView numberTxt = (TextView) holder.getView(R.id.text_order_count);
        TextView getCouponTxt = (TextView) holder.getView(R.id.tv_str_get_coupon);
        TextView priceTxt = (TextView) holder.getView(R.id.text_price);
        TextView originalPriceTxt = (TextView) holder.getView(R.id.text_original_price);
        TextView vipPriceTxt = (TextView) holder.getView(R.id.text_vip_price);
        TextView buySaleTxt = ((TextView) holder.getView(R.id.tv_buy_sale));

        ImageView iv_go_tuan = (ImageView) holder.getView(R.id.iv_go_tuan);

        final int screenWidth = AppNetworkManager.screenWidth;
        // The square image side is half of screenWidth: 1080 gives 540. A new LayoutParams replaces
        // the layout's own on every bind.
        final int width = (screenWidth / 2);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, width);
        goods_img.setLayoutParams(para);

        {
            // The URL comes from the entity's own img first, then the result's img, and is "" when
            // the result is null.
            String url;
            if (!CommonUtils.isEmpty(entity.getImg())) {
                url = entity.getImg();
            } else {
                if (entity.getResult() == null)
                    url = "";
                else
                    url = entity.getResult().getImg();
            }
            ImageLoader.loadImage(mContext, url, goods_img);
        }

        setItemMargins(holder, itemLayout);

        {
            // With label_3 = 1 the VIP price shows and both the sell-one tag and the original
            // price are hidden. With label_3 = 0 and label_4 = 1 only the sell-one tag shows. With
            // both at 0 only the original price shows. A null label leaves these three views as
            // the recycled row had them.
            int flag = 0;
            LabelEntity labelEntity = entity.getLabel();
            if (labelEntity != null) {
                flag = labelEntity.getLabel_3();
                holder.setVisible(R.id.text_vip_price, flag == 1);
                flag = labelEntity.getLabel_3() == 1 ? 0 : labelEntity.getLabel_4();
                holder.setVisible(R.id.tv_buy_sale, flag == 1);
                flag = labelEntity.getLabel_4() == 1 || labelEntity.getLabel_3() == 1 ? 0 : 1;
                holder.setVisible(R.id.text_original_price, flag == 1);
            }
        }
        {// 满减活动标签
            // Both parts must be non-empty. label2 is wrapped in a yellow font tag, and
            // Html.fromHtml renders it in that colour.
            if (!CommonUtils.isEmpty(entity.getLabel1()) && !CommonUtils.isEmpty(entity.getLabel2())) {
                holder.setVisible(R.id.tv_shop_fullcut_tag, true);
                String htmlStr = entity.getLabel1() + "<font color='#fff600'>" + entity
                        .getLabel2() + "</font>";
                holder.setText(R.id.tv_shop_fullcut_tag, Html.fromHtml(htmlStr));
            } else {
                holder.setVisible(R.id.tv_shop_fullcut_tag, false);
            }
        }
        // A null buy count leaves whatever text the recycled view already had.
        if (entity.getBuy_num() != null)
            numberTxt.setText(CommonUtils2.decodeUrl(entity.getBuy_num()));
        if (entity.getPrice() != null) {
            priceTxt.setVisibility(View.VISIBLE);
            priceTxt.setText(entity.getPrice());
        } else
            priceTxt.setVisibility(View.GONE);
        if (!CommonUtils.isEmpty(entity.getOriginal_price())) {
            originalPriceTxt.setVisibility(View.VISIBLE);
            originalPriceTxt.setText("¥" + CommonUtils.formatPrice(entity.getOriginal_price()));
        } else {
            originalPriceTxt.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.text_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        // The title falls back from the entity to the result. If both are empty the previous text
        // stays.
        if (!CommonUtils.isEmpty(entity.getTitle())) {
            titleTxt.setText(CommonUtils2.decodeUrl(entity.getTitle()));
        } else if (data != null && !CommonUtils.isEmpty(data.getTitle())) {
            titleTxt.setText(CommonUtils2.decodeUrl(data.getTitle()));
        }
        // 是否优惠券
        if (entity.getCoupon() != null && entity.getCoupon().getCoupon_price() != null) {
            numberTxt.setVisibility(View.GONE);
            getCouponTxt.setVisibility(View.VISIBLE);
            getCouponTxt.setText(entity.getCoupon().getCoupon_price() + "元券");
        }
        // 是否拼团
        if (entity.getType() == 2) {
            numberTxt.setVisibility(View.GONE);
            iv_go_tuan.setVisibility(View.VISIBLE);
            if (data != null) {
                priceTxt.setText(data.getPrice());
                originalPriceTxt.setText(data.getOriginal_price());
            }
            vipPriceTxt.setVisibility(View.GONE);
            buySaleTxt.setVisibility(View.GONE);
        }
    }

    // 设置间距
    private void setItemMargins(BaseViewHolder holder, RelativeLayout layout) {
        // The row's params are cast to the GridLayoutManager type and changed in place, so the
        // margins apply without calling setLayoutParams.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
        // Odd positions get a 3dp right margin and even positions a 2dp left margin. All get a 5dp
        // top margin except positions 1 and 2, which get none; position 0 still gets the 5dp top.
        if (holder.getLayoutPosition() % 2 == 1) {
            if (holder.getLayoutPosition() == 1) {
                params.setMargins(0, 0, CommonUtils.dpToPx(mContext, 3), 0);
            } else {
                params.setMargins(0, CommonUtils.dpToPx(mContext, 5), CommonUtils.dpToPx(mContext, 3), 0);
            }
        } else {
            if (holder.getLayoutPosition() == 2) {
                params.setMargins(CommonUtils.dpToPx(mContext, 2), 0, 0, 0);
            } else {
                params.setMargins(CommonUtils.dpToPx(mContext, 2), CommonUtils.dpToPx(mContext, 5), 0, 0);
            }
        }
    }

    /**
     * RecyclerView是否为空
     *
     * @return true：为空；反之false;
     */
    public boolean hasNoRecyclerView() {
        // This is true until the adapter has been attached to a RecyclerView.
        return getRecyclerView() == null;
    }

}
