/*
 * Shows a login error message from the intent and, for type 1, logs the Taobao session out.
 * initViews reads "type", "code" and "message". Code "8000" hides the rule section, "8001" shows
 * it, and other codes leave the layout's setting. On logout success the callback resets the login
 * state, clears the stored openId and broadcasts "action.baichun_login_out"; on failure it shows a
 * toast. The confirm button closes the dialog.
 */
package entryView;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;

import entryView.base.BaseActivity;

public class DialogLoginErrorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_certain)
    TextView tv_certain;
    @BindView(R.id.rl_rule)
    RelativeLayout rl_rule;
    /**
     * Overwritten in initViews; an intent without "type" leaves 0, not this 1.
     */
    private int type = 1;//弹框的类型
    /**
     * Also overwritten in initViews with the "code" extra, which may be null.
     */
    private String code = "-1";// 用来标记当前的错误类型
    private String message = "异常";// 弹框提示内容

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        code = intent.getStringExtra("code");
        message = intent.getStringExtra("message");
        // Each "*$*" marker becomes a line break, so "A*$*B" shows as two lines A and B.
        tv_content.setText(message.replace("*$*", "\n"));

        if (code.equals("8000")) {
            rl_rule.setVisibility(View.GONE);
        } else if (code.equals("8001")) {
            rl_rule.setVisibility(View.VISIBLE);
        }

        // Other types only show the message and keep the session.
        if (type == 1) {
            TradeHelper.logout(logoutCallback);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_certain:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_error;
    }

    private AlibcLoginCallback logoutCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String nick) {
            //退出登录成功回调
            CommonUtils.setLoginState(1);
            // Storing null for the openId key clears the Taobao openId saved at login.
            ConfigPrefs.setString(DialogLoginErrorActivity.this, "tao_bao_openid", null);
            Intent intent = new Intent("action.baichun_login_out");
            sendBroadcast(intent);
        }

        @Override
        public void onFailure(int code, String msg) {
            // On failure the session and stored openId are left as they were.
            CommonUtils.showToast(DialogLoginErrorActivity.this, getString(R.string.str_logout_fail));
        }
    };
}
