package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling page with a picture header that stretches when the page is pulled down at its top
 * and springs back on release (the personal page). The header is the zoom view (the picture) with
 * the header view over it; the scroll content follows below.
 */
public class PullToZoomScrollViewEx extends FrameLayout {

    public interface ScrollViewListener {
        void onScrollChanged(ZoomScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private static final float FRICTION = 2.0f;

    private final ZoomScrollView scrollView;
    private final FrameLayout headerContainer;
    private final FrameLayout contentContainer;
    private View zoomView;
    private View headerView;
    private int headerHeight;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ZoomScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        inner.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inner.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(inner, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setZoomView(View view) {
        if (zoomView != null) {
            headerContainer.removeView(zoomView);
        }
        zoomView = view;
        if (view != null) {
            headerContainer.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            headerContainer.removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            headerContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setScrollContentView(View view) {
        contentContainer.removeAllViews();
        if (view != null) {
            contentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    /**
     * The inner ScrollView: it reports its scroll position to a ScrollViewListener and, at the top,
     * turns a downward pull into a taller header.
     */
    public class ZoomScrollView extends ScrollView {

        private ScrollViewListener scrollViewListener;
        private float lastY = -1;
        private boolean zooming;

        public ZoomScrollView(Context context) {
            super(context);
        }

        public void setScrollViewListener(ScrollViewListener listener) {
            this.scrollViewListener = listener;
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY) {
            super.onScrollChanged(x, y, oldX, oldY);
            if (scrollViewListener != null) {
                scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY < 0) {
                        lastY = ev.getY();
                    }
                    float dy = ev.getY() - lastY;
                    if (getScrollY() == 0 && (dy > 0 || zooming)) {
                        if (headerHeight <= 0) {
                            headerHeight = headerContainer.getHeight();
                        }
                        if (headerHeight > 0) {
                            zooming = true;
                            setHeaderHeight(headerHeight + (int) Math.max(0, dy / FRICTION));
                            if (dy > 0) {
                                return true;
                            }
                            zooming = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (zooming) {
                        zooming = false;
                        springBack();
                    }
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(ev);
        }

        private void springBack() {
            int from = headerContainer.getHeight();
            if (headerHeight <= 0 || from <= headerHeight) {
                return;
            }
            ValueAnimator animator = ValueAnimator.ofInt(from, headerHeight);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }
}
