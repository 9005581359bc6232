/*
 * Binds TaskFragment's annotated views from its root view and sends clicks on the two placeholder
 * images to TaskFragment.onClick through debouncing listeners. unbind reverses this, clearing the
 * fields and listeners, and may run only once per binding.
 */
package fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View viewImgOne;

  private View viewImgTwo;

  /**
   * Each lookup is required, so a missing view id fails here. The image views are kept so their
   * listeners can be removed in unbind.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.rl_no_login = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rl_no_login'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_one, "field 'img_one' and method 'onClick'");
    target.img_one = Utils.castView(view, R.id.img_one, "field 'img_one'", ImageView.class);
    viewImgOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two, "field 'img_two' and method 'onClick'");
    target.img_two = Utils.castView(view, R.id.img_two, "field 'img_two'", ImageView.class);
    viewImgTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgress = null;
    target.rl_no_login = null;
    target.img_one = null;
    target.img_two = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    viewImgOne.setOnClickListener(null);
    viewImgOne = null;
    viewImgTwo.setOnClickListener(null);
    viewImgTwo = null;
  }
}
