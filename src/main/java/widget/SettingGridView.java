/*
 * A GridView that measures itself tall enough for every row and draws divider lines between its
 * cells. dispatchDraw paints the lines over the children after they are drawn, deriving the column
 * count from the first cell's width.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.xg.jx9k9.R;

/**
 *描述：ScrollView中包含GridView，使整个GridView完全显示
 */

public class SettingGridView extends GridView {
    public SettingGridView(Context context) {
        super(context);
    }

    public SettingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it holds; with AT_MOST the grid reports the full height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View view = this.getChildAt(0);
        // nothing to outline without a measured first cell
        if (view == null || view.getWidth() == 0) {
            return;
        }
        // Column count is the grid width over one cell width, e.g. 1080 / 360 = 3.
        int col = this.getWidth() / view.getWidth();
        int length = this.getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.view_line_color));
        // i is raised before the tests, so it is the 1-based cell number: with 8 cells in 3
        // columns, cells 3 and 6 get only a bottom line, cells 7 and 8 only a right line, and
        // cells 1, 2, 4 and 5 both.
        for (int i = 0; i < length; ) {
            View v = getChildAt(i);
            i++;
            if (i % col == 0) {
                canvas.drawLine(v.getLeft(), v.getBottom(), v.getRight(),
                        v.getBottom(), paint);
            } else if (i > length - length % col) {
                canvas.drawLine(v.getRight(), v.getTop(), v.getRight(),
                        v.getBottom(), paint);
            } else {
                canvas.drawLine(v.getRight(), v.getTop(), v.getRight(),
                        v.getBottom(), paint);
                canvas.drawLine(v.getLeft(), v.getBottom(), v.getRight(),
                        v.getBottom(), paint);
            }
        }
        // Empty slots of a short last row get vertical lines at the last cell's right edge shifted
        // by whole cell widths; 7 cells in 3 columns draw two, at offsets 0 and one width.
        if (length % col != 0) {
            for (int j = 0; j < col - length % col; j++) {
                View lastView = getChildAt(length - 1);
                canvas.drawLine(lastView.getRight()+lastView.getWidth()*j,lastView.getTop(),lastView.getRight()+lastView.getWidth()*j,lastView.getBottom(),paint);
            }
        }
    }
}
