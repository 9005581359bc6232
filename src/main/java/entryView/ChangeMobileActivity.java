/*
 * Lets the user enter a new phone number and a verification code and submit them as a mobile
 * change. Two TextWatchers keep phoneFilled and codeFilled in step with the inputs and restyle the
 * send-code and confirm views from those flags. A send-code click validates the phone and asks the
 * shared RequestManager for a code, with replies coming back to onSuccess or onError. A confirm
 * click validates both fields and posts them through ShopApi.modifyMobile. initDatas registers
 * this activity as the RequestManager callback, and onDestroy removes it along with the watchers
 * and the timer.
 */
package entryView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import api2.ShopApi;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.VerifyCodeTimer;

import presenter2.RequestManager;

import entryView.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener,
  RequestManager.Callback
{
  /**
   * Created in initViews, passed to RequestManager with each code request and cancelled in
   * onDestroy.
   */
  private VerifyCodeTimer countDownTimer;
  /**
   * Re-read from the inputs on every click, before the id switch, so they always hold the current
   * text.
   */
  private String phone;
  private String code;
  @BindView(R.id.tv_fast_login)
  TextView tv_fast_login;
  @BindView(R.id.edittext_input_message)
  EditText edittext_input_phone_message;
  @BindView(R.id.edittext_input_code_message)
  EditText edittext_input_code_message;
  @BindView(R.id.textview_message)
  TextView textview_message;
  /**
   * Each is true when its input holds at least one character. Each watcher writes its own flag and
   * reads the other, so the confirm button lights only when both are true.
   */
  private  boolean phoneFilled = false;
  private  boolean codeFilled = false;
  // Highlights the send-code button once a phone number has been typed
  private TextWatcher phoneWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable)
    {
      phoneFilled = editable.length() > 0;
      // Null-guarded; when the message view is absent, only the confirm-button update below runs.
      if (textview_message != null)
      {
        TextView messageView = textview_message;
        int i;
        if (phoneFilled) {
          i = R.drawable.shape_fast_login_certain;
        } else {
          i = R.drawable.shape_fast_login_normals;
        }
        messageView.setBackgroundResource(i);
        messageView = textview_message;
        if (phoneFilled) {
          i = R.color.message_code;
        } else {
          i = R.color.black_des;
        }
        messageView.setTextColor(getResources().getColor(i));
      }
      setLoginButtonState(tv_fast_login, phoneFilled && codeFilled);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}
  };
  // Enables the submit button when both phone number and code are filled in
  private TextWatcher codeWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable)
    {
      codeFilled = editable.length() > 0;
      // Uses phoneFilled as the phone watcher last set it. The submit button's look is recomputed
      // here and in the phone watcher.
      setLoginButtonState(tv_fast_login, phoneFilled && codeFilled);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}
  };
  private RequestManager verifier;

  @Override
  protected void initDatas() {
    super.initDatas();
    // The verifier is the shared instance from getInstance, so this activity registers itself as
    // its callback here and must remove itself in onDestroy.
    verifier = RequestManager.getInstance();
    verifier.setCallback(this);
  }

  @Override
  protected void onDestroy()
  {
    // Listeners are removed before the watchers are nulled; nulling first would pass null to
    // removeTextChangedListener and leave the old watcher attached.
    if (this.phoneWatcher != null)
    {
      edittext_input_phone_message.removeTextChangedListener(this.phoneWatcher);
      this.phoneWatcher = null;
    }
    if (this.codeWatcher != null)
    {
      edittext_input_code_message.removeTextChangedListener(this.codeWatcher);
      this.codeWatcher = null;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // Without this, the shared RequestManager would keep a reference to the destroyed activity and
    // deliver replies to it.
    if (verifier != null) {
      verifier.removeCallback(this);
    }
    super.onDestroy();
  }

    @Override
    @OnClick
    public void onClick(View view) {
        phone = edittext_input_phone_message.getText().toString();
        code = edittext_input_code_message.getText().toString();
        switch (view.getId()) {
            case R.id.rl_dissmiss:
                finish();
                break;
            case R.id.textview_message:
                // isValidPhone shows its own toast on failure, so nothing more is needed here.
                if (isValidPhone(phone)) {
                    // The reply arrives through the RequestManager callback registered in
                    // initDatas: onSuccess or onError.
                    verifier.requestData(phone, countDownTimer);
                }
                break;
            case R.id.tv_fast_login:
                CommonUtils.log('i', "手机号是" + phone);
                // Example: phone "12345678901" (11 characters) with code "1234" passes and goes to
                // submitNewMobile. With an empty code nothing is sent and no toast appears,
                // because isValidInput returns before it checks the phone.
                if (isValidInput(phone, code)) {
                    submitNewMobile(phone, code);
                }
                break;
        }
    }

    /**
     * Sends the pair to ShopApi.modifyMobile. A reply with status "success" passes the new phone
     * to CommonUtils.notifyMobileChanged, shows a toast and closes the screen. Any other status
     * shows the server's message, or a fixed failure text when that message is empty.
     */
    private void submitNewMobile(String phone, String code) {
        ShopApi.modifyMobile(phone, code, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject data) throws JSONException {
                // An empty body is ignored, with no toast.
                if (CommonUtils.isEmpty(data.toString())) {
                    return;
                }
                if (data.optString("status").equals("success")) {
                    CommonUtils.notifyMobileChanged(phone, ChangeMobileActivity.this);
                    Toast.makeText(ChangeMobileActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (!CommonUtils.isEmpty(data.optString("message"))) {
                        Toast.makeText(ChangeMobileActivity.this, data.optString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChangeMobileActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCodeResult(String message, int resultCode) {

            }
        });
    }

  /**
   * Returns false for an empty code without a toast; otherwise the result, and any toast, come
   * from isValidPhone.
   */
  public boolean isValidInput(String phone, String code)
  {
    boolean codeEmpty = CommonUtils.isEmpty(code);
    boolean valid = false;
    if (codeEmpty) {
      return false;
    }
    if (isValidPhone(phone)) {
      valid = true;
    }
    return valid;
  }

  /**
   * Checks only that the string is non-empty and exactly 11 characters long. A 10-character number
   * shows the second toast and returns false, while any 11-character string returns true.
   */
  public boolean isValidPhone(String phone)
  {
    if (CommonUtils.isEmpty(phone))
    {
      Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (phone.length() == 11) {
      return true;
    }
    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
    return false;
  }


  @Override
  protected void initViews() {
    tv_fast_login.setText("确定");
    // The watchers are attached here so that every edit re-evaluates both button styles.
    edittext_input_phone_message.addTextChangedListener(phoneWatcher);
    edittext_input_code_message.addTextChangedListener(codeWatcher);
    // The timer gets a 60000 ms span and a 1000 ms step along with the send-code view. It must
    // exist before the first send-code click, which passes it to RequestManager.
    countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L, textview_message);
  }

  @Override
  public void onError(int errorCode, String message) {}


  /**
   * Reply to a code request. A "success" status shows a confirmation toast; otherwise the server
   * message is shown if present. Nothing is shown when that message or the whole body is empty.
   */
  @Override
  public void onSuccess(JSONObject json)
  {
    if (CommonUtils.isEmpty(json.toString())) {
      return;
    }
    if (json.optString("status").equals("success")) {
      Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
    } else {
      if (!CommonUtils.isEmpty(json.optString("message"))) {
        Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Only changes appearance. enabled picks the highlighted background with white text, otherwise
   * the normal background with black_des text. Clicks still reach onClick either way, where
   * isValidInput does the actual check.
   */
  public void setLoginButtonState(TextView button, boolean enabled)
  {
    if (button != null)
    {
      int i;
      if (enabled) {
        i = R.drawable.shape_fast_login_certains;
      } else {
        i = R.drawable.shape_fast_login_normal;
      }
      button.setBackgroundResource(i);
      if (enabled) {
        i = R.color.white;
      } else {
        i = R.color.black_des;
      }
      button.setTextColor(getResources().getColor(i));
    }
  }

    @Override
    public int getLayoutId() {
        return R.layout.activiity_bind_mobile;
    }
}
