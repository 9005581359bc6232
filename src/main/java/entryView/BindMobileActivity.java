package entryView;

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
import common.VerifyCodeTimer;

import entryView.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import presenter2.RequestManager;

/**
 * Binds a mobile number to an account that has none (opened from the settings page when no
 * user_mobile is stored). The user requests a verification code, then submits number and code.
 * Views and clicks are bound by BindMobileActivity_ViewBinding.
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener,
        RequestManager.Callback {

    @BindView(R.id.edittext_input_message)
    EditText edittext_input_phone_message;
    @BindView(R.id.edittext_input_code_message)
    EditText edittext_input_code_message;
    @BindView(R.id.textview_message)
    TextView textview_message;
    @BindView(R.id.tv_fast_login)
    TextView tv_fast_login;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    //倒计时控制器
    private VerifyCodeTimer countDownTimer;
    private RequestManager verifier;
    private boolean phoneFilled = false;
    private boolean codeFilled = false;

    /**
     * 输入手机号码监听
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            phoneFilled = editable.length() > 0;
            if (textview_message != null) {
                textview_message.setBackgroundResource(phoneFilled ? R.drawable.shape_fast_login_certain : R.drawable.shape_fast_login_normals);
                textview_message.setTextColor(getResources().getColor(phoneFilled ? R.color.message_code : R.color.black_des));
            }
            setButtonState(tv_fast_login, phoneFilled && codeFilled);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {}
    };

    /**
     * 验证码监听
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            codeFilled = editable.length() > 0;
            setButtonState(tv_fast_login, phoneFilled && codeFilled);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {}
    };

    @Override
    public int getLayoutId() {
        return R.layout.activiity_bind_mobile;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        verifier = RequestManager.getInstance();
        verifier.setCallback(this);
    }

    @Override
    protected void initViews() {
        edittext_input_phone_message.setHint("请输入手机号");
        edittext_input_code_message.setHint("请输入验证码");
        textview_message.setText("获取验证码");
        tv_fast_login.setText("确定绑定");
        edittext_input_phone_message.addTextChangedListener(phoneWatcher);
        edittext_input_code_message.addTextChangedListener(codeWatcher);
        //初始化倒计时控制器
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L, textview_message);
    }

    @Override
    @OnClick({R.id.rl_dissmiss, R.id.textview_message, R.id.tv_fast_login})
    public void onClick(View view) {
        //获得手机号和验证码
        String phone = edittext_input_phone_message.getText().toString();
        String code = edittext_input_code_message.getText().toString();
        switch (view.getId()) {
            case R.id.rl_dissmiss:
                finish();
                break;
            case R.id.textview_message: //获取验证码
                if (isValidPhone(phone)) {
                    // The reply arrives in onSuccess or onError.
                    verifier.setCallback(this);
                    verifier.requestData(phone, countDownTimer);
                }
                break;
            case R.id.tv_fast_login: //确认绑定
                if (isValidInput(phone, code)) {
                    bindMobile(phone, code);
                }
                break;
        }
    }

    private void bindMobile(final String phone, String code) {
        showLoading(false);
        ShopApi.modifyMobile(phone, code, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject data) throws JSONException {
                hideLoading();
                if (data.optString("status").equals("success")) {
                    // Stores user_mobile and tells the personal centre to reload.
                    CommonUtils.notifyMobileChanged(phone, BindMobileActivity.this);
                    Toast.makeText(BindMobileActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (!CommonUtils.isEmpty(data.optString("message"))) {
                    Toast.makeText(BindMobileActivity.this, data.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BindMobileActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeResult(String message, int resultCode) {
                hideLoading();
                if (!CommonUtils.isEmpty(message)) {
                    Toast.makeText(BindMobileActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public boolean isValidInput(String phone, String code) {
        if (CommonUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return isValidPhone(phone);
    }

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
     * 获取验证码结果
     */
    @Override
    public void onSuccess(JSONObject json) {
        if (json.optString("status").equals("success")) {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isEmpty(json.optString("message"))) {
            Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!CommonUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 改变按钮背景
     */
    public void setButtonState(TextView button, boolean enabled) {
        if (button != null) {
            button.setBackgroundResource(enabled ? R.drawable.shape_fast_login_certains : R.drawable.shape_fast_login_normal);
            button.setTextColor(getResources().getColor(enabled ? R.color.white : R.color.black_des));
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.release();
        }
        if (verifier != null) {
            verifier.removeCallback(this);
        }
        if (phoneWatcher != null) {
            edittext_input_phone_message.removeTextChangedListener(phoneWatcher);
            phoneWatcher = null;
        }
        if (codeWatcher != null) {
            edittext_input_code_message.removeTextChangedListener(codeWatcher);
            codeWatcher = null;
        }
        super.onDestroy();
    }
}
