// Stand-in for chanven CommonPullToRefresh's PtrFrameLayout: a frame holding a header view above
// one content view. Pulling the content down (when the PtrHandler allows it) reveals the header;
// releasing past the header's height, or autoRefresh(), starts a refresh and calls the handler's
// onRefreshBegin; refreshComplete() closes the header. With load-more enabled it calls its
// OnLoadMoreListener when the content list is scrolled to its bottom.
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {
    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();

    private int offset;
    private boolean refreshing;
    private boolean disableWhenHorizontalMove;
    private boolean dragging;
    private boolean horizontalMove;
    private float downX;
    private float downY;
    private final int touchSlop;
    private ValueAnimator animator;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean scrollHooked;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Of two inflated children without a header set, the first is the header.
        if (mHeaderView == null && getChildCount() > 1) {
            mHeaderView = getChildAt(0);
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        hookLoadMore();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getParent() != this) {
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(header);
        }
        mHeaderView = header;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /** The first child that is not the header. */
    public View getContentView() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                }
            }
        }
        return mContent;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // ---- layout ----

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin + offset;
            if (child == mHeaderView) {
                childTop -= child.getMeasuredHeight();
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private void setOffset(int newOffset, boolean underTouch) {
        offset = Math.max(0, newOffset);
        requestLayout();
        invalidate();
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, underTouch, offset, headerHeight());
        }
    }

    private void animateOffsetTo(int target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue(), false));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return maybeStartDrag(ev);
            default:
                break;
        }
        return false;
    }

    /** Starts a pull when the finger moves down far enough and the handler allows it. */
    private boolean maybeStartDrag(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        if (refreshing || horizontalMove || !isEnabled()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            horizontalMove = true;
            return false;
        }
        if (dy > touchSlop && dy > Math.abs(dx) && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, getContentView(), mHeaderView)) {
            dragging = true;
            downY = ev.getY();
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                horizontalMove = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!maybeStartDrag(ev)) {
                    return super.onTouchEvent(ev);
                }
                // Resistance: the header follows half of the finger's travel.
                setOffset((int) ((ev.getY() - downY) / 2), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight() && headerHeight() > 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0, this::notifyReset);
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- refresh ----

    private void startRefresh() {
        refreshing = true;
        animateOffsetTo(headerHeight(), null);
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    public void autoRefresh(boolean atOnce) {
        if (refreshing) {
            return;
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        animateOffsetTo(0, this::notifyReset);
    }

    private void notifyReset() {
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIReset(this);
        }
    }

    // ---- load more ----

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        hookLoadMore();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        hookLoadMore();
    }

    public void setIsLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    /** The page asked for by loadMore has arrived; hasMore false turns load-more off. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    private void hookLoadMore() {
        View content = getContentView();
        if (scrollHooked || content == null) {
            return;
        }
        if (content instanceof RecyclerView) {
            scrollHooked = true;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy >= 0) {
                        checkLoadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            scrollHooked = true;
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    private void checkLoadMore() {
        if (!loadMoreEnable || loadingMore || refreshing || onLoadMoreListener == null) {
            return;
        }
        if (!getContentView().canScrollVertically(1)) {
            loadingMore = true;
            onLoadMoreListener.loadMore();
        }
    }
}
