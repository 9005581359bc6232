/*
 * Binds the nes_scroll field of PersonCenterFragment from the source view; unbind later clears
 * that field.
 */
package fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  private PersonCenterFragment target;

  public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
    this.target = target;

    target.nes_scroll = Utils.findRequiredViewAsType(source, R.id.nes_scroll, "field 'nes_scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PersonCenterFragment target = this.target;
    // A second unbind throws because target is already null, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nes_scroll = null;
  }
}
