/*
 * Wraps a RecyclerView inflated from a configurable layout and watches its scrolling to show a
 * pinned header view once the list has scrolled past stickyHeight, hiding it again when the list
 * comes back above that height. getScrolledYDistance estimates the vertical offset from the first
 * visible child, onScrolled compares that offset with stickyHeight, and the flag field records
 * whether the header is treated as shown, so visibility changes only when the offset crosses the
 * height. Scroll state, offset and visible position are also reported to an optional
 * ValueCallback2, and an IndexCallback is told about idle only when that callback is set.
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
import common.CommonUtils;

import com.xg.jx9k9.R;

/**
 * RecyclerView的容器，用于实现悬停效果
 */
public class StickyView extends FrameLayout {
    private boolean stickyEnabled;
    private XgRecyclerView recyclerView;
    private View stickyRootView;
    private int stickyHeight;
    private ValueCallback2 listener;
    private IndexCallback listeners;
    private int layoutId;
    private RelativeLayout noDataLayout;
    /**
     * True while the sticky header is treated as shown; onScrolled flips it only when scrollY
     * crosses stickyHeight, so visibility is not reset on every scroll event.
     */
    private boolean flag;
    /**
     * 垂直方向上的滑动距离
     */
    int scrollDistance = 0;

    /**
     * Hides the header whatever value is passed. Passing true keeps it hidden until scrollY first
     * drops below stickyHeight, which clears flag, and then rises above it again.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
        stickyRootView.setVisibility(View.GONE);
    }

    public StickyView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public StickyView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setStickyEnable(boolean enable) {
        this.stickyEnabled = enable;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout comes from the ptl_layout attribute of the PullToLoadView styleable, falling
        // back to list_sticky_view; the id is read before the TypedArray is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PullToLoadView, defStyleAttr, 0);

        layoutId = typedArray.getResourceId(R.styleable.PullToLoadView_ptl_layout, R.layout.list_sticky_view);
        typedArray.recycle();
        inflater.inflate(layoutId, this, true);

        // The inflated layout must contain R.id.recyclerView as an XgRecyclerView, because the
        // scroll listener is added to it below without a null check.
        recyclerView = (XgRecyclerView) findViewById(R.id.recyclerView);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        stickyRootView = findViewById(R.id.sticky_root_view);

        if (stickyRootView != null) {
            stickyRootView.setVisibility(View.GONE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                CommonUtils.log('i',"arrowState---111"+newState);
                // Without a ValueCallback2 nothing is reported from scroll state changes,
                // including the IndexCallback call below.
                if (listener == null) {
                    return;
                }

                //                SCROLL_STATE_IDLE 0 不滚动
                //                SCROLL_STATE_DRAGGING 1 拖拽
                //                SCROLL_STATE_SETTLING 2 惯性滚动

                if (newState == 0) {
                    listener.onIdleChanged(true);
                    // newState is always 0 in this branch, so the IndexCallback only learns that
                    // scrolling has stopped.
                    if (listeners != null) {
                        listeners.onIndexSelected(newState);
                    }
                    CommonUtils.log('i',"arrowState---111"+true);
                } else {
                    listener.onIdleChanged(false);
                }
                // onToggle fires only once the position from getVisibleItemPosition reaches 10:
                // true when the list is idle, false while dragging or settling. Below 10 it is not
                // called at all.
                if (CommonUtils.getVisibleItemPosition(recyclerView)>=10){
                    if (recyclerView.getScrollState() == 0) {
                        listener.onToggle(true);
                        CommonUtils.log('i', "arrowState---1133333" + "---" + true);
                    } else {
                        listener.onToggle(false);
                        CommonUtils.log('i', "arrowState---11333" + "----" + false);
                    }

                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is recomputed from the first visible child on every event, while
                // scrollDistance just sums dy since construction and is only logged.
                int scrollY = getScrolledYDistance();

                scrollDistance += dy;
                if (listener != null) {
                    listener.onScrollY(scrollY, dy);
                }

                CommonUtils.log('e', "onScrolled == dy" + dy);
                CommonUtils.log('e',
                        "onScrolled1 == scrollY---" + scrollY + "--dys====" + scrollDistance + "onScrolled == dy==" + dy + "---height =" + stickyHeight + "--flag =" + flag);
                // Example with stickyHeight 120: scrollY 130 shows the header once and sets flag;
                // scrollY 120 matches neither branch, so nothing changes; scrollY 110 hides it and
                // clears flag. A stickyHeight of 0 never shows it here.
                if (scrollY > stickyHeight && stickyHeight > 0) {
                    if (!flag) {
                        stickyRootView.setVisibility(VISIBLE);
                        flag = true;
                        CommonUtils.log('e', "onScrolled == VISIBLE +" + flag);
                    }
                } else {
                    if (scrollY < stickyHeight && flag) {
                        stickyRootView.setVisibility(View.GONE);
                        flag = false;
                        CommonUtils.log('e', "onScrolled == GONE" + flag);
                    }
                }

                if (listener == null) {
                    return;
                }

                int index = CommonUtils.getVisibleItemPosition(recyclerView);
                listener.onIndexChanged(index);
            }
        });
    }

    /**
     * Estimates the scrolled distance by assuming every item above is as tall as the first visible
     * child. Only XgLinearLayoutManager and GridLayoutManager are handled; any other manager, or
     * no visible child, yields 0.
     */
    public int getScrolledYDistance() {

        int scrollY = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition = 0;
        View firstVisibleChildView = null;
        if (layoutManager instanceof XgLinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            firstVisibleChildView =
                    ((LinearLayoutManager) layoutManager).findViewByPosition(firstVisibleItemPosition);
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            firstVisibleChildView =
                    ((GridLayoutManager) layoutManager).findViewByPosition(firstVisibleItemPosition);
        }

        if (firstVisibleChildView == null) {
            return scrollY;
        }
        int itemHeight = firstVisibleChildView.getHeight();

        //此处0是第一个滚动上去的位置
        if (firstVisibleItemPosition == 0) {
            // At position 0 the offset is how far the child's top sits above the list, e.g. top
            // -50 gives 50.
            scrollY =
                    (itemHeight * firstVisibleItemPosition) - firstVisibleChildView.getTop();
        } else {
            // Past the first item stickyHeight is added. Example: item height 200, position 3, top
            // -40, stickyHeight 120 gives 600 + 40 + 120 = 760.
            scrollY = (itemHeight * firstVisibleItemPosition)
                    - firstVisibleChildView.getTop()
                    + stickyHeight;
        }

        return scrollY;
    }

    /**
     * A value of 0 or less stops onScrolled from showing the header; the value also feeds the
     * offset from getScrolledYDistance.
     */
    public void setStickyHeight(int stickyHeight) {
        this.stickyHeight = stickyHeight;
    }

    public XgRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RelativeLayout getNoDataLayout() {
        return noDataLayout;
    }

    public void setListener(ValueCallback2 listener) {
        this.listener = listener;
    }

    public void setListeners(IndexCallback listeners) {
        this.listeners = listeners;
    }
}
