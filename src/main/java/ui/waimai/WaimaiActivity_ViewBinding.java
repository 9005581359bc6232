/*
 * Looks up the title, list and checkbox views in the source view and assigns them to the
 * activity's fields. It also forwards checkbox clicks to onClick through a debouncing listener.
 * unbind clears those fields and the listener, and throws if called twice.
 */
package ui.waimai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class WaimaiActivity_ViewBinding implements Unbinder {
  private WaimaiActivity target;

  private View notifyCheckboxView;

  public WaimaiActivity_ViewBinding(final WaimaiActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_notify_checkbox, "field 'cb_notify_checkbox' and method 'onClick'");
    // The lookup and the cast are separate steps, so the one view serves both the field and the
    // click binding, with the cast checked against CheckBox.
    target.cb_notify_checkbox = Utils.castView(view, R.id.cb_notify_checkbox, "field 'cb_notify_checkbox'", CheckBox.class);
    notifyCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    WaimaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_list = null;
    target.cb_notify_checkbox = null;

    notifyCheckboxView.setOnClickListener(null);
    notifyCheckboxView = null;
  }
}
