/*
 * Plays a two-stage entrance animation on img_price when the screen is set up. startEntryAnimation
 * runs a combined translate and alpha set for 800 ms. Its end callback calls
 * startDelayedAnimation, which waits 300 ms and plays a fresh copy of the same set, and that set's
 * end calls the empty onAnimationsFinished hook. img_title and img_guide_1_goods are bound but not
 * animated.
 */
package entryView;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.img_guide_1_goods)
    ImageView img_guide_1_goods;
    /**
     * No message ids are handled here; every message goes to the base class and then falls to
     * default.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        startEntryAnimation();
    }

    public void startEntryAnimation() {

        Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);

        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // Passing true makes the children share the set's interpolator; the 800 ms duration is
        // given on the set rather than on each child.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(800);
        img_price.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                startDelayedAnimation();
            }
        });
    }

    public void startDelayedAnimation()
    {
        // The Handler is created on the thread that ran the first animation's end callback, and it
        // posts the second stage 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // New animations are loaded from the same resources, so the second stage repeats
                // the first with the same motion and fade.
                Animation translateAnimation = AnimationUtils.loadAnimation(TestActivity.this, R.anim.translate);

                Animation alphaAnimation = AnimationUtils.loadAnimation(TestActivity.this, R.anim.alpha);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setDuration(800);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        onAnimationsFinished();
                    }
                });
                img_price.startAnimation(animationSet);
            }
        }, 300);
    }

    /**
     * Called when the second stage ends; it has no body, so the sequence stops here.
     */
    public void onAnimationsFinished()
    {
    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_one;
    }

}
