/*
 * Both input fields carry TextWatchers whose phoneFilled and codeFilled flags choose the
 * backgrounds of the send and confirm buttons. These backgrounds are only visual, because onClick
 * validates the inputs itself. The send button passes the phone and the VerifyCodeTimer to the
 * shared RequestManager, whose reply comes back through onSuccess or onError. The confirm button
 * calls ShopApi.changeMobile and, on success, stores the number under user_mobile, calls
 * CommonUtils.notifyMobileChanged and finishes. onDestroy detaches the watchers, cancels the timer
 * and removes this activity as the RequestManager callback.
 */
package entryView;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import common.VerifyCodeTimer;

import entryView.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import presenter2.RequestManager;

/**
 * Changes the bound mobile number. An SMS code is requested through RequestManager, then the new
 * number and code are sent with the stored user id.
 */
public class ChageBindMobileActivity extends BaseActivity implements View.OnClickListener, RequestManager.Callback {

    @BindView(R.id.edittext_input_phone)
    EditText edittext_input_phone;
    @BindView(R.id.edittext_input_code_message)
    EditText edittext_input_code_message;
    @BindView(R.id.textview_message)
    TextView textview_message;
    @BindView(R.id.tv_fast_login)
    TextView tv_fast_login;

    //倒计时控制器
    private VerifyCodeTimer countDownTimer;
    /**
     * Both flags start false and are changed only by the two watchers below.
     */
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    @BindView(R.id.text_title)
    TextView text_title;
    private RequestManager presenter;

    @Override
    protected void initViews() {
        text_title.setText("修改绑定手机号");
        edittext_input_phone.addTextChangedListener(phoneWatcher);
        edittext_input_code_message.addTextChangedListener(codeWatcher);
        //初始化倒计时控制器
        countDownTimer = new VerifyCodeTimer(this, 60000, 1000, textview_message);

        // RequestManager comes from getInstance, and setCallback points it at this activity, so the
        // code result arrives in onSuccess or onError.
        presenter = RequestManager.getInstance();
        presenter.setCallback(this);
    }

    @Override
    @OnClick({R.id.textview_message, R.id.tv_fast_login})
    public void onClick(View view) {
        //获得手机号和验证码
        String phone = edittext_input_phone.getText().toString();
        // Both texts are read once, before the switch. The success callback therefore stores the
        // phone captured at click time, even if the field is edited while the request runs.
        String smsCode = edittext_input_code_message.getText().toString();
        switch (view.getId()) {
            case R.id.textview_message: //获取验证码
                // A code is requested only for a phone that passes isValidPhone; a failing number
                // shows a toast and sends nothing.
                if (isValidPhone(phone)) {
                    //获取验证码
                    presenter.requestData(phone, countDownTimer);
                }
                break;
            case R.id.tv_fast_login: //确认修改
                // validateLogin checks the code first, so with both fields empty only the
                // empty-code toast appears.
                if (validateLogin(phone, smsCode)) {
                    String userId = ConfigPrefs.getString(ChageBindMobileActivity.this, "user_id", null);
                    // Without a stored user_id the user is sent to NormalLoginActivity and no
                    // request is made.
                    if (CommonUtils.isEmpty(userId)) {
                        startActivity(new Intent(this, NormalLoginActivity.class));
                    } else {
                        // Both callback paths hide the loading indicator before doing anything
                        // else.
                        showLoading(false);
                        ShopApi.changeMobile(userId, phone, smsCode, new JsonCallback() {
                            @Override
                            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                                hideLoading();
                                if (!CommonUtils.isEmpty(jsonObject.toString())) {
                                    // A missing status counts as failure, because optString then
                                    // returns an empty string; the server's message is toasted
                                    // instead.
                                    if (jsonObject.optString("status").equals("success")) {
                                        //修改成功
                                        ConfigPrefs.setString(ChageBindMobileActivity.this, "user_mobile", phone);
                                        CommonUtils.notifyMobileChanged(phone, ChageBindMobileActivity.this);
                                        finish();
                                    } else {
                                        CommonUtils.showToast(ChageBindMobileActivity.this, jsonObject.optString("message"));
                                    }
                                }
                            }

                            @Override
                            public void onCodeResult(String s, int i) {
                                hideLoading();
                                CommonUtils.showToast(ChageBindMobileActivity.this, s);
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * Returns true only when the code is non-empty and the phone passes isValidPhone. It stops at
     * the first problem, and each failure shows its own toast.
     */
    public boolean validateLogin(String phone, String code) {
        if (CommonUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isValidPhone(phone)) {
            return false;
        }
        return true;
    }

    /**
     * Only emptiness and a length of exactly 11 characters are checked, not the characters
     * themselves. A 10-digit entry fails.
     */
    public boolean isValidPhone(String phone) {
        if (CommonUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 输入手机号码监听
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button's background follows whether the phone is non-empty.
            phoneFilled = s.length() > 0;

            if (textview_message != null) {
                textview_message.setBackgroundResource(phoneFilled ? R.drawable.shape_fast_login_certain : R.drawable.shape_fast_login_normal);
            }
            // Also recomputed on phone edits, so clearing the phone reverts the confirm button
            // even while a code is present.
            setButtonState(tv_fast_login, phoneFilled && codeFilled);
        }
    };

    /**
     * 验证码监听..
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            codeFilled = s.length() > 0;
            // The confirm button is recomputed on code and phone edits, using the last phoneFilled
            // value.
            setButtonState(tv_fast_login, phoneFilled && codeFilled);
        }
    };

    /**
     * 监听取消
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watchers stops later text changes from reaching the flags and button
        // backgrounds.
        if (null != phoneWatcher) {
            edittext_input_phone.removeTextChangedListener(phoneWatcher);
            phoneWatcher = null;
        }
        if (null != codeWatcher) {
            edittext_input_code_message.removeTextChangedListener(codeWatcher);
            codeWatcher = null;
        }
        // The timer was handed textview_message in initViews; cancelling it here ends the
        // countdown along with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            // Pairs with setCallback in initViews, acting on the same object returned by
            // getInstance.
            presenter.removeCallback(this);
        }
    }

    /**
     * 获取验证码结果
     *
     * @param jsonObject
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Only a status of exactly "error" shows the server message, and only when that message is
        // non-empty. Any other status, including a missing one, shows the sent toast.
        if (jsonObject.optString("status").equals("error")) {
            if (!CommonUtils.isEmpty(jsonObject.optString("message"))) {
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The message from RequestManager is shown as is.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 改变按钮背景
     *
     * @param tv
     * @param enable
     */
    public void setButtonState(TextView tv, boolean enable) {
        // Only the background changes and the view stays clickable, so onClick's checks are what
        // block an incomplete submit.
        tv.setBackgroundResource(enable ? R.drawable.shape_fast_login_certain : R.drawable.shape_fast_login_normal);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chage_bind_mobile;
    }
}
