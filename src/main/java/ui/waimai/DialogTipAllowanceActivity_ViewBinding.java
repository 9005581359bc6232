/*
 * Connects the activity's close and OK views to its onClick through debouncing listeners. It keeps
 * references to both views so unbind can detach them. The constructor fails through
 * findRequiredView if either id is missing from the layout.
 */
package ui.waimai;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class DialogTipAllowanceActivity_ViewBinding implements Unbinder {
  private DialogTipAllowanceActivity target;

  private View closeButtonView;

  private View okButtonView;

  public DialogTipAllowanceActivity_ViewBinding(final DialogTipAllowanceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onClick'");
    closeButtonView = view;
    // Both listeners forward to the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_btn, "method 'onClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
