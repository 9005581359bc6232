/*
 * Runs product searches for a view and keeps the search history in a SearchHistoryStore. search
 * records the keyword and then queries the server, while loadHistory, clearHistory and hasHistory
 * read or change the stored history. Network callbacks skip the view once destroy has cleared it,
 * but the history methods call the view directly, so they need an attached view.
 */
package presenter2;

import api2.ShopApi;
import app.SearchHistoryStore;
import callback.JsonCallback;
import java.util.ArrayList;
import org.json.JSONObject;
import e.contract.ItemsContract;

public class HistoryPresenter implements ItemsContract.ItemsPresenter {

    private ItemsContract.ItemsView view;
    private SearchHistoryStore cache;

    public HistoryPresenter(ItemsContract.ItemsView view, SearchHistoryStore cache) {
        this.view = view;
        this.cache = cache;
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

    public void search(final String keyword, int productType, int page, String sortKey, String sortValue, String hasCoupon, String content) {
        // The keyword is saved before the request, so it stays in history even if the search
        // fails.
        cache.saveSearch(keyword);
        ShopApi.searchGoods(keyword, productType, page, sortKey, sortValue, hasCoupon, content, new JsonCallback() {

            @Override
            public void onJsonResult(JSONObject response) {
                if(view!=null){
                    view.showResult(response);
                }
            }

            @Override
            public void onCodeResult(String message, int code) {
                if(view!=null){
                    view.showMessage(message);
                }
            }

        });
    }
    public void loadHistory(){
        ArrayList<String> history = cache.getSearchHistory();
        view.showList(history);
    }
    public void clearHistory(){
        cache.clearHistory();
        view.onHistoryCleared();
    }
    public boolean hasHistory(){
        ArrayList<String> history = cache.getSearchHistory();
        // A null history counts as empty.
        return history != null && history.size() >= 1;
    }

}
