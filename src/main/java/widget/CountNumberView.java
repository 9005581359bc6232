package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts up from zero to a number, showing each step through a
 * String.format pattern (for example "%1$01.0f" shows whole numbers).
 */
public class CountNumberView extends TextView {

    private static final long DURATION = 1000;

    private ValueAnimator animator;

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts from 0 to number over one second; the last frame shows number itself.
     */
    public void showNumber(float number, final String format) {
        if (animator != null) {
            animator.cancel();
        }
        setText(formatNumber(format, 0f));
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(formatNumber(format, (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    static String formatNumber(String format, float value) {
        return String.format(format, value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }
}
