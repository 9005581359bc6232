/*
 * A four-tab sort bar whose tabs (the 综合 tab, price, the buy_num tab and the discount_rate tab)
 * pick a sort key and direction, keep the highlighted tab in sync, and report each tap to a
 * SortClickListener. Taps arrive through onClick, which resets the other tabs' tap counters, moves
 * the highlight through selectTab and calls the listener with the tab's tag. applySort does the
 * same highlight and icon work from a key and value, but does not call the listener. setSrotData
 * and setData decide which tabs show and bind their labels and tags, and updateRedDots toggles
 * per-tab dots against stored preference values. The tap counters, selectedSortId and the text
 * views' selected flags are the shared state these methods keep consistent.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.model.HomeMenuChildBean;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javaBean.ConfigInfo;

import manage.NineApplication;

public class MyListSortView extends FrameLayout implements View.OnClickListener {
    /**
     * 综合
     */
    private TextView defaultSortText;
    /**
     * 最省钱
     */

    private TextView salesSortText;
    /**
     * 价格
     */
    private TextView priceSortText;
    /**
     * 最新优惠券
     */
    private TextView lastCouponSortText;

    /**
     * 价格布局
     */
    private LinearLayout priceSortLayout;
    /**
     * 综合布局
     */
    private LinearLayout defaultSortLayout;
    /**
     * 最省钱布局
     */
    private LinearLayout salesSortLayout;
    /**
     * 最新优惠券布局
     */
    private LinearLayout lastCouponLayout;

    /**
     * 最新优惠券图标
     */
    private ImageView couponModeIcon;
    /**
     * 价格图标
     */
    private ImageView priceModeIcon;
    /**
     * 综合点击的次数
     */
    private int defaultClickCount;
    /**
     * 最省钱点击的次数
     */
    private int salesClickCount;
    /**
     * 当前的选中的对象
     */
    private int selectedSortId = R.id.tv_sort_default;


    /**
     * Written on each tap with the id of the tapped tab; nothing in this class reads it back.
     */
    private int lastSelectedViewId = 0;
    /**
     * Set to 0 on every tap and read nowhere in this class.
     */
    private int tabStateIndex;
    /**
     * 最新优惠券的点击次数
     */
    private int lastCouponClickCount;

    /**
     * 价格的点击次数
     */
    private int priceClickCount;

    /**
     * Looked up from the same ids as couponModeIcon and priceModeIcon, so each pair refers to one
     * ImageView; the counter-reset paths change icons through these two fields.
     */
    private ImageView couponOrderIcon;
    private ImageView priceOrderIcon;
    /**
     * Receives every tap; while it is null onClick returns at once, so taps neither move the
     * highlight nor change any counter.
     */
    private SortClickListener clickListener;

    public MyListSortView(Context context) {
        super(context);
        initViews();
    }

    public MyListSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyListSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Dots next to the first three tabs, shown or hidden by updateRedDots.
     */
    private View redDotOne;
    private View redDotTwo;
    private View redDotThree;
    /**
     * 综合-排序状态字段
     */
    public String sortKey = null;

    /**
     * 综合-排序状态字段
     */
    public String sortValue = null;

    /**
     * 设置状态显示
     */
    public void setSortState(String sortKey, String sortValue) {
        // Only records the pair returned by getSortKeyState and getSortValueState; unlike
        // applySort it leaves the highlight and icons as they are.
        this.sortKey = sortKey;
        this.sortValue = sortValue;

    }

    /**
     * 重置状态
     */
    public void applySort(String sortKey, String sortValue) {
        // An empty or unknown key falls back to the default tab. That tab's id is the text view's
        // own id, since that view and not a layout carries the click listener; the other keys map
        // to layout ids, which matches what onClick receives.
        int sortId = R.id.tv_sort_default;
        this.sortKey = sortKey;
        this.sortValue = sortValue;

        if (!CommonUtils.isEmpty(this.sortKey)) {
            if ("price".equals(this.sortKey)) {
                sortId = R.id.ll_sort_price;
                // The counter is not advanced here. The icon follows the given direction, or the
                // parity of the last tap when none is given, and a count of 0 counts as even.
                if ("asc".equals(this.sortValue) || (this.sortValue == null && priceClickCount % 2 != 0)) {
                    priceOrderIcon.setImageResource(R.drawable.order_up);
                } else {
                    priceOrderIcon.setImageResource(R.drawable.order_down);
                }
            } else if ("buy_num".equals(this.sortKey)) {
                // buy_num selects the tab backed by lastCouponLayout and discount_rate the one
                // backed by salesSortLayout, the same pairing onClick uses when it reports those
                // keys.
                sortId = R.id.ll_sort_last_coupon;
            } else if ("discount_rate".equals(this.sortKey)) {
                sortId = R.id.ll_sort_sales;
            }
        }

        // The highlight moves before the counters are cleared; selectTab returns early when the
        // tab is already current, which leaves its selected flag untouched.
        selectTab(sortId);

        // Leaving the price tab clears its counter and icon, so the next tap on price counts from
        // 1 and sorts ascending.
        if (sortId != R.id.ll_sort_price) {
            if (priceClickCount != 0) {
                priceOrderIcon.setImageResource(R.drawable.order_default);
                priceClickCount = 0;
            }
        }
        if (sortId != R.id.ll_sort_last_coupon && lastCouponClickCount != 0) {
            couponOrderIcon.setImageResource(R.drawable.order_default);
            lastCouponClickCount = 0;
        }

    }

    /**
     * 返回状态
     */
    public String getSortKeyState() {
        return sortKey;
    }


    /**
     * 返回状态
     */
    public String getSortValueState() {
        return sortValue;
    }

    /**
     * Register before taps are expected, because onClick ignores taps while no listener is set.
     */
    public void setOnClickSortListener(SortClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Run by every constructor. It inflates list_sort_view into this frame and looks up the tab
     * views. It also starts each tab's tag at 0, so the listener receives 0 as sortId until
     * setData supplies menu ids.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.list_sort_view, this);
        defaultSortText = (TextView) findViewById(R.id.tv_sort_default);
        defaultSortLayout = (LinearLayout) findViewById(R.id.ll_tv_sort_default);
        priceSortLayout = (LinearLayout) findViewById(R.id.ll_sort_price);
        priceSortText = (TextView) findViewById(R.id.tv_sort_price);
        priceOrderIcon = (ImageView) findViewById(R.id.coupon_price_mode);
        couponOrderIcon = (ImageView) findViewById(R.id.coupon_order_mode);
        lastCouponLayout = (LinearLayout) findViewById(R.id.ll_sort_last_coupon);
        salesSortText = (TextView) findViewById(R.id.tv_sort_sales);
        salesSortLayout = (LinearLayout) findViewById(R.id.ll_sort_sales);
        lastCouponSortText = (TextView) findViewById(R.id.tv_sort_last_coupon);
        couponModeIcon = (ImageView) findViewById(R.id.coupon_order_mode);
        priceModeIcon = (ImageView) findViewById(R.id.coupon_price_mode);
        //默认选中综合
        defaultSortText.setSelected(true);
        // The default tab listens on its text view and the other three on their layouts, so the
        // ids passed to onClick are tv_sort_default and the three ll_ ids.
        salesSortLayout.setOnClickListener(this);
        defaultSortText.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);
        lastCouponLayout.setOnClickListener(this);
        redDotOne = findViewById(R.id.iv_red_one);
        redDotTwo = findViewById(R.id.iv_red_two);
        redDotThree = findViewById(R.id.iv_red_three);
        defaultSortText.setTag(0);
        priceSortText.setTag(0);
        lastCouponSortText.setTag(0);
        salesSortText.setTag(0);
    }


    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped entirely, including the highlight change.
        if (clickListener == null) {
            return;
        }
        int tabId = v.getId();

        // Tapping any other tab resets the price and buy_num tab counters and icons. Tapping the
        // same tab again keeps its count, so the price direction can alternate.
        if (tabId != R.id.ll_sort_price) {
            if (priceClickCount != 0) {
                priceOrderIcon.setImageResource(R.drawable.order_default);
                priceClickCount = 0;
            }
        }
        if (tabId != R.id.ll_sort_last_coupon && lastCouponClickCount != 0) {
            couponOrderIcon.setImageResource(R.drawable.order_default);
            lastCouponClickCount = 0;
        }
        // selectTab does the highlight bookkeeping; the setSelected calls in each case below then
        // set all four flags explicitly.
        selectTab(v.getId());
        switch (tabId) {
            case R.id.tv_sort_default:
                defaultClickCount++;
                salesClickCount = 0;
                tabStateIndex = 0;
                setSortState(null, null);
                defaultSortText.setSelected(true);
                priceSortText.setSelected(false);
                lastCouponSortText.setSelected(false);
                salesSortText.setSelected(false);
                // The tag holds the menu id bound by setData, or 0 from initViews, and is passed
                // as sortId.
                Object tag = defaultSortText.getTag();
                if (tag != null) {
                    int sortId = (int) tag;
                    clickListener.onClick(sortId, null, null, false);

                } else {
                    clickListener.onClick(0, null, null, false);
                }

                lastSelectedViewId = R.id.tv_sort_default;
                break;
            case R.id.ll_sort_last_coupon:
                priceSortText.setSelected(false);
                defaultSortText.setSelected(false);
                lastCouponSortText.setSelected(true);
                salesSortText.setSelected(false);
                lastCouponClickCount++;
                defaultClickCount = 0;
                salesClickCount = 0;
                tabStateIndex = 0;
                Object tag3 = lastCouponSortText.getTag();
                if (tag3 != null) {
                    int sortId = (int) tag3;
                    clickListener.onClick(sortId, "buy_num", "desc", false);
                } else {

                    clickListener.onClick(0, "buy_num", "desc", false);
                }

                // The stored value is null although the listener was told desc, so
                // getSortValueState returns null after this tab is tapped.
                setSortState("buy_num", null);
                lastSelectedViewId = R.id.ll_sort_last_coupon;
                CommonUtils.log('i',"key--1ll_sort_last_coupon" + sortKey);
                break;
            case R.id.ll_sort_price:
                priceSortText.setSelected(true);
                defaultSortText.setSelected(false);
                lastCouponSortText.setSelected(false);
                salesSortText.setSelected(false);
                priceClickCount++;
                defaultClickCount = 0;
                salesClickCount = 0;
                tabStateIndex = 0;
                // Odd counts sort ascending and even counts descending. The first tap gives count
                // 1, so asc with the up icon; the second gives 2, so desc with the down icon; the
                // third gives 3, so asc again.
                if (priceClickCount % 2 != 0) {
                    priceOrderIcon.setImageResource(R.drawable.order_up);
                    setSortState("price", "asc");
                    Object tag1 = priceSortText.getTag();
                    if (tag1 != null) {
                        int sortId = (int) tag1;
                        clickListener.onClick(sortId, "price", "asc", false);
                    } else {
                        clickListener.onClick(0, "price", "asc", false);
                    }

                } else if (priceClickCount % 2 == 0) {
                    priceOrderIcon.setImageResource(R.drawable.order_down);
                    setSortState("price", "desc");
                    Object tag1 = priceSortText.getTag();
                    if (tag1 != null) {
                        int sortId = (int) tag1;
                        clickListener.onClick(sortId, "price", "desc", false);
                    } else {
                        clickListener.onClick(0, "price", "desc", false);
                    }

                }
                lastSelectedViewId = R.id.ll_sort_price;
                break;
            case R.id.ll_sort_sales:
                salesSortText.setSelected(true);
                defaultSortText.setSelected(false);
                priceSortText.setSelected(false);
                lastCouponSortText.setSelected(false);
                salesClickCount++;
                tabStateIndex = 0;
                defaultClickCount = 0;
                lastCouponClickCount = 0;
                Object tag2 = salesSortText.getTag();
                if (tag2 != null) {
                    int sortId = (int) tag2;
                    clickListener.onClick(sortId, "discount_rate", "desc", false);
                } else {
                    clickListener.onClick(0, "discount_rate", "desc", false);
                }

                // Stores discount_rate with a null value, as the buy_num tab does, while the
                // listener was given desc.
                setSortState("discount_rate", null);
                lastSelectedViewId = R.id.ll_sort_sales;
                break;
        }

    }


    /**
     * Moves the highlight from the tab recorded in selectedSortId to sortId, using the ids that
     * onClick and applySort pass. An id matching no case selects nothing, but it still clears the
     * previous tab and becomes the current id.
     */
    public void selectTab(int sortId) {
        // Returning here when the id is unchanged keeps a repeated tap from selecting and then
        // clearing the same tab.
        if (this.selectedSortId == sortId) return;
        switch (sortId) {
            case R.id.tv_sort_default:
                defaultSortText.setSelected(true);
                break;
            case R.id.ll_sort_price:
                priceSortText.setSelected(true);
                break;
            case R.id.ll_sort_last_coupon:
                lastCouponSortText.setSelected(true);
                break;
            case R.id.ll_sort_sales:
                salesSortText.setSelected(true);
                break;
        }

        if (selectedSortId == R.id.tv_sort_default) {
            defaultSortText.setSelected(false);
        } else if (selectedSortId == R.id.ll_sort_price) {
            priceSortText.setSelected(false);
        } else if (selectedSortId == R.id.ll_sort_last_coupon) {
            lastCouponSortText.setSelected(false);
        } else if (selectedSortId == R.id.ll_sort_sales) {
            salesSortText.setSelected(false);
        }

        selectedSortId = sortId;
    }

    /**
     * Shows only the tabs named in sortList and applies the first entry's sort as the starting
     * state; null or empty input changes nothing. Example: the names 价格 then 综合 leave the price
     * and default tabs visible and hide the rest. The bar then starts on price ascending with the
     * up icon.
     */
    public void setSrotData(List<ConfigInfo.SortInfo> sortList) {
        if (sortList == null || sortList.size() <= 0) return;
        // All four are hidden first, so any tab not named in the list stays hidden, and names that
        // match no tab are ignored.
        defaultSortLayout.setVisibility(View.GONE);
        lastCouponLayout.setVisibility(View.GONE);
        salesSortLayout.setVisibility(View.GONE);
        priceSortLayout.setVisibility(View.GONE);
        for (int i = 0; i < sortList.size(); i++) {
            CommonUtils.log('i',"当前筛选框是--" + sortList.get(i).getName());
            if (sortList.get(i).getName().equals("综合")) {
                defaultSortLayout.setVisibility(View.VISIBLE);
            } else if (sortList.get(i).getName().equals("销量")) {
                lastCouponLayout.setVisibility(View.VISIBLE);
            } else if (sortList.get(i).getName().equals("最省钱")) {
                salesSortLayout.setVisibility(View.VISIBLE);
            } else if (sortList.get(i).getName().equals("价格")) {
                priceSortLayout.setVisibility(View.VISIBLE);
            }

            // Only the first entry decides the initial sort; later entries affect visibility
            // alone.
            if (i == 0) {
                //默认显示的第一个
                if (sortList.get(i).getName().equals("综合")) {
                    defaultSortLayout.setVisibility(View.VISIBLE);
                    applySort(null, null);
                } else if (sortList.get(i).getName().equals("销量")) {
                    lastCouponLayout.setVisibility(View.VISIBLE);
                    applySort("buy_num", null);
                } else if (sortList.get(i).getName().equals("最省钱")) {
                    salesSortLayout.setVisibility(View.VISIBLE);
                    applySort("discount_rate", null);
                } else if (sortList.get(i).getName().equals("价格")) {
                    priceSortLayout.setVisibility(View.VISIBLE);
                    // Clearing the counter first means a later tap on price raises it to 1 and
                    // still sorts ascending, matching the asc applied here.
                    priceClickCount = 0;
                    applySort("price", "asc");

                }
            }
        }
    }

    /**
     * Every call made by this view passes false for scrollToTop; sortId is the tapped tab's tag.
     */
    public interface SortClickListener {
        void onClick(int sortId, String sortkey, String sortalue, boolean scrollToTop);
    }

    /**
     * Binds up to three menu children by position to the default, price and buy_num tabs, and
     * always hides the discount_rate tab and both order icons. Two children also hide the third
     * tab, and a single child hides the whole bar; null input changes nothing.
     */
    public void setData(List<HomeMenuChildBean> childList) {
        if (childList == null) {
            return;
        }
        salesSortLayout.setVisibility(View.GONE);
        if (childList.size() == 2) {
            lastCouponLayout.setVisibility(View.GONE);
        }
        Map<String, String> map = NineApplication.getHomePointMap();
        CommonUtils.log('e', "setData --" + childList.size());
        priceModeIcon.setVisibility(View.GONE);
        couponOrderIcon.setVisibility(View.GONE);
        for (int i = 0; i < childList.size(); i++) {

            HomeMenuChildBean menuChildBean = childList.get(i);
            // Index 0 goes to the default tab, 1 to the price tab and 2 to the buy_num tab. The id
            // is stored as the tag that onClick later reports; children from index 3 on are not
            // bound.
            if (i == 0) {
                defaultSortText.setTag(menuChildBean.getId());
                defaultSortText.setText(menuChildBean.getName());
            } else if (i == 1) {

                priceSortText.setTag(menuChildBean.getId());
                priceSortText.setText(menuChildBean.getName());
            } else if (i == 2) {
                lastCouponSortText.setTag(menuChildBean.getId());
                lastCouponSortText.setText(menuChildBean.getName());
            }
            // Runs after the tag for index i is set, which the red-dot check for indices 1 and 2
            // reads back.
            updateRedDots(map, i, menuChildBean);

        }

        // Checked after the loop, so the lone child's label and tag are still bound even though
        // the bar is hidden.
        if (childList.size() == 1) {
            setVisibility(GONE);
        }

    }

    /**
     * Each holds the value of the map entry at which updateRedDots stopped for that index: the
     * matching entry when it returned early, otherwise the last entry visited.
     */
    private String homePoint1Value;
    private String homePoint2Value;
    private String homePoint3Value;

    /**
     * Compares the home point map's value for this child's id with the value stored in
     * ConfigPrefs. It shows that tab's dot only when the two differ and that tab is not the one
     * currently selected. A null or empty map leaves all dots as they are.
     */
    private void updateRedDots(Map<String, String> map, int i, HomeMenuChildBean menuChildBean) {
        if (map == null) {
            return;
        }
        if (map.size() < 1) {
            return;
        }
        Set<Map.Entry<String, String>> entries = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        // For index 0 every path hides redDotOne, so with a non-empty map the first tab's dot
        // always ends hidden.
        if (i == 0) {
            String homeChild1 = ConfigPrefs.getString(getContext(), "home_ponit_1", null);
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                homePoint1Value = next.getValue();
                if (key.equals(String.valueOf(menuChildBean.getId()))) {
                    if (!homePoint1Value.equals(homeChild1)) {
                        redDotOne.setVisibility(GONE);
                        return;
                    }
                }
                redDotOne.setVisibility(GONE);
            }

        } else if (i == 1) {
            // The dot stays visible only through the early return, and any iteration that does not
            // show it sets it back to gone. Example: with entries for ids 5 and 7, this child's id
            // 7 and a new value, the dot is shown and the loop stops. If that value equals the
            // stored one, the loop ends with the dot hidden.
            String homeChild2 = ConfigPrefs.getString(getContext(), "home_ponit_2", null);
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                homePoint2Value = next.getValue();
                if (key.equals(String.valueOf(menuChildBean.getId()))) {
                    // getSelectedChildId equals the price tag when the price tab is highlighted,
                    // so a tab that is already selected gets no dot.
                    if (!homePoint2Value.equals(homeChild2) && getSelectedChildId() != (int) priceSortText.getTag()) {

                        redDotTwo.setVisibility(VISIBLE);
                        return;
                    }
                }
                redDotTwo.setVisibility(GONE);
            }
        } else if (i == 2) {
            // Reads the same home_ponit_2 preference as index 1, so the second and third tabs
            // compare against one stored value.
            String homeChild2 = ConfigPrefs.getString(getContext(), "home_ponit_2", null);
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                homePoint3Value = next.getValue();
                if (key.equals(String.valueOf(menuChildBean.getId()))) {
                    if (!homePoint3Value.equals(homeChild2) && getSelectedChildId() != (int) lastCouponSortText.getTag()) {
                        redDotThree.setVisibility(VISIBLE);
                        return;
                    }
                }
                redDotThree.setVisibility(GONE);
            }
        }

    }

    /**
     * Returns the view id of the first highlighted text view, checked in this order, or 0 when
     * none is highlighted. These are the tv_ ids, not the layout ids that selectTab and onClick
     * use for the price, buy_num and discount_rate tabs.
     */
    public int getSelectedId() {
        if (defaultSortText.isSelected()) {
            return defaultSortText.getId();
        } else if (priceSortText.isSelected()) {
            return priceSortText.getId();
        } else if (lastCouponSortText.isSelected()) {
            return lastCouponSortText.getId();
        } else if (salesSortText.isSelected()) {
            return salesSortText.getId();
        }

        return 0;

    }

    /**
     * Returns the tag of the first highlighted tab, checked in the same order as getSelectedId, or
     * 0 when none is highlighted. The tag is the menu id from setData, or 0 from initViews.
     */
    public int getSelectedChildId() {
        if (defaultSortText.isSelected()) {
            if (defaultSortText.getTag() != null) {
                return (int) defaultSortText.getTag();
            }

        }
        if (priceSortText.isSelected()) {
            if (defaultSortText.getTag() != null) {
                return (int) priceSortText.getTag();
            }
        }
        if (lastCouponSortText.isSelected()) {
            if (defaultSortText.getTag() != null) {
                return (int) lastCouponSortText.getTag();
            }
        }
        if (salesSortText.isSelected()) {
            if (salesSortText.getTag() != null) {
                return (int) salesSortText.getTag();
            }
        }

        return 0;

    }
}
