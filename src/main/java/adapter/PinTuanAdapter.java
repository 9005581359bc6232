/*
 * Binds group-buy offers (PinTuanInfo) to the fig_groups_item layout through the base
 * RecyclerViewAdapter, loading each picture with Universal Image Loader. A picture fades in only
 * the first time its URL finishes loading. setItems replaces or extends the list and passes it to
 * setData, and a tap on a row goes through openDetail. openDetail stores the price, reports a view
 * event, hands the goods to ItemJumper.openGroupGoods and saves a type 3 DataEntity as a browsing
 * record. release drops the caches, the items and the context, after which the item count is zero.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.DisplayOptions;
import common.ItemJumper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javaBean.CouponEntity;
import javaBean.DataEntity;
import javaBean.GoodsDetail;
import javaBean.LabelEntity;
import javaBean.PinTuanInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

public class PinTuanAdapter extends RecyclerViewAdapter<RecyclerViewAdapter.ViewHolder, PinTuanInfo> implements entryView.AppStoreConfig {
    private Context context;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * The same list object given to setItems and setData; load-more appends into it.
     */
    private List<PinTuanInfo> items;
    // image urls that already got the fade-in animation once
    private List<String> loadedImageUrls = null;

    public PinTuanAdapter(Context context) {
        this.context = context;
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Wrapped as synchronized, so each add and contains call runs under the list's lock.
        loadedImageUrls = Collections.synchronizedList(new LinkedList<String>());
    }

    /**
     * Clears the loader's memory cache, the items and the URL list, and drops the context.
     * Afterwards getItemCount returns 0, and the load callback skips the fade-in because the URL
     * list is null.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (loadedImageUrls != null) {
            loadedImageUrls.clear();
            loadedImageUrls = null;
        }
        context = null;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position, PinTuanInfo item) {
        // A null holder or item leaves the row as it was.
        if (holder == null || item == null) {
            return;
        }
        PinTuanAdapter.PinTuanViewHolder pinTuanHolder = (PinTuanAdapter.PinTuanViewHolder) holder;
        pinTuanHolder.titleText.setText(item.title);
        pinTuanHolder.priceText.setText(String.valueOf(item.regiment_price));

        // The square image side is screenWidth divided by 2.25; for example, 1080 gives 480 px.
        int imageSize = (int) (AppNetworkManager.screenWidth / 2.25F);
        com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(pinTuanHolder.picture, false);
        // A new square params object replaces the earlier one on each bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        pinTuanHolder.picture.setLayoutParams(layoutParams);
        DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.goods_default);
        imageLoader.displayImage(item.list_img, imageAware, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // FIT_XY stretches the bitmap to the square. The URL is then recorded, so later
                // binds of the same image appear without the fade.
                if (loadedImage != null) {
                    ImageView im = (ImageView) view;
                    im.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (loadedImageUrls != null && !loadedImageUrls.contains(imageUri)) {
                        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(im, 500);
                        loadedImageUrls.add(imageUri);
                    }
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // While loading, the placeholder is centered rather than stretched.
                super.onLoadingStarted(imageUri, view);
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
            }

        });

        pinTuanHolder.peopleCountText.setText(item.number + "人团");
        if (!CommonUtils.isEmpty(item.amount)) {
            pinTuanHolder.amountText.setVisibility(View.VISIBLE);
            pinTuanHolder.amountText.setText(item.amount);
        } else {
            pinTuanHolder.amountText.setVisibility(View.GONE);
        }
        pinTuanHolder.originalPriceText.setText("¥" + item.sell_price);
        pinTuanHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Same rounding as FootMarkAdapter's group-buy rows: the difference is taken in double,
        // rounded half up to two places and shown through doubleValue, so 30 and 19.5 give 10.5.
        BigDecimal saving = new BigDecimal(item.sell_price - item.regiment_price);
        String discount = "拼团立省".concat(String.valueOf(saving.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())).concat("元");
        pinTuanHolder.discountText.setText(discount);
        // A tip of three or more characters is split after its first two; for example, "ABCD"
        // becomes "AB\nCD". A non-empty tip shorter than three characters is shown as it is.
        if (!CommonUtils.isEmpty(item.tip)) {
            if (item.tip.length() >= 3) {
                String splitTip = item.tip.substring(0, 2).concat("\n").concat(item.tip.substring(2));
                pinTuanHolder.newBadge.setText(splitTip);
                pinTuanHolder.newBadge.setVisibility(View.VISIBLE);
            } else {
                pinTuanHolder.newBadge.setText(item.tip);
                pinTuanHolder.newBadge.setVisibility(View.VISIBLE);
            }
        } else {
            pinTuanHolder.newBadge.setVisibility(View.GONE);
        }

        pinTuanHolder.titleText.setText(item.title);
        // An is_draw of 1 shows the flag; any other value makes it INVISIBLE, so it keeps its
        // space.
        pinTuanHolder.drawFlag.setVisibility(item.is_draw == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.fig_groups_item, parent, false);
        return new PinTuanViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public PinTuanInfo getItem(int pos) {
        // A position at or past the count gives null; callers must pass a non-negative index.
        if (items != null && pos < getItemCount()) {
            return items.get(pos);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * position is an index into items, which the holder gets by subtracting one from the layout
     * position.
     */
    public void openDetail(int position) {
        GoodsDetail goodsDetail = new GoodsDetail();
        PinTuanInfo info = getItem(position);
        goodsDetail.webUrl = info.url;
        goodsDetail.source_id = info.goods_id + "";
        goodsDetail.title = info.title;
        goodsDetail.shop_img = info.img;
        goodsDetail.gtype = 2;
        NineApplication nineApplication = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
        // The price is stored as a string on NineApplication, then read back and multiplied by
        // 100, but only for the log line.
        NineApplication.setItemPrice(info.regiment_price + "");
        // TalkingData receives the price truncated to an int, so 19.9 becomes 19.
        TalkingDataAppCpa.onViewItem(info.goods_id + "", "1", info.title, new Double(info.regiment_price).intValue());
        double jiage = Double.valueOf(NineApplication.getItemPrice()) * 100;
        CommonUtils.log('i', "=====pintuanjiage---" + new Double((String.valueOf(jiage))).intValue());
        ItemJumper.openGroupGoods(context, goodsDetail, -1);
        // Builds the browsing record: the source id is prefixed with T, the group fields are
        // copied, the label and coupon are empty objects, and the type is 3, which
        // FootMarkAdapter.getItemViewType maps to its group-buy layout. Price and original price
        // are stored as strings that FootMarkAdapter parses as numbers.
        DataEntity dataItem = new DataEntity();
        dataItem.setSource_id("T" + info.goods_id);
        dataItem.setTitle(info.title);
        dataItem.setPrice(info.regiment_price + "");
        dataItem.setOriginal_price(info.sell_price + "");
        dataItem.setLabel(new LabelEntity());
        dataItem.setCoupon(new CouponEntity());
        DataEntity.ResultEntity resultEntity = new DataEntity.ResultEntity();
        resultEntity.setUrl(info.url);
        dataItem.setResult(resultEntity);
        dataItem.setType(3);
        dataItem.setPinTuan_num(info.number + "");
        dataItem.setPinTuan_amount(info.amount);
        dataItem.setPinTuan_tip(info.tip);
        dataItem.setImg(info.img);
        ItemJumper.saveFootMark(context, dataItem);
    }

    /**
     * With isLoadMore the values are appended to the current list, which must exist from an
     * earlier replacing call, and only the new range is notified. For example, 20 items plus 10
     * inserts positions 20 to 29. Otherwise the given list itself becomes the adapter's list and
     * every row is redrawn.
     */
    public void setItems(List<PinTuanInfo> values, boolean isLoadMore) {
        if (isLoadMore) {
            int start = items.size();
            items.addAll(values);
            setData(items);
            notifyItemRangeInserted(start, values.size());
        } else {
            items = values;
            setData(items);
            notifyDataSetChanged();
        }
    }

    class PinTuanViewHolder extends RecyclerViewAdapter.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after the super constructor, so these lookups happen once the
         * holder has its item view.
         */
        public ImageView picture = (ImageView) findViewById(R.id.fig_iv_picture);
        public TextView titleText = (TextView) findViewById(R.id.fig_tv_title);
        public TextView peopleCountText = (TextView) findViewById(R.id.fig_tv_number_opening);
        public TextView priceText = (TextView) findViewById(R.id.fig_tv_price_opening);
        public TextView numberCopyText = (TextView) findViewById(R.id.fig_tv_number_opening);

        public TextView newBadge = (TextView) findViewById(R.id.img_ico_new);
        private final TextView amountText = (TextView) findViewById(R.id.tv_amount);
        private final TextView originalPriceText = (TextView) findViewById(R.id.text_original_price);
        private final TextView discountText = (TextView) findViewById(R.id.tv_discount);
        public ImageView drawFlag = (ImageView) findViewById(R.id.fig__image_is_draw);

        public PinTuanViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so a tap on any part of the row goes to
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // layout positions are shifted by one for the header
            int pos = getLayoutPosition();
            openDetail(pos - 1);
        }
    }

}
