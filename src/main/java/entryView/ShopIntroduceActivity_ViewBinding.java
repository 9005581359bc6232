/*
 * Fills the three image fields of ShopIntroduceActivity from a view tree and clears only its own
 * reference on unbind.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ShopIntroduceActivity_ViewBinding implements Unbinder {
    private ShopIntroduceActivity target;

    public ShopIntroduceActivity_ViewBinding(ShopIntroduceActivity target, View source) {
        this.target = target;

        // A missing view or one of another type makes the lookup fail, and the quoted field name
        // appears in that error.
        target.img_cart_one = Utils.findRequiredViewAsType(source, R.id.img_cart_one, "field 'img_cart_one'", ImageView.class);
        target.img_cart_two = Utils.findRequiredViewAsType(source, R.id.img_cart_two, "field 'img_cart_two'", ImageView.class);
        target.img_cart_three = Utils.findRequiredViewAsType(source, R.id.img_cart_three, "field 'img_cart_three'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, and the activity's image fields are left set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
