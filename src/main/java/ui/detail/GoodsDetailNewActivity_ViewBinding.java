/*
 * Binds the goods detail activity's views from an inflated layout and sends all its clickable
 * views to one click handler. The constructor looks up each view id in source and stores it in the
 * matching field of the target activity. It gives every clickable view a debouncing listener that
 * passes the clicked view to target.onClick. Clickable views are also kept in this binding's own
 * fields, including those the activity never stores, so that unbind can detach their listeners.
 * unbind then clears the activity's fields and the listeners, and may run only once per binding.
 */
package ui.detail;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodsDetailNewActivity target;

  /**
   * Each of these eleven View fields holds one clickable view found in the constructor, kept so
   * unbind can remove its listener.
   */
  private View viewTopShareBtn;

  private View viewTopFootBtn;

  private View viewFloatToTop;

  private View viewBottomNewToBuy;

  private View viewPriceTrendBlack;

  private View viewTitleBack;

  private View viewBottomHome;

  private View viewBottomNewShare;

  private View viewBottomCollect;

  private View viewCloseBtn;

  private View viewReLoad;

  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent from source,
    // so every id here must exist in the inflated layout; plain lookups like this one leave the
    // result typed as View.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.page_loading_view = Utils.findRequiredView(source, R.id.page_loading_view, "field 'page_loading_view'");
    // The AsType variant also casts, and fails with the description when the view is of a
    // different class.
    target.loading_anim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loading_anim'", ImageView.class);
    target.layout_goods_detail_tile = Utils.findRequiredView(source, R.id.layout_goods_detail_tile, "field 'layout_goods_detail_tile'");
    // This view serves both a field and the click handler, so it is looked up once with a combined
    // description, then cast for the field while the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top_foot_btn, "field 'iv_top_foot_btn' and method 'onClick'");
    target.iv_top_foot_btn = Utils.castView(view, R.id.iv_top_foot_btn, "field 'iv_top_foot_btn'", ImageView.class);
    viewTopFootBtn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches the activity once; doClick hands over the clicked view, and
    // onClick has to tell the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share_btn, "field 'iv_top_share_btn' and method 'onClick'");
    target.iv_top_share_btn = Utils.castView(view, R.id.iv_top_share_btn, "field 'iv_top_share_btn'", ImageView.class);
    viewTopShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.linear_title_bac = Utils.findRequiredView(source, R.id.linear_title_bac, "field 'linear_title_bac'");
    // The chained assignment stores the found view both in the binding field and in view; the
    // activity field is a plain View, so no cast is needed.
    viewFloatToTop = view = Utils.findRequiredView(source, R.id.linear_float_to_top, "field 'linear_float_to_top' and method 'onClick'");
    target.linear_float_to_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_goods_detail = Utils.findRequiredViewAsType(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'", RecyclerView.class);
    target.goods_detail_root = Utils.findRequiredViewAsType(source, R.id.goods_detail_root, "field 'goods_detail_root'", RelativeLayout.class);
    target.layout_bottom_tip = Utils.findRequiredViewAsType(source, R.id.layout_bottom_tip, "field 'layout_bottom_tip'", ViewStub.class);
    target.iv_bottom_shop = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shop, "field 'iv_bottom_shop'", ImageView.class);
    target.tv_bottom_shop = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shop, "field 'tv_bottom_shop'", TextView.class);
    target.tv_detail_bottom_new_share_remind = Utils.findRequiredViewAsType(source, R.id.tv_detail_bottom_new_share_remind, "field 'tv_detail_bottom_new_share_remind'", TextView.class);
    target.tv_detail_bottom_buy_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_bottom_buy_tip1, "field 'tv_detail_bottom_buy_tip1'", TextView.class);
    target.tv_detail_bottom_buy_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_bottom_buy_tip2, "field 'tv_detail_bottom_buy_tip2'", TextView.class);
    target.iv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_collect, "field 'iv_bottom_collect'", ImageView.class);
    target.tv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect, "field 'tv_bottom_collect'", TextView.class);
    target.rv_price_trend = Utils.findRequiredViewAsType(source, R.id.rv_price_trend, "field 'rv_price_trend'", RecyclerView.class);
    target.rl_price_trend_bg = Utils.findRequiredView(source, R.id.rl_price_trend_bg, "field 'rl_price_trend_bg'");
    target.tv_price_trend_footer = Utils.findRequiredViewAsType(source, R.id.tv_price_trend_footer, "field 'tv_price_trend_footer'", TextView.class);
    target.ll_detail_bottom_wrap = Utils.findRequiredView(source, R.id.ll_detail_bottom_wrap, "field 'll_detail_bottom_wrap'");
    // From here on, views are bound for clicks only: the activity gets no field for them, and this
    // binding's field is the only reference used to unhook them.
    viewTitleBack = view = Utils.findRequiredView(source, R.id.relative_title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewReLoad = view = Utils.findRequiredView(source, R.id.tv_re_laoad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBottomHome = view = Utils.findRequiredView(source, R.id.linear_detail_bottom_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBottomCollect = view = Utils.findRequiredView(source, R.id.ll_bottom_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBottomNewShare = view = Utils.findRequiredView(source, R.id.linear_detail_bottom_new_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBottomNewToBuy = view = Utils.findRequiredView(source, R.id.ll_detail_bottom_new_to_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPriceTrendBlack = view = Utils.findRequiredView(source, R.id.v_price_trend_black, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the eleven clickable views, all forwarding to the same target.onClick; adding
    // another needs its own field here and a matching pair of lines in unbind.
    viewCloseBtn = view = Utils.findRequiredView(source, R.id.rl_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read once and cleared before any other work, so a second unbind finds null and
    // throws IllegalStateException instead of running again.
    GoodsDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so code running after
    // unbind sees null rather than stale views.
    target.empty_view = null;
    target.page_loading_view = null;
    target.loading_anim = null;
    target.layout_goods_detail_tile = null;
    target.iv_top_foot_btn = null;
    target.iv_top_share_btn = null;
    target.iv_title_back = null;
    target.linear_title_bac = null;
    target.linear_float_to_top = null;
    target.recycler_goods_detail = null;
    target.goods_detail_root = null;
    target.layout_bottom_tip = null;
    target.iv_bottom_shop = null;
    target.tv_bottom_shop = null;
    target.tv_detail_bottom_new_share_remind = null;
    target.tv_detail_bottom_buy_tip1 = null;
    target.tv_detail_bottom_buy_tip2 = null;
    target.iv_bottom_collect = null;
    target.tv_bottom_collect = null;
    target.rv_price_trend = null;
    target.rl_price_trend_bg = null;
    target.tv_price_trend_footer = null;
    target.ll_detail_bottom_wrap = null;

    // Removing each listener cuts the link from the view to the listener, which holds target,
    // before the binding forgets the view; these fields are non-null because a binding only exists
    // if the constructor found every view.
    viewTopFootBtn.setOnClickListener(null);
    viewTopFootBtn = null;
    viewTopShareBtn.setOnClickListener(null);
    viewTopShareBtn = null;
    viewFloatToTop.setOnClickListener(null);
    viewFloatToTop = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewReLoad.setOnClickListener(null);
    viewReLoad = null;
    viewBottomHome.setOnClickListener(null);
    viewBottomHome = null;
    viewBottomCollect.setOnClickListener(null);
    viewBottomCollect = null;
    viewBottomNewShare.setOnClickListener(null);
    viewBottomNewShare = null;
    viewBottomNewToBuy.setOnClickListener(null);
    viewBottomNewToBuy = null;
    viewPriceTrendBlack.setOnClickListener(null);
    viewPriceTrendBlack = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
