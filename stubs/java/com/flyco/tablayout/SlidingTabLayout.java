// Stand-in for FlycoTabLayout's SlidingTabLayout (the app's fork): a scrolling row of text tabs
// taken from a ViewPager's page titles, with an indicator under the selected tab. Tapping a tab
// switches the pager and reports to the listener; the pager's swipes move the selection. Tabs can
// show a red dot, and the fork's image tabs show a picture instead of the title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.model.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = Color.rgb(0xF2, 0x3B, 0x3B);
    private static final int UNSELECTED_COLOR = Color.rgb(0x56, 0x56, 0x56);

    /** Lets the app adjust each title's layout before it is shown (the fork's text listener). */
    public interface TextListener {
        void onTextLayout(RelativeLayout.LayoutParams layoutParams, String title);
    }

    private final LinearLayout tabsContainer;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;
    private float indicatorWidth = -1;
    private float indicatorHeight;
    private OnTabSelectListener onTabSelectListener;
    private TabSelectListener tabSelectListener;
    private TextListener textListener;
    private List<String> imageUrls;
    private List<String> imageFlags;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        indicatorPaint.setColor(SELECTED_COLOR);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be NULL !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        titleViews.clear();
        badges.clear();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabSelection();
        if (tabSelectListener != null) {
            tabSelectListener.onDataChanged();
        }
    }

    private void addTab(final int position, String title) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        int pad = (int) (10 * density);
        tab.setPadding(pad, 0, pad, 0);
        TextView titleView = new TextView(context);
        titleView.setId(View.generateViewId());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (textListener != null) {
            textListener.onTextLayout(lp, title);
        }
        tab.addView(titleView, lp);
        if (imageFlags != null && position < imageFlags.size() && "1".equals(imageFlags.get(position))
                && imageUrls != null && position < imageUrls.size()) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setContentDescription(title);
            RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(
                    (int) (60 * density), (int) (24 * density));
            ilp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(image, ilp);
            titleView.setVisibility(View.INVISIBLE);
            Glide.with(context).load(imageUrls.get(position)).into(image);
        }
        badges.add(TabBadge.attach(tab, titleView.getId()));
        tab.setOnClickListener(v -> onTabClick(position));
        titleViews.add(titleView);
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** The fork's image tabs: where flags[i] is "1", tab i shows urls[i] instead of its title. */
    public void setTabImages(List<String> urls, List<String> flags, List<String> names) {
        imageUrls = urls;
        imageFlags = flags;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    private void onTabClick(int position) {
        if (tabSelectListener != null && !tabSelectListener.isTabSelectable(position)) {
            return;
        }
        if (position == currentTab) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselect(position);
            }
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(position);
            }
            return;
        }
        int old = currentTab;
        setCurrentTab(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position);
        }
        if (tabSelectListener != null) {
            tabSelectListener.onTabChanged(old, position);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        if (currentTab < tabsContainer.getChildCount()) {
            final View tab = tabsContainer.getChildAt(currentTab);
            post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setTextListner(TextListener listener) {
        textListener = listener;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /** In dp; 0 hides the indicator, a negative value makes it as wide as the tab. */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth < 0 ? -1 : indicatorWidth * density;
        invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight * density;
        invalidate();
    }

    public void showDot(int position) {
        if (position >= 0 && position < badges.size()) {
            TabBadge.show(badges.get(position));
        }
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < badges.size()) {
            TabBadge.hide(badges.get(position));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount() || indicatorHeight <= 0 || indicatorWidth == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
