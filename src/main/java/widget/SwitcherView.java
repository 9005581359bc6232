/*
 * Shows an on or off image as a switch and toggles it on each touch release, telling an optional
 * listener of the new state. Bitmaps are loaded on construction and again on attach, and recycled
 * on detach.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.xg.jx9k9.R;

import common.CommonUtils;

/**
 * 开关控件，根据选中状态显示打开或关闭的图片，点击时切换状态。
 */
public class SwitcherView extends ImageView
{
    private Bitmap                   checkedBitmap   = null;
    private Bitmap                   uncheckedBitmap = null;
    private Paint                    paint           = null;
    private boolean                  checked;
    private OnCheckedChangeListener  listener;

    public SwitcherView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
        loadBitmaps();
        setChecked(false);
    }


    public SwitcherView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching recycled the bitmaps, so they are loaded again here.
        loadBitmaps();
        setChecked(checked);
    }

    /**
     * Loads only the bitmaps that are null, so repeated calls while attached reuse the existing
     * ones.
     */
    private void loadBitmaps() {
        if (checkedBitmap == null) {
            checkedBitmap = CommonUtils.loadBitmap(getContext(), R.drawable.ic_wifi_open);
        }
        if (uncheckedBitmap == null) {
            uncheckedBitmap = CommonUtils.loadBitmap(getContext(), R.drawable.ic_wifi_off);
        }
    }


    /**
     * Besides recycling the bitmaps, clears the listener, so a listener set before detaching has
     * to be set again after reattaching.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkedBitmap != null) {
            if (!checkedBitmap.isRecycled()) {
                checkedBitmap.recycle();
            }
            checkedBitmap = null;
        }
        if (uncheckedBitmap != null) {
            if (!uncheckedBitmap.isRecycled()) {
                uncheckedBitmap.recycle();
            }
            uncheckedBitmap = null;
        }
        paint = null;
        listener = null;
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    /**
     * Does not notify the listener; only a touch release does.
     */
    public void setChecked(boolean bChecked){
        this.checked=bChecked;
        if(checked){
            setImageBitmap(checkedBitmap);
        }else{
            setImageBitmap(uncheckedBitmap);
        }
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                setChecked(!checked);
                if(listener!=null){
                    listener.onCheckedChanged(this, checked);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener){
        this.listener=onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitcherView switcherView, boolean isChecked);
    }


}
