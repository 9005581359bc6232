/*
 * Binds one activity entry in a horizontal grid. The icon is sized from the screen width according
 * to the column count and loaded from the entry's image url, and a URL-decoded title is shown only
 * when non-empty.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import javaBean.ActivityInfo;
import manage.AppNetworkManager;
import network.ImageLoader;

public class HorizontalAdapter extends BaseQuickAdapter<ActivityInfo.DataEntity.Activity2Entity, BaseViewHolder> {
    /**
     * Defaults to 4, but the constructor always overwrites it.
     */
    private int spanCount = 4;

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfo.DataEntity.Activity2Entity item) {
        bindEntity(helper, item);
    }

    public HorizontalAdapter(int layoutResId, int spanCount) {
        // No data is passed here, so items are supplied later through the base adapter.
        super(layoutResId);

        this.spanCount = spanCount;
    }


    protected void bindEntity(BaseViewHolder helper, ActivityInfo.DataEntity.Activity2Entity item) {

        RelativeLayout top_root_view = helper.getView(R.id.top_root_view);
        ImageView ber_top_img = helper.getView(R.id.ber_top_img);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ber_top_img.getLayoutParams();


        // icon size is a fraction of the screen width, depending on the span count
        if (spanCount == 5) {
            // Five columns give a square icon of 10% of the width, for example 108 px on a 1080 px
            // screen. Four columns use 13%: 1080 × 0.13 = 140.4, truncated to 140 px. Any other
            // count leaves the layout's own size.
            double h = AppNetworkManager.screenWidth * 0.1;
            params1.width = (int) h;

            double h1 = AppNetworkManager.screenWidth * 0.1;
            params1.height = (int) h1;
            ber_top_img.setLayoutParams(params1);

        } else if (spanCount == 4) {

            double h = AppNetworkManager.screenWidth * 0.13;
            params1.width = (int) h;

            double h1 = AppNetworkManager.screenWidth * 0.13;
            params1.height = (int) h1;
            ber_top_img.setLayoutParams(params1);
        }

        CommonUtils.log('i', "NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--nums---" + spanCount
                + "--params1.width--" + params1.width + "--params1.height--" + params1.height);

        TextView ber_top_title = helper.getView(R.id.ber_top_title);


        CommonUtils.log('i', "item.getImg()--" + item.getImg());
        ImageLoader.loadImage(mContext, item.getImg(), ber_top_img);
        // The title is decoded before the emptiness check, so a title that decodes to empty text
        // is hidden.
        if (!CommonUtils.isEmpty(CommonUtils2.decodeUrl(item.getTitle()))) {
            ber_top_title.setVisibility(View.VISIBLE);
            ber_top_title.setText(CommonUtils2.decodeUrl(item.getTitle()));

        } else {
            ber_top_title.setVisibility(View.GONE);
        }

    }

}
