/*
 * Butter Knife binding that wires the rl_kefu view to FeedBackActivity.onClick through a
 * debouncing listener, and removes that listener on unbind.
 */
package entryView;

import android.view.View;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View kefuView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no rl_kefu view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
