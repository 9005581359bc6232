/*
 * Binds ReceiveCouponActivity's tip view and back button and sends both clicks to its onClick
 * through debouncing listeners. imageview_back is looked up only for its click and gets no target
 * field. A missing id throws during binding.
 */
package entryView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ReceiveCouponActivity_ViewBinding implements Unbinder {
  private ReceiveCouponActivity target;

  private View viewIntegralTips;

  private View viewBack;

  public ReceiveCouponActivity_ViewBinding(final ReceiveCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_integral_tips, "field 'tv_integral_tips' and method 'onClick'");
    target.tv_integral_tips = Utils.castView(view, R.id.tv_integral_tips, "field 'tv_integral_tips'", TextView.class);
    viewIntegralTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only clears target; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
