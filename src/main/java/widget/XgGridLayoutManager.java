package widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Grid layout manager whose d() always returns false.
 */
public class XgGridLayoutManager extends GridLayoutManager {

    public XgGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public XgGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean d() {
        return false;
    }
    @Override
    public void c(RecyclerView.o recycler, RecyclerView.s state) {
        // An IndexOutOfBoundsException here is printed and dropped instead of propagating.
        try{
            super.c(recycler,state);

        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
}
