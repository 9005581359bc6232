/*
 * Binds a mixed RecyclerView list of shop entries, each a DataEntity, to seven row layouts through
 * the BaseMultiItemQuickAdapter library. For data rows the library asks getDefItemViewType for a
 * view type, which maps the entity's getType() code through switchStatus to one of the ITEM_
 * constants. The library then inflates the layout registered for that constant in the constructor
 * and calls convert, which hands the holder to bindItemByType. That method switches on the
 * holder's view type: grid and list rows go to bindGridItem and bindListItem, subject rows with
 * children go to bindSubjectLayout, and the other kinds are bound inline. switchStatus and
 * layoutMode are fixed at construction, while displayMode and selectMode are public fields read on
 * each bind, so a change reaches only rows bound after it.
 */
package adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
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

import java.util.List;

import common.CommonUtils;
import common.CommonUtils2;
import javaBean.DataEntity;
import javaBean.LabelEntity;
import javaBean.SonEntity;
import manage.AppNetworkManager;
import network.ImageLoader;

import widget.FlowLayoutItem;

/**
 * Each ITEM_ constant below is a view type: the constructor pairs it with a layout,
 * getDefItemViewType returns it, and bindItemByType switches on it. The values only have to differ
 * from one another and from the -0xff fallback.
 */
public class CommonShopAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {
    public static final int ITEM_SINGLE_GOODS = 7;
    public static final int ITEM_DOUBLE_GOODS = 8;
    /**
     * 特殊专题的样式
     */
    public static final int ITEM_SPECIAL_SUBJECT = 9;
    /**
     * Returned for type 4 when switchStatus is false. The row then shows either a three-goods
     * group or a full-width banner, chosen by whether the item has son entries.
     */
    public static final int ITEM_SPECIAL_SUBJECT_LAYOUT = 11;
    /**
     * 原创品牌单张图片
     */
    public static final int ITEM_SPECIAL_BRAND_GRID = 12;
    /**
     * ITEM_LIST and ITEM_GRID are the fallbacks for any type code that is not 4, 7 or 10, in the
     * unswitched and the switched mode respectively.
     */
    public static final int ITEM_LIST = 17;
    public static final int ITEM_GRID = 18;
    /**
     * Read only by getLoadMoreViewCount. When it is true and mData is empty, one load-more slot is
     * reported.
     */
    public boolean emptyViewEnabled;
    //显示 双列商品和设计师品牌爆款精选样式  true 为双列， false为设计师品牌爆款精选样式
    public boolean switchStatus = false;
    /**
     * Set once by the constructor. Only the value 1 has an effect: it gives rl_content 5dp side
     * margins at the end of bindListItem, and only for rows that carry a label.
     */
    private int layoutMode;

    /**
     * 显示模式：
     * 0 为 显示购买人数
     * 1 为显示 店铺名称
     */
    public int displayMode = 0;
    /**
     * 是否是 选择模式
     * false 不是  true 适配器进入选择模式
     */
    public boolean selectMode = false;

    /**
     * The library calls this for every data row it binds. All work is passed to bindItemByType, so
     * the holder's view type, not the raw entity type, decides how the row is filled.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        bindItemByType(helper,item);
    }

    /**
     * switchStatus must be stored before any getDefItemViewType call, because it decides which
     * constants are returned. Each addItemType call tells the library which layout to inflate for
     * a view type.
     */
    public CommonShopAdapter(List<DataEntity> data,boolean switchStatus,int layoutMode) {
        super(data);
        this.switchStatus = switchStatus;
        this.layoutMode=layoutMode;
        CommonUtils.log('i', "mSwitchStatus==" + switchStatus);
        // Seven view types are registered, one for each case in bindItemByType.
        addItemType(ITEM_SINGLE_GOODS, R.layout.item_search_ad_single_goods);
        addItemType(ITEM_DOUBLE_GOODS, R.layout.item_search_ad_double_goods);
        addItemType(ITEM_LIST, R.layout.item_list_view_shop);
        addItemType(ITEM_GRID, R.layout.item_grid_view);
        addItemType(ITEM_SPECIAL_SUBJECT, R.layout.item_list_special);
        addItemType(ITEM_SPECIAL_SUBJECT_LAYOUT, R.layout.item_subject_layout);
        addItemType(ITEM_SPECIAL_BRAND_GRID, R.layout.item_grid_special);

    }

    /**
     * Defers to the library, which for ordinary data rows ends up in getDefItemViewType below.
     * Header, footer, empty and load-more rows use the library's own types.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Maps the entity's getType() code to a view type. The position indexes mData directly, since
     * the library handles header offsets before calling here.
     */
    @Override
    protected int getDefItemViewType(int position) {
        DataEntity item = mData.get(position);
        // A DataEntity that is not a MultiItemEntity skips both mappings and falls through to
        // -0xff.
        if (item instanceof MultiItemEntity) {
            // Switched mode: type 7 or 10 gives ITEM_DOUBLE_GOODS (8), type 4 gives
            // ITEM_SPECIAL_BRAND_GRID (12), and every other code gives ITEM_GRID (18). For
            // example, type 3 becomes a grid cell.
            if (switchStatus) {
                switch (item.getType()) {
                    case 7:
                    case 10:
                        return ITEM_DOUBLE_GOODS;
                    case 4:
                        return ITEM_SPECIAL_BRAND_GRID;
                    default:
                        return ITEM_GRID;
                }
            } else {
                // Unswitched mode: 7 gives ITEM_SINGLE_GOODS, 10 gives ITEM_SPECIAL_SUBJECT, and 4
                // gives ITEM_SPECIAL_SUBJECT_LAYOUT. Any other code, such as 6 or 3, falls through
                // to ITEM_LIST.
                if (item.getType() == 7) {
                    return ITEM_SINGLE_GOODS;
                } else if (item.getType() == 10) {
                    return ITEM_SPECIAL_SUBJECT;
                } else if (item.getType() == 4) {
                    return ITEM_SPECIAL_SUBJECT_LAYOUT;
                }
                return ITEM_LIST;
            }
        }
        // -0xff is -255 and matches none of the types registered in the constructor.
        return -0xff;
    }

    /**
     * Chooses the binding from the holder's view type. This keeps binding consistent with the
     * layout the library inflated, even if the entity's own type code would map differently.
     */
    protected void bindItemByType(final BaseViewHolder helper, DataEntity item) {
        // There is one case for each of the seven registered types. ITEM_GRID and ITEM_LIST go to
        // their own methods, and the other five are bound inline.
        switch (helper.getItemViewType()) {
            case ITEM_GRID:
                bindGridItem(helper, item);
                break;
            case ITEM_LIST:
                bindListItem(helper, item);
                break;
            case ITEM_SINGLE_GOODS:
                // The picture is a square of 36% of screenWidth, e.g. 1080 gives 388 once the cast
                // drops the fraction. The right container gets the same height so the text block
                // matches the picture.
                int imgSize = (int)(AppNetworkManager.screenWidth*0.36);
                // All four views come from the single-goods layout. The picture and the right
                // container are both resized to imgSize.
                RelativeLayout rightContainer = helper.getView(R.id.right_container);
                ImageView iv_search_ad_pic = helper.getView(R.id.iv_search_ad_pic);
                TextView tv_descript = helper.getView(R.id.tv_descript);
                TextView tv_title = helper.getView(R.id.tv_title);
                DataEntity.ResultEntity searchAdEntity = item.getResult();
                // Without a result only the picture is hidden. The texts keep whatever a recycled
                // holder last showed, because the case ends here.
                if (searchAdEntity==null){
                    iv_search_ad_pic.setVisibility(View.GONE);
                    break;
                }
                // Visibility is set back to VISIBLE because a recycled holder may still have GONE
                // from the null case above.
                iv_search_ad_pic.setVisibility(View.VISIBLE);
                if (iv_search_ad_pic!=null){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_search_ad_pic.getLayoutParams();
                    layoutParams.width = imgSize;
                    layoutParams.height = imgSize;
                }
                if (rightContainer!=null){
                    RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams)rightContainer.getLayoutParams();
                    rightParams.height = imgSize;

                }

                // Loads the result's img into the now square picture.
                ImageLoader.loadImage(mContext, searchAdEntity.getImg(), iv_search_ad_pic);

                // The subtitle gets a rounded background, with corner radius 150, of the given
                // color only when the string is non-empty and contains '#'. Otherwise its
                // background is left as it was.
                if (!CommonUtils.isEmpty(searchAdEntity.getOdd_subtitle_color())&&searchAdEntity.getOdd_subtitle_color().contains("#")){
                    int tv_descript_bg = Color.parseColor(searchAdEntity.getOdd_subtitle_color().trim());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(tv_descript_bg);
                    drawable.setCornerRadius(150);
                    tv_descript.setBackgroundDrawable(drawable);
                }

                if (!CommonUtils.isEmpty(searchAdEntity.getOdd_subtitle())) {
                    tv_descript.setText(CommonUtils2.decodeUrl(searchAdEntity.getOdd_subtitle()));
                }

                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // Catching it keeps the title's current color and lets binding go on.
                if (!CommonUtils.isEmpty(searchAdEntity.getOdd_title_color())) {
                    try {
                        tv_title.setTextColor(Color.parseColor(searchAdEntity.getOdd_title_color().trim()));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                // Title and subtitle text both pass through CommonUtils2.decodeUrl. Empty values
                // leave the previous text in place.
                if (!CommonUtils.isEmpty(searchAdEntity.getOdd_title())) {
                    tv_title.setText(CommonUtils2.decodeUrl(searchAdEntity.getOdd_title()));

                }

                break;
            // The banner is full width and screenWidth / 2.5 high. For example, 1080 gives 432.
            case ITEM_SPECIAL_SUBJECT:
                //单独的专题样式
                imgSize = (int) (AppNetworkManager.screenWidth / 2.5);
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                if (iv_pic != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = imgSize;
                    // The cover is loaded only when there is a result. brand_goods_default is
                    // passed for both drawable arguments of the loader.
                    if (item.getResult() != null) {
                        ImageLoader.loadImageResized(mContext, item.getResult().getOdd_cover_img(), R.drawable.brand_goods_default, R.drawable.brand_goods_default, iv_pic);
                    }
                }
                break;
            case ITEM_SPECIAL_SUBJECT_LAYOUT:
                //有子项时显示多组布局，否则显示横着的通栏专题
                if (item.getSon()!=null&&item.getSon().size()>0){
                    bindSubjectLayout(helper,item);
                }else{
                    // With no son entries this row takes the same banner sizing and cover loading
                    // as ITEM_SPECIAL_SUBJECT.
                    imgSize = (int) (AppNetworkManager.screenWidth / 2.5);
                    ImageView iv_pic1 = helper.getView(R.id.iv_pic);
                    if (iv_pic1 != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_pic1.getLayoutParams();
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = imgSize;
                        if (item.getResult() != null) {
                            ImageLoader.loadImageResized(mContext, item.getResult().getOdd_cover_img(), R.drawable.brand_goods_default, R.drawable.brand_goods_default, iv_pic1);
                        }
                    }
                }
                break;
            // A two-column cell. The side margins alternate by column, and the cover_img of the
            // result fills img_specil_grid.
            case ITEM_SPECIAL_BRAND_GRID:
                ImageView img_specil_grid = helper.getView(R.id.img_specil_grid);
                if (img_specil_grid != null) {
                    View view = helper.itemView;
                    if (view != null) {
                        // The new RelativeLayout.LayoutParams copies the width and height of the
                        // current item params and is then set on the item view with the margins
                        // below.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
//                      RecycleView默认会将Header和Footer包含在内，所以这里要去掉Header和Footer所占用的position值
                        if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                            // Even cells, after subtracting headers, get 30 left, 10 right and 20
                            // bottom pixels; odd cells mirror this. For example, with one header,
                            // adapter position 1 gives 0, the left column, and position 2 gives 1,
                            // the right column.
                            layoutParams.setMargins(30, 0, 10, 20);
                            view.setLayoutParams(layoutParams);
                        } else {
                            layoutParams.setMargins(10, 0, 30, 20);
                            view.setLayoutParams(layoutParams);
                        }
                    }
                    if (item.getResult() != null) {
                        ImageLoader.loadImageResized(mContext, item.getResult().getCover_img(), R.drawable.brand_goods_default, R.drawable.brand_goods_default, img_specil_grid);
                    }
                }
                break;
            // Double-goods cells use the same alternating margins as the brand grid: 30/10 on the
            // outer and inner side and 20 below.
            case ITEM_DOUBLE_GOODS:
                View view = helper.itemView;
                // Logs the header count and adapter position used in the column parity below.
                CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" + helper.getAdapterPosition());
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
//                  RecycleView默认会将Header和Footer包含在内，所以这里要去掉Header和Footer所占用的position值
                    if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                        layoutParams.setMargins(30, 0, 10, 20);
                        view.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.setMargins(10, 0, 30, 20);
                        view.setLayoutParams(layoutParams);
                    }

                }

                // item_root is looked up here, but only iv_picc, tv_goods_sum and the two texts
                // are filled below.
                ImageView iv_picc = helper.getView(R.id.iv_pic);
                RelativeLayout item_root = helper.getView(R.id.item_root);
                TextView tv_goods_sum = helper.getView(R.id.tv_goods_sum);
                DataEntity.ResultEntity resultEntity = item.getResult();
                // Makes the picture a square of half the screen width. For example, 1080 gives 540
                // by 540.
                if (iv_picc != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_picc.getLayoutParams();
                    // A square of half of screenWidth, e.g. 1080 gives 540.
                    layoutParams.width = AppNetworkManager.screenWidth / 2;
                    layoutParams.height = AppNetworkManager.screenWidth / 2;
                }
                // Types 4 and 10 show the tag, cover_img, title and name. Type 7 hides the tag and
                // uses img, subhead and title. Any other type gets only the size and margins set
                // above.
                if (item.getType() == 4 || item.getType() == 10) {
                    // A missing result returns from bindItemByType. There is no code after the
                    // switch, so this ends the bind just as break would.
                    if (resultEntity == null) return;
                    if (CommonUtils.isEmpty(resultEntity.getTag())) {
                        tv_goods_sum.setVisibility(View.GONE);
                    } else {
                        tv_goods_sum.setVisibility(View.VISIBLE);
                        tv_goods_sum.setText(CommonUtils2.decodeUrl(resultEntity.getTag()));
                    }
                    ImageLoader.loadImageResized(mContext, resultEntity.getCover_img(), R.drawable.goods_default, R.drawable.goods_default, iv_picc);

                    helper
                            .setText(R.id.tv_title, CommonUtils2.decodeUrl(resultEntity.getTitle()))
                            .setText(R.id.tv_desctipt, CommonUtils2.decodeUrl(resultEntity.getName()));

                } else if (item.getType() == 7) {
                    // In this branch tv_title gets the subhead and tv_desctipt gets the title,
                    // which is the reverse of the type 4/10 branch.
                    if (resultEntity == null) return;
                    tv_goods_sum.setVisibility(View.GONE);
                    ImageLoader.loadImageResized(mContext, resultEntity.getImg(), R.drawable.goods_default, R.drawable.goods_default, iv_picc);
                    helper
                            .setText(R.id.tv_title, CommonUtils2.decodeUrl(resultEntity.getSubhead()))
                            .setText(R.id.tv_desctipt, CommonUtils2.decodeUrl(resultEntity.getTitle()));
                }
                break;


        }

    }


    /**
     * Binds a subject's title and up to three child goods. With no result the title is left empty.
     */
    private void bindSubjectLayout(BaseViewHolder helper, DataEntity item) {
        // tv_subject holds the group title. decodeUrl is applied only when a result exists.
        TextView tv_special_subject_title = helper.getView(R.id.tv_subject);
        tv_special_subject_title.setText(item.getResult() != null ? CommonUtils2.decodeUrl(item.getResult().getTitle()) : "");

        ImageView img_one = helper.getView(R.id.img_one);
        ImageView img_two = helper.getView(R.id.img_two);
        ImageView img_three = helper.getView(R.id.img_three);

        // Each of the three squares is (screenWidth - 60 - 30) / 3. For example, 1080 gives 990 /
        // 3 = 330 after integer division, which leaves 90 pixels for the gaps around them.
        if (img_one != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_one.getLayoutParams();
            layoutParams.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            layoutParams.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }

        if (img_two != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_two.getLayoutParams();
            layoutParams.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            layoutParams.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }
        if (img_three != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_three.getLayoutParams();
            layoutParams.width = (AppNetworkManager.screenWidth - 60 - 30) / 3;
            layoutParams.height = (AppNetworkManager.screenWidth - 60 - 30) / 3;
        }


        // There are three fixed slots, each with a title, a coupon badge and a price, in the same
        // order as the images.
        TextView tv_title1 = helper.getView(R.id.tv_title1);
        TextView tv_title2 = helper.getView(R.id.tv_title2);
        TextView tv_title3 = helper.getView(R.id.tv_title3);
        TextView coupon_1 = helper.getView(R.id.tv_coupon_up);
        TextView coupon_2 = helper.getView(R.id.tv_coupon_up2);
        TextView coupon_3 = helper.getView(R.id.tv_coupon_up3);
        TextView text_price1 = helper.getView(R.id.text_price);
        TextView text_price2 = helper.getView(R.id.text_price_two);
        TextView text_price3 = helper.getView(R.id.text_price_three);

        // getSon() was checked as non-null and non-empty by the ITEM_SPECIAL_SUBJECT_LAYOUT case
        // before this call.
        List<SonEntity> son = item.getSon();
        // Fills three fixed slots. With more than three items only the first three are shown. With
        // two items the third slot repeats the first; with one item all three repeat it. The caller
        // only comes here with at least one item.
        if (son.size() >= 3) {
            tv_title1.setText(son.get(0).getTitle());
            tv_title2.setText(son.get(1).getTitle());
            tv_title3.setText(son.get(2).getTitle());

            // The price is shown as the yen sign, a space and getPrice() as returned. A null price
            // would show as "null" through string concatenation.
            text_price1.setText("¥ " + son.get(0).getPrice());
            text_price2.setText("¥ " + son.get(1).getPrice());
            text_price3.setText("¥ " + son.get(2).getPrice());

            // Every branch compares from the "1" side, so a null is_coupon counts as no coupon.
            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_1.setVisibility(View.VISIBLE);
            } else {
                coupon_1.setVisibility(View.GONE);
            }


            if ("1".equals(son.get(1).getIs_coupon())) {
                coupon_2.setVisibility(View.VISIBLE);
            } else {
                coupon_2.setVisibility(View.GONE);
            }


            if ("1".equals(son.get(2).getIs_coupon())) {
                coupon_3.setVisibility(View.VISIBLE);
            } else {
                coupon_3.setVisibility(View.GONE);
            }


            //获取到的数据是3条
            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_one);
            ImageLoader.loadImageResized(mContext, son.get(1).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_two);
            ImageLoader.loadImageResized(mContext, son.get(2).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_three);

        } else if (son.size() == 2) {
            //取到的数据是2条
            tv_title1.setText(son.get(0).getTitle());
            // With two entries, slot three mirrors entry 0 for its title, price, coupon and image.
            tv_title2.setText(son.get(1).getTitle());
            tv_title3.setText(son.get(0).getTitle());

            text_price1.setText("¥ " + son.get(0).getPrice());
            text_price2.setText("¥ " + son.get(1).getPrice());
            text_price3.setText("¥ " + son.get(0).getPrice());


            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_1.setVisibility(View.VISIBLE);
            } else {
                coupon_1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(1).getIs_coupon())) {
                coupon_2.setVisibility(View.VISIBLE);
            } else {
                coupon_2.setVisibility(View.GONE);
            }

            // The badge for slot three follows entry 0 as well, so it always matches slot one.
            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_3.setVisibility(View.VISIBLE);
            } else {
                coupon_3.setVisibility(View.GONE);
            }


            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_one);
            ImageLoader.loadImageResized(mContext, son.get(1).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_two);
            // The same placeholder, goods_default, is used for all three slots in every branch.
            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_three);
        } else if (son.size() == 1) {
            //取到的数据是1条
            tv_title1.setText(son.get(0).getTitle());
            // With one entry, all three slots show that entry's data.
            tv_title2.setText(son.get(0).getTitle());
            tv_title3.setText(son.get(0).getTitle());

            text_price1.setText("¥ " + son.get(0).getPrice());
            text_price2.setText("¥ " + son.get(0).getPrice());
            text_price3.setText("¥ " + son.get(0).getPrice());


            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_1.setVisibility(View.VISIBLE);
            } else {
                coupon_1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_2.setVisibility(View.VISIBLE);
            } else {
                coupon_2.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(0).getIs_coupon())) {
                coupon_3.setVisibility(View.VISIBLE);
            } else {
                coupon_3.setVisibility(View.GONE);
            }


            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_one);
            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_two);
            ImageLoader.loadImageResized(mContext, son.get(0).getImg(), R.drawable.goods_default, R.drawable.goods_default, img_three);
        }

    }


    /**
     * Binds a two-column grid cell. It sets the column margins and the picture size, then fills
     * title, price, buyer or shop line, coupon, rebate, seckill or shop-coupon extras, and finally
     * the label and original price.
     */
    private void bindGridItem(BaseViewHolder helper, DataEntity item) {
        View view = helper.itemView;
        // Logs the values used for the column parity below.
        CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" + helper.getAdapterPosition());
        if (view != null) {
            // Unlike the double-goods cells, the 20 pixel gap is on top here: even cells get 30
            // left and 10 right, odd cells get 10 left and 30 right.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
//                      RecycleView默认会将Header和Footer包含在内，所以这里要去掉Header和Footer所占用的position值
            if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                layoutParams.setMargins(30, 20, 10, 0);
                view.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(10, 20, 30, 0);
                view.setLayoutParams(layoutParams);
            }

        }

        // All views are looked up from the grid layout before any of them is filled.
        RelativeLayout rl_pic = helper.getView(R.id.rl_pic);

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_sales_volume = helper.getView(R.id.tv_sales_volume);
        ImageView iv_go_tuan = helper.getView(R.id.iv_go_tuan);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_buy_num = helper.getView(R.id.tv_text_buy_num);
        TextView tv_label2 = helper.getView(R.id.tv_comm_tag);
        TextView tv_str_get_coupon = helper.getView(R.id.tv_str_get_coupon);
        TextView text_price = helper.getView(R.id.text_price);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
        TextView tv_red_bag_info_txt = helper.getView(R.id.tv_red_bag_info_txt);
        View layout_shop_tips = helper.getView(R.id.layout_shop_tips);
        ImageView iv_goods_source = helper.getView(R.id.iv_goods_source);
        RelativeLayout rl_coupons = helper.getView(R.id.rl_coupons);
        RelativeLayout get_coupon_root = helper.getView(R.id.get_coupon_root);
        // resultEntity and label can each be null. Every branch below that reads resultEntity
        // checks it first.
        DataEntity.ResultEntity resultEntity = item.getResult();
        LabelEntity label = item.getLabel();

        RelativeLayout item_root = helper.getView(R.id.item_root);

        // The picture is square, half of screenWidth minus 15. For example, 1080 gives 1065 / 2 =
        // 532 after integer division.
        int imgSize = (AppNetworkManager.screenWidth - 15) / 2;


        // One LayoutParams instance is set on both iv_pic and rl_pic, so the picture and its frame
        // get the same size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        iv_pic.setLayoutParams(layoutParams);
        rl_pic.setLayoutParams(layoutParams);

        // URL precedence is the item's own img, then the result's img, then an empty string.
        // over_img may replace the choice below.
        String img_url = "";
        if (!CommonUtils.isEmpty(item.getImg())) {
            img_url = item.getImg();
        } else {
            if (item.getResult()==null){
                img_url = "";
            }else{
                img_url = item.getResult().getImg();
            }
        }


        // Because preset_num <= 0 is tested first, the division only runs with a positive divisor.
        if (resultEntity != null && !CommonUtils.isEmpty(resultEntity.getOver_img())) {
            // This is integer division, so num / preset_num >= 1 holds once num reaches
            // preset_num. For example 9/10 = 0 keeps the normal image, while 10/10 = 1 switches to
            // over_img. A preset_num of zero or below switches as well.
            if (resultEntity.getPreset_num() <= 0 || (resultEntity.getNum() / resultEntity.getPreset_num() >= 1))
                img_url = resultEntity.getOver_img();
        }
        // Loads a rounded image. goods_default is passed for both drawable arguments.
        ImageLoader.loadRoundedImage(mContext, img_url, R.drawable.goods_default, R.drawable.goods_default, iv_pic);
        // The title is made visible first, since a recycled cell may have hidden it. The item
        // title wins over the result title, and with neither the title is hidden.
        tv_title.setVisibility(View.VISIBLE);

        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
        } else {
            if (resultEntity == null || CommonUtils.isEmpty(resultEntity.getTitle())) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(CommonUtils2.decodeUrl(resultEntity.getTitle()));
            }
        }

        // final_price is decoded and shown. When it is empty the price text is hidden rather than
        // cleared.
        if (!CommonUtils.isEmpty(item.getFinal_price())) {
            text_price.setVisibility(View.VISIBLE);
            text_price.setText(CommonUtils2.decodeUrl(item.getFinal_price()));
        } else {
            text_price.setVisibility(View.GONE);
        }


        // displayMode picks what tv_buy_num shows: 0 shows buy_num and 1 shows shop_title. Any
        // other value leaves the view as it was.
        if (displayMode == 0) {
            if (!CommonUtils.isEmpty(item.getBuy_num())) {
                tv_buy_num.setVisibility(View.VISIBLE);
                tv_buy_num.setText(CommonUtils2.decodeUrl(item.getBuy_num()));
            } else {
                tv_buy_num.setVisibility(View.GONE);
            }
        } else if (displayMode == 1) {
            if (!CommonUtils.isEmpty(item.getShop_title())) {
                tv_buy_num.setVisibility(View.VISIBLE);
                tv_buy_num.setText(CommonUtils2.decodeUrl(item.getShop_title()));
            } else {
                tv_buy_num.setVisibility(View.GONE);
            }
        }


        // tlj_lab is shown raw, without decodeUrl, inside rl_coupons.
        if (!CommonUtils.isEmpty(item.getTlj_lab())) {
            rl_coupons.setVisibility(View.VISIBLE);
            tv_red_bag_info_txt.setText(item.getTlj_lab());
        } else {
            rl_coupons.setVisibility(View.GONE);
        }

        // The coupon row needs both a coupon object and a non-empty coupon_price.
        if (item.getCoupon() != null && !CommonUtils.isEmpty(item.getCoupon().getCoupon_price())) {
            get_coupon_root.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setText(item.getCoupon().getCoupon_price());
        } else {
            get_coupon_root.setVisibility(View.GONE);
        }


        // With no rebate text, rl_tag_fanli is INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        TextView tv_fanli = helper.getView(R.id.tv_fanli);
        RelativeLayout rl_tag_fanli = helper.getView(R.id.rl_tag_fanli);

        if (!CommonUtils.isEmpty(item.getRebate_amount_str())) {
            rl_tag_fanli.setVisibility(View.VISIBLE);
            tv_fanli.setText(item.getRebate_amount_str());
        } else {
            rl_tag_fanli.setVisibility(View.INVISIBLE);
        }


        // Each known is_tmall value, 1, 2 or 0, sets a source drawable but leaves the icon GONE.
        // Any other value clears the drawable with resource 0.
        if (item.getIs_tmall() == 1) {
            iv_goods_source.setVisibility(View.GONE);
            iv_goods_source.setImageResource(R.drawable.ico_tmall);
        } else if (item.getIs_tmall() == 2) {
            iv_goods_source.setVisibility(View.GONE);
            iv_goods_source.setImageResource(R.drawable.ico_taobao);
        } else if (item.getIs_tmall() == 0) {
            iv_goods_source.setVisibility(View.GONE);
            iv_goods_source.setImageResource(R.drawable.img_pdd);
        } else {
            iv_goods_source.setImageResource(0);
            iv_goods_source.setVisibility(View.GONE);
        }
        // The seckill views are looked up for the type branches below.
        ProgressBar progress = helper.getView(R.id.progress);
        TextView tv_surplus_num = helper.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = helper.getView(R.id.rl_seckill);

        // Type 6 with a result shows the seckill block and hides the shop tips, sales volume and
        // coupon text.
        if (item.getType() == 6 && resultEntity != null) {
            //秒杀单品
            layout_shop_tips.setVisibility(View.GONE);
            tv_sales_volume.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);
            tv_str_get_coupon.setVisibility(View.GONE);
            if (rl_seckill != null) {
                // The seckill block is 35% of half the screen. For example, 1080 gives 540 * 0.35
                // = 189.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
                params.width = (int) ((AppNetworkManager.screenWidth / 2) * 0.35);
            }
            // The progress shows while stock remains, that is when preset_num > 0 and num <
            // preset_num. The check on preset_num comes first, so a zero divisor is never reached.
            if (resultEntity.getPreset_num() > 0 && (resultEntity.getNum() / resultEntity.getPreset_num()) < 1) {
                progress.setVisibility(View.VISIBLE);
                // This is the remaining fraction. For example, preset 10 and num 3 give 7/10 =
                // 0.7, so the bar shows 70 and the text reads remaining 7.
                float v = (float) (resultEntity.getPreset_num() - resultEntity.getNum()) / (float) resultEntity.getPreset_num();
                tv_surplus_num.setText("剩余" + (resultEntity.getPreset_num() - resultEntity.getNum()) + "件");
                progress.setProgress((int) (v * 100));
                rl_seckill.setBackgroundResource(0);
            } else {
                // When sold out, or when preset_num <= 0, the block gets a gray stroke, the bar
                // hides, and iv_pic is set to img_get_clear.
                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress.setVisibility(View.GONE);
                tv_surplus_num.setText("已抢光");
                iv_pic.setImageResource(R.drawable.img_get_clear);
            }
        } else if (item.getType() == 3 && resultEntity != null) {
            //店铺优惠券展示
            layout_shop_tips.setVisibility(View.VISIBLE);
            // Type 3 with a result fills the shop tips: the decoded shop name, an optional
            // shop_color, and the decoded shop_tip.
            tv_shop_name.setText(CommonUtils2.decodeUrl(resultEntity.getShop_name()));
            if (!CommonUtils.isEmpty(resultEntity.getShop_color())) {
                tv_shop_name.setTextColor(Color.parseColor(resultEntity.getShop_color()));
            }
            tv_shop_num.setText(CommonUtils2.decodeUrl(resultEntity.getShop_tip()));
            helper.setVisible(R.id.rl_seckill, false);
        } else {
            layout_shop_tips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);
        }

        // Type 2 with a result shows iv_go_tuan and hides the coupon text.
        if (item.getType() == 2 && item.getResult() != null) {
            iv_go_tuan.setVisibility(View.VISIBLE);
            tv_str_get_coupon.setVisibility(View.GONE);
        } else {
            iv_go_tuan.setVisibility(View.GONE);
        }

        // A null label hides both labels, sets the original price and returns. The type 3 and type
        // 6 adjustments below then never run for this cell.
        if (label == null) {
            tv_label2.setVisibility(View.INVISIBLE);
            tv_label.setVisibility(View.GONE);
            setPriceText(item, tv_original_price, resultEntity);
            return;
        }
        else {
            // Label precedence is postage from the result first, then label_3, then label_4, and
            // otherwise the original price.
            tv_label.setVisibility(View.GONE);
            CommonUtils.log('e', "CommonAdapter -- label :" + label.getLabel_2() + "pos : " + helper.getAdapterPosition());
            // With postage, the original price is hidden. tv_label2 gets text, background and
            // color but stays GONE.
            if (resultEntity != null && !CommonUtils.isEmpty(resultEntity.getPostage())) {
                tv_label2.setVisibility(View.GONE);
                tv_label2.setText(CommonUtils2.decodeUrl(resultEntity.getPostage()));
                tv_label2.setBackgroundResource(R.drawable.common_tag_bg);
                tv_label2.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
                tv_original_price.setVisibility(View.GONE);
            } else if (label.getLabel_3() == 1) {
                //VIP价
                if (item.getType() == 6) return;//秒杀的单品不展示vip价
                // Type 6 items return before this point in the VIP branch, so they keep whatever
                // price state was set above.
                tv_label2.setVisibility(View.GONE);
                tv_original_price.setVisibility(View.GONE);
                tv_label2.setText(mContext.getString(R.string.text_vip_price));
                tv_label2.setBackgroundResource(R.drawable.bg_vip_price);
                tv_label2.setTextColor(0xffffffff);
            } else if (label.getLabel_4() == 1) {
                //立即抢购
                tv_label2.setVisibility(View.GONE);
                tv_original_price.setVisibility(View.GONE);
                tv_label2.setText(mContext.getString(R.string.goods_buy_sale));
                tv_label2.setBackgroundResource(R.drawable.shape_bg_red);
                tv_label2.setTextColor(0xffffffff);
            } else {
                //原价
                tv_label2.setVisibility(View.GONE);
                setPriceText(item, tv_original_price, resultEntity);
            }
        }
        // A type 3 item whose label_1 is 1 also hides its sales volume.
        if (item.getType() == 3 && item.getLabel() != null && item.getLabel().getLabel_1() == 1) {
            tv_sales_volume.setVisibility(View.GONE);
        }

        // Type 6 items reaching this point get tv_label2 INVISIBLE and the original price hidden.
        if (item.getType() == 6) {
            tv_label2.setVisibility(View.INVISIBLE);
            tv_original_price.setVisibility(View.GONE);
        }

        // On every path that reaches here, tv_label2 ends GONE, whatever the branches above set.
        tv_label2.setVisibility(View.GONE);

    }

    /**
     * 设置原价：天猫商品显示天猫价，其余显示淘宝价，无价格时隐藏
     */
    private void setPriceText(DataEntity item, TextView tv_original_price, DataEntity.ResultEntity resultEntity) {
        // The view is made visible first so that a cell recycled with GONE shows the price again.
        // The prefix depends on whether is_tmall is 1.
        tv_original_price.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(item.getPrice())) {

            // For example, price "29.9" with is_tmall 1 gets the first prefix followed by ¥29.9,
            // and any other is_tmall value gets the second prefix.
            if (item.getIs_tmall() == 1) {
                tv_original_price.setText("天猫价 ¥" + item.getPrice());
            } else {
                tv_original_price.setText("淘宝价 ¥" + item.getPrice());
            }
        } else {
            tv_original_price.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a full-width list row. It sets the shop, select mark, picture, source price, title,
     * coupon, price, sales line, seckill or shop tips, and type 2 extras, and then either the
     * label tags or the label branches with layoutMode margins.
     */
    private void bindListItem(BaseViewHolder helper, DataEntity item) {
        // The picture is 40% of screenWidth, e.g. 1080 gives 432.
        int imgSize = (int) (AppNetworkManager.screenWidth * 0.4);
        // rl_content is resized only at the end, when layoutMode is 1 and a label exists.
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_sales_volume = helper.getView(R.id.tv_sales_volume);
        ImageView iv_go_tuan = helper.getView(R.id.iv_go_tuan);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_label = helper.getView(R.id.tv_home_new);
        TextView tv_label2 = helper.getView(R.id.tv_comm_tag);
        View get_coupon_root = helper.getView(R.id.get_coupon_root);
        TextView tv_coupon_info_txt = helper.getView(R.id.tv_coupon_info_txt);
        TextView text_price = helper.getView(R.id.text_price);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
        View layout_shop_tips = helper.getView(R.id.layout_shop_tips);
        TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
        TextView tv_red_bag_info_txt = helper.getView(R.id.tv_red_bag_info_txt);
        ImageView views = helper.getView(R.id.views);  //选择框
        RelativeLayout get_red_bag_root = helper.getView(R.id.get_red_bag_root);
        TextView tv_fanli = helper.getView(R.id.tv_fanli);
        RelativeLayout rl_tag_fanli = helper.getView(R.id.rl_tag_fanli);
        RelativeLayout rl_shop = helper.getView(R.id.rl_shop);
        ImageView img_shop_source = helper.getView(R.id.img_shop_source);
        TextView tv_shop_names = helper.getView(R.id.tv_shop_names);
        // resultEntity and label may be null. Branches that read resultEntity test it first, and a
        // null label ends the method early.
        DataEntity.ResultEntity resultEntity = item.getResult();
        LabelEntity label = item.getLabel();


        //店铺名称
        if (!CommonUtils.isEmpty(item.getShop_title())) {
            // shop_title is shown raw. When it is empty the row is INVISIBLE, so it keeps its
            // height.
            rl_shop.setVisibility(View.VISIBLE);
            tv_shop_names.setText(item.getShop_title());
        } else {
            rl_shop.setVisibility(View.INVISIBLE);
        }

        //红包信息
        if (!CommonUtils.isEmpty(item.getTlj_lab())) {
            // get_red_bag_root ends GONE in both branches. Only the text is refreshed when tlj_lab
            // exists.
            get_red_bag_root.setVisibility(View.GONE);
            tv_red_bag_info_txt.setText(item.getTlj_lab());
        } else {
            get_red_bag_root.setVisibility(View.GONE);
        }


        // Logs the rebate string before the check below.
        CommonUtils.log('i', "item.getRabate_amount()==" + item.getRebate_amount_str());
        // Concatenating with "" turns a null rebate string into the text "null" before isEmpty
        // sees it. Both branches leave rl_tag_fanli GONE.
        if (!CommonUtils.isEmpty("" + item.getRebate_amount_str())) {
            CommonUtils.log('i', "item.getRabate_amount()=isEmpty=" + item.getRebate_amount_str());
            rl_tag_fanli.setVisibility(View.GONE); //商品内不显示返回
            tv_fanli.setText(item.getRebate_amount_str());
        } else {
            rl_tag_fanli.setVisibility(View.GONE);
            CommonUtils.log('i', "item.getRabate_amount()=INVISIBLE=" + item.getRebate_amount_str());
        }
        // In select mode the check image shows img_select or img_unselect from item.isSelect().
        // Outside select mode it is hidden.
        if (selectMode) {
            //选择模式
            views.setVisibility(View.VISIBLE);
            // Context.getDrawable(int) needs API level 21 or higher.
            if (item.isSelect()) {
                views.setImageDrawable(mContext.getDrawable(R.drawable.img_select));
            } else {
                views.setImageDrawable(mContext.getDrawable(R.drawable.img_unselect));
            }
        } else {
            views.setVisibility(View.GONE);
        }

        // The picture is resized only when the view exists, and the image loading sits inside the
        // same check.
        if (iv_pic != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            layoutParams.width = imgSize;
            layoutParams.height = imgSize;

            // The URL precedence matches the grid: item img, then result img, then an empty
            // string.
            String img_url = "";
                if (!CommonUtils.isEmpty(item.getImg())) {
                    img_url = item.getImg();
                } else {
                    if (item.getResult() == null) {
                        img_url = "";
                    } else {
                        img_url = item.getResult().getImg();
                    }
                }

            // Same switch as in the grid: once num reaches preset_num, or preset_num is zero or
            // below, over_img replaces the picture.
            if (resultEntity != null && !CommonUtils.isEmpty(resultEntity.getOver_img()) &&
                    (resultEntity.getPreset_num() <= 0 || (resultEntity.getNum() / resultEntity.getPreset_num() >= 1))) {
                img_url = resultEntity.getOver_img();
            }

            // The picture goes through ImageUrlLoader here, not through network.ImageLoader as in
            // the other rows.
            ImageUrlLoader.loadMediumImage(mContext, img_url, iv_pic, 5);
        }
        // The goods-source text is hidden in every branch. Its text is still set for is_tmall
        // values 1, 2 and 0.
        TextView goodsSources = helper.getView(R.id.tv_goods_sources);  //来源标签
        // is_tmall 1 and 2 set the shop-source icon and a prefixed original price, and an empty
        // price hides that price. Value 0 leaves the original price as it was, and any other value
        // hides it.
        if (item.getIs_tmall() == 1) {
            img_shop_source.setImageResource(R.drawable.img_source_mao);
            goodsSources.setText(mContext.getString(R.string.go_tmall));
            goodsSources.setVisibility(View.GONE);
            if (!CommonUtils.isEmpty(item.getPrice())) {
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("天猫价 ¥ " + item.getPrice());
            } else {
                tv_original_price.setVisibility(View.GONE);
            }
        } else if (item.getIs_tmall() == 2) {
            img_shop_source.setImageResource(R.drawable.img_source_tao);
            goodsSources.setVisibility(View.GONE);
            goodsSources.setText(mContext.getString(R.string.go_taobao));
            if (!CommonUtils.isEmpty(item.getPrice())) {
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("淘宝价 ¥ " + item.getPrice());
            } else {
                tv_original_price.setVisibility(View.GONE);
            }
        } else if (item.getIs_tmall() == 0) {
            // No shop-source icon is set for 0, so img_shop_source keeps its previous drawable.
            goodsSources.setVisibility(View.GONE);
            goodsSources.setText(mContext.getString(R.string.go_pdd));
        } else {
            goodsSources.setVisibility(View.GONE);
            tv_original_price.setVisibility(View.GONE);
        }

        // The title is made visible again for recycled rows. The item title wins over the result
        // title, and with neither it is hidden.
        tv_title.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(item.getTitle())) {
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
        } else {
            if (resultEntity == null || CommonUtils.isEmpty(resultEntity.getTitle())) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(CommonUtils2.decodeUrl(resultEntity.getTitle()));
            }
        }

        // The price tag text is the same in both branches and the coupon root stays GONE. Only the
        // coupon text, with a trailing space, depends on the coupon.
        if (item.getCoupon() != null && !CommonUtils.isEmpty(item.getCoupon().getCoupon_price())) {
            tv_price_tag.setText("到手价 ¥");
            get_coupon_root.setVisibility(View.GONE);

            tv_coupon_info_txt.setText(item.getCoupon().getCoupon_price() + " ");
        } else {
            get_coupon_root.setVisibility(View.GONE);
            tv_price_tag.setText("到手价 ¥");
        }

        // An empty final_price hides both the price and its tag text.
        if (!CommonUtils.isEmpty(item.getFinal_price())) {
            text_price.setVisibility(View.VISIBLE);
            text_price.setText(CommonUtils2.decodeUrl(item.getFinal_price()));
        } else {
            text_price.setVisibility(View.GONE);
            tv_price_tag.setVisibility(View.GONE);
        }

        // When buy_num is empty a single space is set, so the text view stays visible but shows
        // nothing readable.
        tv_sales_volume.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(item.getBuy_num())) {
            tv_sales_volume.setText(CommonUtils2.decodeUrl(item.getBuy_num()));
            CommonUtils.log('i', "多少人购买--" + CommonUtils2.decodeUrl(item.getBuy_num()) + "--当前pisition--" + helper.getAdapterPosition());
        } else {
            tv_sales_volume.setText(" ");
        }

        ProgressBar progress = helper.getView(R.id.progress);
        TextView tv_surplus_num = helper.getView(R.id.tv_surplus_num);
        RelativeLayout rl_seckill = helper.getView(R.id.rl_seckill);

        // Type 6 with a result shows the seckill block and hides the shop tips, the source text,
        // the coupon root and the sales line. The sales line is INVISIBLE, so it keeps its space.
        if (item.getType() == 6 && resultEntity != null) {
            //秒杀单品
            layout_shop_tips.setVisibility(View.GONE);
            goodsSources.setVisibility(View.GONE);
            tv_sales_volume.setVisibility(View.INVISIBLE);
            get_coupon_root.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);
            if (rl_seckill != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_seckill.getLayoutParams();
                // Here the width is 35% of the whole screenWidth, e.g. 1080 gives 378.
                params.width = (int) (AppNetworkManager.screenWidth * 0.35);
            }
            // preset_num > 0 is tested before the division, so num / preset_num never divides by
            // zero.
            if (resultEntity.getPreset_num() > 0 && (resultEntity.getNum() / resultEntity.getPreset_num()) < 1) {
                progress.setVisibility(View.VISIBLE);
                // In the list the bar shows the sold fraction. For example, preset 10 and num 3
                // give 0.3, so the bar shows 30 while the text still reads remaining 7.
                float v = (float) resultEntity.getNum() / (float) resultEntity.getPreset_num();
                tv_surplus_num.setText("剩余" + (resultEntity.getPreset_num() - resultEntity.getNum()) + "件");
                progress.setProgress((int) (v * 100));
                rl_seckill.setBackgroundResource(0);
            } else {
                // When sold out, or when preset_num <= 0, the block gets a gray stroke, the bar
                // hides, and iv_pic is set to img_get_clear.
                rl_seckill.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                progress.setVisibility(View.GONE);
                tv_surplus_num.setText("已抢光");
                iv_pic.setImageResource(R.drawable.img_get_clear);
            }
        } else if (item.getType() == 3 && resultEntity != null) {
            //店铺优惠券展示
            layout_shop_tips.setVisibility(View.VISIBLE);
            tv_shop_name.setText(CommonUtils2.decodeUrl(resultEntity.getShop_name()));
            if (!CommonUtils.isEmpty(resultEntity.getShop_color())) {
                tv_shop_name.setTextColor(Color.parseColor(resultEntity.getShop_color()));
            }
            tv_shop_num.setText(CommonUtils2.decodeUrl(resultEntity.getShop_tip()));
            helper.setVisible(R.id.rl_seckill, false);
        } else {
            layout_shop_tips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);
        }

        // Type 2 with a result hides the sales line and shows iv_go_tuan.
        if (item.getType() == 2 && item.getResult() != null) {
            tv_sales_volume.setVisibility(View.INVISIBLE);
            iv_go_tuan.setVisibility(View.VISIBLE);
            // This replaces any prefixed original price set above with "¥" and the result's
            // original_price.
            tv_original_price.setText("¥" + resultEntity.getOriginal_price());
            CommonUtils.log('e', "convert --" + resultEntity.toString());
        } else {
            iv_go_tuan.setVisibility(View.GONE);
        }

        // A null label ends binding here, so the layoutMode margins below are skipped and the
        // flow-layout tags are bound here too.
        if (label == null) {
            // Both label views are hidden in this early-exit path.
            tv_label2.setVisibility(View.GONE);
            tv_label.setVisibility(View.GONE);
            // Tags come from tip_list. When it is null or empty the flow layout is hidden.
            FlowLayoutItem tags = helper.getView(R.id.flowlayout);
            if (item.getTip_list() != null && item.getTip_list().size() > 0) {
                tags.setVisibility(View.VISIBLE);
                tags.addTags(mContext, item.getTip_list());
            } else {
                tags.setVisibility(View.GONE);
            }
            return;
        }
        else {
            // tv_label is hidden for every row that has a label.
            tv_label.setVisibility(View.GONE);
            // Precedence is postage, then label_3, then label_4, then label_1. Each branch sets
            // text and styling, but every one leaves tv_label2 GONE.
            if (resultEntity != null && !CommonUtils.isEmpty(resultEntity.getPostage())) {
                tv_label2.setVisibility(View.GONE);
                tv_label2.setText(CommonUtils2.decodeUrl(resultEntity.getPostage()));
                tv_label2.setBackgroundResource(R.drawable.common_tag_bg);
                tv_label2.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
            } else if (label.getLabel_3() == 1) {
                //VIP价
                tv_label2.setVisibility(View.GONE);
                tv_label2.setText(mContext.getString(R.string.text_vip_price));
                tv_label2.setBackgroundResource(R.drawable.bg_vip_price);
                tv_label2.setTextColor(0xffffffff);
            } else if (label.getLabel_4() == 1) {
                //立即抢购
                tv_label2.setVisibility(View.GONE);
                tv_label2.setText(mContext.getString(R.string.goods_buy_sale));
                tv_label2.setBackgroundResource(R.drawable.shape_bg_red);
                tv_label2.setTextColor(0xffffffff);
            } else if (label.getLabel_1() == 1) {
                tv_label2.setVisibility(View.GONE);
                tv_label2.setText(mContext.getString(R.string.goods_baoyou));
                tv_label2.setBackgroundResource(R.drawable.bg_textview);
                tv_label2.setTextColor(mContext.getResources().getColor(R.color.item_goods_price_gray_color));
            } else {
                tv_label2.setVisibility(View.GONE);
            }

            //标签处理
            FlowLayoutItem flowlayout = helper.getView(R.id.flowlayout);

            // The tag handling is the same as in the null-label path above.
            if (item.getTip_list() != null && item.getTip_list().size() > 0) {
                flowlayout.setVisibility(View.VISIBLE);
                flowlayout.addTags(mContext, item.getTip_list());
            } else {
                flowlayout.setVisibility(View.GONE);
            }

        }
        // With layoutMode 1, rl_content gets 5dp converted to pixels on its left and right, and no
        // top or bottom margin.
        if (layoutMode == 1) {//调整边距
            RelativeLayout.LayoutParams rl_content_param = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
            rl_content_param.setMargins(CommonUtils.dpToPx(mContext, 5), 0, CommonUtils.dpToPx(mContext, 5), 0);
            rl_content.setLayoutParams(rl_content_param);
        }

    }


    /**
     * Changes the load-more count only for an empty list with emptyViewEnabled set. Otherwise the
     * library's count is used.
     */
    @Override
    public int getLoadMoreViewCount() {
        // Example: mData is empty and emptyViewEnabled is true, so 1 is returned whatever the
        // library would report.
        if (mData.size() == 0 && emptyViewEnabled) {
            return 1;
        }
        return super.getLoadMoreViewCount();
    }

}
