/*
 * Binds TestActivity's three image fields to their layout views in the constructor and clears them
 * in unbind, which throws if called a second time.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class TestActivity_ViewBinding implements Unbinder {

  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    target.img_guide_1_goods = Utils.findRequiredViewAsType(source, R.id.img_guide_1_goods, "field 'img_guide_1_goods'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields, so a repeated unbind fails fast instead of clearing
    // them again.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title = null;
    target.img_price = null;
    target.img_guide_1_goods = null;
  }
}
