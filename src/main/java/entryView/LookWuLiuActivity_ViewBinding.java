/*
 * Binds LookWuLiuActivity's fields to its layout. The constructor finds the title TextView and the
 * WebView in the source view and stores them in the activity, and unbind sets both fields back to
 * null.
 */
package entryView;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class LookWuLiuActivity_ViewBinding implements Unbinder {
  private LookWuLiuActivity target;

  public LookWuLiuActivity_ViewBinding(LookWuLiuActivity target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    LookWuLiuActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.mWebView = null;
  }
}
