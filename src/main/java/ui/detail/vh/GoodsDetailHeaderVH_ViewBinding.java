/*
 * Looks up each header view by id in the row's source view and assigns it to the matching
 * package-private field of GoodsDetailHeaderVH, checking its widget class on the way. No listeners
 * are attached, and unbind only drops the holder reference, leaving the fields assigned.
 */
package ui.detail.vh;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

import widget.XgDetailBanner;

public class GoodsDetailHeaderVH_ViewBinding implements Unbinder {
    private GoodsDetailHeaderVH target;

    public GoodsDetailHeaderVH_ViewBinding(GoodsDetailHeaderVH target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text only labels the field in that error.
        target.rl_goods_detail_header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_header, "field 'rl_goods_detail_header'", RelativeLayout.class);
        target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XgDetailBanner.class);
        // This view is kept as a plain View, so only its presence is checked, not its class.
        target.rl_bottom_video_and_img = butterknife.internal.Utils.findRequiredView(source, R.id.rl_bottom_video_and_img, "field 'rl_bottom_video_and_img'");
        target.tv_video = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.img_video = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
        target.rl_video = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.rl_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
        target.tv_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    }

    /**
     * No listener was set here, so clearing the holder reference is all unbinding does.
     */
    public void unbind() {
        this.target = null;
    }
}
