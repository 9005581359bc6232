/*
 * Runs a phone-number login screen. Two text fields feed watchers that restyle the SMS-code and
 * login buttons, and clicks reach onClick, which either requests an SMS code or submits the login.
 * A code request first checks that the phone has 11 characters. It then calls the shared
 * RequestManager directly, or, when the "is_img_code" pref is nonzero, first shows a captcha
 * dialog whose correct answer makes the same request. The SMS result comes back through onSuccess
 * and onError, while login success opens the passed item and an optional stored ad, then finishes.
 * onDestroy detaches the watchers, cancels the countdown and unregisters from RequestManager.
 */
package entryView;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.SimpleLoginCallback;

import com.xg.jx9k9.R;

import common.ActionRouter;
import common.CaptchaGenerator;
import common.CommonUtils;
import common.ConfigPrefs;
import common.JsonUtils;
import common.VerifyCodeTimer;

import manage.AppNetworkManager;

import network.ImageLoader;

import presenter2.RequestManager;

import entryView.base.BaseActivity;

import javaBean.AdInfo;
import javaBean.DataEntity;

import org.json.JSONObject;

public class NormalLoginActivity extends BaseActivity implements View.OnClickListener, RequestManager.Callback {
    @BindView(R.id.edittext_input_message)
    EditText edittext_input_phone_message;
    @BindView(R.id.edittext_input_code_message)
    EditText edittext_input_code_message;
    @BindView(R.id.textview_message)
    TextView textview_message;
    @BindView(R.id.tv_fast_login)
    TextView tv_fast_login;
    /**
     * Both values are re-read from the fields at the top of every onClick, so sendSmsCode and the
     * captcha submit listener use the text captured at the last click.
     */
    private String phone;
    private String code;
    /**
     * Built in initViews as a 60-second countdown bound to textview_message and passed into every
     * requestData call.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Filled from the Intent extras "itemInfo", "jump" and "isShow". itemData is opened after
     * login; the other two are passed straight to CommonUtils.login.
     */
    private DataEntity itemData;
    private String jumpTarget;
    private boolean showAfterLogin;
    private RequestManager smsSender;
    /**
     * Assigned only when the captcha dialog is showing. The refresh and submit listeners read this
     * instance to regenerate and check the code.
     */
    private CaptchaGenerator captchaManager;
    private ImageView captchaImage;   //验证码
    private EditText codeInput;
    private TextView codeConfirmView;   //提交验证码按钮
    private String inputCode;
    /**
     * Set true only by a correct captcha submit. It is cleared by onSuccess, onError and
     * onDestroy. While it is true, sendSmsCode returns at once, so repeat taps before the SMS
     * result send nothing.
     */
    private boolean captchaPassed;
    @BindView(R.id.img_login_tips)
    ImageView img_login_tips;
    /**
     * Each flag records whether its field currently holds any text, and is updated by the matching
     * watcher.
     */
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    private boolean captchaFilled = false;
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneFilled = s.length() > 0;
            // 动态更新按钮状态
            if (textview_message != null) {
                // The SMS button is styled by the phone field alone, while the login button below
                // needs both the phone and the code.
                textview_message.setBackgroundResource(phoneFilled ? R.drawable.shape_fast_login_certain : R.drawable.shape_fast_login_normals);
                textview_message.setTextColor(phoneFilled ? getResources().getColor(R.color.message_code) : getResources().getColor(R.color.black_des));
            }
            setButtonEnabled(tv_fast_login, phoneFilled && codeFilled);
        }
    };
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeFilled = s.length() > 0;
            // The phone watcher restyles the login button too, so the order of input does not
            // matter.
            setButtonEnabled(tv_fast_login, phoneFilled && codeFilled);
        }
    };
    private TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            captchaFilled = s.length() > 0;
            // The captcha confirm button is restyled only once the phone field has text; with an
            // empty phone it keeps its previous background.
            if (codeConfirmView != null && phoneFilled) {
                codeConfirmView.setBackgroundResource(captchaFilled ? R.drawable.shape_code_certain : R.drawable.shape_code_normal);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_normal_login;
    }

    @Override
    protected void initViews() {
        itemData = (DataEntity) getIntent().getSerializableExtra("itemInfo");
        jumpTarget = getIntent().getStringExtra("jump");
        showAfterLogin = getIntent().getBooleanExtra("isShow", false);
        // 监听输入变化
        edittext_input_phone_message.addTextChangedListener(phoneWatcher);
        edittext_input_code_message.addTextChangedListener(codeWatcher);
        // 60000 ms in total with 1000 ms ticks gives 60 ticks.
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L, textview_message);
        // The tips image is shown only when the "login_img" pref holds a URL; otherwise it is
        // removed from the layout.
        String loginImageUrl = ConfigPrefs.getString(this, "login_img", null);
        if (!CommonUtils.isEmpty(loginImageUrl)) {
            img_login_tips.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, loginImageUrl, img_login_tips);
        } else {
            img_login_tips.setVisibility(View.GONE);
        }
        // The default "登录" applies only when the pref is absent. A stored empty value hides the
        // login button entirely.
        String fastLoginText = ConfigPrefs.getString(this, "private_t7", "登录");
        if (!CommonUtils.isEmpty(fastLoginText)) {
            tv_fast_login.setText(fastLoginText);
        } else {
            tv_fast_login.setVisibility(View.GONE);
        }
        String textMessage = ConfigPrefs.getString(this, "private_t5", null);
        String textMessageUrl = ConfigPrefs.getString(this, "private_t5_url", null);
        String messageText = ConfigPrefs.getString(this, "private_t6", null);
        String messageUrl = ConfigPrefs.getString(this, "private_t6_url", null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // RequestManager is a shared singleton, so this activity registers itself here and must
        // unregister in onDestroy.
        smsSender = RequestManager.getInstance();
        // SMS send results come back to onSuccess and onError through this callback.
        smsSender.setCallback(this);
    }

    @Override
    @OnClick({R.id.tv_fast_login, R.id.textview_message, R.id.rl_dissmiss, R.id.img_dismiss})
    public void onClick(View view) {
        // Read before the switch so that every branch sees the text as it is at the moment of the
        // click.
        phone = edittext_input_phone_message.getText().toString();
        code = edittext_input_code_message.getText().toString();
        switch (view.getId()) {
            case R.id.rl_dissmiss:
                finish();
                break;
            case R.id.textview_message://验证码
                if (checkPhoneNumber(phone)) {
                    sendSmsCode();
                }
                break;
            case R.id.tv_fast_login://快捷登录
                CommonUtils.log('i', "手机号是" + phone);
                // checkLoginInput returns false without any toast when the code is empty; only
                // phone errors produce a message.
                if (checkLoginInput(phone, code)) {
                    CommonUtils.login(NormalLoginActivity.this, phone, code, this,
                            jumpTarget, showAfterLogin, new SimpleLoginCallback() {
                                @Override
                                public void loginSuccess() {
                                    // 登陆成功后跳转至itemData对应页面
                                    if (itemData != null) {
                                        ActionRouter.openEntryItem(NormalLoginActivity.this, itemData, null, null);
                                    }
                                    // After the item is opened, a stored ad JSON is handled only
                                    // when "ad_click" equals 1. It is passed to handleAd with the
                                    // action value 6.
                                    String resultLogin = ConfigPrefs.getString(AppNetworkManager.appContext, "ad_result", null);
                                    int isClick = ConfigPrefs.getInt(AppNetworkManager.appContext, "ad_click", 0);
                                    if (!CommonUtils.isEmpty(resultLogin) && isClick == 1) {
                                        AdInfo adInfo = JsonUtils.parseObject(resultLogin, AdInfo.class);
                                        if (adInfo != null) {
                                            ActionRouter.handleAd(NormalLoginActivity.this, adInfo, 6,
                                                    null);
                                        }
                                    }

                                    // finish runs after the routing calls, so any screens they
                                    // start open from this activity before it closes.
                                    finish();

                                    CommonUtils.log('i', "---UserLogin-");
                                }
                            });
                }
                break;
        }
    }

    /*校验手机号*/
    public boolean checkPhoneNumber(String phone) {
        if (CommonUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the length is checked, not the characters. For example, "12345678901" passes, while
        // a 10-character entry fails with the second toast.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /*登录填写*/
    public boolean checkLoginInput(String phone, String code) {
        // The code is checked first. An empty code returns false silently, and only a non-empty
        // code reaches the phone check and its toasts.
        if (CommonUtils.isEmpty(code)) {
            return false;
        }
        return checkPhoneNumber(phone);
    }
    public void sendSmsCode() {
        // With "is_img_code" at 0, the SMS is requested at once. Any other value routes the
        // request through the captcha dialog below.
        if (ConfigPrefs.getInt(this, "is_img_code", 0) == 0) {
            smsSender.requestData(phone, countDownTimer);
        } else {
            if (captchaPassed) return;
            // Opens the dialog reached through currentDialog, which the following lookups
            // populate.
            onShowLoadingDialog(R.layout.dialog_certain);
            captchaImage = (ImageView) currentDialog.findViewById(R.id.image);
            if (currentDialog != null && currentDialog.isShowing()) {
                captchaManager = CaptchaGenerator.getInstance();
                // Each generate call replaces the code that getCode returns, so the submit
                // listener always compares against the bitmap currently shown.
                Bitmap bitmap = captchaManager.generate();
                captchaImage.setImageBitmap(bitmap);
            }
            // Tapping the refresh button or the image itself draws a new captcha, which makes any
            // earlier answer stop matching.
            currentDialog.findViewById(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = captchaManager.generate();
                    captchaImage.setImageBitmap(bitmap);
                }
            });
            currentDialog.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = captchaManager.generate();
                    captchaImage.setImageBitmap(bitmap);
                }
            });
            codeConfirmView = (TextView) currentDialog.findViewById(R.id.tv_know);
            // 获取当前对话框的EditText（动态获取）
            codeInput = (EditText) currentDialog.findViewById(R.id.edt_yan_code);
            // A fresh EditText is found on each dialog opening, so the captcha watcher is attached
            // to the newest input each time.
            codeInput.addTextChangedListener(captchaWatcher);
            //提交验证码
            currentDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputCode = codeInput.getText().toString().trim();
                    if (inputCode != null && !TextUtils.isEmpty(inputCode)) {
                        // The comparison ignores case, so "aB3d" matches the code "AB3D".
                        if (captchaManager.getCode().equalsIgnoreCase(inputCode)) {
                            // Marked before requesting, so sendSmsCode ignores taps until
                            // onSuccess or onError clears the flag.
                            captchaPassed = true;
                            if (captchaPassed) {
                                smsSender.requestData(phone, countDownTimer);
                            }
                            Toast.makeText(NormalLoginActivity.this, "验证码正确", Toast.LENGTH_SHORT).show();
                        } else {
                            captchaPassed = false;
                            Toast.makeText(NormalLoginActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes after any non-empty answer, right or wrong. After a
                        // wrong answer, the user must tap send again to get a new captcha. Empty
                        // input keeps the dialog open with a toast.
                        currentDialog.dismiss();
                    } else {
                        Toast.makeText(NormalLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /** 按可用状态设置按钮样式 */
    public void setButtonEnabled(TextView textview, boolean enabled) {
        if (textview != null) {
            textview.setBackgroundResource(enabled ? R.drawable.shape_fast_login_certains : R.drawable.shape_fast_login_normal);
            textview.setTextColor(enabled ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_des));
        }
    }

    @Override
    protected void onDestroy() {
        // 移除监听器
        if (phoneWatcher != null) {
            // Each watcher is detached and nulled so that the null checks keep a second pass from
            // touching it again.
            edittext_input_phone_message.removeTextChangedListener(phoneWatcher);
            phoneWatcher = null;
        }
        if (codeWatcher != null) {
            edittext_input_code_message.removeTextChangedListener(codeWatcher);
            codeWatcher = null;
        }
        // The captcha watcher is removed only if a dialog was ever opened, because codeInput stays
        // null until then.
        if (captchaWatcher != null && codeInput != null) {
            codeInput.removeTextChangedListener(captchaWatcher);
            captchaWatcher = null;
        }
        captchaPassed = false; // 重置标记
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smsSender != null) {
            // Unregisters from the singleton so that a late SMS result does not call back into
            // this destroyed activity.
            smsSender.removeCallback(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(JSONObject message) {
        captchaPassed = false;
        if (CommonUtils.isEmpty(message.toString())) return;
        // A "success" status shows the sent toast. Any other status shows the server's "message"
        // field, or nothing if that field is empty.
        if (message.optString("status").equals("success")) {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            if (!CommonUtils.isEmpty(message.optString("message"))) {
                Toast.makeText(this, message.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int statusCode, String errMessage) {
        // The flag is cleared on failure as well, so the user can request a code again, through
        // the captcha if it is enabled.
        captchaPassed = false;
        Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
    }
}
