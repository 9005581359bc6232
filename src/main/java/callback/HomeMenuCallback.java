package callback;

import api.model.HomeMenuBean;

/**
 * onMenuLoaded reports the menu bean together with the loadMore flag and an errorCode.
 */
public interface HomeMenuCallback {
    void onMenuLoaded(boolean loadMore, HomeMenuBean homeMenuBean, int errorCode);

    void onPageLoaded(boolean hasItems);

    void onTotalCount(int total);

    void onReachedEnd();

    void onLastPageCreated();

    void onTaobaoItemClick();

}
