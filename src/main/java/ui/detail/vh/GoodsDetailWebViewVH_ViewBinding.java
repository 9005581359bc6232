/*
 * Finds the single WebView of GoodsDetailWebViewVH by id and assigns it. unbind nulls that field
 * and drops the target; calling unbind twice throws IllegalStateException.
 */
package ui.detail.vh;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

public class GoodsDetailWebViewVH_ViewBinding implements Unbinder {
  private GoodsDetailWebViewVH target;

  public GoodsDetailWebViewVH_ViewBinding(GoodsDetailWebViewVH target, View source) {
    this.target = target;

    // Throws if the source has no WebView with this id.
    target.web_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailWebViewVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.web_view = null;

  }
}
