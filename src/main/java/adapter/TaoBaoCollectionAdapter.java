/*
 * Binds a single-layout list of DataEntity goods, using a layout id supplied by the caller. It
 * fills the same views as the goods rows of TaoBaoAdapter: title, price, struck-through original
 * price, saving label and button, square picture and tag flow. convert casts each element and
 * passes it to bindGoods, which looks up the views first and then sets each one from the entity
 * and its optional nested result. Price colors here are fixed hex values rather than color
 * resources.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import common.CommonUtils2;
import com.cynorio.analy.util.Logger;
import javaBean.DataEntity;
import manage.AppNetworkManager;
import network.ImageLoader;

import widget.FlowLayoutItem;

public class TaoBaoCollectionAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list element must be a DataEntity, or this cast throws ClassCastException.
        bindGoods(helper, (DataEntity) item);
    }

    public TaoBaoCollectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindGoods(BaseViewHolder helper,
                           DataEntity item) {
        // The layout must provide these ids. Apart from iv_pic, the views used below are not
        // null-checked.
        TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_save_button = helper.getView(R.id.tv_save_button);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_red_bag_info_txt = helper.getView(R.id.tv_red_bag_info_txt);
        TextView tv_coupon_info_txt = helper.getView(R.id.tv_coupon_info_txt);
        TextView text_price = helper.getView(R.id.text_price);
        TextView tv_save_money = helper.getView(R.id.tv_save_money);
        TextView tv_fanli = helper.getView(R.id.tv_fanli);

        RelativeLayout get_red_bag_root = helper.getView(R.id.get_red_bag_root);
        RelativeLayout get_coupon_root = helper.getView(R.id.get_coupon_root);
        RelativeLayout rl_tag_fanli = helper.getView(R.id.rl_tag_fanli);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        FlowLayoutItem flowlayout = helper.getView(R.id.flowlayout);

        DataEntity.ResultEntity result = item.getResult();


        // The title falls back from the entity to result, and is hidden when both are empty.
        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
        } else {
            if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(CommonUtils2.decodeUrl(result.getTitle()));
            } else {
                tv_title.setVisibility(View.GONE);
            }
        }


        // Only the exact string "0" counts as no saving. A saving sets #FFFF7429 price text, white
        // button text, shape_query_coupon and a bottom value of 8 through Logger.dp2px; otherwise
        // the code uses #FFFD2626, red_buy, shape_query_coupons and 18.
        if (!CommonUtils.isEmpty(item.getSave_amount()) && !item.getSave_amount().equals("0")) {
            tv_price_tag.setTextColor(Color.parseColor("#FFFF7429"));
            text_price.setTextColor(Color.parseColor("#FFFF7429"));
            tv_save_button.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_save_button.setText("省钱购买");
            tv_save_button.setBackgroundResource(R.drawable.shape_query_coupon);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_save_button.getLayoutParams();
            lp.setMargins(0, 0, Logger.dp2px(mContext, 8.0F), Logger.dp2px(mContext, 8.0F));
            tv_save_button.setLayoutParams(lp);
        } else {
            tv_price_tag.setTextColor(Color.parseColor("#FFFD2626"));

            text_price.setTextColor(Color.parseColor("#FFFD2626"));
            tv_save_button.setTextColor(mContext.getResources().getColor(R.color.red_buy));
            tv_save_button.setText("立即购买");
            tv_save_button.setBackgroundResource(R.drawable.shape_query_coupons);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_save_button.getLayoutParams();
            lp.setMargins(0, 0, Logger.dp2px(mContext, 8.0F), Logger.dp2px(mContext, 18.0F));
            tv_save_button.setLayoutParams(lp);
        }

        // The price and its tag share one visibility, keyed on final_price.
        if (!CommonUtils.isEmpty(item.getFinal_price())) {
            text_price.setVisibility(View.VISIBLE);
            tv_price_tag.setVisibility(View.VISIBLE);
            text_price.setText(CommonUtils2.decodeUrl(item.getFinal_price()));
        } else {
            text_price.setVisibility(View.GONE);
            tv_price_tag.setVisibility(View.GONE);
        }

        // For example, a zk_final_price of "88" is shown struck through as "¥ 88".
        if (!CommonUtils.isEmpty(item.getZk_final_price())) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            tv_original_price.setText("\u00A5" + " " + item.getZk_final_price());
        } else {
            tv_original_price.setVisibility(View.GONE);
        }

        // Uses the same test as the button style above, so the saving label and the button agree.
        if (!CommonUtils.isEmpty(item.getSave_amount()) && !item.getSave_amount().equals("0")) {
            tv_save_money.setVisibility(View.VISIBLE);
            tv_save_money.setText("省" + CommonUtils2.decodeUrl(item.getSave_amount()) + "元");
        } else {
            tv_save_money.setVisibility(View.GONE);
        }

        // Takes the same truncated one-third of the screen width as TaoBaoAdapter and applies it
        // to both sides, giving a square picture.
        int with = (int) (AppNetworkManager.screenWidth * 0.33333);

        //商品图片设置宽高为各占比的1/3
        if (iv_pic != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();

            params.width = with;
            params.height = with;

            String img = "";

            // Prefers the entity's img, then result's img, then an empty string when result is
            // null.
            if (!CommonUtils.isEmpty(item.getImg())) {
                img = item.getImg();
            } else {
                img = item.getResult() == null ? "" : item.getResult().getImg();
            }

            // The preset_num <= 0 test runs first, so the division only runs with a positive
            // divisor. For example, num 49 with preset_num 50 keeps the earlier image.
            if (result != null && !CommonUtils.isEmpty(result.getOver_img())) {
                // With a zero or negative preset_num, over_img always wins. With a positive one, it
                // wins once num is at least preset_num.
                if (result.getPreset_num() <= 0 || result.getNum() / result.getPreset_num() >= 1) {
                    img = result.getOver_img();
                }
            }


            // The chosen img, possibly empty, goes to ImageLoader with goods_default for both
            // drawable arguments.
            ImageLoader.loadBlurredImage(mContext, img, R.drawable.goods_default, R.drawable.goods_default, iv_pic);
        }


        // A null or empty tip_list hides flowlayout; otherwise tags for this item are added to it.
        if (item.getTip_list() != null && item.getTip_list().size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
            flowlayout.addTags(mContext, item.getTip_list());
        } else
            flowlayout.setVisibility(View.GONE);
    }
}
