package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round "where am I in the list" badge shown while a goods list scrolls: the current item
 * number above a line, the total below it, and a ring whose coloured arc is current/total of the
 * full circle.
 */
public class PercentProgressBar extends View {

    private static final int RING_COLOR = Color.parseColor("#e5e5e5");
    private static final int PROGRESS_COLOR = Color.parseColor("#ff3366");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int totalCount;
    private int currentCount;

    public PercentProgressBar(Context context) {
        super(context);
    }

    public PercentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = Math.max(0, totalCount);
        this.currentCount = Math.min(currentCount, this.totalCount);
        invalidate();
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * The count is held within 0..total.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = Math.max(0, Math.min(currentCount, totalCount));
        invalidate();
    }

    /**
     * The swept angle of the progress arc in degrees: 360 * current / total, 0 without a total.
     */
    public float getSweepAngle() {
        return totalCount <= 0 ? 0f : 360f * currentCount / totalCount;
    }

    /** wrap_content takes a 40dp badge, not all the room the parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 2 * density;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(PROGRESS_COLOR);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, -90, getSweepAngle(), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.55f);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawText(String.valueOf(currentCount), cx, cy - radius * 0.12f, paint);
        paint.setColor(TEXT_COLOR);
        paint.setStrokeWidth(density);
        canvas.drawLine(cx - radius * 0.5f, cy, cx + radius * 0.5f, cy, paint);
        canvas.drawText(String.valueOf(totalCount), cx, cy + radius * 0.55f, paint);
    }
}
