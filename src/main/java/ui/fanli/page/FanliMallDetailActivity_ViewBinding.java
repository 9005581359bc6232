/*
 * Connects FanliMallDetailActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's bound fields, and routes clicks on six views to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package ui.fanli.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FanliMallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FanliMallDetailActivity target;

  /**
   * A reference is kept for each clickable view so unbind can detach its listener after the
   * activity's field is nulled.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnRefresh;

  private View viewBtnTipInfo1;

  private View viewBtnTipInfo2;

  private View viewBottomBar;

  public FanliMallDetailActivity_ViewBinding(FanliMallDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks the
    // id, so a renamed id fails here rather than later in onClick.
    view = Utils.findRequiredView(source, R.id.rl_btn_back, "field 'rl_btn_back' and method 'onClick'");
    target.rl_btn_back = view;
    viewBtnBack = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_close, "field 'rl_btn_close' and method 'onClick'");
    target.rl_btn_close = view;
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_refresh, "field 'rl_btn_refresh' and method 'onClick'");
    target.rl_btn_refresh = view;
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.iv_btn_fold = Utils.findRequiredViewAsType(source, R.id.iv_btn_fold, "field 'iv_btn_fold'", ImageView.class);
    // Bound as plain View, because the activity only toggles the visibility of these.
    target.sv_bottom_tip = Utils.findRequiredView(source, R.id.sv_bottom_tip, "field 'sv_bottom_tip'");
    target.rl_tip_info_1 = Utils.findRequiredView(source, R.id.rl_tip_info_1, "field 'rl_tip_info_1'");
    target.rl_tip_info_2 = Utils.findRequiredView(source, R.id.rl_tip_info_2, "field 'rl_tip_info_2'");
    view = Utils.findRequiredView(source, R.id.iv_btn_tip_info_1, "field 'iv_btn_tip_info_1' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field name if the
    // layout uses another type.
    target.iv_btn_tip_info_1 = Utils.castView(view, R.id.iv_btn_tip_info_1, "field 'iv_btn_tip_info_1'", ImageView.class);
    viewBtnTipInfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_tip_info_2, "field 'iv_btn_tip_info_2' and method 'onClick'");
    target.iv_btn_tip_info_2 = Utils.castView(view, R.id.iv_btn_tip_info_2, "field 'iv_btn_tip_info_2'", ImageView.class);
    viewBtnTipInfo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_tip_info_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_info_1, "field 'tv_tip_info_1'", TextView.class);
    target.tv_tip_info_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_info_2, "field 'tv_tip_info_2'", TextView.class);
    target.rl_wrap_tip_info_1 = Utils.findRequiredView(source, R.id.rl_wrap_tip_info_1, "field 'rl_wrap_tip_info_1'");
    target.rl_wrap_tip_info_2 = Utils.findRequiredView(source, R.id.rl_wrap_tip_info_2, "field 'rl_wrap_tip_info_2'");
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    target.rl_loading_1 = Utils.findRequiredViewAsType(source, R.id.rl_loading_1, "field 'rl_loading_1'", RelativeLayout.class);
    target.tv_loading_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip1, "field 'tv_loading_tip1'", TextView.class);
    target.tv_loading_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip2, "field 'tv_loading_tip2'", TextView.class);
    target.iv_mall_logo = Utils.findRequiredViewAsType(source, R.id.iv_mall_logo, "field 'iv_mall_logo'", ImageView.class);
    target.rl_loading_anim2 = Utils.findRequiredViewAsType(source, R.id.rl_loading_anim2, "field 'rl_loading_anim2'", RelativeLayout.class);
    target.iv_loading_2 = Utils.findRequiredViewAsType(source, R.id.iv_loading_2, "field 'iv_loading_2'", ImageView.class);
    // rl_bottom_bar has no field in the activity. Only its listener is bound, so onClick tells it
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_bottom_bar, "method 'onClick'");
    viewBottomBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FanliMallDetailActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulls every field the constructor set, releasing the activity's references to the view tree.
    target.rl_btn_back = null;
    target.rl_btn_close = null;
    target.rl_btn_refresh = null;
    target.tv_title = null;
    target.web_view = null;
    target.iv_btn_fold = null;
    target.sv_bottom_tip = null;
    target.rl_tip_info_1 = null;
    target.rl_tip_info_2 = null;
    target.iv_btn_tip_info_1 = null;
    target.iv_btn_tip_info_2 = null;
    target.tv_tip = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_tip_info_1 = null;
    target.tv_tip_info_2 = null;
    target.rl_wrap_tip_info_1 = null;
    target.rl_wrap_tip_info_2 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.rl_loading_1 = null;
    target.tv_loading_tip1 = null;
    target.tv_loading_tip2 = null;
    target.iv_mall_logo = null;
    target.rl_loading_anim2 = null;
    target.iv_loading_2 = null;

    // Detaching the listeners stops further clicks from calling onClick, which reads fields that
    // are now null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnTipInfo1.setOnClickListener(null);
    viewBtnTipInfo1 = null;
    viewBtnTipInfo2.setOnClickListener(null);
    viewBtnTipInfo2 = null;
    viewBottomBar.setOnClickListener(null);
    viewBottomBar = null;
  }
}
