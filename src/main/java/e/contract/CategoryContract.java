package e.contract;

import javaBean.BasePresenter;
import javaBean.BaseView;
import javaBean.CategoryContentBean;
import javaBean.CategoryMenuBean;

/**
 * The category page: the first-level menu and the content of one category.
 */
public interface CategoryContract {

    interface CategoryView extends BaseView<Object> {
        void showMenu(CategoryMenuBean menu);

        void showContent(CategoryContentBean content);

        void showContentError(String message);

        void showMessage(String message);
    }

    interface CategoryPresenter extends BasePresenter {
        void loadMenu();

        void loadContent(String catId);
    }
}
