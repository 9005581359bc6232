/*
 * Shows a list of views as an auto-advancing ViewPager banner with a circle indicator, and keeps a
 * pull-to-refresh header from reacting while the banner is being dragged. A Handler message fires
 * every 4 seconds to move to the next page, wrapping to the first. setItems replaces the pages and
 * restarts that timer. The touch and page callbacks turn the refresh header off during a drag or
 * page scroll and back on when it settles, so setRefreshLayout must be called before any of them
 * runs.
 */
package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import widget.indicator.CirclePagerIndicator;

public class ViewBannerHeader extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private XgViewPager viewPager;

    private BannerAdapter adapter;

    private List<Object> items = new ArrayList<>();

    private CirclePagerIndicator indicator;

    private Handler handler;

    private int currentIndex = 0;

    private boolean touching = false;
    private PtrClassicDefaultHeader refreshHeader;

    private boolean pageChanging = false;


    public void setRefreshLayout(PtrClassicDefaultHeader header) {
        this.refreshHeader = header;
    }


    /**
     * Identifies the timer message, so that removeMessages in setItems cancels only the pending
     * advance.
     */
    private int bannerMessage = 1;

    /**
     * Shows the given views as the pages, and starts the auto-advance again for them.
     */
    public void setItems(List<? extends View> pages) {
        items.clear();
        items.addAll(pages);
        adapter.notifyDataSetChanged();
        // Removing first keeps a single pending advance; otherwise each setItems call would add
        // another 4-second chain and the pages would move faster.
        handler.removeMessages(bannerMessage);
        handler.sendEmptyMessageDelayed(bannerMessage, 4000);
    }

    public ViewBannerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_list_banner_header, this, true);
        viewPager = findViewById(R.id.vp_news);
        indicator = findViewById(R.id.indicator);
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        new PagerScrollHelper(getContext()).attachTo(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Created without a Looper argument, so it runs on the looper of the thread that builds
        // this view.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // auto-advance to the next page every 4 seconds
                if (items.size() > 1) {
                    // With 3 pages, index 2 becomes 3 % 3 = 0, which returns to the first page.
                    currentIndex = ++currentIndex % items.size();
                    viewPager.setCurrentItem(currentIndex);
                    handler.sendEmptyMessageDelayed(bannerMessage, 4000);
                }
            }
        };
        handler.sendEmptyMessageDelayed(bannerMessage, 4000);

        // Returning false leaves the event to the ViewPager for normal paging; this listener only
        // toggles the refresh header and the touching flag.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        refreshHeader.setEnabled(false);
                        touching = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        touching = false;
                        refreshHeader.setEnabled(true);


                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        refreshHeader.setEnabled(true);

                        break;

                }
                return false;
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // True while the scroll position differs from the page last recorded in currentIndex.
        touching = !(currentIndex == position);
    }

    @Override
    public void onPageSelected(int position) {
        touching = false;
        currentIndex = position;
        refreshHeader.setEnabled(true);
        pageChanging = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        touching = !(state == XgViewPager.SCROLL_STATE_IDLE);
        pageChanging = !(state == XgViewPager.SCROLL_STATE_IDLE);
        // Refresh is enabled only while the pager is idle, so a banner drag never starts a
        // pull-to-refresh.
        refreshHeader.setEnabled(state == XgViewPager.SCROLL_STATE_IDLE);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view itself is the page key, and isViewFromObject matches it by identity.
            container.addView((View) items.get(position));
            return items.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which setItems relies on to show the new list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
