package widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Snaps a scrolling RecyclerView page by page: a page is as many items as fit in the list's width
 * (or height), times the span count of a grid. After a fling the list stops at the start of the
 * next or the previous page; after a drag at the nearest page start.
 */
public class PageSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int pageSize = pageSize(layoutManager);
        if (pageSize <= 0) {
            return null;
        }
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (layoutManager.getPosition(child) % pageSize != 0) {
                continue;
            }
            int distance = Math.abs(start(layoutManager, child));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int pageSize = pageSize(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (pageSize <= 0 || itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        // the first item whose start is at or right of the list's start
        int firstPos = RecyclerView.NO_POSITION;
        int firstStart = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int s = start(layoutManager, child);
            if (s < firstStart) {
                firstStart = s;
                firstPos = layoutManager.getPosition(child);
            }
        }
        if (firstPos == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        int page = firstPos / pageSize + (forward ? 1 : 0);
        int target = page * pageSize;
        return Math.max(0, Math.min(target, itemCount - 1));
    }

    private static int start(RecyclerView.LayoutManager layoutManager, View child) {
        return layoutManager.canScrollHorizontally()
                ? layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft()
                : layoutManager.getDecoratedTop(child) - layoutManager.getPaddingTop();
    }

    /**
     * Items per page: lines that fit in the visible length, times the span count.
     */
    static int pageSize(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildCount() == 0) {
            return 0;
        }
        View child = layoutManager.getChildAt(0);
        boolean horizontal = layoutManager.canScrollHorizontally();
        int length = horizontal
                ? layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()
                : layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
        int itemLength = horizontal ? layoutManager.getDecoratedMeasuredWidth(child) : layoutManager.getDecoratedMeasuredHeight(child);
        int lines = itemLength > 0 ? Math.max(1, length / itemLength) : 1;
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        return lines * spans;
    }
}
