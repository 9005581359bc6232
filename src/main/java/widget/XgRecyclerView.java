/*
 * RecyclerView with three additions. onInterceptTouchEvent stops intercepting once horizontal
 * travel since ACTION_DOWN exceeds vertical travel, leaving sideways drags to children.
 * dispatchTouchEvent passes every event to handleTouchDirection, which keeps direction and
 * lastDirY across events and tells the DirectionChangeListener when vertical finger movement
 * changes direction. setLayoutManagerKeepPosition swaps layout managers while keeping the first
 * visible item, which it finds with getFirstVisiblePosition.
 */
package widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XgRecyclerView extends RecyclerView {
    public XgRecyclerView(Context context) {
        super(context);
    }

    public XgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final Rect tempRect = new Rect();
    private final PointF tempPoint = new PointF();

    private DirectionChangeListener directionListener = null;

    public void setOnTouchMoveDirectListener(DirectionChangeListener listener) {
        this.directionListener = listener;
    }

    /**
     * Callback interface to listen finger moving
     */
    public interface DirectionChangeListener {

        void onDirectionChanged(int direction);
    }

    private float totalDx;

    private float totalDy;

    private float lastX;

    private float lastY;

    /**
     * Starts at Integer.MAX_VALUE, so an empty array yields that value.
     */
    private int minOf(int[] vals) {
        int minVal = Integer.MAX_VALUE;
        for (int val : vals) {
            minVal = Math.min(minVal, val);
        }
        return minVal;
    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener recycledView) {
        super.addOnScrollListener(recycledView);
    }

    /**
     * Returns 0 when the layout manager is null or of another type; the linear and grid finders
     * can return RecyclerView.NO_POSITION when nothing is shown.
     */
    public int getFirstVisiblePosition() {
        int firstPos = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstPos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstPos = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            // Staggered grids report one first position per span, and the smallest wins, e.g.
            // spans at 4, 2 and 5 give 2.
            firstPos = minOf(staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions));
        }
        return firstPos;
    }


    public void setLayoutManagerKeepPosition(RecyclerView.LayoutManager manager) {
        // The position is read before the swap because the new manager has laid out nothing yet; a
        // layout manager must already be set, or the next call throws NullPointerException.
        int pos = getFirstVisiblePosition();
        getLayoutManager().removeAllViews();
        setLayoutManager(manager);
        // Restores the saved position on the new manager.
        getLayoutManager().scrollToPosition(pos);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();
                // total move distance
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // Ties leave the decision to RecyclerView's own interception.
                if (totalDx > totalDy) {
                        return false;
                }
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();

        handleTouchDirection(ev);

        return super.dispatchTouchEvent(ev);
    }
    private float lastDirY = 0;
    private int direction = 0;
    private float threshold = 30;

    public void handleTouchDirection (MotionEvent event) {
        // Without a listener no state is updated, so direction resumes from its old value once a
        // listener is set.
        if (directionListener != null && null != event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                lastDirY = event.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                final float curY = event.getY();
                float dir = curY - lastDirY;

                // A move must exceed threshold pixels from lastDirY to switch direction: after a
                // down at y=100, a move to 120 does nothing and keeps lastDirY at 100, while a
                // move to 135 (+35) sets 1 and reports it. While direction is already 1, lastDirY
                // follows the finger.
                if (dir > 0){
                    if (direction == 1) {
                        lastDirY = curY;
                    } else if (dir > threshold) {
                        direction = 1;
                        directionListener.onDirectionChanged(direction);
                        lastDirY = curY;
                    }
                } else {
                    // Zero and upward movement land here; e.g. with direction 1 at y=135, a move
                    // to 100 (-35) sets 2 and reports it.
                    if (direction == 2) {
                        lastDirY = curY;
                    } else if (-dir > threshold) {
                        direction = 2;
                        directionListener.onDirectionChanged(direction);
                        lastDirY = curY;
                    }
                }
            } else {
                // Any other action, such as ACTION_UP or ACTION_CANCEL, reports 3 unless direction
                // is already 3 or 1, so a gesture that ends while direction is 1 reports nothing.
                if (direction != 3 && direction != 1) {
                    direction = 3;
                    directionListener.onDirectionChanged(direction);
                }
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

        super.setAdapter(adapter);
    }
}
