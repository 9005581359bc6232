package callback;

import api.model.HomeMenuBean;

/**
 * onMenuLoaded hands on the loaded menu with the refresh flag and the chosen child menu's id.
 */
public interface HomeMenuCallback {
    void onMenuLoaded(boolean refresh, HomeMenuBean menu, int childId);

    void onPageLoaded(boolean hasItems);

    void onTotalCount(int total);

    void onReachedEnd();

    void onLastPageCreated();

    void onTaobaoItemClick();

}
