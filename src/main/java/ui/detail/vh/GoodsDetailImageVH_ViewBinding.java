/*
 * Finds iv_detail_image in the row view and assigns it to the GoodsDetailImageVH field, failing if
 * it is missing or not an ImageView; unbind only drops the holder reference.
 */
package ui.detail.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

public class GoodsDetailImageVH_ViewBinding implements Unbinder {
    private GoodsDetailImageVH target;

    public GoodsDetailImageVH_ViewBinding(GoodsDetailImageVH target, View source) {
        this.target = target;
        target.iv_detail_image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_detail_image, "field 'iv_detail_image'", ImageView.class);
    }

    public void unbind() {
        this.target = null;
    }
}
