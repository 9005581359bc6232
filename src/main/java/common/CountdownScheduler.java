package common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * One timer per seckill tab start time: when a start time is reached, message 17 is sent to the
 * target so the tabs are reloaded. Times in seconds or milliseconds are both accepted; times
 * already past are skipped.
 */
public class CountdownScheduler {
    public static final int MSG_REFRESH = 17;
    private final Handler target;
    private final List<Long> timestamps;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<Runnable>();

    public CountdownScheduler(Handler target, List<Long> timestamps) {
        this.target = target;
        this.timestamps = new ArrayList<Long>(timestamps);
    }

    public void startAll() {
        cancelAll();
        long now = System.currentTimeMillis();
        for (Long time : timestamps) {
            if (time == null) {
                continue;
            }
            long at = time < 100000000000L ? time * 1000 : time;
            if (at <= now) {
                continue;
            }
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    pending.remove(this);
                    target.sendEmptyMessage(MSG_REFRESH);
                }
            };
            pending.add(r);
            timer.postDelayed(r, at - now);
        }
    }

    public void cancelAll() {
        for (Runnable r : pending) {
            timer.removeCallbacks(r);
        }
        pending.clear();
    }
}
