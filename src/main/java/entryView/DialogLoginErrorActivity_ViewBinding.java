/*
 * Binds DialogLoginErrorActivity's content text, confirm button and rule section to its fields,
 * and sends confirm clicks to its onClick through a debouncing listener. unbind nulls those
 * fields, detaches the listener and throws IllegalStateException if called twice.
 */
package entryView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class DialogLoginErrorActivity_ViewBinding implements Unbinder {
  private DialogLoginErrorActivity target;

  /**
   * Held so unbind can remove the confirm button's listener.
   */
  private View certainView;

  public DialogLoginErrorActivity_ViewBinding(final DialogLoginErrorActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The same view fills the tv_certain field and carries the click listener.
    view = Utils.findRequiredView(source, R.id.tv_certain, "field 'tv_certain' and method 'onClick'");
    target.tv_certain = Utils.castView(view, R.id.tv_certain, "field 'tv_certain'", TextView.class);
    certainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_rule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rl_rule'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialogLoginErrorActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_certain = null;
    target.rl_rule = null;

    certainView.setOnClickListener(null);
    certainView = null;
  }
}
