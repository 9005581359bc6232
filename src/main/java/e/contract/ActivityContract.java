package e.contract;

import javaBean.ActivityInfo;
import javaBean.BasePresenter;
import javaBean.BaseView;
import javaBean.ItemInfo;

/**
 * A channel page: its activity blocks and its goods list.
 */
public interface ActivityContract {

    interface ActivityView2 extends BaseView<Object> {
        void showActivity(ActivityInfo info);

        void showItem(ItemInfo info);

        void showMessage(String message);

        void hideLoading();
    }

    interface ActivityPresenter extends BasePresenter {
    }
}
