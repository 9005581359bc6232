/*
 * Connects NewTemplateActivity's annotated fields and its click handler to views of the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It gives six views (icon_navigation, circle_iv_top, img_foot_mark, rl_top_search,
 * tv_re_laoad, imageview_back) a debouncing listener that forwards to target.onClick. unbind
 * reverses all of this, nulling the fields and detaching the listeners, and may run only once.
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

public class NewTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then marks the bindings as already cleared.
   */
  private NewTemplateActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners, including the three that
   * have no field in the activity.
   */
  private View viewCircleIvTop;

  private View viewIconNavigation;

  private View viewImgFootMark;

  private View viewRlTopSearch;

  private View viewTvReLoad;

  private View viewImageviewBack;

  public NewTemplateActivity_ViewBinding(final NewTemplateActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if the id is missing or has another type; the description string
    // names the field in that error.
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.homepage_tabs, "field 'mPageTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homepage_viewpager, "field 'mViewPager'", ViewPager.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.rl_second_cat = Utils.findRequiredViewAsType(source, R.id.rl_second_cat, "field 'rl_second_cat'", RelativeLayout.class);
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    view = Utils.findRequiredView(source, R.id.icon_navigation, "field 'icon_navigation' and method 'onClick'");
    target.icon_navigation = Utils.castView(view, R.id.icon_navigation, "field 'icon_navigation'", ImageView.class);
    viewIconNavigation = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, whose
    // switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
    viewCircleIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_foot_mark, "field 'img_foot_mark' and method 'onClick'");
    target.img_foot_mark = Utils.castView(view, R.id.img_foot_mark, "field 'img_foot_mark'", ImageView.class);
    viewImgFootMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and the next two are bound only for their clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.rl_top_search, "method 'onClick'");
    viewRlTopSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_laoad, "method 'onClick'");
    viewTvReLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    viewImageviewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  public void unbind() {
    NewTemplateActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the activity's callbacks that check its views for null return early
    // instead of touching a torn-down layout.
    target.mPageTabs = null;
    target.mViewPager = null;
    target.text_title = null;
    target.rl_second_cat = null;
    target.views = null;
    target.icon_navigation = null;
    target.mProgressTextBar = null;
    target.mIvTop = null;
    target.img_foot_mark = null;

    // Clearing the listeners stops the views from holding the activity through the forwarding
    // listener.
    viewCircleIvTop.setOnClickListener(null);
    viewCircleIvTop = null;
    viewIconNavigation.setOnClickListener(null);
    viewIconNavigation = null;
    viewImgFootMark.setOnClickListener(null);
    viewImgFootMark = null;
    viewRlTopSearch.setOnClickListener(null);
    viewRlTopSearch = null;
    viewTvReLoad.setOnClickListener(null);
    viewTvReLoad = null;
    viewImageviewBack.setOnClickListener(null);
    viewImageviewBack = null;
  }
}
