/*
 * Banner of activity entries built on BaseIndicatorBanner. onCreateItemView inflates an ImageView
 * per position and loads that entry's getImg() URL, with brand_goods_default as both placeholder
 * and error image. setOnItemClickL wraps the caller's listener in a 500 ms debounce shared by all
 * positions through lastClickTime, and refresh only runs release.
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

import javaBean.ActivityInfo;

import manage.NineApplication;
import network.ImageLoader;

public class XgImageBanner extends BaseIndicatorBanner<ActivityInfo.DataEntity.Activity1Entity, XgImageBanner> {

    public XgImageBanner(Context context) {
        this(context, null, 0);
    }

    public XgImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XgImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateIndicator() {

        return super.onCreateIndicator();
    }

    private long lastClickTime = 0;
    @Override
    public void setOnItemClickL(BaseBanner.OnItemClickL onItemClickL) {
        // The listener is always installed; an item click within 500 ms of the last accepted
        // click is dropped.
        super.setOnItemClickL(onItemClickL == null ? null : new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // A null listener stays null. A click fires only if more than 500 ms have passed
                // since the last fired click, e.g. 1000 fires, 1300 is dropped and 1600 fires.
                if (System.currentTimeMillis() - lastClickTime > 500L) {
                    lastClickTime = System.currentTimeMillis();
                    onItemClickL.onItemClick(position);
                }
            }
        });
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView view = (ImageView) View.inflate(mContext, R.layout.layout_banner_item, null);
        // There is no null or size check here, so mDatas must hold an entry at position.
        ActivityInfo.DataEntity.Activity1Entity entity = mDatas.get(position);
        ImageLoader.loadImageResized(NineApplication.getInstance(),
                                  entity.getImg(),
                                  R.drawable.brand_goods_default,
                                  R.drawable.brand_goods_default, view);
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
    public void onTitleSlect(TextView pager_des, int currentPostion) {
    }

}
