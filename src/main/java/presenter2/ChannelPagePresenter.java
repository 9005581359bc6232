/*
 * Loads one channel page for a view in one of two modes. Activity mode fetches an activity list
 * filtered by the gza string and type given at construction, and shop mode fetches a page of
 * goods. The first non-empty goods page is saved to ConfigPrefs under the same keys that
 * HomeContentPresenter.checkCache reads. Callbacks check the view field, which destroy clears,
 * before touching the view.
 */
package presenter2;

import api2.ShopApi;
import callback.JsonCallback;
import common.CommonUtils;
import common.ConfigPrefs;
import common.JsonUtils;
import javaBean.ActivityInfo;
import javaBean.ItemInfo;
import manage.AppNetworkManager;
import manage.NineApplication;
import org.json.JSONObject;
import e.contract.ActivityContract;

public class ChannelPagePresenter implements ActivityContract.ActivityPresenter {

    private ActivityContract.ActivityView2 view;
    private int channelId;
    private String type;
    private String gzaStr;

    public ChannelPagePresenter(ActivityContract.ActivityView2 view, int channelId, String type, String gzaStr) {
        this.view = view;
        this.channelId = channelId;
        this.type = type;
        this.gzaStr = gzaStr;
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
    }

    public void loadList(int page, final boolean isShop, final int childId, String click_str_current, String click_str_more) {
        // isShop picks exactly one of the two requests; in shop mode childId, not the channelId
        // field, becomes the goods request's channel id.
        if (!isShop) {
            ShopApi.getActivityList(0, gzaStr, 1, type, new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject response) {
                    if (view != null) {//用于检测页面是否死了
                        String jsonView = response.optString("result");
                        if (jsonView != null) {
                            ActivityInfo activityInfo = JsonUtils.parseObject(jsonView, ActivityInfo.class);
                            view.showActivity(activityInfo);
                        }
                    }
                }

                @Override
                public void onCodeResult(String message, int code) {
                    // The toast uses the application context, so it appears even after destroy has
                    // cleared the view.
                    CommonUtils.showToast(NineApplication.getAppContext(), "网络出现异常，请下拉或者点击页面重新加载数据!-08");
                    if (view != null) {
                        view.showMessage(message);
                    }
                }
            });
        }

        if (isShop) {
            loadListWithParam(page, type, childId, click_str_current, click_str_more);
        }
    }


    public void loadListWithParam(final int page, String type, final int channelId, final String click_str_current, final String click_str_more) {
        ShopApi.getGoodsList(String.valueOf(channelId), type, String.valueOf(page), click_str_current, click_str_more, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                CommonUtils.log('i', "key--checkCache--loadContentData" + channelId);
                if (view != null) {//用于检测页面是否死了
                    String jsonView = response.optString("result");
                    if (jsonView != null) {
                        ItemInfo itemInfo = JsonUtils.parseObject(jsonView, ItemInfo.class);
                        // Only page 1 with at least one item is cached. The key is channelId
                        // followed by both click strings when click_str_current is non-empty, and
                        // channelId followed by "cache" otherwise. Because one operand is a
                        // string, + concatenates: channelId 12 with "a" and "b" gives "12ab", or
                        // "12cache" without click strings.
                        if (page == 1 && itemInfo != null && itemInfo.getData() != null && itemInfo.getData().size() > 0) {
                            if (!CommonUtils.isEmpty(click_str_current)) {
                                ConfigPrefs.setString(AppNetworkManager.appContext, String.valueOf(channelId + click_str_current + click_str_more), jsonView);
                            } else {
                                ConfigPrefs.setString(AppNetworkManager.appContext, String.valueOf(channelId + "cache"), jsonView);
                            }
                        }
                        // The item is shown even when parsing gave null, leaving the view to
                        // handle that case.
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
                // The failure is logged whether or not the view is still attached.
                CommonUtils.log('i', "key--checkCache--loadContentData————onErrorResponse" + channelId);
            }
        });
    }

}
