/*
 * Base for one-shot view animations built on the nineoldandroids AnimatorSet. A subclass fills the
 * shared set in setupAnimation. playAnimation first resets the target's alpha, scale, translation
 * and rotation, then applies the duration, an optional interpolator, a start delay and a listener
 * before starting the set. The set is created once per animator instance and used by every play.
 */
package com.flyco.banner.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public abstract class BaseAnimator {
	/**
	 * Milliseconds; subclasses may overwrite it in their constructors, as ScaleAnimator sets 200.
	 */
	protected long duration = 500;
	protected AnimatorSet animatorSet;

	private Interpolator interpolator;
	private long delay;
	private AnimatorListener listener;

	public BaseAnimator() {
		animatorSet = new AnimatorSet();
	}

	/**
	 * Resetting before setup makes each run start from the view's neutral state, whatever a
	 * previous animation left behind.
	 */
	protected void playAnimation(View target) {
		resetViews(target);

		setupAnimation(target);

		// Duration is applied after setupAnimation so it covers every child animator the subclass
		// added.
		animatorSet.setDuration(duration);
		if (interpolator != null) animatorSet.setInterpolator(interpolator);
		// A zero or negative delay leaves the set's current start delay untouched.
		if (delay > 0) animatorSet.setStartDelay(delay);
		if (listener != null) {
			// The adapter forwards only start, end and cancel; repeat events are not passed on.
			animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					listener.onAnimationStart(animation);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					listener.onAnimationEnd(animation);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					listener.onAnimationCancel(animation);
				}
			});
		}
		animatorSet.start();
	}

	/**
	 * Static so callers can restore a view without an animator; 1 for alpha and scale and 0 for
	 * translation and rotation are the neutral values.
	 */
	public static void resetViews(View target) {
		com.nineoldandroids.view.ViewHelper.setAlpha(target, 1F);
		com.nineoldandroids.view.ViewHelper.setScaleX(target, 1F);
		com.nineoldandroids.view.ViewHelper.setScaleY(target, 1F);

		com.nineoldandroids.view.ViewHelper.setTranslationX(target, 0);
		com.nineoldandroids.view.ViewHelper.setTranslationY(target, 0);

		com.nineoldandroids.view.ViewHelper.setRotation(target, 0f);
		com.nineoldandroids.view.ViewHelper.setRotationY(target, 0f);
		com.nineoldandroids.view.ViewHelper.setRotationX(target, 0f);
	}

	public void animate(View target) {
		playAnimation(target);
	}

	/**
	 * Must add child animators to animatorSet; playAnimation then configures and starts them.
	 */
	public abstract void setupAnimation(View target);

	public interface AnimatorListener {
		void onAnimationStart(Animator animation);

		void onAnimationEnd(Animator animation);

		void onAnimationCancel(Animator animation);
	}
}
