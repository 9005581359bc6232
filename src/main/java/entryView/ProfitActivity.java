/*
 * Lets the user withdraw part or all of a locally cached balance to a saved payout account.
 * initViews reads the balance from the ConfigPrefs key "amount" and adds a TextWatcher. On each
 * edit the watcher compares the typed amount with that balance and enables or disables
 * tv_withdraw. onResume re-reads both the balance and the account key "zhi_fu_bao_count", so
 * returning from EditAccountActivity refreshes the screen. onClick checks the amount and account
 * text, then sends the typed amount to ShopApi.getKitingRow and moves on to WithDrawOkActivity
 * when the status is "success".
 */
package entryView;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.ConfigPrefs;
import common.CommonUtils;
import common.ItemJumper;

import api2.ShopApi;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_notice_tips0)
    TextView tv_notice_tips0;
    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.tv_cur_money)
    TextView tv_cur_money;

    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;

    @BindView(R.id.tv_no_enough_money)
    TextView tv_no_enough_money;

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.edittext_input_message)
    EditText edittext_input_message;

    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.img_a_li)
    ImageView img_a_li;

    /**
     * Balance kept as the cached string (default "0.00"). It is parsed with Float.parseFloat on
     * every edit and copied as-is into the input by the tv_withdraw_money action.
     */
    private String balance;
    /**
     * Taken from the "min_amount" extra; in this class it is only written to the log.
     */
    private String minAmount;

    @Override
    protected void initViews() {
        initLog();
        Intent intent = getIntent();
        balance = ConfigPrefs.getString(AppNetworkManager.appContext, "amount", "0.00");
        minAmount = intent.getStringExtra("min_amount");

        CommonUtils.log('i', "balance==" + balance + "==min_amount==" + minAmount);
        tv_cur_money.setText("当前余额¥ " + balance + ",");
        text_title.setText("我的提现");

        text_right.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ico_rule);
        text_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        text_right.setCompoundDrawablePadding(15);
        text_right.setText("提现规则");

        // The key may never have been stored, in which case a null hint is set and the field shows
        // no hint.
        String hintStr = ConfigPrefs.getString(this, "withdraw_tip", null);
        edittext_input_message.setHint(hintStr);
        edittext_input_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString();
                // Empty text and a lone "." are not parsed; both disable the button but keep the
                // balance line visible. Example with balance "10.00": "12" is greater, so
                // tv_no_enough_money shows and the button is disabled; "10" is not greater, so
                // withdrawal stays enabled.
                if (editStr.length() > 0 && !editStr.equals(".")) {
                    float myBalance = Float.parseFloat(balance.toString());
                    if (Float.parseFloat(editStr) > myBalance) {
                        tv_cur_money.setVisibility(View.GONE);
                        tv_withdraw_money.setVisibility(View.GONE);
                        tv_no_enough_money.setVisibility(View.VISIBLE);
                        tv_withdraw.setClickable(false);
                        tv_withdraw.setBackgroundResource(R.drawable.shape_unclicked_withdraw);
                    } else {
                        tv_cur_money.setVisibility(View.VISIBLE);
                        tv_withdraw_money.setVisibility(View.VISIBLE);
                        tv_no_enough_money.setVisibility(View.GONE);
                        tv_withdraw.setClickable(true);
                        tv_withdraw.setBackgroundResource(R.drawable.shape_clicked_withdraw);
                    }
                    // Moves the cursor to the end, which matters when the tv_withdraw_money action
                    // replaces the whole text with the balance.
                    edittext_input_message.setSelection(editable.toString().length());
                } else {
                    tv_withdraw.setClickable(false);
                    tv_cur_money.setVisibility(View.VISIBLE);
                    tv_withdraw_money.setVisibility(View.VISIBLE);
                    tv_no_enough_money.setVisibility(View.GONE);
                    tv_withdraw.setBackgroundResource(R.drawable.shape_unclicked_withdraw);
                }
            }
        });
    }

    /**
     * Static, so it can run without an instance; it only delegates to CommonUtils.initLogger.
     */
    public static void initLog() {
        CommonUtils.initLogger();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initViews and again each time the user comes back, for example from
        // EditAccountActivity, so a newly saved account shows without recreating the activity.
        String account = ConfigPrefs.getString(this, "zhi_fu_bao_count", null);
        // With no account, tv_account is blanked and the add prompts (img_a_li and tv_tips) show,
        // which makes a withdraw tap stop at the account check.
        if (CommonUtils.isEmpty(account)) {
            tv_account.setText("");
            tv_edit.setVisibility(View.GONE);
            img_a_li.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_account.setText(account);
            tv_edit.setVisibility(View.VISIBLE);
            img_a_li.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        }
        // Refreshed here so the watcher and the fill-all action use the latest cached amount.
        balance = ConfigPrefs.getString(AppNetworkManager.appContext, "amount", "0.00");
    }

    @OnClick({R.id.tv_edit, R.id.tv_tips, R.id.text_right, R.id.tv_withdraw, R.id.tv_withdraw_money})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right://提现规则
                // Nothing happens when no rules URL has been stored.
                String mUrl = ConfigPrefs.getString(this, "withdraw_url", null);
                if (!CommonUtils.isEmpty(mUrl)) {
                    ItemJumper.openGroupWebView(this, mUrl, "提现规则", null);
                }
                break;

            case R.id.tv_edit://添加账号
            case R.id.tv_tips://添加账号
                Intent i = new Intent(this, EditAccountActivity.class);
                startActivity(i);
                break;

            case R.id.tv_withdraw://提现
                // Needed besides the watcher: binding a click listener makes tv_withdraw
                // clickable, so a tap before any text is typed reaches this point.
                if (CommonUtils.isEmpty(edittext_input_message.getText().toString())) {
                    Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // tv_account only holds text when onResume found a saved account.
                if (CommonUtils.isEmpty(tv_account.getText().toString())) {
                    Toast.makeText(this, "收款账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The raw input string is sent as the amount; no comparison with minAmount is made
                // in this class.
                ShopApi.getKitingRow(edittext_input_message.getText().toString(), new JsonCallback() {
                    // Code-only results are not handled, so no toast is shown on that path.
                    @Override
                    public void onCodeResult(String msg, int code) {

                    }

                    @Override
                    public void onJsonResult(JSONObject jsonObject) throws JSONException {
                        // On success, open the confirmation screen, have the withdraw history fetch
                        // the user center again, and finish so Back does not return to this form. Any
                        // status other than "success" or "error" is ignored.
                        if (jsonObject.optString("status").equals("success")) {
                            Intent intent = new Intent(ProfitActivity.this, WithDrawOkActivity.class);
                            startActivity(intent);
                            sendBroadcast(new Intent("refresh_withdraw"));//刷新用户中心信息
                            finish();
                        } else if (jsonObject.optString("status").equals("error")) {
                            Toast.makeText(ProfitActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tv_withdraw_money:
                // Setting the text fires the watcher; the balance is never greater than itself, so
                // the button becomes enabled and the cursor moves to the end.
                edittext_input_message.setText("" + balance.toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
