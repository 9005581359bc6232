/*
 * Shows a tabbed ViewPager of SeckillListFragment pages whose tabs come from
 * ShopApi.getSeckillMenu. initDatas checks the network, then loadCategories parses the result.data
 * JSON array into SecKillTabean items. setupTabs builds "name\ntip" titles and a timestamp list,
 * picks the first tab whose status is "1", rebuilds the fragments and pager, and starts a
 * CountdownScheduler over the timestamps. That scheduler posts MSG_REFRESH to refreshHandler,
 * which reruns initDatas at most once per 50 ms to reload the tabs; onDestroy cancels the
 * scheduler.
 */
package entryView;

import adapter.FragmentsAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;
import callback.ValueCallback2;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CountdownScheduler;
import common.JsonUtils;

import entryView.base.BaseActivity;

import fragment.SeckillListFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.SecKillTabean;
import javaBean.StatInfo;

import manage.NineApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeckillActivity extends BaseActivity implements View.OnClickListener, ValueCallback2 {
    @BindView(R.id.tab_layout) SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mPager;
    @BindView(R.id.empty_retry_view) View mEmptyView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.layout_neterror) View mErrorView;

    private FragmentsAdapter pagerAdapter;
    /**
     * fragments, titles and timestamps are index-aligned with tabs, so entry i of each belongs to
     * tab i; titles and timestamps are refilled in setupTabs and fragments in refreshFragments.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    List<SecKillTabean> tabs = new ArrayList<>();
    /**
     * Set by setupTabs; findDefaultTabIndex and refreshFragments loop up to it, so it must be
     * assigned before either runs.
     */
    int tabCount = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {

        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    };

    private TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override public void onTabSelected(int position) {

        }

        @Override public void onTabChanged(int oldPosition, int newPosition) {
        }

        // Returning true lets every tab be selected; the other callbacks here and in
        // pageChangeListener do nothing.
        @Override public boolean isTabSelectable(int position) {
            return true;
        }

        @Override public void onDataChanged() {

        }
    };

    @Override public int getLayoutId() {
        return R.layout.act_seckill;
    }

    /**
     * -1 means no tab has status "1"; refreshFragments then leaves the tab layout's own selection
     * as it is.
     */
    int currentTabIndex = -1;
    CountdownScheduler countdownTimer;
    List<Long> timestamps = new ArrayList<>();

    long lastRefreshTime = -1;
    /**
     * Collapses countdown refresh messages. A message within 50 ms of the last refresh is dropped;
     * otherwise initDatas runs, the time is recorded and queued MSG_REFRESH copies are removed.
     * Example: a refresh at 1000 ms sets lastRefreshTime to 1000, so a message handled at 1030 is
     * dropped (1050 > 1030) and one at 1060 refreshes again. The initial -1 lets the first message
     * through.
     */
    Handler refreshHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (msg.what == CountdownScheduler.MSG_REFRESH) {
                if(SeckillActivity.this.lastRefreshTime + 50 > System.currentTimeMillis()){
                    return;
                }

                initDatas();
                lastRefreshTime = System.currentTimeMillis();
                refreshHandler.removeMessages(msg.what);
            }
        }
    };

    /**
     * Wired to icon_back by SeckillActivity_ViewBinding; closes the screen.
     */
    @OnClick public void onBackClick(View v) {
        finish();
    }

    @Override protected void initViews() {
        setSupportActionBar(mToolbar);

        Intent intent = this.getIntent();
        // statInfo stays unset when the extra is missing or not a StatInfo; both values are read
        // again in initDatas before being handed to every fragment.
        Object obj = intent.getSerializableExtra("stat_info");
        if (obj instanceof StatInfo) statInfo = (StatInfo) obj;
        sourceId = intent.getStringExtra("_id");
    }

    private StatInfo statInfo;
    private String sourceId;

    @Override protected void initDatas() {
        super.initDatas();

        Intent intent = this.getIntent();
        Object obj = intent.getSerializableExtra("stat_info");
        if (obj instanceof StatInfo) statInfo = (StatInfo) obj;
        sourceId = intent.getStringExtra("_id");

        // Network type 0 is treated as offline: the error layout replaces the tabs and no request
        // is made, so nothing loads until initDatas runs again.
        if (CommonUtils.getNetworkType(this) == 0) {
            CommonUtils.showToast(this, getString(R.string.net_error) + "-109");
            mErrorView.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTextListner(new SlidingTabLayout.TextListener() {
                @Override public void onTextLayout(RelativeLayout.LayoutParams layoutParams, String s) {
                    // Titles are name plus "\n" plus tip, so these two labels match tabs with an
                    // empty tip; those get a 30 dp top margin before the tab layout redraws.
                    if (s.equals("明日预告\n") || s.equals("昨日热销\n")) {
                        layoutParams.topMargin = dpToPx(30);
                        mTabLayout.invalidate();
                    }
                }
            });
            loadCategories();
        }
    }

    protected int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30 dp at density 3.0 gives 90.5, which the int cast
        // truncates to 90.
        return (int) (dp * scale + 0.5f);
    }


    private void loadCategories() {
        ShopApi.getSeckillMenu(new JsonCallback() {
            @Override public void onJsonResult(JSONObject object) {
                // A null response ends silently, leaving the current tabs in place.
                if(object == null) return;

                JSONObject res;
                try {
                    // getJSONObject throws when result is missing; the catch below then falls
                    // through to the size check with whatever tabs held before.
                    res = object.getJSONObject("result");
                    if(res == null) return;

                    // optString returns an empty string when data is missing, and parsing that as
                    // a JSONArray throws into the same catch.
                    String content = res.optString("data");
                    JSONArray array = new JSONArray(content);

                    if (array.length() > 0) {
                        tabs = JsonUtils.parseList(array.toString(), SecKillTabean.class);
                    } else {
                        // An empty array shows a toast and returns without touching tabs,
                        // fragments or the countdown.
                        Toast.makeText(SeckillActivity.this, "没有获取到分类数据", Toast.LENGTH_LONG).show();
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // tabs is null if parseList returns null. Otherwise it holds either the new list
                // or, after a caught exception, the list from an earlier load.
                if (tabs != null && tabs.size() > 0) {
                    setupTabs(tabs);
                } else {
                    Toast.makeText(SeckillActivity.this, "没有获取到分类数据", Toast.LENGTH_LONG).show();
                }
            }

            @Override public void onCodeResult(String t, int code) {
                // Error codes only show the server message; the existing pager and countdown are
                // kept.
                Toast.makeText(SeckillActivity.this, t, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The parameter shadows the tabs field, but refreshFragments reads the field. The two must be
     * the same list, as they are when loadCategories calls this.
     */
    private void setupTabs(List<SecKillTabean> tabs) {
        titles.clear();
        timestamps.clear();

        this.tabCount = tabs.size();
        for (int i = 0; i < tabCount; i++) {
            SecKillTabean t = tabs.get(i);
            titles.add(t.getName().concat("\n".concat(t.getTip())));
            timestamps.add(Long.valueOf(t.getTimestamp()));
        }

        // Must follow the tabCount assignment because findDefaultTabIndex loops to tabCount; the
        // countdown starts last, after the pager is rebuilt.
        currentTabIndex = findDefaultTabIndex(tabs);
        setEmptyVisible(false);
        refreshFragments();

        startCountdown();
    }

    private void startCountdown(){
        // Cancelling the old scheduler first keeps earlier timers from posting refreshes alongside
        // the new one.
        if(countdownTimer != null) countdownTimer.cancelAll();
        countdownTimer = new CountdownScheduler(refreshHandler, timestamps);
        countdownTimer.startAll();
    }

    //设置viewpager和tablaout联动
    public void setupViewPager(ViewPager.OnPageChangeListener listener, TabSelectListener tabListener) {
        // A new adapter is built each time over the shared fragments and titles lists. The
        // offscreen limit equals the page count, so every tab's fragment stays loaded.
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, titles);
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(listener);
        mTabLayout.setViewPager(mPager);
        mPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mTabLayout.setOnTabSelectListener(tabListener);
    }

    private void refreshFragments() {
        fragments.clear();
        if (tabCount == 0) return;

        for (int i = 0; i < tabCount; i++) {
            // Each fragment gets its tab id parsed as an int, its title, statInfo and sourceId; a
            // non-numeric id throws NumberFormatException.
            fragments.add(SeckillListFragment.newInstance(Integer.parseInt(tabs.get(i).getId()), titles.get(i), statInfo, sourceId));
        }

        setupViewPager(pageChangeListener, tabSelectListener);

        if (currentTabIndex != -1) {
            // The default tab is applied only after setupViewPager has attached the pager to the
            // tab layout.
            mTabLayout.setCurrentTab(currentTabIndex);
            mTabLayout.notifyDataSetChanged();
        }
    }

    /**
     * status为1的tab作为默认选中项
     */
    private int findDefaultTabIndex(List<SecKillTabean> tabs) {
        for (int i = 0; i < tabCount; i++) {
            SecKillTabean abstractCategory = tabs.get(i);
            // Returns the first index whose status equals "1", or -1 when none does.
            if (abstractCategory.getStatus().equals("1")) return i;
        }

        return -1;
    }

    public void setEmptyVisible(boolean visible) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override @OnClick public void onClick(View view) {
        int id = view.getId();
        // Only rl_back, wired in SeckillActivity_ViewBinding, is handled; any other id is ignored.
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override public void onIdleChanged(boolean idle) {
    }

    @Override public void onScrollY(int scrollY, int dy) {
    }

    @Override public void onToggle(boolean state) {
    }

    @Override public void onIndexChanged(int index) {
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Stops the scheduler so no MSG_REFRESH reaches refreshHandler after the activity is gone,
        // then clears the shared NineApplication.currentPageTag.
        if(countdownTimer != null) countdownTimer.cancelAll();
        NineApplication.currentPageTag = "";
    }
}
