package e.contract;

import javaBean.BasePresenter;
import javaBean.BaseView;

/**
 * A page that only shows the text of a reply (the allowance status update).
 */
public interface TextContract {

    interface TextView2 extends BaseView<Object> {
        void showResult(String result);

        void showError(String message);
    }

    interface TextPresenter extends BasePresenter {
    }
}
