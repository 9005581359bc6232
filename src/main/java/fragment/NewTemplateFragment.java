/*
 * Shows a page whose layout the server decides: a header (banner, horizontal grid, tip, activity
 * rows, sort bar) above a paged product list in a RecyclerView held by a sticky view, with
 * pull-to-refresh. There are two request paths. lazyLoad fetches the header configuration and
 * hands it to renderData. setLoaded fetches one product page using the shared pageNum, sortKey and
 * sortValue. Pull-to-refresh resets pageNum to 1 and runs both paths. Load-more advances pageNum
 * and calls setLoaded. Sort clicks reset pageNum and refetch. initViews must run first, because it
 * creates the adapter and header views that both response handlers use.
 */
package fragment;

import adapter.CommonAdapter;
import adapter.HorizontalAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import callback.HomeMenuCallback;
import callback.ValueCallback2;
import callback.IndexCallback;
import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.xg.jx9k9.R;

import api2.ShopApi;

import common.ItemJumper;
import common.CommonUtils;
import common.JsonUtils;

import util.log.Logger;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.DataEntity;
import javaBean.ItemInfo;

import manage.AppNetworkManager;

import org.json.JSONObject;

import widget.ActivityView;
import widget.ListSortView;
import widget.MultipleStatusView;
import widget.MyListSortView;
import widget.StickyView;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;
import widget.EndLoadMoreView;

/**
 * 新模板,参数全通过服务端来控制
 */

public class NewTemplateFragment extends RefreshBaseFragment implements View.OnClickListener, IndexCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private AppBarLayout headerLayout;
    private int pid = 0;
    private TextView retryText;
    private CommonAdapter adapter;
    protected View emptyView;
    /**
     * Last non-empty bc_pid seen in a product click; it is kept for later clicks on items that
     * carry none.
     */
    private String bcPid = null;
    /**
     * Makes the list-or-grid choice happen only on the first product response that parses.
     */
    private boolean firstLoad = true;
    private int fragmentType;
    String sortKey;
    String sortValue;
    public boolean requestFinished;
    public boolean contentLoaded;
    private int sortMode = 0;
    /**
     * Passed unchanged to banner clicks and to every ActivityView.
     */
    private int defaultStyle = 1002;
    private XgGridLayoutManager gridLayoutManager;
    private XgLinearLayoutManager linearLayoutManager;
    private ActivityInfo activityInfo;
    private XgImageBanner bannerView;
    private RecyclerView horizontalRecyclerView;
    private TextView tipText;
    private LinearLayout activityContainer;

    private RelativeLayout homeTipsView;
    private String gzaStr;
    private HomeMenuCallback listener;
    /**
     * Pixel offset handed to the sticky view, measured from the header's sort row after layout.
     */
    private int stickyHeight;
    private View stickyRootView;
    /**
     * Number of activity_4 groups rendered last time; renderData compares against it to choose
     * between rebuilding the rows and reusing them.
     */
    private int lastActivityCount;
    /**
     * Kept in a field so the same instance can be added in renderData and removed in
     * updateStickyHeight.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Mirrors show_type from the first product response; the adapter's switch status is what
     * actually selects the layout.
     */
    private int showType = 1; //默认是列表

    /**
     * Stores the channel string, type and header data under the keys that initViews reads back;
     * gzaStr is later sent with both requests.
     */
    public static NewTemplateFragment newInstance(String gzaStr, ActivityInfo activityInfo, int type) {
        NewTemplateFragment templateFragment = new NewTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gza_str", gzaStr);
        bundle.putInt("type", type);
        bundle.putSerializable("dataEntity", activityInfo);
        templateFragment.setArguments(bundle);
        return templateFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeMenuCallback, or this cast throws
        // ClassCastException; setLoaded reports totals through it.
        listener = (HomeMenuCallback) context;
    }

    @Override
    public void initViews(View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityInfo = (ActivityInfo) bundle.getSerializable("dataEntity");
            // Falls back to the field's current value, which is null on a fresh instance.
            gzaStr = bundle.getString("gza_str", gzaStr);
            fragmentType = bundle.getInt("type", 0);
        }
        layoutListener = () -> updateStickyHeight();
        emptyView = contentView.findViewById(R.id.empty_retry_view);
        retryText = (TextView) emptyView.findViewById(R.id.tv_re_laoad);
        retryText.setOnClickListener(this);
        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.refresh_list_view_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        // Requires mStickyView to be bound before this runs, since the list comes from it.
        recyclerView = mStickyView.getRecyclerView();
        // Starts as a two-column grid; the linear manager is the alternative chosen when the first
        // page reports show_type 1.
        gridLayoutManager = new XgGridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        linearLayoutManager = new XgLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
        adapter = new CommonAdapter(null, true);
        recyclerView.setAdapter(adapter);
        mStickyView.setListeners(this);
        // The host activity must also implement ValueCallback2, or this cast throws.
        mStickyView.setListener((ValueCallback2) activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Asks for the next page once the list is within 4 items of its end.
        adapter.setPreLoadNumber(4); //预加载
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setLoadEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        // Binds only if setOnLoadMoreListener has not already attached the adapter to the list.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(recyclerView);
        }
        // A tag-bar click stores the new sort pair, reloads page 1 and jumps to the top.
        list_sort.setOnClickSortListener(new MyListSortView.SortClickListener() {
            @Override
            public void onClick(int index, String key, String value, boolean status) {
                CommonUtils.log('i', "onclick ; key :" + key + "value:" + value);
                sortKey = key;
                sortValue = value;
                pageNum = 1;
                setLoaded(false, false);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
        // Type 1 loads at once; other types wait for onLazyLoad.
        if (fragmentType == 1) {
            autoRefresh();
        }
        // Must come after the adapter exists, because the header is attached to it.
        initHeaderView();
    }

    private void updateStickyHeight() {
        // Uses the sort row's top inside the header when positive, otherwise its height. For
        // example, top 420 gives sticky height 420, while top 0 with height 96 gives 96. A zero
        // result is not passed on.
        if (stickyRootView.getTop() > 0) {
            stickyHeight = stickyRootView.getTop();
        } else {
            stickyHeight = stickyRootView.getHeight();
        }
        Logger.debug("new template height:%d", stickyHeight);
        if (stickyHeight > 0) {
            mStickyView.setStickyHeight(stickyHeight);
        }
        // Removes itself, so it runs once per registration; renderData registers it again on each
        // render.
        stickyRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 请求网络接口
     */
    public  void lazyLoad() {
        // requestFinished is set on success and on error; content shows only when the result
        // parses and has data, and any other status leaves the view as it was.
        ShopApi.getActivityList(0, gzaStr, 1, null, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonData) {
                requestFinished = true;
                if (jsonData.optString("status").equals("success")) {
                    String result = jsonData.optString("result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    ActivityInfo activityBackLightInfo = JsonUtils.parseObject(result, ActivityInfo.class);
                    if (activityBackLightInfo == null || activityBackLightInfo.getData() == null) {
                        return;
                    }
                    showContent();
                    renderData(activityBackLightInfo);
                }
            }

            @Override
            public void onCodeResult(String errMsg, int errCode) {
                requestFinished = true;
            }
        });
    }

    private void initHeaderView() {
        // The null guard inflates and attaches the header only once.
        if (headerLayout == null) {
            headerLayout = (AppBarLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
            adapter.setHeaderView(headerLayout);
            bannerView = (XgImageBanner) headerLayout.findViewById(R.id.banner);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Banner height is one third of the screen width; for example, 1080 gives 360.
            layoutParams.height = AppNetworkManager.screenWidth / 3;
            bannerView.setLayoutParams(layoutParams);
            bannerView.requestLayout();
            horizontalRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.hor_recyclerview);
            horizontalRecyclerView.setNestedScrollingEnabled(false);
            tipText = (TextView) headerLayout.findViewById(R.id.tv_tip);
            activityContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_act_container);
            homeTipsView = (RelativeLayout) headerLayout.findViewById(R.id.home_tips);
            stickyRootView = headerLayout.findViewById(R.id.sticky_root_view);
            // Two sort bars exist: this one scrolls inside the header, and the next one lives in
            // the sticky view; their states are kept in step by the sort handlers.
            listSortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);
            stickyListSortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);
        }
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "第一次加载");
        autoRefresh();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh reloads product page 1 and the header configuration together.
        pageNum = 1;
        setLoaded(false, false);
        lazyLoad();
    }

    @Override
    protected void setLoaded(boolean isRefresh, boolean isLoadMore) {
        // The base class runs first, then one page is requested for the current pageNum and sort
        // pair.
        super.setLoaded(isRefresh, isLoadMore);
        ShopApi.getProductList(gzaStr, pageNum, sortKey, sortValue, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonData) {
                contentLoaded = true;
                showContent();
                emptyView.setVisibility(View.GONE);
                String result = jsonData.optString("result");
                if (!TextUtils.isEmpty(result)) {
                    ItemInfo itemInfoGroup = JsonUtils.parseObject(result, ItemInfo.class);
                    // The layout is decided once: show_type 1 picks the linear list, and any other
                    // value picks the grid.
                    if (itemInfoGroup != null && firstLoad) {
                        //第一次拿,如果是 显示类型1 为列表 ,为  0为 卡片
                        if (!CommonUtils.isEmpty("" + itemInfoGroup.getShow_type()) && itemInfoGroup.getShow_type() == 1) {
                            CommonUtils.log('i', "getShow_type==" + itemInfoGroup.getShow_type());
                            adapter.setSwitchStatus(false);
                            recyclerView.setLayoutManagerKeepPosition(linearLayoutManager);
                            showType = itemInfoGroup.getShow_type();
                        } else {
                            //默认
                            adapter.setSwitchStatus(true);
                            recyclerView.setLayoutManagerKeepPosition(gridLayoutManager);
                            showType = itemInfoGroup.getShow_type(); //根据服务端的来
                        }
                        firstLoad = false;
                    }
                    // Re-enables load-more, which the sort handlers turn off while a reload is
                    // pending.
                    if (!adapter.isLoadMoreEnable()) {
                        adapter.setEnableLoadMore(true);
                    }
                    adapter.emptyLoadMore = true;
                    if (refreshLayout != null) {
                        refreshLayout.refreshComplete();
                    }
                    isRefreshing = false;
                    isLoadingMore = false;
                    onLoadFinished();
                    // On an empty page, page 1 clears the list; on any page, load-more is ended.
                    if (itemInfoGroup == null || itemInfoGroup.getData() == null || itemInfoGroup.getData().size() < 1) {
                        if (pageNum <= 1) {
                            adapter.setNewData(null);
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (!CommonUtils.isEmpty("" + itemInfoGroup.getAll_page())) {
                        // startPage holds the total page count; a value of 1 or less keeps the
                        // previous value.
                        if (itemInfoGroup.getAll_page() > 1) {
                            startPage = itemInfoGroup.getAll_page();
                        }
                    }
                    if (!CommonUtils.isEmpty(itemInfoGroup.getTotal() + "")) {
                        menuIndex = itemInfoGroup.getTotal(); //菜单的总数
                    }
                    // Pages after the first are appended; page 1 replaces the data.
                    if (pageNum > 1) {
                        adapter.addData(itemInfoGroup.getData());
                    } else {
                        //刷新
                        adapter.setNewData(itemInfoGroup.getData());
                    }
                    // For example, with all_page 3, pages 1 and 2 call loadMoreComplete and page 3
                    // calls loadMoreEnd.
                    if (pageNum >= startPage) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    listener.onTotalCount(itemInfoGroup.getTotal());
                }
            }

            @Override
            public void onCodeResult(String errMsg, int errCode) {
                CommonUtils.log('i', "jiazaishibai" + errMsg);
                showContent();
                contentLoaded = true;
                emptyView.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
                isRefreshing = false;
                isLoadingMore = false;
                if (pageNum > 1) {
                    pageNum--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    public void showContent() {
        headerLayout.setVisibility(View.VISIBLE);
        mStickyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_re_laoad: //重新加载
                autoRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommonUtils.log('i', "onItemClick--" + position);
        if (adapter instanceof CommonAdapter) {
            DataEntity entryItem = (DataEntity) adapter.getData().get(position);
            if (!CommonUtils.isEmpty(entryItem.getBc_pid())) {
                bcPid = entryItem.getBc_pid();
            }
            ItemJumper.openEntryItem(activity, entryItem, null, bcPid);
        } else if (adapter instanceof HorizontalAdapter) {
            ActivityInfo.DataEntity.Activity2Entity activity2Entity = (ActivityInfo.DataEntity.Activity2Entity) adapter.getData().get(position);
            int selectedChildId = 0;
            if (listSortView != null) {
                selectedChildId = listSortView.getSelectedChildId();
            }
            // Passes the header sort bar's selected child id, or 0 when that bar is missing.
            ItemJumper.openActivityItem(activity, activity2Entity, sortMode, 0, position, selectedChildId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops at the last known page; otherwise it advances the page and requests it as a
        // load-more.
        if (pageNum >= startPage) {
            adapter.loadMoreEnd();
        } else {
            isRefreshing = true;
            isLoadingMore = true;
            pageNum++;
            setLoaded(false, true);
        }
    }

    /**
     * 计算滚动距离
     * 计算滚动偏移量
     */
    public int getScrollOffset() {
        // Returns 0 before the list exists.
        if (recyclerView == null)
            return 0;
        return CommonUtils.getScrollDistance(recyclerView);
    }

    /**
     * 获取菜单的条数
     */
    public int getTotalCount() {
        // Total from the latest successful product page, or the base value before one arrives.
        return menuIndex;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void onRevisit() {

    }

    @Override
    public void onIndexSelected(int i) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_act_detail;
    }

    public void onLoadFinished() {

    }

    @Override
    protected void onLastPage() {

    }

    /**
     * Filled in by NewTemplateFragment_ViewBinding.
     */
    @BindView(R.id.list_sort)
    MyListSortView list_sort; //标签分类排序
    @BindView(R.id.sticky_view)
    StickyView mStickyView;
    @BindView(R.id.status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;

    private ListSortView listSortView;
    private ListSortView stickyListSortView;

    /**
     * Data is also treated as invalid when the activity is gone or finishing, or when uiHandler is
     * null, so nothing renders into a dead screen.
     */
    private boolean isInvalidData(ActivityInfo activityBackLightInfo) {
        return activityBackLightInfo == null || activityBackLightInfo.getData() == null
                || activity == null|| activity.isFinishing() || uiHandler == null;
    }

    private void bindSortListeners() {
        // Each bar's handler mirrors the chosen sort onto the other bar, so both show the same
        // selection.
        if (listSortView != null) {
            listSortView.setVisibility(View.VISIBLE);
            listSortView.setOnClickSortListener((index, id, ascending, status) -> onSecondarySortChanged(index, id, ascending, status));
        }

        if (stickyListSortView != null) {
            stickyListSortView.setVisibility(View.VISIBLE);
            stickyListSortView.setOnClickSortListener((index, id, ascending, status) -> onPrimarySortChanged(index, id, ascending, status));
        }
    }

    private void onSecondarySortChanged(int index, String key, String value, boolean status) {
        mStickyView.setFlag(false); //正在请求
        pageNum = 1;
        // Load-more stays off until the page 1 response re-enables it, so a next-page request
        // cannot run in the middle of a reload.
        adapter.setEnableLoadMore(false);
        resetScrollOffset();
        stickyListSortView.updateSortState(key, value);
        sortKey = key;
        sortValue = value;
        setLoaded(false, false);
    }

    private void onPrimarySortChanged(int index, String key, String value, boolean status) {
        mStickyView.setFlag(false); //正在请求
        pageNum = 1;
        resetScrollOffset();
        listSortView.updateSortState(key, value);
        adapter.setEnableLoadMore(false);
        sortKey = key;
        sortValue = value;
        setLoaded(false, false);
    }

    /**
     * 滚动到指定偏移量
     */
    private void resetScrollOffset() {
        // The offset starts at 5dp; a visible tip replaces it with the tip's height.
        int tipHeight = CommonUtils.dp2px(activity, 5);
        if (tipText.getVisibility() == View.VISIBLE) {
            tipHeight = tipText.getHeight();
            CommonUtils.log('i', "tipHeight--" + tipHeight);
        }
        // A true switch status means the grid. With at least 5 items, position 1 (the first
        // product after the header) is placed below the sort bar plus the tip; for example, a
        // 120px bar and a 40px tip put it at 160px. With fewer items the list goes to the top.
        if (adapter.getSwitchStatus()) {
            //卡片
            if (adapter.getData() != null && adapter.getData().size() >= 5) {
                gridLayoutManager.scrollToPositionWithOffset(1, listSortView.getHeight() + tipHeight);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()2--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + listSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            } else {
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()1--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + listSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            }
        } else {
            //列表
            if (adapter.getData() != null && adapter.getData().size() >= 5) {
                linearLayoutManager.scrollToPositionWithOffset(1, listSortView.getHeight() + tipHeight);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()4--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + listSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size() + "tipHeight--" + tipHeight);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()3--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + listSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            }
        }
        // A synthetic ACTION_CANCEL ends any touch gesture still in progress on the list.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    private void setupBanner(final List<ActivityInfo.DataEntity.Activity1Entity> activity1Entities) {
        boolean isScroll = false;
        // Auto-scroll needs at least two slides, and the indicator needs more than one.
        if (activity1Entities.size() >= 2) {
            isScroll = true;
        }
        final boolean finalIsScroll = isScroll;
        // Setup waits 300ms and is skipped if the activity is finishing by then.
        bannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing())
                    return;
                bannerView.setSource(activity1Entities).setAutoScrollEnable(finalIsScroll).setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class).startScroll();
                CommonUtils.log('i', "xg-->滑动" + finalIsScroll);
                if (activity1Entities.size() > 1)
                    bannerView.setIndicatorShow(true);
                else
                    bannerView.setIndicatorShow(false);
            }
        }, 300);
        bannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {

            @Override
            public void onItemClick(int position) {
                CommonUtils.log('e', "onItemClick position ==" + position);
                // Clicks map the banner position straight to the entry list given here.
                ActivityInfo.DataEntity.Activity1Entity activity1Entity = activity1Entities.get(position);
                int selectedChildId = 0;
                if (listSortView != null) {
                    selectedChildId = listSortView.getSelectedChildId();
                }
                ItemJumper.openActivityItem(activity, activity1Entity, sortMode, defaultStyle, position, selectedChildId);
            }
        });
    }

    /**
     * 渲染数据
     */
    private void renderData(ActivityInfo activityInfo1) {
        if (adapter == null) {
            return;
        }
        // Load-more is re-enabled and the sort bars are wired before validation, so this happens
        // even when the data is rejected.
        adapter.setEnableLoadMore(true);
        bindSortListeners();
        if (isInvalidData(activityInfo1)) {
            return;
        }
        ActivityInfo.DataEntity dataEntity = activityInfo1.getData();
        String rowNum = null;
        if (!CommonUtils.isEmpty(activityInfo1.getData().getRow_num())) {
            rowNum = activityInfo1.getData().getRow_num();
        }
        // The horizontal grid uses 4 columns unless row_num is exactly "5".
        int spanCount = 4;
        if (!CommonUtils.isEmpty(rowNum)) {
            if (rowNum.equals("5")) {
                spanCount = 5;
            }
        }
        if (dataEntity.getActivity_2() != null && dataEntity.getActivity_2().size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
            setupBanner(dataEntity.getActivity_2());
        } else {
            //隐藏bannerView
            bannerView.setVisibility(View.GONE);
        }
        //横滑
        if (dataEntity.getActivity_3() != null && dataEntity.getActivity_3().size() >= 1) {
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            //行数控制
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            horizontalRecyclerView.setLayoutManager(gridLayoutManager);
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(R.layout.item_horizontal_rv, spanCount);
            horizontalRecyclerView.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(dataEntity.getActivity_3());
            horizontalAdapter.setOnItemClickListener(this);
        } else {
            horizontalRecyclerView.setVisibility(View.GONE);
        }
        if (CommonUtils.isEmpty(dataEntity.getTip())) {
            homeTipsView.setVisibility(View.GONE);
        } else {
            homeTipsView.setVisibility(View.VISIBLE);
            tipText.setText(dataEntity.getTip());
        }

        //第四个 的处理,加载整个布局
        if (dataEntity.getActivity_4() != null && dataEntity.getActivity_4().size() > 0) {
            // When the group count changes, the rows are rebuilt; otherwise the existing
            // ActivityViews get new data in place.
            if (lastActivityCount != dataEntity.getActivity_4().size()) {
                activityContainer.removeAllViews();
                for (int index = 0; index < dataEntity.getActivity_4().size(); index++) {
                    // Each activity_4 element is itself treated as a list of Activity3Entity.
                    List<ActivityInfo.DataEntity.Activity3Entity> list = (List) dataEntity.getActivity_4().get(index);
                    ActivityView activityView = new ActivityView(activity);
                    int selectedChildId = 0;
                    if (listSortView != null) {
                        selectedChildId = listSortView.getSelectedChildId();
                    }
                    activityView.setData(list, sortMode, defaultStyle, selectedChildId);
                    activityContainer.addView(activityView);
                }
            } else { //保留之前的视图,只更新数据
                int count = activityContainer.getChildCount();
                // In-place updates run only when there are no more child views than groups.
                if (count <= dataEntity.getActivity_4().size()) {
                    for (int index = 0; index < count; index++) {
                        View v = activityContainer.getChildAt(index);
                        if (v != null && (v instanceof ActivityView)) {
                            ActivityView activityView = (ActivityView) v;
                            int selectedChildId = 0; //默认为 0
                            if (listSortView != null) {
                                selectedChildId = listSortView.getSelectedChildId();
                            }
                            activityView.setData((List) dataEntity.getActivity_4().get(index), sortMode, defaultStyle, selectedChildId);
                        }
                    }
                }
            }
            lastActivityCount = dataEntity.getActivity_4().size();
        } else {
            activityContainer.removeAllViews();
            lastActivityCount = 0;
        }
        Logger.debug("new template %d", activityContainer.getChildCount());
        if (dataEntity.getActivity_5() != null && !CommonUtils.isEmpty(dataEntity.getActivity_5().getScreen() + "")) {
            Logger.debug("new template xx:%d", dataEntity.getActivity_5().getScreen());
            // screen 0 hides both sort bars and any other value shows them; a missing activity_5
            // leaves them as they are.
            if (dataEntity.getActivity_5().getScreen() == 0) {
                listSortView.setVisibility(View.GONE);
                stickyListSortView.setVisibility(View.GONE);
            } else {
                listSortView.setVisibility(View.VISIBLE);
                stickyListSortView.setVisibility(View.VISIBLE);
            }
        }
        // Re-registers the one-shot listener so the sticky height is measured again after this
        // layout pass.
        stickyRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
