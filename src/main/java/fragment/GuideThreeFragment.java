/*
 * Runs a guide page that, once lazily loaded, slides its body image up from 3000 px below to its
 * place over 500 ms. The image becomes visible as the slide starts. One picture is swapped
 * according to the cart config value. Clicking tv_tiyan opens MainActivity, finishes the guide
 * activity and records that the intro was shown. onDestroyView strips the animator's listeners and
 * cancels it.
 */
package fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import manage.AppNetworkManager;

import ui.main.MainActivity;

public class GuideThreeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_body_num)
    ImageView img_body_num;

    @BindView(R.id.list1)
    ImageView list1 ;

    ObjectAnimator bodyAnimator;

    public static GuideThreeFragment lazyLoad() {
        return new GuideThreeFragment();
    }

    @Override
    public void readArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_three;
    }

    @Override
    public void initViews(View rootView) {
        // Uses the alternate drawable when the config's cart value is 1. The config info must
        // already be loaded.
        if (AppNetworkManager.getInstance().getConfigInfo().getCart() == 1) {
            list1.setImageResource(R.drawable.newuser_guide_page2_2);
        }
        
    }

    @Override
    protected void onLazyLoad() {
        startAnimation();
    }

    @Override
    public void onRevisit() {
    }

    /**
     * A new animator replaces bodyAnimator on every call, and onDestroyView only cancels the
     * latest one.
     */
    public void startAnimation() {
        CommonUtils.log('i', "GuideThreeFragment"  );
        bodyAnimator = ObjectAnimator.ofFloat(img_body_num, "translationY", 3000, 0);
        bodyAnimator.setDuration(500);
        bodyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                img_body_num.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bodyAnimator.start();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Only tv_tiyan is handled. The intro flag is written after finish(), which still leaves
        // getActivity available.
        if (view.getId() == R.id.tv_tiyan) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
            ConfigPrefs.setBoolean(getActivity(), "has_show_introduce_activity", true);
        }
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancelling, so the cancel runs with no callbacks after the
        // view is gone.
        if (bodyAnimator != null) {
            bodyAnimator.removeAllListeners();
            bodyAnimator.cancel();
        }
    }
}
