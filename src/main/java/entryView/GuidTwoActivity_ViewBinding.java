/*
 * Binds GuidTwoActivity's recycler, next button, header bar, skip view and title to the layout
 * under source, and routes next and skip clicks to the activity's onClick. unbind clears those
 * five fields, removes both click listeners and throws on a second call.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuidTwoActivity_ViewBinding implements Unbinder {
  private GuidTwoActivity target;

  /**
   * Kept so that unbind can detach the listener after the target's fields have been cleared.
   */
  private View tvNextView;

  private View tvSkipView;

  public GuidTwoActivity_ViewBinding(final GuidTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gird_item, "field 'mRecyclerView'", RecyclerView.class);
    // The id here is tv_next_steps, which matches the case GuidTwoActivity.onClick checks. The
    // required lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_next_steps, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next_steps, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout_head_title = Utils.findRequiredViewAsType(source, R.id.layout_head_title, "field 'layout_head_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidTwoActivity target = this.target;
    // A second unbind finds target already null and throws, so the listener fields are never
    // touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_next = null;
    target.layout_head_title = null;
    target.tv_skip = null;
    target.text_title = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
