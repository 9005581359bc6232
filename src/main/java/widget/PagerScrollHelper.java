package widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Slows a ViewPager's page change animation down to DURATION ms, so the banner slides instead of
 * jumping. It swaps the pager's own Scroller for one with a fixed duration.
 */
public class PagerScrollHelper {

    private static final int DURATION = 800;

    private final Context context;

    public PagerScrollHelper(Context context) {
        this.context = context;
    }

    public void attachTo(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(context));
        } catch (Exception e) {
            // the pager keeps its own scroller
        }
    }

    private static class FixedDurationScroller extends Scroller {

        FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }
}
