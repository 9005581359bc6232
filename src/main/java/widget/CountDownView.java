package widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a coupon's remaining time down on a row of single-digit TextViews: days, hours, minutes
 * and seconds as two digits each, then tenths of a second. When the time is up every digit shows
 * 0 and the OnFinishListener is told.
 */
public class CountDownView extends CountDownTimer {

    public interface OnFinishListener {
        void onCouponExpired();
    }

    private final TextView[] digits;
    private OnFinishListener onFinishListener;

    /**
     * @param digits day tens, day units, hour tens, hour units, minute tens, minute units, second
     *               tens, second units, tenths of a second
     */
    public CountDownView(Context context, long millisInFuture, long countDownInterval, TextView... digits) {
        super(millisInFuture, countDownInterval);
        this.digits = digits;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        show(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        show(0);
        if (onFinishListener != null) {
            onFinishListener.onCouponExpired();
        }
    }

    private void show(long millis) {
        int[] values = digitsOf(millis);
        for (int i = 0; i < digits.length && i < values.length; i++) {
            if (digits[i] != null) {
                digits[i].setText(String.valueOf(values[i]));
            }
        }
    }

    /**
     * The nine digits shown for a remaining time: day tens and units (days over 99 keep their
     * last two digits), hour, minute and second tens and units, and tenths of a second.
     */
    static int[] digitsOf(long millis) {
        long m = Math.max(0, millis);
        long days = m / 86400000L;
        long hours = m / 3600000L % 24;
        long minutes = m / 60000L % 60;
        long seconds = m / 1000L % 60;
        long tenths = m / 100L % 10;
        return new int[]{
                (int) (days / 10 % 10), (int) (days % 10),
                (int) (hours / 10), (int) (hours % 10),
                (int) (minutes / 10), (int) (minutes % 10),
                (int) (seconds / 10), (int) (seconds % 10),
                (int) tenths};
    }
}
