package callback;

import javaBean.GroupListInfo;

/**
 * Like GroupCallback plus onFinish and an argument-less onError beside onSpellCodeUrl.
 */
public interface GroupListCallback {

    void onGroupsLoaded(GroupListInfo groupListInfo);

    void onSpellCodeUrl(String url);

    void showMessage(String msg);

    void onRequestFailed();

    void onFinish();

    void onError();
}
