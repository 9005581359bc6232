/*
 * Runs a guide page that, once lazily loaded, waits 800 ms and then slides the price image up into
 * place over 500 ms. It swaps one picture according to the cart config value. onDestroyView
 * cancels both the pending delay and any running animation.
 */
package fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import common.CommonUtils;

import manage.AppNetworkManager;

public class GuideOneFragment extends BaseFragment {
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_guide_1_goods)
    ImageView img_guide_1_goods;
    @BindView(R.id.img_price)
    ImageView img_price;
    /**
     * Only created inside the delayed runnable, so it stays null if the view is destroyed first.
     */
    ObjectAnimator priceAnimator;
    /**
     * Bound to the thread that creates the fragment. Its posted runnable is removed in
     * onDestroyView.
     */
    final Handler priceHandler = new Handler();
    @BindView(R.id.list1)
    ImageView list1 ;

    public static GuideOneFragment lazyLoad() {
        return new GuideOneFragment();
    }

    @Override
    public void readArguments() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_one;
    }

    @Override
    public void initViews(View rootView) {
        // Uses the alternate drawable when the config's cart value is 1. The config info must
        // already be loaded.
        if (AppNetworkManager.getInstance().getConfigInfo().getCart() == 1) {
            list1.setImageResource(R.drawable.newuser_guide_page2_1);
        }
    }

    @Override
    protected void onLazyLoad() {
        priceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts 3000 px below its place and ends at its laid-out position. It becomes
                // visible when the animation starts.
                priceAnimator = ObjectAnimator.ofFloat(img_price, "translationY", 3000, 0);
                priceAnimator.setDuration(500);
                priceAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        img_price.setVisibility(View.VISIBLE);
                        CommonUtils.log('i', "one--onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        CommonUtils.log('i', "one--onAnimationEnd");
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        CommonUtils.log('i', "one--onAnimationCancel");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        CommonUtils.log('i', "one--onAnimationRepeat");
                    }
                });
                priceAnimator.start();
            }
        }, 800);
    }

    @Override
    public void onRevisit() {
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the delayed start, then strips the listeners before cancelling so no callbacks
        // run on a destroyed view.
        priceHandler.removeCallbacksAndMessages(null);
        if (priceAnimator != null) {
            priceAnimator.removeAllListeners();
            priceAnimator.cancel();

        }
    }
}
