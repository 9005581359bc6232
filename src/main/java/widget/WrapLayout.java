/*
 * Places children left to right in rows, starting a new row when the next child's margin-inclusive
 * width would pass the available width. onMeasure runs that wrap against the width from its spec,
 * adding up row heights and finding the widest row. onLayout runs the same wrap again against the
 * actual width, stores each row's views and height in lines and lineHeights, and then positions
 * them. onLayout reads the measured sizes that onMeasure produced. Both passes cast to
 * MarginLayoutParams unchecked, which depends on the two layout-params factories below.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapLayout extends ViewGroup {

    public interface MarkClickListener{

    }
    private MarkClickListener markClickListener;


    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setMarkClickListener(MarkClickListener listener){
        this.markClickListener = listener;
    }

    public int stateIdle = 0;
    public int stateWrapped = 1;

    /**
     * Children inflated from XML get margin-aware params, which onMeasure and onLayout cast to
     * without checking.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilt on every onLayout pass: lines[k] holds the views of row k, and lineHeights[k] holds
     * the height of its tallest margin-inclusive child.
     */
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 自身宽高
        int width = 0;
        int height = 0;
        // 当前行宽高
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Measures the child against this layout's own specs, so its measured size is ready
            // here and later in onLayout.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // child view实际的宽高
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Uses each child's measured height, as onLayout does.
            int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;

            // Row break, e.g. a limit of 100 and widths 40, 50, 30: 40 and then 90 fit, but 120
            // does not, so the first row closes at 90 and the third child starts a row of width
            // 30.
            if (lineWidth + childWidth > widthSize) {
                // Also counts childWidth, so a child wider than the limit on its own still widens
                // the result.
                width = Math.max(width, Math.max(lineWidth, childWidth));
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The break branch only closes earlier rows, so the final row is added here; with no
            // children, width and height stay 0.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // EXACTLY specs win; otherwise the computed size is used, e.g. 90 by 35 for rows of
        // heights 20 and 15.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The fields persist across passes, so without clearing, rows from the previous layout
        // would be positioned again.
        lines.clear();
        lineHeights.clear();
        int width = getWidth();
        int childCount = getChildCount();
        List<View> lineViews = new ArrayList<>();
        // 当前行宽高
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // child view实际的宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (i ==3) {
                i = 3;
            }

            // A first child that is wider than the view on its own closes an empty row of height 0
            // first, which moves nothing down.
            if (lineWidth + lp.leftMargin + childWidth + lp.rightMargin > width) {
                // 换行
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // Flushes the last row; with no children this adds one empty row.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0;
        int top = 0;
        // 分行布局
        int lineNums = lines.size();
        for (int i = 0; i < lineNums; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            // top of the following line
            int nextTop = top + lineHeight;

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children get no layout call and do not advance left, although they were
                // counted when rows were split.
                if (lineViews.get(j).getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the margin-inclusive width, so the next child's left margin starts
                // after this child's right margin.
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }

            top = nextTop;
            left = 0;
        }

    }



    public void setStyle(int style) {
        this.style = style;
    }

    private int style;


}
