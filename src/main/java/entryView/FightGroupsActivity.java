/*
 * Shows group menus as swipeable tabs, with one GroupFragment per menu. initViews binds the views
 * and asks MainMenuHelper to fetch the menu, whose result comes back as a message to msgHandler.
 * onHandleMessage parses that message, refills the shared fragment and title lists and rebuilds
 * the pager, or shows a reload view that fetches again on tap. A separate detail response arrives
 * through Resp_GetPinTuanDetail and is forwarded to the handler as message 22; handling it either
 * opens GroupWebView with the returned address or toasts the server's message. The callback
 * methods with empty bodies take no action.
 */
package entryView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import callback.UiCallback;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

import common.ItemJumper;
import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;
import common.MainMenuHelper;

import entryView.base.BaseActivity;

import fragment.GroupFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.GroupMenuInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.PinTuanCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import webview.GroupWebView;

/**
 * 拼团商品
 */

public class FightGroupsActivity extends BaseActivity
        implements View.OnClickListener,
        TextView.OnEditorActionListener,
        UiCallback,
        AppStoreConfig,
        PinTuanCallback {
    private ImageView backButton = null;
    private SlidingTabLayout tabLayout = null;
    private ViewPager viewPager = null;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    private int timeoutMillis = 800;
    /**
     * The "attach" extra from the starting intent, read in bindViews and passed to every
     * GroupFragment.
     */
    private String attachKey;

    private LinearLayout reloadLayout;
    private TextView refreshButton;

    private TextView titleView;
    private TabPagerAdapter pagerAdapter;
    private ProgressBar progressBar;

    private TextView myPinTuanButton;


    private TextView pinTuanButton;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes the GO action so default handling is skipped; other actions return false and
        // proceed normally.
        if (actionId == EditorInfo.IME_ACTION_GO)
            return true;
        return false;
    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View view) {
        Context context = null;
        switch (view.getId()) {
            case R.id.fg_text_ok:
                // The confirm button belongs to the visible page, so the click is passed to the
                // fragment at the pager's current index.
                GroupFragment temp = currentFragment();
                if (temp != null)
                    temp.onClick(view);
                break;
            case R.id.imageview_btn_back:
                finish();
                break;
            case R.id.tv_my_pintuan:
               context = this;
                ItemJumper.openMyPinTuan(context);
                break;
            case R.id.textview_refresh_network:
                // The retry button runs the menu fetch again, and its result returns through
                // onHandleMessage like the first load.
                MainMenuHelper.fetchMenu(msgHandler);
                break;
        }

    }

    /**
     * 销毁组件同步资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the fragment list is null, which currentFragment checks for.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        // Clears the group key held on NineApplication so it does not outlive this screen.
        NineApplication.currentGroupKey = "";
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReachedEnd() {
    }

    @Override
    public void onContentShown() {
    }

    @Override
    public void onScrollDirectionChanged(int direction) {

    }

    @Override
    public void onItemsLoaded(int count, boolean firstItemHasTip) {
    }

    @Override
    public void onScrolledTo(int lastVisiblePosition, int end) {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrollMoving() {
    }

    @Override
    public void onRefreshed(boolean enable) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onLastPageCreated() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_groups;
    }

    /**
     * 获取拼团商品详情
     */
    @Override
    public void Resp_GetPinTuanDetail(String result) {

        // Drops the response when the screen is finishing, the handler is gone or the result is
        // empty. Otherwise it is posted as message 22 for onHandleMessage to process.
        if (msgHandler != null && !isFinishing()) {
            if (!CommonUtils.isEmpty(result)) {
                Message msg = new Message();

                msg.what = 22;
                msg.obj = result;

                msgHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Every message first removes managed dialog 100 and hides the progress bar, whatever its
        // type.
        removeDialog(100);
        progressBar.setVisibility(View.INVISIBLE);
        switch (msg.what) {
            case MainMenuHelper.MSG_MENU_LOADED:
                showMenus(parseMenuList((String) msg.obj));
                break;
            case MainMenuHelper.MSG_MENU_ERROR:
                showNetworkError();
                break;
            // 22 is the detail response posted by Resp_GetPinTuanDetail. The reload view is hidden
            // before the response is handled, and a group broadcast is sent after.
            case 22:
                reloadLayout.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.INVISIBLE);
                handleDetailResponse((String) msg.obj);
                CommonUtils2.sendGroupPointBroadcast(FightGroupsActivity.this);
                break;
        }
    }

    @Override
    protected void initViews() {
        bindViews();
        MainMenuHelper.fetchMenu(msgHandler);
    }

    /**
     * 获取拼团列表成功之后
     */
    public void showMenus(java.util.List<GroupMenuInfo> data) {
        if (!isFinishing() && msgHandler != null) {
            // A null list, from a failed or empty parse, shows the reload view instead of tabs.
            if (data == null) {
                reloadLayout.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                return;
            }
            reloadLayout.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);

            // Order matters: the lists must be refilled before setupPager runs, since the adapter
            // reads them directly.
            fillPagerItems(data);
            setupPager(data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 100 builds the progress dialog, and not while the screen is finishing; the
        // dialog is shown here as well as returned.
        if (id == 100 && !isFinishing()) {
            ProgressDialog dialog = new ProgressDialog(this, R.style.progress_dialog);
            dialog.setMessage(getText(R.string.str_get_group));
            dialog.show();
            return dialog;
        } else
            return super.onCreateDialog(id);
    }

    /**
     * 初始化viewPager
     */
    private void setupPager(java.util.List<GroupMenuInfo> data) {
        reloadLayout.setVisibility(View.GONE);

        // The adapter is created once and shares the activity's fragment and title lists, so later
        // loads refill those lists and only notify it.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                    fragments,
                    titles);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();

            // Selecting the current index again keeps the user on the same page after the pages
            // are rebuilt.
            viewPager.setCurrentItem(viewPager.getCurrentItem());
        }

        // Keeps one page per title alive offscreen, so swiping between tabs does not destroy them.
        viewPager.setOffscreenPageLimit(titles.size());
        // Tabs appear only with two or more menus; a single menu shows its page without a tab bar.
        if (data == null || data.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setViewPager(viewPager);
        }

        tabLayout.notifyDataSetChanged();

    }


    /**
     * 处理数据
     */
    private void fillPagerItems(java.util.List<GroupMenuInfo> data) {
        int menuCount = data.size();
        // Both lists are cleared in place rather than replaced, because the adapter holds these
        // same instances.
        if (fragments != null && fragments.size() > 0)
            fragments.clear();
        if (titles != null && titles.size() > 0)
            titles.clear();

        for (int i = 0; i < menuCount; i++) {
            GroupMenuInfo menu = data.get(i);
            titles.add(menu.getMenu_name());
            // Each fragment gets its 1-based position and the total, plus the menu and the attach
            // key. With 3 menus the fragments receive 1 of 3, 2 of 3 and 3 of 3.
            fragments.add(GroupFragment.newInstance(i + 1, menuCount, menu, attachKey
            ));
        }
        CommonUtils2.sendGroupPointBroadcast(this);
    }

    /**
     * 网络异常
     */
    private void showNetworkError() {
        tabLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);


        // The toast shows the network error text with "-107" appended.
        CommonUtils.showToast(this,
                getResources().getText(R.string.net_error).toString() + "-107");
    }

    private void bindViews() {
        // Read before the menu is fetched, so it is already set when fillPagerItems passes it to
        // the fragments.
        attachKey = getIntent().getStringExtra("attach");

        progressBar = (ProgressBar) findViewById(R.id.progress);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);


        reloadLayout = (LinearLayout) findViewById(R.id.layout_group_reload);
        // The retry button is looked up inside the reload layout, not the whole page.
        refreshButton = (TextView) reloadLayout.findViewById(R.id.textview_refresh_network);
        refreshButton.setOnClickListener(this);


        backButton = (ImageView) findViewById(R.id.imageview_btn_back);
        backButton.setOnClickListener(this);


        pinTuanButton = (TextView) findViewById(R.id.tv_pintuan);
        pinTuanButton.setOnClickListener(this);

        myPinTuanButton = (TextView) findViewById(R.id.tv_my_pintuan);
        myPinTuanButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(getString(R.string.str_group_title));

    }

    /**
     * 获取当前页面
     */
    private GroupFragment currentFragment() {
        // Returns null before the first menu load or after onDestroy; otherwise it returns the
        // page at the pager's current index.
        if (fragments != null && fragments.size() > 0 && viewPager != null) {
            return (GroupFragment) fragments
                    .get(viewPager
                            .getCurrentItem());
        }
        return null;
    }

    /**
     * 处理拼团详情返回数据
     */
    private void handleDetailResponse(String content) {
        if (CommonUtils.isEmpty(content))
            return;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String status = jsonObject.optString("status");

            if (CommonUtils.isEmpty(status))
                return;
            // A success status with a non-empty result url opens GroupWebView on that address,
            // titled with the shop detail string and flagged as group goods. A missing result or
            // url does nothing.
            if (status.equals("success")) {
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    String url = result.optString("url");
                    if (!CommonUtils.isEmpty(url)) {
                        Intent intent = new Intent(AppNetworkManager.appContext,
                                GroupWebView.class);
                        intent.putExtra("KEY_WEBURL", url);
                        intent.putExtra("KEY_WEB_TITLE",
                                getString(R.string.shop_detail));
                        intent.putExtra("KEY_GROUP_GOODS", true);
                        startActivity(intent);
                    }
                }

            } else if (status.equals("error")) {

                // Error and warning statuses toast the server's message, or a generic
                // invalid-group text when the message is empty. Any other status is ignored.
                String message = jsonObject.optString("message");
                if (!CommonUtils.isEmpty(message))
                    CommonUtils.showToast(this, message);
                else
                    CommonUtils.showToast(this,
                            getString(R.string.str_group_is_invailed));

            } else if (status.equals("warning")) {

                String message = jsonObject.optString("message");
                if (!CommonUtils.isEmpty(message))
                    CommonUtils.showToast(this, message);
                else
                    CommonUtils.showToast(this,
                            getString(R.string.str_group_is_invailed));
            }

        } catch (Exception e) {
            // Malformed JSON shows the generic invalid-group toast.
            e.printStackTrace();
            CommonUtils.showToast(this,
                    getString(R.string.str_group_is_invailed));

        }
    }


    /**
     * 解析拼团列表
     */
    private java.util.List<GroupMenuInfo> parseMenuList(String content) {
        java.util.List<GroupMenuInfo> data = null;

        try {
            JSONObject jsonObject = new JSONObject(content);
            String status = jsonObject.optString("status");

            // Only the presence of a status is checked, not its value; the result array alone
            // decides the list.
            if (CommonUtils.isEmpty(status))
                return null;

            JSONArray result = jsonObject.optJSONArray("result");

            // A missing or empty result array, or any parse exception, returns null, which
            // showMenus turns into the reload view.
            if (result != null && result.length() > 0) {
                data = JsonUtils.parseList(result.toString(), GroupMenuInfo.class);
                CommonUtils.log('e', "jsonBean List = " + data.size());
            }

        } catch (Exception e) {
            data = null;
        }

        return data;
    }


    /**
     * 自定义适配器
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These are the activity's own lists, not copies, so refilling them changes what the
         * adapter returns.
         */
        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged discard and
            // rebuild all pages, so refilled fragments replace the old ones.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
