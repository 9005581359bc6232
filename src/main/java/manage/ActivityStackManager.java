/*
 * Keeps a static stack of open activities. Callers push each activity and remove it when it goes
 * away, and the top is the latest one still held, which finishUntil uses to unwind screens.
 */
package manage;

import android.app.Activity;

import java.util.Stack;

public class ActivityStackManager {
	/**
	 * Created by the first pushActivity; until then getTopActivity returns null.
	 */
	private static Stack<Activity> sActivityStack;
	private static ActivityStackManager instance = new ActivityStackManager();

	public static ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			if (sActivityStack != null) {
				sActivityStack.remove(activity);
			} else {
				instance = null;
			}
		}
	}

	public Activity getTopActivity() {
		Activity activity = null;
		if (sActivityStack != null && !sActivityStack.empty()) {
			activity = sActivityStack.lastElement();
		}
		return activity;
	}

	public void removeActivity(Activity activity) {
		if (activity != null) {
			if (sActivityStack != null) {
				sActivityStack.remove(activity);
			} else {
				instance = null;
			}
		}
	}

	public void pushActivity(Activity activity) {
		if (sActivityStack == null) {
			sActivityStack = new Stack<Activity>();
		}
		sActivityStack.add(activity);
	}

	// finishes activities from the top until one of the given class is on top
	public void finishUntil(Class<?> cls) {
		Activity activity;
		// Ends because each finishActivity call removes the current top, so the next pass sees the
		// one below; an empty or never-created stack gives null and returns.
		while (true) {
			activity = getTopActivity();
			if (activity == null || activity.getClass().equals(cls)) {
				return;
			}
			finishActivity(activity);
		}
	}

}
