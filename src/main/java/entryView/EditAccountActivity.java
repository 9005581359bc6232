/*
 * Lets the user fill in a name, an account and a mobile number, request an SMS code for that
 * number, and submit it all through ShopApi.bindAlipayAccount. Four TextWatchers each set one
 * boolean when their field becomes empty or non-empty, and every change calls updateBindButton,
 * which enables tv_binding only when all four are set. initViews must run first: it attaches the
 * watchers, creates the countdown timer used by the code button, and then refills fields from
 * ConfigPrefs. Clicks arrive in onClick and branch on view id to clear a field, send a code or
 * submit.
 */
package entryView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

/**
 * 绑定编辑支付宝账号
 */
public class EditAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_account)
    EditText edt_account;
    @BindView(R.id.edt_mobile_num)
    EditText edt_mobile_num;
    @BindView(R.id.edt_mobile_code_num)
    EditText edt_mobile_code_num;
    @BindView(R.id.tv_binding)
    TextView tv_binding;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.rl_close_person)
    RelativeLayout rl_close_person;
    @BindView(R.id.rl_close_person_num)
    RelativeLayout rl_close_person_num;
    @BindView(R.id.rl_close_account)
    RelativeLayout rl_close_account;
    @BindView(R.id.rl_close_mobile_num)
    RelativeLayout rl_close_mobile_num;
    @BindView(R.id.textview_message)
    TextView textview_message;
    /**
     * Each flag mirrors whether its EditText is non-empty; only the watchers write them and only
     * updateBindButton reads them.
     */
    private boolean hasName = false;//是否有支付宝真实姓名号码
    private boolean hasAccount = false;//是否有支付宝账号
    private boolean unusedFlag = false;
    private boolean hasMobileNum = false;//手机号码
    private boolean hasMobileCode = false;//短信验证码
    /**
     * Created in initViews and shared by the code button and onDestroy; it is null until initViews
     * runs.
     */
    private VerifyCodeTimer countDownTimer;//验证码有效时间

    @Override
    protected void initViews() {
        text_title.setText("绑定支付宝账号");
        //短信
        edt_mobile_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on the final text, so typing, deleting and setText all update the
                // flag the same way; a field holding only spaces still counts as filled.
                hasMobileNum = s.length() > 0;
                updateBindButton();

                // The code button's look switches here so it appears active only while a number is
                // entered; its click handler still checks the number on its own.
                if (hasMobileNum) {
                    textview_message.setBackgroundResource(R.drawable.shape_fast_login_certain);
                    textview_message.setTextColor(getResources().getColor(R.color.message_code));
                    rl_close_mobile_num.setVisibility(View.VISIBLE);
                } else {
                    textview_message.setBackgroundResource(R.drawable.shape_fast_login_normals);
                    textview_message.setTextColor(getResources().getColor(R.color.tab_unSelect_color));
                    rl_close_mobile_num.setVisibility(View.GONE);
                }

            }
        });
        edt_mobile_code_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field has no clear button, so only its flag and the bind button change.
                hasMobileCode = s.length() > 0;
                updateBindButton();
            }
        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // These logs run before afterTextChanged, so they print hasName from the previous
                // edit.
                CommonUtils.log('i', "afterTextChanged--beforeTextChanged" + hasName);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonUtils.log('i', "afterTextChanged--onTextChanged" + hasName);
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasName = s.length() > 0;
                updateBindButton();
                if (hasName) {
                    rl_close_person.setVisibility(View.VISIBLE);
                } else {
                    rl_close_person.setVisibility(View.GONE);
                }
                CommonUtils.log('i', "afterTextChanged--rl_close_person" + hasName);
            }
        });
        edt_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasAccount = s.length() > 0;
                updateBindButton();
                if (hasAccount) {
                    rl_close_account.setVisibility(View.VISIBLE);
                } else {
                    rl_close_account.setVisibility(View.GONE);
                }
            }
        });
        //初始化倒计时
        countDownTimer = new VerifyCodeTimer(this, 60 * 1000, 1000, textview_message);
        // Prefill runs after the watchers are attached, so each setText below fires
        // afterTextChanged, sets that field's flag and shows its clear button. The
        // setVisibility(GONE) calls must stay after setText, or the watcher would leave the clear
        // button showing. null is passed as the default for keys with nothing stored.
        String zhi_fu_bao_count = ConfigPrefs.getString(this, "zhi_fu_bao_count", null);
        String zhi_fu_id_card = ConfigPrefs.getString(this, "zhi_fu_id_card", null);
        String zhi_fu_mobile = ConfigPrefs.getString(this, "zhi_fu_mobile", null);
        String zhi_fu_username = ConfigPrefs.getString(this, "zhi_fu_username", null);
        if (!CommonUtils.isEmpty(zhi_fu_username)) {
            edt_name.setText(zhi_fu_username);
            rl_close_person.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(zhi_fu_bao_count)) {
            edt_account.setText(zhi_fu_bao_count);
            rl_close_account.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(zhi_fu_mobile)) {
            edt_mobile_num.setText(zhi_fu_mobile);
            textview_message.setBackgroundResource(R.drawable.shape_fast_login_certain);
            textview_message.setTextColor(getResources().getColor(R.color.message_code));
            rl_close_mobile_num.setVisibility(View.GONE);
        }

    }

    /**
     * 更新颜色
     */
    public void updateBindButton() {
        // All four fields must be non-empty: with name, account and number filled but the code
        // empty, the button stays unclickable with the unclicked background. Clearing any one
        // field disables it again.
        if (hasAccount && hasName && hasMobileNum && hasMobileCode) {
            tv_binding.setClickable(true);
            tv_binding.setBackgroundResource(R.drawable.shape_clicked_withdraw);
        } else {
            tv_binding.setClickable(false);
            tv_binding.setBackgroundResource(R.drawable.shape_unclicked_withdraw);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String mobileNumber, final VerifyCodeTimer countDownTimer) {
        // The countdown starts as soon as any JSON result arrives, before status is checked, so a
        // failed send also starts it. For a failed status, a toast appears only if the server
        // message is non-empty. The parameter is final so the callback can capture it.
        ShopApi.sendCode(mobileNumber, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) {
                countDownTimer.startCountdown();
                if (!CommonUtils.isEmpty(result.toString())) {
                    if (result.optString("status").equals("success")) {
                        Toast.makeText(EditAccountActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!CommonUtils.isEmpty(result.optString("message"))) {
                            Toast.makeText(EditAccountActivity.this, result.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String result, int code) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned only in initViews, so the check covers an activity destroyed
        // before that ran.
        if (countDownTimer != null) {
            countDownTimer.release();
        }

    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close_person:
                // Empty text fires the field's watcher, which clears its flag and disables
                // tv_binding; the explicit GONE matches what the watcher already does.
                edt_name.setText("");
                rl_close_person.setVisibility(View.GONE);
                break;
            case R.id.rl_close_account:
                edt_account.setText("");
                rl_close_account.setVisibility(View.GONE);
                break;
            case R.id.rl_close_person_num:
                // This case only hides the view; no field or flag changes.
                rl_close_person_num.setVisibility(View.GONE);
                break;
            case R.id.rl_close_mobile_num:
                edt_mobile_num.setText("");
                rl_close_mobile_num.setVisibility(View.GONE);

                break;
            case R.id.textview_message:
                if (CommonUtils.isEmpty(edt_mobile_num.getText().toString())) {
                    Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    sendVerifyCode(edt_mobile_num.getText().toString(), countDownTimer);
                }
                break;
            case R.id.tv_binding:
                // The id card argument is sent as an empty string from here.
                bindAlipay(edt_account.getText().toString(), edt_name.getText().toString(), "", edt_mobile_num.getText().toString(), edt_mobile_code_num.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_account;
    }

    /**
     * On a success status, this stores only the account under zhi_fu_bao_count, which initViews
     * reads to prefill edt_account next time, and then closes the activity. Any other status shows
     * the server message if there is one and leaves the screen open for another try.
     * alipay_account is final so the callback can use it.
     */
    private void bindAlipay(final String alipay_account, String alipay_username, String alipay_id_card, String mobile, String code) {
        ShopApi.bindAlipayAccount(alipay_account, alipay_username, alipay_id_card, mobile, code, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {

                if (result.optString("status").equals("success")) {
                    Toast.makeText(EditAccountActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    ConfigPrefs.setString(EditAccountActivity.this, "zhi_fu_bao_count", alipay_account);
                    finish();
                } else {
                    if (!CommonUtils.isEmpty(result.optString("message"))) {
                        Toast.makeText(EditAccountActivity.this, result.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCodeResult(String result, int code) {

            }
        });
    }
}
