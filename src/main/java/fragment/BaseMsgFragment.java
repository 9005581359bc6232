/*
 * Base fragment that keeps the attached activity, an inflater from the application context, stored
 * settings and the top menus from the database. onActivityCreated loads the settings and, only if
 * no menus are held yet, the menu list. msgHandler passes messages to onMessage unless the
 * fragment is being removed, and onDestroy clears pending messages and the menu list.
 */
package fragment;

import app.AppDatabase;
import app.AppSettings;
import app.SettingsStore;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import entryView.AppStoreConfig;

import java.util.ArrayList;

import javaBean.ChildMenuDetail;

import manage.AppNetworkManager;

public class BaseMsgFragment extends Fragment implements AppStoreConfig {

    protected AppSettings dataStore = null;
    protected Dialog dialog = null;
    protected ProgressDialog progressDialog = null;
    protected LayoutInflater inflater = null;
    protected Activity activity = null;
    private ArrayList<ChildMenuDetail> childMenus = null;
    /**
     * Drops messages while the fragment is being removed; the field is null after onDestroy.
     */
    protected Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (BaseMsgFragment.this.isRemoving())
                return;
            BaseMsgFragment.this.onMessage(msg);
        }
    };

    private void loadChildMenus() {
        // Queries only when the list is null or empty, so repeated onActivityCreated calls keep an
        // already loaded list.
        if (childMenus == null || childMenus.size() < 1)
            childMenus = AppDatabase.getInstance(AppNetworkManager.appContext).getTopMenus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflater uses the application context, not the activity.
        inflater = LayoutInflater.from(AppNetworkManager.appContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataStore = SettingsStore.load(AppNetworkManager.appContext);
        loadChildMenus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgHandler != null) {
            // A null token removes every pending callback and message.
            msgHandler.removeCallbacksAndMessages(null);
            msgHandler = null;
        }
        if (childMenus != null) {
            childMenus.clear();
            childMenus = null;
        }
    }

    protected void onMessage(Message msg) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


}
