/*
 * Shows a titled page of activity tabs for one category. It reads the category key and title from
 * the launching Intent and fetches the activity list through ShopApi. With a non-empty list it
 * builds one NewTemplateFragment per activity inside a ViewPager with a sliding tab strip; with an
 * empty list it places a single NewTemplateFragment into fl_container instead. The fragments
 * report back through the HomeMenuCallback and ValueCallback2 methods, which drive a percent
 * progress bar and a back-to-top button, and a page change listener refreshes both from the page
 * just shown.
 */
package entryView;

import adapter.ActivityAdapter;
import adapter.FragmentsAdapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeMenuBean;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HomeMenuCallback;
import callback.JsonCallback;
import callback.ValueCallback2;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;

import entryView.base.BaseActivity;

import fragment.NewTemplateFragment;

import util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javaBean.ActivityInfo;

import org.json.JSONObject;

import widget.CircleImageView;
import widget.PercentProgressBar;
import widget.popup.CategoryMenu;

public class NewTemplateActivity extends BaseActivity implements ActivityAdapter.ActivityClickListener,
        View.OnClickListener,
        HomeMenuCallback, ValueCallback2 {
    /**
     * Rebuilt by every setupViewPager call from the fragments and tabTitles lists.
     */
    protected FragmentsAdapter fragmentsAdapter;
    /**
     * Parallel to tabTitles: index i of both lists belongs to activity i, and setupFragments
     * clears and refills them together.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> tabTitles = new ArrayList<>();
    /**
     * Shown when the request returns an error code and hidden on a success status; its tv_re_laoad
     * child retries the load.
     */
    protected View emptyRetryView;
    @BindView(R.id.homepage_tabs)
    SlidingTabLayout mPageTabs;
    @BindView(R.id.homepage_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.rl_second_cat)
    RelativeLayout rl_second_cat;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.icon_navigation)
    ImageView icon_navigation;
    @BindView(R.id.progress_text_bar)
    PercentProgressBar mProgressTextBar;
    @BindView(R.id.circle_iv_top)
    CircleImageView mIvTop;
    @BindView(R.id.img_foot_mark)
    ImageView img_foot_mark;

    /**
     * -1 means no activity was flagged selected, so setupViewPager falls back to tab 0.
     */
    private int selectedIndex = -1;        //选中第几个
    private TextView retryText;
    private int from;
    private String gzaStr, title;
    private CategoryMenu categoryMenu;
    /**
     * Stays null until a non-empty activity list has loaded; it is what the category menu is built
     * from.
     */
    List<ActivityInfo.DataEntity.Activity1Entity> activities;

    /**
     * Set only when the list is empty; back-to-top uses it when there are no paged fragments.
     */
    private NewTemplateFragment templateFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_templete;
    }

    @Override
    protected void initViews() {
        gzaStr = getIntent().getStringExtra("gza_str");
        title = getIntent().getStringExtra("title");
        // Defaults to 2 when the extra is absent.
        from = getIntent().getIntExtra("from", 2);
        Logger.log("小圆点 分类点击:%s - %s -%s", gzaStr, title, from);
        text_title.setText(title);
        emptyRetryView = findViewById(R.id.empty_retry_view);
        retryText = emptyRetryView.findViewById(R.id.tv_re_laoad);
        retryText.setOnClickListener(NewTemplateActivity.this);
        // Runs last so the title and the retry view are ready before the response arrives.
        loadActivities();
    }

    private void loadActivities() {
        ShopApi.getActivityList(0, gzaStr, 1, null, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) {
                // optString yields an empty string when status is missing, so a missing or
                // non-success status leaves every view as it was.
                if (result.optString("status").equals("success")) {
                    emptyRetryView.setVisibility(View.GONE);
                    String jsonResult = result.optString("result");
                    if (!TextUtils.isEmpty(jsonResult)) {
                        ActivityInfo activityInfo = JsonUtils.parseObject(jsonResult, ActivityInfo.class);
                        if (activityInfo != null && activityInfo.getData() != null) {
                            List<ActivityInfo.DataEntity.Activity1Entity> activity_1 = activityInfo.getData().getActivity_1();
                            // Non-empty list: paged mode with one tab per activity.
                            if (activity_1 != null && activity_1.size() > 0) {
                                rl_second_cat.setVisibility(View.VISIBLE);
                                mViewPager.setVisibility(View.VISIBLE);
                                activities = activityInfo.getData().getActivity_1();
                                // setupFragments must run before setupViewPager, because the
                                // adapter and the initial tab are taken from the lists and
                                // selectedIndex it fills.
                                setupFragments(activity_1, activityInfo);
                                setupViewPager(pageChangeListener, null);
                                // With exactly one activity the tab strip row is hidden, but the
                                // pager still shows that single fragment.
                                if (activity_1.size() <= 1) {
                                    rl_second_cat.setVisibility(View.GONE);
                                }

                            } else {
                                rl_second_cat.setVisibility(View.GONE);
                                mViewPager.setVisibility( View.GONE );
                                try {
                                    templateFragment = NewTemplateFragment.newInstance( gzaStr,activityInfo,1 );
                                    getSupportFragmentManager().beginTransaction().replace( R.id.fl_container, templateFragment).commit();
                                } catch ( Exception e) {
                                    Logger.error(e.toString());
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String result, int code) {
                // Any error code shows the retry view, whose click calls loadActivities again.
                emptyRetryView.setVisibility(View.VISIBLE);
            }


        });
    }

    /**
     * Each activity gets a fragment keyed by its own gza_str, sharing the whole activityInfo, in
     * mode 0. When several are flagged selected the last wins: flags [0, 1, 1] give selectedIndex
     * 2.
     */
    private void setupFragments(List<ActivityInfo.DataEntity.Activity1Entity> activity_1, ActivityInfo activityInfo) {
        tabTitles.clear();
        fragments.clear();
        for (int i = 0; i < activity_1.size(); i++) {
            fragments.add(NewTemplateFragment.newInstance(activity_1.get(i).getGza_str(), activityInfo, 0));
            tabTitles.add(activity_1.get(i).getTitle());
            if (activity_1.get(i).getSelected() == 1) {
                selectedIndex = i;
            }
        }
    }

    /**
     * The offscreen limit equals the page count, so every page's fragment stays alive and
     * onPageSelected can read its stored scroll offset and total.
     */
    public void setupViewPager(ViewPager.OnPageChangeListener pageChangeListener, OnTabSelectListener onTabSelectListener) {
        fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(fragmentsAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mPageTabs.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(fragmentsAdapter.getCount());
        mPageTabs.setOnTabSelectListener(onTabSelectListener);
        if (selectedIndex != -1) {
            mPageTabs.setCurrentTab(selectedIndex);
        } else {
            mPageTabs.setCurrentTab(0);
        }
        // Redraws the tab titles from the new adapter.
        mPageTabs.notifyDataSetChanged();
    }

    @Override
    public void onTotalCount(int totalCount) {
        CommonUtils.log('i', "活动的总个数---" + totalCount);
        if( mProgressTextBar == null || mIvTop == null){
            return;
        }
        if (totalCount < 1) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
        }
        mProgressTextBar.setTotalCount(totalCount);
    }

    @Override
    public void onToggle(boolean canToggle) {
        CommonUtils.log('i', "下啦--" + canToggle);
        if (canToggle) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mProgressTextBar.setVisibility(View.VISIBLE);
            mIvTop.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onIndexChanged(int currentIndex) {
        CommonUtils.log('i', "活动的个数" + currentIndex);
        if( mProgressTextBar == null || mIvTop == null){
            return;
        }
        if( currentIndex> mProgressTextBar.getTotalCount()){
            return;
        }
        if (currentIndex < 10) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.INVISIBLE);
        } else {
            mProgressTextBar.setCurrentCount(currentIndex);
        }
    }

    @Override
    @OnClick({R.id.tv_re_laoad, R.id.rl_top_search, R.id.imageview_back, R.id.icon_navigation,
            R.id.circle_iv_top, R.id.img_foot_mark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_re_laoad:
                loadActivities();
                break;
            case R.id.rl_top_search:
                ItemJumper.openSearch(this, 10);
                break;
            case R.id.circle_iv_top:
                // In paged mode the current pager page scrolls to top; otherwise the single
                // container fragment does, if one exists.
                if (fragments != null && fragments.size() > 0) {
                    if (mViewPager != null && fragments.get(mViewPager.getCurrentItem()) instanceof NewTemplateFragment) {
                        NewTemplateFragment faFragment = (NewTemplateFragment) fragments.get(mViewPager.getCurrentItem());
                        if (faFragment != null) faFragment.scrollToTop();
                    }
                } else if( templateFragment != null){
                    templateFragment.scrollToTop();
                }

                break;
            case R.id.imageview_back:
                // Both the back button and system back set result code 33, so the caller sees the
                // same result either way.
                setResult(33);
                finish();
                break;
            case R.id.img_foot_mark:
                startActivity(new Intent(this, CollectionActivity.class).putExtra("from_other", 1));
                break;
            case R.id.icon_navigation:
                showCategoryMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(33);
        super.onBackPressed();
    }

    public void showCategoryMenu() {
        // A new menu is built on every call from the loaded activities and the current tab index,
        // then anchored at the views view.
        categoryMenu = new CategoryMenu(NewTemplateActivity.this, activities, mPageTabs.getCurrentTab());
        categoryMenu.attach(views);
        categoryMenu.showAt(views);
    }

    @Override
    public void onActivityClick(int position) {
        if( mPageTabs == null || categoryMenu == null){
            return;
        }
        mPageTabs.setCurrentTab(position);
        if (categoryMenu.isShowing()) {
            categoryMenu.dismiss();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Reads the newly selected fragment's scroll offset and total so the bar reflects that
            // page. The button shows only for an offset above 6 (7 shows it, 6 hides it), and a
            // page of another fragment type keeps offset 0.
            if( fragments == null || mProgressTextBar == null || mIvTop == null){
                return ;
            }
            int scrollOffset = 0;
            Fragment fragment = fragments.get(position);
            if (fragment instanceof NewTemplateFragment) {
                NewTemplateFragment activityFragment = (NewTemplateFragment) fragment;
                scrollOffset = activityFragment.getScrollOffset();
                onTotalCount(activityFragment.getTotalCount());
                mProgressTextBar.setCurrentCount(scrollOffset);
                CommonUtils.log('i', "活动的onPageSelected---" + scrollOffset);
            }
            mIvTop.setVisibility(scrollOffset > 6 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * This and the following callbacks are required by the implemented interfaces and do nothing
     * here.
     */
    @Override
    public void onPageLoaded(boolean enable) {

    }

    @Override
    public void onScrollY(int scrollY, int dy) {

    }

    @Override
    public void onMenuLoaded(boolean refresh, HomeMenuBean menu, int childId) {

    }

    @Override
    public void onIdleChanged(boolean idle) {

    }

    @Override
    public void onReachedEnd() {

    }

    @Override
    public void onTaobaoItemClick() {

    }

    @Override
    public void onLastPageCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The footprint button shows only when the detail_footprint preference is 1; it is checked
        // on every resume so a change made on another screen appears on return.
        if (ConfigPrefs.getInt(this, "detail_footprint", 0) == 1) {
            img_foot_mark.setVisibility(View.VISIBLE);
        } else {
            img_foot_mark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the bound view field has already been cleared.
        if( mViewPager != null){
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
