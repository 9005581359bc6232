/*
 * Shows an unclaimed-subsidy coupon prompt: an image and two tip lines from extras, plus a coupon
 * list kept for later. Confirm while logged in runs showSubsidyStatus and closes at once. When
 * logged out it starts Taobao login and server sign-in, and the dialog waits for a
 * "user_center_info" broadcast, whose receiver runs showSubsidyStatus and closes.
 * showSubsidyStatus reads the "is_subsidy" pref: "0" shows the stored "subsidy_info" toast, and
 * another non-empty value opens the coupon dialog. Cancel returns result 100. The receiver lives
 * from initViews to onDestroy.
 */
package entryView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.util.List;

import javaBean.NewWelfareDataBean;

import manage.AppNetworkManager;

import network.ImageLoader;

public class DialogUnReceiveAllowanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_quan)
    ImageView img_quan;//券图片
    @BindView(R.id.tv_tips)
    TextView tv_tips;//券提示信息
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;//券提示信息
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;//券

    /**
     * Null when the intent has no "listInfo"; showSubsidyStatus then opens nothing.
     */
    private List<NewWelfareDataBean.QuanInfo> quanInfos;//补贴金领取时券的数据


    @Override
    protected void initViews() {
        // Both actions reach the receiver, but only "user_center_info" triggers any work.
        receiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter("action.chage.integral");
        filter.addAction("user_center_info");
        registerReceiver(receiver, filter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();

        // Width is 64% of AppNetworkManager.screenWidth, truncated: 1080 gives 691.
        layoutParams.width = (int) (AppNetworkManager.screenWidth * 0.64);
        rl_item.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("img");
        String tipsStr1 = intent.getStringExtra("tips1");
        String tipsStr2 = intent.getStringExtra("tips2");
        // Unchecked cast from the serializable extra.
        quanInfos = (List<NewWelfareDataBean.QuanInfo>) intent.getSerializableExtra("listInfo");

        if (!CommonUtils.isEmpty(tipsStr1)) {
            tv_tips.setText(tipsStr1);
        }
        if (!CommonUtils.isEmpty(tipsStr2)) {
            tv_tips2.setText(tipsStr2);
        }
        // No image URL keeps whatever the layout shows in img_quan.
        if (!CommonUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImage(this, imgUrl, img_quan);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_certain://确定
                // Logged-out users only start login here; the result is handled later by
                // UserInfoReceiver.
                if (!TradeHelper.isLoggedIn()) {
                    TradeHelper.login(this.loginCallback);
                } else {
                    showSubsidyStatus();
                    // finish() runs right away when already logged in. Otherwise this one stays open
                    // until the user info broadcast arrives after login.
                    finish();
                }
                break;
            case R.id.tv_un_certain://取消
                // Result 100 tells the caller the user declined.
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unreseive_allowance;
    }

    /**
     * Saves the session openId to prefs, then signs in to the app server; on server success it
     * broadcasts "update.baichun_login" and refreshes. Login failure is ignored and the dialog
     * stays open.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String nick) {
            //登录成功回调
            Session sessions = TradeHelper.getSession();
            ConfigPrefs.setString(DialogUnReceiveAllowanceActivity.this, "tao_bao_openid", sessions.openId);
            //调用登录接口
            CommonUtils.loginToServer(DialogUnReceiveAllowanceActivity.this, sessions.openId, 1, sessions.nick, sessions.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    sendBroadcast(new Intent("update.baichun_login"));
                    CommonUtils.refreshAfterLogin(DialogUnReceiveAllowanceActivity.this);
                }
            });
        }

        @Override
        public void onFailure(int code, String msg) {
            //登录失败回调
        }
    };


    /**
     * Inner class so it can call showSubsidyStatus and finish on this activity.
     */
    class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Action is non-null here because only intents matching the filter are delivered.
            if (action.equals("user_center_info")) {
                // This read only feeds the log line; showSubsidyStatus reads the pref again
                // itself.
                String isSubsidy = ConfigPrefs.getString(AppNetworkManager.appContext, "is_subsidy", "0");
                CommonUtils.log('i', "是否能领取补贴金666" + isSubsidy);
                showSubsidyStatus();
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops broadcasts from reaching a destroyed activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private UserInfoReceiver receiver;

    // 显示补贴金是否可以领取
    public void showSubsidyStatus() {
        // Default "0" means an unset pref takes the cannot-claim path; an empty stored value shows
        // nothing.
        String isSubsidy = ConfigPrefs.getString(AppNetworkManager.appContext, "is_subsidy", "0");
        CommonUtils.log('i', "是否能领取补贴金555" + isSubsidy);
        if (!CommonUtils.isEmpty(isSubsidy)) {
            if (isSubsidy.equals("0")) {//不能领取补贴金
                String subsidyInfo = ConfigPrefs.getString(AppNetworkManager.appContext, "subsidy_info", null);
                if (!CommonUtils.isEmpty(subsidyInfo)) {
                    Toast.makeText(this, subsidyInfo, Toast.LENGTH_SHORT).show();
                }
            } else {//能领取补贴金
                // An empty coupon list opens nothing, even when the subsidy can be claimed.
                if (quanInfos != null && quanInfos.size() > 0) {
                    ItemJumper.openAllowanceDialog(this, quanInfos, null, 1,null);
                }
            }
        }
    }
}
