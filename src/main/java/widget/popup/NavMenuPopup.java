package widget.popup;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import adapter.HomeMenuAdapter;

import api.model.HomeMenuBean;

import java.util.List;

import ui.home.HomeFragment;

/**
 * Drop-down grid of the home page's channels (all menus after the first). A tap selects that
 * channel's tab on the home fragment of the activity; HomeMenuAdapter reports the tab index
 * (1-based within the shown list, so it matches the position in the full menu list).
 */
public class NavMenuPopup extends GridPopup {

    private final List<HomeMenuBean> allMenus;

    public NavMenuPopup(Activity activity, List<HomeMenuBean> allMenus, List<HomeMenuBean> popupMenus) {
        this(activity, allMenus, new HomeMenuAdapter(activity, popupMenus));
    }

    private NavMenuPopup(Activity activity, List<HomeMenuBean> allMenus, HomeMenuAdapter adapter) {
        super(activity, adapter);
        this.allMenus = allMenus;
        adapter.setListener(new HomeMenuAdapter.MenuClickListener() {
            @Override
            public void onItemClick(int position) {
                selectTab(position);
            }
        });
    }

    private void selectTab(int position) {
        if (position < 0 || allMenus == null || position >= allMenus.size()) {
            dismiss();
            return;
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).selectTab(position);
                }
            }
        }
        dismiss();
    }
}
