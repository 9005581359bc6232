/*
 * Calls the BaseListActivity_ViewBinding constructor first, then binds text_title to mTvTitle and
 * throws if that id is missing or is not a TextView.
 */
package entryView;

import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import butterknife.internal.Utils;

import entryView.list.BaseListActivity_ViewBinding;

public class RecommondListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private RecommondListActivity target;

  public RecommondListActivity_ViewBinding(RecommondListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
  }
}
