/*
 * Reads the text of the first clipboard item and hands it to a callback, or hands over an empty
 * string when there is none. On Android 10 and later, when an activity is given, the read is
 * posted to that activity's decor view so it runs later on the main thread. A lifecycle callback
 * drops the pending read if the activity is destroyed first. Otherwise the read happens at once
 * with the application context, and the callback runs before readClipboardAsync returns.
 */
package ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import manage.NineApplication;

public class ClipboardUtils {
  public interface ClipboardCallback {
    void invoke(String txt);
  }

  /**
   * Android10 以后，需要特殊处理才能获取剪切板的内容
   */
  public static void readClipboardAsync(Activity activity, ClipboardCallback callback) {
    // A null activity on Android 10 or later falls through to the immediate read, since there is
    // no view to post to.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
      registerClipboardRead(activity, callback);
    } else {
      String text = readClipboardText();
      callback.invoke(text);
    }
  }

  @TargetApi(Build.VERSION_CODES.Q)
  private static void registerClipboardRead(Activity activity, ClipboardCallback callback) {
    // One Runnable instance is shared by post and removeCallbacks. Removal matches by identity, so
    // a new lambda there would not cancel the pending read.
    Runnable runnable = () -> {
      readClipboard(activity, callback);
    };

    // Activity.registerActivityLifecycleCallbacks exists only from API 29, which matches the
    // TargetApi. Callbacks registered this way report on this one activity only.
    activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityDestroyed(Activity activityWhenDestroyed) {
        activityWhenDestroyed.getWindow().getDecorView().removeCallbacks(runnable);
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }
    });
    // View.post queues the read on the main thread, so it runs after the caller returns, or once
    // the view is attached.
    activity.getWindow().getDecorView().post(runnable);
  }

  /**
   * Every branch calls the callback exactly once. It passes the first item's text, or an empty
   * string when the clipboard, clip, item or text is missing.
   */
  private static void readClipboard(Activity activity, ClipboardCallback callback) {
    String copiedText = "";
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null && clipboard.hasPrimaryClip()) {
      ClipData clip = clipboard.getPrimaryClip();
      if (clip != null && clip.getItemCount() >= 1) {
        ClipData.Item itemAt = clip.getItemAt(0);
        if (itemAt == null) {
          callback.invoke(copiedText);
          return;
        }
        // Items holding only a URI or an intent have no text, so they also give an empty string.
        CharSequence sequence = itemAt.getText();
        if (TextUtils.isEmpty(sequence)) {
          callback.invoke(copiedText);
        } else {
          copiedText = sequence.toString();
          callback.invoke(copiedText);
        }
      } else {
        callback.invoke(copiedText);
      }
    } else {
      callback.invoke(copiedText);
    }
  }


  /**
   * Makes the same checks as readClipboard but returns the result, using the application context
   * because no activity is available.
   */
  private static String readClipboardText() {
    String copiedText = "";
    ClipboardManager clipboard = (ClipboardManager) NineApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null && clipboard.hasPrimaryClip()) {
      ClipData clip = clipboard.getPrimaryClip();
      if (clip != null && clip.getItemCount() >= 1) {
        ClipData.Item itemAt = clip.getItemAt(0);
        if (itemAt == null) {
          return copiedText;
        }
        CharSequence sequence = itemAt.getText();
        if (TextUtils.isEmpty(sequence)) {
          return copiedText;
        } else {
          return sequence.toString();
        }
      } else {
        return copiedText;
      }
    } else {
      return copiedText;
    }
  }

}
