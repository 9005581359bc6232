package callback;

import java.util.List;

import javaBean.ShopInfo;

/**
 * Shop list listener: onSuccess pairs a message with the list, onShopsLoaded passes only the list.
 */
public interface ShopsCallback {

    void onStart();

    void onSuccess(String message, List<ShopInfo> shopInfoList);

    void onShopsLoaded(List<ShopInfo> shopInfoList);

    void onError();
}
