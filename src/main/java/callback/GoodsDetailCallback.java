package callback;

import javaBean.GoodsInfo;

/**
 * Detail load listener; onError takes no arguments, so no failure reason is passed on.
 */
public interface GoodsDetailCallback {
    void onGoodsLoaded(GoodsInfo goodsInfo);

    void onError();

    void onLoadFailed();

    void onFinish();
}
