package ui.order;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import ui.util.WebViewUtils;

import webview.MyWebView;

/**
 * 我的返利红包: the rebate orders of one platform (Taobao, JD, Pinduoduo, picked by the radio group)
 * shown in the web view. The Taobao list asks for the Taobao sign-in first. The views are bound by
 * FanLiActivity_ViewBinding.
 */
public class FanLiActivity extends BaseActivity {
    TextView text_right;
    MyWebView web_view;
    RadioGroup radion_group;
    RadioButton rb_taobao;
    RadioButton rb_jd;
    RadioButton rb_pindd;
    RelativeLayout rl_no_tb_login;
    TextView tv_order_tip_s1;
    TextView tv_order_tip_s2;

    private final AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            loadOrders();
        }

        @Override
        public void onFailure(int code, String msg) {
            CommonUtils.log('e', "taobao login failed: " + code + " " + msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_li;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imageview_back).setOnClickListener(v -> finish());
        showTip(tv_order_tip_s1, ConfigPrefs.getString(this, "page_txt_order_tip_s1", null));
        showTip(tv_order_tip_s2, ConfigPrefs.getString(this, "page_txt_order_tip_s2", null));
        WebViewUtils.configureWebView(this, web_view);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The H5 login page is replaced by the app's Taobao sign-in.
                if (url.contains("login.m.taobao.com")) {
                    TradeHelper.login(loginCallback);
                    return true;
                }
                return false;
            }
        });
        radion_group.setOnCheckedChangeListener((group, checkedId) -> loadOrders());
        loadOrders();
    }

    private void showTip(TextView view, String tip) {
        if (CommonUtils.isEmpty(tip)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(tip);
        }
    }

    /** Loads the checked platform's order page; Taobao without a sign-in shows the login row. */
    private void loadOrders() {
        if (web_view == null) {
            return;
        }
        int checkedId = radion_group.getCheckedRadioButtonId();
        boolean noLogin = checkedId == R.id.rb_one && !TradeHelper.isLoggedIn();
        rl_no_tb_login.setVisibility(noLogin ? View.VISIBLE : View.GONE);
        web_view.setVisibility(noLogin ? View.GONE : View.VISIBLE);
        if (noLogin) {
            return;
        }
        String url;
        if (checkedId == R.id.rb_two) {
            url = ConfigPrefs.getString(this, "jd_sync_order_h5", null);
        } else if (checkedId == R.id.rb_three) {
            url = ConfigPrefs.getString(this, "pdd_sync_order_h5", null);
        } else {
            url = ConfigPrefs.getString(this, "tb_sync_order_h5", null);
            if (CommonUtils.isEmpty(url)) {
                url = WEB_URLS[0];
            }
        }
        web_view.loadUrl(CommonUtils.isEmpty(url) ? WebViewUtils.aboutBlankUrl : url);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                loadOrders();
                break;
            case R.id.rl_notice:
                String url = ConfigPrefs.getString(this, "rebate_url", null);
                if (!CommonUtils.isEmpty(url)) {
                    ItemJumper.openGroupWebView(this, url, "返利说明", null);
                }
                break;
            case R.id.tv_login:
                TradeHelper.login(loginCallback);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroyWebView(web_view);
        super.onDestroy();
    }
}
