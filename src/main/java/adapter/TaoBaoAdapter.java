/*
 * Binds a RecyclerView list that mixes shop header rows and goods rows. Each row is wrapped in an
 * ItemEntry, and its type picks the layout. The constructor maps type 1 to item_shop and type 2 to
 * item_goods_view through addItemType, and the library calls convert for each row, which casts to
 * ItemEntry and hands off to bindItem. Headers show the shop title and a source icon chosen by
 * shop_type. Goods rows fill title, prices, saving text, a square picture and a tag flow from a
 * DataEntity and its optional nested result. Because rows are recycled, many views are set in both
 * branches of their check, so one item's state does not carry over to the next.
 */
package adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import common.CommonUtils2;
import com.cynorio.analy.util.Logger;
import javaBean.CartListBean;
import javaBean.DataEntity;
import manage.AppNetworkManager;
import network.ImageLoader;

import widget.FlowLayoutItem;

public class TaoBaoAdapter extends BaseMultiItemQuickAdapter {
    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of the list must be an ItemEntry; any other object makes this cast throw
        // ClassCastException.
        bindItem(helper, (ItemEntry) item);
    }

    /**
     * Holds either shop or goods. The constructor used fixes itemType and fills only the matching
     * field, leaving the other null.
     */
    public static class ItemEntry implements MultiItemEntity {

        private int itemType;
        public CartListBean.ResultBeanX.ResultBean shop;
        public DataEntity goods;

        /**
         * Shop header entry, type 1, bound by the case 1 branch of bindItem with the item_shop
         * layout.
         */
        public ItemEntry(CartListBean.ResultBeanX.ResultBean shop) {
            this.shop = shop;
            itemType = 1;
        }

        /**
         * Goods entry, type 2, bound by the case 2 branch of bindItem with the item_goods_view
         * layout.
         */
        public ItemEntry(DataEntity goods) {
            this.goods = goods;
            itemType = 2;
        }

        /**
         * BaseMultiItemQuickAdapter reads this value to choose the layout registered in the
         * constructor.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * The types registered here, 2 and 1, must match the values the ItemEntry constructors assign.
     */
    public TaoBaoAdapter(List data) {
        super(data);
        addItemType(2, R.layout.item_goods_view);
        addItemType(1, R.layout.item_shop);
    }

    /**
     * Case 1 reads only shop and case 2 only goods, so each branch relies on the field its
     * constructor filled.
     */
    @SuppressLint("ResourceAsColor")
    protected void bindItem(BaseViewHolder helper,
                            ItemEntry item) {

        switch (item.getItemType()) {
            case 1:// 显示header，设置标题
                helper.setText(R.id.tv_shop_name, item.shop.getShop_title());

                // Resource 0 clears the icon before the switch runs; without it, a recycled header
                // would keep the previous shop's image.
                helper.setImageResource(R.id.img_souce, 0);
                if (!TextUtils.isEmpty(item.shop.getShop_type())) {
                    // An empty or unlisted shop_type leaves img_souce without a source icon.
                    switch (item.shop.getShop_type()) {
                        case "A":
                            helper.setImageResource(R.id.img_souce, R.drawable.img_source_tao);
                            break;
                        case "B":
                            helper.setImageResource(R.id.img_souce, R.drawable.img_source_mao);
                            break;
                        case "C":
                            helper.setImageResource(R.id.img_souce, R.drawable.img_qieye);
                            break;
                        case "D":
                            helper.setImageResource(R.id.img_souce, R.drawable.img_guoji);
                            break;
                        case "E":
                            helper.setImageResource(R.id.img_souce, R.drawable.img_mocket);
                            break;
                        default:
                            break;
                    }
                }

                break;
            case 2:// 显示商品ITEM界面
                DataEntity goods = item.goods;
                // result may be null, and each read of it below is guarded by a null check.
                DataEntity.ResultEntity result = goods.getResult();


                // The title comes from goods first, then from result. For example, an empty goods
                // title with a result title "X" shows "X"; with neither, tv_title is hidden.
                if (!CommonUtils.isEmpty(goods.getTitle())) {
                    helper.setVisible(R.id.tv_title, true);
                    helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(goods.getTitle()));
                } else {
                    if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
                        helper.setVisible(R.id.tv_title, true);
                        helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(result.getTitle()));
                    } else {
                        helper.setVisible(R.id.tv_title, false);
                    }
                }


                // The red-bag, coupon and rebate containers are hidden for every goods row, while
                // their texts are still written when data is present.
                helper.setVisible(R.id.get_red_bag_root, false);
                if (!CommonUtils.isEmpty(goods.getTlj_lab())) {
                    helper.setText(R.id.tv_red_bag_info_txt, goods.getTlj_lab());
                }

                helper.setVisible(R.id.get_coupon_root, false);
                // coupon is null-checked before its price is read, and a trailing space is
                // appended to the price text.
                if (goods.getCoupon() != null) {
                    if (!CommonUtils.isEmpty(goods.getCoupon().getCoupon_price())) {
                        helper.setText(R.id.tv_coupon_info_txt, goods.getCoupon().getCoupon_price() + " ");
                    }
                }

                helper.setVisible(R.id.rl_tag_fanli, false);
                if (!CommonUtils.isEmpty(goods.getRebate_amount_str()))
                    helper.setText(R.id.tv_fanli, goods.getRebate_amount_str());

                // Only the exact string "0" counts as no saving, so "0.00" still takes this
                // branch. This branch sets cart_btn_2 on both price views, white text on
                // shape_query_coupon and a bottom value of 8 through Logger.dp2px. The else branch
                // uses cart_btn_1, red_buy on shape_query_coupons and 18.
                if (!CommonUtils.isEmpty(goods.getSave_amount()) && !goods.getSave_amount().equals("0")) {
                    helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_2));

                    helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_2));
                    helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.white));
                    helper.setText(R.id.tv_save_button, "省钱购买");
                    helper.setBackgroundRes(R.id.tv_save_button, R.drawable.shape_query_coupon);
                    // The cast needs tv_save_button's params to be RelativeLayout params;
                    // setLayoutParams is called again so the changed margins take effect.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_save_button).getLayoutParams();
                    lp.setMargins(0, 0, Logger.dp2px(mContext, 8.0F), Logger.dp2px(mContext, 8.0F));
                    helper.getView(R.id.tv_save_button).setLayoutParams(lp);
                } else {
                    helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_1));

                    helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_1));
                    helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.red_buy));
                    helper.setText(R.id.tv_save_button, "立即购买");
                    helper.setBackgroundRes(R.id.tv_save_button, R.drawable.shape_query_coupons);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_save_button).getLayoutParams();
                    lp.setMargins(0, 0, Logger.dp2px(mContext, 8.0F), Logger.dp2px(mContext, 18.0F));
                    helper.getView(R.id.tv_save_button).setLayoutParams(lp);
                }

                // zk_final_price is shown struck through with a yuan sign and a space in front,
                // e.g. "88" becomes "¥ 88".
                if (!CommonUtils.isEmpty(goods.getZk_final_price())) {
                    helper.setVisible(R.id.tv_original_price, true);
                    ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.tv_original_price, "\u00A5 " + goods.getZk_final_price());
                }else{
                    helper.setVisible(R.id.tv_original_price, false);
                }

                // The price and its tag are shown or hidden together, both keyed on final_price.
                if (!CommonUtils.isEmpty(goods.getFinal_price())) {
                    helper.setVisible(R.id.text_price, true);
                    helper.setVisible(R.id.tv_price_tag, true);
                    helper.setText(R.id.text_price, CommonUtils2.decodeUrl(goods.getFinal_price()));
                } else {
                    helper.setVisible(R.id.text_price, false);
                    helper.setVisible(R.id.tv_price_tag, false);
                }

                // Uses the same "0" test as the button style above, so the saving label and the
                // button always agree.
                if (!CommonUtils.isEmpty(goods.getSave_amount()) && !goods.getSave_amount().equals("0")) {
                    helper.setVisible(R.id.tv_save_money, true);
                    helper.setText(R.id.tv_save_money, "省" + CommonUtils2.decodeUrl(goods.getSave_amount()) + "元");
                } else
                    helper.setVisible(R.id.tv_save_money, false);

                // The cast truncates, e.g. a screenWidth of 1080 gives 359. Width and height both
                // use it, so the picture stays square.
                int with = (int) (AppNetworkManager.screenWidth * 0.33333);

                //商品图片设置宽高为各占比的1/3
                ImageView imageView = helper.getView(R.id.iv_pic);
                if (imageView != null) {
                    // The cast needs iv_pic's params to be RelativeLayout params; width and height
                    // are changed in place on that object.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = with;
                    params.height = with;

                    String img = "";

                    // Picture source order is the goods img, then the result img, then an empty
                    // string when result is null.
                    if (!CommonUtils.isEmpty(goods.getImg())) {
                        img = goods.getImg();
                    } else {
                        img = goods.getResult() == null ? "" : goods.getResult().getImg();
                    }

                    // over_img replaces the chosen picture when preset_num is negative or num has
                    // reached it. For example, preset_num 50 with num 50 swaps it in, while num 49
                    // keeps the earlier image; preset_num 0 swaps it in for any num of 0 or more.
                    if (result != null && !CommonUtils.isEmpty(result.getOver_img())) {
                        if (result.getPreset_num() < 0 || result.getNum() >= result.getPreset_num()) {
                            img = result.getOver_img();
                        }
                    }


                    // goods_default is passed for both drawable arguments of the load.
                    ImageLoader.loadBlurredImage(mContext, img, R.drawable.goods_default, R.drawable.goods_default, imageView);
                }

                // A null or empty tip_list hides the flow layout instead of adding tags.
                if (goods.getTip_list() != null && goods.getTip_list().size() > 0) {
                    helper.setVisible(R.id.flowlayout, true);

                    ((FlowLayoutItem) helper.getView(R.id.flowlayout)).addTags(mContext, goods.getTip_list());
                } else
                    helper.setVisible(R.id.flowlayout, false);
                break;
        }

    }
}
