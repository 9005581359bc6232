package e.contract;

import javaBean.BasePresenter;
import javaBean.BaseView;
import javaBean.ItemInfo;

/**
 * A goods list loaded page by page (the flash-sale lists).
 */
public interface ItemContract {

    interface ItemView extends BaseView<Object> {
        void showItem(ItemInfo info);

        void showMessage(String message);
    }

    interface ItemPresenter extends BasePresenter {
        void loadItem(int index, int page);
    }
}
