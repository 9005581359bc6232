/*
 * Binds a flat list of cart rows of two kinds, shop headers and goods entries, each wrapped in a
 * CartItem whose item type picks the layout registered in the constructor. The base adapter calls
 * convert for each visible row, and convert hands off to bindCartItem. That method reads the row's
 * shop or goods bean and sets text, colours, visibility and images on the holder's views. Goods
 * rows also read the shared network manager's config to choose the buy button's style and caption,
 * so that config must be loaded before rows are bound. Taps are only registered here as child
 * click ids, and whoever listens on the adapter handles them.
 */
package ui.cart.adapter;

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

import common.CommonUtils;
import common.CommonUtils2;

import java.util.List;

import javaBean.CartListBean;
import javaBean.DataEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

import widget.FlowLayoutItem;

public class NewCartAdapter extends BaseMultiItemQuickAdapter<NewCartAdapter.CartItem, BaseViewHolder> {

    public NewCartAdapter(List<CartItem> data) {
        super(data);

        // Only types 1 and 2 get a layout here, and each CartItem constructor sets one of them.
        addItemType(CartItem.SHOP_ITEM, R.layout.item_cart_shop);
        addItemType(CartItem.GOODS_ITEM, R.layout.item_cart_goods_view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, CartItem item) {

        // All binding lives in bindCartItem, which a subclass can override because it is
        // protected.
        bindCartItem(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindCartItem(BaseViewHolder helper, CartItem item) {

        // Most branches below set a view in both outcomes, shown or hidden and one style or the
        // other, because the holder may be reused from an earlier row.
        switch (item.getItemType()) {

            case CartItem.SHOP_ITEM:
                // Registers the header's root id so the adapter's child-click listener fires when
                // this row is tapped.
                helper.addOnClickListener(R.id.rl_item);
                helper.setText(R.id.tv_shop_name, item.shopBean.getShop_title());
                // Only five shop type codes map to a source badge. An empty type or any other code
                // skips setImageResource, so the badge view keeps whatever image it already held.
                if (!TextUtils.isEmpty(item.shopBean.getShop_type())) {
                    switch (item.shopBean.getShop_type()) {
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
            case CartItem.GOODS_ITEM:
                // Two separate click targets, the price/button area and the whole row, so a
                // listener can tell them apart by view id.
                helper.addOnClickListener(R.id.rl_price)
                        .addOnClickListener(R.id.layout_root_content);
                RelativeLayout layoutRoot = (RelativeLayout) helper.getView(R.id.layout_root_content);
                // The selected flag, set only through the two-argument constructor, swaps the row
                // background between a highlighted shape and plain white.
                if (item.selected) {
                    layoutRoot.setBackgroundResource(R.drawable.shape_cart_item_bg);
                } else {
                    layoutRoot.setBackgroundResource(R.color.white);
                }
                DataEntity model = item.goodsData;
                // result may be null; the title and image steps below fall back to it only after
                // checking.
                DataEntity.ResultEntity result = model.getResult();

                //标题
                if (!CommonUtils.isEmpty(model.getTitle())) { // 如果title存在，则显示title
                    helper.setVisible(R.id.tv_title, true);
                    // Titles are URL-decoded before display, and the list-level title takes
                    // priority over the nested result title.
                    helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(model.getTitle()));
                } else if (null != result && !CommonUtils.isEmpty(result.getTitle())) {
                    helper.setVisible(R.id.tv_title, true);
                    helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(result.getTitle()));
                } else { // 标题为空，则隐去不显示
                    helper.setVisible(R.id.tv_title, false);
                }


                // 没有同步信息时，按cartMode为0处理. Only this row is shown so; the shared config keeps
                // its cartMode for the rows that have sync info.
                if (model.getTo_taobao_info() == null
                        || AppNetworkManager.getInstance().getConfigInfo().getCartMode() == 0) {
                    // cartMode为0，按省钱购买显示

                    if (!TextUtils.isEmpty(model.getSave_amount()) && !model.getSave_amount().equals("0")) {

                        // A non-empty save amount other than the exact string "0" gets highlighted
                        // price colours and a filled button with the fixed buy-to-save caption.
                        // For example, "0" or "" falls to the plain style below, while "0.00" is
                        // not equal to "0" and so counts as a saving.
                        helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setBackgroundRes(R.id.tv_save_button, R.drawable.shape_cart_item_btn);
                        helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.white));
                        helper.setText(R.id.tv_save_button, "省钱购买");
                    } else {

                        // Plain style uses muted colours and no button background, since resource
                        // 0 clears it, and takes the caption from the shared config.
                        helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_1));
                        helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_1));
                        helper.setBackgroundRes(R.id.tv_save_button, 0);
                        helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.item_cart_get_text2));
                        helper.setText(R.id.tv_save_button, AppNetworkManager.getInstance().getConfigInfo().getTvCartItemBtn2());
                    }
                } else {
                    // 按同步状态（0、1、其他）显示按钮样式

                    if (model.getTo_taobao_info().getStatus() == 0) {
                        // Status 0 gives a highlighted price and a filled button, with the caption
                        // from config.
                        helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setBackgroundRes(R.id.tv_save_button, R.drawable.shape_cart_item_btn);
                        helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.white));
                        helper.setText(R.id.tv_save_button, AppNetworkManager.getInstance().getConfigInfo().getTvCartItemBtn0());

                    } else if (model.getTo_taobao_info().getStatus() == 1) {

                        // Status 1 gives a highlighted price but an unfilled button, with its own
                        // text colour and config caption.
                        helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_2));
                        helper.setBackgroundRes(R.id.tv_save_button, 0);
                        helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.item_cart_get_text));
                        helper.setText(R.id.tv_save_button, AppNetworkManager.getInstance().getConfigInfo().getTvCartItemBtn1());
                    } else {

                        // Any other status uses the same muted style and caption as the no-saving
                        // case above.
                        helper.setTextColor(R.id.tv_price_tag, mContext.getResources().getColor(R.color.cart_btn_1));
                        helper.setTextColor(R.id.text_price, mContext.getResources().getColor(R.color.cart_btn_1));
                        helper.setBackgroundRes(R.id.tv_save_button, 0);
                        helper.setTextColor(R.id.tv_save_button, mContext.getResources().getColor(R.color.item_cart_get_text2));
                        helper.setText(R.id.tv_save_button, AppNetworkManager.getInstance().getConfigInfo().getTvCartItemBtn2());
                    }
                }

                //原价
                if (!CommonUtils.isEmpty(model.getZk_final_price())) {

                    // zk_final_price is shown as the struck-through original price with a yuan
                    // prefix. setFlags replaces every paint flag, so anti-aliasing is set together
                    // with the strike-through.
                    helper.setVisible(R.id.tv_original_price, true);
                    TextView tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
                    tv_original_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG | Paint. ANTI_ALIAS_FLAG);//中划线

                    helper.setText(R.id.tv_original_price, "¥ " + model.getZk_final_price());

                } else {
                    helper.setVisible(R.id.tv_original_price, false);
                }
                //价格
                if (!CommonUtils.isEmpty(model.getFinal_price())) {

                    helper.setVisible(R.id.text_price, true);
                    helper.setVisible(R.id.tv_price_tag, true);
                    // The price tag and the price text are shown or hidden together, and the price
                    // is URL-decoded like the title.
                    helper.setText(R.id.text_price, CommonUtils2.decodeUrl(model.getFinal_price()));

                } else {
                    helper.setVisible(R.id.text_price, false);
                    helper.setVisible(R.id.tv_price_tag, false);
                }

                //图片
                ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
                // The null check lets a layout without this view skip image loading.
                if (iv_pic != null) {
                    // Image sources in order: the list image, then the nested result image, then
                    // the group image below, which overrides both once its threshold is met.
                    String imageUrl = "";
                    if (!CommonUtils.isEmpty(model.getImg())) { // 优先使用列表中的图片
                        imageUrl = model.getImg();
                    } else if (model.getResult() != null) {
                        imageUrl = model.getResult().getImg();
                    }
                    // 使用拼单图片
                    if (result != null
                            && !CommonUtils.isEmpty(result.getOver_img())) {
                        int over_image_cnt = result.getPreset_num();            // 拼单件数
                        int _curr_deals_cnt = result.getNum();            // 已拼商品件数

                        // Integer division means the group image is used once num reaches
                        // preset_num, e.g. preset 5 with num 7 gives 1 and swaps the image, while
                        // num 4 gives 0 and keeps it. A zero or negative preset always swaps.
                        if (over_image_cnt <= 0 || (_curr_deals_cnt / over_image_cnt) >= 1) {
                            imageUrl = result.getOver_img();
                        }
                    }
                    // The default goods drawable is passed for both fallback images of the blurred
                    // load.
                    ImageLoader.loadBlurredImage(mContext,imageUrl,R.drawable.goods_default,R.drawable.goods_default, iv_pic);
                }
                //标签
                if (null != model.getTip_list() && model.getTip_list().size() > 0) {
                    // Tags appear only for a non-null, non-empty list; otherwise the flow layout
                    // is hidden.
                    helper.setVisible(R.id.flowlayout, true);
                    ((FlowLayoutItem)helper.getView(R.id.flowlayout)).addTags(mContext, model.getTip_list());
                } else {
                    helper.setVisible(R.id.flowlayout, false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Row model for the adapter: one class carries either a shop header or a goods entry, and
     * itemType tells which field is filled. Each constructor fixes the type and leaves the other
     * data field null, so bindCartItem reads only the field that matches the type.
     */
    public static class CartItem implements MultiItemEntity {

        // 店铺条目
        public static final int SHOP_ITEM = 1;
        // 商品条目
        public static final int GOODS_ITEM = 2;

        /**
         * Defaults to false. Only the two-argument goods constructor sets it, and bindCartItem
         * reads it to choose the row background.
         */
        private boolean selected;

        /**
         * Set once by a constructor to SHOP_ITEM or GOODS_ITEM and returned to the base adapter to
         * choose the layout.
         */
        private int itemType;

        public CartListBean.ResultBeanX.ResultBean shopBean;

        public DataEntity goodsData;


        /**
         * Goods row, left unselected.
         */
        public CartItem(DataEntity goodsData) {
            this.goodsData = goodsData;
            itemType = GOODS_ITEM;
        }

        public CartItem(DataEntity goodsData, boolean isSelected) {
            this.goodsData = goodsData;
            itemType = GOODS_ITEM;
            this.selected = isSelected;
        }

        /**
         * Shop header row; goodsData stays null.
         */
        public CartItem(CartListBean.ResultBeanX.ResultBean shopDatas) {
            this.shopBean = shopDatas;
            itemType = SHOP_ITEM;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
