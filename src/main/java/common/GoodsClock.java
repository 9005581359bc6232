/*
 * A DigitalClock subclass that shows a countdown to endTime instead of the time of day. While
 * attached to a window it runs a tick on its own Handler, aligned to whole uptime seconds. Each
 * tick stores the remaining seconds in the shared static secondsLeft, renders them with
 * formatCountdown, calls onAlmostFinished at exactly five minutes left and onFinished at zero, and
 * then stops itself. Detaching sets the detached flag, drops pending ticks and unregisters the
 * settings observer that keeps the 12/24-hour format field current.
 */
package common;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;
import android.widget.TextView;

import java.util.Calendar;

public class GoodsClock extends DigitalClock {
	/**
	 * Seconds remaining at the last tick; because it is static, every GoodsClock instance writes
	 * the same value.
	 */
	public static long secondsLeft;
	Calendar calendar;
	private String timeFormat;
	private int mode = 0;
	/**
	 * Set on detach and cleared on attach; a tick that finds it set returns without rescheduling.
	 */
	private boolean detached;

	private SettingsObserver settingsObserver;

	private Handler handler;
	private Runnable tickRunnable;
	private long endTime;

	private ClockListener clockListener;

	/**
	 * Both callbacks run on the Handler created in onAttachedToWindow, so they run on the thread
	 * that attached the view.
	 */
	static public interface ClockListener {
		void onAlmostFinished();
		void onFinished();
	}
	
	/**
	 * Re-reads the 12/24-hour setting whenever a system setting changes while the view is
	 * attached.
	 */
	private class SettingsObserver extends ContentObserver {

		public SettingsObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			updateTimeFormat();
		}
	}

	/**
	 * 对秒进行格式化
	 * @param seconds
	 * @return
	 */
	public static Spanned formatCountdown(int mode, long seconds) {
		// Splits the total into days, hours, minutes and seconds: 90061 gives 1 day, 1 hour, 1
		// minute and 1 second.
		StringBuffer sb = new StringBuffer();
		long day = seconds / 3600 / 24;
		long hour = seconds / 3600 % 24;
		long minute = seconds / 60 % 60;
		long second = seconds % 60;

		String strDay = String.valueOf(day);
		String strHour = String.valueOf(hour);
		String strMinute = String.valueOf(minute);
		String strSecond = String.valueOf(second);
		
		int d = Integer.valueOf(strDay);
		int h = Integer.valueOf(strHour);
		int m = Integer.valueOf(strMinute);
		int s = Integer.valueOf(strSecond);
		// Mode 0 lists every nonzero unit, so 3725 gives 剩余1小时2分钟5秒, and zero seconds gives just
		// 剩余.
		if(mode == 0){
			sb.append("剩余");
			if(d > 0){
				sb.append(d);
				sb.append("天");
			}
			if(h > 0){
				sb.append(h);
				sb.append("小时");
			}
			if(m > 0){
				sb.append(m);
				sb.append("分钟");
			}
			if(s > 0){
				sb.append(s);
				sb.append("秒");
			}
		} else {
			if(d == 0 && h > 0){
				sb.append("剩余");
				sb.append(strHour);
				sb.append("小时");
			} else if(d == 0 && h == 0 && m > 0){
				sb.append("剩余");
				sb.append(strMinute);
				sb.append("分钟");
			} else if(d == 0 && h == 0 && m <= 1 && s > 0){
				sb.append("剩余");
				sb.append("1分钟");
			} else if(d > 0 && h == 0){
				sb.append("剩余");
				sb.append(strDay);
				sb.append("天");
			} else if(d > 0 && h >= 0){
				sb.append("剩余");
				sb.append(strDay);
				sb.append("天");
				sb.append(strHour);
				sb.append("小时");
			}
		}
		// The text is parsed as HTML, so a Spanned is returned rather than a plain string.
		return Html.fromHtml(sb.toString());
	}

	public GoodsClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Creates the observer but does not register it; registration waits until onAttachedToWindow.
	 */
	private void init(Context context) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// Initialize the settings observer
		settingsObserver = new SettingsObserver();
		updateTimeFormat();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		// Registered on the system settings URI with descendants enabled, so a change to any
		// system setting triggers updateTimeFormat.
		getContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, settingsObserver);
		updateTimeFormat();
		// A fresh Handler and Runnable are built on every attach and replace those from any
		// earlier attach.
		handler = new Handler();
		this.tickRunnable = new Runnable() {
			@Override
			public void run() {
				if (detached){
					return;
				}
				long now = System.currentTimeMillis();
				// Fires only when the current second equals exactly five minutes before endTime;
				// if no tick lands in that second, onAlmostFinished is not called.
				if(now/1000 == (endTime/1000 - 5 * 60) && clockListener != null){
					//快结束5分钟, 回调快要结束函数
					clockListener.onAlmostFinished();
				}
				
				// Integer division truncates, so 1500 ms left becomes 1 second and 999 ms becomes
				// 0, which counts as finished.
				secondsLeft = endTime - now;
				secondsLeft = secondsLeft / 1000;
				if (secondsLeft <= 0) {
					setText("");
					if(clockListener != null){
						//回调结束函数
						clockListener.onFinished();
					}
					// Stops the countdown by running the detach path directly; the detached flag
					// makes the tick posted below return at once.
					onDetachedFromWindow();
				} else if(secondsLeft < 0){
					setText("");
					onDetachedFromWindow();
				} else {
					setText(formatCountdown(mode, secondsLeft));
				}
				invalidate();
				long now1 = SystemClock.uptimeMillis();
				// Schedules the next tick at the start of the next whole uptime second: at uptime
				// 12345 ms the next run is at 13000.
				long next = now1 + (1000 - now1 % 1000);
				handler.postAtTime(tickRunnable, next);
			}
		};
		// Runs the first tick immediately, so the text is set as soon as the view attaches.
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// handler is created only in onAttachedToWindow, so this path expects an attach to have
		// happened first.
		handler.removeCallbacks(tickRunnable);
		getContext().getContentResolver().unregisterContentObserver(settingsObserver);
	}

	private boolean get24HourMode() {
		return DateFormat.is24HourFormat(getContext());
	}

	private void updateTimeFormat() {
		// Picks the pattern from the device's 24-hour preference; it is refreshed on attach and
		// whenever the settings observer fires.
		if (get24HourMode()) {
			timeFormat = "k:mm";
		} else {
			timeFormat = "h:mm aa";
		}
	}
	
	/**
	 * The listener can be set before or after attach, because each tick reads the field again and
	 * skips the callbacks while it is null.
	 */
	public void setClockListener(ClockListener listener){
		CommonUtils.log('i', "XG--->CustomDigitalClock--->setListener");
		clockListener = listener;
	}
}
