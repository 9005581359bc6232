package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark bubble with a one-line tip (the home page's video guide tip) shown inside an
 * anchor view, at the corner that setGravity names, setOffset px in from its edges. Tapping it
 * closes it.
 */
public class TipPopup {

    private final Context context;
    private final PopupWindow popupWindow;
    private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    private int offset;

    public TipPopup(Context context) {
        this.context = context;
        TextView tipView = new TextView(context);
        tipView.setText("点这里看视频，学会领券省钱");
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = dp(10);
        tipView.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(dp(6));
        tipView.setBackgroundDrawable(bg);
        popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null || popupWindow.isShowing()) {
            return;
        }
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = loc[0] + offset;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = loc[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        } else {
            x = loc[0] + anchor.getWidth() - content.getMeasuredWidth() - offset;
        }
        int y;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            y = loc[1] + offset;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            y = loc[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
        } else {
            y = loc[1] + anchor.getHeight() - content.getMeasuredHeight() - offset;
        }
        popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
