/*
 * Fetches a channel's home goods templates through HomeApi and passes each successful response to
 * the fragment for rendering. It registers itself with the fragment when built, and destroy clears
 * the fragment and menu references so a late response is ignored.
 */
package presenter2;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.HomeMenuBean;
import api.model.Response;

import com.google.gson.JsonObject;

import fragment.CommonNewFragment;

import java.util.List;

import e.contract.ActivityContract;

public class ChannelListPresenter implements ActivityContract.ActivityPresenter {

    private CommonNewFragment view;
    private HomeMenuBean menu = null;

    public ChannelListPresenter(CommonNewFragment view, HomeMenuBean menu) {
        this.menu = menu;

        this.view = view;
        this.view.setActivityPresenter(this);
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

    public void loadPage(int childId, final boolean isShop, final int page, String click_str_current, String click_str_more) {
        HomeApi.getInstance().fetchHomeGoods(childId, new SimpleResultCallback<Response<List<JsonObject>>>() {
            @Override
            public void onNext(Response<List<JsonObject>> listResponse) {
                // A response reaches the view only while the view is attached and the status text
                // equals "success"; other responses are dropped without notice.
                if (null != view && null != listResponse && listResponse.getStatus().equals("success")) {
                    view.renderTemplates(listResponse);
                }
            }
        });

    }

}
