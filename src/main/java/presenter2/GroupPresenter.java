/*
 * Connects a GroupListLoader to a group list view. Load requests go to the loader, which reports
 * back through the GroupCallback methods, and those forward results to the view. One constructor
 * sets the group and the other sets the menu, and loadGroup reads whichever one isFirst selects.
 */
package presenter2;

import android.app.Activity;

import api.model.HomeMenuBean;

import callback.GroupCallback;
import callback.GroupListCallback;

import javaBean.GroupListInfo;
import javaBean.GroupMenuInfo;

import presenter.GroupListLoader;

public class GroupPresenter extends BasePresenter2 implements GroupCallback {

    private Activity activity;

    private GroupListCallback view;

    private HomeMenuBean menu;

    private GroupMenuInfo group;

    public GroupPresenter(Activity activity, GroupMenuInfo group, GroupListCallback view) {
        this.activity = activity;
        this.view = view;
        this.group = group;
        this.model = new GroupListLoader(activity, this);
    }

    public GroupPresenter(Activity activity, HomeMenuBean menu, GroupListCallback view) {
        this.activity = activity;
        this.view = view;
        this.menu = menu;
        this.model = new GroupListLoader(activity, this);
    }

    public void loadGroup(boolean isFirst,int position, String seller_id) {
        // isFirst=true reads menu and false reads group, and each is set by only one constructor,
        // so the flag must match how the presenter was built or a null field is dereferenced.
        if(isFirst){
            ((GroupListLoader) model).loadGroupList(position, String.valueOf(menu.getId()), isFirst, seller_id);
        }else {
            ((GroupListLoader) model).loadGroupList(position, group.getId(), isFirst, seller_id);
        }
    }
    public void loadGroupInfo(String type) {
        ((GroupListLoader) model).requestSpellCode(type);
    }


    @Override
    public void onGroupsLoaded(GroupListInfo group) {
        // The view is told loading has finished before it receives the groups.
        view.onFinish();
        view.onGroupsLoaded(group);
    }

    @Override
    public void onRequestFailed() {
        view.onRequestFailed();
    }

    @Override
    public void onSpellCodeUrl(String url) {
        view.onFinish();
        view.onSpellCodeUrl(url);
    }

    @Override
    public void onMessage(String message) {
        view.onRequestFailed();
        view.showMessage(message);
    }

}
