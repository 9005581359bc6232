package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * The row of small red-outlined tags under a goods item (coupon, rebate, free shipping…). Each
 * entry of the tip list becomes one tag, showing the entry's text; tags wrap to a new row when the
 * width runs out.
 */
public class FlowLayoutItem extends FlowLayout {

    private static final int TAG_COLOR = Color.parseColor("#ff3366");

    public FlowLayoutItem(Context context) {
        super(context);
    }

    public FlowLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the tags with one per entry; an entry shows as String.valueOf(entry). Empty entries
     * are skipped.
     */
    public void addTags(Context context, List<?> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (Object tag : tags) {
            String text = tag == null ? "" : String.valueOf(tag);
            if (text.trim().length() == 0) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            view.setTextColor(TAG_COLOR);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(Math.max(1, dp(context, 0.5f)), TAG_COLOR);
            bg.setCornerRadius(dp(context, 2));
            view.setBackgroundDrawable(bg);
            view.setPadding(dp(context, 3), dp(context, 1), dp(context, 3), dp(context, 1));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp(context, 2), dp(context, 5), dp(context, 2));
            view.setLayoutParams(lp);
            addView(view);
        }
    }

    public void setTipList(Context context, List<?> tags) {
        addTags(context, tags);
    }
}
