/*
 * Shows six ImageViews stacked in a LinearLayout, each stretched to AppNetworkManager.screenWidth
 * with its own height ratio, and loads bundled drawables into img_two through img_six through
 * ImageLoader; img_one is only sized here. initViews sets every size before it starts any load.
 */
package entryView;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;

import network.ImageLoader;

/*返利方式介绍*/
public class FanliIntroduceActivity extends BaseActivity {
    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_five)
    ImageView img_five;
    @BindView(R.id.img_six)
    ImageView img_six;
    /**
     * Each image is as wide as AppNetworkManager.screenWidth and as tall as that width times its
     * own ratio, truncated to int. For example, a width of 750 gives 896 for img_one and 1004 for
     * img_four.
     */
    @Override
    protected void initViews() {
        // The cast needs each image's parent to be a LinearLayout; with another parent,
        // getLayoutParams returns a different class and the cast throws.
        LinearLayout.LayoutParams cardBrandParams = (LinearLayout.LayoutParams) img_one.getLayoutParams();
        cardBrandParams.width = AppNetworkManager.screenWidth;
        // screenWidth is a shared static read at this point; if it is 0 when this runs, every
        // width and height comes out 0.
        cardBrandParams.height = (int) (AppNetworkManager.screenWidth*1.19467);
        // The edited params object has to be set again so the view requests a new layout with the
        // new size.
        img_one.setLayoutParams(cardBrandParams);
        LinearLayout.LayoutParams cardBrandParams2 = (LinearLayout.LayoutParams) img_two.getLayoutParams();
        cardBrandParams2.width = AppNetworkManager.screenWidth;
        cardBrandParams2.height = (int) (AppNetworkManager.screenWidth*1.19867);
        img_two.setLayoutParams(cardBrandParams2);
        LinearLayout.LayoutParams cardBrandParams3 = (LinearLayout.LayoutParams) img_three.getLayoutParams();
        cardBrandParams3.width = AppNetworkManager.screenWidth;
        cardBrandParams3.height = (int) (AppNetworkManager.screenWidth*1.29867);
        img_three.setLayoutParams(cardBrandParams3);
        LinearLayout.LayoutParams cardBrandParams4 = (LinearLayout.LayoutParams) img_four.getLayoutParams();
        cardBrandParams4.width = AppNetworkManager.screenWidth;
        cardBrandParams4.height = (int) (AppNetworkManager.screenWidth*1.33867);
        img_four.setLayoutParams(cardBrandParams4);
        LinearLayout.LayoutParams cardBrandParams5 = (LinearLayout.LayoutParams) img_five.getLayoutParams();
        cardBrandParams5.width = AppNetworkManager.screenWidth;
        cardBrandParams5.height = (int) (AppNetworkManager.screenWidth*1.09867);
        img_five.setLayoutParams(cardBrandParams5);
        LinearLayout.LayoutParams cardBrandParams6 = (LinearLayout.LayoutParams) img_six.getLayoutParams();
        cardBrandParams6.width = AppNetworkManager.screenWidth;
        // Truncation matters near whole numbers: with a width of 750, 750 * 1.16533 = 873.9975, so
        // img_six gets 873, not 874.
        cardBrandParams6.height = (int) (AppNetworkManager.screenWidth*1.16533);
        img_six.setLayoutParams(cardBrandParams6);
        // Each view gets its drawable by resource id: img_two gets img_method_use2, and so on up
        // to img_six.
        ImageLoader.loadResourceImage(FanliIntroduceActivity.this, R.drawable.img_method_use2, img_two);
        ImageLoader.loadResourceImage(FanliIntroduceActivity.this, R.drawable.img_method_use3, img_three);
        ImageLoader.loadResourceImage(FanliIntroduceActivity.this, R.drawable.img_method_use4, img_four);
        ImageLoader.loadResourceImage(FanliIntroduceActivity.this, R.drawable.img_method_use5, img_five);
        ImageLoader.loadResourceImage(FanliIntroduceActivity.this, R.drawable.img_method_use6, img_six);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_introduce;
    }
}
