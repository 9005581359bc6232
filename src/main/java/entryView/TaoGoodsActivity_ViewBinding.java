package entryView;

import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

/**
 * Binds TaoGoodsActivity's fields and sends clicks on the close, back, back arrow and right views
 * to target.onClick, which switches on the view id.
 */
public class TaoGoodsActivity_ViewBinding implements Unbinder {
  private TaoGoodsActivity target;

  private View viewTvClose;

  private View viewImageviewBack;

  private View viewRlRight;

  private View viewRlBackArrow;

  public TaoGoodsActivity_ViewBinding(final TaoGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_get_quan = Utils.findRequiredViewAsType(source, R.id.tv_get_quan, "field 'tv_get_quan'", TextView.class);
    target.tv_get_quan_num = Utils.findRequiredViewAsType(source, R.id.tv_get_quan_num, "field 'tv_get_quan_num'", TextView.class);
    target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
    target.tv_renminbis = Utils.findRequiredViewAsType(source, R.id.tv_renminbis, "field 'tv_renminbis'", TextView.class);
    target.tv_red_bag_price = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_price, "field 'tv_red_bag_price'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.img_loading_circle = Utils.findRequiredViewAsType(source, R.id.img_loading_circle, "field 'img_loading_circle'", ImageView.class);
    target.rl_loading_quan = Utils.findRequiredViewAsType(source, R.id.rl_loading_quan, "field 'rl_loading_quan'", RelativeLayout.class);
    target.img_quan = Utils.findRequiredViewAsType(source, R.id.img_quan, "field 'img_quan'", ImageView.class);
    target.rl_quan_tips_top = Utils.findRequiredViewAsType(source, R.id.rl_quan_tips_top, "field 'rl_quan_tips_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    viewImageviewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_arrow, "method 'onClick'");
    viewRlBackArrow = view;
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
    TaoGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.text_title = null;
    target.tv_close = null;
    target.tv_get_quan = null;
    target.tv_get_quan_num = null;
    target.tv_renminbi = null;
    target.tv_renminbis = null;
    target.tv_red_bag_price = null;
    target.ll_discount = null;
    target.img_loading_circle = null;
    target.rl_loading_quan = null;
    target.img_quan = null;
    target.rl_quan_tips_top = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewImageviewBack.setOnClickListener(null);
    viewImageviewBack = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewRlBackArrow.setOnClickListener(null);
    viewRlBackArrow = null;
  }
}
