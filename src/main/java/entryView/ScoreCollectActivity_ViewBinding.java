/*
 * Binds ScoreCollectActivity's fields to the inflated layout and routes clicks on the back icon,
 * the commit button and the copy label through debouncing listeners to onBackClick, which picks
 * the action by view id. Lookups are required and typed, so a missing view fails at bind time with
 * the quoted description. unbind reverses this by clearing the target, its three view fields and
 * the three listeners, and a second call throws.
 */
package entryView;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ScoreCollectActivity_ViewBinding implements Unbinder {
  private ScoreCollectActivity target;

  private View viewBack;

  private View viewCommit;

  private View viewCopy;

  public ScoreCollectActivity_ViewBinding(final ScoreCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.edScore = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'edScore'", EditText.class);
    // tv_commit is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onBackClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onBackClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreCollectActivity target = this.target;
    // target is set to null first, so a repeated unbind hits this check instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.edScore = null;
    target.tvCommit = null;

    // The listeners are removed so the views no longer reference the activity after unbinding.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
