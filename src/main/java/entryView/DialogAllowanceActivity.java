/*
 * Shows a dialog listing the coupons passed in the launching intent and lets the user claim them.
 * initViews reads the coupon list and the "hpwd", "type" and "inviteNumber" extras. It sizes the
 * list and picks the background by coupon count, attaches the adapter and starts a looping pulse
 * on the claim button. A claim tap when logged in calls CommonUtils.receiveAllowance, and its
 * success callback opens the user's allowance page, sets result 9886 and closes. When not logged
 * in, the tap starts Taobao login and then the server sign-in; the login callback itself claims
 * nothing. onDestroy cancels the pulse.
 */
package entryView;

import adapter.DilaogAllowanceAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.util.List;

import javaBean.NewWelfareDataBean;

/**
 * 获取到的券弹框
 */
public class DialogAllowanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_new_person_bg)
    RelativeLayout rl_new_person_bg;
    @BindView(R.id.text_receive)
    TextView text_receive;
    private LinearLayoutManager layoutManager;
    private DilaogAllowanceAdapter adapter;
    /**
     * Value of the "hpwd" extra, passed unchanged to receiveAllowance.
     */
    private String password;
    private String inviteNumber;
    /**
     * Falls back to 1 when the launching intent has no "type" extra.
     */
    private int type;
    /**
     * Kept as a field so onDestroy can cancel the endlessly repeating animation.
     */
    private AnimatorSet animatorSet;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Unchecked cast from the serializable extra; the result is null when the extra is absent,
        // and then the list keeps its layout size and the adapter gets null.
        List<NewWelfareDataBean.QuanInfo> listInfo = (List<NewWelfareDataBean.QuanInfo>) intent.getSerializableExtra("listInfo");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        password = intent.getStringExtra("hpwd");
        type = intent.getIntExtra("type", 1);
        inviteNumber = intent.getStringExtra("inviteNumber");
        // Null or empty invite numbers become "", so receiveAllowance is never handed null for
        // this argument.
        if (TextUtils.isEmpty(inviteNumber)) {
            inviteNumber = "";
        }
        if (listInfo != null) {
            // Two or more coupons get a 250x150 dp list and the first background; one coupon, or
            // an empty list, gets 250x80 dp and the second background.
            if (listInfo.size() > 1) {
                layoutParams.width = CommonUtils.dip2px(this, 250);
                layoutParams.height = CommonUtils.dip2px(this, 150);
                rl_new_person_bg.setBackgroundResource(R.drawable.img_dialog_allowance);
            } else {
                layoutParams.width = CommonUtils.dip2px(this, 250);
                layoutParams.height = CommonUtils.dip2px(this, 80);
                rl_new_person_bg.setBackgroundResource(R.drawable.img_dialog_allowance2);
            }
            recyclerView.setLayoutParams(layoutParams);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DilaogAllowanceAdapter(R.layout.item_dialog_allowance, listInfo);
        recyclerView.setAdapter(adapter);
        // Each axis scales 0.9 to 1 and back to 0.9 within one cycle; the set's 1000 ms duration
        // applies to both children, so one pulse takes one second and repeats forever.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(text_receive, "scaleX", 0.9f, 0.95f, 1f, 0.95f, 0.9f);
        animatorX.setRepeatCount(Animation.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(text_receive, "scaleY", 0.9f, 0.95f, 1f, 0.95f, 0.9f);
        animatorY.setRepeatCount(Animation.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_button_closed:
                finish();
                break;
            case R.id.text_receive:
                if (TradeHelper.isLoggedIn()) {
                    // The lambda runs only when the claim call reports success, and it leads to
                    // finishWithSuccess.
                    CommonUtils.receiveAllowance(this, type, password, inviteNumber, () -> finishWithSuccess());
                } else {
                    // After a successful login nothing here retries the claim, so the dialog stays
                    // open.
                    TradeHelper.login(this.loginCallback);
                }
                break;
        }
    }

    /**
     * Opens the allowance page first, then sets result 9886 for the caller before finishing.
     */
    private void finishWithSuccess() {
        ItemJumper.openMyAllowance(this);
        setResult(9886);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_allowance;
    }

    /**
     * Stores the Taobao session openId in prefs, then signs in to the app server with openId, the
     * number 1, nick and avatar; only after the server confirms does it mark login, broadcast
     * "update.baichun_login" and refresh.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String nick) {
            //登录成功回调
            Session sessions = TradeHelper.getSession();
            // Session is read back from TradeHelper rather than from the callback arguments.
            CommonUtils.log('i', "百川登录--" + sessions.toString());
            ConfigPrefs.setString(DialogAllowanceActivity.this, "tao_bao_openid", sessions.openId);
            //调用登录接口
            CommonUtils.loginToServer(DialogAllowanceActivity.this, sessions.openId, 1,
                    sessions.nick, sessions.avatarUrl, new SimpleLoginCallback() {
                        @Override
                        public void loginSuccess() {
                            CommonUtils.onLoginSucceeded();
                            sendBroadcast(new Intent("update.baichun_login"));
                            CommonUtils.refreshAfterLogin(DialogAllowanceActivity.this);
                        }
                    });
        }

        // A failed login is ignored; the dialog stays open.
        @Override
        public void onFailure(int code, String msg) {
            //登录失败回调
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite repeat, which would otherwise keep animating the button.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
