/*
 * Binds a list of DataEntity goods records to RecyclerView rows through BaseMultiItemQuickAdapter.
 * getDefItemViewType maps each record to view type 19, a logo banner, when isLogo is true, and to
 * 18, a two-column grid card, otherwise. The constructor registers a layout for each of those two
 * ids, and convert hands each holder to convertByType, which picks a binder from the holder's view
 * type. Every binder sizes its views from AppNetworkManager.screenWidth and then fills in title,
 * price, coupon, seckill progress, shop tips and tags. It reads the record and its nested result
 * and label, either of which may be null, and it checks that before reading them.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import common.CommonUtils2;
import javaBean.DataEntity;
import javaBean.LabelEntity;
import manage.AppNetworkManager;
import network.ImageLoader;

public class SpecialAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {
    /**
     * Flipped by toggleEnabled and returned by isEnabled; getDefItemViewType only writes it to the
     * log.
     */
    private boolean enabled = true;

    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        // All binding goes through convertByType, so the view type chosen by getDefItemViewType
        // decides which binder runs.
        convertByType(helper, item);
    }

    public SpecialAdapter(List data) {
        super(data);
        // These ids must match the values getDefItemViewType returns, or the base adapter has no
        // layout to inflate for the row.
        addItemType(18, R.layout.item_grid_view);
        addItemType(19, R.layout.special_logo);

    }

    protected void convertByType(BaseViewHolder holder, DataEntity dataEntity) {
        // The switch keys on the holder's view type, not on fields of the record, so it agrees
        // with the layout that was inflated for this row.
        switch (holder.getItemViewType()) {
            case 17:
                // Type 17 has a binder here, but the constructor registers no layout for it.
                convertCompactItem(holder, dataEntity);
                break;
            case 18:
                convertGridItem(holder, dataEntity);
                break;
            case 19:
                // Banner height is screenWidth / 7.5, truncated; for example, 1080 gives 144 px.
                // The width fills the parent.
                int mPlatformId = (int) (AppNetworkManager.screenWidth / 7.5f);
                ImageView iv_topic_head = holder.getView(R.id.iv_topic_head);
                iv_topic_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPlatformId));
                ImageLoader.loadImage(mContext, dataEntity.getLogo(), iv_topic_head);
                break;
            default:
                break;
        }

    }

    /**
     * Binds one grid card. The steps run in this order: column margins, picture size and image,
     * title, price, buy count, coupon, source icon, then a branch on the record type for seckill,
     * shop tips or plain. Last come the group-buy marker and the label-driven tag and original
     * price. Most branches set both the visible and the hidden state of a view, because holders
     * are reused between records.
     */
    private void convertGridItem(BaseViewHolder holder, DataEntity dataEntity) {

        View item_root1 = holder.itemView;
        CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" + holder.getAdapterPosition());
        if (item_root1 != null) {

            // Copies the current width and height into new RelativeLayout params so that only the
            // margins change.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(item_root1.getLayoutParams());
            // Header rows count in the adapter position, so they are subtracted before taking
            // parity. For example, with one header, adapter position 1 gives index 0, an even
            // left-column card with margins 30/10. Position 2 gives index 1, a right-column card
            // with margins 10/30. Margins are in raw pixels.
            if ((holder.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                params1.setMargins(30, 0, 10, 20);
                item_root1.setLayoutParams(params1);
            } else {
                params1.setMargins(10, 0, 30, 20);
                item_root1.setLayoutParams(params1);

            }
        }


        RelativeLayout rl_pic = holder.getView(R.id.rl_pic);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        TextView tv_sales_volume_pic = holder.getView(R.id.tv_sales_volume);
        ImageView iv_go_tuan = holder.getView(R.id.iv_go_tuan);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        TextView tv_label = holder.getView(R.id.tv_label);
        TextView tv_text_buy_num = holder.getView(R.id.tv_text_buy_num);
        TextView tv_comm_tag = holder.getView(R.id.tv_comm_tag);
        TextView tv_str_get_coupon = holder.getView(R.id.tv_str_get_coupon);

        TextView text_price = holder.getView(R.id.text_price);
        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        TextView tv_shop_num = holder.getView(R.id.tv_shop_num);

        TextView tv_red_bag_info_txt = holder.getView(R.id.tv_red_bag_info_txt);
        View layout_shop_tips = holder.getView(R.id.layout_shop_tips);
        ImageView Iv_goods_source = holder.getView(R.id.iv_goods_source);
        RelativeLayout rl_coupons = holder.getView(R.id.rl_coupons);
        RelativeLayout get_coupon_root_pic = holder.getView(R.id.get_coupon_root);
        // result and label may be null; each later use below checks them first.
        final DataEntity.ResultEntity result = dataEntity.getResult();
        LabelEntity label = dataEntity.getLabel();

        RelativeLayout item_root_pic = holder.getView(R.id.item_root);
        // The red-bag row is shown only when tlj_lab is non-empty, and its text is set only in
        // that case.
        if (!CommonUtils.isEmpty(dataEntity.getTlj_lab())) {
            rl_coupons.setVisibility(View.VISIBLE);
            tv_red_bag_info_txt.setText(dataEntity.getTlj_lab());
        } else {
            rl_coupons.setVisibility(View.GONE);

        }

        //手机宽度
        int mPlatformId = AppNetworkManager.screenWidth - 15;
        // Square picture side is (screenWidth - 15) / 2 with integer division; for example, 1080
        // gives 532 px.
        mPlatformId = mPlatformId / 2;

        //设置图片的宽高
        RelativeLayout.LayoutParams ivPicParams = new RelativeLayout.LayoutParams(mPlatformId, mPlatformId);
        iv_pic.setLayoutParams(ivPicParams);
        // The same params object sizes both the picture and its container, so they stay the same
        // square.
        rl_pic.setLayoutParams(ivPicParams);

        // Picks the picture URL in this order: the record's own img, then the result's img, then
        // an empty string when result is null.
        String img = !CommonUtils.isEmpty(dataEntity.getImg()) ? dataEntity.getImg()
                : dataEntity.getResult() == null ? "" : dataEntity.getResult().getImg();

        //是否抢光
        String over_img = result != null && !CommonUtils.isEmpty(result.getOver_img())
                && (result.getPreset_num() <= 0 || result.getNum() / result.getPreset_num() >= 1)
                ? result.getOver_img() : img;

        ImageLoader.loadRoundedImage(mContext, over_img, R.drawable.goods_default, R.drawable.goods_default, iv_pic);
        //标题
        if (!CommonUtils.isEmpty(dataEntity.getTitle())) {
            // When both titles are empty the text is cleared, so a reused view does not keep its
            // earlier title.
            tv_title.setText(CommonUtils2.decodeUrl(dataEntity.getTitle()));
        } else if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
            tv_title.setText(CommonUtils2.decodeUrl(result.getTitle()));
        } else {
            tv_title.setText("");
        }
        //final_price
        if (!CommonUtils.isEmpty(dataEntity.getFinal_price())) {
            // The price view is hidden, not left blank, when final_price is empty.
            text_price.setVisibility(View.VISIBLE);
            text_price.setText(CommonUtils2.decodeUrl(dataEntity.getFinal_price()));
        } else {
            text_price.setVisibility(View.GONE);
        }

        if (!CommonUtils.isEmpty(dataEntity.getBuy_num())) {
            tv_text_buy_num.setVisibility(View.VISIBLE);
            tv_text_buy_num.setText(CommonUtils2.decodeUrl(dataEntity.getBuy_num()));
        } else {
            tv_text_buy_num.setVisibility(View.GONE);
        }
        //优惠券
        if (dataEntity.getCoupon() != null && !CommonUtils.isEmpty(dataEntity.getCoupon().getCoupon_url())) {
            // The coupon box shows the coupon price as its text. It is made INVISIBLE, not GONE,
            // when there is no coupon URL, so the box keeps its space in the card.
            get_coupon_root_pic.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setText(dataEntity.getCoupon().getCoupon_price());
        } else {
            get_coupon_root_pic.setVisibility(View.INVISIBLE);

        }

        // is_tmall 1, 2 and 0 each choose a different source icon, and any other value clears the
        // image with resource 0. In all four branches the view is left GONE.
        if (dataEntity.getIs_tmall() == 1) {
            Iv_goods_source.setVisibility(View.GONE);
            Iv_goods_source.setImageResource(R.drawable.ico_tmall);
        } else if (dataEntity.getIs_tmall() == 2) {
            Iv_goods_source.setVisibility(View.GONE);
            Iv_goods_source.setImageResource(R.drawable.ico_taobao);

        } else if (dataEntity.getIs_tmall() == 0) {
            Iv_goods_source.setVisibility(View.GONE);
            Iv_goods_source.setImageResource(R.drawable.img_pdd);

        } else {
            Iv_goods_source.setImageResource(0);
            Iv_goods_source.setVisibility(View.GONE);

        }

        ProgressBar progress = holder.getView(R.id.progress);
        TextView tv_surplus_num = holder.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = holder.getView(R.id.rl_seckill);

        // Type 6 with a result switches the card to the seckill layout. It hides the shop tips,
        // sales volume and coupon text and shows the progress block.
        if (dataEntity.getType() == 6 && result != null) {

            layout_shop_tips.setVisibility(View.GONE);
            tv_sales_volume_pic.setVisibility(View.GONE);
            holder.setVisible(R.id.rl_seckill, true);
            tv_str_get_coupon.setVisibility(View.GONE);
            if (rl_seckill != null) {
                RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
                // screenWidth / 2 is integer division before the widening; for example, 1080 gives
                // 540 * 0.35 = 189 px.
                double mPlf = AppNetworkManager.screenWidth / 2;
                // Only the block's width changes; its height and rules come from the layout.
                int wid = (int) (mPlf * 0.35);
                textParam.width = wid;

            }

            // The progress bar is shown only while stock remains: preset_num is positive and num
            // is below it.
            if (result.getPreset_num() > 0 && result.getNum() / result.getPreset_num() < 1) {
                progress.setVisibility(View.VISIBLE);
                int mPress = result.getNum();
                float mMaxPress = result.getPreset_num();
                // Progress here is the share still left. For example, num 30 with preset_num 100
                // gives (100 - 30) / 100 = 0.7, so the bar shows 70 and the text reads 剩余70件.
                float fl = (result.getPreset_num() - mPress) / mMaxPress;
                tv_surplus_num.setText("剩余" + (result.getPreset_num() - result.getNum()) + "" + "件");
                progress.setProgress((int) (fl * 100));
                rl_seckill.setBackgroundResource(0);
            } else {

                // When sold out, the block gets a gray outline, the bar is hidden and the text
                // shows 已抢光. The picture is set to the img_get_clear drawable after the loader
                // call above.
                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress.setVisibility(View.GONE);
                tv_surplus_num.setText("已抢光");
                iv_pic.setImageResource(R.drawable.img_get_clear);
            }

        } else if (dataEntity.getType() == 3 && result != null) {
            layout_shop_tips.setVisibility(View.VISIBLE);
            tv_shop_name.setText(CommonUtils2.decodeUrl(result.getShop_name()));
            if (!CommonUtils.isEmpty(result.getShop_color())) {
                // Color.parseColor expects a form such as #RRGGBB or #AARRGGBB. The colour is
                // changed only when shop_color is non-empty.
                tv_shop_name.setTextColor(Color.parseColor(result.getShop_color()));
            }
            tv_shop_num.setText(CommonUtils2.decodeUrl(result.getShop_tip()));
            holder.setVisible(R.id.rl_seckill, false);

        } else {
            layout_shop_tips.setVisibility(View.GONE);
            holder.setVisible(R.id.rl_seckill, false);
        }

        // This check is separate from the type chain above, so iv_go_tuan is hidden for every type
        // other than 2 with a result.
        if (dataEntity.getType() == 2 && dataEntity.getResult() != null) {
            iv_go_tuan.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setVisibility(View.GONE);

        } else {
            iv_go_tuan.setVisibility(View.GONE);

        }


        // With no label, the tag is made INVISIBLE, the original price comes from showPrice, and
        // the method returns early. This skips the final step that hides the tag.
        if (label == null) {
            tv_comm_tag.setVisibility(View.INVISIBLE);
            tv_label.setVisibility(View.GONE);
            showPrice(dataEntity, tv_original_price, result);

            return;
        } else {
            tv_label.setVisibility(View.GONE);
        }
        CommonUtils.log('e', "CommonAdapter -- label :" + label.getLabel_2() + "pos : " + holder.getAdapterPosition());

        // The tag is picked in priority order: postage text first, then label_3, then label_4,
        // otherwise none with the original price shown. The original price is hidden in every
        // branch except the last.
        if (result != null && !CommonUtils.isEmpty(result.getPostage())) {
            tv_comm_tag.setVisibility(View.GONE);

            tv_comm_tag.setText(CommonUtils2.decodeUrl(result.getPostage()));
            tv_comm_tag.setBackgroundResource(R.drawable.common_tag_bg);
            tv_comm_tag.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
            tv_original_price.setVisibility(View.GONE);
        } else if (label.getLabel_3() == 1) {
            // A type 6 record with label_3 set returns here and skips the type checks and the
            // final hide below.
            if (dataEntity.getType() == 6)
                return;
            tv_comm_tag.setVisibility(View.GONE);
            tv_original_price.setVisibility(View.GONE);
            tv_comm_tag.setText(mContext.getString(R.string.text_vip_price));
            tv_comm_tag.setBackgroundResource(R.drawable.bg_vip_price);
            tv_comm_tag.setTextColor(Color.WHITE);
        } else if (label.getLabel_4() == 1) {
            tv_comm_tag.setVisibility(View.GONE);
            tv_original_price.setVisibility(View.GONE);
            tv_comm_tag.setText(mContext.getString(R.string.goods_buy_sale));
            tv_comm_tag.setBackgroundResource(R.drawable.shape_bg_red);
            tv_comm_tag.setTextColor(Color.WHITE);
        } else {
            tv_comm_tag.setVisibility(View.GONE);
            showPrice(dataEntity, tv_original_price, result);

        }
        // For type 3 with label_1 set, the sales volume view is also hidden.
        if (dataEntity.getType() == 3) {
            if (dataEntity.getLabel() != null &&
                    dataEntity.getLabel().getLabel_1() == 1) {
                tv_sales_volume_pic.setVisibility(View.GONE);

            }
        }
        if (dataEntity.getType() == 6) {
            tv_comm_tag.setVisibility(View.INVISIBLE);
            tv_original_price.setVisibility(View.GONE);
        }

        // Every path that reaches this line ends with tv_comm_tag GONE, whatever the branches
        // above set.
        tv_comm_tag.setVisibility(View.GONE);

    }

    /**
     * Shows the original price with a prefix chosen by is_tmall. Value 1 selects the first prefix
     * and any other value the second. The view is hidden when the record has no price. The result
     * parameter is not read.
     */
    private void showPrice(DataEntity dataEntity, TextView tv_original_price, DataEntity.ResultEntity
            rootResultBeanMapEntity) {
        tv_original_price.setVisibility(View.VISIBLE);

        if (!CommonUtils.isEmpty(dataEntity.getPrice())) {

            if (dataEntity.getIs_tmall() == 1) {
                tv_original_price.setText("天猫价¥ " + dataEntity.getPrice());
            } else {
                tv_original_price.setText("淘宝价¥" + dataEntity.getPrice());
            }

        } else {
            tv_original_price.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Only the record's isLogo flag decides the type, so each row is either a banner (19) or a
        // grid card (18).
        DataEntity proCenterItemBean = mData.get(position);
        CommonUtils.log('e', "getDefItemViewType --" + enabled);
        if (proCenterItemBean.isLogo()) {
            return 19;
        } else {

            return 18;
        }
    }

    /**
     * Changes only the flag; nothing in this adapter rebinds or refreshes rows when it flips.
     */
    public void toggleEnabled() {
        enabled = !enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Binds the compact item layout, view type 17.
     *
     * @param helper
     * @param item
     */
    private void convertCompactItem(BaseViewHolder helper, DataEntity item) {

        //手机宽度
        double mPlatformId1 = AppNetworkManager.screenWidth;
        // Picture side is 0.36 of screenWidth; for example, 1080 gives 388 px.
        int mPlatformId = (int) (mPlatformId1 * 0.36);
        // These lookups use ids from the compact layout, such as tv_coupon_info_txt and
        // tv_goods_sources, which differ from the grid card's views.
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView selleval_num = helper.getView(R.id.tv_sales_volume);
        ImageView iv_go_tuan = helper.getView(R.id.iv_go_tuan);
        TextView tv_title_compact = helper.getView(R.id.tv_title);
        TextView tv_sellevalSpecial = helper.getView(R.id.tv_original_price);
        TextView tv_home_new = helper.getView(R.id.tv_home_new);
        TextView tv_comm_tag = helper.getView(R.id.tv_comm_tag);
        View get_coupon_root = helper.getView(R.id.get_coupon_root);
        TextView tv_str_get_coupon = helper.getView(R.id.tv_coupon_info_txt);
        TextView text_price = helper.getView(R.id.text_price);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
        View layout_shop_tips = helper.getView(R.id.layout_shop_tips);
        final TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        final DataEntity.ResultEntity result = item.getResult();
        LabelEntity label = item.getLabel();

        // The picture's existing params are edited in place to make a square, not replaced with
        // new params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
        layoutParams.width = mPlatformId;
        layoutParams.height = mPlatformId;

        String img = !CommonUtils.isEmpty(item.getImg()) ? item.getImg()
                : item.getResult() == null ? "" : item.getResult().getImg();
        // Unlike the grid card, over_img is used whenever the result has one, with no check of the
        // stock numbers.
        String over_img = result != null && !CommonUtils.isEmpty(result.getOver_img()) ? result.getOver_img() : img;


        ImageLoader.loadImage(mContext, over_img, iv_pic);

        // Paint.setFlags replaces the paint's whole flag set with the strike-through flag.
        tv_sellevalSpecial.setText("¥" + item.getOriginal_price());
        tv_sellevalSpecial.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tv_goods_sources = helper.getView(R.id.tv_goods_sources);
        // is_tmall 1, 2 and 0 each set a source label. Any other value sets nothing, so the label
        // keeps its previous text.
        if (item.getIs_tmall() == 1) {
            tv_goods_sources.setText(mContext.getString(R.string.go_tmall));

        } else if (item.getIs_tmall() == 2) {
            tv_goods_sources.setText(mContext.getString(R.string.go_taobao));

        } else if (item.getIs_tmall() == 0) {
            tv_goods_sources.setText(mContext.getString(R.string.go_pdd));

        }
        //标题
        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title_compact.setText(CommonUtils2.decodeUrl(item.getTitle()));
        } else if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
            tv_title_compact.setText(CommonUtils2.decodeUrl(result.getTitle()));
        } else {
            tv_title_compact.setText("");
        }


        if (!CommonUtils.isEmpty(item.getPrice())) {

            text_price.setText(CommonUtils2.decodeUrl(item.getPrice()));
        } else if (result != null && !CommonUtils.isEmpty(result.getPrice())) {
            text_price.setText(CommonUtils2.decodeUrl(result.getPrice()));
        }

        ProgressBar progress = helper.getView(R.id.progress);
        TextView tv_surplus_num = helper.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = helper.getView(R.id.rl_seckill);


        if (item.getType() == 6 && result != null) {
            layout_shop_tips.setVisibility(View.GONE);
            tv_goods_sources.setVisibility(View.GONE);
            selleval_num.setVisibility(View.INVISIBLE);
            get_coupon_root.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);

            // Unlike the grid binder, rl_seckill is used without a null check.
            RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
            double mPlf = AppNetworkManager.screenWidth;
            // Here the width is 0.35 of the full screenWidth, not of half of it as in the grid
            // card.
            int wid = (int) (mPlf * 0.35);
            textParam.width = wid;
            // Progress here is the share already sold. For example, num 30 with preset_num 100
            // gives 30 / 100 = 0.3, so the bar shows 30, while the text still reads 剩余70件.
            if (result.getPreset_num() > 0 && result.getNum() / result.getPreset_num() < 1) {
                progress.setVisibility(View.VISIBLE);
                float mMaxPress = (float) result.getNum() / result.getPreset_num();
                tv_surplus_num.setText("剩余" + (result.getPreset_num() - result.getNum()) + "" + "件");
                progress.setProgress((int) (mMaxPress * 100));
                rl_seckill.setBackgroundResource(0);

            } else {

                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress.setVisibility(View.GONE);
                tv_surplus_num.setText("已抢光");
            }


        } else if (item.getType() == 3 && result != null) {
            layout_shop_tips.setVisibility(View.VISIBLE);
            tv_shop_name.setText(CommonUtils2.decodeUrl(result.getShop_name()));
            if (!CommonUtils.isEmpty(result.getShop_color())) {
                tv_shop_name.setTextColor(Color.parseColor(result.getShop_color()));
            }
            tv_shop_num.setText(CommonUtils2.decodeUrl(result.getShop_tip()));
            helper.setVisible(R.id.rl_seckill, false);

        } else {
            layout_shop_tips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);

        }

        // For type 2, the original price is taken from the result, replacing the record's value
        // set above. The coupon box and sales volume are also hidden. This step reads result,
        // which the condition has already checked for null.
        if (item.getType() == 2 && item.getResult() != null) {
            selleval_num.setVisibility(View.INVISIBLE);
            iv_go_tuan.setVisibility(View.VISIBLE);
            get_coupon_root.setVisibility(View.GONE);
            tv_sellevalSpecial.setText("¥" + result.getOriginal_price());
            CommonUtils.log('e', "convert --" + result.toString());
        } else {
            iv_go_tuan.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(text_price.getText().toString())) {
            helper.setVisible(R.id.tv_price_tag, true);
        } else {
            helper.setVisible(R.id.tv_price_tag, false);
        }

        // With no label, the tag is hidden and the method returns before the new marker, the tag
        // chain and the coupon block run.
        if (label == null) {
            tv_comm_tag.setVisibility(View.GONE);
            return;
        }
        tv_home_new.setVisibility(label.getLabel_2() == 1 ? View.VISIBLE : View.GONE);

        // The tag is picked in priority order: postage text, then label_3, then label_4, then
        // label_1, otherwise hidden. Unlike the grid card, the chosen tag stays visible here.
        if (result != null && !CommonUtils.isEmpty(result.getPostage())) {
            tv_comm_tag.setVisibility(View.VISIBLE);

            tv_comm_tag.setText(result.getPostage());
            tv_comm_tag.setBackgroundResource(R.drawable.common_tag_bg);
            tv_comm_tag.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
        } else if (label.getLabel_3() == 1) {
            tv_comm_tag.setVisibility(View.VISIBLE);
            tv_comm_tag.setText(mContext.getString(R.string.text_vip_price));
            tv_comm_tag.setBackgroundResource(R.drawable.bg_vip_price);
            tv_comm_tag.setTextColor(Color.WHITE);
        } else if (label.getLabel_4() == 1) {
            tv_comm_tag.setVisibility(View.VISIBLE);
            tv_comm_tag.setText(mContext.getString(R.string.goods_buy_sale));
            tv_comm_tag.setBackgroundResource(R.drawable.shape_bg_red);
            tv_comm_tag.setTextColor(Color.WHITE);
        } else if (label.getLabel_1() == 1) {
            tv_comm_tag.setVisibility(View.VISIBLE);
            tv_comm_tag.setText(mContext.getString(R.string.goods_baoyou));
            tv_comm_tag.setBackgroundResource(R.drawable.bg_textview);
            tv_comm_tag.setTextColor(mContext.getResources().getColor(R.color.item_goods_price_gray_color));
        } else {

            tv_comm_tag.setVisibility(View.GONE);
        }

        // A coupon with a URL changes the price tag to 券后¥ and shows the discount, for example a
        // coupon price of 5 gives 立减5元. Without one, the buy count appears in the sales volume
        // view instead.
        if (item.getCoupon() != null && !CommonUtils.isEmpty(item.getCoupon().getCoupon_url())) {
            tv_price_tag.setText("券后¥");
            selleval_num.setVisibility(View.INVISIBLE);
            get_coupon_root.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setText("立减" + item.getCoupon().getCoupon_price() + "元");
        } else {
            get_coupon_root.setVisibility(View.GONE);
            selleval_num.setVisibility(View.VISIBLE);
            selleval_num.setText(CommonUtils2.decodeUrl(item.getBuy_num()));
            tv_price_tag.setText("¥");
        }
    }

    public boolean isRecyclerViewNull() {
        // Reports whether the base adapter currently holds no RecyclerView reference.
        return getRecyclerView() == null;

    }
}
