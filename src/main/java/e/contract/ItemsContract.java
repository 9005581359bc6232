package e.contract;

import java.util.ArrayList;

import javaBean.BasePresenter;
import javaBean.BaseView;
import org.json.JSONObject;

/**
 * The search page: the results of a query and the search history.
 */
public interface ItemsContract {

    interface ItemsView extends BaseView<Object> {
        void showResult(JSONObject result);

        void showMessage(String message);

        void showList(ArrayList<String> history);

        void onHistoryCleared();
    }

    interface ItemsPresenter extends BasePresenter {
    }
}
