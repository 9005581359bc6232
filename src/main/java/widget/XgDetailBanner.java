/*
 * Banner of image URLs built on BaseIndicatorBanner. onCreateItemView inflates one ImageView per
 * position and loads the normalized URL into it with a placeholder. setOnItemClickL wraps the
 * caller's listener in a 500 ms debounce keyed on lastClickTime. onDetachedFromWindow pauses
 * scrolling before detaching, and refresh just runs release.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.xg.jx9k9.R;

import common.CommonUtils;
import com.xg.image.ImageUrlLoader;
import manage.NineApplication;
import network.ImageLoader;

public class XgDetailBanner extends BaseIndicatorBanner<String, XgDetailBanner> {

    public XgDetailBanner(Context context) {
        this(context, null, 0);
    }

    public XgDetailBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XgDetailBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTitleSlect(TextView pager_des, int currentPostion) {
    }

    private long lastClickTime = 0;
    @Override
    public void setOnItemClickL(BaseBanner.OnItemClickL onItemClickL) {
        // The listener is always installed; an item click within 500 ms of the last accepted
        // click is dropped.
        super.setOnItemClickL(onItemClickL == null ? null : new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // A null listener is passed through as null. For clicks at 1000, 1400 and 1600 ms,
                // the first fires, the second is dropped at 400 ms, and the third fires at 600 ms,
                // because dropped clicks leave lastClickTime unchanged.
                if (System.currentTimeMillis() - lastClickTime > 500L) {
                    lastClickTime = System.currentTimeMillis();
                    onItemClickL.onItemClick(position);
                }
            }
        });
    }

    @Override
    public View onCreateIndicator() {
        View image = super.onCreateIndicator();

        return image;
    }

    @Override
    public View onCreateItemView(int position) {
        // Casts the inflated root to ImageView, so layout_banner_item must have an ImageView root.
        ImageView view = (ImageView) View.inflate(mContext, R.layout.layout_banner_item, null);
        // With no data, or an empty normalized URL, the view is returned without starting a load.
        if (mDatas != null && mDatas.size() > 0) {
            String imageUrl = ImageUrlLoader.normalizeUrl(mDatas.get(position));
            if (!CommonUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImageResized(NineApplication.getInstance(), imageUrl, R.drawable.goods_default, R.drawable.goods_default, view);
            }
        }
        return view;
    }

    public void refresh () {
        release();
    }

    @Override
    protected void release() {
        super.release();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses the banner's scrolling before the superclass detach runs.
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
