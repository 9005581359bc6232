/*
 * Binds each shop row of a coupon list. A row has a banner 0.4 screen widths tall, an optional tip
 * label, a coupon status badge, and up to three goods slots with their prices. Banner images load
 * through the shared universal image loader. The fade-in plays only the first time a banner URL
 * loads, and banners with status 2 are darkened once loaded. Taps open the tapped shop's list by
 * its shopId. release drops the data and the loader, so it must be the last call made on the
 * adapter.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xg.jx9k9.R;

import common.DisplayOptions;
import common.ItemJumper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javaBean.ShopInfo;

import widget.ListCouponView;

public class ShopCouponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShopInfo> shops = null;
    /**
     * Despite its name, this holds the banner image URLs that have already faded in, so later
     * binds of the same URL appear without animating.
     */
    private List<String> shopIds = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ShopCouponAdapter(Context context) {
        this.context = context;
        shopIds = Collections.synchronizedList(new LinkedList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createCouponViewHolder, so the cast holds.
        bindCouponViewHolder((CouponViewHolder) viewHolder, position);
    }

    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false);

        return new CouponViewHolder(v);
    }

    public void bindCouponViewHolder(final CouponViewHolder viewHolder, int position) {
        // The banner height is 0.4 times screenWidth, truncated to an int, so 1080 gives 432
        // pixels.
        int height = (int) (0.4 * manage.AppNetworkManager.screenWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        viewHolder.banner.setLayoutParams(params);

        final ShopInfo shop = shops.get(position);
        // Clears the black background and image alpha that a recycled status-2 row may have set.
        viewHolder.banner.setBackgroundResource(0);
        viewHolder.banner.setAlpha(255);

        if (!common.CommonUtils.isEmpty(shop.shopTip)) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(shop.shopTip);
        } else {
            viewHolder.tag.setVisibility(View.GONE);
        }
        // A status other than 0, 1 or 2 leaves the badge as the recycled row last set it.
        if (shop.status == 0) {
            viewHolder.couponStatus.setVisibility(View.INVISIBLE);
        } else if (1 == shop.status) {
            viewHolder.couponStatus.setVisibility(View.VISIBLE);
            viewHolder.couponStatus.setImageResource(R.drawable.quan_part);
        } else if (2 == shop.status) {
            viewHolder.couponStatus.setVisibility(View.VISIBLE);
            viewHolder.couponStatus.setImageResource(R.drawable.quan_all);
        }

        // Goods past the third are skipped, and a null or missing entry leaves its slot hidden.
        viewHolder.item1.setVisibility(View.INVISIBLE);
        viewHolder.item2.setVisibility(View.INVISIBLE);
        viewHolder.item3.setVisibility(View.INVISIBLE);
        // shop.goods must not be null, since its size is read directly.
        for (int i = 0; i < shop.goods.size(); i++) {
            ShopInfo.GoodsEntity goods = shop.goods.get(i);
            if (goods != null) {
                String price = common.CommonUtils.formatPrice(goods.couponPrice);
                // The variable named price holds the formatted goods.couponPrice, and couponPrice
                // holds the formatted goods.price. When the coupon price formats to "0.0", the
                // slot shows the plain price with the flag false; otherwise it shows the coupon
                // price with the flag true.
                String couponPrice = common.CommonUtils.formatPrice(goods.price);

                if (i == 0) {
                    viewHolder.item1.setVisibility(View.VISIBLE);
                    viewHolder.item1.loadImage(imageLoader, goods.img);
                    viewHolder.item1.setTitle(goods.title);
                    if ("0.0".equals(price)) {

                        viewHolder.item1.setAfterCouponPrice(false, couponPrice);
                    } else {

                        viewHolder.item1.setAfterCouponPrice(true, price);
                    }
                } else if (i == 1) {
                    viewHolder.item2.setVisibility(View.VISIBLE);
                    viewHolder.item2.loadImage(imageLoader, goods.img);
                    viewHolder.item2.setTitle(goods.title);
                    if ("0.0".equals(price)) {
                        viewHolder.item2.setAfterCouponPrice(false, couponPrice);
                    } else {
                        viewHolder.item2.setAfterCouponPrice(true, price);
                    }

                } else if (i == 2) {
                    viewHolder.item3.setVisibility(View.VISIBLE);
                    viewHolder.item3.loadImage(imageLoader, goods.img);
                    viewHolder.item3.setTitle(goods.title);
                    if ("0.0".equals(price)) {
                        viewHolder.item3.setAfterCouponPrice(false, couponPrice);
                    } else {
                        viewHolder.item3.setAfterCouponPrice(true, price);
                    }

                }
            }


        }

        DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.item_coupon_banner_default);
        // The default banner drawable from the options shows while the image loads. The listener
        // then adds the one-time fade and the status-2 dimming.
        imageLoader.displayImage(shop.img, viewHolder.banner, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String image_url, View view, Bitmap bitmap) {
                super.onLoadingComplete(image_url, view, bitmap);
                if (bitmap != null) {
                    ImageView imageView = (ImageView) view;
                    // contains is a linear scan of the list. A URL is added only after its first
                    // successful load, so a failed load fades in again on a later try.
                    if (!shopIds.contains(image_url)) {
                        FadeInBitmapDisplayer.animate(imageView, 200);
                        shopIds.add(image_url);
                    }
                }
                // Uses the final shop captured for this bind: a black background with alpha 201 of
                // 255 darkens the banner of a status-2 shop.
                if (shop != null && shop.status == 2) {
                    viewHolder.banner.setBackgroundColor(Color.BLACK);
                    viewHolder.banner.setAlpha(201);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, before setShops or after release, shows no rows.
        return shops != null ? shops.size() : 0;
    }

    public void setShops(List<ShopInfo> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    /**
     * After this, imageLoader is null, so a later bind would fail when it calls displayImage.
     */
    public void release() {
        shops = null;
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
    }

    /**
     * Extends the pull-to-refresh library's ViewHolder, which provides the findViewById used in
     * the constructor.
     */
    public class CouponViewHolder extends com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter.ViewHolder implements View.OnClickListener {
        public ImageView banner;
        public ListCouponView item1, item2, item3;
        public ImageView couponStatus;
        public TextView tag;

        protected CouponViewHolder(View itemView) {
            super(itemView);
            banner = (ImageView) findViewById(R.id.iv_shop_banner);
            item1 = (ListCouponView) findViewById(R.id.shop_item1);
            item2 = (ListCouponView) findViewById(R.id.shop_item2);
            item3 = (ListCouponView) findViewById(R.id.shop_item3);
            couponStatus = (ImageView) findViewById(R.id.iv_shop_coupon_status);
            tag = (TextView) findViewById(R.id.mTvTag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClick(v, getPosition());
        }
    }

    /**
     * Does nothing after release, because shops is then null.
     */
    public void onItemClick(View v, int pos) {
        if (shops != null) {
            ShopInfo shop = shops.get(pos);
            ItemJumper.openShopListById(context, shop.shopId);
        }
    }
}
