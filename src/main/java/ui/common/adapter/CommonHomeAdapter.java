/*
 * Adapts a list of DataEntity rows for a RecyclerView by turning each row's getType() into one of
 * seven registered layout types and binding that layout from the row's fields. getDefItemViewType
 * chooses the type from the public switchStatus flag (grid or list). onCreateDefViewHolder builds
 * the holder, and convert dispatches on the holder's type to inline binding or to bindSubjectItem,
 * bindGoodsItem and ItemOneViewHolder. Picture sizes are computed on every bind from
 * AppNetworkManager.screenWidth. The public mode and mEmptyLoadMoreEnabled fields change how goods
 * cards and the load-more row behave, so set them before the rows are bound.
 */
package ui.common.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.xg.jx9k9.R;

import common.CommonUtils;

import java.util.List;

import javaBean.DataEntity;
import javaBean.LabelEntity;
import javaBean.SonEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

import ui.common.viewholder.ItemOneViewHolder;

import static common.CommonUtils.isEmpty;
import static common.CommonUtils2.decodeUrl;

/**
 * 首页 -- 多层次条目
 */
public class CommonHomeAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {


    private int spanCount;
    /**
     * True selects the grid types (8, 12 and 18) in getDefItemViewType, and false selects the list
     * types (7, 9, 11 and 17).
     */
    public boolean switchStatus = false;


    /**
     * Only stores the flag, and nothing here notifies the adapter; rows already on screen keep the
     * layout type they were created with until RecyclerView asks for their type again after a
     * data-change notification.
     */
    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }


    /**
     * The data list goes to the base adapter, which keeps it as mData; each addItemType call then
     * ties a view-type number to the layout the base class inflates for it.
     */
    public CommonHomeAdapter(List<DataEntity> data, boolean switchStatus, int spanCount) {
        super(data);
        this.switchStatus = switchStatus;
        this.spanCount = spanCount;

        //指定该Adapter对应的列表样式。
        CommonUtils.log('i', "mSwitchStatus==" + this.switchStatus);
        // These numbers are layout keys returned by getDefItemViewType, not DataEntity.getType()
        // values; only 7 happens to mean the same in both.
        addItemType(7, R.layout.item_search_ad_single_goods); //搜索单个广告
        addItemType(8, R.layout.item_search_ad_double_goods); //搜索 两个广告

        // Type 17 is registered here, but onCreateDefViewHolder builds it from a different layout,
        // so this entry only matters if that override is removed.
        addItemType(17, R.layout.item_list_view_shop); //店铺列表item
        addItemType(18, R.layout.item_grid_view); //商品列表
        addItemType(9, R.layout.item_list_special); //专题列表item


        addItemType(11, R.layout.item_subject_layout); //专题列表 item
        addItemType(12, R.layout.item_grid_special);   //品牌商品列表 item


    }


    /**
     * Only delegates to the base class, which gives header, footer, empty and load-more positions
     * their own types and sends data positions to getDefItemViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The position is an index into mData, so header rows are already subtracted when this is
        // called.
        DataEntity bean = mData.get(position);
        if (bean instanceof MultiItemEntity) {

            // Grid mode example: getType() 10 gives 8 (two-column card), 4 gives 12, and 6 or any
            // other value gives 18 (goods card). In list mode 7 gives 7, 10 gives 9, 4 gives 11
            // and everything else gives 17.
            if (switchStatus) {
                switch (bean.getType()) {
                    case 7: //关键字搜索
                    case 10:
                        return 8; //双栏布局
                    case 4:
                        return 12;
                    default:
                        return 18;
                }
            } else {
                if (bean.getType() == 7) {
                    return 7; //关键字搜索
                } else if (bean.getType() == 10) {
                    return 9; //专题列表item
                } else if (bean.getType() == 4) { //专题列表item
                    return 11;
                } else {
                    return 17;
                }
            }
        }
        // No addItemType call registers -255, and convert's default branch binds nothing for it.
        return -255;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 17 needs an ItemOneViewHolder, because convert casts the holder to that class; keep
        // the two places in step if this type changes.
        if (viewType == 17) {
            return new ItemOneViewHolder(getItemView(R.layout.item_list_goods_one, parent));
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }


    /**
     * 0 fills tv_text_buy_num with the buy count and 1 fills it with the shop title in
     * bindGoodsItem; any other value leaves that view as a recycled holder last had it.
     */
    public int mode = 0;


    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        // The switch uses the holder's view type, not item.getType(); several item types can share
        // one branch, and some branches test item.getType() again inside.
        switch (helper.getItemViewType()) {
            case 7: { //搜索单个广告
                // Sizes come from AppNetworkManager.screenWidth; the square picture is 36% of it,
                // e.g. 1080 gives 388 (1080 × 0.36 = 388.8, truncated by the int cast).
                double screenWidth = AppNetworkManager.screenWidth;
                int adImageSize = (int) (screenWidth * 0.36);
                RelativeLayout rightContainer = helper.getView(R.id.right_container);
                ImageView ivAdPic = helper.getView(R.id.iv_search_ad_pic);
                TextView tvDescript = helper.getView(R.id.tv_descript);
                TextView tvAdTitle = helper.getView(R.id.tv_title);
                DataEntity.ResultEntity adResult = item.getResult();

                // With no result the method returns after hiding only the picture, so the title
                // and subtitle keep whatever a recycled holder showed before.
                if (adResult == null) {
                    ivAdPic.setVisibility(View.GONE);
                    return;
                }

                // The layout params are changed in place and not set again, so the new square size
                // is used on the next layout pass.
                if (ivAdPic != null) {
                    ivAdPic.setVisibility(View.VISIBLE);
                    //动态设置图片大小
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAdPic.getLayoutParams();
                    params.width = adImageSize;
                    params.height = adImageSize;
                }
                if (rightContainer != null) {
                    ((RelativeLayout.LayoutParams) rightContainer.getLayoutParams()).height = adImageSize;
                }

                //加载图片
                ImageLoader.loadImage(mContext, adResult.getImg(), ivAdPic);

                //副标题圆角背景色
                if (!isEmpty(adResult.getOdd_subtitle_color()) && adResult.getOdd_subtitle_color().contains("#")) {
                    // Only a color string that contains '#' is parsed, after trimming; otherwise
                    // the subtitle keeps its previous background. The drawable gets a 150 px
                    // corner radius.
                    int subtitleColor = Color.parseColor(adResult.getOdd_subtitle_color().trim());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(subtitleColor);
                    drawable.setCornerRadius(150);
                    tvDescript.setBackgroundDrawable(drawable);
                }
                // Each text is set only when present, so an empty field leaves the text from an
                // earlier bind on a reused holder.
                if (!isEmpty(adResult.getOdd_subtitle())) {
                    tvDescript.setText(decodeUrl(adResult.getOdd_subtitle()));
                }
                if (!isEmpty(adResult.getOdd_title_color())) {
                    CommonUtils.setTextColor(tvAdTitle, adResult.getOdd_title_color().trim());
                }
                if (!isEmpty(adResult.getOdd_title())) {
                    tvAdTitle.setText(decodeUrl(adResult.getOdd_title()));
                }
                break;
            }

            case 8: {

                View cardView = helper.itemView;

                CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" +
                        helper.getAdapterPosition());

                // The card's margins depend on its column; position minus header count gives the
                // data index.
                if (cardView != null) {

                    RelativeLayout.LayoutParams cardViewParam = new RelativeLayout.LayoutParams(cardView.getLayoutParams());
                    // Example: with one header, adapter position 3 is data index 2, which is even,
                    // so the card gets the left-column margins (30 left, 10 right); index 3 gets
                    // 10 left and 30 right.
                    if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                        cardViewParam.setMargins(30, 0, 10, 20);
                        cardView.setLayoutParams(cardViewParam);
                    } else {
                        cardViewParam.setMargins(10, 0, 30, 20);
                        cardView.setLayoutParams(cardViewParam);
                    }
                }


                ImageView image = helper.getView(R.id.iv_pic);
                RelativeLayout relativeLayout = helper.getView(R.id.item_root);
                TextView tvGoodsSum = helper.getView(R.id.tv_goods_sum);
                DataEntity.ResultEntity result = item.getResult();

                // With screenWidth 1080 the picture becomes a 540 x 540 square, so two cards side
                // by side fill the row.
                if (image != null) {
                    //动态设置图片大小
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                    //这里采用2:1的比例，这样两张正方形横向刚好一行
                    params.width = AppNetworkManager.screenWidth / 2;
                    params.height = AppNetworkManager.screenWidth / 2;
                }
                //商品活动
                if (item.getType() == 4 || item.getType() == 10) {

                    // A missing result stops the bind after the margins and picture size are set,
                    // and the tag, texts and picture keep their earlier state.
                    if (result == null) return;
                    // Here the tag text drives the count label, and cover_img supplies the
                    // picture.
                    if (isEmpty(item.getResult().getTag())) {
                        tvGoodsSum.setVisibility(View.GONE);
                    } else {
                        tvGoodsSum.setVisibility(View.VISIBLE);
                        tvGoodsSum.setText(decodeUrl(item.getResult().getTag()));
                    }

                    //加载图片
                    ImageLoader.loadResourceImageSized(mContext,
                            item.getResult().getCover_img(),
                            R.drawable.goods_default,
                            R.drawable.goods_default, image);
                    helper.setText(R.id.tv_title, decodeUrl(item.getResult().getTitle()))
                            .setText(R.id.tv_desctipt, decodeUrl(item.getResult().getName()));

                } else if (item.getType() == 7) {

                    // Keyword results never show the count label, and it is hidden before the null
                    // check so it stays hidden even when the bind stops early.
                    tvGoodsSum.setVisibility(View.GONE);
                    if (result == null) return;
                    //加载图片
                    ImageLoader.loadResourceImageSized(mContext,
                            item.getResult().getImg(),
                            R.drawable.goods_default,
                            R.drawable.goods_default, image);
                    // This branch puts subhead in the title view and title in the description
                    // view, the reverse of the field names.
                    helper.setText(R.id.tv_title, decodeUrl(item.getResult().getSubhead()))
                            .setText(R.id.tv_desctipt, decodeUrl(item.getResult().getTitle()));


                }
                break;
            }

            case 9: { //专题列表item
                double screenWidth = AppNetworkManager.screenWidth;
                // The banner is as wide as its parent, and its height is screenWidth / 2.5, e.g.
                // 1080 gives 432.
                int specialHeight = (int) (screenWidth / 2.5);
                ImageView ivSpecial = helper.getView(R.id.iv_pic);
                if (ivSpecial != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivSpecial.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = specialHeight;
                    // Without a result the banner keeps its new size but no new image is
                    // requested.
                    if (item.getResult() != null) {
                        //加载图片
                        ImageLoader.loadResourceImageSized(mContext,
                                item.getResult().getOdd_cover_img(),
                                R.drawable.brand_goods_default,
                                R.drawable.brand_goods_default, ivSpecial);
                    }
                }
                break;
            }

            /* 专题商品列表  */
            case 11: {
                // Rows with child products use the three-product layout; rows without them fall
                // back to a banner sized like type 9. The cast below needs iv_pic to sit in a
                // LinearLayout.
                if (item.getSon() != null && item.getSon().size() > 0) {
                    bindSubjectItem(helper, item);
                    // Leaves the switch so the banner code below does not also run for a
                    // three-product row.
                    break;
                }
                double screenWidth = AppNetworkManager.screenWidth;
                // Same height rule as type 9: 1080 gives 432.
                int subjectHeight = (int) (screenWidth / 2.5);
                ImageView ivSubject = helper.getView(R.id.iv_pic);
                if (ivSubject != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivSubject.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = subjectHeight;
                    if (item.getResult() != null) {
                        //加载图片
                        ImageLoader.loadResourceImageSized(mContext,
                                item.getResult().getOdd_cover_img(),
                                R.drawable.brand_goods_default,
                                R.drawable.brand_goods_default, ivSubject);
                    }
                }
                break;
            }

            case 12: {   //品牌商品列表 item
                ImageView imageGrid = helper.getView(R.id.img_specil_grid);
                // The margins and image are applied only when the layout has the grid image view;
                // otherwise nothing is bound.
                if (imageGrid != null) {

                    View cardView = helper.itemView;

                    if (cardView != null) {
                        //瀑布流模式
                        RelativeLayout.LayoutParams cardViewParam = new RelativeLayout.LayoutParams(cardView.getLayoutParams());
                        // Same alternating margins as type 8: even data indexes get 30 px on the
                        // left, odd ones 30 px on the right.
                        if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                            cardViewParam.setMargins(30, 0, 10, 20);
                            cardView.setLayoutParams(cardViewParam);
                        } else {
                            cardViewParam.setMargins(10, 0, 30, 20);
                            cardView.setLayoutParams(cardViewParam);
                        }
                    }


                    if (item.getResult() != null) {
                        //加载图片
                        ImageLoader.loadResourceImageSized(mContext,
                                item.getResult().getCover_img(),
                                R.drawable.brand_goods_default,
                                R.drawable.brand_goods_default,
                                imageGrid);
                    }
                }
                break;
            }

            // The cast holds because onCreateDefViewHolder creates an ItemOneViewHolder for this
            // type.
            case 17:
                ((ItemOneViewHolder) helper).bindData(item);
                break;

            case 18:
                bindGoodsItem(helper, item);
                break;

            // Covers -255 and any other unknown type by binding nothing.
            default:
                break;
        }
    }


    /**
     * Fills the subject title and three product cells. The caller runs this only when getSon() is
     * non-null and non-empty, and the text views are used without null checks, so the layout must
     * contain them.
     */
    private void bindSubjectItem(BaseViewHolder helper, DataEntity item) {
        TextView tvSubject = helper.getView(R.id.tv_subject);
        // A missing result clears the title to an empty string rather than keeping an old one.
        tvSubject.setText(item.getResult() == null ? "" : decodeUrl(item.getResult().getTitle()));

        ImageView img1 = helper.getView(R.id.img_one);
        ImageView img2 = helper.getView(R.id.img_two);
        ImageView img3 = helper.getView(R.id.img_three);

        if (img1 != null) {
            //动态设置图片大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img1.getLayoutParams();
            // Each of the three squares gets a third of screenWidth after subtracting 90, e.g. 1080
            // gives (1080 - 90) / 3 = 330.
            params.width = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
            params.height = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
        }
        if (img2 != null) {
            //动态设置图片大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img2.getLayoutParams();
            params.width = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
            params.height = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
        }
        if (img3 != null) {
            //动态设置图片大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img3.getLayoutParams();
            params.width = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
            params.height = ((AppNetworkManager.screenWidth - 60 - 30) / 3);
        }


        TextView tvTitle1 = helper.getView(R.id.tv_title1);
        TextView tvTitle2 = helper.getView(R.id.tv_title2);
        TextView tvTitle3 = helper.getView(R.id.tv_title3);
        TextView tag_vip1 = helper.getView(R.id.tv_coupon_up);
        TextView tag_vip2 = helper.getView(R.id.tv_coupon_up2);
        TextView tag_vip3 = helper.getView(R.id.tv_coupon_up3);
        TextView text_price = helper.getView(R.id.text_price);
        TextView text_price_two = helper.getView(R.id.text_price_two);
        TextView text_price_three = helper.getView(R.id.text_price_three);
        // The list is used as is; only its size decides which branch fills the cells.
        List<SonEntity> son = item.getSon();


        // Up to three products fill three fixed cells, and missing cells repeat the first product.
        // With 2 products the third cell shows product 0; with 1, all three do. More than three
        // show the first three, and zero products leave every cell as the previous bind left it.
        if (son.size() >= 3) {
            tvTitle1.setText(son.get(0).getTitle());
            tvTitle2.setText(son.get(1).getTitle());
            tvTitle3.setText(son.get(2).getTitle());

            //设置价格
            text_price.setText("¥ " + son.get(0).getPrice());
            text_price_two.setText("¥ " + son.get(1).getPrice());
            text_price_three.setText("¥ " + son.get(2).getPrice());

            // A coupon tag shows only when is_coupon is the string "1"; null or any other value
            // hides it.
            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip1.setVisibility(View.VISIBLE);
            } else {
                tag_vip1.setVisibility(View.GONE);
            }
            if ("1".equals(son.get(1).getIs_coupon())) {
                tag_vip2.setVisibility(View.VISIBLE);
            } else {
                tag_vip2.setVisibility(View.GONE);
            }
            if ("1".equals(son.get(2).getIs_coupon())) {
                tag_vip3.setVisibility(View.VISIBLE);
            } else {
                tag_vip3.setVisibility(View.GONE);
            }

            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img1);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(1).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img2);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(2).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img3);

        } else if (son.size() == 2) {
            tvTitle1.setText(son.get(0).getTitle());
            tvTitle2.setText(son.get(1).getTitle());
            tvTitle3.setText(son.get(0).getTitle());

            //设置价格
            text_price.setText("¥ " + son.get(0).getPrice());
            text_price_two.setText("¥ " + son.get(1).getPrice());
            text_price_three.setText("¥ " + son.get(0).getPrice());

            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip1.setVisibility(View.VISIBLE);
            } else {
                tag_vip1.setVisibility(View.GONE);
            }

            if ("1".equals(son.get(1).getIs_coupon())) {
                tag_vip2.setVisibility(View.VISIBLE);
            } else {
                tag_vip2.setVisibility(View.GONE);
            }
            // The third cell's coupon tag follows product 0, matching the title, price and image
            // repeated in that cell.
            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip3.setVisibility(View.VISIBLE);
            } else {
                tag_vip3.setVisibility(View.GONE);
            }

            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img1);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(1).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img2);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img3);

        } else if (son.size() == 1) {
            tvTitle1.setText(son.get(0).getTitle());
            tvTitle2.setText(son.get(0).getTitle());
            tvTitle3.setText(son.get(0).getTitle());

            //设置价格
            text_price.setText("¥ " + son.get(0).getPrice());
            text_price_two.setText("¥ " + son.get(0).getPrice());
            text_price_three.setText("¥ " + son.get(0).getPrice());

            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip1.setVisibility(View.VISIBLE);
            } else {
                tag_vip1.setVisibility(View.GONE);
            }
            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip2.setVisibility(View.VISIBLE);
            } else {
                tag_vip2.setVisibility(View.GONE);
            }
            if ("1".equals(son.get(0).getIs_coupon())) {
                tag_vip3.setVisibility(View.VISIBLE);
            } else {
                tag_vip3.setVisibility(View.GONE);
            }

            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img1);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img2);
            //加载图片
            ImageLoader.loadResourceImageSized(mContext,
                    son.get(0).getImg(),
                    R.drawable.goods_default,
                    R.drawable.goods_default, img3);

        }
    }


    /**
     * Binds a two-column goods card in a fixed order: margins, picture, title, price, the buy
     * count or shop line, coupon and rebate badges, the seckill or shop block, then labels.
     * Holders are reused, so every view this method touches needs a state set in each branch.
     */
    private void bindGoodsItem(BaseViewHolder helper, DataEntity item) {
        View cardView_View = helper.itemView;

        CommonUtils.log('i', "getHeaderLayoutCount():" + getHeaderLayoutCount() + "position" +
                helper.getAdapterPosition());

        if (cardView_View != null) {
            RelativeLayout.LayoutParams cardViewParam = new RelativeLayout.LayoutParams(cardView_View.getLayoutParams());
            // Unlike type 8 the gap sits above the card (top 20, bottom 0); even data indexes are
            // left-column cards.
            if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
                cardViewParam.setMargins(30, 20, 10, 0);
                cardView_View.setLayoutParams(cardViewParam);
            } else {
                cardViewParam.setMargins(10, 20, 30, 0);
                cardView_View.setLayoutParams(cardViewParam);
            }
        }


        RelativeLayout rlPic = helper.getView(R.id.rl_pic);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvSaleVolume = helper.getView(R.id.tv_sales_volume);
        ImageView ivGoTuan = helper.getView(R.id.iv_go_tuan);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView txt_original_price = helper.getView(R.id.tv_original_price);


        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_text_buy_num = helper.getView(R.id.tv_text_buy_num);
        TextView tv_comm_tag = helper.getView(R.id.tv_comm_tag);
        TextView tvCoupons = helper.getView(R.id.tv_str_get_coupon);
        TextView tv_final_price = helper.getView(R.id.text_price);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvShopNum = helper.getView(R.id.tv_shop_num);
        TextView tvRedBagInfoTxt = helper.getView(R.id.tv_red_bag_info_txt);
        //店铺tips
        View layoutShopTips = helper.getView(R.id.layout_shop_tips);

        ImageView ivGoodsSource = helper.getView(R.id.iv_goods_source);
        RelativeLayout layoutRedBagInfo = helper.getView(R.id.rl_coupons);

        //领卷的数据
        RelativeLayout mGetCouponRoot = helper.getView(R.id.get_coupon_root);


        DataEntity.ResultEntity results = item.getResult();
        LabelEntity labelEntity = item.getLabel();

        RelativeLayout itemRoot = helper.getView(R.id.item_root);
        // One params object sizes both the picture and its container to the same square,
        // (screenWidth - 15) / 2, e.g. 1080 gives 532.
        int imgW = (AppNetworkManager.screenWidth - 15) / 2;
        RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(imgW, imgW);
        ivPic.setLayoutParams(picParams);
        rlPic.setLayoutParams(picParams);

        // The picture comes from the item's own img, then the result's img, and otherwise an empty
        // string.
        String img1 = "";
        if (!isEmpty(item.getImg())) {
            img1 = item.getImg();
        } else {
            img1 = item.getResult() == null ? "" : item.getResult().getImg();
        }

        String imgUrls = img1;
        if (results != null) {
            if (!isEmpty(results.getOver_img())) {

                // The sold-out picture replaces it when preset_num is negative or num has reached
                // preset_num; e.g. preset 100 and num 100 switch, and preset 100 and num 40 keep
                // img1. Nothing switches when over_img is empty.
                if (results.getPreset_num() < 0 || results.getNum() >= results.getPreset_num()) {
                    imgUrls = results.getOver_img();
                }
            }
        }

        ImageLoader.loadRoundedImage(mContext,
                imgUrls,
                R.drawable.goods_default,
                R.drawable.goods_default,
                ivPic);


        //标题
        tvTitle.setVisibility(View.VISIBLE);
        // The item title wins over the result title; when both are empty the title view is hidden.
        if (!isEmpty(item.getTitle())) {
            tvTitle.setText(decodeUrl(item.getTitle()));
        } else if (results != null && !isEmpty(results.getTitle())) {
            tvTitle.setText(decodeUrl(results.getTitle()));
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        //纯文本显示--价格
        if (!isEmpty(item.getFinal_price())) {
            tv_final_price.setVisibility(View.VISIBLE);
            tv_final_price.setText(decodeUrl(item.getFinal_price()));
        } else {
            tv_final_price.setVisibility(View.GONE);
        }


        // Only mode 0 and mode 1 touch tv_text_buy_num; see the mode field.
        if (mode == 0) {  //商品

            if (!isEmpty(item.getBuy_num())) {
                tv_text_buy_num.setVisibility(View.VISIBLE);
                tv_text_buy_num.setText(decodeUrl(item.getBuy_num()));
            } else {
                tv_text_buy_num.setVisibility(View.GONE);
            }

        } else if (mode == 1) { //店铺

            if (!isEmpty(item.getShop_title())) {
                tv_text_buy_num.setVisibility(View.VISIBLE);
                tv_text_buy_num.setText(decodeUrl(item.getShop_title()));
            } else {
                tv_text_buy_num.setVisibility(View.GONE);
            }
        }

        // The label text is set raw, without decodeUrl, unlike the title and price.
        if (!isEmpty(item.getTlj_lab())) {
            layoutRedBagInfo.setVisibility(View.VISIBLE);

            tvRedBagInfoTxt.setText(item.getTlj_lab());
        } else {
            layoutRedBagInfo.setVisibility(View.GONE);
        }

        // The coupon block shows only when a coupon object exists and its coupon_price is
        // non-empty; both failure paths hide it.
        if (item.getCoupon() != null) {
            if (!isEmpty(item.getCoupon().getCoupon_price())) {
                mGetCouponRoot.setVisibility(View.VISIBLE);
                tvCoupons.setText(item.getCoupon().getCoupon_price());
            } else {
                mGetCouponRoot.setVisibility(View.GONE);
            }
        } else {
            mGetCouponRoot.setVisibility(View.GONE);
        }


        TextView tvFanli = helper.getView(R.id.tv_fanli);
        RelativeLayout rl_tag_fanli = helper.getView(R.id.rl_tag_fanli);

        if (!isEmpty(item.getRebate_amount_str())) {

            rl_tag_fanli.setVisibility(View.VISIBLE);
            tvFanli.setText(item.getRebate_amount_str());

        } else {
            // INVISIBLE keeps the badge's space, so cards with and without a rebate keep the same
            // layout.
            rl_tag_fanli.setVisibility(View.INVISIBLE);
        }

        //商品来源
        if (item.getIs_tmall() == 1) {/* 天猫商城 **/
            // Every branch leaves the source icon hidden; only the drawable differs, and an
            // unknown is_tmall value clears it with 0.
            ivGoodsSource.setVisibility(View.GONE);
            ivGoodsSource.setImageResource(R.drawable.ico_tmall);

        } else if (item.getIs_tmall() == 2) {  /*淘宝商城 **/
            ivGoodsSource.setVisibility(View.GONE);
            ivGoodsSource.setImageResource(R.drawable.ico_taobao);

        } else if (item.getIs_tmall() == 0) {  /*拼多多 **/
            ivGoodsSource.setVisibility(View.GONE);
            ivGoodsSource.setImageResource(R.drawable.img_pdd);
        } else {
            ivGoodsSource.setImageResource(0);
            ivGoodsSource.setVisibility(View.GONE);
        }


        ProgressBar progressBar = helper.getView(R.id.progress);
        TextView tvRob = helper.getView(R.id.tv_surplus_num);
        RelativeLayout mProgressRoot = helper.getView(R.id.rl_seckill);
        // These defaults are set before the type checks because a reused holder may carry hidden
        // views from a seckill or group-buy row; the later branches hide them again where needed.
        tvSaleVolume.setVisibility(View.VISIBLE);
        tvCoupons.setVisibility(View.VISIBLE);

        // Seckill cards need a result; without one the card falls to the final branch, which hides
        // the seckill area and shop tips.
        if (item.getType() == 6 && results != null) {//秒杀


            layoutShopTips.setVisibility(View.GONE);

            tvSaleVolume.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, true);
            tvCoupons.setVisibility(View.GONE);
            // 动态设置RelativeLayout的大小
            if (mProgressRoot != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressRoot.getLayoutParams();
                // screenWidth / 2 is integer division before the 0.35 factor: 1080 gives 540, and
                // 540 x 0.35 = 189.
                params.width = (int) ((AppNetworkManager.screenWidth / 2) * 0.35);
            }

            //针对秒杀品进行进度条变化
            if ((results.getPreset_num() < 0 || results.getNum() >= results.getPreset_num())) {

                // Uses the same sold-out test as the picture choice above, and then also puts a
                // local drawable in place of the loaded picture.
                mProgressRoot.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);//灰色背景
                progressBar.setVisibility(View.GONE);
                tvRob.setText("\u5df2\u62a2\u5149");

                ivPic.setImageResource(R.drawable.img_get_clear);    //直接加载本地资源

            } else {
                progressBar.setVisibility(View.VISIBLE);
                // This branch runs only when preset_num is at least 0 and num is below it. E.g.
                // preset 200 and num 50 give 150 / 200 = 0.75, so progress is 75.
                float remainingRatio = (float) (results.getPreset_num() - results.getNum()) / (results.getPreset_num());

                // The remaining count, preset_num - num, is placed between two fixed strings.
                tvRob.setText("\u5269\u4f59" + (results.getPreset_num() - results.getNum()) + "\u4ef6");
                progressBar.setProgress((int) (remainingRatio * 100));
                // Clears the gray background a sold-out bind may have left on this reused holder.
                mProgressRoot.setBackgroundResource(0);

            }

        } else if (item.getType() == 3 && results != null) {  //店铺

            // Shop cards show the shop name and tip; the name's color changes only when shop_color
            // is non-empty and is otherwise left as before.
            layoutShopTips.setVisibility(View.VISIBLE);
            tvShopName.setText(decodeUrl(results.getShop_name()));
            if (!isEmpty(results.getShop_color())) {
                tvShopName.setTextColor(Color.parseColor(results.getShop_color()));
            }

            tvShopNum.setText(decodeUrl(results.getShop_tip()));

            helper.setVisible(R.id.rl_seckill, false);
        } else {
            layoutShopTips.setVisibility(View.GONE);
            helper.setVisible(R.id.rl_seckill, false);
        }


        //拼团标识
        if (item.getType() == 2 && item.getResult() != null) {
            // Group-buy cards show their icon and hide the coupon text, which overrides the
            // default set above.
            ivGoTuan.setVisibility(View.VISIBLE);
            tvCoupons.setVisibility(View.GONE);
        } else {
            ivGoTuan.setVisibility(View.GONE);
        }

        // Without a label the card shows the original price and returns early, so the steps after
        // this branch are skipped.
        if (labelEntity == null) {  //没有标签

            tv_comm_tag.setVisibility(View.INVISIBLE);
            tv_label.setVisibility(View.GONE);
            bindPriceText(item, txt_original_price, results);
            return;
        } else {  //显示标签，只显示其中一个标签

            tv_label.setVisibility(View.GONE);

            CommonUtils.log('e', "CommonAdapter -- label :" + labelEntity.getLabel_2() + "pos : " + helper.getAdapterPosition());

            // Postage text takes priority over the vip and hot-sale labels, and the original price
            // is then hidden.
            if (results != null && !isEmpty(results.getPostage())) {
                tv_comm_tag.setVisibility(View.GONE);
                tv_comm_tag.setText(decodeUrl(results.getPostage()));
                tv_comm_tag.setBackgroundResource(R.drawable.common_tag_bg);
                tv_comm_tag.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));
                txt_original_price.setVisibility(View.GONE);
            } else {


                if (labelEntity.getLabel_3() == 1) { //vip价
                    // A seckill card with a vip label returns here, so the sales-volume and
                    // seckill checks and the final hide below do not run; the tag and original
                    // price keep their earlier state.
                    if (item.getType() == 6)
                        return; //秒杀模式下不显示
                    tv_comm_tag.setVisibility(View.GONE);
                    txt_original_price.setVisibility(View.GONE);
                    tv_comm_tag.setText(mContext.getString(R.string.text_vip_price));
                    tv_comm_tag.setBackgroundResource(R.drawable.bg_vip_price);
                    tv_comm_tag.setTextColor(Color.WHITE);

                } else {
                    // Reached only without postage and without the vip flag; the hot-sale flag
                    // hides the original price, and otherwise bindPriceText shows it.
                    if (labelEntity.getLabel_4() == 1) {//热销
                        tv_comm_tag.setVisibility(View.GONE);
                        txt_original_price.setVisibility(View.GONE);
                        tv_comm_tag.setText(mContext.getString(R.string.goods_buy_sale));
                        tv_comm_tag.setBackgroundResource(R.drawable.shape_bg_red);
                        tv_comm_tag.setTextColor(Color.WHITE);

                    } else { //无标签显示原价
                        tv_comm_tag.setVisibility(View.GONE);
                        bindPriceText(item, txt_original_price, results);
                    }
                }
            }

            // Shop cards with the sales label hide the sales volume that was made visible above.
            if (item.getType() == 3  //是店铺
                    && item.getLabel() != null
                    && item.getLabel().getLabel_1() == 1  /* 销量 **/) { /*店铺下不展示销量**/
                tvSaleVolume.setVisibility(View.GONE);
            }

            if (item.getType() == 6) {//秒杀模式不显示
                tv_comm_tag.setVisibility(View.INVISIBLE);
                txt_original_price.setVisibility(View.GONE);
            }

        }

        // Reached on every labelled path without an early return, so the tag is hidden whatever
        // text or background was set above.
        tv_comm_tag.setVisibility(View.GONE);

    }


    /**
     * Shows the item's raw price after a fixed prefix and a currency sign; is_tmall == 1 picks the
     * first prefix and every other value picks the second. An empty price hides the view.
     */
    private void bindPriceText(DataEntity item, TextView txt, DataEntity.ResultEntity result) {
        txt.setVisibility(View.VISIBLE);
        if (!isEmpty(item.getPrice())) {

            StringBuffer priceStr = new StringBuffer();
            if (item.getIs_tmall() == 1) {
                priceStr.append("\u5929\u732b\u4ef7 ");
                priceStr.append("\u00a5");
                priceStr.append(item.getPrice());
            } else {
                priceStr.append("\u6dd8\u5b9d\u4ef7 ");
                priceStr.append("\u00a5");
                priceStr.append(item.getPrice());
            }

            txt.setText(priceStr.toString());

        } else {
            txt.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the item: after an insert or a
        // move the same id points to a different row.
        return position;
    }

    public boolean hasNoRecyclerView() {
        // True while the base adapter holds no RecyclerView reference, i.e. before it has been
        // attached.
        return getRecyclerView() == null;
    }

    public boolean mLoadMoreEnabled = false;
    /**
     * Read only by getLoadMoreViewCount, to keep a load-more row when the list is empty.
     */
    public boolean mEmptyLoadMoreEnabled;

    @Override
    public int getLoadMoreViewCount() {
        // E.g. with no data and the flag set this returns 1, so the load-more row appears alone;
        // in every other case the base class decides.
        if (mData.size() == 0 && mEmptyLoadMoreEnabled) return 1;
        return super.getLoadMoreViewCount();
    }
}
