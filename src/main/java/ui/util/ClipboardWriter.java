/*
 * Writes plain text to the system clipboard and empties it, both through the application
 * instance's clipboard service.
 */
package ui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import util.log.Logger;

import manage.NineApplication;

public class ClipboardWriter {

  public static void copyText(String text) {
    // Null or empty text leaves the clipboard untouched.
    if (TextUtils.isEmpty(text)) {
      return;
    }

    ClipboardManager manager = (ClipboardManager) NineApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
    manager.setText(text);
    // The null label makes a plain-text clip with no description label.
    ClipData data = ClipData.newPlainText(null, text);
    manager.setPrimaryClip(data);
  }


  /**
   * 清空剪切板
   */
  public static void clearClipboard() {
    ClipboardManager manager = (ClipboardManager) NineApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
    // Runs only when a clip exists. Any exception from the clipboard calls is logged and
    // swallowed.
    if (manager != null && manager.getPrimaryClip() != null) {
      try {
        manager.setPrimaryClip(manager.getPrimaryClip());
        manager.setText(null);
      } catch (Exception e) {
        Logger.error(e);
      }
    }
  }

}
