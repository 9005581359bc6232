/*
 * Guide page whose title image slides up into place when the page is lazily loaded, moving from
 * 3000 pixels below to its resting spot over 500 ms. The image becomes visible as the slide
 * starts, and the animation is stopped when the view is destroyed.
 */
package fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import common.CommonUtils;

public class GuideTwoFragment extends BaseFragment {

    @BindView(R.id.img_title_num)
    ImageView img_title_num;

    @Override
    public void onLastPage() {

    }

    @Override
    public void readArguments(){

    }

    @Override
    public void initViews(View rootView){


    }

     /**
      * Replaced on each onLazyLoad call, so only the most recent animator is cancelled in
      * onDestroyView.
      */
     ObjectAnimator  titleAnimator;

    @Override
    protected void onLazyLoad() {
        //设置动画

        CommonUtils.log('i',"GuideTwoFragment");
       // A translationY of 3000 puts the image far below its layout position; 0 is where it rests.
       titleAnimator= ObjectAnimator.ofFloat(img_title_num,"translationY",3000, 0);
        titleAnimator.setDuration(500);
        titleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                img_title_num.setVisibility(View.VISIBLE);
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
        titleAnimator.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_two;
    }

    @Override
    protected void onRevisit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(titleAnimator!=null){
            // Listeners are removed first, so the cancel and end callbacks that cancel fires reach
            // none of them once the view is gone.
            titleAnimator.removeAllListeners();
            titleAnimator.cancel();
        }


    }
}
