/*
 * Shows the user's coin screen: a header of balance, tip, deadline, withdrawn amount and count
 * texts filled by callback overrides such as onGold, above a two-tab ViewPager of
 * YaBiDetailFragment pages. Pull-to-refresh and page switches both reset and reload whichever
 * fragment is current, and a pull is allowed only while the app bar is fully expanded. The
 * exchange button calls ShopApi.convertGoldToCash and picks a dialog from the returned code; one
 * outcome posts message 17, which refreshes the screen. A receiver registered in initViews and
 * unregistered in onDestroy relays a login code through msgHandler to
 * CommonUtils.handleWechatAuthCode after a delay.
 */
package entryView;

import adapter.FragmentsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;
import callback.MessageCallback;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.PtrContentChecker;

import entryView.base.BaseActivity;

import fragment.YaBiDetailFragment;

import java.util.ArrayList;
import java.util.List;

import manage.AppNetworkManager;

import network.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCoinsActivity extends BaseActivity implements OnClickListener, MessageCallback, PtrHandler {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.homepage)
    SlidingTabLayout mPageTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_has_withdraw_num)
    TextView tv_has_withdraw_num;
    @BindView(R.id.tv_conis_num)
    TextView tv_conis_num;
    @BindView(R.id.tv_conis_num_tip)
    TextView tv_conis_num_tip;
    @BindView(R.id.tv_dateline)
    TextView tv_dateline;
    @BindView(R.id.tv_person_num)
    TextView tv_person_num;
    @BindView(R.id.tv_conis_to_money)
    TextView tv_conis_to_money;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.layout_homepage_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.text_right)
    TextView text_right;
    /**
     * fragments and titles are parallel lists: the title at index i labels the fragment at index
     * i, and both must be filled before setupViewPager builds the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FragmentsAdapter pagerAdapter;
    /**
     * 下拉刷新
     */
    protected PtrFrameLayout ptrFrame = null;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, negative as it
     * collapses; checkCanDoRefresh allows a pull only at 0.
     */
    private int scrollOffset = 0;
    /**
     * Created afresh on each click of the WeChat row.
     */
    public static IWXAPI wxApi;
    /**
     * Tags messages that carry a login code from LoginReceiver, so onHandleMessage can tell them
     * apart from message 17.
     */
    private final int requestWhat = 1987;
    /**
     * Delay in milliseconds before the login-code message reaches onHandleMessage.
     */
    private final long delayMillis = 2000;
    LoginReceiver loginReceiver;


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 17) {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            if (ptrFrame != null) {
                ptrFrame.autoRefresh();
            }
            sendBroadcast(new Intent("task.fragment.refresh"));
        } else if (msg.what == requestWhat) {
            CommonUtils.handleWechatAuthCode(MyCoinsActivity.this, msg.getData()
                    .getString("code"));
            rl_wechat.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coins;
    }

    @Override
    protected void initViews() {
        ptrFrame = (PtrFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
        CommonUtils.initPtrFrame(this, ptrFrame);
        ptrFrame.setPtrHandler(this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Logs the offset as it stands during setup, before later app-bar movements update it.
        CommonUtils.log('i', "verticalOffsets==" + scrollOffset);
        // The first automatic refresh runs 300 ms later and is skipped if the activity is
        // finishing by then.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && ptrFrame != null) {
                    ptrFrame.autoRefresh();
                }
                CommonUtils.log('i', "setMenuidSelects--当前位置3");
            }
        }, 300);
        text_title.setText("我的丫币");
        Drawable ruleIcon = getResources().getDrawable(R.drawable.ico_rule);
        text_right.setCompoundDrawablesWithIntrinsicBounds(null, null, ruleIcon, null);
        text_right.setCompoundDrawablePadding(15);
        // Clearing first keeps the lists at exactly two entries even if initViews runs again.
        titles.clear();
        fragments.clear();
        titles.add("丫币收入");
        titles.add("丫币支出");

        // Arguments 1 and 2 line up with the two titles above, in the same order.
        fragments.add(YaBiDetailFragment.newInstance(1));
        fragments.add(YaBiDetailFragment.newInstance(2));

        setupViewPager(pageListener, tabListener);
        // The filter takes two actions, but onReceive acts only on "action.login.success".
        loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter("action.chage.integral");
        intentFilter.addAction("action.login.success");
        registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * The offscreen limit equals the page count (2), so both fragments stay alive while switching
     * tabs; the tabs are then pointed at the first page and redrawn.
     */
    public void setupViewPager(ViewPager.OnPageChangeListener pageListener, TabSelectListener tabListener) {
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageListener);
        mPageTabs.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mPageTabs.setOnTabSelectListener(tabListener);
        mPageTabs.setCurrentTab(0);
        mPageTabs.notifyDataSetChanged();
    }

    /**
     * Reads getCurrentItem rather than the position argument, then resets paging and reloads, the
     * same steps as onRefreshBegin.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            if (fragments != null && mViewPager != null && fragments.size() > 0) {
                CommonUtils.log('i', "auto");
                Fragment fragment = fragments.get(mViewPager.getCurrentItem());
                if (fragment instanceof YaBiDetailFragment) {
                    YaBiDetailFragment yaBiDetailFragment = (YaBiDetailFragment) fragment;
                    yaBiDetailFragment.resetPage();
                    yaBiDetailFragment.lazyLoad();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int pos) {
        }
    };

    /**
     * Every tab is selectable; the other hooks do nothing, so selection is driven by the ViewPager
     * link.
     */
    private TabSelectListener tabListener = new TabSelectListener() {
        @Override
        public void onTabChanged(int oldTab, int newTab) {

        }

        @Override
        public boolean isTabSelectable(int position) {
            return true;
        }

        @Override
        public void onTabSelected(int position) {

        }

        @Override
        public void onDataChanged() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        int isOauth = ConfigPrefs.getInt(AppNetworkManager.appContext, "wx_is_oauth", -1);
        if (isOauth == 0) {
            if (rl_wechat != null) {
                rl_wechat.setVisibility(View.VISIBLE);
            }
        } else if (rl_wechat != null) {
            rl_wechat.setVisibility(View.GONE);
        }
        CommonUtils.log('i', "is_oauth==" + isOauth);
    }


    @Override
    @OnClick({R.id.imageview_back, R.id.rl_wechat, R.id.text_right, R.id.rl_task_money, R.id.tv_conis_to_money})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.rl_wechat:
                // Builds a SendAuth request with scope "snsapi_userinfo" and a fixed state string
                // and sends it through the newly created, registered API object.
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                wxApi.sendReq(req);
                break;
            case R.id.rl_task_money:
                Intent taskintent = new Intent(this, TaskMoneyActivity.class);
                startActivity(taskintent);
                break;
            case R.id.text_right:
                // The preference holds the rule image address; when it is empty or absent the
                // click does nothing.
                String task_coins_ruler = ConfigPrefs.getString(this, "task_coins_ruler", null);
                if (!CommonUtils.isEmpty(task_coins_ruler)) {
                    onInitDialog(true);
                    if (currentDialog != null) {
                        currentDialog.setCanceledOnTouchOutside(true);
                        currentDialog.setContentView(R.layout.dialog_yabi_introduce);
                        currentDialog.show();

                        RelativeLayout rl_button_closed = (RelativeLayout) currentDialog.findViewById(R.id.rl_button_closed);
                        ImageView img_yabi_introduce = (ImageView) currentDialog.findViewById(R.id.img_yabi_introduce);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_yabi_introduce.getLayoutParams();
                        // Image width is the screen width less 210 px and height is 1.25 times
                        // that: on a 1080 px screen, 870 by 1087 (1087.5 truncated).
                        layoutParams.width = AppNetworkManager.screenWidth - 210;
                        layoutParams.height = (int) ((AppNetworkManager.screenWidth - 210) * 1.25);
                        img_yabi_introduce.setLayoutParams(layoutParams);
                        ImageLoader.loadBlurredImage(this, task_coins_ruler, R.drawable.goods_default, R.drawable.goods_default, img_yabi_introduce);
                        rl_button_closed.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_conis_to_money:
                // 点击丫币兑换
                applyWithdraw("1", " ");
                break;
        }
    }

    /***
     * 丫币兑换
     */
    public void applyWithdraw(String type, final String content) {
        // The result's "code" string picks one of three dialogs; any other code, and every
        // onCodeResult call, leaves the screen unchanged.
        ShopApi.convertGoldToCash(type, content, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {
                // Code 6003 opens a dialog showing the returned gold figures, whose apply button
                // sends a second request with type "2" and the returned amount.
                if (result.optString("code").equals("6003")) {
                    final JSONObject data = result.optJSONObject("result");
                    onInitDialog(true);
                    if (currentDialog != null && !isFinishing()) {
                        currentDialog.setCanceledOnTouchOutside(true);
                        currentDialog.setContentView(R.layout.dialog_get_apply_count);
                        currentDialog.show();

                        TextView tv_amount = (TextView) currentDialog.findViewById(R.id.tv_amount);
                        TextView tv_tip = (TextView) currentDialog.findViewById(R.id.tv_tip);
                        TextView tv_tips = (TextView) currentDialog.findViewById(R.id.tv_tips);
                        TextView tv_apply_money = (TextView) currentDialog.findViewById(R.id.tv_apply_money);
                        TextView tv_shop = (TextView) currentDialog.findViewById(R.id.tv_shop);

                        tv_apply_money.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 转换金额
                                if (!CommonUtils.isEmpty(data.optString("amount"))) {
                                    // A blank amount means no second request is sent.
                                    applyWithdraw("2", data.optString("amount"));
                                }
                            }
                        });
                        tv_shop.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (currentDialog != null) {
                                    currentDialog.dismiss();
                                }
                            }
                        });

                        // The gold value gates the rest: if it is empty neither gold_str nor msg
                        // is shown, even when present.
                        if (data != null && !CommonUtils.isEmpty(data.optString("gold"))) {
                            tv_amount.setText(data.optString("gold"));
                            if (!CommonUtils.isEmpty(data.optString("gold_str"))) {
                                tv_tip.setText(data.optString("gold_str"));
                            }
                            if (!CommonUtils.isEmpty(data.optString("msg"))) {
                                // Each "*$*" marker becomes a line break, so "a*$*b" shows on two
                                // lines.
                                tv_tips.setText(data.optString("msg").replace("*$*", "\n"));
                            }
                        }
                    }
                } else if (result.optString("code").equals("6001")) {
                    // Code 6001 shows the server's message in a dialog sized to about 69% of the
                    // screen width.
                    onInitDialog(true);
                    if (currentDialog != null) {
                        currentDialog.setCanceledOnTouchOutside(true);
                        currentDialog.setContentView(R.layout.dialog_no_apply_count);
                        currentDialog.show();

                        RelativeLayout rl_body = (RelativeLayout) currentDialog.findViewById(R.id.rl_body);
                        android.widget.RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rl_body.getLayoutParams();
                        // On a 1080 px screen this is 1080 × 0.69333 ≈ 748.8, truncated to 748 px.
                        param.width = (int) (AppNetworkManager.screenWidth * 0.69333);
                        rl_body.setLayoutParams(param);
                        TextView tv_content = (TextView) currentDialog.findViewById(R.id.tv_content);
                        TextView tv_know = (TextView) currentDialog.findViewById(R.id.tv_know);
                        tv_know.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (currentDialog != null) {
                                    currentDialog.dismiss();
                                }
                            }
                        });
                        if (!CommonUtils.isEmpty(result.optString("message"))) {
                            tv_content.setText(result.optString("message").replace("*$*", "\n"));
                        }
                    }
                } else if (result.optString("code").equals("6004")) {
                    // Code 6004 shows the returned amount and, two seconds later, message 17
                    // closes this dialog and refreshes the screen.
                    final JSONObject data = result.optJSONObject("result");
                    onInitDialog(true);
                    if (currentDialog != null) {
                        currentDialog.setCanceledOnTouchOutside(true);
                        currentDialog.setContentView(R.layout.dialog_apply_count_ok);
                        currentDialog.show();

                        TextView tv_content = (TextView) currentDialog.findViewById(R.id.tv_content);
                        if (msgHandler != null) {
                            Message message = new Message();
                            message.what = 17;
                            msgHandler.sendMessageDelayed(message, 2000);
                        }
                        if (data != null && !CommonUtils.isEmpty(data.optString("amount"))) {
                            tv_content.setText(data.optString("amount"));
                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String code, int httpCode) {
            }
        });

    }

    /**
     * 丫币数量
     */
    @Override
    public void onGold(String s) {
        if (!CommonUtils.isEmpty(s) && tv_conis_num != null) {
            tv_conis_num.setText(s);
        } else {
            tv_conis_num.setVisibility(View.GONE);
        }
    }

    /**
     * 丫币数量提示
     */
    @Override
    public void onGoldTip(String s) {
        if (!CommonUtils.isEmpty(s) && tv_conis_num_tip != null) {
            tv_conis_num_tip.setVisibility(View.VISIBLE);
            tv_conis_num_tip.setText(s);
        } else {
            tv_conis_num_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 提现截止日期
     */
    @Override
    public void onInvalidGoldMessage(String s) {
        if (!CommonUtils.isEmpty(s) && tv_dateline != null) {
            tv_dateline.setText(s);
        } else {
            tv_dateline.setVisibility(View.GONE);
        }
    }

    /*
     *已提现多少
     */
    @Override
    public void onTaskAmount(String s) {
        if (!CommonUtils.isEmpty(s) && tv_has_withdraw_num != null) {
            tv_has_withdraw_num.setText(s);
        } else {
            tv_has_withdraw_num.setVisibility(View.GONE);
        }
    }

    /***
     * 是否能兑换
     */
    @Override
    public void onGoldToCashStatus(int code) {
        // Only the colours change: 0 greys the button, any other value makes it orange, and clicks
        // still reach applyWithdraw either way.
        if (code == 0) {
            tv_conis_to_money.setTextColor(Color.parseColor("#FFA6A6A6"));
            tv_conis_to_money.setBackgroundResource(R.drawable.shape_coins_unapply);
        } else {
            tv_conis_to_money.setTextColor(Color.parseColor("#FFFF6B18"));
            tv_conis_to_money.setBackgroundResource(R.drawable.shape_wechat);
        }
    }

    /**
     * 接收人数
     */
    @Override
    public void onGoldToCashDesc(String info) {
        if (!CommonUtils.isEmpty(info)) {
            tv_person_num.setText(info);
        } else {
            tv_person_num.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Both conditions must hold: the content can be pulled down and the app bar is fully
        // expanded.
        return PtrContentChecker.canPullDown(frame, content, header) && scrollOffset == 0;
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so a delayed message 17 or login code does not run after
        // teardown; unregistering matches the registration in initViews.
        super.onDestroy();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver(loginReceiver);
    }

    /**
     * 开始刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh header is closed right after the current fragment starts reloading, without
        // waiting for its data; with no fragments it is never closed here.
        CommonUtils.onRefreshStart();
        if (fragments != null && mViewPager != null && fragments.size() > 0) {
            CommonUtils.log('i', "auto");
            Fragment fragment = fragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof YaBiDetailFragment) {
                YaBiDetailFragment yaBiDetailFragment = (YaBiDetailFragment) fragment;
                yaBiDetailFragment.resetPage();
                yaBiDetailFragment.lazyLoad();
            }
            if (ptrFrame != null) {
                ptrFrame.refreshComplete();
            }
        }
    }


    /**
     * Receives both registered actions but acts only on login success; the "code" extra is sent
     * from a new thread to msgHandler and arrives after delayMillis (2000 ms).
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "action.chage.integral" broadcasts reach this receiver but fall through this check
            // unhandled.
            if (intent.getAction().equals("action.login.success")) {
                CommonUtils.log('i', "登录了");
                final String code = intent.getStringExtra("code");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = requestWhat;
                        Bundle data = new Bundle();
                        data.putString("code", code);
                        message.setData(data);
                        msgHandler.sendMessageDelayed(message, delayMillis);
                    }
                }).start();
            }
        }
    }

}
