package widget.popup;

import android.app.Activity;

import adapter.ThirdCatAdapter;

import java.util.List;

import javaBean.ThirdCatMenuBean;

/**
 * Drop-down grid of a category's sub-categories, the current one marked. A tap is reported to the
 * activity through ThirdCatAdapter.TabClickListener, which it must implement.
 */
public class CategoryNavigationPopup extends GridPopup {

    public CategoryNavigationPopup(Activity activity, List<ThirdCatMenuBean.ResultBean.CatListBean> items, int selectedPosition) {
        super(activity, createAdapter(activity, items, selectedPosition));
    }

    private static ThirdCatAdapter createAdapter(Activity activity, List<ThirdCatMenuBean.ResultBean.CatListBean> items, int selectedPosition) {
        ThirdCatAdapter adapter = new ThirdCatAdapter(activity, items, selectedPosition);
        adapter.setListener((ThirdCatAdapter.TabClickListener) activity);
        return adapter;
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public void dismissPopup() {
        dismiss();
    }
}
