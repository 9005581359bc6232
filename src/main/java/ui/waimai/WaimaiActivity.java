/*
 * Shows a server-provided list of entries with an optional clickable header image and a
 * notification checkbox. initViews may first launch the allowance tip screen, then builds the
 * loading spinner and the list adapter and calls loadWaimaiData. Its response fills the title,
 * header, footer, list and checkbox. Tapping a list item or the header requires login; without it,
 * login starts, and its success reloads the data instead of opening the tapped entry.
 * openWaimaiItem picks how an entry opens from its open type, and toggling the checkbox sends the
 * new follow state to the server.
 */
package ui.waimai;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.Response;
import api.model.ResultMessage;
import api.model.WaimaiActivityBean;
import api.model.WaimaiBean;
import api.util.ResponseChecker;

import app.log.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.util.ArrayList;

import manage.AppNetworkManager;

import ui.util.UserSession;

public class WaimaiActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.cb_notify_checkbox)
    CheckBox cb_notify_checkbox;

    WaimaiAdapter adapter;
    /**
     * Holds the list last handed to the adapter, and handleItemClick indexes it by position. It
     * stays null until the first successful load.
     */
    ArrayList<WaimaiBean> beanList;
    private KProgressHUD progressHud;
    /**
     * Shared by item taps and header taps. A successful login reloads the list and binds the
     * third-party user, but does not open what was tapped.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {

        private void refreshLogin() {
            CommonUtils.clearSessionData();
            CommonUtils.refreshUserState(WaimaiActivity.this);
        }

        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            loadWaimaiData();

            Session loginUser = TradeHelper.getSession();
            ConfigPrefs.setString(WaimaiActivity.this, "tao_bao_openid", loginUser.openId);
            CommonUtils.log('i',"第三方登录--"+loginUser.openId+"---"+loginUser.avatarUrl+"---"+loginUser.nick);

            // refreshLogin runs after the bind completes and refreshes user state with the new
            // session.
            CommonUtils.bindThirdPartyUser(WaimaiActivity.this, loginUser.openId, 1, loginUser.nick, loginUser.avatarUrl, () -> refreshLogin(),false);
            sendBroadcast(new Intent("update.baichun_login"));
        }

        @Override
        public void onFailure(int i, String s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaves the screen only when request code 10000 returns result code 1 with a result extra
        // equal to close.
        if (requestCode == 10000 && resultCode == 1) {
            String result = data.getStringExtra("result");
            if(!TextUtils.isEmpty(result)&&result.equals("close")){
                onBackPressed();
            }
        }
    }

    private void showInviteDialogIfNeeded() {
        String show_dialog = ConfigPrefs.getString(this, "invite_type", "");
        // The tip screen opens only when the stored flag is 1 and an invite number exists. Writing
        // 0 afterwards keeps it from opening on later visits until the flag becomes 1 again.
        if (!TextUtils.isEmpty(show_dialog) && show_dialog.equals("1")&&!TextUtils.isEmpty(AppNetworkManager.getInstance().getInviteNumber())) {
            startActivity(new Intent(this, DialogTipAllowanceActivity.class));
            ConfigPrefs.setString(WaimaiActivity.this, "invite_type", "0");
        }
    }

    @Override
    protected void initViews() {
        showInviteDialogIfNeeded();
        // Cancellable, so the user can dismiss the spinner while a request is still running;
        // dismissProgress checks isShowing before dismissing.
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("加载中...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);

        adapter = new WaimaiAdapter(R.layout.item_layout_waimai);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));

        loadWaimaiData();
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.log("on item click:%d", position);
        // The item is looked up before the login check, so beanList must already hold the list the
        // adapter shows, which a successful load ensures.
        WaimaiBean item = beanList.get(position);
        if (!TradeHelper.isLoggedIn()) {
            TradeHelper.login(loginCallback);
        } else {
            openWaimaiItem(item);
        }
    }

    private void loadWaimaiData() {
        progressHud.show();
        HomeApi.getInstance().fetchWaimaiActivity("main", new SimpleResultCallback<Response<WaimaiActivityBean>>() {
            @Override
            public void onNext(Response<WaimaiActivityBean> response) {
                // A response that arrives after the activity began finishing is dropped, leaving
                // the spinner and views untouched.
                if (WaimaiActivity.this.isFinishing()) {
                    return;
                }
                dismissProgress();
                if (ResponseChecker.isSuccess(response)) {
                    if (!TextUtils.isEmpty(response.getResult().getTitle())) {
                        tv_title.setText(response.getResult().getTitle());
                    }
                    // Header and footer are removed before being added, so repeated loads, such as
                    // the reload after login, do not stack duplicates.
                    adapter.removeAllHeaderView();
                    adapter.removeAllFooterView();
                    // The footer is added only together with the header; with no header image the
                    // list shows neither.
                    if (!TextUtils.isEmpty(response.getResult().getHeaderImage())) {
                        View headerView = LayoutInflater.from(WaimaiActivity.this).inflate(R.layout.item_layout_waimai_header, null);
                        ImageView iv_image = (ImageView) headerView.findViewById(R.id.iv_image);
                        Glide.with(WaimaiActivity.this).load(ImageUrlLoader.normalizeUrl(response.getResult().getHeaderImage())).into(iv_image);
                        // The click handler captures this response, so the header opens the header
                        // URL from the load that built it.
                        headerView.setOnClickListener(view -> openHeaderItem(response, view));
                        adapter.addHeaderView(headerView);

                        View footerView = LayoutInflater.from(WaimaiActivity.this).inflate(R.layout.item_layout_waimai_footer, null);
                        adapter.addFooterView(footerView);
                    }
                    Logger.log("header image:%s", response.getResult().getHeaderImage());

                    beanList = response.getResult().getData();
                    adapter.setNewData(beanList);

                    // Any nonzero notify value, for example 2, checks the box; only 0 leaves it
                    // clear.
                    if (response.getResult().getNotify() == 0) {
                        cb_notify_checkbox.setChecked(false);
                    } else {
                        cb_notify_checkbox.setChecked(true);
                    }

                } else {
                    onLoadFailed();
                }
            }

            private void openHeaderItem(Response<WaimaiActivityBean> response, View view) {
                // Builds an entry with open type 0, so openWaimaiItem shows the header URL through
                // openGroupWebViewByType with this fixed title.
                WaimaiBean item = new WaimaiBean();
                item.setUrl(response.getResult().getHeaderUrl());
                item.setTitle("好省丫");
                item.setOpenType(0);
                if (!TradeHelper.isLoggedIn()) {
                    TradeHelper.login(loginCallback);
                } else {
                    Logger.log("url:%s", response.getResult().getHeaderUrl());
                    openWaimaiItem(item);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                onLoadFailed();
            }
        });
    }


    private void openWaimaiItem(WaimaiBean waimaiBean) {
        // Types 0 and 1 fill the user id into the URL before opening it: 0 goes through ItemJumper
        // with the entry title and 1 through TradeHelper. Type 2 opens a goods item from the
        // entry's data and pid, and any other value shows an upgrade toast.
        switch (waimaiBean.getOpenType()) {
            case 0:
                ItemJumper.openGroupWebViewByType(this, UserSession.getInstance().fillUserId(waimaiBean.getUrl()), waimaiBean.getTitle(), 0);
                break;
            case 1:
                TradeHelper.openDefaultUrl(this, UserSession.getInstance().fillUserId(waimaiBean.getUrl()));
                break;
            case 2:
                ItemJumper.openGoodsItem(this, waimaiBean.getData(), waimaiBean.getPid(), null);
                break;
            default:
                CommonUtils.showToast(this, "类型暂不支持，请升级客户端");
                break;
        }
    }

    private void onLoadFailed() {
    }

    private void dismissProgress() {
        // Safe to call repeatedly or before initViews, since it does nothing when the spinner is
        // absent or already hidden.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onBackAction(View v) {
        onBackPressed();
        dismissProgress();
    }

    @OnClick(R.id.cb_notify_checkbox)
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId==R.id.cb_notify_checkbox) {
            // Reads the state after the click has toggled it, sending 1 when it is now checked and
            // 0 otherwise. The box keeps its new state whatever the server answers, and a toast
            // shows only on success.
            boolean checked = ((CheckBox) view).isChecked();
            Logger.log("cb_notify_checkbox click:%b", checked);
            HomeApi.getInstance().followDine(checked ? 1 : 0, new SimpleResultCallback<Response<ResultMessage>>() {
                @Override
                public void onNext(Response<ResultMessage> response) {
                    if (ResponseChecker.isSuccess(response)) {
                        CommonUtils.showToast(WaimaiActivity.this, response.getResult().getMsg());
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waimai;
    }
}
