/*
 * Connects HomeFootMartFragment's go-home view to its onClick through ButterKnife. The constructor
 * finds the view and attaches a debouncing listener, and unbind removes that listener.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class HomeFootMartFragment_ViewBinding implements Unbinder {
  private HomeFootMartFragment target;

  private View tvGoHomeView;

  public HomeFootMartFragment_ViewBinding(final HomeFootMartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
    tvGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvGoHomeView.setOnClickListener(null);
    tvGoHomeView = null;
  }
}
