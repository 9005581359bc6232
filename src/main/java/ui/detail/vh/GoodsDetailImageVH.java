/*
 * Shows one detail image per row by loading it with Glide into a custom target that resizes the
 * ImageView from the image's intrinsic size before displaying it. Each loadImage call first clears
 * the holder's previous request, so a recycled row cancels the old load before starting a new one.
 * Images narrower than 10 px are not shown, and smaller images get a narrower, centred slot.
 */
package ui.detail.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.xg.jx9k9.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xg.util.UrlUtils;

import manage.AppNetworkManager;

import util.log.Logger;

public class GoodsDetailImageVH extends RecyclerView.ViewHolder{
    @BindView(R.id.iv_detail_image)
    ImageView iv_detail_image;

    private Context context;
    /**
     * Target of the latest request, cleared at the start of the next loadImage call.
     */
    private CustomTarget<Drawable> target;

    public GoodsDetailImageVH(View itemView) {
        super(itemView);
        this.context=itemView.getContext();
        ButterKnife.bind(this,itemView);
    }

    public void loadImage(String url) {
        Glide.with(context).clear(target);
        target = Glide.with(context).load(UrlUtils.normalizeUrl(url)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                Logger.log("get image size:[%dx%d]", width, height);
                // A width of zero or less, such as -1 for a drawable with no intrinsic size, skips
                // resizing and keeps the current layout params.
                if (width > 0) {
                    //如果尺寸太小，no show..
                    if(width<10)
                        return;

                    // Tiers: wider than 500 px fills the screen width, above 300 uses 80%, above
                    // 100 uses 65%, otherwise natural size, with height keeping the aspect ratio.
                    // For example, on a 1080 px screen a 400x200 image gets 864 wide and
                    // 864*200/400 = 432 high.
                    int realWidth=AppNetworkManager.screenWidth;
                    int realHeight=height;

                    //尺寸小的自动调整大小
                    if (width > 500) {
                        realHeight=realWidth * height / width;

                    }  else if (width > 300) {
                        realWidth= (int) (realWidth - realWidth*0.20);
                        realHeight=realWidth * height / width;
                    }else if (width > 100) {
                        realWidth= (int) (realWidth - realWidth*0.35);
                        realHeight=realWidth * height / width;
                    }else{
                        realWidth = width;
                        realHeight = height;
                    }

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
                    // Centring keeps the narrower tiers in the middle of the row.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    iv_detail_image.setLayoutParams(layoutParams);
                }
                iv_detail_image.setImageDrawable(drawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // On clearing, the placeholder replaces the old drawable so a recycled row stops
                // showing the previous image.
                iv_detail_image.setImageDrawable(placeholder);
            }
        });
    }
}
