// Stand-in for FlycoBanner's BaseBanner: a ViewPager of pages made by onCreateItemView from the
// source list, with a bottom bar holding a title (onTitleSlect) and an indicator
// (onCreateIndicator / setCurrentIndicator). startScroll() shows the pages and, when auto scroll
// is on and there is more than one page, turns to the next page every few seconds (looping);
// a tap on a page reaches the OnItemClickL.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long PERIOD_MS = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    protected int mCurrentPositon;

    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout indicatorContainer;
    private boolean autoScrollEnable = true;
    private boolean indicatorShow = true;
    private boolean scrolling;
    private OnItemClickL onItemClickL;

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || mDatas.size() < 2) {
                return;
            }
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
            postDelayed(this, PERIOD_MS);
        }
    };

    public BaseBanner(Context context) {
        this(context, null, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * density);
        bottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        bottomBar.addView(indicatorContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPositon = position;
                setCurrentIndicator(position);
                onTitleSlect(titleView, position);
            }
        });
    }

    /** The page view for the item at position. */
    public abstract View onCreateItemView(int position);

    /** The indicator view placed in the bottom bar. */
    public abstract View onCreateIndicator();

    /** Marks position as the current page on the indicator. */
    public abstract void setCurrentIndicator(int position);

    /** Shows the title of the page at position. */
    public abstract void onTitleSlect(TextView tv, int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return self();
    }

    public T setAutoScrollEnable(boolean enable) {
        autoScrollEnable = enable;
        return self();
    }

    public T setIndicatorShow(boolean show) {
        indicatorShow = show;
        bottomBar.setVisibility(show ? VISIBLE : GONE);
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    /** Shows the source's pages from the first one and starts turning them when auto scroll is on. */
    public void startScroll() {
        pauseScroll();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = onCreateItemView(position);
                page.setOnClickListener(v -> {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mCurrentPositon = 0;
        indicatorContainer.removeAllViews();
        if (!mDatas.isEmpty()) {
            indicatorContainer.addView(onCreateIndicator());
            setCurrentIndicator(0);
            onTitleSlect(titleView, 0);
        }
        bottomBar.setVisibility(indicatorShow ? VISIBLE : GONE);
        if (autoScrollEnable && mDatas.size() > 1) {
            scrolling = true;
            postDelayed(turnPage, PERIOD_MS);
        }
    }

    public void pauseScroll() {
        scrolling = false;
        removeCallbacks(turnPage);
    }

    /** Stops turning pages and lets go of the pages, for a banner whose screen is going away. */
    protected void release() {
        pauseScroll();
        mViewPager.setAdapter(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseScroll();
    }
}
