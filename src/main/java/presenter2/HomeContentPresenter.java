/*
 * Loads the content of one home menu tab. Activity tabs fetch an operations activity list by the
 * menu's gza string. Shop tabs show goods pages: page 1 is served from a ConfigPrefs cache when it
 * is under ten minutes old, and otherwise the page is fetched from the server and the first
 * non-empty page is cached. checkCache, loadContentPage and loadOtherChannel share the cache keys.
 * The freshness time comes from MainMenuHelper, which this class only reads. destroy clears the
 * view and menu, and callbacks check the view before using it.
 */
package presenter2;

import api.model.HomeMenuBean;
import api2.ShopApi;
import callback.JsonCallback;
import common.CommonUtils;
import common.ConfigPrefs;
import common.JsonUtils;
import common.MainMenuHelper;
import javaBean.ActivityInfo;
import javaBean.ItemInfo;
import manage.AppNetworkManager;
import manage.NineApplication;
import org.json.JSONObject;
import e.contract.ActivityContract;

public class HomeContentPresenter implements ActivityContract.ActivityPresenter {

    private ActivityContract.ActivityView2 view;
    private HomeMenuBean menu = null;

    public HomeContentPresenter(ActivityContract.ActivityView2 view, HomeMenuBean menu) {
        this.menu = menu;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (null != view) {
            view = null;
        }

        if (null != menu) {
            menu = null;
        }
    }


    public void loadData(final int page, final boolean isShop, final int childId, String click_str_current, String click_str_more) {

        // loadData needs a non-null menu here, so it must not be called after destroy.
        if (!isShop) {
            ShopApi.getActivityList(0, menu.getGzaStr(), 1, null, new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject response) {
                    if (view != null) {//用于检测页面是否死了
                        String jsonView = response.optString("result");
                        CommonUtils.log('i', "首页运营活动数据" + jsonView);
                        if (jsonView != null) {
                            ActivityInfo activityInfo = JsonUtils.parseObject(jsonView, ActivityInfo.class);
                            view.showActivity(activityInfo);
                        }
                    }
                }

                @Override
                public void onCodeResult(String message, int code) {
                    CommonUtils.showToast(NineApplication.getAppContext(), "网络出现异常，请下拉或者点击页面重新加载数据!-09");
                    if (view != null) {
                        view.showMessage(message);
                    }

                }
            });
        }

        if (isShop) {
            // In shop mode a cache hit has already put items on the view, so no request is sent.
            if (checkCache(childId, click_str_current, click_str_more, page)) {
                return;
            }
        }

        if (isShop) {
            loadContentPage(page, childId, click_str_current, click_str_more);
        }

    }

    /**
     * 通过校验缓存控制是否需要重新加载数据
     */
    private boolean checkCache(int childId, String click_str_current, String click_str_more, int page) {
        // 如果是其他页面，返回false
        if (page > 1) {
            // Later pages always come from the network; page 1 and anything below it go on to the
            // cache lookup.
            return false;
        }

        boolean isFromCache = false;
        CommonUtils.log('e', "checkCache -- childID =" + childId + "key =" + click_str_current + "value =" + click_str_more + "page = " + page);

        if (AppNetworkManager.appContext != null) {
            String resultJson;
            // The key choice matches the writers: childId plus both click strings when
            // click_str_current is non-empty, and childId plus "cache" otherwise, e.g. "7cache"
            // for child 7.
            if (!CommonUtils.isEmpty(click_str_current)) {
                resultJson = ConfigPrefs.getString(AppNetworkManager.appContext, String.valueOf(childId + click_str_current + click_str_more), null);
            } else {
                resultJson = ConfigPrefs.getString(AppNetworkManager.appContext, String.valueOf(childId + "cache"), null);
            }

            // The time stored for this child id is written by setUpdateTime elsewhere, for example
            // in MainMenuPresenter.cacheListPage; the cache writes in this class leave it
            // unchanged.
            long updateTime = MainMenuHelper.getUpdateTime(AppNetworkManager.appContext, String.valueOf(childId));

            // Fresh means less than 10 * 60 * 1000 = 600000 ms since that time. An update 9
            // minutes ago (540000 ms) passes, and one 11 minutes ago (660000 ms) does not.
            if (!CommonUtils.isEmpty(resultJson) && System.currentTimeMillis() - updateTime < 10 * 60 * 1000) {
                ItemInfo itemInfo = JsonUtils.parseObject(resultJson, ItemInfo.class);

                // Loading is hidden once fresh cache text exists, even if that text fails to
                // parse; in that case false is returned and the caller goes to the network. view
                // is used without a null check, so this needs an attached view.
                view.hideLoading();

                if (itemInfo != null) {
                    view.showItem(itemInfo);
                    isFromCache = true;
                }
            }
        } else {
            isFromCache = false;
        }
        return isFromCache;
    }

    /**
     * Fetches one goods page with no type filter and caches a non-empty page 1 under the same keys
     * checkCache reads; a parsed null is still passed to showItem.
     */
    public void loadContentPage(final int page, final int channelId, final String click_str_current, final String click_str_more) {
        ShopApi.getGoodsList(String.valueOf(channelId), null, String.valueOf(page), click_str_current, click_str_more, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                CommonUtils.log('i', "key--checkCache--loadContentData" + channelId);
                if (view != null) {//用于检测页面是否死了
                    String jsonView = response.optString("result");
                    if (jsonView != null) {
                        ItemInfo itemInfo = JsonUtils.parseObject(jsonView, ItemInfo.class);
                        if (page == 1 && itemInfo != null && itemInfo.getData() != null && itemInfo.getData().size() > 0) {
                            if (!CommonUtils.isEmpty(click_str_current)) {
                                ConfigPrefs.setString(AppNetworkManager.appContext, String.valueOf(channelId + click_str_current + click_str_more), jsonView);
                            } else {
                                ConfigPrefs.setString(AppNetworkManager.appContext, String.valueOf(channelId + "cache"), jsonView);
                            }
                        }
                        view.showItem(itemInfo);
                    } else {
                        view.showItem(null);
                    }
                }
            }

            @Override
            public void onCodeResult(String message, int code) {
                if (view != null) {//用于检测页面是否死了
                    view.showMessage(message);
                }
                CommonUtils.log('i', "key--checkCache--loadContentData————onErrorResponse" + channelId);
            }
        });
    }

    public void loadOtherChannel(final int page, final int channelId, final boolean hasCache) {
        // checkCache runs first in every case. With hasCache true, cached items are shown and a
        // fresh request still follows; with hasCache false, a cache hit ends the call. Here the
        // key is always channelId plus "cache".
        if (checkCache(channelId, null, null, page) && !hasCache) {
            CommonUtils.log('i', "key--checkCache");
            return;
        }
        ShopApi.getGoodsList(String.valueOf(channelId), null, String.valueOf(page), null, null, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                CommonUtils.log('i', "key--checkCache--onSuccessResponse--loadOtherChannel" + channelId);
                if (view != null) {//用于检测页面是否死了
                    String jsonView = response.optString("result");
                    if (jsonView != null) {
                        ItemInfo itemInfo = JsonUtils.parseObject(jsonView, ItemInfo.class);
                        if (page == 1 && itemInfo != null && itemInfo.getData() != null && itemInfo.getData().size() > 0) {
                            ConfigPrefs.setString(AppNetworkManager.appContext, String.valueOf(channelId + "cache"), jsonView);
                        }
                        view.showItem(itemInfo);
                    }
                }

            }

            @Override
            public void onCodeResult(final String message, final int code) {
                CommonUtils.log('i', "key--checkCache--onErrorResponse--loadOtherChannel" + channelId);
                if (view != null) {//用于检测页面是否死了
                    view.showMessage(message);
                }
            }
        });
    }

}
