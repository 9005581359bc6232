/*
 * Connects DialogAllowanceActivity to its layout: finds the background, claim button and list
 * views by id and stores them in the activity's fields. Clicks on the claim and close buttons go
 * to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners; a second call throws IllegalStateException.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class DialogAllowanceActivity_ViewBinding implements Unbinder {
  private DialogAllowanceActivity target;

  /**
   * Held so unbind can remove the claim button's listener.
   */
  private View textReceiveView;

  /**
   * The close button is never stored in an activity field, so this is the only reference used to
   * remove its listener.
   */
  private View closeView;

  public DialogAllowanceActivity_ViewBinding(final DialogAllowanceActivity target, View source) {
    this.target = target;

    View view;
    target.rl_new_person_bg = Utils.findRequiredViewAsType(source, R.id.rl_new_person_bg, "field 'rl_new_person_bg'", RelativeLayout.class);
    // One lookup serves both the field and the click listener; the description string names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.text_receive, "field 'text_receive' and method 'onClick'");
    target.text_receive = Utils.castView(view, R.id.text_receive, "field 'text_receive'", TextView.class);
    textReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    DialogAllowanceActivity target = this.target;
    // Target is cleared first, which makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_new_person_bg = null;
    target.text_receive = null;
    target.recyclerView = null;

    textReceiveView.setOnClickListener(null);
    textReceiveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
