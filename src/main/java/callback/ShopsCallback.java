package callback;

import java.util.List;

import javaBean.ShopInfo;

/**
 * Shop list listener: onSuccess gets the reply's JSON with the list, onCacheLoaded the cached list.
 */
public interface ShopsCallback {

    void onRequestFailed();

    void onSuccess(String json, List<ShopInfo> shopInfoList);

    void onCacheLoaded(List<ShopInfo> shopInfoList);

    void onNoUsableCache();
}
