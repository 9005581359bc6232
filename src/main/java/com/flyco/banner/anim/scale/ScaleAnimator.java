/*
 * Grows a view from its normal size to one and a half times its size along both axes at once, over
 * 200 ms instead of the base 500.
 */
package com.flyco.banner.anim.scale;

import android.view.View;

import com.flyco.banner.anim.BaseAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleAnimator extends BaseAnimator {
	public ScaleAnimator() {
		duration = 200;
	}

	@Override
	public void setupAnimation(View target) {
		// Both scale animators start from 1, the value resetViews has just written.
		animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1, 1.5f), ObjectAnimator.ofFloat(target, "scaleY", 1, 1.5f));
	}
}
