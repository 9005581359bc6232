/*
 * Requests an item list from ShopApi.getSeckillAll with the count and position sent as strings,
 * parses the result into ItemInfo and shows it. It registers with the view when built, and
 * callbacks skip the view once destroy clears it.
 */
package presenter2;

import api2.ShopApi;
import callback.JsonCallback;
import common.JsonUtils;
import javaBean.ItemInfo;
import org.json.JSONObject;
import e.contract.ItemContract;

public class ItemDetailPresenter implements ItemContract.ItemPresenter {

    private ItemContract.ItemView view;

    public ItemDetailPresenter(ItemContract.ItemView view) {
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
    }

    public void loadItem(int iCount, int position) {
        ShopApi.getSeckillAll(String.valueOf(iCount), String.valueOf(position), new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                if (view != null) {//用于检测页面是否死了
                    String jsonView = response.optString("result");
                    // An empty or missing result shows a message with null text instead of an
                    // item, so the view must accept a null message.
                    if (jsonView != null && !jsonView.isEmpty()) {
                        ItemInfo itemInfo = JsonUtils.parseObject(jsonView, ItemInfo.class);
                        view.showItem(itemInfo);
                    } else {
                        view.showMessage(null);
                    }
                }
            }

            @Override
            public void onCodeResult(String message, int code) {
                if (view != null) {//用于检测页面是否死了
                    view.showMessage(message);
                }
            }

        });
    }

}
