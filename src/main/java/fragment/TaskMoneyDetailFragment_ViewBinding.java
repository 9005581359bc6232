/*
 * Binds TaskMoneyDetailFragment's RecyclerView and no-data layout from the inflated view using
 * required lookups, so a missing id or wrong type fails when binding. unbind clears both fields
 * and drops the target.
 */
package fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class TaskMoneyDetailFragment_ViewBinding implements Unbinder {
  private TaskMoneyDetailFragment target;

  public TaskMoneyDetailFragment_ViewBinding(TaskMoneyDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaskMoneyDetailFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_no_data = null;
  }
}
