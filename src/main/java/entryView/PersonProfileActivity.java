/*
 * Runs the profile screen: it shows the stored mobile number and offers entry points to edit the
 * profile, edit hobbies and manage phone binding. initViews reads the number and registers a
 * broadcast receiver, and onDestroy unregisters it. onResume re-reads the number, so a change made
 * in another screen shows on return. A broadcast with action "action.dialog_tips2" opens a
 * two-button dialog through the inherited dialog helper.
 */
package entryView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;

import entryView.base.BaseActivity;

public class PersonProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible rather than private because the binding class assigns these fields directly.
     */
    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.tv_phone)
    TextView tv_phone;


    /**
     * Value of the preference key user_mobile, or null when the key is absent; in that case the
     * phone text is cleared instead of formatted.
     */
    private String mobile;
    private DialogTipsReceiver receiver;


    @Override
    protected void initViews() {
        mobile = ConfigPrefs.getString(PersonProfileActivity.this, "user_mobile", null);
        text_title.setText("");

        if (CommonUtils.isEmpty(mobile)) {
            tv_phone.setText("");
        } else {
            tv_phone.setText(CommonUtils.formatPhone(mobile));
        }

        // The receiver stays registered until onDestroy, so the dialog can still be triggered
        // while the activity is paused or stopped.
        receiver = new DialogTipsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.dialog_tips2");
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because a screen opened from here may change the stored number.
        mobile = ConfigPrefs.getString(this, "user_mobile", null);
        if (CommonUtils.isEmpty(mobile)) {
            tv_phone.setText("");
        } else {
            tv_phone.setText(CommonUtils.formatPhone(mobile));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews; each registration must be matched by
        // exactly one unregistration.
        unregisterReceiver(receiver);
    }

    @Override
    @OnClick({R.id.layout_figure, R.id.layout_like_goods, R.id.layout_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_figure:
                startActivity(new Intent(PersonProfileActivity.this, GuidOneActivity.class).
                        putExtra("EDITOR_PROFILE", 1));
                break;
            case R.id.layout_like_goods:
                startActivity(new Intent(PersonProfileActivity.this, GuidTwoActivity.class).
                        putExtra("EDITOR_HOBBY", 1));
                break;
            case R.id.layout_phone:
                // With a bound mobile the user goes to identity verification; otherwise the user
                // is sent to login first.
                if (TradeHelper.isMobileBound(this)) {
                    startActivity(new Intent(PersonProfileActivity.this, IdentityVerifyActivity.class));
                } else {
                    openLogin();
                }
                break;
        }
    }

    class DialogTipsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.dialog_tips2")) {
                // currentDialog is the inherited dialog that this call opens; both handlers read
                // it at click time, so each button dismisses whichever dialog is current then.
                onShowLoadingDialog(R.layout.dialog_integral_layout);
                currentDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentDialog.dismiss();

                    }
                });
                currentDialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentDialog.dismiss();
                    }
                });
            }

        }
    }

    private void openLogin() {
        startActivity(new Intent(PersonProfileActivity.this, NormalLoginActivity.class).
                putExtra("isShow", true));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_person_profile;
    }
}
