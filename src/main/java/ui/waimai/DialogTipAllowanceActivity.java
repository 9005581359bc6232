/*
 * Shows a tip screen whose OK button leads, through login if needed, to a tip dialog holding the
 * invite number and then to the allowance page. When the user is not logged in, onClick sets
 * loginPending and starts login. On success the callback stores the session's openId and binds the
 * third-party user. The bind completion runs refreshLogin, which clears the pending flag and shows
 * the dialog. Confirming the dialog opens the allowance page and finishes this activity.
 */
package ui.waimai;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;

public class DialogTipAllowanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True from an OK-triggered login until its bind completion. refreshLogin resets it before
     * showing the dialog, so a repeated completion does not show the dialog a second time.
     */
    private boolean loginPending = false;
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        private void refreshLogin() {
            CommonUtils.clearSessionData();
            CommonUtils.refreshUserState(DialogTipAllowanceActivity.this);
            if (loginPending) {
                loginPending = false;
                showAllowanceDialog();
            }
        }

        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            Session loginUser = TradeHelper.getSession();
            ConfigPrefs.setString(DialogTipAllowanceActivity.this, "tao_bao_openid", loginUser.openId);
            CommonUtils.log('i',"第三方登录--"+loginUser.openId+"---"+loginUser.avatarUrl+"---"+loginUser.nick);

            // refreshLogin is passed as the bind completion, so the dialog waits for the bind to
            // finish rather than for the login alone.
            CommonUtils.bindThirdPartyUser(DialogTipAllowanceActivity.this, loginUser.openId, 1, loginUser.nick, loginUser.avatarUrl, () -> refreshLogin(),false);
            sendBroadcast(new Intent("update.baichun_login"));
        }

        @Override
        public void onFailure(int i, String s) {

        }
    };

    private void showAllowanceDialog() {
        String inviteNumber = AppNetworkManager.getInstance().getInviteNumber();
        // The completion runs exitWithResult, so confirming the dialog both opens the allowance
        // page and closes this screen.
        CommonUtils.showTipDialog(this, 1, "", inviteNumber, () -> exitWithResult());
    }

    private void exitWithResult() {
        ItemJumper.openMyAllowance(this);
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    @OnClick({R.id.iv_close_btn, R.id.tv_ok_btn})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close_btn) {
            finish();

        } else if (i == R.id.tv_ok_btn) {
            if (TradeHelper.isLoggedIn()) {
                showAllowanceDialog();
            } else {
                loginPending=true;
                TradeHelper.login(loginCallback);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when both the request code and the result code match these values; any
        // other result leaves the activity open.
        if(requestCode==20000&&resultCode==9886){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_tip_allowance;
    }
}
