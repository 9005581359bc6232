package callback;

import javaBean.GoodsInfo;

/**
 * Detail load listener; onNoUsableCache asks for a fresh load when no cached list can be shown.
 */
public interface GoodsDetailCallback {
    void onGoodsLoaded(GoodsInfo goodsInfo);

    void onNoUsableCache();

    void onLoadFailed();

    void onFinish();
}
