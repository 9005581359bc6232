package common;

import android.content.Context;
import android.widget.TextView;

/**
 * The identity-check screen's name for {@link VerifyCodeTimer}.
 */
public class ResendCodeTimer extends VerifyCodeTimer {
    public ResendCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView view) {
        super(context, millisInFuture, countDownInterval, view);
    }
}
