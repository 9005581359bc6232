/*
 * Login screen that requires the user to tick an agreement checkbox before either login path is
 * allowed: an account login through TradeHelper, or a switch to the phone login screen. initViews
 * reads an optional item and stat info from the launching intent. After a successful login the
 * account is registered with the app server; then the pending item is opened if one was passed,
 * and a stored ad is replayed when the ad_click flag is 1. Finally the main page opens and this
 * screen closes. All taps arrive at the single onClick, which dispatches on view id.
 */
package entryView;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import common.JsonUtils;
import common.TradeHelper;

import entryView.base.BaseActivity;

import javaBean.AdInfo;
import javaBean.DataEntity;
import javaBean.StatInfo;

import manage.AppNetworkManager;

import webview.WebViewActivity;

/**
 * 描述: 账号登录
 */

public class LoginCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tick state of the agreement box; it starts unticked on every creation, and both login
     * buttons check it.
     */
    private boolean isAgreed = false;
    private StatInfo statInfo;
    /**
     * Item the user wanted before being sent to log in. It is null when the intent carries none,
     * and then no item is opened after login.
     */
    private DataEntity dataEntity;
    @BindView(R.id.img_check)
    ImageView img_check;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        dataEntity = (DataEntity) intent.getSerializableExtra("itemInfo");
        statInfo = (StatInfo) intent.getSerializableExtra("statInfo");
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_check_text:
                // Flips the state and swaps the drawable so the icon always mirrors isAgreed.
                isAgreed = !isAgreed;
                if (isAgreed) {
                    img_check.setImageResource(R.drawable.img_cart_dialog_check2);
                } else {
                    img_check.setImageResource(R.drawable.img_cart_dialog_check1);
                }
                break;
            case R.id.rl_dissmiss:
                finish();
                break;
            case R.id.rl_login_tao:
                if (isAgreed) {
                    TradeHelper.login(loginCallback);
                } else {
                    Toast.makeText(this, "请先勾选阅读并同意《示例应用用户协议》和《示例应用隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_agreement:
                // The agreement and privacy pages open only when their URL has been stored in
                // preferences; with no stored URL the tap does nothing.
                String agreementUrl = ConfigPrefs.getString(this, "private_t5_url", null);
                if (!CommonUtils.isBlank(agreementUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("KEY_WEBURL", agreementUrl);
                    intent.putExtra("KEY_TITLE", "示例应用用户协议");
                    startActivity(intent);
                }
                break;
            case R.id.tv_login_phone:
                if (isAgreed) {
                    // The pending item is passed on to the phone login screen, and this screen
                    // closes so that going back does not return here.
                    startActivity(new Intent(this, NormalLoginActivity.class).putExtra("itemInfo", dataEntity));
                    finish();
                } else {
                    Toast.makeText(this, "请先勾选阅读并同意《示例应用用户协议》和《示例应用隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_yinsi:
                String privacyUrl = ConfigPrefs.getString(this, "private_t6_url", null);
                if (!CommonUtils.isBlank(privacyUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("KEY_WEBURL", privacyUrl);
                    intent.putExtra("KEY_TITLE", "示例应用隐私政策");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles the login result. onSuccess reads the session, stores its openId in preferences and
     * registers it with the app server; the follow-up steps run only when that server login
     * succeeds. onFailure is empty, so a failed login leaves this screen open with no message.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            Session session = TradeHelper.getSession();
            ConfigPrefs.setString(LoginCenterActivity.this, "tao_bao_openid", session.openId);
            CommonUtils.loginWithThirdParty(LoginCenterActivity.this, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.refreshUserData();
                    sendBroadcast(new Intent("update.baichun_login"));
                    if (dataEntity != null) {
                        ItemJumper.openEntryItem(LoginCenterActivity.this, dataEntity, statInfo, null);
                    }
                    String ad_result = ConfigPrefs.getString(AppNetworkManager.appContext, "ad_result", null);
                    int ad_click = ConfigPrefs.getInt(AppNetworkManager.appContext, "ad_click", 0);
                    // The stored ad is replayed only when ad_result holds text, ad_click equals 1
                    // and the JSON parses to an AdInfo.
                    if (!CommonUtils.isBlank(ad_result) && ad_click == 1) {
                        AdInfo adInfo = JsonUtils.parseObject(ad_result, AdInfo.class);
                        if (adInfo != null) {
                            ItemJumper.handleAd(LoginCenterActivity.this, adInfo, 6, null);
                        }
                    }
                    // The main page opens and this screen finishes only after any item or ad jump
                    // has been started.
                    CommonUtils.openMainPage(LoginCenterActivity.this);
                    finish();
                }
            });
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_new_login;
    }
}
