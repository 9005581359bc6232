package callback;

import javaBean.GroupListInfo;

/**
 * Like GroupCallback plus onFinish and an argument-less onError beside the message-bearing onFail.
 */
public interface GroupListCallback {

    void onGroupsLoaded(GroupListInfo groupListInfo);

    void onFail(String message);

    void showMessage(String msg);

    void onLoadStart();

    void onFinish();

    void onError();
}
