/*
 * Shows the sub-categories of one category as tabs, each page being a CategoryDetailFragment, and
 * drives a shared progress bar and back-to-top button from the pages' callbacks. initViews reads
 * the id, title, from and gza_str extras, then loadCategory fetches the list with
 * ShopApi.getCatList. A successful reply sets the title, rebuilds fragments and tabTitles in
 * matching order, and attaches them to the ViewPager and tab strip; a failure reveals the retry
 * view, whose button calls loadCategory again. Page selection, onTotalCount, onIndexChanged and
 * onToggle all write to mProgressTextBar and mIvTop.
 */
package entryView;

import adapter.FragmentsAdapter;
import adapter.ThirdCatAdapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.flyco.tablayout.model.TabSelectListener;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;

import entryView.base.BaseActivity;

import fragment.CategoryDetailFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.ThirdCatMenuBean;

import org.json.JSONException;
import org.json.JSONObject;

import widget.CircleImageView;
import widget.PercentProgressBar;
import widget.popup.CategoryNavigationPopup;

public class CategryDetailActivity extends BaseActivity implements  ThirdCatAdapter.TabClickListener, View.OnClickListener, HomeMenuCallback, ValueCallback2 {

    @BindView(R.id.img_foot_mark)
    ImageView img_foot_mark;
    /**
     * Passed unchanged from the gza_str extra to every CategoryDetailFragment built in
     * fillFragments.
     */
    private String gzaStr;

    @BindView(R.id.homepage_tabs)
    SlidingTabLayout mPageTabs;

    @BindView(R.id.homepage_viewpager)
    ViewPager mViewPager;

    protected FragmentsAdapter adapter;
    protected View emptyView;
    private TextView reloadButton;
    /**
     * fragments and tabTitles are filled side by side, so index i in each refers to the same
     * sub-category. pageChangeListener and the back-to-top click look up pages in fragments by
     * ViewPager position.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> tabTitles = new ArrayList<>();

    private String categoryId;
    private String title;
    /**
     * Read from the from extra, defaulting to 2 when absent, and handed to each fragment.
     */
    private int from;

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.rl_second_cat)
    RelativeLayout rl_second_cat;
    @BindView(R.id.views)
    View views;

    // 分类列表
    List<ThirdCatMenuBean.ResultBean.CatListBean> catList;

    @BindView(R.id.progress_text_bar)
    PercentProgressBar mProgressTextBar;

    @BindView(R.id.circle_iv_top)
    CircleImageView mIvTop;
    /**
     * Created anew by each showPopupMenu call and null until the first one, so onTabClick does
     * nothing before the popup has been opened.
     */
    private CategoryNavigationPopup navigationPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cat_detail;
    }

    @Override
    protected void initViews() {
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // 默认from为2
        from = getIntent().getIntExtra("from", 2);
        gzaStr = getIntent().getStringExtra("gza_str");

        text_title.setText(title);

        emptyView = findViewById(R.id.empty_retry_view);
        reloadButton = (TextView) emptyView.findViewById(R.id.tv_re_laoad);
        reloadButton.setOnClickListener(this);
        // The retry button is wired before the first load, so a failed request can be repeated
        // with the same categoryId.
        loadCategory();
    }

    private void loadCategory() {
        ShopApi.getCatList(categoryId, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                // Any JSON reply hides the retry view, even when status is not success or the list
                // is empty; in that case the tab area keeps whatever visibility it already had.
                emptyView.setVisibility(View.GONE);
                ThirdCatMenuBean thirdCatMenuBean = JsonUtils.parseObject(jsonObject.toString(), ThirdCatMenuBean.class);
                if (thirdCatMenuBean != null) {
                    if (thirdCatMenuBean.getStatus().equals("success")) {
                        if (thirdCatMenuBean.getResult() != null) {
                            //分类 id  name  title bc_pid
                            title = thirdCatMenuBean.getResult().getTitle();
                            text_title.setText(title);
                            // With a null or empty cat_list nothing below runs, so the tabs and
                            // pager keep the state left by the layout or by an earlier load.
                            if (thirdCatMenuBean.getResult().getCat_list() != null && thirdCatMenuBean.getResult().getCat_list().size() > 0) {
                                rl_second_cat.setVisibility(View.VISIBLE);
                                mViewPager.setVisibility(View.VISIBLE);
                                catList = thirdCatMenuBean.getResult().getCat_list();
                                fillFragments(thirdCatMenuBean.getResult().getCat_list());
                                // The two listener fields declared further down are already
                                // assigned here, because field initializers run when the activity
                                // is constructed, before any network reply.
                                setupViewPager(pageChangeListener, tabSelectListener);
                                mPageTabs.setCurrentTab(0);
                                // A single sub-category still gets its pager and one fragment, but
                                // the tab row is hidden because there is nothing to switch to. A
                                // two-entry list keeps rl_second_cat visible.
                                if (catList.size() <= 1) {
                                    rl_second_cat.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onCodeResult(String s, int i) {
                // A failed request shows the retry view and leaves any pages from an earlier load
                // in place.
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * fillFragments：(填充页面)
     *
     * @param list 分类列表
     */
    private void fillFragments(List<ThirdCatMenuBean.ResultBean.CatListBean> list) {
        // Both lists are cleared first so a reload replaces the pages instead of appending to
        // them. Reloading a 3-item list therefore leaves 3 fragments, not 6.
        tabTitles.clear();
        fragments.clear();
        // id  name  bc_pid
        for (int i = 0; i < list.size(); i++) {
            // id position 0 bc_pid from gza_str
            fragments.add(CategoryDetailFragment.newInstance(list.get(i).getId(),0,list.get(i).getBc_pid(),from,gzaStr));
            tabTitles.add(list.get(i).getName());
        }
    }

    /**
     * setupViewPager：(设置ViewPager)
     *
     * @param pageChangeListener
     * @param tabSelectListener
     */
    public void setupViewPager(ViewPager.OnPageChangeListener pageChangeListener, TabSelectListener tabSelectListener) {
        // adapter的显示
        adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mPageTabs.setViewPager(mViewPager);
        // The offscreen limit equals the page count, so the ViewPager keeps every page's fragment
        // alive instead of destroying distant ones. With 5 pages the limit is 5.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mPageTabs.setOnTabSelectListener(tabSelectListener);
        mPageTabs.setCurrentTab(0);
        mPageTabs.notifyDataSetChanged();
    }


    /**
     * 设置进度条的总个数
     *
     * @param from
     */
    @Override
    public void onTotalCount(int from) {
        CommonUtils.log('i',"活动的总个数---"+from);
        //进度条的 Total
        if (mProgressTextBar == null || mIvTop == null) {
            return;
        }
        // A total below 1 hides the bar, but the total is still stored. onToggle(false) can show
        // the bar again later.
        if (from < 1){
            mProgressTextBar.setVisibility(View.INVISIBLE);
        }
        mProgressTextBar.setTotalCount(from);
    }

  @Override
  public void onMenuLoaded(boolean refresh, HomeMenuBean menu, int childId) {

  }

  /**
     * 定义切换的监听事件  viewPager的滑动监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (fragments == null || mProgressTextBar == null || mIvTop == null) {
                return;
            }
            // The ViewPager's pages are the fragments list in order, so position picks the
            // fragment now on screen.
            Fragment fragment = fragments.get(position);
            int count = 0;
            if (fragment instanceof CategoryDetailFragment) {
                CategoryDetailFragment mFragment = (CategoryDetailFragment) fragment;
                // The newly shown page's own offset and total replace the bar's values, so
                // switching tabs shows that tab's progress rather than the previous one.
                count = mFragment.getScrollOffset();
                onTotalCount(mFragment.getTotal());
                //进度条的 Current
                mProgressTextBar.setCurrentCount(count);
                CommonUtils.log('i', "活动的onPageSelected---" + count);
            }
            // The back-to-top button is shown only when the offset exceeds 6: an offset of 7 shows
            // it and 6 hides it. A page that is not a CategoryDetailFragment leaves count at 0 and
            // hides it.
            mIvTop.setVisibility(count <= 6 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 定义进度条显示
     *
     * @param isTop
     */
    @Override
    public void onToggle(boolean isTop) {
        CommonUtils.log('i', "下啦--"+isTop);
        // isTop true swaps the bar for the back-to-top button, and false does the reverse.
        if (isTop) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mProgressTextBar.setVisibility(View.VISIBLE);
            mIvTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 定义进度条的个数
     *
     * @param count
     */
    @Override
    public void onIndexChanged(int count) {
        CommonUtils.log('i', "活动的个数" + count);
        if (mProgressTextBar == null || mIvTop == null) {
            return;
        }
        // Indexes past the stored total are ignored. With a total of 20, an index of 25 changes
        // nothing.
        if (mProgressTextBar != null && count > mProgressTextBar.getTotalCount()) return;
        // Below 10, both the bar and the button are hidden and the current count is not updated.
        // From 10 up to the total, only the count is set, so visibility stays as onToggle or
        // onTotalCount left it.
        if (count < 10) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.INVISIBLE);
            return;
        }
        //进度条的 Curr
        mProgressTextBar.setCurrentCount(count);
    }

    /**
     * 定义tabSelectListener
     */
    private TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override
        public void onTabSelected(int position) {

        }
        @Override
        public void onTabChanged(int oldPosition, int newPosition) {

        }
        @Override
        public boolean isTabSelectable(int position) {
            return true;
        }
        @Override
        public void onDataChanged() {

        }
    };

    /**
     * @param view
     */
    @Override
    @OnClick({R.id.icon_navigation, R.id.rl_top_search, R.id.img_foot_mark, R.id.tv_re_laoad, R.id.circle_iv_top})
    public void onClick(View view) {
        // Clicks arrive here from the bound listeners and also from reloadButton, which initViews
        // registers directly with this activity.
        switch (view.getId()) {

            case R.id.icon_navigation://二级分类
                showPopupMenu();
                break;
            case R.id.rl_top_search://跳转到搜索页
                ItemJumper.openSearch(this, 10);
                break;
            case R.id.img_foot_mark://跳转到足迹
                startActivity(new Intent(this,CollectionActivity.class).putExtra("from_other",1));
                break;
            case R.id.tv_re_laoad:
                loadCategory();
                break;
            case R.id.circle_iv_top:
                //点击回到顶部
                if (fragments != null && mViewPager != null && fragments.get(mViewPager.getCurrentItem()) instanceof CategoryDetailFragment) {
                    // Scrolls only the page currently shown; pages of any other fragment type are
                    // ignored.
                    CategoryDetailFragment mFragment = (CategoryDetailFragment) fragments.get(mViewPager.getCurrentItem());
                    if (mFragment != null) {
                        mFragment.scrollToTop();
                    }
                }
                break;
        }
    }

    /**
     * 展示弹框popwinodw .
     */
    public void showPopupMenu() {
        // Built each time with the catList from the last non-empty load and the selected tab
        // index, then shown below the views anchor.
        navigationPopup = new CategoryNavigationPopup(this, catList, mPageTabs.getCurrentTab());
        navigationPopup.setAnchorView(views);
        navigationPopup.showBelow(views);
    }

    /**
     * 覆写onTabClick .
     *
     * @param position
     */
    @Override
    public void onTabClick(int position) {
        // Without a popup created by showPopupMenu the click is ignored. Otherwise the tab
        // switches and an open popup is closed.
        if (mPageTabs == null || navigationPopup == null) {
            return;
        }
        mPageTabs.setCurrentTab(position);
        if (navigationPopup.isPopupShowing()) {
            navigationPopup.dismissPopup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否添加visibility
        int value = ConfigPrefs.getInt(this, "detail_footprint", 0);
        // Read on every resume rather than once, so the icon follows the current detail_footprint
        // value whenever the activity returns. Only 1 shows the icon, and an unset value counts as
        // 0.
        if (value == 1) {
            img_foot_mark.setVisibility(View.VISIBLE);
        } else {
            img_foot_mark.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁视图...
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the page listener that setupViewPager added to the ViewPager.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * These interface callbacks, like onMenuLoaded above, are left empty, so the events they
     * report have no effect on this screen.
     */
    @Override
    public void onTaobaoItemClick() {

    }

    @Override
    public void onReachedEnd() {

    }

    @Override
    public void onScrollY(int scrollY, int dy) {

    }

    @Override
    public void onPageLoaded(boolean loadMore) {

    }

    @Override
    public void onIdleChanged(boolean idle) {

    }

    @Override
    public void onLastPageCreated() {

    }
}
