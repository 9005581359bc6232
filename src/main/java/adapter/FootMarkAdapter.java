/*
 * Renders a list of saved browsing records (FootMarkBean) in a RecyclerView, with one extra
 * trailing position for a load-more footer. Each record holds its goods data as a JSON string,
 * which getItemViewType, bindHolder and the tap handler parse into a DataEntity each time they
 * need it. Entity type 3 gets the group-buy layout and any other type gets the regular goods
 * layout. In select mode a tap flips the entity's select flag, writes the JSON back into the
 * shared footMarks list and reports to the SelectListener. Otherwise a tap builds click statistics
 * and opens the item, and a long press goes to the LongClickListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.JsonUtils;
import common.StatisticsUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javaBean.DataEntity;
import javaBean.FootMarkBean;
import javaBean.StatInfo;

import manage.AppNetworkManager;

import network.ImageLoader;

import widget.FlowLayoutItem;

public class FootMarkAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared with the caller by reference; the tap handler rewrites entries' saved JSON in place,
     * so the owner sees selection changes through this same list.
     */
    public List<FootMarkBean> footMarks;
    /**
     * Rebuilt on every tap outside select mode and holds only the statistics of the most recent
     * click.
     */
    StatInfo statInfo = null;
    /**
     * Read on every bind and every tap; a change shows on screen only once the rows are bound
     * again.
     */
    public boolean selectMode;
    private LayoutInflater inflater;
    private LongClickListener longClickListener;
    private SelectListener selectListener;

    public FootMarkAdapter(Context context, List<FootMarkBean> footMarks) {
        this.context = context;
        this.footMarks = footMarks;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before any row is long-pressed, because the long-press handler calls it without
     * a null check.
     */
    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Needed once selectMode is on, because each select toggle calls it with the whole list.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra position after the last foot mark is the load-more footer
        if (position >= footMarks.size()) {
            return 886;
        }
        // Parses the saved JSON on every call; entity type 3 maps to view type 3 and anything else
        // to 2. createHolder and the holder constructor branch on these same values, together with
        // the footer's 886.
        DataEntity entity = JsonUtils.parseObject(footMarks.get(position).getSaveValue(), DataEntity.class);
        if (entity.getType() == 3) {
            return 3;
        }
        return 2;
    }

    /**
     * Chooses the layout by view type: 886 inflates the footer, 3 inflates fig_groups_items and
     * any other value inflates item_list_view. The holder constructor then looks up the views that
     * belong to that same value.
     */
    public FootMarkViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 886) {
            return new FootMarkViewHolder(inflater.inflate(R.layout.loadmore_footer, parent, false), viewType);
        }
        if (viewType == 3) {
            return new FootMarkViewHolder(inflater.inflate(R.layout.fig_groups_items, parent, false), viewType);
        }
        return new FootMarkViewHolder(inflater.inflate(R.layout.item_list_view, parent, false), viewType);
    }

    public void bindHolder(final FootMarkViewHolder holder, final int position) {
        // The footer row has no record behind it, so nothing is bound and no listeners are
        // attached.
        if (getItemViewType(position) == 886) {
            return;
        }
        int screenWidth = AppNetworkManager.screenWidth;
        // The image side is 40% of the screen width, so a 1080 px screen gives 432 px. This equals
        // the holder constructor's screenWidth / 2.5.
        int imageSize = (int) (screenWidth * 0.4);
        // Both listeners capture the position of this bind, and a later bind of the same holder
        // replaces them.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(position);
                // The long press is taken, so lifting the finger does not also run the click listener.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed again at tap time, so the toggle starts from the JSON as currently
                // stored, including earlier toggles of this row.
                DataEntity item = JsonUtils.parseObject(footMarks.get(position).getSaveValue(), DataEntity.class);
                if (selectMode) {
                    if (item.isSelect()) {
                        holder.selectIcon.setImageDrawable(context.getDrawable(R.drawable.img_unselect));
                        item.setSelect(false);
                        // Writing the JSON back keeps the flag after the row is recycled, because
                        // binding reads isSelect from this string.
                        footMarks.get(position).setSaveValue(JsonUtils.toJsonWithoutEmpty(item));
                    } else {
                        holder.selectIcon.setImageDrawable(context.getDrawable(R.drawable.img_select));
                        item.setSelect(true);
                        footMarks.get(position).setSaveValue(JsonUtils.toJsonWithoutEmpty(item));
                    }
                    selectListener.onSelectionChanged(position, footMarks);
                } else {
                    // An empty adzone id is passed on as null rather than as an empty string.
                    String bc_adzoneId = null;
                    if (!CommonUtils.isEmpty(item.getBc_adzoneId())) {
                        bc_adzoneId = item.getBc_adzoneId();
                    }
                    statInfo = StatisticsUtil.createStatInfo("goods_detail_click", 3, 0, 0, 6, item.getType(), 0, 0, item.getSource_id(), position, item.getItem_id(), bc_adzoneId);
                    ItemJumper.openEntryItem(context, item, statInfo, item.getBc_pid());
                }
            }
        });
        // A separate parse used only for display; the objects built inside the tap handler are
        // independent of it.
        DataEntity entity = JsonUtils.parseObject(footMarks.get(position).getSaveValue(), DataEntity.class);
        switch (holder.viewType) {
            case 2:
                // The select icon shows only in select mode, and its image comes from the stored
                // flag.
                if (selectMode) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    if (entity.isSelect()) {
                        holder.selectIcon.setImageDrawable(context.getDrawable(R.drawable.img_select));
                    } else {
                        holder.selectIcon.setImageDrawable(context.getDrawable(R.drawable.img_unselect));
                    }
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                }
                // Only records whose isFirst is 1 show the browse-date header. Calendar.MONTH
                // counts from 0, hence the +1 before display.
                if (footMarks.get(position).getIsFirst() == 1) {
                    long saveTime = footMarks.get(position).getSaveTime();
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(saveTime);
                    holder.browseTimeText.setText("浏览时间: " + (instance.get(Calendar.MONTH) + 1) + "月" + (instance.get(Calendar.DAY_OF_MONTH)) + "日");
                    holder.browseTimeText.setVisibility(View.VISIBLE);
                    holder.browseRoot.setVisibility(View.VISIBLE);
                } else {
                    holder.browseRoot.setVisibility(View.GONE);
                }
                // The title is URL-decoded before display, and an empty title hides the view.
                if (!CommonUtils.isEmpty(entity.getTitle())) {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(CommonUtils2.decodeUrl(entity.getTitle()));
                } else {
                    holder.titleText.setVisibility(View.GONE);
                }
                // Emptiness is checked on the decoded final price, which is the same string that
                // is shown.
                if (!CommonUtils.isEmpty(CommonUtils2.decodeUrl(entity.getFinal_price()))) {
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceText.setText(CommonUtils2.decodeUrl(entity.getFinal_price()));
                } else {
                    holder.priceText.setVisibility(View.GONE);
                }

                if (!CommonUtils.isEmpty(entity.getPrice())) {
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.originalPrice.setText("¥" + entity.getPrice());
                } else {
                    holder.originalPrice.setVisibility(View.GONE);
                }
                // getCoupon() is dereferenced without a check, so every regular record needs a
                // coupon object. The same holds for getLabel() further down.
                if (!CommonUtils.isEmpty(entity.getCoupon().getCoupon_price())) {
                    holder.couponInfoText.setVisibility(View.VISIBLE);
                    holder.couponInfoText.setText("¥ " + entity.getCoupon().getCoupon_price());
                } else {
                    holder.couponInfoText.setVisibility(View.GONE);
                }
                if (!CommonUtils.isEmpty(entity.getTlj_lab())) {
                    holder.redBagRoot.setVisibility(View.GONE);
                    holder.redBagText.setText(entity.getTlj_lab());
                } else {
                    holder.redBagRoot.setVisibility(View.GONE);
                }
                // Overrides the size set in the holder constructor with the value computed above.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imagePic.getLayoutParams();
                params.width = imageSize;
                params.height = imageSize;
                holder.imagePic.setLayoutParams(params);
                ImageLoader.loadBlurredImageRadius(context, entity.getImg(), R.drawable.goods_default, R.drawable.goods_default, holder.imagePic, 3);
                holder.homeNewBadge.setVisibility(entity.getLabel().getLabel_2() == 1 ? View.VISIBLE : View.GONE);
                // Entity type 2 shows the group icon in place of the sales count.
                if (entity.getType() == 2) {
                    holder.salesText.setVisibility(View.GONE);
                    holder.tuanIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.salesText.setVisibility(View.VISIBLE);
                    holder.tuanIcon.setVisibility(View.GONE);
                    holder.salesText.setText(CommonUtils2.decodeUrl(entity.getBuy_num() + ""));
                }
                // Runs after the type check above, so it decides the final state of the sales text
                // whatever the type. With a coupon price the text is INVISIBLE and still takes
                // space; without one it is shown with the buy count.
                if (!CommonUtils.isEmpty(entity.getCoupon().getCoupon_price())) {
                    holder.salesText.setVisibility(View.INVISIBLE);
                    holder.couponRoot.setVisibility(View.GONE);
                } else {
                    holder.salesText.setVisibility(View.VISIBLE);
                    holder.couponRoot.setVisibility(View.GONE);
                    holder.salesText.setText(CommonUtils2.decodeUrl(entity.getBuy_num() + ""));
                }
                // is_tmall picks the prefix for the original price, replacing the text set a few
                // lines above: 1 and 2 each use their own prefix, and 0 sets the source text from
                // R.string.go_pdd. Any other value leaves these views as they were.
                if (entity.getIs_tmall() == 1) {
                    if (!CommonUtils.isEmpty(entity.getPrice())) {
                        holder.originalPrice.setVisibility(View.VISIBLE);
                        holder.originalPrice.setText("天猫价¥ " + entity.getPrice());
                    } else {
                        holder.originalPrice.setVisibility(View.GONE);
                        holder.shopSourceIcon.setImageResource(R.drawable.img_source_mao);
                    }
                } else if (entity.getIs_tmall() == 2) {
                    if (!CommonUtils.isEmpty(entity.getPrice())) {
                        holder.originalPrice.setVisibility(View.VISIBLE);
                        holder.originalPrice.setText("淘宝价¥ " + entity.getPrice());
                    } else {
                        holder.originalPrice.setVisibility(View.GONE);
                        holder.shopSourceIcon.setImageResource(R.drawable.img_source_tao);
                    }
                } else if (entity.getIs_tmall() == 0) {
                    holder.sourceText.setText(context.getString(R.string.go_pdd));
                }
                // The label flags are checked in the order 1, 3, 4, and only the first flag equal
                // to 1 sets the tag's text, background and colour.
                if (entity.getLabel().getLabel_1() == 1) {
                    holder.commTagText.setVisibility(View.GONE);
                    holder.commTagText.setText(context.getString(R.string.goods_baoyou));
                    holder.commTagText.setBackgroundResource(R.drawable.bg_textview);
                    holder.commTagText.setTextColor(context.getResources().getColor(R.color.item_goods_price_gray_color));
                } else if (entity.getLabel().getLabel_3() == 1) {
                    holder.commTagText.setVisibility(View.GONE);
                    holder.commTagText.setText(context.getString(R.string.text_vip_price));
                    holder.commTagText.setBackgroundResource(R.drawable.bg_vip_price);
                    holder.commTagText.setTextColor(Color.WHITE);
                } else if (entity.getLabel().getLabel_4() == 1) {
                    holder.commTagText.setVisibility(View.GONE);
                    holder.commTagText.setText(context.getString(R.string.goods_buy_sale));
                    holder.commTagText.setBackgroundResource(R.drawable.shape_bg_red);
                    holder.commTagText.setTextColor(Color.WHITE);
                } else {
                    holder.commTagText.setVisibility(View.GONE);
                }
                if (!CommonUtils.isEmpty("" + entity.getRebate_amount_str())) {
                    CommonUtils.log('i', "item.getRabate_amount()=isEmpty=" + entity.getRebate_amount_str());
                    holder.fanliRoot.setVisibility(View.GONE);
                    holder.rebateText.setText(entity.getRebate_amount_str());
                } else {
                    holder.fanliRoot.setVisibility(View.GONE);
                    CommonUtils.log('i', "item.getRabate_amount()=INVISIBLE=" + entity.getRebate_amount_str());
                }
                if (!CommonUtils.isEmpty(entity.getShop_title())) {
                    holder.shopRoot.setVisibility(View.VISIBLE);
                    holder.shopNameText.setText(entity.getShop_title());
                } else {
                    holder.shopRoot.setVisibility(View.GONE);
                }
                // The tip list must be non-null and non-empty to be shown; otherwise the flow
                // layout is hidden.
                if (entity.getTip_list() != null && entity.getTip_list().size() > 0) {
                    holder.flowLayout.setVisibility(View.VISIBLE);
                    holder.flowLayout.setTipList(context, entity.getTip_list());
                } else {
                    holder.flowLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Same browse-date header rule as the regular layout, using this layout's own
                // header views.
                if (footMarks.get(position).getIsFirst() == 1) {
                    long saveTime = footMarks.get(position).getSaveTime();
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(saveTime);
                    holder.browseTimeBig.setText("浏览时间: " + (instance.get(Calendar.MONTH) + 1) + "月" + (instance.get(Calendar.DAY_OF_MONTH)) + "日");
                    holder.browseTimeBig.setVisibility(View.VISIBLE);
                    holder.browseRootBig.setVisibility(View.VISIBLE);
                } else {
                    holder.browseRootBig.setVisibility(View.GONE);
                }
                // The group-buy picture gets the same square size as the regular image.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.picture.getLayoutParams();
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
                holder.picture.setLayoutParams(layoutParams);
                ImageLoader.loadImage(context, entity.getImg(), holder.picture);

                // Group-buy records keep their prices as strings, and the saving below parses
                // original price and price with Double.valueOf. Both must therefore be numeric
                // strings.
                holder.titleTextBig.setText(entity.getTitle());
                holder.priceTextBig.setText(entity.getPrice());
                holder.originalPriceBig.setText("¥" + entity.getOriginal_price());
                holder.originalPriceBig.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The difference is taken in double and rounded half up to two places. doubleValue
                // then drops trailing zeros, so 30 and 19.5 give 10.5, while 30 and 20 give 10.0.
                BigDecimal saving = new BigDecimal(Double.valueOf(entity.getOriginal_price()) - Double.valueOf(entity.getPrice()));
                String discount = "拼团立省".concat(saving.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "").concat("元");
                holder.discountTextBig.setText(discount);
                // Same two-character split as PinTuanAdapter; a tip shorter than three characters
                // is shown as it is.
                if (!CommonUtils.isEmpty(entity.getPinTuan_tip())) {
                    if (entity.getPinTuan_tip().length() >= 3) {
                        String tip = entity.getPinTuan_tip().substring(0, 2).concat("\n").concat(entity.getPinTuan_tip().substring(2));
                        holder.newBadgeBig.setText(tip);
                        holder.newBadgeBig.setVisibility(View.VISIBLE);
                    } else {
                        holder.newBadgeBig.setText(entity.getPinTuan_tip());
                        holder.newBadgeBig.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.newBadgeBig.setVisibility(View.GONE);
                }
                if (!CommonUtils.isEmpty(entity.getPinTuan_amount())) {
                    holder.amountTextBig.setVisibility(View.VISIBLE);
                    holder.amountTextBig.setText(entity.getPinTuan_amount());
                } else {
                    holder.amountTextBig.setVisibility(View.GONE);
                }
                // pinTuan_num is shown as stored, followed by the group-size suffix.
                holder.numberText.setText(entity.getPinTuan_num() + "人团");
                break;
            default:

                break;
        }

    }


    @Override
    public int getItemCount() {
        // one extra position for the load-more footer
        return footMarks == null ? 0 : footMarks.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from createHolder, so this cast holds.
        bindHolder((FootMarkViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holds the views of one row. Only the fields that belong to its viewType are looked up; the
     * others stay null.
     */
    class FootMarkViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to screenWidth / 2.5 and applied to the image once at creation; bindHolder sets the
         * size again on each bind.
         */
        int imageSize;
        int viewType;
        View rootView;
        public ImageView picture;
        public TextView titleTextBig;
        public TextView numberText;
        public TextView priceTextBig;
        public TextView numberCopyText;

        public TextView newBadgeBig;
        public TextView amountTextBig;
        public TextView originalPriceBig;
        public TextView discountTextBig;
        public TextView browseTimeBig;
        public ImageView drawFlagBig;
        public RelativeLayout browseRootBig;
        ImageView imagePic;
        TextView sourceText;
        ImageView tuanIcon;
        ImageView shopSourceIcon;
        TextView titleText;
        TextView priceText;
        TextView redBagText;
        public ImageView selectIcon;
        TextView salesText;
        TextView commTagText;
        TextView originalPrice;
        TextView couponText;
        TextView rebateText;
        TextView shopNameText;
        TextView browseTimeText;
        TextView couponInfoText;
        RelativeLayout couponRoot;
        RelativeLayout browseRoot;
        RelativeLayout redBagRoot;
        RelativeLayout fanliRoot;
        RelativeLayout shopRoot;
        FlowLayoutItem flowLayout;
        TextView homeNewBadge;

        public FootMarkViewHolder(View rootView, int viewType) {
            super(rootView);
            int screenWidth = AppNetworkManager.screenWidth;
            imageSize = (int) (screenWidth / 2.5);
            this.viewType = viewType;
            this.rootView = rootView;
            // Footer rows need no view lookups.
            if (viewType == 886) {

            } else if (viewType == 2) {
                imagePic = (ImageView) rootView.findViewById(R.id.iv_pic);
                picture = (ImageView) rootView.findViewById(R.id.fig_iv_picture);
                // The cast requires iv_pic in item_list_view to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagePic.getLayoutParams();
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
                imagePic.setLayoutParams(layoutParams);
                sourceText = (TextView) rootView.findViewById(R.id.tv_goods_sources);
                tuanIcon = (ImageView) rootView.findViewById(R.id.iv_go_tuan);
                shopSourceIcon = (ImageView) rootView.findViewById(R.id.img_shop_source);
                titleText = (TextView) rootView.findViewById(R.id.tv_title);
                redBagText = (TextView) rootView.findViewById(R.id.tv_red_bag_info_txt);
                priceText = (TextView) rootView.findViewById(R.id.text_price);
                salesText = (TextView) rootView.findViewById(R.id.tv_sales_volume);
                commTagText = (TextView) rootView.findViewById(R.id.tv_comm_tag);
                originalPrice = (TextView) rootView.findViewById(R.id.tv_original_price);
                couponText = (TextView) rootView.findViewById(R.id.tv_str_get_coupon);
                couponInfoText = (TextView) rootView.findViewById(R.id.tv_coupon_info_txt);
                browseTimeText = (TextView) rootView.findViewById(R.id.tv_browsing_time);
                homeNewBadge = (TextView) rootView.findViewById(R.id.tv_home_new);
                rebateText = (TextView) rootView.findViewById(R.id.tv_fanli);
                shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_names);
                couponRoot = (RelativeLayout) rootView.findViewById(R.id.get_coupon_root);
                browseRoot = (RelativeLayout) rootView.findViewById(R.id.browsing_time_root_view);
                selectIcon = (ImageView) rootView.findViewById(R.id.views);
                redBagRoot = (RelativeLayout) rootView.findViewById(R.id.get_red_bag_root);
                fanliRoot = (RelativeLayout) rootView.findViewById(R.id.rl_tag_fanli);
                shopRoot = (RelativeLayout) rootView.findViewById(R.id.rl_shop);
                flowLayout = (FlowLayoutItem) rootView.findViewById(R.id.flowlayout);
            } else if (viewType == 3) {
                picture = (ImageView) rootView.findViewById(R.id.fig_iv_picture);
                // The same RelativeLayout requirement applies to fig_iv_picture in
                // fig_groups_items.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picture.getLayoutParams();
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
                picture.setLayoutParams(layoutParams);
                titleTextBig = (TextView) rootView.findViewById(R.id.fig_tv_title);
                numberText = (TextView) rootView.findViewById(R.id.fig_tv_number_opening);
                priceTextBig = (TextView) rootView.findViewById(R.id.fig_tv_price_opening);
                numberCopyText = (TextView) rootView.findViewById(R.id.fig_tv_number_opening);
                newBadgeBig = (TextView) rootView.findViewById(R.id.img_ico_new);
                amountTextBig = (TextView) rootView.findViewById(R.id.tv_amount);
                originalPriceBig = (TextView) rootView.findViewById(R.id.text_original_price);
                discountTextBig = (TextView) rootView.findViewById(R.id.tv_discount);
                browseTimeBig = (TextView) rootView.findViewById(R.id.tv_browsing_time);
                drawFlagBig = (ImageView) rootView.findViewById(R.id.fig__image_is_draw);
                browseRootBig = (RelativeLayout) rootView.findViewById(R.id.browsing_time_root_view);
            }

        }
    }

    /**
     * Receives the adapter position of the long-pressed row.
     */
    public interface LongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Called after each select toggle with the tapped position and the whole list, whose JSON
     * already holds the new flag.
     */
    public interface SelectListener {
        void onSelectionChanged(int position, List<FootMarkBean> footMarks);
    }
}
