/*
 * LinearLayoutManager whose one change turns off predictive item animations, so RecyclerView skips
 * the pre-layout pass when animating changes.
 */
package widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Linear layout manager whose supportsPredictiveItemAnimations() override always returns false.
 */
public class XgLinearLayoutManager extends LinearLayoutManager {

    public XgLinearLayoutManager(Context context) {
        super(context);
    }

    public XgLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
