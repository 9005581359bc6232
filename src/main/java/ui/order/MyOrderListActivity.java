package ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.OrderTypeBean;

import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import fragment.FanxianFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.ConfigInfo;

import manage.AppNetworkManager;

import webview.MyWebView;

/**
 * 我的订单: rebate orders by status (tabs 全部 / 即将到账 / 已到账 / 已失效, one FanxianFragment
 * each) and by platform (rv_order_type, from ConfigInfo.getOrderList, opened from tab 1's arrow).
 * Without a Taobao login rl_no_tb_login asks for one. text_right shows the Taobao order page
 * (tb_order_page) in web_view.
 */
public class MyOrderListActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Order statuses asked for by the four tabs; FanXianAdapter colours 1, 2 and 3.
     */
    private static final int[] TAB_STATUS = {0, 1, 2, 3};

    MyWebView web_view;
    RelativeLayout rl_no_tb_login;
    TextView tv_order_tip_s1;
    TextView tv_order_tip_s2;
    RecyclerView rv_order_type;
    View rl_tab_1;
    ImageView iv_tab_arrow;
    View rl_tab_2;
    View rl_tab_3;
    View rl_tab_4;
    TextView tv_tab_1_title;
    TextView tv_tab_2_title;
    TextView tv_tab_3_title;
    TextView tv_tab_4_title;
    View v_tab_1;
    View v_tab_2;
    View v_tab_3;
    View v_tab_4;
    ViewPager vp_page;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyOrderTypeAdapter typeAdapter;
    private List<OrderTypeBean> orderTypes = new ArrayList<>();
    private int orderType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initViews() {
        String tip1 = ConfigPrefs.getString(this, "page_txt_order_tip_s1", null);
        String tip2 = ConfigPrefs.getString(this, "page_txt_order_tip_s2", null);
        if (!CommonUtils.isEmpty(tip1)) {
            tv_order_tip_s1.setText(tip1);
        }
        if (!CommonUtils.isEmpty(tip2)) {
            tv_order_tip_s2.setText(tip2);
        }

        ConfigInfo configInfo = AppNetworkManager.getInstance().getConfigInfo();
        if (configInfo != null && configInfo.getOrderList() != null) {
            orderTypes = configInfo.getOrderList();
        }
        for (OrderTypeBean bean : orderTypes) {
            if (bean.isSelected()) {
                orderType = bean.getId();
                tv_tab_1_title.setText(bean.getTitle());
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order_type.setLayoutManager(layoutManager);
        typeAdapter = new MyOrderTypeAdapter(orderTypes);
        typeAdapter.setOnItemClickListener(this);
        rv_order_type.setAdapter(typeAdapter);
        rv_order_type.setVisibility(View.GONE);
        iv_tab_arrow.setVisibility(orderTypes.isEmpty() ? View.GONE : View.VISIBLE);

        for (int status : TAB_STATUS) {
            FanxianFragment fragment = FanxianFragment.newInstance(status);
            if (orderType != 0) {
                fragment.setOrderType(orderType);
            }
            fragments.add(fragment);
        }
        vp_page.setOffscreenPageLimit(fragments.size());
        vp_page.setAdapter(new MyOrderPagerAdapter(getSupportFragmentManager(), fragments));
        vp_page.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
        showLoginState();
    }

    private void showLoginState() {
        boolean loggedIn = TradeHelper.isLoggedIn();
        rl_no_tb_login.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        vp_page.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void selectTab(int position) {
        TextView[] titles = {tv_tab_1_title, tv_tab_2_title, tv_tab_3_title, tv_tab_4_title};
        View[] lines = {v_tab_1, v_tab_2, v_tab_3, v_tab_4};
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(getResources().getColor(i == position ? R.color.order_tab_txt_1 : R.color.order_tab_txt_2));
            lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        if (position != 0) {
            showOrderTypes(false);
        }
    }

    private void showOrderTypes(boolean show) {
        rv_order_type.setVisibility(show ? View.VISIBLE : View.GONE);
        iv_tab_arrow.setImageResource(show ? R.drawable.order_up : R.drawable.order_down);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab_1:
                // A second tap on the current first tab opens or closes the platform list.
                if (vp_page.getCurrentItem() == 0 && !orderTypes.isEmpty()) {
                    showOrderTypes(rv_order_type.getVisibility() != View.VISIBLE);
                } else {
                    vp_page.setCurrentItem(0);
                }
                break;
            case R.id.rl_tab_2:
                vp_page.setCurrentItem(1);
                break;
            case R.id.rl_tab_3:
                vp_page.setCurrentItem(2);
                break;
            case R.id.rl_tab_4:
                vp_page.setCurrentItem(3);
                break;
            case R.id.rl_notice:
                ConfigInfo configInfo = AppNetworkManager.getInstance().getConfigInfo();
                if (configInfo != null && !CommonUtils.isEmpty(configInfo.getWiki_order_url())) {
                    ItemJumper.openGroupWebView(this, configInfo.getWiki_order_url(), "订单问题", null);
                }
                break;
            case R.id.text_right:
                String orderPage = ConfigPrefs.getString(this, "tb_order_page", null);
                if (!CommonUtils.isEmpty(orderPage)) {
                    web_view.setVisibility(View.VISIBLE);
                    TradeHelper.openWebTrade(this, orderPage, web_view, new WebViewClient(), new WebChromeClient(), null, false);
                }
                break;
            case R.id.tv_login:
                TradeHelper.login(loginCallback);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderTypeBean selected = orderTypes.get(position);
        for (OrderTypeBean bean : orderTypes) {
            bean.setSelected(bean == selected);
        }
        typeAdapter.notifyDataSetChanged();
        tv_tab_1_title.setText(selected.getTitle());
        showOrderTypes(false);
        orderType = selected.getId();
        for (Fragment fragment : fragments) {
            ((FanxianFragment) fragment).setOrderType(orderType);
        }
    }

    @Override
    public void onBackPressed() {
        // The Taobao order page closes first, then the platform list.
        if (web_view != null && web_view.getVisibility() == View.VISIBLE) {
            if (web_view.canGoBack()) {
                web_view.goBack();
            } else {
                web_view.setVisibility(View.GONE);
            }
            return;
        }
        if (rv_order_type != null && rv_order_type.getVisibility() == View.VISIBLE) {
            showOrderTypes(false);
            return;
        }
        super.onBackPressed();
    }

    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String nick) {
            Session sessions = TradeHelper.getSession();
            ConfigPrefs.setString(MyOrderListActivity.this, "tao_bao_openid", sessions.openId);
            CommonUtils.loginToServer(MyOrderListActivity.this, sessions.openId, 1, sessions.nick, sessions.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.onLoginSucceeded();
                    sendBroadcast(new Intent("update.baichun_login"));
                    CommonUtils.refreshAfterLogin(MyOrderListActivity.this);
                    showLoginState();
                    ((FanxianFragment) fragments.get(vp_page.getCurrentItem())).refreshFromTop();
                }
            });
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            web_view.destroy();
        }
        super.onDestroy();
    }
}
