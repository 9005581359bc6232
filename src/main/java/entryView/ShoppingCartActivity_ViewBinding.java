/*
 * Wires ShoppingCartActivity's injected views and click handlers. The constructor finds each
 * required view in the given root, stores it in the activity's fields, and routes clicks on the
 * back icon and close layout to the activity's onClick through debouncing listeners. unbind undoes
 * this once, clearing fields and listeners.
 */
package entryView;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {

  private ShoppingCartActivity target;

  private View backView;
  private View closeView;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View view) {
    this.target = target;
    target.mWebView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvTbClose = Utils.findRequiredViewAsType(view, R.id.textview_tb_close, "field 'mTvTbClose'", TextView.class);

    // The back icon is both a field and a click target, so it is found once and then cast for the
    // field.
    View view1 = Utils.findRequiredView(view, R.id.imageview_tb_back, "field 'mIvTbBack' and method 'onClick'");
    target.mIvTbBack = Utils.castView(view1, R.id.imageview_tb_back, "field 'mIvTbBack'", ImageView.class);
    backView = view1;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.onClick(view2);
      }
    });

    // The close layout has a click handler but no field.
    closeView = Utils.findRequiredView(view, R.id.layout_detail_close, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.onClick(view2);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind return early.
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;
    target.mTvTbClose = null;
    target.mIvTbBack = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
