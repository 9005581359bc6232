package callback;

import api.model.HomeMenuBean;

/**
 * onMenuLoaded reports the menu bean together with the loadMore flag and an errorCode.
 */
public interface HomeMenuCallback {
    void onMenuLoaded(boolean loadMore, HomeMenuBean homeMenuBean, int errorCode);

    void onRefresh(boolean loadMore);

    void onSelect(int position);

    void onRetry2();

    void onLogin();

    void onRetry();

}
