/*
 * A sort bar with four clickable options: default, price, a buy_num option and a discount_rate
 * option. Each click reports a child id, a sort key and a sort value through SortClickListener.
 * The option text views carry child ids as tags: they start at 0, and setData replaces them from
 * HomeMenuChildBean items. Selection lives in two places: the views' selected flags, which
 * getSelectedId and getSelectedChildId read, and selectedViewId, which setSelectedId uses to
 * deselect only the previous option. Price toggles between ascending and descending by the parity
 * of a click counter, and red dots compare values in the application's point map with values saved
 * in ConfigPrefs.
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

import manage.NineApplication;

public class ListSortView extends FrameLayout implements View.OnClickListener {

	private TextView defaultSortView, salesSortView, lastCouponSortView,
			priceSortView;
	private ImageView priceModeIcon,couponOrderIcon, orderModeIcon,priceOrderIcon;
	private LinearLayout salesLayout, lastCouponLayout;
	/**
	 * Id of the option setSelectedId last recorded. Price, buy_num and sales use their
	 * LinearLayout ids here, while default uses its TextView id.
	 */
	private int selectedViewId = R.id.tv_sort_default;
	private SortClickListener listener;
	/**
	 * Per-option click counters. Choosing another option resets the price and coupon counters, and
	 * the parity of priceClickCount picks the direction: odd is asc, even is desc.
	 */
	private int priceClickCount, defaultClickCount, secondaryClickCount,
			salesClickCount,couponClickCount;

	/**
	 * Map values last read for each dot by updateRedDots. clearRedDot writes them to ConfigPrefs
	 * to mark that dot as seen.
	 */
	private String pointValue1, pointValue2, pointValue3;

	private View redDotOne, redDotTwo, redDotThree;
	/**
	 * The current sort. A null key means default order, and both fields are also returned by the
	 * getters.
	 */
	public String sortKey = null;
	public String sortValue = null;
	private int lastClickedId = 0;

	public ListSortView(Context context) {
		super(context);
		initViews();
	}

	public ListSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ListSortView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Stores the key and value only. No view, counter or listener is touched, unlike
	 * updateSortState.
	 */
	public void setKeyValueState(String key, String value) {
		this.sortKey = key;
		this.sortValue = value;
		CommonUtils.log('i', "key--1setKeyValueState" + sortKey);
	}

	/**
	 * Restores the selection from a key. Price increments its counter, so the first call after a
	 * reset shows the up arrow. buy_num and discount_rate map to their layouts, and an empty or
	 * unknown key selects default. The value is stored but does not choose the arrow.
	 */
	public void updateSortState(String key, String value) {
		this.sortKey = key;
		this.sortValue = value;

		int selectViewId = R.id.tv_sort_default;
		if (!CommonUtils.isEmpty(sortKey)) {
			if ("price".equals(sortKey)) {
				priceClickCount++;
				if ((priceClickCount % 2) != 0) {
					this.priceOrderIcon.setImageResource(R.drawable.order_up);
				} else if ((priceClickCount % 2) == 0) {
					this.priceOrderIcon
							.setImageResource(R.drawable.order_down);
				}
				selectViewId = R.id.ll_sort_price;
			} else if ("buy_num".equals(sortKey)) {
				selectViewId = R.id.ll_sort_last_coupon;
			} else if ("discount_rate".equals(sortKey)) {
				selectViewId = R.id.ll_sort_sales;
			}
		}
		setSelectedId(selectViewId);

		// Moving off price or buy_num resets that counter and its arrow, so the next price
		// selection starts again at asc.
		if (selectViewId != R.id.ll_sort_price && priceClickCount != 0) {
			priceOrderIcon.setImageResource(R.drawable.order_default);
			priceClickCount = 0;
		}
		if (selectViewId != R.id.ll_sort_last_coupon && couponClickCount != 0) {
			couponOrderIcon.setImageResource(R.drawable.order_default);
			couponClickCount = 0;
		}
		
		CommonUtils.log('i', "key--1" + sortKey);
	}

	public String getSortKeyState() {
		return this.sortKey;
	}

	public String getSortValueState() {
		return this.sortValue;
	}

	public void setOnClickSortListener(SortClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates the layout and sends clicks from the four options to onClick. Default starts
	 * selected, which matches the initial selectedViewId.
	 */
	private void initViews() {
		View.inflate(getContext(), R.layout.list_sort_view, this);

		defaultSortView = (TextView) findViewById(R.id.tv_sort_default);
		LinearLayout priceLayout = (LinearLayout) findViewById(R.id.ll_sort_price);
		priceSortView = (TextView) findViewById(R.id.tv_sort_price);
		priceOrderIcon = (ImageView) findViewById(R.id.coupon_price_mode);
		couponOrderIcon = (ImageView) findViewById(R.id.coupon_order_mode);
		lastCouponLayout = (LinearLayout) findViewById(R.id.ll_sort_last_coupon);
		salesSortView = (TextView) findViewById(R.id.tv_sort_sales);
		salesLayout = (LinearLayout) findViewById(R.id.ll_sort_sales);
		lastCouponSortView = (TextView) findViewById(R.id.tv_sort_last_coupon);
		orderModeIcon = (ImageView) findViewById(R.id.coupon_order_mode);
		priceModeIcon = (ImageView) findViewById(R.id.coupon_price_mode);

		defaultSortView.setSelected(true);
		

		salesLayout.setOnClickListener(this);
		defaultSortView.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		lastCouponLayout.setOnClickListener(this);

		redDotOne = findViewById(R.id.iv_red_one);
		redDotTwo = findViewById(R.id.iv_red_two);
		redDotThree = findViewById(R.id.iv_red_three);

		// Tags start at 0 so onClick can cast them to Integer before setData supplies real child
		// ids.
		defaultSortView.setTag(0);
		priceSortView.setTag(0);
		lastCouponSortView.setTag(0);
		salesSortView.setTag(0);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, a click changes nothing, not even the selection.
		if (listener == null) {
			return;
		}
		// Resetting the other counters here means a sequence such as price, sales, price sends asc
		// both times.
		if (v.getId() != R.id.ll_sort_price && priceClickCount != 0) {
			priceOrderIcon.setImageResource(R.drawable.order_default);
			priceClickCount = 0;
		}
		if (v.getId() != R.id.ll_sort_last_coupon && couponClickCount != 0 ) {
			couponOrderIcon.setImageResource(R.drawable.order_default);
			couponClickCount = 0;
		}
		setSelectedId(v.getId());

		switch (v.getId()) {
		case R.id.tv_sort_default:
			// 默认
			defaultClickCount++;
			salesClickCount = 0;
			secondaryClickCount = 0;
			setKeyValueState(null, null);
			defaultSortView.setSelected(true);
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(false);
			salesSortView.setSelected(false);
			// The tag is the child id passed to the listener. A missing tag falls back to 0.
			if (defaultSortView.getTag() != null) {
				int id = (Integer) defaultSortView.getTag();
				listener.onClick(id, sortKey, sortValue, false);
			} else {
				listener.onClick(0, sortKey, sortValue, false);
			}
			lastClickedId = R.id.tv_sort_default;
			break;
		case R.id.ll_sort_price:
			// 价格

			priceSortView.setSelected(true);
			defaultSortView.setSelected(false);
			lastCouponSortView.setSelected(false);
			salesSortView.setSelected(false);

			priceClickCount++;
			defaultClickCount = 0;
			salesClickCount = 0;
			secondaryClickCount = 0;

			// Parity trace: the first click makes 1, which is asc; the second makes 2, which is
			// desc; the third makes 3, which is asc again.
			if ((priceClickCount % 2) != 0) {
				priceOrderIcon.setImageResource(R.drawable.order_up);
				setKeyValueState("price", "asc");
				if (priceSortView.getTag() != null) {
					int id = (Integer) priceSortView.getTag();
					listener.onClick(id, "price", "asc", false);
				} else {
					listener.onClick(0, "price", "asc", false);
				}
			} else if ((priceClickCount % 2) == 0) {
				priceOrderIcon.setImageResource(R.drawable.order_down);
				setKeyValueState("price", "desc");
				if (priceSortView.getTag() != null) {
					int id = (Integer) priceSortView.getTag();
					listener.onClick(id, "price", "desc", false);
				} else {
					listener.onClick(0, "price", "desc", false);
				}
			}
			lastClickedId = R.id.ll_sort_price;
			break;
		case R.id.ll_sort_last_coupon:
			// 最新优惠券

			priceSortView.setSelected(false);
			defaultSortView.setSelected(false);
			lastCouponSortView.setSelected(true);
			salesSortView.setSelected(false);

			couponClickCount++;
			defaultClickCount = 0;
			salesClickCount = 0;
			secondaryClickCount = 0;
			// The listener gets desc but the stored value is null. The listener is called before
			// setKeyValueState, so reading getSortKeyState inside the callback still returns the
			// previous key.
			if (lastCouponSortView.getTag() != null) {
				int id = (Integer) lastCouponSortView.getTag();
				listener.onClick(id, "buy_num", "desc", false);
			} else {
				listener.onClick(0, "buy_num", "desc", false);
			}
			
			setKeyValueState("buy_num", null);
			lastClickedId = R.id.ll_sort_last_coupon;
			
			CommonUtils.log('i', "key--1ll_sort_last_coupon" + sortKey);
			break;
		case R.id.ll_sort_sales:
			salesSortView.setSelected(true);
			defaultSortView.setSelected(false);
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(false);
			salesClickCount++;
			secondaryClickCount = 0;
			defaultClickCount = 0;
			couponClickCount=0;

			// As with buy_num, the listener runs before the stored key changes, and the stored
			// value is null.
			if (salesSortView.getTag() != null) {
				int id = (Integer) salesSortView.getTag();
				listener.onClick(id, "discount_rate", "desc", false);
			} else {
				listener.onClick(0, "discount_rate", "desc", false);
			}
			setKeyValueState("discount_rate",null);
			lastClickedId = R.id.ll_sort_sales;

			break;
		}
	}

	/**
	 * Sets the four selected flags directly and leaves selectedViewId unchanged, so a later
	 * setSelectedId still compares against the old id.
	 */
	public void setSelectedView(int id) {
		switch (id) {
		case R.id.tv_sort_default:
			defaultSortView.setSelected(true);
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(false);
			salesSortView.setSelected(false);
			break;
		case R.id.ll_sort_price:
			defaultSortView.setSelected(false);
			priceSortView.setSelected(true);
			lastCouponSortView.setSelected(false);
			salesSortView.setSelected(false);
			break;
		case R.id.ll_sort_last_coupon:
			defaultSortView.setSelected(false);
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(true);
			salesSortView.setSelected(false);
			break;
		case R.id.ll_sort_sales:
			salesSortView.setSelected(true);
			defaultSortView.setSelected(false);
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(false);
			break;
		}
	}

	/**
	 * Selects id and deselects only the view recorded in selectedViewId. An id equal to the
	 * recorded one returns at once. An id outside the four selects nothing, yet still deselects
	 * the old view and is recorded.
	 */
	public void setSelectedId(int id) {

		if (selectedViewId == id) {
			return;
		}

		switch (id) {
		case R.id.tv_sort_default:
			defaultSortView.setSelected(true);
			break;
		case R.id.ll_sort_price:
			priceSortView.setSelected(true);
			break;
		case R.id.ll_sort_last_coupon:
			lastCouponSortView.setSelected(true);
			break;
		case R.id.ll_sort_sales:
			salesSortView.setSelected(true);
			break;
		}

		if (selectedViewId == R.id.tv_sort_default) {
			defaultSortView.setSelected(false);
		} else if (selectedViewId == R.id.ll_sort_price) {
			priceSortView.setSelected(false);
		} else if (selectedViewId == R.id.ll_sort_last_coupon) {
			lastCouponSortView.setSelected(false);
		} else if (selectedViewId == R.id.ll_sort_sales) {
			salesSortView.setSelected(false);
		}
		selectedViewId = id;
	}

	/**
	 * With a null list, every option gets childId as its tag and the layout stays as it is.
	 * Otherwise the sales option and both arrow icons are hidden, and a two-item list also hides
	 * buy_num. Items 0 to 2 set the tag and text of default, price and buy_num in order; later
	 * items only reach updateRedDots. A one-item list hides the whole bar.
	 */
	public void setData(List<HomeMenuChildBean> lists,int childId) {
		if (lists == null) {
			defaultSortView.setTag(childId);
			priceSortView.setTag(childId);
			lastCouponSortView.setTag(childId);
			salesSortView.setTag(childId);
			return;
		}
		
		salesLayout.setVisibility(View.GONE);

		if (lists.size() == 2) {
			lastCouponLayout.setVisibility(View.GONE);
		}

		Map<String, String> points = NineApplication.getPointMap();

		CommonUtils.log('e', "setData --" + lists.size());
		priceModeIcon.setVisibility(View.GONE);
		couponOrderIcon.setVisibility(View.GONE);
		for (int i = 0; i < lists.size(); i++) {
			HomeMenuChildBean data = lists.get(i);
			if (i == 0) {
				defaultSortView.setTag(data.getId());
				defaultSortView.setText(data.getName());
			} else if (i == 1) {
				priceSortView.setTag(data.getId());
				priceSortView.setText(data.getName());
			} else if (i == 2) {
				lastCouponSortView.setTag(data.getId());
				lastCouponSortView.setText(data.getName());
			}
			updateRedDots(points, i, data);
		}
		if (lists.size() == 1) {
			setVisibility(View.GONE);
		}
	}

	private void updateRedDots(Map<String, String> points, int index,
			HomeMenuChildBean data) {
		// A null or empty map leaves the dots and the pointValue fields as they are.
		if (points == null || points.size() < 1) {
			return;
		}
		Iterator<Map.Entry<String, String>> iterator = points.entrySet().iterator();

		if (index == 0) {
			String point = ConfigPrefs.getString(getContext(), "home_ponit_1",
					null);
			while (iterator.hasNext()) {
				Map.Entry<String, String> item = iterator.next();
				String key = item.getKey();
				pointValue1 = item.getValue();
				if (key.equals(String.valueOf(data.getId()))) {
					if (!pointValue1.equals(point)) {
						redDotOne.setVisibility(View.GONE);
						break;
					}
				}
				redDotOne.setVisibility(View.GONE);
			}
		} else if (index == 1) {
			// For price, the dot ends visible only when the entry keyed by the item's id differs
			// from the saved value and price is not the selected child. Entries before it hide the
			// dot, and the break skips the rest. Without a break, pointValue2 holds the last
			// entry's value.
			String point = ConfigPrefs.getString(getContext(), "home_ponit_2",
					null);
			while (iterator.hasNext()) {
				Map.Entry<String, String> item = iterator.next();
				String key = item.getKey();
				pointValue2 = item.getValue();
				if (key.equals(String.valueOf(data.getId()))) {
					if (!pointValue2.equals(point)
							&& getSelectedChildId() != (Integer) priceSortView
									.getTag()) {
						redDotTwo.setVisibility(View.VISIBLE);
						break;
					}
				}
				redDotTwo.setVisibility(View.GONE);
			}

		} else if (index == 2) {
			// The buy_num dot follows the same rule as price, compared against its own saved value
			// and tag.
			String point = ConfigPrefs.getString(getContext(), "home_ponit_3",
					null);
			while (iterator.hasNext()) {
				Map.Entry<String, String> item = iterator.next();
				String key = item.getKey();
				pointValue3 = item.getValue();
				if (key.equals(String.valueOf(data.getId()))) {
					if (!pointValue3.equals(point)
							&& getSelectedChildId() != (Integer) lastCouponSortView
									.getTag()) {
						redDotThree.setVisibility(View.VISIBLE);
						break;
					}
				}
				redDotThree.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Saves the value last read for the dot, so the next updateRedDots sees it as equal and leaves
	 * the dot hidden. INVISIBLE keeps the dot's space. The buy_num check is not chained to the
	 * others, so it runs even after a default or price match.
	 */
	public void clearRedDot(int id) {
		if (defaultSortView.getTag() != null
				&& (Integer) defaultSortView.getTag() == id) {
			ConfigPrefs.setString(getContext(), "home_ponit_1", pointValue1);
			redDotOne.setVisibility(View.INVISIBLE);
		} else if (priceSortView.getTag() != null
				&& (Integer) priceSortView.getTag() == id) {
			redDotTwo.setVisibility(View.INVISIBLE);
			ConfigPrefs.setString(getContext(), "home_ponit_2", pointValue2);
		}
		if (lastCouponSortView.getTag() != null
				&& (Integer) lastCouponSortView.getTag() == id) {
			ConfigPrefs.setString(getContext(), "home_ponit_3", pointValue3);
			redDotThree.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns the id of the first selected view, checked in the order default, price, buy_num,
	 * sales, or 0 if none is selected. These are TextView ids, unlike the layout ids kept in
	 * selectedViewId.
	 */
	public int getSelectedId() {
		if (defaultSortView.isSelected()) {
			return defaultSortView.getId();
		} else if (priceSortView.isSelected()) {
			return priceSortView.getId();
		} else if (lastCouponSortView.isSelected()) {
			return lastCouponSortView.getId();
		} else if (salesSortView.isSelected()) {
			return salesSortView.getId();
		}
		return 0;
	}

	/**
	 * Returns the tag of a selected option, checked in the same order as getSelectedId, or 0.
	 */
	public int getSelectedChildId() {
		if (defaultSortView.isSelected() && defaultSortView.getTag() != null) {
			return (Integer) defaultSortView.getTag();
		} else if (priceSortView.isSelected()
				&& defaultSortView.getTag() != null) {
			return (Integer) priceSortView.getTag();
		} else if (lastCouponSortView.isSelected()
				&& defaultSortView.getTag() != null) {
			return (Integer) lastCouponSortView.getTag();
		} else if (salesSortView.isSelected() && salesSortView.getTag() != null) {
			return (Integer) salesSortView.getTag();
		}
		return 0;
	}

	/**
	 * Steps default to price, then price to last coupon, and returns the new option's tag. Any
	 * other state returns 0 with no change. The listener is not notified.
	 */
	public int selectNextSortId() {
		if (getSelectedId() == R.id.tv_sort_default) {
			defaultSortView.setSelected(false);
			priceSortView.setSelected(true);
			selectedViewId = R.id.ll_sort_price;
			return (Integer) priceSortView.getTag();
		} else if (getSelectedId() == R.id.tv_sort_price) {
			priceSortView.setSelected(false);
			lastCouponSortView.setSelected(true);
			selectedViewId = R.id.ll_sort_last_coupon;
			return (Integer) lastCouponSortView.getTag();
		}
		return 0;
	}

	/**
	 * Calls the listener with a null key and value and changes no selection or sort state.
	 */
	public void notifyClick(int childId, boolean isFromMainTab) {
		if (listener != null) {
			listener.onClick(childId, null, null, isFromMainTab);
		}
	}

	/**
	 * Selects whichever of default, price or buy_num has childId as its tag, checked in that
	 * order. Sales and selectedViewId are untouched, and no match changes nothing.
	 */
	public void restoreSelection(int childId) {
		if (defaultSortView.getTag() != null
				&& (Integer) defaultSortView.getTag() == childId) {
			defaultSortView.setSelected(true);
			lastCouponSortView.setSelected(false);
			priceSortView.setSelected(false);
		} else if (priceSortView.getTag() != null
				&& (Integer) priceSortView.getTag() == childId) {
			priceSortView.setSelected(true);
			lastCouponSortView.setSelected(false);
			defaultSortView.setSelected(false);
		} else if (lastCouponSortView.getTag() != null
				&& (Integer) lastCouponSortView.getTag() == childId) {
			defaultSortView.setSelected(false);
			lastCouponSortView.setSelected(true);
			priceSortView.setSelected(false);
		}
	}

	/**
	 * childId is the option's tag, and sortKey and sortValue give the sort to apply. Both are null
	 * for default and for notifyClick.
	 */
	public interface SortClickListener {
		void onClick(int childId, String sortKey, String sortValue,
				boolean isFromMainTab);
	}

}
