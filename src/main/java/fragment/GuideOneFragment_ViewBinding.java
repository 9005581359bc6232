/*
 * Connects a GuideOneFragment's four ImageView fields to its layout using Butter Knife. Each
 * lookup throws if a view is missing or has the wrong type. unbind nulls the fields, drops the
 * target and throws if it is called a second time.
 */
package fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuideOneFragment_ViewBinding implements Unbinder {
    private GuideOneFragment target;

    public GuideOneFragment_ViewBinding(GuideOneFragment target, View source) {
        this.target = target;

        target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
        target.img_guide_1_goods = Utils.findRequiredViewAsType(source, R.id.img_guide_1_goods, "field 'img_guide_1_goods'", ImageView.class);
        target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
        target.list1 =  Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuideOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_title = null;
        target.img_guide_1_goods = null;
        target.img_price = null;
        target.list1 = null;
    }
}
