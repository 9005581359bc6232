/*
 * Puts a system-message fragment and a feedback fragment in one container and switches between
 * them by hiding and showing as the radio group changes. currentTab records which one is visible
 * (0 system, 1 feedback). Loaded messages come in through loadMessages, are posted to the
 * activity's handler and applied in onHandleMessage, where they are merged into the per-tab
 * MessageCenterInfo objects taken from the application. Deleting stored FeedBackInfo rows runs on
 * a worker thread and reports back through the same handler. Red points on the tabs follow unread
 * state read through CommonUtils.
 */
package entryView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.xg.jx9k9.R;

import app.AppDatabase;

import common.CommonUtils;

import fragment.FeedbackFragment;
import fragment.SysMsgFragment;

import java.util.List;

import javaBean.FeedBackInfo;
import javaBean.MessageCenterInfo;
import javaBean.ViewFinder;

import manage.NineApplication;

import network.ApiCallback;

import org.litepal.crud.DataSupport;

import f.TypedHolder;

/**
 * Message center with two tabs in one container: system messages (tab 0) and feedback (tab 1).
 * Loaded data arrives through the handler so all view changes happen in onHandleMessage.
 */
public class MessageFragmentActivity extends CommonActivity implements View.OnClickListener,
        FeedbackFragment.DataLoadListener, SysMsgFragment.DataLoadListener, ApiCallback {
    /*--------------------------------普通变量-------------------------------*/
    final int DIALOG_DELETING = 105;
    /**
     * Codes for handler messages. onHandleMessage also treats the literal 102 like
     * MSG_SHOW_RED_POINT.
     */
    final int MSG_TAB_EMPTY = 0;
    final int MSG_DATA_LOADED = 1;
    final int MSG_DELETE_DONE = 2;
    final int MSG_SHOW_RED_POINT = 3;
    final int MSG_RESERVED_4 = 4;
    final int MSG_HIDE_RED_POINT = 5;
    final int MSG_REFRESH = 6;
    final int MSG_RESERVED_7 = 7;

    /*--------------------------------Fragment-------------------------------*/
    private SysMsgFragment systemFragment = null;
    private FeedbackFragment feedbackFragment = null;
    /*--------------------------------控件-------------------------------*/
    private TextView deleteAllButton = null;

    /*--------------------------------Tabs-------------------------------*/
    private List<Fragment> fragmentList = null;
    /**
     * Every handler case sends its work to the fragment this value names, so it must change
     * together with the visible fragment in switchTab.
     */
    private int currentTab = 0;

    private ImageView systemRedPoint = null;
    private ImageView feedbackRedPoint = null;

    /**
     * The application's cached info for each tab. When one is null, new data is used as it arrived
     * instead of being merged.
     */
    private MessageCenterInfo systemInfo = null;
    private MessageCenterInfo feedbackInfo = null;

    private RadioGroup radioGroup = null;
    private RadioButton systemRadio = null;
    private RadioButton feedbackRadio = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center_tab);
        initViews();
        initFragments();
        checkPushIntent();
    }

    /**
     * Left empty and without a super call, so nothing is written to the bundle for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Reads unread state and updates the red points directly. The system point shows while a
     * system message is unread. The feedback point switches between VISIBLE and INVISIBLE, so it
     * keeps its layout space.
     */
    public void sendCheckAlertBroadcast() {
        int unreadCount = CommonUtils.getUnreadSystemMessageCount(this);
        boolean hasFeedback = CommonUtils.hasUnreadFeedback(this);
        systemRedPoint.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        if (hasFeedback) {
            feedbackRedPoint.setVisibility(View.VISIBLE);
        } else {
            feedbackRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    private void selectFeedbackRadio() {
        systemRadio.setChecked(false);
        feedbackRadio.setChecked(true);
    }

    private void checkPushIntent() {
        // The handler is created on the main thread in onCreate, so the check runs there half a
        // second later, after initFragments has queued its transaction. The fragment fields are
        // null after onDestroy, which ends the check if the activity is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == systemFragment || null == feedbackFragment) { return; }
                Intent intent = getIntent();
                boolean fromPush = intent.getBooleanExtra("FromPush", false);
                int msgType = intent.getIntExtra("Message_Type", 0);
                // Message_Type defaults to 0, so a push without that extra, or with a value below
                // 1, opens the feedback tab. Checking the radio fires the group listener and
                // through it switchTab.
                if (fromPush && (msgType < 1)) {
                    selectFeedbackRadio();
                }
            }
        }, 500);
    }

    /**
     * Both fragments go into the same container, but only the system one is shown, which matches
     * the starting currentTab of 0. commitAllowingStateLoss lets the commit proceed even after
     * state would have been saved.
     */
    private void initFragments() {
        if (null == systemFragment) {
            systemFragment = new SysMsgFragment();
        }
        if (null == feedbackFragment) {
            feedbackFragment = new FeedbackFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layout_middle_message_center, systemFragment);
        transaction.add(R.id.layout_middle_message_center, feedbackFragment);
        transaction.show(systemFragment).hide(feedbackFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the fragment references makes the delayed push check return early if it fires
        // after destruction.
        currentTab = 0;
        if (null != fragmentList) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (null != systemFragment) {systemFragment = null;}
        if (null != feedbackFragment) {feedbackFragment = null;}
    }


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 102:
                systemRedPoint.setVisibility(View.VISIBLE);
                break;
            case MSG_SHOW_RED_POINT:
                systemRedPoint.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_RED_POINT:
                systemRedPoint.setVisibility(View.GONE);
                break;
            // Posted by loadMessages when no usable result came back. Only the visible tab's
            // fragment is told.
            case MSG_TAB_EMPTY:
                if (currentTab == 0) {
                    systemFragment.onLoadFailed();
                } else if (currentTab == 1) {
                    feedbackFragment.onLoadFailed();
                }
                break;
            case MSG_DATA_LOADED:
                MessageCenterInfo info = (MessageCenterInfo) msg.obj;
                if (null == info) { return; }
                // If the visible tab's list is empty, that tab's refresh or load simply ends and
                // stored data is left alone. Example: on tab 0 with 0 system messages, only
                // onRefreshComplete runs.
                if (currentTab == 0 && info.getSystemMsgList().size() < 1) {
                    systemFragment.onRefreshComplete();
                } else if (currentTab == 1 && info.getFeedbackMsgList().size() < 1) {
                    feedbackFragment.notifyLoadFinished();
                } else {
                    MessageCenterInfo prevInfo = null;
                    if (currentTab == 0) {
                        prevInfo = systemInfo;
                    } else if (currentTab == 1) {
                        prevInfo = feedbackInfo;
                    }
                    // When the application held cached info for this tab, that object takes both
                    // new lists and is the one used below. Otherwise the new info is used
                    // directly.
                    if (null != prevInfo) {
                        prevInfo.free(false);
                        prevInfo.getFeedbackMsgList().addAll(info.getFeedbackMsgList());
                        prevInfo.getSystemMsgList().addAll(info.getSystemMsgList());
                        info.free(true);
                    }
                    if (currentTab == 0) {
                        // the new system messages are stored, then the tab shows what is stored
                        AppDatabase.getInstance(this).saveSystemMessages((null != prevInfo ? prevInfo : info).getSystemMsgList());
                        systemFragment.onRefreshComplete();
                        // Re-reads unread state so the red points reflect the messages just saved.
                        sendCheckAlertBroadcast();
                    } else if (currentTab == 1) {
                        if (null != feedbackFragment) {
                            // prevInfo is passed even when it is null, which happens when the
                            // application held no feedback info.
                            feedbackFragment.notifyInfoChanged(prevInfo);
                        }
                    }
                }
                break;
            case MSG_DELETE_DONE:
                // Discards the cached progress dialog so the next showDialog(DIALOG_DELETING)
                // builds a new one through onCreateDialog.
                removeDialog(DIALOG_DELETING);
                // Only the feedback tab changes its view, since the deletion removed FeedBackInfo
                // rows.
                if (currentTab > 0) {
                    if (null != feedbackFragment) {
                        feedbackFragment.showEmptyState();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a nonzero tab posts MSG_REFRESH, which has no case of its own in onHandleMessage here.
     * onDataReady passes 0 and so posts nothing.
     */
    private void sendTabMessage(int tab) {
        if (tab != 0) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    private void initViews() {
        // The cached infos read here are the objects that MSG_DATA_LOADED merges new lists into.
        NineApplication app = (NineApplication) getApplication();
        systemInfo = app.getSystemMessageInfo();
        feedbackInfo = app.getFeedbackMessageInfo();
        deleteAllButton = (TextView) ViewFinder.findView(this, R.id.tv_delete_all);
        deleteAllButton.setOnClickListener(this);
        LinearLayout backLayout = (LinearLayout) ViewFinder.findView(this, R.id.layout_message_back);
        backLayout.setOnClickListener(this);
        systemRedPoint = (ImageView) ViewFinder.findView(this, R.id.imageview_system_red_point);
        feedbackRedPoint = (ImageView) ViewFinder.findView(this, R.id.imageview_feedback_red_point);
        systemRadio = (RadioButton) ViewFinder.findView(this, R.id.radiobutton_system);
        feedbackRadio = (RadioButton) ViewFinder.findView(this, R.id.radiobutton_feedback);
        radioGroup = (RadioGroup) ViewFinder.findView(this, R.id.radiogroup_message);
        // Every radio change, including the one selectFeedbackRadio makes, passes the checked
        // button id on to switchTab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                CommonUtils.log('i',"XG--->MessageCenterActivity,checkedId="+checkedId);
                switchTab(checkedId);
            }
        });
        sendCheckAlertBroadcast();
    }

    /**
     * In one transaction this hides the other fragment, adds the chosen one if it is not yet
     * added, and shows it. The delete button is visible only on the feedback tab. Any id other
     * than the two radios does nothing.
     */
    private void switchTab(int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (id == R.id.radiobutton_system) {
            deleteAllButton.setVisibility(View.GONE);
            currentTab = 0;
            transaction.hide(feedbackFragment);
            if (!systemFragment.isAdded()) {
                transaction.add(R.id.layout_middle_message_center, systemFragment);
            }
            transaction .show(systemFragment).commitAllowingStateLoss();
        } else if (id == R.id.radiobutton_feedback) {
            deleteAllButton.setVisibility(View.VISIBLE);
            currentTab = 1;
            transaction.hide(systemFragment);
            if (!feedbackFragment.isAdded()) {
                transaction.add(R.id.layout_middle_message_center, feedbackFragment);
            }
            transaction.show(feedbackFragment).commitAllowingStateLoss();
            // Feedback is refreshed on every switch to its tab, while the system tab shows what it
            // already holds.
            feedbackFragment.requestRefresh();
        }
    }

    @Override
    public void loadMessages(TypedHolder<MessageCenterInfo> infoHolder) {
        super.loadMessages(infoHolder);
        if (isFinishing() || handler == null) {return;}
        // Only a holder with a non-null value and code 100 counts as data. A null holder, a null
        // value or any other code posts MSG_TAB_EMPTY. Posting moves the view work onto the
        // handler's thread.
        if (null != infoHolder && null != infoHolder.value && infoHolder.code == 100) {
            MessageCenterInfo info = infoHolder.value;
            Message msg = new Message();
            msg.what = MSG_DATA_LOADED;
            msg.obj = info;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(MSG_TAB_EMPTY);
        }
    }

    private void showDeleteDialog() {
        // The row count gates only the feedback tab: with no stored feedback, a toast is shown
        // instead of the dialog. On tab 0 the dialog opens regardless of the count.
        int count = DataSupport.count(FeedBackInfo.class);
        if (currentTab == 1 && count < 1) {
            Toast.makeText(this, getString(R.string.str_delete_msg_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        // createDialog fills the inherited dialog field, so it must run before setContentView and
        // the button lookups below.
        createDialog(true);
        dialog.setContentView(R.layout.dlg_message_center_delete);
        dialog.show();
        final TextView leftButton = (TextView) dialog.findViewById(R.id.dlg_message_center_btn_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { dismissDialog(); }
        });
        final TextView rightButton = (TextView) dialog.findViewById(R.id.dlg_message_center_btn_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming replaces the question with a progress dialog and then starts the
                // deletion. The deletion's MSG_DELETE_DONE removes that progress dialog.
                dismissDialog();
                showDialog(DIALOG_DELETING);
                deleteFeedbacks();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_message_back:
                finish();
                break;
            case R.id.tv_delete_all:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by showDialog the first time an id is shown. The result stays cached until
        // removeDialog.
        switch (id) {
            case DIALOG_DELETING:
                ProgressDialog progressDialog = new ProgressDialog(this, R.style.progress_dialog);
                CharSequence str = getText(R.string.str_deleteing);
                progressDialog.setMessage(str);
                progressDialog.show();
                return progressDialog;
            default:
                return super.onCreateDialog(id);
        }
    }

    private void deleteFeedbacks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so the database delete does not block the UI. Its
                // result reaches the views only through MSG_DELETE_DONE on the handler.
                int rowCount = DataSupport.deleteAll(FeedBackInfo.class);
                CommonUtils.log('e',"i"+rowCount);
                handler.sendEmptyMessage(MSG_DELETE_DONE);
            }
        }).start();
    }

    @Override
    public void onDataReady() {sendTabMessage(0);}

    @Override
    public void onDataLoaded() {sendTabMessage(1);}

}
