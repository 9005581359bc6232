/*
 * Finds the adapter positions of the first and last children that overlap the RecyclerView's
 * padded area, scanning the layout manager's children forward or backward. The layout manager is
 * read once in the constructor, so a later swap is not seen; with a null manager getItemCount
 * returns 0, but the find methods need a non-null one.
 */
package widget.pulltoload;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView帮助类
 */

public class VisiblePositionHelper {
    final RecyclerView.LayoutManager layoutManager;
    final RecyclerView recyclerView;

    VisiblePositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
    }

    public static VisiblePositionHelper create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            // Rejects null at once, before the constructor would dereference it.
            throw new NullPointerException("Recycler View is null");
        }
        return new VisiblePositionHelper(recyclerView);
    }

    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    public int findFirstVisiblePosition() {
        // Scans forward from child 0; with completelyVisible false, the first child that overlaps
        // at all is returned.
        View child = findOneVisibleChild(0, layoutManager.getChildCount(),
                false, true);
        // Maps the child view to its adapter position, or NO_POSITION when no child overlaps.
        return child == null ? RecyclerView.NO_POSITION :
                recyclerView.getChildAdapterPosition(child);
    }


    public int findLastVisiblePosition() {
        // Scans backward from the last child down to index 0, because toIndex -1 is exclusive.
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1,
                -1, false, true);
        return child != null ? recyclerView.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
    }


    /**
     * A child counts as visible when childStart < end and childEnd > start; with start 0 and end
     * 1000, a child spanning 990 to 1100 overlaps. In completelyVisible mode a fully contained
     * child wins, and the first partial one is kept as a fallback if accepted.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                       boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        // Measures along the scrolling axis, vertical or otherwise horizontal.
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        // Null when nothing fully visible was found and no partial fallback was kept.
        return partiallyVisible;
    }
}
