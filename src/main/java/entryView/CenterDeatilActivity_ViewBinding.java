/*
 * Binds only text_title from the source view. unbind drops the activity reference, leaves
 * text_title set, and throws if called a second time.
 */
package entryView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class CenterDeatilActivity_ViewBinding implements Unbinder {
  private CenterDeatilActivity target;

  public CenterDeatilActivity_ViewBinding(CenterDeatilActivity target, View source) {
    this.target = target;

    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
