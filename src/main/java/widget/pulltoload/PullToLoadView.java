/*
 * Inflates a layout holding a RecyclerView, then watches its scrolling to show or hide a sticky
 * header view, to track the scroll direction and to ask a PullCallback for more data near the end
 * of the list. The layout comes from the ptl_layout attribute, or the default loadview layout when
 * that attribute is absent. The scroll listener, and with it load-more, is registered only when
 * that layout contains sticky_root_view. Call setLayoutManager before the view is attached,
 * because VisiblePositionHelper captures the manager on attach. Call setLayoutManager before
 * setAdapter too, because setAdapter picks the adapter's load-more flag from the manager's type.
 */
package widget.pulltoload;

import adapter.LoadMoreAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.xg.jx9k9.R;

import common.CommonUtils;

import widget.CircleImageView;
import widget.XgGridLayoutManager;
import widget.XgLinearLayoutManager;

/**
 * 自定义上拉加载view
 */

public class PullToLoadView extends FrameLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LoadMoreAdapter adapter;
    private PullCallback pullCallback;
    /**
     * Number of items before the last one at which loading is triggered; see the check in
     * onScrolled.
     */
    private int loadMoreOffset = 2;
    private boolean loadMoreEnabled = true; //表示是否开启上拉加载功能
    /**
     * Null means no direction is known yet: each scroll-state change clears it, so the next
     * onScrolled only records a baseline and reports SAME.
     */
    protected ScrollDirection scrollDirection;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Adapter position of the first visible item at the previous onScrolled, used as the baseline
     * for the direction check.
     */
    protected int firstVisiblePosition = 0;
    private VisiblePositionHelper visibleHelper;
    private CircleImageView ivTop;
    private View stickyRootView;
    /**
     * Scroll distance in pixels past which the sticky view is shown; at 0 or below it is never
     * shown.
     */
    private int stickyHeight;
    private int layoutRes;

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PullToLoadView, defStyleAttr, 0);
        layoutRes = a.getResourceId(R.styleable.PullToLoadView_ptl_layout, R.layout.loadview);
        a.recycle();
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can find them.
        inflater.inflate(layoutRes, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Must run after recyclerView is looked up, since the listener is added to it.
        initStickyListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper reads the RecyclerView's layout manager only here; if none is set yet, its
        // position lookups in onScrolled have no manager to use.
        visibleHelper = VisiblePositionHelper.create(recyclerView);
    }

    /**
     * 设置滚动监听
     */
    private void initStickyListener() {
        stickyRootView = findViewById(R.id.sticky_root_view);
        if(stickyRootView == null){
            // Without the sticky view no scroll listener is added, so neither the direction
            // tracking nor load-more runs.
            return;
        }
        stickyRootView.setVisibility(GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the current state so setVisibility is called only on a change, not on
            // every scroll frame.
            public boolean stickyShown = false;  // 悬停是否显示于布局中

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                PullToLoadView.this.scrollDirection = null; // 滚动状态变化时滚动方向置空
                updateIvTopVisibility(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = getScrolledYDistance();
                CommonUtils.log('e', "onScrolled == scrollY" + scrollY);

                // 悬停部分显隐控制
                if (scrollY > stickyHeight && stickyHeight > 0 && !stickyShown) {
                    stickyRootView.setVisibility(View.VISIBLE);
                    stickyShown = true;
                    CommonUtils.log('e', "onScrolled == VISIBLE");
                } else if (scrollY < stickyHeight && stickyShown) {
                    stickyRootView.setVisibility(GONE);
                    stickyShown = false;
                    CommonUtils.log('e', "onScrolled == GONE");
                }

                // Direction compares adapter positions, not pixels: UP means the first visible
                // position grew, so scrolling within one item reports SAME.
                if (scrollDirection == null) { // 滚动方向判定
                    scrollDirection = ScrollDirection.SAME;
                    firstVisiblePosition = visibleHelper.findFirstVisiblePosition();
                } else {
                    int newFirstVisiblePosition = visibleHelper.findFirstVisiblePosition();
                    if (newFirstVisiblePosition > firstVisiblePosition) {
                        scrollDirection = ScrollDirection.UP;
                    } else if (newFirstVisiblePosition < firstVisiblePosition) {
                        scrollDirection = ScrollDirection.DOWN;
                    } else {
                        scrollDirection = ScrollDirection.SAME;
                    }
                    firstVisiblePosition = newFirstVisiblePosition;
                }

                if (!loadMoreEnabled || scrollDirection != ScrollDirection.UP) return;
                // Skips the request while one is in progress or when the owner reports no more
                // data, so onLoadMore is not called again on each frame.
                if (pullCallback == null || pullCallback.isLoading() || pullCallback.isNoMore()) {
                    return;
                }
                int total = visibleHelper.getItemCount();
                // This local hides the field of the same name and is read fresh, after the field
                // has already been updated.
                int firstVisiblePosition = visibleHelper.findFirstVisiblePosition();
                int visibleItemCount = Math.abs(visibleHelper.findLastVisiblePosition() - firstVisiblePosition);
                // visibleItemCount is last minus first, so this reduces to last - 1 >= total - 1 -
                // offset; with 20 items and offset 2 the threshold is 17, so first 10 and last 18
                // gives 10 + 8 - 1 = 17 and loading starts.
                if ((firstVisiblePosition + visibleItemCount - 1) >= (total - 1 - loadMoreOffset) && pullCallback != null) {
                    adapter.setHasFooter(true);
                    // Shows the footer with the not-completed state and empty text before handing
                    // the request to the callback.
                    adapter.setFooterState(false, "");
                    pullCallback.onLoadMore();
                }
            }
        });
    }


    /**
     * Estimates pixels scrolled as position times the first visible child's height minus its top,
     * which is exact only when all items share that height; for example, position 3, height 200
     * and top -50 gives 650 plus 10dp. Layout managers other than the two checked types give 0.
     */
    public int getScrolledYDistance() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int scrollY = 0;
        int firstVisiblePosition = 0;
        View childView = null;
        if (layoutManager instanceof XgLinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
            childView = manager.findViewByPosition(firstVisiblePosition);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
            childView = manager.findViewByPosition(firstVisiblePosition);
        }
        if (childView == null) {
            // Reached when no view exists for the position, as in an empty list.
            return 0;
        }
        int itemHeight = childView.getHeight();
        if (firstVisiblePosition == 0){
            scrollY = firstVisiblePosition * itemHeight
                    - childView.getTop();
        }else {
            scrollY = firstVisiblePosition * itemHeight
                    - childView.getTop() + CommonUtils.dip2px(getContext(),10);
        }

        return scrollY;
    }

    /** 滚动停止且第一个可见位置不小于6时显示回到顶部按钮, 否则隐藏 */
    private void updateIvTopVisibility(int newState) {
        // Near the top (first position below 6), or before attach, the button keeps whatever
        // visibility it has; the click handler is what hides it.
        if (ivTop == null || visibleHelper == null||visibleHelper.findFirstVisiblePosition()<6) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.INVISIBLE);
        }
    }

    public int getScollYDistance() {
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // 可视的顶部即position
            int itemState = manager.findFirstVisibleItemPosition();
            if (itemState < 0)
                return 0;
            View c = manager.findViewByPosition(itemState);
            // Uses the manager stored by setLayoutManager, and unlike getScrolledYDistance adds no
            // 10dp; it returns 0 while no item is laid out, since the position is then negative.
            return itemState * c.getHeight() - c.getTop();
        }
        return 0;
    }

    public void setCompletedText(String msg) {
        adapter.setHasFooter(true);
        // Shows the footer in the completed state with the given message, the counterpart of the
        // loading state set in onScrolled.
        adapter.setFooterState(true, msg);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (recyclerView != null) {
            return recyclerView.getLayoutManager();
        }
        return null;
    }


    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // A null manager is stored but not applied to the RecyclerView.
        this.layoutManager = layoutManager;
        if (this.layoutManager != null && recyclerView != null) {
            recyclerView.setLayoutManager(this.layoutManager);
        }
    }


    public void setAdapter(LoadMoreAdapter adapter) {
        this.adapter = adapter;
        // With neither type the adapter's own load-more flag is left as it was.
        if (layoutManager instanceof XgLinearLayoutManager) {
            this.adapter.setLoadMoreEnabled(false);
        } else if (layoutManager instanceof XgGridLayoutManager) {
            this.adapter.setLoadMoreEnabled(true);
        }
        recyclerView.setAdapter(adapter);
        // Removing the item animator disables the RecyclerView's item change animations.
        recyclerView.setItemAnimator(null);
        // Clicking the footer forwards to onRetry, so a failed load can be retried from the list.
        this.adapter.setFooterClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullCallback != null) {
                    pullCallback.onRetry();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullCallback(PullCallback pullCallback) {
        this.pullCallback = pullCallback;
    }


    public void setLoadMoreOffset(int loadMoreOffset) {
        this.loadMoreOffset = loadMoreOffset;
    }


    public void setIvTop(CircleImageView ivTop) {
        this.ivTop = ivTop;
        // ivTop must be non-null, since the listener is set on it directly.
        this.ivTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (recyclerView != null) {
            // Jumps to the first item without smooth scrolling, then hides the button.
            recyclerView.scrollToPosition(0);
        }
        if (ivTop != null) {ivTop.setVisibility(GONE);}
    }


    /**
     * 获取第一个可见的位置
     *
     * @return position
     */
    public int getFirstVisiblePosition() {
        // Stays 0 when there is no manager or an unsupported type; for a staggered grid the
        // smallest of the per-span first positions is taken.
        int firstVisiblePosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstVisiblePosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] positions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            firstVisiblePosition = findMin(positions);
        }
        return firstVisiblePosition;
    }

    private int findMin(int[] firstPositions) {
        // Starting at Integer.MAX_VALUE means an empty array returns MAX_VALUE; for example, {4,
        // 2, 5} gives 2.
        int min = Integer.MAX_VALUE;
        for (int value : firstPositions) {
            min = Math.min(min, value);
        }
        return min;
    }

    /**
     * 设置悬停高度
     * @param stickyHeight stickyHeight
     */
    public void setStickyHeight(int stickyHeight) {
        // Compared with getScrolledYDistance in onScrolled, so it is in pixels.
        this.stickyHeight = stickyHeight;
    }
}
