/*
 * Shows a monthly sign-in calendar with the user's points, lets the user sign in for today, and
 * links to the points record, shop, order-points and share screens. initViews fills fixed texts,
 * registers a broadcast receiver and starts loadSignInfo. That request's result is stored in
 * fields and drawn by refreshCalendar. A successful sign-in calls loadSignInfo again, so the
 * calendar and counters are rebuilt from the server after every change. The receiver either shows
 * a tips dialog or reloads the point count that refreshCalendar saved to preferences.
 */
package entryView;

import adapter.CalendarAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.bumptech.glide.Glide;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.DateUtil;
import common.ItemJumper;
import common.JsonUtils;
import common.ShareManager;
import common.StatisticsUtil;

import entryView.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.UserSignedInfo;

import manage.AppNetworkManager;

import org.json.JSONObject;

/**
 * 签到领积分页面
 */
public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_my_jifen_num)
    TextView tv_my_jifen_num;
    @BindView(R.id.tv_my_sign_num)
    TextView tv_my_sign_num;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_month_en)
    TextView tv_month_en;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_re_laoad)
    TextView tv_re_laoad;
    @BindView(R.id.tv_shop_tips)
    TextView tv_shop_tips;
    @BindView(R.id.tv_share_tips)
    TextView tv_share_tips;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    @BindView(R.id.ll_bribe)
    RelativeLayout llRedBag;

    /**
     * Sign-in state from the server: 0 selects the unsigned button image, any other value the
     * signed one.
     */
    int signedState;
    int lastMonthDays;
    int year;
    int month;
    int firstWeekday;
    int today;
    /**
     * Number of day cells appended after the leading padding; the first cell is 1 and the last is
     * dayCount.
     */
    private int dayCount;
    private String continuousDays;
    private String points;
    /**
     * Number of further consecutive sign-ins still needed for double points, shown in the notice
     * text.
     */
    private int doubleDayCount;
    /**
     * Signed dates from the server, handed unchanged to the calendar adapter.
     */
    private List<String> signedDates;

    private CalendarAdapter calendarAdapter;
    private TextView emptyTipView;
    private String userId;
    /**
     * Cell labels for the 7-column grid; refreshCalendar clears and rebuilds it on every load.
     */
    private List<String> dayList = new ArrayList<>();
    /**
     * Server time; refreshCalendar multiplies it by 1000 before formatting, so it is treated as
     * seconds.
     */
    private long nowMillis;
    /**
     * Date string from the server; refreshCalendar parses its day and month to pick the
     * highlighted cell.
     */
    private String nextDoubleDate;
    int nextDoubleDay;
    int nextDoubleMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    /**
     * Indexed by month - 1, so month 3 maps to "Mar.".
     */
    private String[] monthNames = {"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};

    private String mobile;

    @Override
    protected void initViews() {

        // Listens for two actions and must stay registered until onDestroy, which unregisters it.
        receiver=new IntegralReceiver();
        IntentFilter intentFilter=new IntentFilter("action.chage.share.integral");
        intentFilter.addAction("action.dialog_tips3");
        registerReceiver(receiver,intentFilter);
        CommonUtils.log('i',"------------initViews");

        // A non-empty "alert" extra opens the login dialog, and both of its buttons only dismiss
        // it.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("alert"))){
            onShowLoadingDialog(R.layout.dialog_login_layout);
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

        mobile = ConfigPrefs.getString(this, "user_mobile", null);

        text_title.setText("签到领积分");
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("积分记录");
        text_right.setTextColor(getResources().getColor(R.color.title_blue));

        // Both tips come from preferences, with defaults used when nothing is stored.
        tv_shop_tips.setText("领取" + ConfigPrefs.getString(this, "corner", "微信红包"));
        tv_share_tips.setText("可获得" + ConfigPrefs.getString(this, "share_points", "20") + "积分");

        // Seven columns, so each grid row holds one week.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        mRecyclerView.setLayoutManager(manager);

        // Defaults to an empty id, which still gets loaded; the sign-in button checks for empty
        // before posting.
        userId = ConfigPrefs.getString(this, "user_id", "");

        emptyTipView = (TextView) rl_empty.findViewById(R.id.tv_empty_tip);

        // The retry text in the error view repeats the same load.
        tv_re_laoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSignInfo(userId);
            }
        });

        CommonUtils.log('i',"用户uid=initViews="+userId);

        loadSignInfo(userId);

        setupRedBag();
    }

    /**
     * Hides the red-bag entry when no URL is stored. Otherwise it shows the entry, loads the
     * animated logo only if one is configured, and on tap opens the URL in a web view and records
     * event 23.
     */
    private void setupRedBag() {
        final String redBag = ConfigPrefs.getString(AppNetworkManager.appContext, "red_bag", "");
        String redLogo = ConfigPrefs.getString(AppNetworkManager.appContext, "red_logo", "");
        if (CommonUtils.isEmpty(redBag)) {
            llRedBag.setVisibility(View.GONE);
            return;
        }

        llRedBag.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(redLogo)) {
            Glide.with(this).asGif().load(redLogo).into(iv_gif);
        }

        llRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemJumper.openGroupWebView(MyIntegralActivity.this, redBag, "加载中...", null);
                StatisticsUtil.recordEvent(23);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initDatas() {
        super.initDatas();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(receiver);
        CommonUtils.log('i',"------------onDestroy");
    }

    /**
     * Fetches sign-in data for uid. Any JSON reply shows the content and hides the error view, but
     * fields are refreshed and the calendar redrawn only when status is "success". A failure hides
     * the content and shows the network error view with its retry link.
     */
    public void loadSignInfo(String uid) {
        //请求接口，获取签到日期和当前积分，连续签到天数，双倍积分天数
        ShopApi.getSignedStatus(uid, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) {
                ll_all.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);

                // On a non-success status the screen stays visible and keeps its previous values.
                if (!CommonUtils.isEmpty(result.toString())&&result.optString("status").equals("success")) {
                    UserSignedInfo signedInfo = JsonUtils.parseObject(result.toString(), UserSignedInfo.class);

                    dayCount = signedInfo.getResult().getDay();
                    points = signedInfo.getResult().getPoints();
                    nowMillis = signedInfo.getResult().getNow();
                    continuousDays = signedInfo.getResult().getContinu();
                    doubleDayCount = signedInfo.getResult().getDouble_day();
                    signedState = signedInfo.getResult().getIs_signed();
                    signedDates = signedInfo.getResult().getData();
                    nextDoubleDate = signedInfo.getResult().getNext_double_date();
                    Log.i("jimmy", "请求成功" + dayCount + "-----------" + nowMillis);
                    refreshCalendar();
                }
            }

            @Override
            public void onCodeResult(String errMsg, int errCode) {
                rl_empty.setVisibility(View.VISIBLE);
                emptyTipView.setText("糟糕，您的网络似乎有问题哦  " + " 请检查网络或重新加载");
                ll_all.setVisibility(View.GONE);
                Log.i("jimmy", "请求失败" + errMsg + "-----------");
            }
        });
    }

    /**
     * 使用返回时间，设置日历
     */
    private void refreshCalendar() {
        // Cleared first because every successful load, including the one after signing in, runs
        // this method again.
        dayList.clear();
        // Seconds are scaled to milliseconds, then year, month and day are parsed from the
        // formatted string.
        String dayNow = DateUtil.formatMillis(nowMillis * 1000);
        year = DateUtil.parseYear(dayNow);
        month = DateUtil.parseMonth(dayNow);
        // The weekday of the first of the month decides how many padding cells come before day 1.
        firstWeekday = DateUtil.getWeekday(year + "-" + month + "-01");
        lastMonthDays = DateUtil.getMonthDays(year, month - 1);  //-1是重点
        today = DateUtil.parseDay(dayNow);
        nextDoubleDay = DateUtil.parseDay(nextDoubleDate);
        nextDoubleMonth= DateUtil.parseMonth(nextDoubleDate);

        if (lastMonthDays != 0) {
            // One padding entry is added per step; firstWeekday 3 puts three cells before day 1,
            // so day 1 lands in the fourth column.
            for (int i = firstWeekday; i > 0; i--) {
                String day = "" + (lastMonthDays - i + 1);
                dayList.add("32");
            }
        }

        if (!CommonUtils.isEmpty(dayCount + "")) {
            for (int j = 0; j < dayCount; j++) {
                dayList.add("" + (j + 1));
            }
        }
        // A next double date in another month becomes -1, which matches no day number from 1 to
        // dayCount.
        if (month!=nextDoubleMonth){
            nextDoubleDay=-1;
        }
        // A new adapter is built on each refresh from the rebuilt list, the signed dates, today
        // and the highlighted day.
        calendarAdapter = new CalendarAdapter(R.layout.item_calendar, dayList, signedDates, today, nextDoubleDay);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(calendarAdapter);

        Log.i("jimmy", "下个双倍积分日期----" + nextDoubleDay + "当前毫秒数" + nowMillis + "当前星期几—————" + firstWeekday + "上个月最大天数----" + lastMonthDays + "当前日期是--currentDay---" + today + "dayNow====" + dayNow + "-----当前年份---------" + year + "------当前月份---" + month);
        Log.i("jimmy", "上个月的天数" + lastMonthDays);
        tv_my_jifen_num.setText(points);
        //更新本地积分
        ConfigPrefs.setString(this,"user_points",points);

        tv_my_sign_num.setText(continuousDays);
        tv_notice.setText("再连续签到" +doubleDayCount + "天，" + "就可以双倍积分");

        tv_month.setText(""+month);
        tv_month_en.setText(monthNames[month - 1]);

        // 0 selects the unsigned image; any other state shows the signed image.
        if (signedState == 0) {
            tv_sign.setBackgroundResource(R.drawable.img_sign);
        } else {
            tv_sign.setBackgroundResource(R.drawable.img_signed);
        }

    }

    /**
     * The binding class routes clicks on these five views here through a debouncing listener.
     */
    @OnClick({R.id.text_right,R.id.rl_shop,R.id.rl_order_integral,R.id.rl_share,R.id.tv_sign})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                startActivity(new Intent(this, IntegralDetailActivity.class));

                break;

            case R.id.rl_shop:
                Log.i("jimmy","用户uid"+userId);
                // Opens the shop only when userId is non-null; an empty id still gets through.
                if (userId != null) {
                    CommonUtils.openShopPage(userId, this);
                }
                break;
            case R.id.rl_order_integral:
                startActivity(new Intent(this, ScoreCollectActivity.class));
                StatisticsUtil.recordEvent(26);

                break;
            case R.id.rl_share:
                ShareManager.getInstance().showShare(this,true, null, null, false,null);
                StatisticsUtil.recordEvent(27);

                break;
            case R.id.tv_sign:

                // Without a user id, tapping sign does nothing.
                if (!CommonUtils.isEmpty(userId)) {
                    ShopApi.addSigned(userId, new JsonCallback() {

                        @Override
                        public void onJsonResult(JSONObject result) {

                            if (!CommonUtils.isEmpty(result.toString())) {
                                String status = result.optString("status");
                                if (status != null) {
                                    // After a success, a first sign-in may show a dialog, then
                                    // today's date is saved and the data is reloaded so the
                                    // calendar shows the new sign-in.
                                    if (status.equals("success")) {
                                        JSONObject date = result.optJSONObject("result");

                                        //当首次签到时
                                        if (date!=null&&date.optString("is_first").equals("1")){
                                            onShowLoadingDialog(R.layout.dialog_integral_layout);
                                            currentDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (userId!=null) {
                                                        CommonUtils.openShopPage(userId, MyIntegralActivity.this);
                                                    }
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

                                        //把当前日期保存到本地
                                        String currentDate=DateUtil.formatMillis(System.currentTimeMillis());
                                        ConfigPrefs.setString(MyIntegralActivity.this,"sign_date",currentDate);

                                        loadSignInfo(userId);

                                    }
                                }
                            }
                        }

                        @Override
                        public void onCodeResult(String errMsg, int errCode) {
                            // On failure only the server's message is shown, and nothing is
                            // reloaded.
                            CommonUtils.showToast(MyIntegralActivity.this, errMsg);
                        }
                    });
                }

                break;
        }
    }

    IntegralReceiver receiver;

    /**
     * Inner class, so it can reach the activity's dialog and views. The tips action opens the
     * points dialog, and every other action puts the stored point count into the counter.
     */
    class IntegralReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            CommonUtils.log('i',"------------11");

            if (intent.getAction().equals("action.dialog_tips3")){
                CommonUtils.log('i',"------------MyIntergerReceiverssss");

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
            }else {
                String integral = ConfigPrefs.getString(MyIntegralActivity.this, "user_points", "");
                tv_my_jifen_num.setText(integral);
            }
        }
    }
}
