package com.flyco.banner.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.a.a_2;
import com.nineoldandroids.a.c_2;

/**
 * Base for banner animations: each subclass fills the shared set in setupAnimation, and animate
 * plays it on the target view.
 */
public abstract class BaseAnimator {
	protected long duration = 500;
	protected c_2 animatorSet;

	private Interpolator interpolator;
	private long delay;
	private AnimatorListener listener;

	public BaseAnimator() {
		// One set per animator instance, so every call to animate reuses it.
		animatorSet = new c_2();
	}

	/**
	 * resetViews always runs before setupAnimation. Interpolator, delay and listener are passed on
	 * only when they were set. A delay of zero or less is skipped.
	 */
	protected void playAnimation(View target) {
		resetViews(target);

		setupAnimation(target);

		animatorSet.c(duration);
		if (interpolator != null) animatorSet.a(interpolator);
		if (delay > 0) animatorSet.b(delay);
		// Bridges the three set callbacks to AnimatorListener, with a new bridge object created on
		// each call.
		if (listener != null) {
			animatorSet.a(new a_2.a_3() {
				@Override
				public void a(a_2 animation) {
					listener.onAnimationStart(animation);
				}

				@Override
				public void b(a_2 animation) {
					listener.onAnimationEnd(animation);
				}

				@Override
				public void c(a_2 animation) {
					listener.onAnimationCancel(animation);
				}
			});
		}
		animatorSet.a();
	}

	public static void resetViews(View target) {
		com.nineoldandroids.b.a_2.a(target, 1F);
		com.nineoldandroids.b.a_2.g(target, 1F);
		com.nineoldandroids.b.a_2.h(target, 1F);

		com.nineoldandroids.b.a_2.i(target, 0);
		com.nineoldandroids.b.a_2.j(target, 0);

		com.nineoldandroids.b.a_2.d(target, 0f);
		com.nineoldandroids.b.a_2.f(target, 0f);
		com.nineoldandroids.b.a_2.e(target, 0f);
	}

	public void animate(View target) {
		playAnimation(target);
	}

	public abstract void setupAnimation(View target);

	public interface AnimatorListener {
		void onAnimationStart(a_2 animation);

		void onAnimationEnd(a_2 animation);

		void onAnimationCancel(a_2 animation);
	}
}
