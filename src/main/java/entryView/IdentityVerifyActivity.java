/*
 * Identity check screen: it shows the stored mobile number, asks the server to send a code to it,
 * and submits the typed code with the stored user id. If the server replies with status "success",
 * it opens ChageBindMobileActivity and closes itself; any other reply shows the server's message.
 * mobile and userId are read from ConfigPrefs in initViews, and onResume reads mobile again, so
 * both actions use the latest stored number. A text watcher switches the next button's background
 * while the code field has text, and onDestroy detaches the watcher and releases the resend timer.
 */
package entryView;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ResendCodeTimer;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;

import org.json.JSONObject;

/**
 * 身份验证页
 */

public class IdentityVerifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * True while the code field has any text; only the watcher sets it, and it only chooses the
     * next button's background.
     */
    private boolean hasInput = false;

    /**
     * Created in initViews, released and set to null in onDestroy; both send callbacks check for
     * null because a reply can arrive after the screen is destroyed.
     */
    private ResendCodeTimer countDownTimer;
    private String mobile;
    private String userId;

    @Override
    protected void initViews() {
        text_title.setText("身份验证");
        edt_code.addTextChangedListener(codeWatcher);
        // Built from the values 60 * 1000 = 60000 and 1000 plus tv_send, the view it drives.
        countDownTimer = new ResendCodeTimer(this, 60 * 1000, 1000, tv_send);
        // A null default means no stored number; onClick then treats it as empty and skips both
        // requests.
        mobile = ConfigPrefs.getString(this, "user_mobile", null);
        userId = ConfigPrefs.getString(this, "user_id", null);
        tv_phone.setText(CommonUtils.formatMobile(mobile));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so both the shown number and the one sent to the server
        // follow the current stored value rather than the one read in initViews.
        mobile = ConfigPrefs.getString(this, "user_mobile", null);
        tv_phone.setText(CommonUtils.formatMobile(mobile));
    }

    @Override
    protected void onDestroy() {
        if (codeWatcher != null) {
            edt_code.removeTextChangedListener(codeWatcher);
            codeWatcher = null;
        }
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({ R.id.tv_next_step,R.id.tv_send})
    @Override
    public void onClick(View view) {
        // Read once before the switch; only the next-step branch uses it.
        final String inputCode = edt_code.getText().toString();
        switch (view.getId()) {
            case R.id.tv_next_step:
                // If the code or the number is empty, nothing is sent and no message is shown.
                if(!CommonUtils.isEmpty(inputCode)&&!CommonUtils.isEmpty(mobile)){
                    ShopApi.verifyMobile(userId, mobile, inputCode, new JsonCallback() {
                        @Override
                        public void onCodeResult(String msg,int errorCode) {
                            Log.i("robin", "校验手机号---onErrorResponse-"+msg);
                            ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null);
                            // The error message from the callback is shown to the user as it is.
                            Toast.makeText(IdentityVerifyActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onJsonResult(JSONObject response) {
                            Log.i("robin", "校验手机号---onSuccessResponse-"+response.toString());
                            if(!CommonUtils.isEmpty(response.toString())){
                                // optString returns an empty string for a missing status, so a
                                // reply with no status falls to the else branch and shows its
                                // "message" field.
                                if (response.optString("status").equals("success")){
                                    startActivity(new Intent(IdentityVerifyActivity.this, ChageBindMobileActivity.class));
                                    // finish removes this screen, so Back from the new screen
                                    // skips the identity check.
                                    finish();
                                }else {
                                    Toast.makeText(IdentityVerifyActivity.this,response.optString("message"),Toast.LENGTH_SHORT).show();
                                }

                            }


                        }
                    });
                }

                break;
            case R.id.tv_send:
                if(!CommonUtils.isEmpty(mobile)){
                    ShopApi.sendVerifyCode(mobile, new JsonCallback() {
                        @Override
                        public void onCodeResult(String msg,int errorCode) {
                            Log.i("robin", "身份验证----onErrorResponse-"+msg);
                            // The countdown starts on error as well as on success, so the user
                            // must wait before asking for another code either way.
                            if (countDownTimer != null) {
                                countDownTimer.startCountdown();
                            }
                        }

                        @Override
                        public void onJsonResult(JSONObject response) {
                            if (countDownTimer != null) {
                                countDownTimer.startCountdown();
                            }
                            Log.i("robin", "身份验证----onSuccessResponse-"+response.toString());
                        }
                    });
                }

                break;
        }
    }

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing one digit makes the length 1, so hasInput is true and the
            // "certain" shape is shown; deleting it brings back the normal shape.
            hasInput = s.length() > 0;
            tv_next_step.setBackgroundResource(hasInput ?
                    R.drawable.shape_fast_login_certain : R.drawable.shape_fast_login_normal);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity;
    }

}
