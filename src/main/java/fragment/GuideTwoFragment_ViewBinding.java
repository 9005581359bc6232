/*
 * Binds GuideTwoFragment's title image from the layout and fails at bind time if
 * R.id.img_title_num is missing. unbind clears the field, and a second unbind throws because
 * target is nulled first.
 */
package fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuideTwoFragment_ViewBinding implements Unbinder {
  private GuideTwoFragment target;

  public GuideTwoFragment_ViewBinding(GuideTwoFragment target, View source) {
    this.target = target;

    target.img_title_num = Utils.findRequiredViewAsType(source, R.id.img_title_num, "field 'img_title_num'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title_num = null;
  }
}
