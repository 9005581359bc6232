/*
 * Binds RecommondActivity's title TextView and RecyclerView from the layout, throwing if either id
 * is missing or has the wrong type. unbind clears the target and throws if called twice.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class RecommondActivity_ViewBinding implements Unbinder {
  private RecommondActivity target;

  public RecommondActivity_ViewBinding(RecommondActivity target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
