package callback;

import javaBean.GroupListInfo;

/**
 * Group list listener; a failed list request is reported through onRequestFailed, a spell code's
 * group URL through onSpellCodeUrl.
 */
public interface GroupCallback {
    void onRequestFailed();

    void onSpellCodeUrl(String url);

    void onGroupsLoaded(GroupListInfo groupListInfo);

    void onMessage(String msg);
}
