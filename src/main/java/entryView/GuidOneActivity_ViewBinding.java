/*
 * Connects GuidOneActivity's fields to the views of its inflated layout, and routes clicks from
 * the next, skip and five age text views to the activity's onClick. The constructor looks up each
 * id under source, casts the view, stores it on the target, and keeps the clickable views in
 * private fields. unbind later uses those fields to detach the listeners, and it clears every view
 * reference on the target. The binding is used once: build it after the layout exists, and unbind
 * it at most once.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.xg.jx9k9.R;

public class GuidOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GuidOneActivity target;

  /**
   * Clickable views are also held here, not only on the target, so unbind can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View tvNextView;

  private View tvAge1View;

  private View tvAge2View;

  private View tvAge3View;

  private View tvAge4View;

  private View tvAge5View;

  private View tvSkipView;

  public GuidOneActivity_ViewBinding(final GuidOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gird_item, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next_step, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. Otherwise it forwards the clicked view to onClick, so the activity can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age1, "field 'tv_age1' and method 'onClick'");
    target.tv_age1 = Utils.castView(view, R.id.tv_age1, "field 'tv_age1'", TextView.class);
    tvAge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age2, "field 'tv_age2' and method 'onClick'");
    target.tv_age2 = Utils.castView(view, R.id.tv_age2, "field 'tv_age2'", TextView.class);
    tvAge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age3, "field 'tv_age3' and method 'onClick'");
    target.tv_age3 = Utils.castView(view, R.id.tv_age3, "field 'tv_age3'", TextView.class);
    tvAge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age4, "field 'tv_age4' and method 'onClick'");
    target.tv_age4 = Utils.castView(view, R.id.tv_age4, "field 'tv_age4'", TextView.class);
    tvAge4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age5, "field 'tv_age5' and method 'onClick'");
    target.tv_age5 = Utils.castView(view, R.id.tv_age5, "field 'tv_age5'", TextView.class);
    tvAge5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Layout containers, the title and the loading indicator are bound without listeners, so none
    // of them needs a private field for unbind.
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_ages, "field 'll_age'", LinearLayout.class);
    target.ll_age1 = Utils.findRequiredViewAsType(source, R.id.ll_age1, "field 'll_age1'", LinearLayout.class);
    target.below = Utils.findRequiredViewAsType(source, R.id.below, "field 'below'", RelativeLayout.class);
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
    target.av_loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'av_loading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    GuidOneActivity target = this.target;
    // A second unbind call fails here instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be collected even if the activity object outlives
    // its layout.
    target.mRecyclerView = null;
    target.tv_next = null;
    target.tv_age1 = null;
    target.tv_age2 = null;
    target.tv_age3 = null;
    target.tv_age4 = null;
    target.tv_age5 = null;
    target.ll_age = null;
    target.ll_age1 = null;
    target.below = null;
    target.layout_head_title = null;
    target.tv_skip = null;
    target.text_title = null;
    target.av_loading = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity through the captured target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAge1View.setOnClickListener(null);
    tvAge1View = null;
    tvAge2View.setOnClickListener(null);
    tvAge2View = null;
    tvAge3View.setOnClickListener(null);
    tvAge3View = null;
    tvAge4View.setOnClickListener(null);
    tvAge4View = null;
    tvAge5View.setOnClickListener(null);
    tvAge5View = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
