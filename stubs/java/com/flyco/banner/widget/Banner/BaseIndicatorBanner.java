// Stand-in for FlycoBanner's BaseIndicatorBanner: a BaseBanner whose indicator is a row of dots,
// the current page's dot filled and played with the select animation (a BaseAnimator class).
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.anim.BaseAnimator;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    private final List<View> dots = new ArrayList<>();
    private Class<? extends BaseAnimator> selectAnimClass;
    private int lastPosition = -1;

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return (T) this;
    }

    @Override
    public View onCreateIndicator() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        LinearLayout row = new LinearLayout(mContext);
        dots.clear();
        lastPosition = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = i == 0 ? 0 : size;
            row.addView(dot, lp);
            dots.add(dot);
        }
        return row;
    }

    @Override
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.argb(0x88, 0xFF, 0xFF, 0xFF));
            dots.get(i).setBackground(drawable);
        }
        if (position != lastPosition && position < dots.size()) {
            if (lastPosition >= 0 && lastPosition < dots.size()) {
                BaseAnimator.resetViews(dots.get(lastPosition));
            }
            if (selectAnimClass != null) {
                try {
                    selectAnimClass.newInstance().animate(dots.get(position));
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            lastPosition = position;
        }
    }
}
