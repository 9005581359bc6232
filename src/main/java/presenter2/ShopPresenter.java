/*
 * Connects a ShopListLoader to a shop list view for one main menu entry, which must be non-null
 * because its menuId is read at construction. The loader reports back through the ShopsCallback
 * methods. Network results go to the view and are then cached, with the current time stored as
 * that menu's update time.
 */
package presenter2;

import android.app.Activity;

import callback.ShopListCallback;
import callback.ShopsCallback;
import common.MainMenuHelper;
import java.util.List;
import javaBean.MainMenuDetail;
import javaBean.ShopInfo;
import manage.AppNetworkManager;
import presenter.ShopListLoader;

public class ShopPresenter extends BasePresenter2 implements ShopsCallback {

    private Activity activity;

    private String menuId;

    private ShopListCallback view;

    private MainMenuDetail menu;

    public ShopPresenter(Activity activity, MainMenuDetail menu, ShopListCallback view) {
        this.activity = activity;
        this.menuId = menu.menuId;
        this.view = view;
        this.menu = menu;
        this.model = new ShopListLoader(activity, this);
    }

    @Override
    public void onSuccess(String json, List<ShopInfo> shopInfos) {
        view.onFinish();
        view.onShopsLoaded(shopInfos);
        cacheListPage(json);
    }

    @Override
    public void onRequestFailed() {
        // On failure the view hears of the failure before loading is finished; cached results skip
        // onFinish.
        view.onLoadFailed();
        view.onFinish();
    }

    @Override
    public void onCacheLoaded(List<ShopInfo> shopInfos) {
        view.onShopsLoaded(shopInfos);
    }

    @Override
    public void onNoUsableCache() {
        view.onNoUsableCache();
    }

    public void loadItems() {
        ((ShopListLoader) model).loadShopList(menuId);
    }

    public void loadDetail() {
        ((ShopListLoader) model).requestShopList(menu);
    }

    public void cacheListPage(String json) {
        // menuId must parse as an integer, or this throws before the update time is stored.
        AppNetworkManager.cacheListPage(json, 10, Integer.parseInt(menuId), 0);
        long updateTime = System.currentTimeMillis();
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuId), updateTime);
    }

}
