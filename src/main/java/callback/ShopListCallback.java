/*
 * Shop list listener for loaded shops, no usable cache, load failure and finish.
 */
package callback;

import java.util.List;

import javaBean.ShopInfo;

public interface ShopListCallback {

    void onShopsLoaded(List<ShopInfo> shopInfoList);

    void onNoUsableCache();

    void onLoadFailed();

    void onFinish();
}
