package common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down the wait before another SMS code may be requested, on the send-code view: the view
 * is disabled and shows the seconds left, then gets its own text back and is enabled again.
 */
public class VerifyCodeTimer extends CountDownTimer {
    private final Context context;
    private final TextView view;
    private CharSequence idleText;
    private boolean running;

    public VerifyCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.view = view;
    }

    public void startCountdown() {
        if (running) {
            return;
        }
        running = true;
        if (view != null) {
            idleText = view.getText();
            view.setEnabled(false);
        }
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            view.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        }
    }

    @Override
    public void onFinish() {
        running = false;
        if (view != null) {
            view.setText(idleText);
            view.setEnabled(true);
        }
    }

    /** Stops the countdown when the screen goes away. */
    public void release() {
        cancel();
        running = false;
    }
}
