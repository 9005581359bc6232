/*
 * Connects HomeFragment's fields to views in its root layout and gives twelve views a debounced
 * click listener that forwards to HomeFragment.onClick; unbind undoes all of it. The constructor
 * must run against the inflated root before the fragment touches any bound field. After unbind
 * every bound field is null, so code running later must not read them.
 */
package ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.CircleImageView;
import widget.CountNumberView;
import widget.PercentProgressBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of these twelve fields keeps a clicked view apart from the fragment's own field, so
   * unbind can still remove its listener after clearing the fragment's references. searchBoxView
   * and videoDismissView have no fragment field at all.
   */
  private View toolbarView;

  private View searchEditView;

  private View topIconView;

  private View groupEntryView;

  private View switchIconView;

  private View homeSignView;

  private View navigationIconView;

  private View videoView;

  private View bottomLoginView;

  private View videoDoorView;

  private View searchBoxView;

  private View videoDismissView;

  /**
   * source is the view tree searched for every id. Each required lookup throws with the quoted
   * description when its id is absent, so a layout that drops any of these ids fails here rather
   * than later with a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.homepage_toolbar, "field 'mToolbar' and method 'onClick'");
    // castView checks the found view against the declared type and throws with the description on
    // a mismatch, for example if homepage_toolbar were a plain View in the layout.
    target.mToolbar = Utils.castView(view, R.id.homepage_toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // Every listener here calls the same onClick, which must tell views apart by id. The
    // debouncing listener ignores taps that arrive before its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed lookups without a listener are assigned directly and need no entry in the listener
    // fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_homepage_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.edit_search, "field 'mEtSearch'", EditText.class);
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    view = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
    topIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_entry, "field 'layout_group_entry' and method 'onClick'");
    target.layout_group_entry = view;
    groupEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'mIvSwitchView' and method 'onClick'");
    target.mIvSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'mIvSwitchView'", ImageView.class);
    switchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_sign, "field 'img_home_sign' and method 'onClick'");
    target.img_home_sign = Utils.castView(view, R.id.img_home_sign, "field 'img_home_sign'", ImageView.class);
    homeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_navigation, "field 'icon_navigation' and method 'onClick'");
    target.icon_navigation = Utils.castView(view, R.id.icon_navigation, "field 'icon_navigation'", ImageView.class);
    navigationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_red_bag = Utils.findRequiredViewAsType(source, R.id.img_red_bag, "field 'img_red_bag'", ImageView.class);
    // views, empty_view, tv_re_laoad and page_loading_view are bound as plain View, so any view
    // class at those ids satisfies them.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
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
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_login, "field 'rl_bottom_login' and method 'onClick'");
    target.rl_bottom_login = Utils.castView(view, R.id.rl_bottom_login, "field 'rl_bottom_login'", RelativeLayout.class);
    bottomLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_door, "field 'rl_video_door' and method 'onClick'");
    target.rl_video_door = Utils.castView(view, R.id.rl_video_door, "field 'rl_video_door'", RelativeLayout.class);
    videoDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_login_tips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tv_login_tips'", TextView.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // Bound as the custom MyWebView, so the layout must use that class at this id.
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    target.img_video_guide = Utils.findRequiredViewAsType(source, R.id.img_video_guide, "field 'img_video_guide'", ImageView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.tv_re_laoad = Utils.findRequiredView(source, R.id.tv_re_laoad, "field 'tv_re_laoad'");
    target.page_loading_view = Utils.findRequiredView(source, R.id.page_loading_view, "field 'page_loading_view'");
    target.loading_anim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loading_anim'", ImageView.class);
    // edit_searchs and rl_video_dismiss are looked up only for click handling; with no fragment
    // field, only the listener fields below reference them.
    view = Utils.findRequiredView(source, R.id.edit_searchs, "method 'onClick'");
    searchBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_dismiss, "method 'onClick'");
    videoDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's references first, then detaches each listener. The listener fields must
   * still be set here, so unbind may run only once, after a constructor that completed.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Copying target to a local before nulling the field lets the rest of the method use it, while
    // a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to the view tree after its view
    // is gone.
    target.mToolbar = null;
    target.refreshLayout = null;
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
    target.web_view_updata_code = null;
    target.img_video_guide = null;
    target.empty_view = null;
    target.tv_re_laoad = null;
    target.page_loading_view = null;
    target.loading_anim = null;

    // Removing each listener breaks the link from the view to the fragment through the anonymous
    // listener. Nulling the field then releases the view from this binding.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    topIconView.setOnClickListener(null);
    topIconView = null;
    groupEntryView.setOnClickListener(null);
    groupEntryView = null;
    switchIconView.setOnClickListener(null);
    switchIconView = null;
    homeSignView.setOnClickListener(null);
    homeSignView = null;
    navigationIconView.setOnClickListener(null);
    navigationIconView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    bottomLoginView.setOnClickListener(null);
    bottomLoginView = null;
    videoDoorView.setOnClickListener(null);
    videoDoorView = null;
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;
    videoDismissView.setOnClickListener(null);
    videoDismissView = null;
  }
}
