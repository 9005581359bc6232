package callback;

import javaBean.GoodsInfo;

/**
 * Goods load listener: onSuccess gets the reply's JSON with the goods, onCacheLoaded cached goods.
 */
public interface GoodsCallback {
    void onRequestFailed();

    void onSuccess(String json, GoodsInfo goodsInfo);

    void onCacheLoaded(GoodsInfo goodsInfo);

    void onNoUsableCache();
}
