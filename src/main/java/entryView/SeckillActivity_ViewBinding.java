/*
 * Attaches SeckillActivity's tab layout, pager, empty, toolbar and error views by id at
 * construction. Clicks on icon_back are routed to onBackClick and clicks on rl_back to onClick,
 * each through a debouncing listener. unbind only releases the activity reference and throws if
 * called twice.
 */
package entryView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  private View viewIconBack;

  private View viewRlBack;

  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
    // mEmptyView and mErrorView are bound as plain View, so any element type is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_retry_view, "field 'mEmptyView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.layout_neterror, "field 'mErrorView'");
    // Both handlers end in finish(), so the two back views behave the same.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
