/*
 * Binds DialogUnReceiveAllowanceActivity's coupon area, two tip texts and coupon image to its
 * fields. Clicks on the confirm and cancel buttons go to its onClick through debouncing listeners.
 * unbind nulls the fields, detaches both listeners and throws IllegalStateException if called
 * twice.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class DialogUnReceiveAllowanceActivity_ViewBinding implements Unbinder {
  private DialogUnReceiveAllowanceActivity target;

  /**
   * Held so unbind can remove the confirm button's listener.
   */
  private View certainView;

  /**
   * Held so unbind can remove the cancel button's listener.
   */
  private View unCertainView;

  public DialogUnReceiveAllowanceActivity_ViewBinding(
      final DialogUnReceiveAllowanceActivity target, View source) {
    this.target = target;

    View view;
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    target.img_quan = Utils.findRequiredViewAsType(source, R.id.img_quan, "field 'img_quan'", ImageView.class);
    // Confirm and cancel are tied only to onClick, not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.tv_certain, "method 'onClick'");
    certainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_certain, "method 'onClick'");
    unCertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogUnReceiveAllowanceActivity target = this.target;
    // Target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.tv_tips = null;
    target.tv_tips2 = null;
    target.img_quan = null;

    // Detaching the listeners keeps the views from holding a reference back to the activity.
    certainView.setOnClickListener(null);
    certainView = null;
    unCertainView.setOnClickListener(null);
    unCertainView = null;
  }
}
