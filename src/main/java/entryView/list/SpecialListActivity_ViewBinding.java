/*
 * After the base binding runs, finds the switch-view and share views in source, keeps them in
 * fields, and routes their taps through a debouncing listener to target.onClick, where the share
 * case uses the loaded share content.
 */
package entryView.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class SpecialListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SpecialListActivity target;

  private View switchViewButton;

  private View shareButton;

  public SpecialListActivity_ViewBinding(final SpecialListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string passed here names the bound method for the error that a missing required view
    // produces.
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "method 'onClick'");
    switchViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebutton_share, "method 'onClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
