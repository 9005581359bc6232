package callback;

import javaBean.GroupListInfo;

/**
 * Group list listener; failure arrives as a message string through onFail, not a separate error
 * call.
 */
public interface GroupCallback {
    void onStart();

    void onFail(String message);

    void onGroupsLoaded(GroupListInfo groupListInfo);

    void onMessage(String msg);
}
