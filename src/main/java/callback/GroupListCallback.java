package callback;

import javaBean.GroupListInfo;

/**
 * Like GroupCallback plus onFinish and an argument-less onError beside the message-bearing onFail.
 */
public interface GroupListCallback {

    void onGroupsLoaded(GroupListInfo groupListInfo);

    void onFail(String message);

    void onMessage(String msg);

    void onStart();

    void onFinish();

    void onError();
}
