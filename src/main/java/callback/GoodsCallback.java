package callback;

import javaBean.GoodsInfo;

/**
 * Goods load listener: onSuccess gets a message with the item, onItemLoaded the item alone.
 */
public interface GoodsCallback {
    void onStart();

    void onSuccess(String message, GoodsInfo goodsInfo);

    void onItemLoaded(GoodsInfo goodsInfo);

    void onError();
}
