/*
 * Binds TaobaoShopFragment's twelve view fields from the inflated root and routes clicks from four
 * views to the fragment's onClick through debounced listeners. rl_head_quan_num is both a field
 * and a click source. tv_taobao_login, rl_query_quan and tv_save_money are click sources only and
 * get no field on the fragment. unbind nulls every field, detaches all four listeners and throws
 * if called a second time.
 */
package fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

public class TaobaoShopFragment_ViewBinding implements Unbinder {
  private TaobaoShopFragment target;

  /**
   * The four click views are kept here, not on the fragment, so unbind can detach their listeners.
   */
  private View headQuanNumView;

  private View taobaoLoginView;

  private View queryQuanView;

  private View saveMoneyView;

  public TaobaoShopFragment_ViewBinding(final TaobaoShopFragment target, View source) {
    this.target = target;

    View view;
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // mWebView is bound as a plain WebView, while the other three web views must be MyWebView, or
    // findRequiredViewAsType throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.web_view_gone = Utils.findRequiredViewAsType(source, R.id.web_view_gone, "field 'web_view_gone'", MyWebView.class);
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    target.img_loading_circle = Utils.findRequiredViewAsType(source, R.id.img_loading_circle, "field 'img_loading_circle'", ImageView.class);
    target.rl_quan_tips_top = Utils.findRequiredViewAsType(source, R.id.rl_quan_tips_top, "field 'rl_quan_tips_top'", RelativeLayout.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    // Looked up once and then cast, because this view serves as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_head_quan_num, "field 'rl_head_quan_num' and method 'onClick'");
    target.rl_head_quan_num = Utils.castView(view, R.id.rl_head_quan_num, "field 'rl_head_quan_num'", RelativeLayout.class);
    headQuanNumView = view;
    // All four listeners forward to the same onClick, which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_loading_quan = Utils.findRequiredViewAsType(source, R.id.rl_loading_quan, "field 'rl_loading_quan'", RelativeLayout.class);
    target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
    target.webview_login = Utils.findRequiredViewAsType(source, R.id.webview_login, "field 'webview_login'", MyWebView.class);
    // Click-only view: findRequiredView still throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_taobao_login, "method 'onClick'");
    taobaoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_query_quan, "method 'onClick'");
    queryQuanView = view;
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
  }

  @Override
  public void unbind() {
    TaobaoShopFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_login = null;
    target.tv_tips = null;
    target.mWebView = null;
    target.web_view_gone = null;
    target.web_view_updata_code = null;
    target.img_loading_circle = null;
    target.rl_quan_tips_top = null;
    target.img_loading = null;
    target.rl_head_quan_num = null;
    target.rl_loading_quan = null;
    target.tv_coupons = null;
    target.webview_login = null;

    // Detaching the listeners drops the references their anonymous classes hold to the fragment.
    headQuanNumView.setOnClickListener(null);
    headQuanNumView = null;
    taobaoLoginView.setOnClickListener(null);
    taobaoLoginView = null;
    queryQuanView.setOnClickListener(null);
    queryQuanView = null;
    saveMoneyView.setOnClickListener(null);
    saveMoneyView = null;
  }
}
