/*
 * Connects a GoodsListLoader to a goods list view for one main menu entry. loadItems and
 * loadDetail start loads, and the loader reports back through the GoodsCallback methods. A network
 * success is shown and then cached with the current time as the menu's update time, which
 * HomeContentPresenter.checkCache uses for its ten-minute freshness test.
 */
package presenter2;

import android.app.Activity;

import callback.GoodsCallback;
import callback.GoodsDetailCallback;
import common.MainMenuHelper;
import javaBean.GoodsInfo;
import javaBean.MainMenuDetail;
import manage.AppNetworkManager;
import presenter.GoodsListLoader;

public class MainMenuPresenter extends BasePresenter2 implements GoodsCallback {

    private Activity activity;

    private String menuId;

    private GoodsDetailCallback view;

    private MainMenuDetail menu;

    /**
     * menu must be non-null. menuId is read once here, so later changes to menu.menuId are not
     * seen by loadItems or cacheListPage.
     */
    public MainMenuPresenter(Activity activity, MainMenuDetail menu, GoodsDetailCallback view) {
        this.activity = activity;
        this.menuId = menu.menuId;
        this.view = view;
        this.menu = menu;
        this.model = new GoodsListLoader(activity, this);
    }

    public void loadItems() {
        ((GoodsListLoader) model).loadGoodsList(menuId);
    }

    public void loadDetail() {
        ((GoodsListLoader) model).requestGoodsList(menu);
    }

    @Override
    public void onSuccess(String json, GoodsInfo goodInfos) {
        view.onFinish();
        view.onGoodsLoaded(goodInfos);
        // Caching runs after the view is updated, so a failure there comes after the goods are
        // already shown.
        cacheListPage(json);
    }

    @Override
    public void onRequestFailed() {
        view.onLoadFailed();
        view.onFinish();
    }

    @Override
    public void onCacheLoaded(GoodsInfo goodInfos) {
        // Cached data does not call onFinish, unlike a network success.
        view.onGoodsLoaded(goodInfos);
    }

    @Override
    public void onNoUsableCache() {
        view.onNoUsableCache();
    }

    public void cacheListPage(String json) {
        // menuId must be a decimal integer string, or parseInt throws NumberFormatException.
        AppNetworkManager.cacheListPage(json, 10, Integer.parseInt(menuId), 0);
        long updateTime = System.currentTimeMillis();
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuId), updateTime);
    }
}
