/*
 * Runs a guide page on which four logo views start at scale zero and pop in one after another when
 * the page is first lazily loaded. Each logo's 300 ms scale-up starts the next from its end
 * callback. The views and the click on tv_tiyan are wired by GuideFourFragment_ViewBinding. The
 * click opens MainActivity, finishes the guide activity and records that the intro was shown. When
 * the stored invite_type is "1", it also opens a further screen with that type.
 */
package fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import util.log.Logger;

import ui.main.MainActivity;
import ui.util.AppNavigator;

public class GuideFourFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_tao_logo)
    RelativeLayout rl_tao_logo;
    @BindView(R.id.rl_mao_logo)
    RelativeLayout rl_mao_logo;
    @BindView(R.id.rl_jd_logo)
    RelativeLayout rl_jd_logo;
    @BindView(R.id.rl_pdd_logo)
    RelativeLayout rl_pdd_logo;

    /**
     * Takes no arguments, which is why readArguments has nothing to read.
     */
    public static GuideFourFragment lazyLoad() {
        return new GuideFourFragment();
    }

    @Override
    public void readArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_four;
    }

    @Override
    public void initViews(View rootView) {
        rl_tao_logo.setScaleX(0);
        rl_tao_logo.setScaleY(0);

        rl_mao_logo.setScaleX(0);
        rl_mao_logo.setScaleY(0);

        rl_jd_logo.setScaleX(0);
        rl_jd_logo.setScaleY(0);

        rl_pdd_logo.setScaleX(0);
        rl_pdd_logo.setScaleY(0);

    }

    @Override
    protected void onLazyLoad() {
        animateTaoLogo();
    }

    @Override
    public void onRevisit() {
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Ignores every view except tv_tiyan.
        if (view.getId() == R.id.tv_tiyan) {
            // A click can arrive after the fragment has left its activity, so it stops here in
            // that case.
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
            // Written after finish(), which only requests finishing, so getActivity still returns
            // the activity here.
            ConfigPrefs.setBoolean(getActivity(), "has_show_introduce_activity", true);

            // Defaults to "0" when nothing is stored, so only a stored "1" opens the extra screen.
            String inviteType = ConfigPrefs.getString(getActivity(), "invite_type", "0");
            Logger.log("领取新人福利:%s", inviteType);
            if (inviteType.equals("1")) {
                AppNavigator.openWaimaiWithInviteType(getActivity(), inviteType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onLastPage() {

    }

    // The logos pop in one after another: tao, mao, jd, pdd
    private void animateTaoLogo() {
        // The listener is attached right after start(). The end callback 300 ms later still
        // reaches it, and that callback is what triggers the next logo.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rl_tao_logo, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rl_tao_logo, "scaleY", 0, 1);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimSet.setDuration(300).start();
        scaleAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                CommonUtils.log('i', "动画--" + animator);
                animateMaoLogo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animateMaoLogo() {
        // Second step: when it ends, the jd logo follows.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rl_mao_logo, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rl_mao_logo, "scaleY", 0, 1);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimSet.setDuration(300).start();
        scaleAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animateJdLogo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animateJdLogo() {
        // Third step: when it ends, the pdd logo follows.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rl_jd_logo, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rl_jd_logo, "scaleY", 0, 1);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimSet.setDuration(300).start();
        scaleAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animatePddLogo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animatePddLogo() {
        // Final step. Its end callback is empty, so the chain stops here.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rl_pdd_logo, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rl_pdd_logo, "scaleY", 0, 1);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimSet.setDuration(300).start();
        scaleAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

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
    }

}
