/*
 * Connects HomeFragment's layout to its fields and click handler through ButterKnife. The
 * constructor finds each required view in source, casts it to the field's type and stores it on
 * the fragment. Views that also take clicks are kept in private fields here and get a
 * DebouncingOnClickListener that forwards to HomeFragment.onClick. unbind reverses this: it
 * refuses a second call, nulls the fragment's view fields and removes each stored listener. The
 * constructor must run on an inflated layout that contains every id used here.
 */
package fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.CircleImageView;
import widget.CountNumberView;
import widget.PercentProgressBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * This field and the other private View fields below keep each clickable view only so that
   * unbind can remove its listener; the fragment never sees these fields.
   */
  private View searchEditView;

  private View navigationIcon;

  private View bottomLoginLayout;

  private View videoLayout;

  private View videoDismissView;

  private View groupEntryView;

  private View searchsView;

  private View signImageView;

  private View switchViewIcon;

  private View videoDoorLayout;

  private View toolbarClickView;

  private View topImageView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // source, so every id in this constructor must exist in the layout.
    view = Utils.findRequiredView(source, R.id.homepage_toolbar, "field 'mToolbar' and method 'onClick'");
    // castView checks the found view against Toolbar before it is stored in mToolbar; the same
    // view is also kept in toolbarClickView for its listener.
    target.mToolbar = Utils.castView(view, R.id.homepage_toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarClickView = view;
    // Every clickable view forwards the tapped view itself, so a single onClick on the fragment
    // receives all of these clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The app bar is bound as a field only and gets no click handler.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_homepage_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The search box is both a field and a click source, so it follows the same find, cast, store
    // and listen steps as the toolbar.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
    topImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_group_entry is declared as a plain View, so it is stored without a cast.
    view = Utils.findRequiredView(source, R.id.layout_group_entry, "field 'layout_group_entry' and method 'onClick'");
    target.layout_group_entry = view;
    groupEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'mIvSwitchView' and method 'onClick'");
    target.mIvSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'mIvSwitchView'", ImageView.class);
    switchViewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_sign, "field 'img_home_sign' and method 'onClick'");
    target.img_home_sign = Utils.castView(view, R.id.img_home_sign, "field 'img_home_sign'", ImageView.class);
    signImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_navigation, "field 'icon_navigation' and method 'onClick'");
    target.icon_navigation = Utils.castView(view, R.id.icon_navigation, "field 'icon_navigation'", ImageView.class);
    navigationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_red_bag = Utils.findRequiredViewAsType(source, R.id.img_red_bag, "field 'img_red_bag'", ImageView.class);
    // views is likewise a plain View and is stored without a cast.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    // Both counters are bound as CountNumberView widgets and have no click handling.
    target.tv_red_bag_num = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_num, "field 'tv_red_bag_num'", CountNumberView.class);
    target.tv_quan_num = Utils.findRequiredViewAsType(source, R.id.tv_quan_num, "field 'tv_quan_num'", CountNumberView.class);
    target.rl_home_head = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'rl_home_head'", RelativeLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_bottom_tips = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tips, "field 'rl_bottom_tips'", RelativeLayout.class);
    target.rl_memu = Utils.findRequiredViewAsType(source, R.id.rl_memu, "field 'rl_memu'", RelativeLayout.class);
    target.rl_video_head = Utils.findRequiredViewAsType(source, R.id.rl_video_head, "field 'rl_video_head'", RelativeLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    videoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_login, "field 'rl_bottom_login' and method 'onClick'");
    target.rl_bottom_login = Utils.castView(view, R.id.rl_bottom_login, "field 'rl_bottom_login'", RelativeLayout.class);
    bottomLoginLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_door, "field 'rl_video_door' and method 'onClick'");
    target.rl_video_door = Utils.castView(view, R.id.rl_video_door, "field 'rl_video_door'", RelativeLayout.class);
    videoDoorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_login_tips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tv_login_tips'", TextView.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // mWebView is cast to the platform WebView, while web_view_updata_code uses the app's
    // MyWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    target.img_video_guide = Utils.findRequiredViewAsType(source, R.id.img_video_guide, "field 'img_video_guide'", ImageView.class);
    // edit_searchs and rl_video_dismiss get click handling only; the fragment has no fields for
    // them, so unbind only clears their listeners.
    view = Utils.findRequiredView(source, R.id.edit_searchs, "method 'onClick'");
    searchsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_dismiss, "method 'onClick'");
    videoDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields below can
    // still be reached through it.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of the layout it was bound
    // to.
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mEtSearch = null;
    target.img_logo = null;
    target.mProgressTextBar = null;
    target.mIvTop = null;
    target.layout_group_entry = null;
    target.mIvSwitchView = null;
    target.img_home_sign = null;
    target.icon_navigation = null;
    target.img_red_bag = null;
    target.views = null;
    target.tv_red_bag_num = null;
    target.tv_quan_num = null;
    target.rl_home_head = null;
    target.rl_search = null;
    target.rl_bottom_tips = null;
    target.rl_memu = null;
    target.rl_video_head = null;
    target.rl_head = null;
    target.rl_video = null;
    target.rl_bottom_login = null;
    target.rl_video_door = null;
    target.tv_login_tips = null;
    target.collapsing_toolbar = null;
    target.mWebView = null;
    target.web_view_updata_code = null;
    target.img_video_guide = null;

    // Every bound field on the fragment is cleared above; views that carry a click listener are
    // also reset here.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    topImageView.setOnClickListener(null);
    topImageView = null;
    groupEntryView.setOnClickListener(null);
    groupEntryView = null;
    switchViewIcon.setOnClickListener(null);
    switchViewIcon = null;
    signImageView.setOnClickListener(null);
    signImageView = null;
    navigationIcon.setOnClickListener(null);
    navigationIcon = null;
    videoLayout.setOnClickListener(null);
    videoLayout = null;
    bottomLoginLayout.setOnClickListener(null);
    bottomLoginLayout = null;
    videoDoorLayout.setOnClickListener(null);
    videoDoorLayout = null;
    searchsView.setOnClickListener(null);
    searchsView = null;
    videoDismissView.setOnClickListener(null);
    videoDismissView = null;
  }
}
