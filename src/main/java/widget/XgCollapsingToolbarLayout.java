/*
 * Collapsing toolbar layout that hands each touch stream to its children or its parent by gesture
 * direction. onInterceptTouchEvent adds up absolute horizontal and vertical travel since
 * ACTION_DOWN and stops intercepting once horizontal travel leads; otherwise it defers to
 * CollapsingToolbarLayout. dispatchTouchEvent sees every event first. It asks the parent not to
 * intercept on ACTION_DOWN and on mostly horizontal moves, and lets it intercept on mostly
 * vertical ones, comparing each event with the previous one held in prevX and prevY.
 */
package widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XgCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    private final Rect tempRect = new Rect();
    private final PointF tempPoint = new PointF();
    
    public XgCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XgCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

                // Ties go to the superclass, which decides how vertical drags are handled.
                if (totalDx > totalDy) {
                    return false;
                }
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private float threshold = 30;
    private int prevX;
    private int prevY;

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev){
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Compares only against the previous event, e.g. (100,200) to (110,203) counts as
            // horizontal; equal deltas let the parent intercept.
            if (Math.abs(x-prevX) > Math.abs(y-prevY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        prevX = x;
        prevY = y;
        return super.dispatchTouchEvent(ev);
    }





    private XgRecyclerView.DirectionChangeListener touchListener = null;


    private float slopFactor = 0;

    private int state = 0;


}
