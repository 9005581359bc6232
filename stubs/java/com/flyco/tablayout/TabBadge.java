// Part of the FlycoTabLayout stand-in: the red dot shown at a tab's top right corner
// (SlidingTabLayout's showDot / hideMsg).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TabBadge {
    private TabBadge() {
    }

    /** Adds a hidden dot to the top right corner of a tab. */
    static TextView attach(RelativeLayout tab, int anchorId) {
        Context context = tab.getContext();
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        TextView dot = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.rgb(0xF2, 0x3B, 0x3B));
        dot.setBackground(background);
        dot.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.RIGHT_OF, anchorId);
        lp.addRule(RelativeLayout.ALIGN_TOP, anchorId);
        tab.addView(dot, lp);
        return dot;
    }

    static void show(TextView dot) {
        dot.setVisibility(View.VISIBLE);
    }

    static void hide(TextView dot) {
        dot.setVisibility(View.GONE);
    }
}
