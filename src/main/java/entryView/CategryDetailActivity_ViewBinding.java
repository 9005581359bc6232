/*
 * Binds CategryDetailActivity's views. The constructor fills eight fields from required views
 * under source and points clicks on five views at the activity's onClick, each through a
 * DebouncingOnClickListener. The five clicked views are also held here, and rl_top_search,
 * icon_navigation and tv_re_laoad are looked up only for their clicks. unbind drops only the
 * target reference.
 */
package entryView;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

import widget.CircleImageView;
import widget.PercentProgressBar;

public class CategryDetailActivity_ViewBinding implements Unbinder {
  private CategryDetailActivity target;

  private View viewCircleIvTop;

  private View viewIconNavigation;

  private View viewImgFootMark;

  private View viewRlTopSearch;

  private View viewTvReLaoad;

  public CategryDetailActivity_ViewBinding(final CategryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.homepage_tabs, "field 'mPageTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_viewpager, "field 'mViewPager'", ViewPager.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.rl_second_cat = Utils.findRequiredViewAsType(source, R.id.rl_second_cat, "field 'rl_second_cat'", RelativeLayout.class);
    // views is bound as a plain View through findRequiredView, so a view of any type with that id
    // is accepted.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    // The description names both the field and the method, so a missing circle_iv_top view reports
    // both uses in the thrown error.
    view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
    viewCircleIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_foot_mark, "field 'img_foot_mark' and method 'onClick'");
    target.img_foot_mark = Utils.castView(view, R.id.img_foot_mark, "field 'img_foot_mark'", ImageView.class);
    viewImgFootMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_search, "method 'onClick'");
    viewRlTopSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_navigation, "method 'onClick'");
    viewIconNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's initViews also sets a listener on tv_re_laoad. A view keeps a single click
    // listener, so whichever registration runs last is the one that stays; both lead to onClick.
    view = Utils.findRequiredView(source, R.id.tv_re_laoad, "method 'onClick'");
    viewTvReLaoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. The fields and listeners set in the
    // constructor are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
