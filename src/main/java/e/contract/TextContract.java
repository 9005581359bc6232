package e.contract;

import javaBean.BasePresenter;
import javaBean.BaseView;

/**
 * A page that only shows the text of a reply (the allowance status update).
 */
public interface TextContract {

    interface TextView2 extends BaseView<Object> {
        void showMessage(String message);

        void showTitle(String title);
    }

    interface TextPresenter extends BasePresenter {
    }
}
