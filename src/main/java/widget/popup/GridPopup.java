package widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The drop-down shared by the menu popups: under an anchor view, a white panel holding a grid of
 * menu entries, and below it a dimmed area that closes the popup when tapped.
 */
abstract class GridPopup {

    static final int COLUMNS = 4;

    protected final Activity activity;
    protected final PopupWindow popupWindow;
    protected View anchorView;

    GridPopup(Activity activity, RecyclerView.Adapter adapter) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        RecyclerView grid = new RecyclerView(activity);
        grid.setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        grid.setPadding(pad, pad, pad, pad);
        grid.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View dim = new View(activity);
        dim.setBackgroundColor(Color.parseColor("#80000000"));
        dim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(dim, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setAnchorView(View anchor) {
        this.anchorView = anchor;
    }

    /**
     * Opens the popup right under the anchor, filling the rest of the screen below it.
     */
    public void showBelow(View anchor) {
        if (anchor != null) {
            anchorView = anchor;
        }
        if (anchorView == null || anchorView.getWindowToken() == null || activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        popupWindow.setHeight(Math.max(0, screenHeight - loc[1] - anchorView.getHeight()));
        popupWindow.showAsDropDown(anchorView);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
