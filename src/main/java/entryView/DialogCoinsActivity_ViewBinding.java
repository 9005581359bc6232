/*
 * Sends clicks on DialogCoinsActivity's close button to its onClick through a debouncing listener.
 * unbind removes that listener and throws IllegalStateException when called a second time.
 */
package entryView;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class DialogCoinsActivity_ViewBinding implements Unbinder {
  private DialogCoinsActivity target;

  /**
   * Held so unbind can detach the close button's listener.
   */
  private View closeView;

  public DialogCoinsActivity_ViewBinding(final DialogCoinsActivity target, View source) {
    this.target = target;

    View view;
    // Only a click method is tied to this id; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.rl_button_closed, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogCoinsActivity target = this.target;
    // Target is nulled before cleanup so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
