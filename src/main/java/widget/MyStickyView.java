/*
 * Hosts a RecyclerView with a no-data layout and an optional sticky view, shows the sticky view
 * once the list has scrolled past stickyHeight, and forwards scroll events to two callbacks. The
 * two- and three-argument constructors inflate the layout and attach the scroll listener.
 * onScrolled estimates the distance through getScrolledYDistance and flips stickyShown, while
 * onScrollStateChanged reports idle changes and a toggle state. setStickyHeight must be given a
 * positive height before the sticky view can appear.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callback.IndexCallback;
import callback.ValueCallback2;

import com.xg.jx9k9.R;

import common.CommonUtils;

public class MyStickyView extends FrameLayout {
    private RecyclerView recyclerView;
    private View stickyView;
    private boolean stickyShown;
    private int stickyHeight;
    private RelativeLayout noDataLayout;
    int scrollOffset = 0;
    private int layoutResId;
    private boolean stickyEnabled;
    private IndexCallback stateCallback;

    /**
     * Inflates nothing and attaches no listener, leaving recyclerView and stickyView null.
     */
    public MyStickyView(Context context) {
        super(context);
    }


    private ValueCallback2 scrollCallback;

    public MyStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }


    /**
     * Hides the sticky view whatever flag is passed. Passing true makes onScrolled skip showing it
     * until the distance drops below stickyHeight and resets the flag.
     */
    public void setFlag(boolean flag) {
        this.stickyShown = flag;
        stickyView.setVisibility(GONE);

    }

    public void setStickyEnable(boolean enable) {
        this.stickyEnabled = enable;
    }

    public MyStickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The resource id is read before recycle, since a recycled TypedArray must not be read
        // again; ptl_layout falls back to my_list_sticky_view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToLoadView, defStyle, 0);
        layoutResId = a.getResourceId(R.styleable.PullToLoadView_ptl_layout, R.layout.my_list_sticky_view);
        a.recycle();
        inflater.inflate(layoutResId, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        stickyView = findViewById(R.id.sticky_root_view);
        // The sticky view is optional in a custom layout and starts hidden.
        if (stickyView != null) {
            stickyView.setVisibility(GONE);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                CommonUtils.log('i',"arrowState---111" + newState);
                // Without scrollCallback no state change is reported, to stateCallback either.
                if (scrollCallback == null) return;
                // 0 is RecyclerView.SCROLL_STATE_IDLE; only the idle state reaches stateCallback,
                // always with the value 0.
                if (newState == 0) {
                    scrollCallback.onIdleChanged(true);
                    if (stateCallback != null) {
                        stateCallback.onIndexSelected(newState);
                    }
                    CommonUtils.log('i',"arrowState---111true");
                } else {
                    scrollCallback.onIdleChanged(false);
                }
                int i = CommonUtils.getFirstVisiblePosition(recyclerView);

                // A toggle is reported only once the first visible position is 10 or more: true
                // while the list is idle, false while it moves. Below 10 no toggle call is made.
                if (i >= 10) {
                    if (recyclerView.getScrollState() == 0) {
                        scrollCallback.onToggle(true);
                        CommonUtils.log('i',"arrowState---1133333---true");
                    } else {
                        scrollCallback.onToggle(false);
                        CommonUtils.log('i',"arrowState---11333----false");
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int mscrollY = getScrolledYDistance();

                // A running sum of dy since creation, used only in the log line below.
                scrollOffset += dy;
                if (scrollCallback != null) {
                    scrollCallback.onScrollY(mscrollY, dy);
                }
                CommonUtils.log('e', "onScrolled == dy" + dy);
                CommonUtils.log('e', "onScrolled1 == scrollY---" + mscrollY + "--dys====" + scrollOffset
                        + "onScrolled == dy==" + dy
                        + "---height =" + stickyHeight
                        + "--flag =" + stickyShown);

                // A distance exactly equal to stickyHeight changes nothing. Example with
                // stickyHeight 200: 250 shows the view, 199 hides it and 200 leaves it as it was.
                // A height of 0 keeps the view from ever appearing.
                if (mscrollY > stickyHeight && stickyHeight > 0 && !stickyShown) {
                    stickyView.setVisibility(VISIBLE);
                    stickyShown = true;
                    CommonUtils.log('e', "onScrolled == VISIBLE +" + stickyShown);
                } else if (mscrollY < stickyHeight && stickyShown) {
                    stickyView.setVisibility(GONE);
                    stickyShown = false;
                    CommonUtils.log('e', "onScrolled == GONE" + stickyShown);
                }

                if (scrollCallback == null) return;

                int i = CommonUtils.getFirstVisiblePosition(recyclerView);
                scrollCallback.onIndexChanged(i);
            }
        });

    }

    /**
     * Estimates the scroll distance as the first visible position times that item's height, minus
     * its top, assuming equal item heights, and adds stickyHeight once the first item is off
     * screen. Example with height 300 and stickyHeight 120: position 0 with top -299 gives 299,
     * and position 1 with top 0 gives 420. A LinearLayoutManager that is not an
     * XgLinearLayoutManager, any other manager, or a missing first view gives 0.
     */
    public int getScrolledYDistance() {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View firstVisibleChildView;
        int position = 0;
        if (layoutManager instanceof XgLinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            position = linearLayoutManager.findFirstVisibleItemPosition();
            firstVisibleChildView = linearLayoutManager.findViewByPosition(position);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            position = gridLayoutManager.findFirstVisibleItemPosition();
            firstVisibleChildView = gridLayoutManager.findViewByPosition(position);
        } else {
            firstVisibleChildView = null;
        }
        if (firstVisibleChildView == null) {
            return 0;
        }
        int itemHeight = firstVisibleChildView.getHeight();

        if (position == 0) {
            return (position * itemHeight) - firstVisibleChildView.getTop();
        }

        return (position * itemHeight) - firstVisibleChildView.getTop() + stickyHeight;
    }

    public void setStickyHeight(int stickyHeight) {
        this.stickyHeight = stickyHeight;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RelativeLayout getNoDataLayout() {
        return noDataLayout;
    }


    /**
     * Needed for the scroll distance and index reports from onScrolled and for any state-change
     * reporting.
     */
    public void setListener(ValueCallback2 listeners) {
        this.scrollCallback = listeners;
    }

    public void setListeners(IndexCallback listeners) {
        this.stateCallback = listeners;
    }

}
