/*
 * Shows a task center screen. When the user counts as logged in (a trade login session or a stored
 * mobile number), it shows a pull-to-refresh task list. Otherwise it shows a placeholder with two
 * images that open the login screen. Every reload goes through loadTaskData, which fetches the
 * list via ShopApi and passes the parsed TaskBean to bindTaskData; that fills the header and
 * rebuilds displayTasks, the list the adapter holds. Pull-refresh, broadcasts, activity results
 * and refreshData all trigger reloads, and a login code is routed through the base fragment's
 * handler as a delayed message.
 */
package fragment;

import adapter.TaskAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.SimpleLoginCallback;
import callback.JsonCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.JsonUtils;
import common.ConfigPrefs;
import common.PtrContentChecker;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.LoginCenterActivity;
import entryView.MyCoinsActivity;
import entryView.TaskMoneyActivity;

import fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.TaskBean;
import javaBean.TaskInfo;

import manage.AppNetworkManager;

import network.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import widget.TaskHeadView;
import widget.XgLinearLayoutManager;

/**
 * Serves as click listener for both the placeholder images and the header views via onClick, and
 * as item listener for list rows via onItemClick.
 */
public class TaskFragment extends BaseFragment implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.rl_no_login)
    RelativeLayout rl_no_login;
    /**
     * Inflated once in initHeaderView and attached to the adapter; stays hidden until the first
     * task-list response arrives.
     */
    private RelativeLayout headerView;
    private LinearLayout activityContainer;
    private TextView taskMoneyNum,taskCoinNum,coinsNumTip,taskMoneyWithdraw,taskCoinWithdraw,yabiMeansView;
    private RelativeLayout rlRight,rlTaskMoney;
    /**
     * The same list instance is given to the adapter and refilled by bindTaskData; it mixes
     * section title rows (item type 0) with task rows.
     */
    private List<TaskInfo> displayTasks = new ArrayList<>();
    /**
     * Holds the task_1 items from the latest response; cleared and refilled together with
     * displayTasks.
     */
    private List<TaskInfo> task1Items = new ArrayList<>();
    private TaskAdapter adapter;
    private XgLinearLayoutManager layoutManager;
    /**
     * Registered in initViews and unregistered in onDestroyView, so its lifetime matches the
     * fragment's view.
     */
    TaskReceiver receiver;
    protected PtrFrameLayout ptrFrame = null;
    /**
     * Tags the delayed login-code message so onMessage can recognise it and onDestroyView can
     * cancel it.
     */
    private final int messageWhat = 1987;
    /**
     * Delay before a received login code is handed to CommonUtils.handleLoginCode.
     */
    private final long delayMillis = 2000L;
    public static TaskFragment newInstance() {
        return new TaskFragment();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Receives the message posted by TaskReceiver for action.login.success, about two seconds
     * after the broadcast, and forwards its code.
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == messageWhat) {
            String code = msg.getData().getString("code");
            CommonUtils.handleLoginCode(getActivity(),code);
        }
    }

    /**
     * Order matters: the adapter must exist before initHeaderView attaches the header to it, and
     * ptrFrame must be set before refreshLoginState toggles its visibility.
     */
    @Override
    public void initViews(View mRootView) {
        CommonUtils.log('i',"TaskFragment首页刷新---");
        ptrFrame = (PtrFrameLayout) mRootView.findViewById(R.id.rotate_header_web_view_frame);
        CommonUtils.setupPtrFrame(getActivity(),ptrFrame);
        layoutManager = new XgLinearLayoutManager(getActivity());
        layoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TaskAdapter(displayTasks,getActivity());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        initHeaderView();
        receiver = new TaskReceiver();
        // Listens for three actions: a plain refresh, a trade login (ouath_login) and a login
        // success carrying a code.
        IntentFilter intentFilter = new IntentFilter("task.fragment.refresh");
        intentFilter.addAction("ouath_login");
        intentFilter.addAction("action.login.success");
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, intentFilter);
        }
        refreshLoginState();
        String mobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
        // The pull handler and auto-refresh are installed only when logged in, using the same test
        // as refreshLoginState; otherwise the ouath_login broadcast installs them later.
        if (TradeHelper.isLoggedIn() || !CommonUtils.isBlank(mobile)) {
            setupPullRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 24 reloads the list; any other result is ignored.
        if (resultCode == 24) {
            CommonUtils.log('i',"taskFragment--onActivityResult");
            loadTaskData();
        }
    }

    /**
     * Uses the same logged-in test as initViews: a trade session or a non-blank stored mobile.
     * Called on every resume and after a trade login succeeds.
     */
    public void refreshLoginState() {
        String mobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
        if (TradeHelper.isLoggedIn() || !CommonUtils.isBlank(mobile)) {
            rl_no_login.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
        } else {
            rl_no_login.setVisibility(View.VISIBLE);
            ptrFrame.setVisibility(View.GONE);
            String imgUrlOne = ConfigPrefs.getString(getActivity(),"task_no_login_img_url_one", null);
            String imgUrlTwo = ConfigPrefs.getString(getActivity(),"task_no_login_img_url_two", null);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_one.getLayoutParams();
            params.width = AppNetworkManager.screenWidth;
            // The first image keeps a 750:300 aspect at full screen width; for example, a width of
            // 1080 gives a height of 1080 * 300 / 750 = 432.
            params.height = AppNetworkManager.screenWidth * 300 / 750;
            img_one.setLayoutParams(params);

            LinearLayout.LayoutParams paramsTwo = (LinearLayout.LayoutParams) img_two.getLayoutParams();
            paramsTwo.width = AppNetworkManager.screenWidth;
            // Same scaling for the tall second image; 1080 * 2330 / 750 = 3355 after integer
            // truncation.
            paramsTwo.height = AppNetworkManager.screenWidth * 2330 / 750 ;
            img_two.setLayoutParams(paramsTwo);

            // A blank URL skips loading, so the image keeps whatever the layout provides.
            if (!CommonUtils.isBlank(imgUrlOne)){
                ImageLoader.loadImage(getActivity(),imgUrlOne,img_one);
            }
            if (!CommonUtils.isBlank(imgUrlTwo)){
                ImageLoader.loadImage(getActivity(),imgUrlTwo,img_two);
            }

        }
    }

    /**
     * 添加下拉刷新
     */
    private void setupPullRefresh() {
        // Each call installs a fresh handler and schedules an auto-refresh; it runs from initViews
        // and again on each ouath_login broadcast.
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                CommonUtils.log('i',"mPtrFrame---");
                // The indicator is closed immediately rather than waiting for the response;
                // loadTaskData's callbacks close it again when data arrives.
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                loadTaskData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Whether the content may be pulled is decided by PtrContentChecker.
                return PtrContentChecker.checkCanDoRefresh(ptrFrameLayout, view, view1);
            }
        });
        startRefreshDelayed();
    }

    /**
     * Triggers a refresh 300 ms after the call, posted on the frame itself; the runnable reads the
     * field again when it runs, not the captured local.
     */
    private void startRefreshDelayed() {
        final PtrFrameLayout mPtrFrame = ptrFrame;
        if (mPtrFrame != null) {
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrame.autoRefresh();
                }
            }, 300);
        }
    }

    /**
     * Guarded by the null check, so the header is inflated and wired only once per fragment
     * instance. Both balance areas and their withdraw labels, plus the explanation label, route to
     * onClick.
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.task_header_layout, null);
            adapter.setHeaderView(headerView);
            activityContainer = (LinearLayout) headerView.findViewById(R.id.ll_act_container);
            taskMoneyNum = (TextView) headerView.findViewById(R.id.tv_task_money_num);
            taskCoinNum = (TextView) headerView.findViewById(R.id.tv_task_coin_num);
            coinsNumTip = (TextView) headerView.findViewById(R.id.tv_conis_num_tip);
            taskMoneyWithdraw = (TextView) headerView.findViewById(R.id.tv_task_money_withdraw);
            taskCoinWithdraw = (TextView) headerView.findViewById(R.id.tv_task_coin_withdraw);
            yabiMeansView = (TextView) headerView.findViewById(R.id.tv_yabi_means);
            rlRight = (RelativeLayout) headerView.findViewById(R.id.rl_right);
            rlRight.setOnClickListener(this);
            rlTaskMoney = (RelativeLayout) headerView.findViewById(R.id.rl_task_money);
            rlTaskMoney.setOnClickListener(this);
            yabiMeansView.setOnClickListener(this);
            taskMoneyWithdraw.setOnClickListener(this);
            taskCoinWithdraw.setOnClickListener(this);

            // Both balance numbers use a font loaded from the app's assets.
            Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HELVETICA CONDENSED BOLD.TTF");
            taskMoneyNum.setTypeface(mTypeface);
            taskCoinNum.setTypeface(mTypeface);
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when detached, since the request and the views need an activity. networkState
     * is set to 1 when push is enabled and 0 otherwise, then sent with the request.
     */
    public void loadTaskData() {
        if (getActivity() == null){
            return;
        }
        if (!CommonUtils.isPushEnabled(getActivity())) {
            networkState = 0;
        } else {
            networkState = 1;
        }
        ShopApi.getTaskList(networkState, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                // The header becomes visible on any JSON reply; only a "success" status goes on to
                // be parsed and bound.
                if (headerView != null){
                    headerView.setVisibility(View.VISIBLE);
                }
                if (jsonObject.optString("status").equals("success")) {
                    CommonUtils.log('i',"success数据---" + jsonObject.toString());
                    if (ptrFrame != null) {
                        ptrFrame.refreshComplete();
                    }
                    TaskBean taskBean = JsonUtils.parseObject(jsonObject.toString(), TaskBean.class);
                    bindTaskData(taskBean);
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                // A coded error hides the header again and ends the refresh indicator.
                headerView.setVisibility(View.GONE);
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                CommonUtils.log('i',"onErrorResponse数据---" + msg +"--code---"+code);
            }
        });
    }

    /**
     * Clears both lists, then rebuilds them from the response. Header texts are updated only when
     * the new value is non-blank, so otherwise the previous text stays. For example, task_2 with
     * title "Daily" and 3 items plus task_3 without a title and 2 items yields 6 rows: a title
     * row, the 3 items, then the 2 items.
     */
    private void bindTaskData(TaskBean taskBean) {
        if (taskBean == null) {
            return;
        }
        displayTasks.clear();
        task1Items.clear();
        if (taskBean.getResult() != null) {
            if (!CommonUtils.isBlank(taskBean.getResult().getGold())){
                if (taskCoinNum != null){
                    taskCoinNum.setText(taskBean.getResult().getGold());
                }
            }
            if (!CommonUtils.isBlank(taskBean.getResult().getTask_amount())){
                if (taskMoneyNum != null){
                    taskMoneyNum.setText(taskBean.getResult().getTask_amount());
                }
            }
            if (!CommonUtils.isBlank(taskBean.getResult().getGold_str())){
                if (coinsNumTip != null){
                    coinsNumTip.setVisibility(View.VISIBLE);
                    coinsNumTip.setText(taskBean.getResult().getGold_str());
                }
            }else {
                if (coinsNumTip != null){
                    coinsNumTip.setVisibility(View.GONE);
                }
            }

            if (!CommonUtils.isBlank(taskBean.getResult().getGold_tip())){
                if (taskCoinWithdraw != null){
                    // Each "*$*" marker in the tip becomes a line break.
                    taskCoinWithdraw.setText(taskBean.getResult().getGold_tip().replace("*$*","\n"));
                }
            }
            // The task_1 strip is rebuilt only when task_1 has items; an empty task_1 leaves the
            // previous strip in place.
            if (taskBean.getResult().getTask_1() != null && taskBean.getResult().getTask_1().getResult() != null && taskBean.getResult().getTask_1().getResult().size() >0){
                if (activityContainer != null){
                    activityContainer.removeAllViews();
                }
                task1Items.addAll(taskBean.getResult().getTask_1().getResult());
                if (getActivity() != null) {
                    TaskHeadView taskHeadView = new TaskHeadView(getActivity());
                    taskHeadView.setData(taskBean.getResult().getTask_1().getResult());
                    if (activityContainer != null) {
                        activityContainer.addView(taskHeadView);
                    }
                }
            }

            if (taskBean.getResult().getTask_2() != null && taskBean.getResult().getTask_2().getResult() != null && taskBean.getResult().getTask_2().getResult().size() >0){
                if (!CommonUtils.isBlank(taskBean.getResult().getTask_2().getTitle())){
                    // A synthetic section row (item type 0) carrying the group title and
                    // completed/total counts, placed before that group's tasks.
                    TaskInfo category = new TaskInfo();
                    category.setItemType(0);
                    category.setTitle(taskBean.getResult().getTask_2().getTitle());
                    if (!CommonUtils.isBlank("" + taskBean.getResult().getTask_2().getCompleted_task())){
                        category.setCompleted_task(taskBean.getResult().getTask_2().getCompleted_task());
                    }
                    if (!CommonUtils.isBlank("" + taskBean.getResult().getTask_2().getCount_task())){
                        category.setCount_task(taskBean.getResult().getTask_2().getCount_task());
                    }
                    displayTasks.add(category);
                }
                displayTasks.addAll(taskBean.getResult().getTask_2().getResult());
            }
            if (taskBean.getResult().getTask_3() != null && taskBean.getResult().getTask_3().getResult() != null && taskBean.getResult().getTask_3().getResult().size() >0){
                if (!CommonUtils.isBlank(taskBean.getResult().getTask_3().getTitle())){
                    TaskInfo category = new TaskInfo();
                    category.setItemType(0);
                    category.setTitle(taskBean.getResult().getTask_3().getTitle());
                    if (!CommonUtils.isBlank("" + taskBean.getResult().getTask_3().getCompleted_task())){
                        category.setCompleted_task(taskBean.getResult().getTask_3().getCompleted_task());
                    }
                    if (!CommonUtils.isBlank("" + taskBean.getResult().getTask_3().getCount_task())){
                        category.setCount_task(taskBean.getResult().getTask_3().getCount_task());
                    }
                    displayTasks.add(category);
                }
                displayTasks.addAll(taskBean.getResult().getTask_3().getResult());
            }
        }
        // Hands the adapter the same list it already holds, so it redraws with the rebuilt
        // content.
        if (adapter != null){
            if (displayTasks != null) {
                adapter.setNewData(displayTasks);
            }
        }
    }


    /**
     * Dispatches on the broadcast action: refresh scrolls to the top and reloads; login success
     * schedules the code handling; ouath_login installs pull-refresh and auto-refreshes.
     */
    class TaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("task.fragment.refresh")) {
                //刷新任务中心
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                loadTaskData();
                CommonUtils.log('i',"onReceive---");
            }else if (intent.getAction().equals("action.login.success")){
                CommonUtils.log('i',"taskFragment登录了");
                final String code = intent.getStringExtra("code");
                // A short-lived thread only posts a delayed message to the base fragment's
                // handler; the code itself is handled later in onMessage.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = messageWhat;
                        Bundle bundle = new Bundle();
                        bundle.putString("code",code);
                        msg.setData(bundle);
                        handler.sendMessageDelayed(msg, delayMillis);
                    }
                }).start();
            }else if (intent.getAction().equals("ouath_login")){
                //登录后刷新任务中心
                CommonUtils.log('i',"淘宝登录了，获取task信息");
                // Installs pull-refresh here because initViews skips it when the user was not
                // logged in yet.
                setupPullRefresh();
            }
        }
    }

    /**
     * Unregisters the receiver and drops any pending login-code message so neither reaches this
     * fragment after its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonUtils.log('i',"onDestroyView---");
        if (getActivity() != null){
            getActivity().unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeMessages(messageWhat);
        }
    }

    /**
     * Passed to TradeHelper.login by refreshData. On success it stores the trade openId, logs in
     * to the backend with the session's openId, nick and avatar, broadcasts update.baichun_login
     * and refreshes the login views. Failure does nothing.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int i, String s, String s1) {
            Session session = TradeHelper.getSession();
            ConfigPrefs.setString(AppNetworkManager.appContext,"tao_bao_openid", session.openId);
            CommonUtils.loginWithSession(getActivity(), session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.notifyLoginChanged();
                    if (getActivity() != null) {
                        CommonUtils.syncUserData(getActivity());
                    }
                }
            });
            if (getActivity() != null) {
                Intent intent = new Intent("update.baichun_login");
                getActivity().sendBroadcast(intent);
                refreshLoginState();
            }
        }

        @Override
        public void onFailure(int i, String s) {

        }
    };

    /**
     * Starts at -1 until the first loadTaskData sets it to 0 or 1.
     */
    int networkState = -1;

    /**
     * Receives clicks both from the generated binding (the two placeholder images) and from the
     * header views wired in initHeaderView. Each header branch opens a screen and records a
     * statistics event.
     */
    @Override
    @OnClick({R.id.img_one,R.id.img_two})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_one:
            case R.id.img_two:
                startActivity(new Intent(getActivity(), LoginCenterActivity.class));
                break;
            case R.id.rl_right:
            case R.id.tv_task_coin_withdraw:
                startActivity(new Intent(getActivity(), MyCoinsActivity.class));
                StatisticsUtil.recordEvent(102);
                break;
            case R.id.rl_task_money:
            case R.id.tv_task_money_withdraw:
                startActivity(new Intent(getActivity(), TaskMoneyActivity.class));
                StatisticsUtil.recordEvent(101);
                break;
            case R.id.tv_yabi_means:
                String ruler = ConfigPrefs.getString(getActivity(), "task_coins_ruler", null);
                // The explanation dialog opens only when a rule image URL is stored, but event 100
                // is recorded either way.
                if (!CommonUtils.isBlank(ruler)) {
                createDialog(true);
                    if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(R.layout.dialog_yabi_introduce);
                    dialog.show();
                    RelativeLayout rl_button = (RelativeLayout) dialog.findViewById(R.id.rl_button_closed);
                    ImageView imgRight = (ImageView) dialog.findViewById(R.id.img_yabi_introduce);
                    //设置dialog中控件的值
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgRight.getLayoutParams();
                    // The image is 210 px narrower than the screen, with height 1.25 times its
                    // width; a 1080 width gives 870 by 1087.
                    params.width = AppNetworkManager.screenWidth - 210;
                    params.height = (int) ((AppNetworkManager.screenWidth - 210) * 1.25);
                    imgRight.setLayoutParams(params);
                    ImageLoader.loadBlurredImage(getActivity(), ruler,R.drawable.goods_default,R.drawable.goods_default, imgRight);
                    rl_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }

                    });
                    }

                }
                StatisticsUtil.recordEvent(100);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the "11" push tag only when the stored flag equals 1 and push is enabled. The login
     * views are re-evaluated on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        int is_push = ConfigPrefs.getInt(getActivity(), "11taskFragment", -1);
        if (is_push == 1){
            if (CommonUtils.isPushEnabled(getActivity())){
                 CommonUtils.handlePushTag(getActivity(),"11","");
            }
        }
        refreshLoginState();
        CommonUtils.log('i',"taskfragment-is_push---+"+is_push +"---"+CommonUtils.isPushEnabled(getActivity()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the adapter's data, so a section title row is also passed to
        // CommonUtils.openTask when tapped.
        TaskInfo taskInfo = (TaskInfo) adapter.getData().get(position);
        if (taskInfo != null) {
            CommonUtils.openTask(getActivity(),taskInfo);
        }
    }

    /**
     * Scrolls to the top, reloads, and starts a trade login through loginCallback when TradeHelper
     * reports that authorisation is needed.
     */
    public void refreshData() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        loadTaskData();
        if (TradeHelper.needsAuth(getContext())) {
            TradeHelper.login(loginCallback);
        }
    }
}
