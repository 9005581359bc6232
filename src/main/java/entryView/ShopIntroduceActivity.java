/*
 * Shows three fixed cart images stacked at full screen width. Each view is sized to its own aspect
 * ratio and then loaded with its drawable. initViews reads the ButterKnife-bound fields, so they
 * must be bound before it runs.
 */
package entryView;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;

import network.ImageLoader;

public class ShopIntroduceActivity extends BaseActivity {
    /**
     * Filled by ShopIntroduceActivity_ViewBinding, which looks up the same ids.
     */
    @BindView(R.id.img_cart_one)
    ImageView img_cart_one;
    @BindView(R.id.img_cart_two)
    ImageView img_cart_two;
    @BindView(R.id.img_cart_three)
    ImageView img_cart_three;

    @Override
    protected void initViews() {
        // The cast needs each image's parent in activity_shop_introduce to be a LinearLayout.
        LinearLayout.LayoutParams img_cart_one_params = (LinearLayout.LayoutParams) img_cart_one.getLayoutParams();
        // screenWidth is used as each image's width, and the heights keep fixed aspect ratios.
        // Example: width 300 gives heights 350, 280 and 230, since the int cast truncates 350.001,
        // 280.8 and 230.799.
        img_cart_one_params.width = AppNetworkManager.screenWidth;
        img_cart_one_params.height =(int)(AppNetworkManager.screenWidth*1.16667);
        img_cart_one.setLayoutParams(img_cart_one_params);

        LinearLayout.LayoutParams img_cart_two_params = (LinearLayout.LayoutParams) img_cart_two.getLayoutParams();
        img_cart_two_params.width = AppNetworkManager.screenWidth;
        img_cart_two_params.height =(int)(AppNetworkManager.screenWidth*0.936);
        img_cart_two.setLayoutParams(img_cart_two_params);


        LinearLayout.LayoutParams img_cart_three_params = (LinearLayout.LayoutParams) img_cart_three.getLayoutParams();
        img_cart_three_params.width = AppNetworkManager.screenWidth;
        img_cart_three_params.height =(int)(AppNetworkManager.screenWidth*0.76933);
        img_cart_three.setLayoutParams(img_cart_three_params);
        // Loading happens after the sizes are set, so each drawable is placed into its final
        // bounds.
        ImageLoader.loadResourceImage(this,R.drawable.img_cart_1,img_cart_one);
        ImageLoader.loadResourceImage(this,R.drawable.img_cart_2,img_cart_two);
        ImageLoader.loadResourceImage(this,R.drawable.img_cart_3,img_cart_three);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_introduce;
    }
}
