/*
 * Binds a list of GoodsDetail items to a RecyclerView in one of two styles: style 1 draws a
 * single-column row with a fixed-size picture, style 2 a two-column grid cell, and items whose
 * gtype is 7 are drawn as search-ad cards instead. getItemViewType picks a layout from style,
 * gtype and the layout manager's class, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills badges, coupon, price and picture from the item. Pictures load
 * asynchronously through the shared ImageLoader, and loadedImages records which URIs have already
 * faded in. Clicks in the goods and search-ad holders go through handleClick, which shifts the
 * position for a header row and dispatches to ItemJumper by gtype. setData supplies the list, and
 * release drops the list, context, view reference and loader.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.DisplayOptions;
import common.ItemJumper;

import entryView.AppStoreConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javaBean.GoodsDetail;

import manage.AppNetworkManager;

import widget.HeaderViewAdapter;
import widget.XgRecyclerView;

/**
 * Shows nothing until setData provides a list: with goods null, getItemCount is 0, so no row is
 * created or bound.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppStoreConfig {

    /**
     * Backing list, taken by reference in setData and not copied. onBindViewHolder indexes it
     * directly with the adapter position, while handleClick subtracts one from the position when
     * hasHeader is set before looking an item up.
     */
    private ArrayList<GoodsDetail> goods;
    /**
     * Source of strings, dimensions and the launch context passed to ItemJumper; release sets it
     * to null.
     */
    private Context context;
    /**
     * URIs whose pictures have finished loading at least once, so the 200 ms fade-in plays only on
     * the first completed load of each URI. Entries are only ever added, never removed, and
     * release does not empty it.
     */
    private List<String> loadedImages;

    /**
     * The process-wide ImageLoader singleton; release clears its memory cache and nulls this
     * reference, after which no row can load a picture.
     */
    private ImageLoader imageLoader;

    /**
     * Only read in getItemViewType, where its layout manager class decides how a search-ad item is
     * drawn; release nulls it.
     */
    private XgRecyclerView recyclerView;
    /**
     * Set through setHasHeader. It shifts click positions by one in handleClick and counts toward
     * headerCount in style 2 binding.
     */
    private boolean hasHeader = false;
    /**
     * 1 selects single-column rows, 2 selects two-column cells; any other value makes non-ad items
     * report view type 1.
     */
    private int style;

    /**
     * Consulted only in style 2 binding, where hasHeaderView() is called on it without a null
     * check, so setDecoration must run before any style 2 row is bound.
     */
    private HeaderViewAdapter decoration;

    /**
     * Stored by setData only when the list reference changes or the new list is null.
     */
    private int headerOffset;

    /**
     * Width divided by height for the single-column search-ad banner; with a 1080 px screen the
     * banner is 1080 x 480 px.
     */
    private float aspectRatio = 2.25f; // 长宽比

    /**
     * Every field is reset to its default before the arguments are stored, so the instance starts
     * from the same state whatever the field initialisers say. style is expected to be 1 or 2.
     */
    public GoodsListAdapter(Context context, XgRecyclerView recyclerView, int style) {
        this.goods = null;
        this.context = null;
        this.loadedImages = null;
        this.recyclerView = null;
        this.hasHeader = false;
        this.style = 1;
        this.decoration = null;
        this.headerOffset = 0;
        this.aspectRatio = 2.25f;
        this.searchKey = null;

        this.context = context;
        this.recyclerView = recyclerView;
        // Shared with every other user of ImageLoader in the process, so cache operations here
        // affect them too.
        this.imageLoader = ImageLoader.getInstance();
        // Collections.synchronizedList makes each single add or contains call atomic; the
        // contains-then-add pairs in the load listeners are still two separate calls.
        this.loadedImages = Collections.synchronizedList(new LinkedList<String>());
        this.style = style;
    }

    /**
     * Maps each position to one of 7, 6, 3, 5 or 1, and onCreateViewHolder inflates a holder for
     * each of 3, 5, 6 and 7. An empty or null list always yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (goods != null && goods.size() > 0) {
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first: a
            // gtype 7 item under a grid yields 7, and only under a plain linear manager does it
            // yield 6. Swapping the two tests would send every grid search ad to 6.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                    && goods.get(position).gtype == 7) {   // search_ad
                return 7;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager
                    && goods.get(position).gtype == 7) {   // search_ad
                return 6;
            }
            // Items that are not search ads take their type from style alone, 3 for style 1 and 5
            // for style 2, whatever the layout manager.
            if (style == 1) {
                return 3;
            } else if (style == 2) {
                return 5;
            }
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;

        if (viewType == 0) {   // header
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list_header, parent, false);
            holder = new HeaderViewHolder(v);
        } else if (viewType == 9) {   // header
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list_header, parent, false);
            holder = new HeaderViewHolder(v);
        } else if (viewType == 5) {   // double goods
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_double_goods, parent, false);
            holder = new DoubleGoodsViewHolder(v);
        } else if (viewType == 3) {   // shopping list
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_shopping_list, parent, false);
            holder = new ShoppingViewHolder(v);
        } else if (viewType == 6) {   // search ad, single
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_ad_single_goods, parent, false);
            holder = new SearchSingleViewHolder(v);
        } else if (viewType == 7) {   // search ad, double
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_ad_double_goods, parent, false);
            holder = new SearchDoubleViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list, or an empty list, leave the holder exactly as it was last
        // bound.
        if (goods == null || goods.size() < 1 || position >= goods.size()) {
            return;
        }
        GoodsDetail goodsDetail = goods.get(position);
        if (goodsDetail == null || holder == null) {
            return;
        }

        if (getItemViewType(position) == 0) {    // header
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            return;
        }

        // Copied once into locals; gtype here and goodsDetail.gtype below always hold the same
        // value, so the two spellings are interchangeable in the checks that follow.
        final int is_photograph = goodsDetail.is_photograph;
        final int is_vip = goodsDetail.is_vip;
        final int isSeckill = goodsDetail.isSeckill;
        final int gtype = goodsDetail.gtype;

        // Style 1 draws either a search-ad banner (type 6) or a shopping row; any other view type
        // falls to the shopping-row cast.
        if (style == 1) {   // single column
            if (getItemViewType(position) == 6) {   // search ad
                SearchSingleViewHolder searchSingleViewHolder = (SearchSingleViewHolder) holder;
                // The banner spans the full screen width and its height is width / aspectRatio
                // truncated to int; 720 px gives 720 x 320.
                int itemWidth = AppNetworkManager.screenWidth - 0;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth / aspectRatio));
                searchSingleViewHolder.bigPic.setLayoutParams(layoutParams);

                // The placeholder drawable shown while the banner loads.
                DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.brand_goods_default);
                // 加载图片
                ImageViewAware bitmapDisplayer = new ImageViewAware(searchSingleViewHolder.bigPic, false);
                // The listener first centres the placeholder unscaled, then switches to FIT_XY
                // once a bitmap arrives so it fills the sized banner. The fade-in runs only when
                // the URI is not yet in loadedImages.
                imageLoader.displayImage(goodsDetail.mSearchStruct.search_big_img, bitmapDisplayer, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);

                        if (view != null) {
                            // 不拉伸，居中显示
                            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        if (loadedImage != null && view != null) {
                            // 拉伸铺满控件
                            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        if (loadedImage != null) {
                            ImageView imageView = (ImageView) view;
                            // Example: the first completed load of a URI animates and records it;
                            // rebinding the same URI later shows it at once without a fade.
                            if (!loadedImages.contains(imageUri)) {
                                FadeInBitmapDisplayer.animate(imageView, 200);
                                loadedImages.add(imageUri);
                            }
                        }
                    }
                });
            } else {
                // For style 1 every non-ad item is type 3, which onCreateViewHolder pairs with
                // ShoppingViewHolder.
                ShoppingViewHolder shoppingViewHolder = (ShoppingViewHolder) holder;
                // The picture is a square 36% of screenWidth in size. A value of 1080 gives 388 px,
                // since 388.8 is truncated by the int cast.
                int height = AppNetworkManager.screenWidth;
                int imgSize = (int) (height * 0.36d);
                // The group icon is visible only when gtype is 2, because gtype and
                // goodsDetail.gtype are the same value and 2 can never equal 5.
                shoppingViewHolder.groupIcon.setVisibility((gtype == 2 && goodsDetail.gtype != 5) ? View.VISIBLE : View.GONE);

                // Clears the black background and restores full opacity before binding, because
                // the load callback below may have dimmed this recycled ImageView for an earlier
                // item.
                shoppingViewHolder.goodsPic.setBackgroundResource(0);
                shoppingViewHolder.goodsPic.setAlpha(255);

                //优惠券
                CommonUtils.log('e', "pos ==" + position + "detailPrice" + goodsDetail.couponPrice);
                // A coupon label shows for gtype 5 or 6 with a positive couponPrice, or for gtype
                // 3 with a positive shopCouponPrice; every other item hides both the label and its
                // tag.
                if ((goodsDetail.gtype == 5 && goodsDetail.couponPrice > 0) || (goodsDetail.gtype == 6 && goodsDetail.couponPrice > 0)) {
                    shoppingViewHolder.couponLayout.setVisibility(View.VISIBLE);
                    // The label is couponPrice with fixed text on both sides; a couponPrice of 10
                    // yields the prefix, "10", then the suffix.
                    shoppingViewHolder.coupon.setText("立减" + String.valueOf(goodsDetail.couponPrice) + "元");
                }else if (goodsDetail.gtype == 3 && goodsDetail.shopCouponPrice > 0) {
                    shoppingViewHolder.couponLayout.setVisibility(View.VISIBLE);
                    shoppingViewHolder.coupon.setText(String.valueOf(goodsDetail.shopCouponPrice));
                    if (goodsDetail.status == 0 || goodsDetail.status == 1) {
                        shoppingViewHolder.couponTag.setVisibility(View.VISIBLE);
                        shoppingViewHolder.couponTag.setImageResource(R.drawable.quan_part);
                    }else {
                        if (goodsDetail.status == 2) {
                            shoppingViewHolder.couponTag.setVisibility(View.VISIBLE);
                            shoppingViewHolder.couponTag.setImageResource(R.drawable.quan_all);
                        }
                    }
                    // Converts 6 dp to pixels for the current density and applies it as equal left
                    // and right padding.
                    int paddingLeft = CommonUtils.dipToPx(context, 6);
                    shoppingViewHolder.strCoupon.setPadding(paddingLeft, 0, paddingLeft, 0);
                }else {
                    shoppingViewHolder.couponLayout.setVisibility(View.GONE);
                    shoppingViewHolder.couponTag.setVisibility(View.GONE);
                }


                // goodsTip passes through CommonUtils.formatText before display, and an empty tip
                // hides the view.
                if (!CommonUtils.isEmpty(goodsDetail.goodsTip)) {
                    shoppingViewHolder.homeNew.setText(CommonUtils.formatText(goodsDetail.goodsTip));
                    shoppingViewHolder.homeNew.setVisibility(View.VISIBLE);
                } else {
                    shoppingViewHolder.homeNew.setVisibility(View.GONE);
                }

                // The shop strip appears only for gtype 3 with a non-empty goodsSum. A
                // shop_name_color that Color.parseColor cannot read makes it throw
                // IllegalArgumentException and aborts this bind.
                if (!CommonUtils.isEmpty(goodsDetail.goodsSum) && goodsDetail.gtype == 3) {// 店铺
                    shoppingViewHolder.shopTips.setVisibility(View.VISIBLE);
                    shoppingViewHolder.shopName.setText(goodsDetail.shop_logo_name);
                    if (!CommonUtils.isEmpty(goodsDetail.shop_name_color)) {
                        shoppingViewHolder.shopName.setTextColor(Color.parseColor(goodsDetail.shop_name_color));
                    }
                    shoppingViewHolder.shopNum.setText(goodsDetail.goodsSum);
                    // The strip background is drawn at 10% opacity.
                    shoppingViewHolder.shopBg.setAlpha(0.10f);
                } else
                    shoppingViewHolder.shopTips.setVisibility(View.GONE);

                // The goodsSum badge needs gtype 4, linkType 1 and a non-empty goodsSum; the same
                // trio makes openGoods ignore a click on gtype 4.
                if ((gtype == 4 && goodsDetail.linkType == 1 && !CommonUtils.isEmpty(goodsDetail.goodsSum)))
                {
                    shoppingViewHolder.goodsSum.setVisibility(View.VISIBLE);
                    shoppingViewHolder.goodsSum.setText(goodsDetail.goodsSum);
                } else
                    shoppingViewHolder.goodsSum.setVisibility(View.GONE);

                // The seckill icon needs both gtype 4 and isSeckill 1.
                if (gtype == 4 && isSeckill == 1)
                    shoppingViewHolder.seckillIcon.setVisibility(View.VISIBLE);
                else
                    shoppingViewHolder.seckillIcon.setVisibility(View.GONE);

                // Only two exact source strings pick an icon; an empty, null or unknown fromSource
                // hides it.
                if (!CommonUtils.isEmpty(goodsDetail.fromSource)) {
                    if ("taobao".equals(goodsDetail.fromSource)) {
                        shoppingViewHolder.goodsSource.setVisibility(View.VISIBLE);
                        shoppingViewHolder.goodsSource.setImageResource(R.drawable.ico_taobao);
                    } else if ("tmall".equals(goodsDetail.fromSource)) {
                        shoppingViewHolder.goodsSource.setVisibility(View.VISIBLE);
                        shoppingViewHolder.goodsSource.setImageResource(R.drawable.ico_tmall);
                    } else
                        shoppingViewHolder.goodsSource.setVisibility(View.GONE);
                } else
                    shoppingViewHolder.goodsSource.setVisibility(View.GONE);

                // Prefixes the price with the yen sign and strikes it through; the block further
                // down sets the same view again and decides its final visibility.
                if (goodsDetail.gtype != 1) {
                    shoppingViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    shoppingViewHolder.originalPrice.setText("¥" + goodsDetail.originalPrice);
                    shoppingViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Chooses one price badge in priority order: a packet text that differs from the
                // goods_baoyou string, then is_vip 1, then is_photograph 1, otherwise the standard
                // goods_baoyou text in normalBaoyou.
                if (!CommonUtils.isEmpty(goodsDetail.packet)
                        && !goodsDetail.packet.equals(context.getString(R.string.goods_baoyou))) {  // packet
                    shoppingViewHolder.baoyou.setVisibility(View.VISIBLE);
                    shoppingViewHolder.buySale.setVisibility(View.GONE);
                    shoppingViewHolder.vipPrice.setVisibility(View.GONE);
                    shoppingViewHolder.baoyou.setText(goodsDetail.packet);
                    shoppingViewHolder.normalBaoyou.setVisibility(View.GONE);
                    shoppingViewHolder.originalPrice.setVisibility(View.GONE);
                } else {
                    if (is_vip == 1) {  // vip
                        shoppingViewHolder.vipPrice.setVisibility(View.VISIBLE);
                        shoppingViewHolder.buySale.setVisibility(View.GONE);
                        shoppingViewHolder.baoyou.setVisibility(View.GONE);
                        shoppingViewHolder.normalBaoyou.setVisibility(View.GONE);
                    } else {
                        shoppingViewHolder.vipPrice.setVisibility(View.GONE);
                        if (is_photograph == 1) {   // photograph
                            shoppingViewHolder.buySale.setVisibility(View.VISIBLE);
                            shoppingViewHolder.baoyou.setVisibility(View.GONE);
                            shoppingViewHolder.normalBaoyou.setVisibility(View.GONE);
                        } else {    // baoyou
                            shoppingViewHolder.buySale.setVisibility(View.GONE);
                            shoppingViewHolder.baoyou.setVisibility(View.GONE);
                            shoppingViewHolder.normalBaoyou.setVisibility(View.VISIBLE);
                            shoppingViewHolder.normalBaoyou.setText(context.getString(R.string.goods_baoyou));
                        }
                    }
                }

                // specialText is filled only when shop_tip is non-empty, so a hidden specialLayout
                // may still hold a recycled item's text.
                if (!CommonUtils.isEmpty(goodsDetail.shop_tip)) { // remark special
                    shoppingViewHolder.specialLayout.setVisibility(View.VISIBLE);
                } else {
                    shoppingViewHolder.specialLayout.setVisibility(View.GONE);
                }


                // Runs after the packet branch, so it overrides the GONE set there: any gtype
                // other than 1 ends with the struck-through original price visible.
                if (goodsDetail.gtype == 1) {
                    shoppingViewHolder.originalPrice.setVisibility(View.GONE);
                } else {
                    shoppingViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    shoppingViewHolder.originalPrice.setText("\u00A5" + goodsDetail.originalPrice);
                    shoppingViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }



                if (!CommonUtils.isEmpty(goodsDetail.shop_tip)) { // remark special
                    shoppingViewHolder.specialText.setText(goodsDetail.shop_tip);
                }

                // INVISIBLE rather than GONE keeps the count's space in the row, so the layout
                // does not shift for gtype 2, 5 or 6.
                if (gtype == 2 || goodsDetail.gtype == 5 || goodsDetail.gtype == 6) {
                    shoppingViewHolder.orderCount.setVisibility(View.INVISIBLE);
                } else {
                    shoppingViewHolder.orderCount.setVisibility(View.VISIBLE);
                }
                // The text is set even while hidden.
                shoppingViewHolder.orderCount.setText(goodsDetail.buyCount);

                if (goodsDetail.gtype == 3) {
                    CommonUtils.log('e', "buyCount =" + goodsDetail.buyCount + "title =" + goodsDetail.title);
                }

                shoppingViewHolder.price.setText(goodsDetail.price);

                shoppingViewHolder.title.setText(goodsDetail.title);

                // 图片加载
                DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.goods_default);

                // 加载图片
                ImageViewAware bitmapDisplayer = new ImageViewAware(shoppingViewHolder.goodsPic, false);

                // A square picture of imgSize pixels on each side.
                RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(imgSize, imgSize);
                shoppingViewHolder.goodsPic.setLayoutParams(imgparams);

                // Same load flow as the banner, plus dimming once a bitmap arrives. The callback
                // reads the goodsDetail and holder captured in this bind.
                imageLoader.displayImage(goodsDetail.bigImgUrl,
                        bitmapDisplayer, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);

                                if (view != null) {
                                    // 不拉伸，居中显示
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);

                                if (loadedImage != null && view != null) {
                                    // 拉伸铺满控件
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                if (loadedImage != null) {
                                    ImageView imageView = (ImageView) view;
                                    if (!loadedImages.contains(imageUri)) {
                                        FadeInBitmapDisplayer.animate(imageView, 200);
                                        loadedImages.add(imageUri);
                                    }

                                    // Dims the picture when a gtype 5 item with positive
                                    // couponPrice, or any gtype 6 item, has couponNum below 1, or
                                    // when a gtype 3 shop coupon has status 2. A failed load never
                                    // reaches this, so the picture stays undimmed.
                                    if (((goodsDetail.gtype == 5 && goodsDetail.couponPrice > 0)) || goodsDetail.gtype == 6) {//券包
                                        if (goodsDetail.couponNum < 1) {
                                            shoppingViewHolder.goodsPic.setBackgroundColor(Color.BLACK);

                                            // Draws the picture at 201 of 255 opacity over the
                                            // black background, which darkens it.
                                            shoppingViewHolder.goodsPic.setAlpha(201);
                                        }
                                    }else if (goodsDetail.gtype == 3 && goodsDetail.shopCouponPrice > 0) {//领券
                                        if (goodsDetail.status == 2) {
                                            shoppingViewHolder.goodsPic.setBackgroundColor(Color.BLACK);

                                            shoppingViewHolder.goodsPic.setAlpha(201);
                                        }

                                    }
                                }
                            }
                        });
            }
        } else if (style == 2) {    // double column
            // Counts the rows ahead of the goods: one when the decoration has a header view and
            // hasHeader is set, plus one when the first item carries a navigat_tip. Both present
            // gives 2.
            int headerCount = (decoration.hasHeaderView() && isHasHeader()) ? 1 : 0;
            headerCount += hasNavigateTip() ? 1 : 0;

            // Type 7 arises only under a GridLayoutManager, and onCreateViewHolder pairs it with
            // SearchDoubleViewHolder.
            if (getItemViewType(position) == 7) {
                SearchDoubleViewHolder searchDoubleViewHolder = (SearchDoubleViewHolder) holder;
                // title & desctipt
                String title = goodsDetail.mSearchStruct.search_title;
                String desctipt = goodsDetail.mSearchStruct.search_child_title;

                // A null or empty title or subtitle leaves the text a recycled holder already had.
                if (!CommonUtils.isEmpty(title))
                    searchDoubleViewHolder.title.setText(title);
                if (!CommonUtils.isEmpty(desctipt))
                    searchDoubleViewHolder.subtitle.setText(desctipt);

                // 长竖线
                switch (headerCount) {
                    case 0:
                    case 1:
                        // Shows the divider on every other cell by parity after removing headers.
                        // With headerCount 1, position 3 gives (3 - 1) % 2 = 0, so it is VISIBLE,
                        // and position 4 gives 1, so GONE. With headerCount 2, even positions hide
                        // it.
                        searchDoubleViewHolder.verticalLine.setVisibility((position - headerCount) % 2 == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        searchDoubleViewHolder.verticalLine.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        searchDoubleViewHolder.verticalLine.setVisibility(View.VISIBLE);
                        break;
                }

                // 长横线
                switch (headerCount) {
                    case 0:
                    case 1:
                        // Marks the first grid row: positions 0 and 1 when headerCount is 0 or 1,
                        // shifted to 1 and 2 when it is 2.
                        searchDoubleViewHolder.firstLine.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        searchDoubleViewHolder.firstLine.setVisibility((position == 1 || position == 2) ? View.VISIBLE : View.GONE);
                        break;
                }

                // 图片加载
                DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.goods_default);

                // 加载图片
                ImageViewAware bitmapDisplayer = new ImageViewAware(searchDoubleViewHolder.pic, false);
                // A square picture half of screenWidth on each side. 1080 gives 540 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppNetworkManager.screenWidth / 2,
                        AppNetworkManager.screenWidth / 2);
                // Square, half the screen width per side, with the width divided as int; 1081 px
                // gives 540 x 540.
                searchDoubleViewHolder.pic.setLayoutParams(params);
                // Loads the ad's small image with centre-then-FIT_XY scaling and a one-time fade,
                // without any dimming.
                imageLoader.displayImage(goodsDetail.mSearchStruct.search_small_img,
                        bitmapDisplayer,
                        options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);

                                if (view != null) {
                                    // 不拉伸，居中显示
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                if (loadedImage != null && view != null) {
                                    // 拉伸铺满控件
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                if (loadedImage != null) {
                                    ImageView imageView = (ImageView) view;
                                    if (!loadedImages.contains(imageUri)) {
                                        FadeInBitmapDisplayer.animate(imageView, 200);
                                        loadedImages.add(imageUri);
                                    }
                                }
                            }
                        });
            } else {

                // For style 2 every non-ad item is type 5, paired with DoubleGoodsViewHolder, and
                // gets the same divider rules as the ad cell above.
                DoubleGoodsViewHolder doubleGoodsViewHolder = (DoubleGoodsViewHolder) holder;

                switch (headerCount) {
                    case 0:
                    case 1:
                        doubleGoodsViewHolder.verticalLine.setVisibility((position - headerCount) % 2 == 0 ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        doubleGoodsViewHolder.verticalLine.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
                        break;
                    default:
                        doubleGoodsViewHolder.verticalLine.setVisibility(View.VISIBLE);
                        break;
                }
                switch (headerCount) {
                    case 0:
                    case 1:
                        doubleGoodsViewHolder.firstLine.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.GONE);
                        break;
                    case 2:
                        doubleGoodsViewHolder.firstLine.setVisibility((position == 1 || position == 2) ? View.VISIBLE : View.GONE);
                        break;
                }
                // Undoes any dimming left by an earlier item's load callback before this item is
                // bound.
                doubleGoodsViewHolder.goodsPic.setBackgroundResource(0);
                doubleGoodsViewHolder.goodsPic.setAlpha(255);

                //领券
                if ((goodsDetail.gtype == 5 && goodsDetail.couponPrice > 0) || (goodsDetail.gtype == 6 && goodsDetail.couponPrice > 0)) {
                    doubleGoodsViewHolder.couponLayout.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.coupon.setText(String.valueOf(goodsDetail.couponPrice) + "元劵");
                    if (goodsDetail.couponNum > 0) {
                        doubleGoodsViewHolder.couponTag.setVisibility(View.GONE);
                    }
                } else if (goodsDetail.gtype == 3 && goodsDetail.shopCouponPrice > 0) {
                    doubleGoodsViewHolder.couponLayout.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.coupon.setText(String.valueOf(goodsDetail.shopCouponPrice));
                    // status 0 or 1 selects quan_part, 2 selects quan_all.
                    if (goodsDetail.status == 0 || goodsDetail.status == 1) {
                        doubleGoodsViewHolder.couponTag.setVisibility(View.VISIBLE);
                        doubleGoodsViewHolder.couponTag.setImageResource(R.drawable.quan_part);
                    } else if (goodsDetail.status == 2) {
                        doubleGoodsViewHolder.couponTag.setVisibility(View.VISIBLE);
                        doubleGoodsViewHolder.couponTag.setImageResource(R.drawable.quan_all);
                    }
                }else {
                    doubleGoodsViewHolder.couponLayout.setVisibility(View.GONE);
                    doubleGoodsViewHolder.couponTag.setVisibility(View.GONE);
                }

                doubleGoodsViewHolder.price.setText(goodsDetail.price);
                // Visible only for gtype 2, since gtype and goodsDetail.gtype are equal.
                doubleGoodsViewHolder.groupIcon.setVisibility(gtype == 2 && goodsDetail.gtype != 5 ? View.VISIBLE : View.GONE);

                doubleGoodsViewHolder.title.setText(goodsDetail.title);

                // home_product_tip
                if (!CommonUtils.isEmpty(goodsDetail.goodsTip)) {
                    doubleGoodsViewHolder.homeNew.setText(CommonUtils.formatText(goodsDetail.goodsTip));
                    doubleGoodsViewHolder.homeNew.setVisibility(View.VISIBLE);
                } else
                    doubleGoodsViewHolder.homeNew.setVisibility(View.GONE);

                // remark special
                if (!CommonUtils.isEmpty(goodsDetail.goodsSum) && goodsDetail.gtype == 3)// 店铺
                {
                    // The shop strip spans half of screenWidth in width, with its height from
                    // size_shop_height. It is aligned to the bottom of the goods picture so it
                    // sits over the picture's lower edge.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppNetworkManager.screenWidth / 2, this.context.getResources()
                            .getDimensionPixelSize(R.dimen.size_shop_height));
                    // Aligns the strip's bottom edge with the picture's bottom edge, so it
                    // overlays the lower part of the picture.
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageview_double_goods_pic);
                    doubleGoodsViewHolder.shopTips.setLayoutParams(params);
                    if (!CommonUtils.isEmpty(goodsDetail.shop_name_color)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read, aborting the bind.
                        doubleGoodsViewHolder.shopName.setTextColor(Color.parseColor(goodsDetail.shop_name_color));
                    }
                    doubleGoodsViewHolder.shopBg.setAlpha(0.10f);

                    doubleGoodsViewHolder.shopTips.setVisibility(View.VISIBLE);

                    doubleGoodsViewHolder.shopName.setText(goodsDetail.shop_logo_name);
                    doubleGoodsViewHolder.shopNum.setText(goodsDetail.goodsSum);
                } else
                    doubleGoodsViewHolder.shopTips.setVisibility(View.GONE);

                // The badge needs gtype 4, linkType 1 and a non-empty goodsSum.
                if ((gtype == 4 && goodsDetail.linkType == 1 && !CommonUtils.isEmpty(goodsDetail.goodsSum))) {
                    doubleGoodsViewHolder.goodsSum.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.goodsSum.setText(goodsDetail.goodsSum);
                } else
                    doubleGoodsViewHolder.goodsSum.setVisibility(View.GONE);

                if (gtype == 4 && isSeckill == 1)
                    doubleGoodsViewHolder.seckillIcon.setVisibility(View.VISIBLE);
                else
                    doubleGoodsViewHolder.seckillIcon.setVisibility(View.GONE);


                // Two exact source strings select an icon; anything else hides it.
                if (!CommonUtils.isEmpty(goodsDetail.fromSource)) {
                    if ("taobao".equals(goodsDetail.fromSource)) {
                        doubleGoodsViewHolder.goodsSource.setVisibility(View.VISIBLE);
                        doubleGoodsViewHolder.goodsSource.setImageResource(R.drawable.ico_taobao);
                    } else if ("tmall".equals(goodsDetail.fromSource)) {
                        doubleGoodsViewHolder.goodsSource.setVisibility(View.VISIBLE);
                        doubleGoodsViewHolder.goodsSource.setImageResource(R.drawable.ico_tmall);
                    } else
                        doubleGoodsViewHolder.goodsSource.setVisibility(View.GONE);
                } else
                    doubleGoodsViewHolder.goodsSource.setVisibility(View.GONE);

                DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.goods_default);

                // 加载图片
                ImageViewAware bitmapDisplayer = new ImageViewAware(doubleGoodsViewHolder.goodsPic, false);
                // A square picture half of screenWidth on each side. 1080 gives 540 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppNetworkManager.screenWidth / 2,
                        AppNetworkManager.screenWidth / 2);
                // Sized before the load starts, so the placeholder and the final bitmap both fill
                // the same square.
                doubleGoodsViewHolder.goodsPic.setLayoutParams(params);

                // Same dimming rules as the single-column row, applied only after a bitmap has
                // loaded.
                imageLoader.displayImage(goodsDetail.bigImgUrl,
                        bitmapDisplayer, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);

                                if (view != null) {

                                    // 不拉伸，居中显示
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);

                                if (loadedImage != null && view != null) {

                                    // 拉伸铺满控件
                                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                if (loadedImage != null) {
                                    ImageView imageView = (ImageView) view;
                                    if (!loadedImages.contains(imageUri)) {
                                        FadeInBitmapDisplayer.animate(imageView, 200);
                                        loadedImages.add(imageUri);
                                    }

                                    if (((goodsDetail.gtype == 5 && goodsDetail.couponPrice > 0)) || (goodsDetail.gtype == 6)) {//劵包
                                        if (goodsDetail.couponNum < 1) {
                                            doubleGoodsViewHolder.goodsPic.setBackgroundColor(Color.BLACK);
                                            doubleGoodsViewHolder.goodsPic.setAlpha(201);
                                        }
                                    }else if (goodsDetail.gtype == 3 && goodsDetail.shopCouponPrice > 0) {//领券
                                        if (goodsDetail.status == 2) {
                                            doubleGoodsViewHolder.goodsPic.setBackgroundColor(Color.BLACK);
                                            doubleGoodsViewHolder.goodsPic.setAlpha(201);
                                        }

                                    }
                                }

                            }
                        });
                // is_vip
                if (goodsDetail.is_vip == 1) {

                    // Here vip and photograph are checked before the packet text, the reverse of
                    // style 1, so a vip item with a packet shows the vip price. Both of these
                    // cases also show the order count.
                    doubleGoodsViewHolder.vipPrice.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.buySale.setVisibility(View.GONE);
                    doubleGoodsViewHolder.baoyou.setVisibility(View.GONE);
                    doubleGoodsViewHolder.originalPrice.setVisibility(View.GONE);
                    doubleGoodsViewHolder.orderCount.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.orderCount.setText(goodsDetail.buyCount);
                } else if (goodsDetail.is_photograph == 1) {
                    doubleGoodsViewHolder.buySale.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.vipPrice.setVisibility(View.GONE);
                    doubleGoodsViewHolder.baoyou.setVisibility(View.GONE);
                    doubleGoodsViewHolder.originalPrice.setVisibility(View.GONE);
                    doubleGoodsViewHolder.orderCount.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.orderCount.setText(goodsDetail.buyCount);
                } else if (!CommonUtils.isEmpty(goodsDetail.packet)
                        && !goodsDetail.packet.equals(context.getString(R.string.goods_baoyou))) {  // packet
                    // A packet text that differs from goods_baoyou replaces the price badges and
                    // hides the original price.
                    doubleGoodsViewHolder.baoyou.setVisibility(View.VISIBLE);
                    doubleGoodsViewHolder.baoyou.setText(goodsDetail.packet);
                    doubleGoodsViewHolder.originalPrice.setVisibility(View.GONE);
                    // INVISIBLE keeps the order count's space so the cell height does not change.
                    doubleGoodsViewHolder.orderCount.setVisibility(View.INVISIBLE);
                    doubleGoodsViewHolder.buySale.setVisibility(View.GONE);
                    doubleGoodsViewHolder.vipPrice.setVisibility(View.GONE);
                } else {    // baoyou
                    doubleGoodsViewHolder.buySale.setVisibility(View.GONE);
                    doubleGoodsViewHolder.vipPrice.setVisibility(View.GONE);
                    doubleGoodsViewHolder.baoyou.setVisibility(View.GONE);
                    doubleGoodsViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    // The order count hides for gtype 2, 5 and 6, keeping its space.
                    doubleGoodsViewHolder.orderCount.setVisibility((gtype == 2 || goodsDetail.gtype == 5
                            || goodsDetail.gtype == 6) ? View.INVISIBLE : View.VISIBLE);
                    doubleGoodsViewHolder.orderCount.setText(goodsDetail.buyCount);

                    // Only a gtype other than 1 sets the struck-through yen price text.
                    if (goodsDetail.gtype != 1) {
                        doubleGoodsViewHolder.originalPrice.setVisibility(View.VISIBLE);
                        doubleGoodsViewHolder.originalPrice.setText("\u00A5" + goodsDetail.originalPrice);
                        doubleGoodsViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts only the list items; any header lives outside this adapter's positions.
        return goods == null ? 0 : goods.size();
    }

    /**
     * Same count as getItemCount, used for bounds checks in getItem.
     */
    public int getDataSize() {
        return goods != null ? goods.size() : 0;
    }

    public GoodsDetail getItem(int position) {
        // Returns null for a negative or too-large position, or with no list, which openGoods
        // treats as "do nothing".
        if (goods == null || position < 0 || position >= getDataSize()) {
            return null;
        }
        return goods.get(position);
    }

    private String searchKey;

    /**
     * Replaces the list and headerOffset only when the reference changes or the new list is null.
     * Passing the same list with a new offset keeps the old offset, while searchKey and the
     * refresh always apply.
     */
    public void setData(final ArrayList<GoodsDetail> good, int offset, String key) {
        if (good == null || goods != good) {
            goods = good;
            headerOffset = offset;
        }
        searchKey = key;
        // Rebinds every visible row, since no finer change notice is sent.
        notifyDataSetChanged();
    }

    /**
     * Must be called before any style 2 row is bound, as binding calls decoration.hasHeaderView().
     */
    public void setDecoration(HeaderViewAdapter decoration) {
        this.decoration = decoration;
    }

    public int getStyle() {
        return this.style;
    }

    /**
     * After this, getItemCount returns 0, and context, recyclerView and imageLoader are null, so
     * the adapter should not be bound or clicked again.
     */
    public void release() {
        context = null;
        goods = null;

        if (imageLoader != null) {
            // Clears the singleton's memory cache, which also drops pictures other screens have
            // cached.
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        hasHeader = false;
    }

    public void setHasHeader(boolean hasHeaderView) {
        this.hasHeader = hasHeaderView;
    }

    public boolean isHasHeader() {
        return this.hasHeader;
    }

    /**
     * Looks only at the first item's navigat_tip; an empty list means no tip.
     */
    public boolean hasNavigateTip() {
        if (goods != null && goods.size() > 0) {
            return !CommonUtils.isEmpty(goods.get(0).navigat_tip);
        }
        return false;
    }

    //======================[ GoodsListAdapter item use viewHolder ]======================================================

    public class HeaderViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder {

        /**
         * Holds no views and binds nothing.
         */
        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 横向显示方式
     */
    public class ShoppingViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder implements
            View.OnClickListener {
        public ImageView goodsPic;
        public TextView orderCount;
        public TextView price;
        public TextView tag;
        public TextView originalPrice; //  原价格
        public LinearLayout rootContent;
        public TextView baoyou; // 包邮显示
        public ImageView goodsSource; // 来源
        public TextView buySale;
        public TextView vipPrice; // vip_price
        public TextView title; // 商品名称
        public RelativeLayout specialLayout; // remark特价显示
        public TextView specialText;
        public TextView homeNew; // home_new：新品， home_product_tip：当商品是供应商的商品时，则该字段不为空，并显示提示文字
        public TextView goodsSum; //  特殊标识
        public ImageView groupIcon; //拼团的标识
        public ImageView seckillIcon; // 秒杀的标识
        public TextView normalBaoyou; // 普通商品“包邮”显示
        public RelativeLayout couponLayout; // rl优惠券
        public TextView coupon;
        public TextView strCoupon;
        public RelativeLayout rightBg; // 右边背景
        public TextView packetTag; // packet tag
        public FrameLayout shopTips; // 容纳shop标示布局
        public View shopBg; // shop标示背景
        public TextView shopName; // 店铺标示
        public TextView shopNum;

        /**
         * Coupon tag image whose drawable and visibility are set from status during binding.
         */
        private final ImageView couponTag;

        /**
         * Only rootContent listens for clicks, so a tap elsewhere in the row does not open the
         * goods. tag and packetTag are both bound to R.id.tag.
         */
        protected ShoppingViewHolder(View itemView) {
            super(itemView);

            goodsPic = (ImageView) findViewById(R.id.imageview_goods_pic);
            orderCount = (TextView) findViewById(R.id.text_order_count);
            price = (TextView) findViewById(R.id.text_price);
            tag = (TextView) findViewById(R.id.tag);
            title = (TextView) findViewById(R.id.textview_notice);
            originalPrice = (TextView) findViewById(R.id.text_original_price); // 原价
            rootContent = (LinearLayout) findViewById(R.id.layout_root_content);
            baoyou = (TextView) findViewById(R.id.tv_baoyou); // 包邮显示
            goodsSource = (ImageView) findViewById(R.id.iv_goods_source); // 来源
            buySale = (TextView) findViewById(R.id.tv_buy_sale);
            specialLayout = (RelativeLayout) findViewById(R.id.goodls_rl_special); // 特价
            specialText = (TextView) findViewById(R.id.goodls_tv_special_text);
            vipPrice = (TextView) findViewById(R.id.text_vip_price); // vip价格
            groupIcon = (ImageView) findViewById(R.id.iv_goods_group); // 拼团的标识
            homeNew = (TextView) findViewById(R.id.tv_home_new); // 新品
            goodsSum = (TextView) findViewById(R.id.tv_goods_sum); // 特殊标识
            seckillIcon = (ImageView) findViewById(R.id.iv_home_seckill); // 秒杀的标识
            normalBaoyou = (TextView) findViewById(R.id.tv_normal_baoyou); // 包邮显示

            couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
            coupon = (TextView) findViewById(R.id.tv_coupon);
            strCoupon = (TextView) findViewById(R.id.tv_str_coupon);
            rightBg = (RelativeLayout) findViewById(R.id.rl_right_bg);
            packetTag = (TextView) findViewById(R.id.tag); // packet tag

            couponTag = (ImageView) findViewById(R.id.mIvCouponTag);

            shopTips = (FrameLayout) findViewById(R.id.layout_shop_tips);
            shopBg = findViewById(R.id.view_shop_bg);
            shopName = (TextView) findViewById(R.id.tv_shop_name);
            shopNum = (TextView) findViewById(R.id.tv_shop_num);


            rootContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the adapter position, which handleClick converts to a list index.
            handleClick(v, getPosition());
        }

    }

    /**
     * 自定义双行ViewHolder
     */
    public class DoubleGoodsViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder implements
            View.OnClickListener {
        public ImageView goodsPic;
        public TextView price;
        public TextView homeNew; // 新品
        public TextView goodsSum; // 特殊标识
        public TextView baoyou; // packet
        public ImageView goodsSource; // 来源图标
        public TextView title; // 商品名称
        public ImageView groupIcon; // 拼团的标识
        public TextView originalPrice; // 商品原价
        public TextView orderCount; // 真实销量
        public View verticalLine; // 竖线
        public ImageView seckillIcon;// 秒杀
        public View firstLine; // 第一行
        public RelativeLayout couponLayout; //rl_coupon 优惠券
        public TextView coupon;//优惠券的金额
        public TextView packetTag;
        public FrameLayout shopTips; // 容纳shop标示布局
        public View shopBg; // shop标示背景
        public TextView shopName; // 店铺标示
        public TextView shopNum;
        private final ImageView couponTag;
        private final TextView buySale;    // tv_buy_sale
        private final TextView vipPrice;    // text_vip_price


        /**
         * The whole cell is the click target, so the root view of item_double_goods must be a
         * LinearLayout or RelativeLayout for handleClick to open the goods.
         */
        public DoubleGoodsViewHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) findViewById(R.id.imageview_double_goods_pic);
            price = (TextView) findViewById(R.id.textview_double_goods_price); // 商品价钱
            homeNew = (TextView) findViewById(R.id.tv_home_new); // 新品
            goodsSum = (TextView) findViewById(R.id.tv_goods_sum); // 特殊标识
            baoyou = (TextView) findViewById(R.id.tv_baoyou); // 包邮显示
            goodsSource = (ImageView) findViewById(R.id.iv_goods_source); // 来源
            title = (TextView) findViewById(R.id.tv_home_title); // 商品名称
            groupIcon = (ImageView) findViewById(R.id.iv_goods_group); // 拼团的标识
            originalPrice = (TextView) findViewById(R.id.text_original_price); // 商品原价
            orderCount = (TextView) findViewById(R.id.text_order_count);
            verticalLine = findViewById(R.id.goods_item_vertical_line);
            seckillIcon = (ImageView) findViewById(R.id.iv_home_seckill); // 秒杀icon
            firstLine = findViewById(R.id.first_line);


            couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
            coupon = (TextView) findViewById(R.id.tv_coupon);
            packetTag = (TextView) findViewById(R.id.tag); // packet tag
            couponTag = (ImageView) findViewById(R.id.mIvCouponTag);
            shopTips = (FrameLayout) findViewById(R.id.layout_shop_tips);
            shopBg = findViewById(R.id.view_shop_bg);
            shopName = (TextView) findViewById(R.id.tv_shop_name);
            shopNum = (TextView) findViewById(R.id.tv_shop_num);
            buySale = (TextView) findViewById(R.id.tv_buy_sale);

            vipPrice = (TextView) findViewById(R.id.text_vip_price);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            handleClick(v, getPosition());
        }
    }

    public class SearchDoubleViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder implements
            View.OnClickListener {
        public ImageView pic;
        public TextView title; // 主标题
        public TextView subtitle; // 副标题
        public View firstLine;
        public View verticalLine; // 竖线

        /**
         * Binds the two-column search-ad cell; the whole item is clickable, and the same root-type
         * rule in handleClick applies.
         */
        public SearchDoubleViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) findViewById(R.id.iv_pic);
            title = (TextView) findViewById(R.id.tv_title);
            subtitle = (TextView) findViewById(R.id.tv_desctipt);
            firstLine = findViewById(R.id.first_line);
            verticalLine = findViewById(R.id.goods_item_vertical_line);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            handleClick(v, getPosition());
        }
    }

    public class SearchSingleViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder implements
            View.OnClickListener {
        public ImageView bigPic; // 大图

        /**
         * Holds only the full-width banner image; tapping the item routes through handleClick.
         */
        public SearchSingleViewHolder(View itemView) {
            super(itemView);
            bigPic = (ImageView) findViewById(R.id.iv_search_ad_pic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            handleClick(v, getPosition());
        }
    }

    //=================[ Click Handle ]===============================================================================

    private void openGoods(int pos) {
        // The local goods shadows the list field, and style is read through getStyle.
        GoodsDetail goods = getItem(pos);
        if (goods == null) {
            return;
        }
        int style = getStyle();
        // Chooses a destination by gtype: 0 and 5 open the detail page, 1 a web view with the
        // final flag true, 2 the group page. 3, 4 and 6 are handled below, and any other gtype,
        // including 7, does nothing.
        if (goods.gtype == 0 || goods.gtype == 5) {
            ItemJumper.openGoodsDetail(context, goods, style);
        } else if (goods.gtype == 1) {
            ItemJumper.openGoodsWebView(context, goods, style, true);
        } else if (goods.gtype == 2) { // 拼团
            ItemJumper.openGroupGoods(context, goods, style);
        } else if (goods.gtype == 3) { // 店铺
            // Shop items open a web view only when shop_show_type is 0.
            if (goods.shop_show_type == 0) {
                ItemJumper.openGoodsWebView(context, goods, style, true);
            }
        } else if (goods.gtype == 4) {
            // gtype 4 opens a web view unless linkType is 1.
            if (goods.linkType != 1) {
                ItemJumper.openGoodsWebView(context, goods, style, false);
            }
        } else if (goods.gtype == 6) {
            ItemJumper.openGoodsWebView(context, goods, style, false);
        }
    }

    public void handleClick(View v, int pos) {
        // Removes the header row from the adapter position: with a header, position 5 becomes list
        // index 4, and position 0 becomes -1, which getItem rejects.
        int newPos = hasHeader ? pos - 1 : pos;
        CommonUtils.log('i', "XG--->GoodsListAdapter,onClick,newPosition=" + newPos);

        // Only a LinearLayout or RelativeLayout click source opens the goods; any other view type
        // is logged and ignored.
        if (v instanceof LinearLayout || v instanceof RelativeLayout) {
            openGoods(newPos);
        }
    }

}
