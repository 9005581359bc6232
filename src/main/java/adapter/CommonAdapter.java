/*
 * Turns a list of DataEntity goods entries into RecyclerView rows through the multi-item base
 * adapter, picking one of seven row layouts per entry. getDefItemViewType combines each entry's
 * getType() with the switchStatus flag (two-column versus single-column) to choose a layout code.
 * The base class calls convert for each data row, which hands the holder to bindByType. bindByType
 * switches on that same code and either fills the row itself or delegates to bindListItem,
 * bindGridItem or bindSubjectItem. The public flags switchStatus, longTitle, displayMode,
 * selectMode and emptyLoadMore are read at bind or count time, so rows already bound keep their
 * old look until they are bound again. Picture sizes are computed from
 * AppNetworkManager.screenWidth.
 */
package adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import manage.AppNetworkManager;
import network.ImageLoader;

import java.util.List;

import javaBean.DataEntity;
import javaBean.LabelEntity;
import javaBean.SonEntity;

import widget.DrawableSpan;
import widget.FlowLayoutItem;

/**
 * Multi-item adapter whose layout codes are registered in the constructor and chosen per position
 * in getDefItemViewType. The binders reuse recycled holders, so each one sets visibility
 * explicitly on both branches where it can, rather than relying on layout defaults.
 */
public class CommonAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {

    /**
     * True selects the two-column codes 8, 12 and 18; false selects the single-column codes 7, 9,
     * 11 and 17. Public and also settable through setSwitchStatus and toggleSwitchStatus.
     */
    public boolean switchStatus = false;

    /**
     * Registers the layout for every code getDefItemViewType can return for a MultiItemEntity row.
     * A new code added there needs a matching addItemType here and a case in bindByType.
     */
    public CommonAdapter(List<DataEntity> data, boolean switchStatus) {
        super(data);
        this.switchStatus = switchStatus;
        CommonUtils.log('i', "mSwitchStatus==" + this.switchStatus);
        // Codes 7, 9, 11 and 17 are the single-column layouts and 8, 12 and 18 the two-column
        // ones; bindByType switches on these same numbers.
        addItemType(7, R.layout.item_search_ad_single_goods);
        addItemType(8, R.layout.item_search_ad_double_goods);
        addItemType(17, R.layout.item_list_view);
        addItemType(18, R.layout.item_grid_view);
        addItemType(9, R.layout.item_list_special);
        addItemType(11, R.layout.item_subject_layout);
        addItemType(12, R.layout.item_grid_special);

    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    /** The search reply's long_title: 1 lets a list row's title run to two lines. */
    private Integer longTitle;

    /**
     * Only bindListItem reads this value, so grid cells ignore it. Null leaves the title's max
     * lines as the layout or an earlier bind set them.
     */
    public void setLongTitle(Integer longTitle) {
        this.longTitle = longTitle;
    }

    /**
     * Changing the flag changes the view type of every data position. Rows already on screen keep
     * their current layout until the adapter binds them again.
     */
    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * Defers entirely to the base class; the choice for each data entry is made in
     * getDefItemViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Maps entity type and mode to a layout code. In two-column mode: type 4 gives 12, types 7 and
     * 10 give 8, and any other type gives 18. In single-column mode: 7 gives 7, 10 gives 9, 4
     * gives 11, and any other type gives 17. For example, a type 10 entry becomes code 8 with
     * switchStatus on and code 9 with it off.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // The position is used directly as an index into mData.
        DataEntity item = mData.get(position);
        if (!(item instanceof MultiItemEntity)) {
            // -0xff is -255, and no layout is registered for that code in the constructor.
            return -0xff;
        }
        if (switchStatus)
            switch (item.getType()) {
                case 4:
                    return 12;
                case 7:
                case 10:
                    return 8;
                default:
                    return 18;
            }
        else
            if (item.getType() == 7)
                return 7;
            else if (item.getType() == 10)
                return 9;
            else if (item.getType() == 4)
                return 11;
            else
                return 17;
    }

    /**
     * The base adapter calls this for each data row; all binding is routed through bindByType.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        bindByType(helper, item);
    }

    /**
     * Switches on the holder's view type rather than the entity type, so the binding always
     * matches the layout the holder was inflated with. Codes without a case fall through to
     * default and bind nothing.
     */
    protected void bindByType(BaseViewHolder helper, DataEntity dataEntity) {
        switch (helper.getItemViewType()) {
            case 17:
                bindListItem(helper, dataEntity);
                break;
            case 18:
                bindGridItem(helper, dataEntity);
                break;
            case 12:
                // Code 12 is the two-column special cell: it places the cell in its column and
                // then loads the entry's cover_img.
                ImageView iv_special_grid = helper.getView(R.id.img_specil_grid);
                if (iv_special_grid != null) {
                    View itemView = helper.itemView;
                    if (itemView != null) {
                        // Copying the existing params keeps the item's width and height; only the
                        // margins are replaced.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                        // Subtracting the header count gives the index among data rows. Even
                        // indexes are treated as the left column, with margins 30 left and 10
                        // right; odd indexes get 10 left and 30 right. For example, with one
                        // header, adapter position 1 gives index 0 and the left-column margins.
                        if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                            params.setMargins(30, 0, 10, 20);
                            itemView.setLayoutParams(params);
                        } else {
                            params.setMargins(10, 0, 30, 20);
                            itemView.setLayoutParams(params);
                        }
                    }
                    // Without a result, no image is requested and the view keeps whatever it
                    // showed before.
                    if (dataEntity.getResult() != null) {
                        ImageLoader.loadResourceImageSized(mContext, dataEntity.getResult().getCover_img(),
                                R.drawable.brand_goods_default, R.drawable.brand_goods_default, iv_special_grid);
                    }
                }
                break;
            // Code 7 is the single-column ad row with a square picture on the left and a text
            // column on the right.
            case 7: {
                double image_width = AppNetworkManager.screenWidth;
                // The picture side is 36% of the screen width, truncated to an int: 1080 × 0.36 =
                // 388.8, which becomes 388.
                int other_width = (int) (image_width * 0.36);
                RelativeLayout rl_right_container = helper.getView(R.id.right_container);
                ImageView iv_pic = helper.getView(R.id.iv_search_ad_pic);
                TextView tv_descript = helper.getView(R.id.tv_descript);
                TextView tv_title = helper.getView(R.id.tv_title);
                DataEntity.ResultEntity result = dataEntity.getResult();
                // A null result hides the picture and returns before any text is set. The title
                // and subtitle views keep what an earlier bind left in them.
                if (result == null) {
                    iv_pic.setVisibility(View.GONE);
                    return;
                }
                if (iv_pic != null) {
                    iv_pic.setVisibility(View.VISIBLE);
                    // The existing params object is edited in place rather than being replaced.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    params.width = other_width;
                    params.height = other_width;
                }
                if (rl_right_container != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_right_container.getLayoutParams();
                    // The right text column is given the same height as the picture, so both sides
                    // share one row height.
                    params.height = other_width;
                }
                ImageLoader.loadImage(mContext, result.getImg(), iv_pic);

                //文字背景
                if (!CommonUtils.isEmpty(result.getOdd_subtitle_color())) {
                    // Only values containing '#' are parsed. The subtitle then gets a background
                    // of that color with corner radius 150, which rounds the ends of short views
                    // fully.
                    if (result.getOdd_subtitle_color().contains("#")) {
                        int color = Color.parseColor(result.getOdd_subtitle_color().trim());
                        GradientDrawable gr = new GradientDrawable();
                        gr.setColor(color);
                        gr.setCornerRadius(150f);
                        tv_descript.setBackgroundDrawable(gr);
                    }
                }
                //文字内容
                if (!CommonUtils.isEmpty(result.getOdd_subtitle())) {
                    // Subtitle text is passed through CommonUtils2.decodeUrl before it is shown;
                    // an empty subtitle leaves the previous text in place.
                    tv_descript.setText(CommonUtils2.decodeUrl(result.getOdd_subtitle()));//广告文案
                }
                //文字颜色
                if (!CommonUtils.isEmpty(result.getOdd_title_color())) {
                    // A color string that Color.parseColor rejects is ignored, and the title keeps
                    // its current text color.
                    try {
                        tv_title.setTextColor(Color.parseColor(result.getOdd_title_color().trim()));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                //文字内容
                if (!CommonUtils.isEmpty(result.getOdd_title())) {
                    tv_title.setText(CommonUtils2.decodeUrl(result.getOdd_title()));//广告文案
                }
                break;
            }
            // Code 11 is the single-column row for type 4 entries. It shows the three-picture
            // subject when the entry has a non-empty son list; otherwise it shows a full-width
            // banner.
            case 11:
                if (dataEntity.getSon() != null && dataEntity.getSon().size() > 0) {
                    bindSubjectItem(helper, dataEntity);
                } else {
                    double width = AppNetworkManager.screenWidth;
                    // The banner height is width / 2.5: a 1080-wide screen gives 432.
                    int h = (int) (width / 2.5);
                    ImageView img = helper.getView(R.id.iv_pic);
                    if (img != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = h;
                        if (dataEntity.getResult() != null) {
                            // The banner uses odd_cover_img, and brand_goods_default as both
                            // placeholder and error image.
                            ImageLoader.loadResourceImageSized(mContext, dataEntity.getResult().getOdd_cover_img(),
                                    R.drawable.brand_goods_default, R.drawable.brand_goods_default, img);
                        }
                    }
                }
                break;
            // Code 8 is the two-column ad cell. It uses the same parity margins as code 12 and a
            // square picture half the screen width wide, so 1080 gives 540.
            case 8: {
                View itemView = helper.itemView;
                CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" + helper.getAdapterPosition());
                if (itemView != null) {
//                    {left, top, right, bottom,}
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemView.getLayoutParams());
                    // The even data index goes to the left column (30 left, 10 right) and the odd
                    // one to the right column (10 left, 30 right).
                    if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                        params.setMargins(30, 0, 10, 20);
                        itemView.setLayoutParams(params);
                    } else {
                        params.setMargins(10, 0, 30, 20);
                        itemView.setLayoutParams(params);
                    }
                }
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                RelativeLayout rl_root = helper.getView(R.id.item_root);
                TextView tv_group_sum = helper.getView(R.id.tv_goods_sum);
                DataEntity.ResultEntity son = dataEntity.getResult();
                if (iv_pic != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                    params.width = AppNetworkManager.screenWidth / 2;
                    params.height = AppNetworkManager.screenWidth / 2;
                }
                // Types 4 and 10 bind from cover_img, tag, title and name. Type 7 binds from img,
                // subhead and title, with the tag always hidden. Any other type leaves the texts
                // and picture unchanged.
                if (dataEntity.getType() == 4 || dataEntity.getType() == 10) {
                    // With no result, the cell keeps the sizing and margins set above but no
                    // content is bound.
                    if (son == null) {
                        return;
                    }
                    // An empty tag hides its view, so a tag from a recycled holder is not left
                    // showing.
                    if (CommonUtils.isEmpty(son.getTag())) {
                        tv_group_sum.setVisibility(View.GONE);
                    } else {
                        tv_group_sum.setVisibility(View.VISIBLE);
                        tv_group_sum.setText(CommonUtils2.decodeUrl(son.getTag()));
                    }
                    //设置图片和描述;
                    ImageLoader.loadResourceImageSized(mContext, son.getCover_img(),
                            R.drawable.goods_default, R.drawable.goods_default, iv_pic);
                    // Chained setText calls fill the title from the entry's title and the
                    // description from its name, both through decodeUrl.
                    helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(son.getTitle()))
                            .setText(R.id.tv_desctipt, CommonUtils2.decodeUrl(son.getName()));

                } else if (dataEntity.getType() == 7 && son != null) {
                    tv_group_sum.setVisibility(View.GONE);
                    ImageLoader.loadResourceImageSized(mContext, son.getImg(),
                            R.drawable.goods_default, R.drawable.goods_default, iv_pic);
                    // For type 7, the subhead goes into the title slot and the title into the
                    // description slot.
                    helper.setText(R.id.tv_title, CommonUtils2.decodeUrl(son.getSubhead()))
                            .setText(R.id.tv_desctipt, CommonUtils2.decodeUrl(son.getTitle()));
                }
                break;
            }
            // Code 9 is the single-column special banner for type 10 entries, sized and loaded
            // like the code 11 fallback.
            case 9:
                // Height is width / 2.5, so 1080 gives 432; the width is set to MATCH_PARENT.
                double width1 = AppNetworkManager.screenWidth;
                int h1 = (int) (width1 / 2.5);
                ImageView img1 = helper.getView(R.id.iv_pic);
                if (img1 != null) {
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img1.getLayoutParams();
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params1.height = h1;
                    if (dataEntity.getResult() != null) {
                        ImageLoader.loadResourceImageSized(mContext, dataEntity.getResult().getOdd_cover_img(),
                                R.drawable.brand_goods_default, R.drawable.brand_goods_default, img1);
                    }
                }
                break;
            // Codes without their own case, including the -255 code, bind nothing here.
            default:
        }
    }

    /**
     * Fills the three-picture subject row. A null getResult() leaves the title empty.
     */
    private void bindSubjectItem(BaseViewHolder helper, DataEntity dataEntity) {

        // Calls getView on the holder without null checks, so the subject layout must contain all
        // of these ids.
        TextView tv_subject = helper.getView(R.id.tv_subject);
        tv_subject.setText(dataEntity.getResult() == null ? "" : CommonUtils2.decodeUrl(dataEntity.getResult().getTitle()));

        ImageView header = helper.getView(R.id.img_one);
        ImageView content = helper.getView(R.id.img_two);
        ImageView footer = helper.getView(R.id.img_three);

        if (header != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getLayoutParams();
            // Each of the three pictures is a square with side (screenWidth - 60 - 30) / 3, using
            // integer division: a 1080-wide screen gives 990 / 3 = 330.
            params.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            params.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }
        if (content != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
            params.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            params.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }
        if (footer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footer.getLayoutParams();
            params.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            params.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }

        // These titles, coupon badges and prices are read without null checks, unlike the three
        // picture views above.
        TextView title1 = helper.getView(R.id.tv_title1);
        TextView title2 = helper.getView(R.id.tv_title2);
        TextView title3 = helper.getView(R.id.tv_title3);
        TextView coupon1 = helper.getView(R.id.tv_coupon_up);
        TextView coupon2 = helper.getView(R.id.tv_coupon_up2);
        TextView coupon3 = helper.getView(R.id.tv_coupon_up3);
        TextView price_one = helper.getView(R.id.text_price);
        TextView price_two = helper.getView(R.id.text_price_two);
        TextView price_three = helper.getView(R.id.text_price_three);
        List<SonEntity> son = dataEntity.getSon();
        // The three slots are always filled from the same list. With 2 items, slot three repeats
        // item 0. With 1 item, all three slots show item 0. A list longer than 3 shows its first
        // three items. The caller only gets here when the list is non-empty.
        if (son.size() >= 3) {
            title1.setText((son.get(0).getTitle()));
            title2.setText((son.get(1).getTitle()));
            title3.setText((son.get(2).getTitle()));

            // Prices are shown with a yuan sign and a space in front of the raw getPrice() value;
            // no decoding or formatting is applied.
            price_one.setText("¥ " + son.get(0).getPrice());
            price_two.setText("¥ " + son.get(1).getPrice());
            price_three.setText("¥ " + son.get(2).getPrice());

            // The coupon badge shows only when is_coupon equals the string "1". Calling equals on
            // the literal keeps a null is_coupon from throwing, and a null value just hides the
            // badge.
            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon1.setVisibility(View.VISIBLE);
            } else {
                coupon1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(1).getIs_coupon())) {
                coupon2.setVisibility(View.VISIBLE);
            } else {
                coupon2.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(2).getIs_coupon())) {
                coupon3.setVisibility(View.VISIBLE);
            } else {
                coupon3.setVisibility(View.GONE);
            }

            // Each slot uses goods_default as both placeholder and error image.
            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, header);
            ImageLoader.loadResourceImageSized(mContext, son.get(1).getImg(), R.drawable.goods_default, R.drawable.goods_default, content);
            ImageLoader.loadResourceImageSized(mContext, son.get(2).getImg(), R.drawable.goods_default, R.drawable.goods_default, footer);
        } else if (son.size() == 2) {
            // With two items, the third slot's title, price, badge and picture all repeat item 0.
            title1.setText((son.get(0).getTitle()));
            title2.setText((son.get(1).getTitle()));
            title3.setText((son.get(0).getTitle()));

            price_one.setText("¥ " + son.get(0).getPrice());
            price_two.setText("¥ " + son.get(1).getPrice());
            price_three.setText("¥ " + son.get(0).getPrice());

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon1.setVisibility(View.VISIBLE);
            } else {
                coupon1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(1).getIs_coupon())) {
                coupon2.setVisibility(View.VISIBLE);
            } else {
                coupon2.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon3.setVisibility(View.VISIBLE);
            } else {
                coupon3.setVisibility(View.GONE);
            }

            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, header);
            ImageLoader.loadResourceImageSized(mContext, son.get(1).getImg(), R.drawable.goods_default, R.drawable.goods_default, content);
            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, footer);
        } else if (son.size() == 1) {
            // With a single item, every slot shows item 0.
            title1.setText((son.get(0).getTitle()));
            title2.setText((son.get(0).getTitle()));
            title3.setText((son.get(0).getTitle()));

            price_one.setText("¥ " + son.get(0).getPrice());
            price_two.setText("¥ " + son.get(0).getPrice());
            price_three.setText("¥ " + son.get(0).getPrice());


            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon1.setVisibility(View.VISIBLE);
            } else {
                coupon1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon2.setVisibility(View.VISIBLE);
            } else {
                coupon2.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon3.setVisibility(View.VISIBLE);
            } else {
                coupon3.setVisibility(View.GONE);
            }

            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, header);
            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, content);
            ImageLoader.loadResourceImageSized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, footer);
        }
    }

    /**
     * Binds the two-column goods cell in a fixed order. First come column margins, picture size,
     * picture URL, title, final price and the displayMode line. Then coupon, rebate and source
     * icon, followed by the type 6, 3 and 2 blocks, the label block and the product_type price
     * line. The early returns below skip every step after them, so new steps that must always run
     * belong before the label check.
     */
    private void bindGridItem(BaseViewHolder helper, DataEntity dataEntity) {
        View view = helper.itemView;
        CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" + helper.getAdapterPosition());
        if (view != null) {
//                    {left, top, right, bottom,}
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
            // Same column parity as the ad cells, but the 20 spacing goes on top here instead of
            // the bottom: the left column gets margins 30, 20, 10, 0 and the right column 10, 20,
            // 30, 0.
            if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                params.setMargins(30, 20, 10, 0);
                view.setLayoutParams(params);
            } else {
                params.setMargins(10, 20, 30, 0);
                view.setLayoutParams(params);
            }
        }
        RelativeLayout rl_shop_pic = (RelativeLayout) helper.getView(R.id.rl_pic);
        ImageView iv_shop_pic = (ImageView) helper.getView(R.id.iv_pic);
        TextView tv_saled_num = (TextView) helper.getView(R.id.tv_sales_volume);
        //去"拼团"
        ImageView iv_pin_buy = (ImageView) helper.getView(R.id.iv_go_tuan);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_streke_text = (TextView) helper.getView(R.id.tv_original_price);
        TextView tv_concern_user = (TextView) helper.getView(R.id.tv_label);
        TextView tv_saled_num_ = (TextView) helper.getView(R.id.tv_text_buy_num);
        TextView tv_shop_price_label = (TextView) helper.getView(R.id.tv_comm_tag);
        TextView tv_shop_price = (TextView) helper.getView(R.id.tv_str_get_coupon);
        TextView tv_shop_price_discount = (TextView) helper.getView(R.id.text_price);
        TextView tv_shop_name = (TextView) helper.getView(R.id.tv_shop_name);
        TextView tv_shop_tip = (TextView) helper.getView(R.id.tv_shop_num);
        TextView tlj = helper.getView(R.id.tv_red_bag_info_txt);
        View layout_shop_tips = helper.getView(R.id.layout_shop_tips);
        ImageView iv_goods_source = (ImageView) helper.getView(R.id.iv_goods_source);
        RelativeLayout rl_coupons = (RelativeLayout) helper.getView(R.id.rl_coupons);
        RelativeLayout get_coupon_root = (RelativeLayout) helper.getView(R.id.get_coupon_root);
        DataEntity.ResultEntity result = dataEntity.getResult();
        LabelEntity label = dataEntity.getLabel();
        RelativeLayout item_root = (RelativeLayout) helper.getView(R.id.item_root);
        //对图片设置正方形的大小
        int space_width = 15;
        // The picture side is (screenWidth - 15) / 2 with integer division, so 1080 gives 532. The
        // same params object is given to both the picture and its container.
        int sq_width = (AppNetworkManager.screenWidth - space_width) / 2;
        RelativeLayout.LayoutParams image_param = new RelativeLayout.LayoutParams(sq_width, sq_width);
        iv_shop_pic.setLayoutParams(image_param);
        rl_shop_pic.setLayoutParams(image_param);
        //判断是否售馨
        String m_url = "";
        if (!CommonUtils.isEmpty(dataEntity.getImg())) {
            m_url = dataEntity.getImg();
        } else {
            m_url = dataEntity.getResult() == null ? "" : dataEntity.getResult().getImg();
        }
        // Shows the over image when preset_num is not positive, or when num / preset_num is at least
        // 1. Both are ints here, so this is integer division: num 50 with preset 50 gives 1 and
        // the over image; num 49 gives 0 and the normal image. The over image is only considered
        // when result is non-null and has one; otherwise m_url is used.
        String url = result != null && !CommonUtils.isEmpty(result.getOver_img()) ? result.getPreset_num() <= 0 || result.getNum() / result.getPreset_num() >= 1 ? result.getOver_img() : m_url : m_url;
        ImageLoader.loadRoundedImage(mContext, url, R.drawable.goods_default, R.drawable.goods_default, iv_shop_pic);

        //标题
        tv_title.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(dataEntity.getTitle())) {
            tv_title.setText(CommonUtils2.decodeUrl(dataEntity.getTitle()));
        } else {
            if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
                tv_title.setText(CommonUtils2.decodeUrl(result.getTitle()));
            } else {
                tv_title.setVisibility(View.GONE);
            }
        }
        // An empty final price hides the price view.
        if (!CommonUtils.isEmpty(dataEntity.getFinal_price())) {
            tv_shop_price_discount.setVisibility(View.VISIBLE);
            tv_shop_price_discount.setText(CommonUtils2.decodeUrl(dataEntity.getFinal_price()));
        } else {
            tv_shop_price_discount.setVisibility(View.GONE);
        }
        // displayMode 0 shows buy_num and 1 shows shop_title in the same view. Any other value
        // leaves that view as an earlier bind set it.
        if (displayMode == 0) {
            if (!CommonUtils.isEmpty(dataEntity.getBuy_num())) {
                tv_saled_num_.setVisibility(View.VISIBLE);
                tv_saled_num_.setText(CommonUtils2.decodeUrl(dataEntity.getBuy_num()));
            } else {
                tv_saled_num_.setVisibility(View.GONE);
            }
        } else if (displayMode == 1) {
            if (!CommonUtils.isEmpty(dataEntity.getShop_title())) {
                tv_saled_num_.setVisibility(View.VISIBLE);
                tv_saled_num_.setText(CommonUtils2.decodeUrl(dataEntity.getShop_title()));
            } else {
                tv_saled_num_.setVisibility(View.GONE);
            }
        }

        // The tlj_lab text is shown as-is, without decodeUrl, and the coupons container hides when
        // it is empty.
        if (!CommonUtils.isEmpty(dataEntity.getTlj_lab())) {
            rl_coupons.setVisibility(View.VISIBLE);
            tlj.setText(dataEntity.getTlj_lab());
        } else {
            rl_coupons.setVisibility(View.GONE);
        }
        // The coupon area shows only when a coupon exists and its price is non-empty; a null
        // coupon and an empty price both hide it.
        if (dataEntity.getCoupon() != null) {
            if (!CommonUtils.isEmpty(dataEntity.getCoupon().getCoupon_price())) {
                get_coupon_root.setVisibility(View.VISIBLE);
                tv_shop_price.setVisibility(View.VISIBLE);
                tv_shop_price.setText(dataEntity.getCoupon().getCoupon_price());
            } else {
                get_coupon_root.setVisibility(View.GONE);
            }
        } else {
            get_coupon_root.setVisibility(View.GONE);
        }
        TextView tv_income = (TextView) helper.getView(R.id.tv_fanli);
        RelativeLayout bottom_root = helper.getView(R.id.rl_tag_fanli);
        // An empty rebate string makes the bottom bar INVISIBLE rather than GONE, so it still
        // takes up its space.
        if (!CommonUtils.isEmpty(dataEntity.getRebate_amount_str())) {
            bottom_root.setVisibility(View.VISIBLE);
            tv_income.setText(dataEntity.getRebate_amount_str());
        } else {
            bottom_root.setVisibility(View.INVISIBLE);
        }

        // is_tmall 1 and 2 each choose a source icon resource; any other value leaves the icon
        // from an earlier bind.
        if (dataEntity.getIs_tmall() == 1) {
            iv_goods_source.setVisibility(View.GONE);
            iv_goods_source.setImageResource(R.drawable.ico_tmall);

        } else if (dataEntity.getIs_tmall() == 2) {
            iv_goods_source.setVisibility(View.GONE);
            iv_goods_source.setImageResource(R.drawable.ico_taobao);
        }


        ProgressBar progress_seckill = (ProgressBar) helper.getView(R.id.progress);
        TextView tv_seckill = (TextView) helper.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = (RelativeLayout) helper.getView(R.id.rl_seckill);

        // Type 6 is the flash-sale cell: shop tips and the sales count are hidden, and the stock
        // bar is shown.
        if (dataEntity.getType() == 6 && result != null) {
            layout_shop_tips.setVisibility(View.GONE);
            tv_saled_num.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);
            tv_shop_price.setVisibility(View.GONE);

            if (rl_seckill != null) {
                RelativeLayout.LayoutParams sq_params = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
                // screenWidth / 2 is integer division before the 0.35 factor: 1080 gives 540 ×
                // 0.35 = 189.
                sq_params.width = (int) ((AppNetworkManager.screenWidth / 2) * 0.35);
            }

            // With non-negative counts and preset_num above zero, integer num / preset_num < 1
            // holds exactly when num < preset_num, meaning stock remains. A preset_num of zero or
            // less takes the sold-out branch without dividing.
            if (result.getPreset_num() > 0 && result.getNum() / result.getPreset_num() < 1) {
                progress_seckill.setVisibility(View.VISIBLE);
                // Progress here is the remaining share, with the multiply done before the divide
                // so integer math keeps precision. For example, num 30 and preset 100 give (70 ×
                // 100) / 100 = 70. With num 1 and preset 3, it gives 200 / 3 = 66, and the text
                // shows 2 remaining.
                int m_progress = (result.getPreset_num() - result.getNum()) * 100 / result.getPreset_num();
                tv_seckill.setText("剩余" + (result.getPreset_num() - result.getNum()) + "件");
                progress_seckill.setProgress(m_progress);
                // Resource id 0 removes the background set by an earlier sold-out bind.
                rl_seckill.setBackgroundResource(0x00000000);
            } else {
                // Sold out: gray stroke background, no progress bar, and the picture is replaced
                // by the img_get_clear resource after the URL load was requested above.
                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress_seckill.setVisibility(View.GONE);
                tv_seckill.setText("已抢光");
                iv_shop_pic.setImageResource(R.drawable.img_get_clear);
            }
        } else if (dataEntity.getType() == 3 && result != null) {
            layout_shop_tips.setVisibility(View.VISIBLE);
            tv_shop_name.setText(CommonUtils2.decodeUrl(result.getShop_name()));
            if (!CommonUtils.isEmpty(result.getShop_color())) {
                tv_shop_name.setTextColor(Color.parseColor(result.getShop_color()));
            }
            tv_shop_tip.setText(CommonUtils2.decodeUrl(result.getShop_tip()));
            helper.setVisible(R.id.rl_seckill, false);
        } else {
            layout_shop_tips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);
        }
        // Type 2 with a result shows the group-buy icon and hides the coupon price text.
        if (dataEntity.getType() == 2 && dataEntity.getResult() != null) {
            iv_pin_buy.setVisibility(View.VISIBLE);
            tv_shop_price.setVisibility(View.GONE);
        } else {
            iv_pin_buy.setVisibility(View.GONE);
        }

        // Without a label, the price tag is made INVISIBLE, the original price is shown through
        // setPriceText, and the method returns. This skips the postage and label styling and the
        // product_type price line below.
        if (label == null) {
            tv_shop_price_label.setVisibility(View.INVISIBLE);
            tv_concern_user.setVisibility(View.GONE);
            setPriceText(dataEntity, tv_streke_text, result);
            return;
        }

        tv_concern_user.setVisibility(View.GONE);
        CommonUtils.log('e', "CommonAdapter -- label :" + label.getLabel_2() + "pos : " + helper.getAdapterPosition());
        // A non-empty postage restyles the price tag with the postage text and hides the original
        // price line.
        if (result != null && !CommonUtils.isEmpty(result.getPostage())) {
            tv_shop_price_label.setVisibility(View.GONE);
            tv_shop_price_label.setText(CommonUtils2.decodeUrl(result.getPostage()));
            tv_shop_price_label.setBackgroundResource(R.drawable.common_tag_bg);
            tv_shop_price_label.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
            tv_streke_text.setVisibility(View.GONE);
        } else {

            // label_3 is checked before label_4, so when both are 1 only the first styling
            // applies. For a type 6 entry, label_3 returns at once and skips everything after it.
            if (label.getLabel_3() == 1) {
                if (dataEntity.getType() == 6) {
                    return;
                }
                tv_shop_price_label.setVisibility(View.GONE);
                tv_streke_text.setVisibility(View.GONE);
                tv_shop_price_label.setText(mContext.getString(R.string.text_vip_price));
                tv_shop_price_label.setBackgroundResource(R.drawable.bg_vip_price);
                tv_shop_price_label.setTextColor(0xffffffff);
            } else if (label.getLabel_4() == 1) {
                tv_shop_price_label.setVisibility(View.GONE);
                tv_streke_text.setVisibility(View.GONE);
                tv_shop_price_label.setText(mContext.getString(R.string.goods_buy_sale));
                tv_shop_price_label.setBackgroundResource(R.drawable.shape_bg_red);
                tv_shop_price_label.setTextColor(0xffffffff);
            } else {
                tv_shop_price_label.setVisibility(View.GONE);
                setPriceText(dataEntity, tv_streke_text, result);
            }
        }


        // label_1 on a type 3 entry hides the sales count, even though the type 3 block above did
        // not touch it.
        if (dataEntity.getType() == 3 &&
                dataEntity.getLabel() != null && dataEntity.getLabel().getLabel_1() == 1) {
            tv_saled_num.setVisibility(View.GONE);
        }

        if (dataEntity.getType() == 6) {
            tv_shop_price_label.setVisibility(View.INVISIBLE);
            tv_streke_text.setVisibility(View.GONE);
        }
        // Whichever branch ran above, the price tag ends up GONE on every path that reaches this
        // line.
        tv_shop_price_label.setVisibility(View.GONE);
        // product_type 2, 3 and 5 replace the original-price line with a platform-prefixed price,
        // or hide it when the price is empty. Other product types keep what setPriceText or the
        // label branch set.
        if (dataEntity.getProduct_type() == 2) {//京东
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("京东价 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        } else if (dataEntity.getProduct_type() == 3) {//拼多多
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("拼多多 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        } else if (dataEntity.getProduct_type() == 5) {//唯品会
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("唯品会 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The view is shown first and then hidden if the price is empty, so an earlier hidden state
     * does not carry over. is_tmall 1 selects one prefix, and any other value, including 0,
     * selects the other. Unlike the product_type lines, there is no space between the yuan sign
     * and the price.
     */
    private void setPriceText(DataEntity dataEntity, TextView tv_original_price, DataEntity.ResultEntity result) {
        tv_original_price.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(dataEntity.getPrice())) {        //原价不为空才可更新;
            if (dataEntity.getIs_tmall() == 1) {
                tv_original_price.setText("天猫价 ¥" + dataEntity.getPrice());
            } else {
                tv_original_price.setText("淘宝价 ¥" + dataEntity.getPrice());
            }
        } else {
            tv_original_price.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the single-column goods row. It fills shop, red-bag, rebate and selection views, then
     * the picture, then the source icon and original price, which product_type can override. After
     * that come title, coupon, final price and sales count, then the type 6, 3 and 2 blocks and
     * the label styling, ending with the tag flow. The label-null return binds the tags itself
     * because it skips the end of the method.
     */
    private void bindListItem(BaseViewHolder helper, DataEntity dataEntity) {
        double width = AppNetworkManager.screenWidth;
        // The picture is a square 40% of the screen width: 1080 gives 432.
        int h = (int) (width * 0.40);
        ImageView iv_shop_pic = helper.getView(R.id.iv_pic);
        TextView tv_saled_num = helper.getView(R.id.tv_sales_volume);
        //去"拼团"
        ImageView img_go_tuan = helper.getView(R.id.iv_go_tuan);
        TextView tv_title = helper.getView(R.id.tv_title);
        // long_title 1 allows two title lines; any other non-null value allows one.
        if (longTitle != null) {
            tv_title.setMaxLines(longTitle == 1 ? 2 : 1);
        }
        TextView tv_streke_text = helper.getView(R.id.tv_original_price);


        TextView tv_concern_user = helper.getView(R.id.tv_home_new);

        TextView tv_shop_price_label = helper.getView(R.id.tv_comm_tag);
        View get_coupon_root = helper.getView(R.id.get_coupon_root);
        TextView tv_shop_price = helper.getView(R.id.tv_coupon_info_txt);
        TextView tv_shop_price_discount = helper.getView(R.id.text_price);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_shop_tip = helper.getView(R.id.tv_shop_num);
        View layout_shop_tips = helper.getView(R.id.layout_shop_tips);


        TextView tv_preferential = helper.getView(R.id.tv_price_tag);
        TextView tv_red_bag_txt = helper.getView(R.id.tv_red_bag_info_txt);
        ImageView img_select = helper.getView(R.id.views);
        RelativeLayout get_red_bag_root = helper.getView(R.id.get_red_bag_root);


        TextView tv_income = helper.getView(R.id.tv_fanli);
        RelativeLayout bottom_root = helper.getView(R.id.rl_tag_fanli);


        RelativeLayout rl_shop = helper.getView(R.id.rl_shop);
        ImageView img_shop = helper.getView(R.id.img_shop_source);
        TextView rl_shop_name = helper.getView(R.id.tv_shop_names);


        DataEntity.ResultEntity result = dataEntity.getResult();
        LabelEntity label = dataEntity.getLabel();

        //以下额外信息,需要根据每个商品不用字段做处理;;所以需要加个判断,如果非空再去处理;

        if (!CommonUtils.isEmpty(dataEntity.getShop_title())) {
            rl_shop.setVisibility(View.VISIBLE);
            rl_shop_name.setText(dataEntity.getShop_title());
        } else {
            rl_shop.setVisibility(View.INVISIBLE);
        }

        if (!CommonUtils.isEmpty(dataEntity.getTlj_lab())) {
            get_red_bag_root.setVisibility(View.GONE);
            // The tlj_lab text is written without decodeUrl.
            tv_red_bag_txt.setText(dataEntity.getTlj_lab());
        } else {
            get_red_bag_root.setVisibility(View.GONE);
        }
        CommonUtils.log('i', "item.getRabate_amount()==" + dataEntity.getRebate_amount_str());

        if (!CommonUtils.isEmpty("" + dataEntity.getRebate_amount_str())) {
            CommonUtils.log('i', "item.getRabate_amount()=isEmpty=" + dataEntity.getRebate_amount_str());
            bottom_root.setVisibility(View.GONE);
            tv_income.setText(dataEntity.getRebate_amount_str());
        } else {
            bottom_root.setVisibility(View.GONE);
            CommonUtils.log('i', "item.getRabate_amount()=INVISIBLE=" + dataEntity.getRebate_amount_str());
        }

        // The selection mark shows only when selectMode is on. It then shows img_select or
        // img_unselect according to the entry's isSelect().
        if (selectMode) {
            img_select.setVisibility(View.VISIBLE);
            if (dataEntity.isSelect()) {
                img_select.setImageDrawable(mContext.getDrawable(R.drawable.img_select));
            } else {
                img_select.setImageDrawable(mContext.getDrawable(R.drawable.img_unselect));
            }
        } else {
            img_select.setVisibility(View.GONE);

        }


        // All picture work happens only when the layout has this view; the size is set by editing
        // the existing params in place.
        if (iv_shop_pic != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_shop_pic.getLayoutParams();
            params.width = h;
            params.height = h;
            String m_url = "";
            if (!CommonUtils.isEmpty(dataEntity.getImg())) {
                m_url = dataEntity.getImg();
            } else {
                m_url = dataEntity.getResult() == null ? "" : dataEntity.getResult().getImg();
            }
            // Same over-image rule as the grid cell: integer division, with preset_num not positive or
            // num at least preset_num.
            String url = result != null && !CommonUtils.isEmpty(result.getOver_img()) ? result.getPreset_num() <= 0 || result.getNum() / result.getPreset_num() >= 1 ? result.getOver_img() : m_url : m_url;
            ImageUrlLoader.loadMediumImage(mContext, url, iv_shop_pic, 5);
        }
        /* 其他图标展示*/
        TextView tv_goods_source = helper.getView(R.id.tv_goods_sources);

        // is_tmall sets the source icon and a store-prefixed original price. The product_type
        // checks below run afterwards, so for product_type 2, 3 or 5 their icon and price line
        // win.
        if (dataEntity.getIs_tmall() == 1) {
            img_shop.setImageResource(R.drawable.img_source_mao);
            tv_goods_source.setText(mContext.getString(R.string.go_tmall));
            tv_goods_source.setVisibility(View.GONE);
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("天猫价 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        } else if (dataEntity.getIs_tmall() == 2) {
            img_shop.setImageResource(R.drawable.img_source_tao);
            tv_goods_source.setVisibility(View.GONE);
            tv_goods_source.setText(mContext.getString(R.string.go_taobao));
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("淘宝价 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        }
        if (dataEntity.getProduct_type() == 2) {//京东
            img_shop.setImageResource(R.drawable.ico_jd);
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("京东价 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        } else if (dataEntity.getProduct_type() == 3) {//拼多多
            img_shop.setImageResource(R.drawable.ico_pdd);
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("拼多多 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        } else if (dataEntity.getProduct_type() == 5) {//唯品会
            img_shop.setImageResource(R.drawable.ico_vip);
            if (!CommonUtils.isEmpty(dataEntity.getPrice())) {
                tv_streke_text.setVisibility(View.VISIBLE);
                tv_streke_text.setText("唯品会 ¥ " + dataEntity.getPrice());
            } else {
                tv_streke_text.setVisibility(View.GONE);
            }
        }
        tv_title.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(dataEntity.getTitle())) {
            tv_title.setText(CommonUtils2.decodeUrl(dataEntity.getTitle()));
            // For product_type 2 with owner exactly "g", the title is rebuilt with one extra
            // leading character and a space. A DrawableSpan covers that first character (range 0
            // to 1) with the ico_self icon.
            if (dataEntity.getProduct_type() == 2 &&
                    !CommonUtils.isEmpty(dataEntity.getOwner()) &&
                    dataEntity.getOwner().equals("g")) {
                SpannableString spannableString = new SpannableString("图 " + CommonUtils2.decodeUrl(dataEntity.getTitle()));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_self);
                // The drawable's bounds are set to its intrinsic size before it goes into the
                // span, which then draws at that size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                DrawableSpan imageSpan = new DrawableSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, ImageSpan.ALIGN_BASELINE);
                tv_title.setText(spannableString);
            }

        } else {
            if (result != null && !CommonUtils.isEmpty(result.getTitle())) {
                tv_title.setText(CommonUtils2.decodeUrl(result.getTitle()));
            } else {
                tv_title.setVisibility(View.GONE);
            }
        }

        // The "到手价 ¥" prefix is set on every path; the coupon price text is filled only when the
        // coupon has a non-empty price.
        if (dataEntity.getCoupon() != null) {
            if (!CommonUtils.isEmpty(dataEntity.getCoupon().getCoupon_price())) {
                tv_preferential.setText("到手价 ¥");
                get_coupon_root.setVisibility(View.GONE);
                tv_shop_price.setText(dataEntity.getCoupon().getCoupon_price() + " ");
            } else {
                get_coupon_root.setVisibility(View.GONE);
                tv_preferential.setText(("到手价 ¥"));

            }
        } else {
            get_coupon_root.setVisibility(View.GONE);
            tv_preferential.setText(("到手价 ¥"));
        }
        // With no final price, both the price and its prefix label are hidden. They are not made
        // visible again on the other branch, so only the price view is restored there.
        if (!CommonUtils.isEmpty(dataEntity.getFinal_price())) {
            tv_shop_price_discount.setVisibility(View.VISIBLE);
            tv_shop_price_discount.setText(CommonUtils2.decodeUrl(dataEntity.getFinal_price()));
        } else {
            tv_shop_price_discount.setVisibility(View.GONE);
            tv_preferential.setVisibility(View.GONE);
        }

        // An empty buy_num shows a single space rather than hiding the view.
        tv_saled_num.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(dataEntity.getBuy_num())) {
            tv_saled_num.setText(CommonUtils2.decodeUrl(dataEntity.getBuy_num()));
            CommonUtils.log('i', "多少人购买--" + CommonUtils2.decodeUrl(dataEntity.getBuy_num()) + "--当前pisition--" + helper.getAdapterPosition());
        } else {
            tv_saled_num.setText(" ");
        }

        ProgressBar progress_seckill = (ProgressBar) helper.getView(R.id.progress);
        TextView tv_seckill = (TextView) helper.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = (RelativeLayout) helper.getView(R.id.rl_seckill);

        // Type 6 is the flash-sale row. Here the stock block is 35% of the full screen width, so
        // 1080 gives 378, and the sales count is INVISIBLE rather than GONE.
        if (dataEntity.getType() == 6 && result != null) {
            layout_shop_tips.setVisibility(View.GONE);
            tv_goods_source.setVisibility(View.GONE);
            tv_saled_num.setVisibility(View.INVISIBLE);
            get_coupon_root.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);

            if (rl_seckill != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
                params.width = (int) ((AppNetworkManager.screenWidth) * 0.35);
            }
            // The same stock test as the grid cell: stock remains only when preset_num is positive
            // and num is below it.
            if (result.getPreset_num() > 0 && result.getNum() / result.getPreset_num() < 1) {
                progress_seckill.setVisibility(View.VISIBLE);
                // Float division gives a fraction here.
                // For example, num 30 with preset 100 gives ratio 0.3 and progress 30, while the
                // text shows 70 remaining.
                float ratio = result.getNum() / (float) result.getPreset_num();
                tv_seckill.setText("剩余" + (result.getPreset_num() - result.getNum()) + "件");
                progress_seckill.setProgress((int) (ratio * 100));
                // Resource id 0 clears the sold-out background a recycled holder may carry.
                rl_seckill.setBackgroundResource(0x00000000);
            } else {
                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress_seckill.setVisibility(View.GONE);
                tv_seckill.setText("已抢光");
                // Sold out swaps the picture for img_get_clear after the URL load was requested
                // above.
                iv_shop_pic.setImageResource(R.drawable.img_get_clear);
            }
        } else if (dataEntity.getType() == 3 && result != null) {
            layout_shop_tips.setVisibility(View.VISIBLE);
            tv_shop_name.setText(CommonUtils2.decodeUrl(result.getShop_name()));
            if (!CommonUtils.isEmpty(result.getShop_color())) {
                tv_shop_name.setTextColor(Color.parseColor(result.getShop_color()));
            }
            tv_shop_tip.setText(CommonUtils2.decodeUrl(result.getShop_tip()));
            helper.setVisible(R.id.rl_seckill, false);
        } else {
            layout_shop_tips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);
        }
        // Type 2 with a result shows the group-buy icon, makes the sales count INVISIBLE, and
        // overwrites the original-price line with result's original_price.
        if (dataEntity.getType() == 2 && dataEntity.getResult() != null) {
            tv_saled_num.setVisibility(View.INVISIBLE);
            img_go_tuan.setVisibility(View.VISIBLE);
            tv_streke_text.setText("¥" + result.getOriginal_price());
            CommonUtils.log('e', "convert --" + result.toString());
        } else {
            img_go_tuan.setVisibility(View.GONE);
        }

        // Returning here skips the tag binding at the end of this method, so the tags are bound here too.
        if (label == null) {
            tv_shop_price_label.setVisibility(View.GONE);
            tv_concern_user.setVisibility(View.GONE);
            FlowLayoutItem tags = helper.getView(R.id.flowlayout);
            if (dataEntity.getTip_list() != null && dataEntity.getTip_list().size() > 0) {
                tags.setVisibility(View.VISIBLE);
                tags.addTags(mContext, dataEntity.getTip_list());
            } else {
                tags.setVisibility(View.GONE);
            }
            return;
        }

        tv_concern_user.setVisibility(View.GONE);
        // A non-empty postage takes priority over the label flags for the price tag.
        if (result != null && !CommonUtils.isEmpty(result.getPostage())) {
            tv_shop_price_label.setVisibility(View.GONE);
            tv_shop_price_label.setText(CommonUtils2.decodeUrl(result.getPostage()));
            tv_shop_price_label.setBackgroundResource(R.drawable.common_tag_bg);
            tv_shop_price_label.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));

        } else {

            // The first flag equal to 1 wins, in the order label_3, label_4, label_1, and each
            // branch restyles the tag text, background and color. With none set, only visibility
            // is set.
            if (label.getLabel_3() == 1) {
                tv_shop_price_label.setVisibility(View.GONE);
                tv_shop_price_label.setText(mContext.getString(R.string.text_vip_price));
                tv_shop_price_label.setBackgroundResource(R.drawable.bg_vip_price);
                tv_shop_price_label.setTextColor(0xffffffff);
            } else if (label.getLabel_4() == 1) {
                tv_shop_price_label.setVisibility(View.GONE);
                tv_shop_price_label.setText(mContext.getString(R.string.goods_buy_sale));
                tv_shop_price_label.setBackgroundResource(R.drawable.shape_bg_red);
                tv_shop_price_label.setTextColor(0xffffffff);
            } else if (label.getLabel_1() == 1) {
                tv_shop_price_label.setVisibility(View.GONE);
                tv_shop_price_label.setText(mContext.getString(R.string.goods_baoyou));
                tv_shop_price_label.setBackgroundResource(R.drawable.bg_textview);
                tv_shop_price_label.setTextColor(mContext.getResources().getColor(R.color.item_goods_price_gray_color));
            } else {
                tv_shop_price_label.setVisibility(View.GONE);
            }
        }

        // Tags show only when tip_list is non-null and non-empty; the list is passed to addTags
        // with the context.
        FlowLayoutItem flowlayout = helper.getView(R.id.flowlayout);
        if (dataEntity.getTip_list() != null && dataEntity.getTip_list().size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
            flowlayout.addTags(mContext, dataEntity.getTip_list());
        } else {
            flowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Flips between the two-column and single-column codes; rows are only re-laid out when the
     * adapter binds them again.
     */
    public void toggleSwitchStatus() {
        this.switchStatus = !this.switchStatus;
    }

    /**
     * Read only by bindGridItem: 0 shows buy_num and 1 shows shop_title in the same view.
     */
    public int displayMode = 0;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Whether the adapter is not attached to a RecyclerView.
     */
    public boolean hasNoRecyclerView() {
        return getRecyclerView() == null;
    }

    /**
     * When true, an empty data list still reports one load-more view; see getLoadMoreViewCount.
     */
    public boolean emptyLoadMore = false;

    @Override
    public int getLoadMoreViewCount() {
        // Both conditions are needed: empty data alone, or the flag alone, leaves the count to the
        // base class. For example, zero entries with emptyLoadMore true gives 1.
        if (mData.size() == 0 && emptyLoadMore) {
            return 1;
        }
        return super.getLoadMoreViewCount();
    }

    /**
     * Read only by bindListItem, where it shows the selection mark; grid cells ignore it.
     */
    public boolean selectMode = false;
}
