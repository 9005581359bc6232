/*
 * Binds FeedBackActivity's views from its layout and routes clicks on the close and back views to
 * its onClick; unbind reverses both.
 */
package ui.feedback;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View closeBtnView;

  private View backView;

  /**
   * Each lookup throws if its id is missing or, for typed lookups, if the view has the wrong
   * class, so the layout must contain all four ids. Both listeners debounce quick repeat taps
   * before calling onClick.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close_btn, "field 'tv_close_btn' and method 'onClick'");
    target.tv_close_btn = view;
    // Kept here so unbind can still remove the listener after the activity's field is cleared.
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close_btn = null;
    target.tv_title = null;
    target.webView = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
