/*
 * Connects a TaobaoCartSyncFragment to its inflated layout. The constructor finds each view by id
 * in source, assigns it to one of seventeen fragment fields, and hooks four click listeners that
 * all call the fragment's onClick(View). The four clicked views are also kept here, so unbind()
 * can detach their listeners after nulling the fragment's view fields. unbind() depends on the
 * state the constructor set, and it can succeed only once.
 */
package ui.cart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import webview.MyWebView;

public class TaobaoCartSyncFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, and a second unbind() call then throws IllegalStateException.
   */
  private TaobaoCartSyncFragment target;

  /**
   * Kept for unbind(). taobaoLoginView, saveMoneyView and closeButtonView have no field on the
   * fragment, so only these references reach them.
   */
  private View headQuanNumView;
  private View taobaoLoginView;
  private View saveMoneyView;
  private View closeButtonView;

  /**
   * target is final so the anonymous listeners can capture it. They keep it after unbind() nulls
   * this.target, so unbind clears the listeners as well. A view that is missing from source or has
   * another type makes the lookup throw, and the quoted text names the member in that error.
   */
  public TaobaoCartSyncFragment_ViewBinding(final TaobaoCartSyncFragment target, View source) {
    this.target = target;

    View view;
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_webview_wrap = Utils.findRequiredViewAsType(source, R.id.ll_webview_wrap, "field 'll_webview_wrap'", LinearLayout.class);
    target.web_view_gone = Utils.findRequiredViewAsType(source, R.id.web_view_gone, "field 'web_view_gone'", MyWebView.class);
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    target.img_loading_circle = Utils.findRequiredViewAsType(source, R.id.img_loading_circle, "field 'img_loading_circle'", ImageView.class);
    // The id does not match the field name: rotate_header_web_view_frame fills mPtrFrame, and
    // rl_tao_loadings fills rl_tao_loading.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrFrameLayout.class);
    target.rl_quan_tips_top = Utils.findRequiredViewAsType(source, R.id.rl_quan_tips_top, "field 'rl_quan_tips_top'", RelativeLayout.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.rl_tao_loading = Utils.findRequiredViewAsType(source, R.id.rl_tao_loadings, "field 'rl_tao_loading'", RelativeLayout.class);
    // Found once as a View and then cast, so the stored field, the listener and headQuanNumView
    // all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_head_quan_num, "field 'rl_head_quan_num' and method 'onClick'");
    target.rl_head_quan_num = Utils.castView(view, R.id.rl_head_quan_num, "field 'rl_head_quan_num'", RelativeLayout.class);
    headQuanNumView = view;
    // All four listeners call the same target.onClick, so the fragment must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_loading_quan = Utils.findRequiredViewAsType(source, R.id.rl_loading_quan, "field 'rl_loading_quan'", RelativeLayout.class);
    target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // Bound as a plain View, so no type check is made.
    target.page_loading_view = Utils.findRequiredView(source, R.id.page_loading_view, "field 'page_loading_view'");
    target.loading_anim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loading_anim'", ImageView.class);
    // Required, but bound only for its click listener; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_taobao_login, "method 'onClick'");
    taobaoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_money, "method 'onClick'");
    saveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_webview_close_btn, "method 'onClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes any later call fail at the check above.
    TaobaoCartSyncFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seventeen view fields so the fragment no longer refers to the layout.
    target.rl_login = null;
    target.tv_tips = null;
    target.ll_webview_wrap = null;
    target.web_view_gone = null;
    target.web_view_updata_code = null;
    target.img_loading_circle = null;
    target.mPtrFrame = null;
    target.rl_quan_tips_top = null;
    target.img_loading = null;
    target.rl_tao_loading = null;
    target.rl_head_quan_num = null;
    target.rl_loading_quan = null;
    target.tv_coupons = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.page_loading_view = null;
    target.loading_anim = null;

    // Clears the listeners, which still hold the captured fragment.
    headQuanNumView.setOnClickListener(null);
    headQuanNumView = null;
    taobaoLoginView.setOnClickListener(null);
    taobaoLoginView = null;
    saveMoneyView.setOnClickListener(null);
    saveMoneyView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
