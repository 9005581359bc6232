package widget.popup;

import android.app.Activity;
import android.view.View;

import adapter.ActivityAdapter;

import java.util.List;

import javaBean.ActivityInfo;

/**
 * Drop-down grid of a category page's activity tabs, the current one marked. A tap is reported to
 * the activity through ActivityAdapter.ActivityClickListener, which it must implement.
 */
public class CategoryMenu extends GridPopup {

    public CategoryMenu(Activity activity, List<ActivityInfo.DataEntity.Activity1Entity> items, int selectedPosition) {
        super(activity, createAdapter(activity, items, selectedPosition));
    }

    private static ActivityAdapter createAdapter(Activity activity, List<ActivityInfo.DataEntity.Activity1Entity> items, int selectedPosition) {
        ActivityAdapter adapter = new ActivityAdapter(activity, items, selectedPosition);
        adapter.setListener((ActivityAdapter.ActivityClickListener) activity);
        return adapter;
    }

    public void attach(View anchor) {
        setAnchorView(anchor);
    }

    public void showAt(View anchor) {
        showBelow(anchor);
    }
}
