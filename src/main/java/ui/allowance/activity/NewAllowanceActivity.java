package ui.allowance.activity;

import adapter.DilaogAllowanceAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.HomeApi;
import api.callback.SimpleResultCallback;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;

import entryView.DialogAllowanceActivity;
import entryView.DialogUnReceiveAllowanceActivity;
import entryView.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javaBean.NewWelfareDataBean;

import manage.AppNetworkManager;

/**
 * 新人补贴金页面: lists the new-user allowance coupons (/coupon/userinfo) and claims them through
 * DialogAllowanceActivity. Leaving with coupons unclaimed asks once through
 * DialogUnReceiveAllowanceActivity; its cancel (result 100) leaves the page.
 */
public class NewAllowanceActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_RECEIVE = 101;
    private static final int REQUEST_UN_RECEIVE = 102;

    private RecyclerView recyclerView;
    private RelativeLayout rl_empty;
    private TextView tv_receive;
    private DilaogAllowanceAdapter adapter;
    private List<NewWelfareDataBean.QuanInfo> quanInfos = new ArrayList<>();
    /**
     * Set once the claim dialog reports success (9886), or once the leave dialog has been shown.
     */
    private boolean received;
    private boolean askedOnLeave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_allowance;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.text_title)).setText("新人补贴");
        findViewById(R.id.iv_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        tv_receive = (TextView) findViewById(R.id.tv_receive);
        tv_receive.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DilaogAllowanceAdapter(R.layout.item_dialog_allowance, null);
        recyclerView.setAdapter(adapter);
        requestAllowance();
    }

    private void requestAllowance() {
        HomeApi.getInstance().fetchNewAllowance(new SimpleResultCallback<NewWelfareDataBean>() {
            @Override
            public void onNext(NewWelfareDataBean bean) {
                bindAllowance(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                bindAllowance(null);
            }
        });
    }

    private void bindAllowance(NewWelfareDataBean bean) {
        if (isFinishing() || adapter == null) {
            return;
        }
        quanInfos = new ArrayList<>();
        if (bean != null && "success".equals(bean.getStatus()) && bean.getResult() != null) {
            quanInfos.addAll(bean.getResult());
        }
        adapter.setNewData(quanInfos);
        boolean empty = quanInfos.isEmpty();
        rl_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tv_receive.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_receive:
                if (!TradeHelper.isLoggedIn()) {
                    TradeHelper.login(loginCallback);
                } else if (!quanInfos.isEmpty()) {
                    // Same extras as ItemJumper.openAllowanceDialog, started for its 9886 result.
                    // A refused claim shows the server's message there.
                    Intent intent = new Intent(this, DialogAllowanceActivity.class);
                    intent.putExtra("listInfo", (Serializable) quanInfos);
                    intent.putExtra("type", 1);
                    intent.putExtra("inviteNumber", AppNetworkManager.getInstance().getInviteNumber2());
                    startActivityForResult(intent, REQUEST_RECEIVE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!received && !askedOnLeave && !quanInfos.isEmpty()) {
            askedOnLeave = true;
            NewWelfareDataBean.QuanInfo first = quanInfos.get(0);
            Intent intent = new Intent(this, DialogUnReceiveAllowanceActivity.class);
            intent.putExtra("tips1", "新人补贴还未领取");
            intent.putExtra("tips2", first.getSubsidy_info());
            intent.putExtra("listInfo", (Serializable) quanInfos);
            startActivityForResult(intent, REQUEST_UN_RECEIVE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECEIVE && resultCode == 9886) {
            // The claim dialog has already opened 我的补贴金.
            received = true;
            finish();
        } else if (requestCode == REQUEST_UN_RECEIVE && resultCode == 100) {
            finish();
        }
    }

    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String nick) {
            Session sessions = TradeHelper.getSession();
            ConfigPrefs.setString(NewAllowanceActivity.this, "tao_bao_openid", sessions.openId);
            CommonUtils.loginToServer(NewAllowanceActivity.this, sessions.openId, 1, sessions.nick, sessions.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.onLoginSucceeded();
                    sendBroadcast(new Intent("update.baichun_login"));
                    CommonUtils.refreshAfterLogin(NewAllowanceActivity.this);
                    requestAllowance();
                }
            });
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };
}
