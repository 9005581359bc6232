/*
 * GridLayoutManager that keeps a layout pass from crashing: an IndexOutOfBoundsException from the
 * superclass's child layout is printed and not rethrown.
 */
package widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Grid layout manager whose supportsPredictiveItemAnimations() always returns false.
 */
public class XgGridLayoutManager extends GridLayoutManager {

    public XgGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public XgGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The pass ends where the exception was thrown, with no retry.
        try{
            super.onLayoutChildren(recycler,state);

        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
