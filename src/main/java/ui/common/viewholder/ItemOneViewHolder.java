/*
 * A list item holder that fills a product card from a DataEntity. The constructor saves the view's
 * Context and lets ButterKnife fill the annotated fields, which bindData then writes to. bindData
 * sets each part of the card from the bean. For the image and the title, it falls back to the
 * bean's ResultEntity when the bean's own value is empty. Parts with no data are hidden.
 */
package ui.common.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;

import javaBean.DataEntity;

import widget.FlowLayoutItem;

public class ItemOneViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.text_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_tag)
    TextView tvPriceTag;

    @BindView(R.id.rl_shop)
    RelativeLayout rl_shop;
    @BindView(R.id.img_shop_source)
    ImageView img_shop_source;
    @BindView(R.id.tv_shop_names)
    TextView tv_shop_names;
    @BindView(R.id.flowlayout)
    FlowLayoutItem flowlayout;
    /**
     * Taken from the item view; used for image loading and for the tag views.
     */
    private Context context;

    public ItemOneViewHolder(View view) {
        super(view);
        context = view.getContext();
        // Fills every @BindView field that bindData relies on.
        ButterKnife.bind(this, view);
    }


    public void bindData(DataEntity bean) {
        // Can be null; every use below checks it first.
        DataEntity.ResultEntity result = bean.getResult();


        //商家模块
        if (!CommonUtils.isEmpty(bean.getShop_title())) {
            rl_shop.setVisibility(View.VISIBLE);
            tv_shop_names.setText(bean.getShop_title());
        } else {
            // INVISIBLE rather than GONE keeps the shop row's space in the layout.
            rl_shop.setVisibility(View.INVISIBLE);
        }


        //tag标签
        if (bean.getTip_list() != null && bean.getTip_list().size() > 0) {
            // Tags are passed with the Context so the flow layout can build its child views.
            flowlayout.setVisibility(View.VISIBLE);
            flowlayout.addTags(context, bean.getTip_list());
        } else {
            flowlayout.setVisibility(View.GONE);
        }

        String imageUrl = "";

        // Uses the bean's img, or result's img when that is empty and result exists. The value 5
        // is passed through to the loader unchanged.
        if (ivPic != null) {
            imageUrl = bean.getImg();
            if (TextUtils.isEmpty(imageUrl)) {
                if (result != null) {
                    imageUrl = result.getImg();
                }
            }
            ImageUrlLoader.loadSmallImage(context, imageUrl, ivPic, 5);
        }


        // Value 1 shows img_source_mao and value 2 shows img_source_tao. In both cases the
        // original price gets its own label prefix, or is hidden when the price is empty. Any
        // value other than 0, 1 or 2 hides the original price and leaves the icon unchanged.
        if (bean.getIs_tmall() == 1) {//天猫
            img_shop_source.setImageResource(R.drawable.img_source_mao);
            if (!CommonUtils.isEmpty(bean.getPrice())) {
                mTvOriginalPrice.setText("天猫价 ¥ " + bean.getPrice());
                mTvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                mTvOriginalPrice.setVisibility(View.GONE);
            }
        } else if (bean.getIs_tmall() == 2) {//淘宝
            img_shop_source.setImageResource(R.drawable.img_source_tao);
            if (!CommonUtils.isEmpty(bean.getPrice())) {
                mTvOriginalPrice.setText("淘宝价 ¥ " + bean.getPrice());
                mTvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                mTvOriginalPrice.setVisibility(View.GONE);
            }
        } else if (bean.getIs_tmall() != 0) {
            mTvOriginalPrice.setVisibility(View.GONE);
        }

        // Prefers the bean's own title, then result's title, and passes either through
        // CommonUtils2.decodeUrl. The view is hidden only when neither has text.
        if (!CommonUtils.isEmpty(bean.getTitle())) {
            tvTitle.setText(CommonUtils2.decodeUrl(bean.getTitle()));
            tvTitle.setVisibility(View.VISIBLE);
        } else if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
            tvTitle.setText(CommonUtils2.decodeUrl(result.getTitle()));
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The price and its tag view are shown or hidden together, so the tag never appears
        // without a price.
        if (!CommonUtils.isEmpty(bean.getFinal_price())) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPrice.setText(CommonUtils2.decodeUrl(bean.getFinal_price()));
        } else {
            tvPrice.setVisibility(View.GONE);
            tvPriceTag.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(bean.getBuy_num())) {
            tvSalesVolum.setText(CommonUtils2.decodeUrl(bean.getBuy_num()));
        } else {
            // A single space still overwrites any count shown by this view before.
            tvSalesVolum.setText(" ");
        }


    }
}
