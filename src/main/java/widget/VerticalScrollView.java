/*
 * A NestedScrollView that lets mostly horizontal single-finger drags pass to its children instead
 * of claiming them for vertical scrolling. onInterceptTouchEvent sums the absolute x and y
 * movement since ACTION_DOWN. When x exceeds y it intercepts only a two-pointer gesture; otherwise
 * it defers to the parent logic, while also intercepting whenever two pointers are down.
 */
package widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalScrollView extends NestedScrollView {

    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;
    private int edgeSlop;

    private void initEdgeSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        edgeSlop = viewConfiguration.getScaledEdgeSlop();
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The sums are of absolute steps, so a back-and-forth drag counts its full path:
                // moves of +10 then -10 in x give a totalDx of 20.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // mostly horizontal movement is left to the children
                if (totalDx > totalDy) {
                    return ev.getPointerCount() == 2;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev)||ev.getPointerCount()==2;
    }
}
