package com.flyco.banner.anim.scale;

import android.view.View;

import com.flyco.banner.anim.BaseAnimator;
import com.nineoldandroids.a.i;

public class ScaleAnimator extends BaseAnimator {
	/**
	 * Overrides the base default of 500 before any animation runs.
	 */
	public ScaleAnimator() {
		duration = 200;
	}

	@Override
	public void setupAnimation(View target) {
		// The same 1 to 1.5 values for scaleX and scaleY keep both axes in step.
		animatorSet.a(i.a(target, "scaleX", 1, 1.5f), i.a(target, "scaleY", 1, 1.5f));
	}
}
