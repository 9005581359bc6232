/*
 * Connects GoodsDetailLineChartVH to its layout. The constructor looks up each required view by
 * id, casts it to the field's type, and attaches click listeners that forward to the holder's
 * onClick. unbind reverses this exactly once by clearing the holder's fields and detaching the
 * listeners. The three clickable views are kept in fields so their listeners can be removed at
 * that point.
 */
package ui.detail.vh;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.xg.jx9k9.R;

public class GoodsDetailLineChartVH_ViewBinding implements Unbinder {
  private GoodsDetailLineChartVH target;

  /**
   * Views that received a click listener, held so unbind can detach it.
   */
  private View notifyCheckboxView;

  private View historyDetailView;

  private View searchBtnView;

  public GoodsDetailLineChartVH_ViewBinding(final GoodsDetailLineChartVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.mHistoryPriceWebView = Utils.findRequiredViewAsType(source, R.id.history_price_webview, "field 'mHistoryPriceWebView'", WebView.class);
    // The checkbox is both a field and a click source, so it is found once, then cast; its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.cb_notify_checkbox, "field 'cb_notify_checkbox' and method 'onClick'");
    target.cb_notify_checkbox = Utils.castView(view, R.id.cb_notify_checkbox, "field 'cb_notify_checkbox'", CheckBox.class);
    notifyCheckboxView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.rl_search = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.tv_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tv_search_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_detail, "field 'rl_history_detail' and method 'onClick'");
    target.rl_history_detail = view;
    historyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
    target.tv_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tv_detail_price'", TextView.class);
    target.tv_detail_date = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tv_detail_date'", TextView.class);
    target.tv_detail_btn = Utils.findRequiredViewAsType(source, R.id.tv_detail_btn, "field 'tv_detail_btn'", TextView.class);
    // The search button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailLineChartVH target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryPriceWebView = null;
    target.cb_notify_checkbox = null;
    target.iv_default = null;
    target.tv_load = null;
    target.line_chart = null;
    target.rl_search = null;
    target.tv_search_tip = null;
    target.rl_history_detail = null;
    target.tv_detail_name = null;
    target.tv_detail_price = null;
    target.tv_detail_date = null;
    target.tv_detail_btn = null;

    // Detaching the listeners means the views no longer reference the holder through the anonymous
    // listeners after unbind.
    notifyCheckboxView.setOnClickListener(null);
    notifyCheckboxView = null;
    historyDetailView.setOnClickListener(null);
    historyDetailView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
