/*
 * Shows one category as a pull-to-refresh product list with a header of promotion content (banner,
 * icon grid, tip line and activity rows) and a sort bar that has a second copy that sticks to the
 * top. A refresh runs two requests side by side: lazyLoad fetches the header activities and
 * setLoaded fetches a page of goods. Each response sets its own flag (activityLoaded, dataLoaded),
 * and refreshVisibility shows the header and sticky view only once both flags are true. Sort
 * clicks and load-more requests change the shared pageNum, sortKey and sortValue before calling
 * setLoaded again. When scrolling stops or a page has been laid out, reportExposure finds the
 * visible item range and recordExposures logs each item not already stored, or whose stored record
 * has expired.
 */
package fragment;

import adapter.CommonAdapter;
import adapter.HorizontalAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import api2.ShopApi;

import callback.HomeMenuCallback;
import callback.ValueCallback2;
import callback.IndexCallback;
import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.xg.jx9k9.R;

import common.ItemJumper;
import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;
import common.StatisticsUtil;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ItemInfo;

import manage.NineApplication;
import manage.AppNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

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
 * 分类详情
 */
public class CategoryDetailFragment extends RefreshBaseFragment implements View.OnClickListener, IndexCallback, BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Number of activity_4 rows bound last time; bindData rebuilds the row views only when the new
     * count differs from this.
     */
    private int lastActivity4Count;

    /**
     * Host activity cast in onAttach; it receives the goods total after every non-empty page.
     */
    private HomeMenuCallback listener;
    /**
     * Calls reportExposure each time scrolling comes to rest, that is when the new state is 0
     * (idle).
     */
    private RecyclerView.OnScrollListener scrollListener;

    protected View emptyView;
    private TextView retryView;
    private AppBarLayout headerLayout;
    private XgImageBanner banner;
    private RecyclerView horRecyclerView;
    private LinearLayout activityContainer;
    private RelativeLayout homeTips;
    private TextView tipView;
    private View stickyRootView;
    private ListSortView topSortView;
    private ListSortView stickySortView;//吸顶
    /**
     * Offset handed to mStickyView: the top of stickyRootView inside the header, or its height
     * when the top is 0.
     */
    private int stickyHeight;
    @BindView(R.id.list_sort)
    MyListSortView list_sort;
    /**
     * True until the first goods response that parses, which alone decides between list and grid
     * layout.
     */
    private boolean firstBind = true;
    /**
     * Assigned only here, so every activity and banner click from this class passes 0.
     */
    private int sourcePosition = 0;
    private String gzaStr;
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;
    @BindView(R.id.mStickyView)
    StickyView mStickyView;

    /**
     * Bound through the layout like the other BindView fields; the shown code does not use it.
     */
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;


    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * 类型
     */
    private int type;

    /**
     * Read from the "from" argument in initViews; the default 2 applies only when the argument is
     * missing.
     */
    private int from = 0;

    /**
     * Starts from the "bc_pid" argument; onItemClick replaces it with a clicked item's own
     * non-empty bc_pid, and the new value stays for later clicks.
     */
    private String bcPid = null;
    /**
     * Passed to every ActivityView row and to banner clicks as their request type.
     */
    private int requestType = 1002;
    /**
     * Layout style from the first goods response; 1 means the linear manager, so reportExposure
     * reads positions from the manager that matches.
     */
    private int showType = 1;
    private CommonAdapter adapter;
    private XgGridLayoutManager gridLayoutManager;
    private XgLinearLayoutManager linearLayoutManager;
    /**
     * Sort field and value sent with every goods request; both stay null until a sort bar is
     * clicked.
     */
    String sortKey;
    String sortValue;
    /**
     * 是否活动加载完毕
     */
    public boolean activityLoaded;

    /**
     * 是否数据加载完毕
     */
    public boolean dataLoaded;

    /**
     * Packs every value into the arguments Bundle so initViews can read them back, and the values
     * survive the fragment being recreated.
     */
    public static CategoryDetailFragment newInstance(String id, int type, String bcPid, int from,String gzaStr) {
        CategoryDetailFragment detailFragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("bc_pid", bcPid);
        args.putString("gza_str", gzaStr);
        args.putInt("type", type);
        args.putInt("from", from);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement HomeMenuCallback, or this cast throws ClassCastException
        // when the fragment attaches.
        listener = (HomeMenuCallback) context;
    }

    @Override
    public void initViews(View mView) {
        // Arguments are read here and not in readArguments, which is empty, so getArguments must
        // be non-null before the views are set up.
        Bundle args = getArguments();
        categoryId = args.getString("id");
        bcPid = args.getString("bc_pid");
        type = args.getInt("type", 0);
        from = args.getInt("from", 2);
        // The field is still null at this point, so a missing "gza_str" argument leaves it null.
        gzaStr = args.getString("gza_str",gzaStr);

        emptyView = mView.findViewById(R.id.empty_retry_view);
        retryView = (TextView) emptyView.findViewById(R.id.tv_re_laoad);
        retryView.setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayout) mView.findViewById(R.id.refresh_list_view_frame);
        // Stops sideways swipes, such as dragging the banner, from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        recyclerView = mStickyView.getRecyclerView();

        // The two-column grid is installed first; the first goods response may swap in the linear
        // manager built next.
        gridLayoutManager = new XgGridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        linearLayoutManager = new XgLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    CommonUtils.log('i', "滑动状态---" + newState);
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Starts with no data; pages are added later by setLoaded through setNewData or addData.
        adapter = new CommonAdapter(null, true);
        recyclerView.setAdapter(adapter);
        mStickyView.setListeners(this);
        // The host activity must also implement ValueCallback2, or this cast throws.
        mStickyView.setListener((ValueCallback2) activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more fires when the list comes within 4 items of its end.
        adapter.setPreLoadNumber(4);
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        // Binds the adapter to the list only if it was not bound already, since
        // setOnLoadMoreListener above was also given the list.
        if (adapter.hasNoRecyclerView()) adapter.bindToRecyclerView(recyclerView);

        // The layout's own sort bar starts over at page 1 with the chosen key and value, then
        // scrolls back to the first position.
        list_sort.setOnClickSortListener(new MyListSortView.SortClickListener() {

            @Override
            public void onClick(int cid, String key, String value, boolean isDesc) {
                CommonUtils.log('i', "onclick ; key :" + key + "value:" + value);

                sortKey = key;
                sortValue = value;
                pageNum = 1;
                setLoaded(false, false);
                if (recyclerView != null)
                    recyclerView.scrollToPosition(0);

            }
        });


        // Type 1 loads at once; other types wait for onLazyLoad.
        if (type == 1) {
            autoRefresh();
        }

        // Must run after the adapter exists, because the header is attached through
        // adapter.setHeaderView.
        initHeaderView();

    }

    /**
     * 加载头部活动数据
     */
    public void lazyLoad() {
        // Header activity request; the callback sets activityLoaded on success and on error alike,
        // so one failed request cannot keep the header hidden for good.
        ShopApi.getActivityList(0, gzaStr, 2, null, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) {
                activityLoaded = true;
                refreshVisibility();
                String resultJson = result.optString("result");
                // Only a non-null result string is parsed and bound; the visibility check has
                // already run before it.
                if (resultJson != null) {
                    ActivityInfo activityInfo = JsonUtils.parseObject(resultJson, ActivityInfo.class);
                    bindData(activityInfo);
                }
            }

            @Override
            public void onCodeResult(String filterError, int requestCode) {
                activityLoaded = true;
                refreshVisibility();
            }
        });
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // The header is inflated only once; later calls reuse the same views.
        if (headerLayout == null) {
            headerLayout = (AppBarLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
            adapter.setHeaderView(headerLayout);
            banner = (XgImageBanner) headerLayout.findViewById(R.id.banner);

            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The banner height is a third of the screen width, for example 1080 px wide gives 360
            // px.
            bannerParams.height = AppNetworkManager.screenWidth / 3;
            banner.setLayoutParams(bannerParams);
            banner.requestLayout();

            horRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.hor_recyclerview);
            horRecyclerView.setNestedScrollingEnabled(false);

            tipView = (TextView) headerLayout.findViewById(R.id.tv_tip);//文字展示控件
            activityContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_act_container);
            homeTips = (RelativeLayout) headerLayout.findViewById(R.id.home_tips);

            stickyRootView = headerLayout.findViewById(R.id.sticky_root_view);
            // topSortView scrolls with the header, while stickySortView below lives in
            // mStickyView; the two are kept in step by setupSortListeners.
            topSortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);//Android--排序菜单控件

            stickySortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);

        }
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "第一次加载");
        autoRefresh();
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 and starts both requests; each sets its own loaded flag when it
        // answers.
        this.pageNum = 1;
        lazyLoad();
        setLoaded(false, false);
    }

    @Override
    protected void setLoaded(boolean moreAble, boolean more) {
        // moreAble and more go only to the parent; the request below depends on pageNum, sortKey
        // and sortValue alone.
        super.setLoaded(moreAble, more);
        ShopApi.getCatGoodsList(categoryId, pageNum, sortKey, sortValue, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {
                // Any answer hides the retry view; only onCodeResult shows it again.
                dataLoaded = true;
                refreshVisibility();
                emptyView.setVisibility(View.GONE);
                String data = result.optString("result");
                if (data != null) {
                    ItemInfo itemInfo = JsonUtils.parseObject(data, ItemInfo.class);
                    // A response whose is_show_search is 0 hides both sort bars; any other value,
                    // or a null parse result, shows them.
                    if (itemInfo != null && itemInfo.getIs_show_search() == 0) {
                        topSortView.setVisibility(View.GONE);
                        stickySortView.setVisibility(View.GONE);

                    } else {
                        topSortView.setVisibility(View.VISIBLE);
                        stickySortView.setVisibility(View.VISIBLE);
                    }
                    if (itemInfo != null && firstBind) {
                        // Show type 1 switches to the single-column list and clears the adapter's
                        // switch status; any other value keeps the grid with switch status true.
                        if (!CommonUtils.isEmpty(itemInfo.getShow_type() + "") && itemInfo.getShow_type() == 1) {
                            CommonUtils.log('i', "getShow_type==" + itemInfo.getShow_type());
                            adapter.setSwitchStatus(false);
                            recyclerView.setLayoutManagerKeepPosition(linearLayoutManager);
                            showType = itemInfo.getShow_type();
                        } else {
                            adapter.setSwitchStatus(true);
                            recyclerView.setLayoutManagerKeepPosition(gridLayoutManager);
                            showType = itemInfo.getShow_type();

                        }
                        firstBind = false;
                    }
                    // Turns load-more back on after a sort click turned it off.
                    if (!adapter.isLoadMoreEnable())
                        adapter.setEnableLoadMore(true);
                    adapter.emptyLoadMore = true;
                    // Ends the pull animation and clears both busy flags before the empty-data
                    // check, so an empty page still ends the loading state.
                    if (refreshLayout != null)
                        refreshLayout.refreshComplete();
                    isRefreshing = false;
                    isLoadingMore = false;
                    onDataChanged();

                    // An empty or unparsed page stops here, before the list, the page counters or
                    // the listener are touched.
                    if (itemInfo == null || itemInfo.getData() == null || itemInfo.getData().size() < 1) {
                        return;
                    }
                    // startPage takes all_page from every answer, so a one-page answer replaces
                    // the old value. menuIndex keeps the total for getTotal() and for the
                    // listener.
                    if (!CommonUtils.isEmpty(itemInfo.getAll_page() + ""))
                        startPage = itemInfo.getAll_page();
                    if (!CommonUtils.isEmpty(itemInfo.getTotal() + "")) {
                        menuIndex = itemInfo.getTotal();
                    }
                    // Page 1 replaces the list and later pages append; for example, pageNum 3 adds
                    // to items already shown.
                    if (pageNum > 1) {
                        adapter.addData(itemInfo.getData());
                    } else {
                        adapter.setNewData(itemInfo.getData());
                    }

                    // With all_page 3, page 3 marks the end of the list and pages 1 and 2 allow
                    // more loading.
                    if (pageNum >= startPage) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    listener.onTotalCount(itemInfo.getTotal());

                    // Waits for the new rows to be laid out before reporting exposure, then
                    // removes itself so the report runs once for each response.
                    ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            reportExposure();
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }

            @Override
            public void onCodeResult(String info, int requestCode) {
                // A failed request still counts as loaded, so the header can appear and the retry
                // view is shown.
                CommonUtils.log('i', "jiazaishibai" + info);
                dataLoaded = true;
                refreshVisibility();
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 数据显示控制方法
     */
    public void refreshVisibility() {
        // Both requests must have answered; until then the header and sticky view stay GONE.
        if (activityLoaded && dataLoaded) {
            ViewTreeObserver viewTreeObserver1 = stickyRootView.getViewTreeObserver();
            // Measures the sticky bar after the next layout pass and removes itself after the
            // first call. For example, a bar 540 px from the header top gives a sticky height of
            // 540.
            viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (stickyRootView.getTop() > 0) {
                        stickyHeight = stickyRootView.getTop();
                    } else {
                        stickyHeight = stickyRootView.getHeight();
                    }
                    CommonUtils.log('i', "height===" + stickyHeight);
                    mStickyView.setStickyHeight(stickyHeight);
                    stickyRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            headerLayout.setVisibility(View.VISIBLE);
            mStickyView.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
            mStickyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_act_detail;
    }

    @Override
    public void readArguments() {

    }


    @Override
    public void onClick(View vi) {
        int i = vi.getId();
        // The retry view starts a full refresh, which reloads both the header and page 1.
        if (i == R.id.tv_re_laoad) {
            autoRefresh();

        }
    }


    @Override
    public void onRevisit() {

    }

    @Override
    public void onIndexSelected(int index) {

    }

    /**
     * 每条数据的点击事件
     *
     * @param adapter adapter
     * @param view    view
     * @param pos     pos
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        CommonUtils.log('i', "onItemClick--" + pos);
        if (adapter instanceof CommonAdapter) {
            // Items from the main list carry their own bc_pid, which wins over the one from the
            // arguments.
            DataEntity itemInfo = (DataEntity) adapter.getData().get(pos);
            if (!CommonUtils.isEmpty(itemInfo.getBc_pid()))
                bcPid = itemInfo.getBc_pid();
            ItemJumper.openEntryItem(activity, itemInfo, null, bcPid);
        } else if (adapter instanceof HorizontalAdapter) {
            ActivityInfo.DataEntity.Activity2Entity activityEntity = (ActivityInfo.DataEntity.Activity2Entity) adapter.getData().get(pos);
            int menuChildId = 0;
            if (topSortView != null)
                menuChildId = topSortView.getSelectedChildId();
            // categoryId is parsed as an int here, so a non-numeric id throws
            // NumberFormatException.
            ItemJumper.openActivityItem(activity, activityEntity, sourcePosition, Integer.parseInt(categoryId), pos, menuChildId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with startPage 3 and pageNum 2, the page becomes 3 and is requested; at pageNum
        // 3 the adapter is told the list has ended.
        if (pageNum >= startPage) {
            adapter.loadMoreEnd();
        } else {
            // Marks both busy flags before the request; the goods callback clears them.
            isRefreshing = true;
            isLoadingMore = true;
            pageNum++;
            setLoaded(false, true);
        }
    }

    /**
     * Called after each goods response; it does nothing here and can be overridden.
     */
    public void onDataChanged() {

    }

    /**
     * Returns 0 before the list exists, otherwise the distance CommonUtils works out for the list.
     */
    public int getScrollOffset() {
        if (recyclerView == null) {
            return 0;
        } else {
            return CommonUtils.getScrollDistance(recyclerView);
        }
    }

    /**
     * Returns the total saved from the last non-empty goods response.
     */
    public int getTotal() {
        return menuIndex;
    }

    /**
     * Binding is skipped when the data is missing or the host activity is gone or finishing, or
     * uiHandler is null.
     */
    private boolean isInvalidInfo(ActivityInfo activityInfo) {
        return activityInfo == null || activityInfo.getData() == null
                || activity == null || activity.isFinishing() || uiHandler == null;
    }

    private void bindData(ActivityInfo activityInfo) {
        if (adapter == null)
            return;
        // Load-more and the sort listeners are set up before the validity check, so they take
        // effect even when the activity data is rejected.
        adapter.setEnableLoadMore(true);
        setupSortListeners();
        CommonUtils.log('i', "key--NineApplication.menuChildId--" + NineApplication.menuChildId);
        if (isInvalidInfo(activityInfo)) return;
        ActivityInfo.DataEntity data = activityInfo.getData();
        String rowNum = null;
        if (!CommonUtils.isEmpty(activityInfo.getData().getRow_num()))
            rowNum = activityInfo.getData().getRow_num();
        // Column count for the icon grid: row_num "5" gives 5 columns, and any other value, or
        // none, gives 4.
        int numColumns = CommonUtils.isEmpty(rowNum) ? 4 : (rowNum.equals("5") ? 5 : 4);
        //只要返回有图片让它显示banner
        if (data.getActivity_2() != null && data.getActivity_2().size() >= 1) {
            //更新数据源
            banner.setVisibility(View.VISIBLE);
            showBanner(data.getActivity_2());
        } else {
            banner.setVisibility(View.GONE);
        }
        // Builds a new grid manager and adapter on each bind, so the column count follows the
        // latest row_num.
        if (data.getActivity_3() != null && data.getActivity_3().size() >= 1) {
            horRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, numColumns);
            horRecyclerView.setLayoutManager(layoutManager);
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(R.layout.item_horizontal_rv, numColumns);//宫格布局
            horRecyclerView.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(data.getActivity_3());
            horizontalAdapter.setOnItemClickListener(this);
        } else {
            horRecyclerView.setVisibility(View.GONE);
            if (data.getActivity_2() != null) {
                data.getActivity_2().size();
            }
        }
        if (CommonUtils.isEmpty(data.getTip())) {
            homeTips.setVisibility(View.GONE);
        } else {
            homeTips.setVisibility(View.VISIBLE);
            tipView.setText(data.getTip());
        }
        if (data.getActivity_4() != null && data.getActivity_4().size() > 0) {
            // A changed row count rebuilds every ActivityView; the same count rebinds the existing
            // views in place with the new rows.
            if (lastActivity4Count != data.getActivity_4().size()) {
                activityContainer.removeAllViews();
                for (int i = 0; i < data.getActivity_4().size(); i++) {
                    List<ActivityInfo.DataEntity.Activity3Entity> activityViews = data.getActivity_4().get(i);
                    ActivityView activityView = new ActivityView(activity);
                    // 获取筛选的ID值
                    int menuChildId = 0;
                    if (topSortView != null)
                        menuChildId = topSortView.getSelectedChildId();
                    activityView.setActivities(activityViews, sourcePosition, requestType, menuChildId);
                    activityContainer.addView(activityView);
                }
            } else {
                int viewCount = activityContainer.getChildCount();
                // Only rebinds when there are no more child views than rows, so get(i) stays
                // within the activity_4 list.
                if (viewCount <= data.getActivity_4().size()) {
                    for (int i = 0; i < viewCount; i++) {
                        View childView = activityContainer.getChildAt(i);
                        if (childView == null || !(childView instanceof ActivityView))
                            continue;
                        ActivityView currentView = (ActivityView) childView;
                        // 获取筛选的ID值
                        int menuId = 0;
                        if (topSortView != null)
                            menuId = topSortView.getSelectedChildId();
                        currentView.setActivities(data.getActivity_4().get(i), sourcePosition, requestType, menuId);
                    }
                }
            }
            // Stores the count so the next bind can choose between rebuilding and rebinding.
            lastActivity4Count = data.getActivity_4().size();
        } else {
            activityContainer.removeAllViews();
            lastActivity4Count = 0;
        }

        // The header may have changed height, so the sticky offset is measured again after the
        // next layout, the same way refreshVisibility does it.
        ViewTreeObserver viewTreeObserver1 = stickyRootView.getViewTreeObserver();
        viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickyRootView.getTop() > 0) {
                    stickyHeight = stickyRootView.getTop();
                } else {
                    stickyHeight = stickyRootView.getHeight();
                }
                CommonUtils.log('i', "height===" + stickyHeight);
                mStickyView.setStickyHeight(stickyHeight);

                stickyRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
        if (adapter != null)
            adapter.notifyDataSetChanged();//通知刷新视图
    }


    /**
     * Each sort bar copies its state to the other through updateSortState, so the scrolling bar
     * and the stuck bar always show the same sort. Load-more stays off until the goods response
     * turns it back on.
     */
    private void setupSortListeners() {
        if (topSortView != null) {
            topSortView.setVisibility(View.VISIBLE);
            topSortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                @Override
                public void onClick(int cid, String key, String value, boolean isDesc) {
                    Log.i("robin", "当前id---" + cid + "----");
                    mStickyView.setFlag(false);

                    pageNum = 1;
                    adapter.setEnableLoadMore(false);
                    // Moves the list so the sort bar stays in place before page 1 of the new sort
                    // is requested.
                    adjustLayoutOffset();
                    stickySortView.updateSortState(key, value);
                    sortKey = key;
                    sortValue = value;
                    setLoaded(false, false);

                }
            });
        }
        if (stickySortView != null) {
            stickySortView.setVisibility(View.VISIBLE);
            stickySortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                @Override
                public void onClick(int cid, String key, String value, boolean isDesc) {
                    mStickyView.setFlag(false);
                    pageNum = 1;
                    adjustLayoutOffset();
                    topSortView.updateSortState(key, value);
                    adapter.setEnableLoadMore(false);
                    sortKey = key;
                    sortValue = value;
                    setLoaded(false, false);
                }
            });
        }
    }

    /**
     * 调整列表偏移
     */
    private void adjustLayoutOffset() {
        // The offset under the sort bar defaults to 5 dp; a visible tip line uses its own measured
        // height.
        int tipHeight = CommonUtils.dp2px(activity, 5);
        if (tipView.getVisibility() == View.VISIBLE) {
            tipHeight = tipView.getHeight();
            CommonUtils.log('i', "tipHeight--" + tipHeight);
        }
        // Switch status true means the grid is active, so the scroll goes to whichever manager is
        // installed.
        if (adapter.getSwitchStatus()) {
            // With 5 or more items, position 1, the first item after the header, is placed one
            // sort-bar-plus-tip height below the top; fewer items scroll back to the top.
            if (adapter.getData() != null && adapter.getData().size() >= 5) {
                gridLayoutManager.scrollToPositionWithOffset(1, topSortView.getHeight() + tipHeight);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()2--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + topSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            } else {
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()1--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + topSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            }
        } else {
            if (adapter.getData() != null && adapter.getData().size() >= 5) {
                linearLayoutManager.scrollToPositionWithOffset(1, topSortView.getHeight() + tipHeight);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()4--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + topSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size() + "tipHeight--" + tipHeight);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                CommonUtils.log('i', "mAdapter.getSwitchStatus()3--" + adapter.getSwitchStatus() + "--mListSortView.getHeight()---" + topSortView.getHeight() + "--mAdapter.getData()---" + adapter.getData().size());
            }
        }
        // Sends a cancel event to the list so any gesture in progress ends after the jump.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    /**
     * 头部banner图片
     *
     * @param data
     */
    private void showBanner(final List<ActivityInfo.DataEntity.Activity1Entity> data) {
        // Auto-scroll is on only with two or more images; a single image also hides the indicator
        // below.
        final boolean canScroll = data.size() >= 2;
        // Sets the banner up 300 ms later and gives up if the activity is finishing by then.
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                banner.setSource(data).setAutoScrollEnable(canScroll).setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class).startScroll();
                CommonUtils.log('i', "zq-->滑动" + canScroll);
                //如果只有一个banner图片，禁止滑
                if (data.size() > 1) {
                    banner.setIndicatorShow(true);
                } else {
                    banner.setIndicatorShow(false);
                }
            }
        }, 300);

        // A click maps the banner position back to its entry and opens it with requestType, not
        // the category id.
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.log('e', "onItemClick position ==" + position);
                ActivityInfo.DataEntity.Activity1Entity banner = data.get(position);
                int titleId = 0;
                if (topSortView != null)
                    titleId = topSortView.getSelectedChildId();
                ItemJumper.openActivityItem(activity, banner, sourcePosition, requestType, position, titleId);

            }
        });
    }

    /**
     * 当前可见条目的爆光记录
     */
    public void reportExposure() {
        int visibleitemCount = 0;
        int firstvisibleitemcount = 0;
        int lastVisibleItemCount = 0;
        int totalItemCount = 0;

        // Picks the manager that matches showType, so the positions come from the layout on
        // screen.
        if (showType == 1) {
            if (linearLayoutManager == null) return;
            visibleitemCount = linearLayoutManager.getChildCount();//当前可见的个数
            firstvisibleitemcount = linearLayoutManager.findFirstVisibleItemPosition();//当前第一个可见的位置
            lastVisibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
            totalItemCount = linearLayoutManager.getItemCount();//总共的条目个数

        } else {
            if (gridLayoutManager == null) return;
            visibleitemCount = gridLayoutManager.getChildCount();//当前可见的个数
            firstvisibleitemcount = gridLayoutManager.findFirstVisibleItemPosition();//当前第一个可见的位置
            lastVisibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
            totalItemCount = gridLayoutManager.getItemCount();//总共的条目个数
        }
        CommonUtils.log('i', "当前可见视图的个数--" + visibleitemCount + "--当前第一个可见视图的位置--" + firstvisibleitemcount + "---头部的数量————" + adapter.getHeaderLayoutCount() + "===lastvisibleitemcount==" + lastVisibleItemCount);

        // Nothing is reported while the adapter holds no items.
        if (adapter == null) return;
        List<DataEntity> itemInfoList = adapter.getData();
        if (itemInfoList != null && itemInfoList.size() > 0) {
            if (adapter.getHeaderLayoutCount() > 0) {
                if (firstvisibleitemcount == 0) {
                    // If the visible views reach the last position, the end becomes the data size;
                    // otherwise it is first plus visible minus 1. For example, first 3, 6 visible
                    // and 40 in total gives an end of 8, so items 3 to 7 are checked. The rule is
                    // the same whether or not a header is present.
                    if ((firstvisibleitemcount + visibleitemCount) >= totalItemCount) {
                        firstvisibleitemcount = 0;
                        lastVisibleItemCount = itemInfoList.size();
                    } else {
                        firstvisibleitemcount = 0;
                        lastVisibleItemCount = firstvisibleitemcount + visibleitemCount - 1;
                    }
                } else {
                    if ((firstvisibleitemcount + visibleitemCount) >= totalItemCount) {
                        lastVisibleItemCount = itemInfoList.size();
                    } else {
                        lastVisibleItemCount = firstvisibleitemcount + visibleitemCount - 1;
                    }
                }
            } else {
                if (firstvisibleitemcount == 0) {
                    if ((firstvisibleitemcount + visibleitemCount) >= totalItemCount) {
                        firstvisibleitemcount = 0;
                        lastVisibleItemCount = itemInfoList.size();
                    } else {
                        firstvisibleitemcount = 0;
                        lastVisibleItemCount = firstvisibleitemcount + visibleitemCount - 1;
                    }
                } else {
                    if ((firstvisibleitemcount + visibleitemCount) >= totalItemCount) {
                        lastVisibleItemCount = itemInfoList.size();
                    } else {
                        lastVisibleItemCount = firstvisibleitemcount + visibleitemCount - 1;
                    }
                }

            }
            recordExposures(firstvisibleitemcount, lastVisibleItemCount, itemInfoList);
        }
    }

    /**
     * The second parameter is an exclusive end index, not a count. Items from start up to end - 1
     * are checked. Only items of type 1 or 6 are considered. Negative bounds skip the whole pass.
     * An end index beyond the data size makes get(i) throw.
     */
    private void recordExposures(int start, int end, List<DataEntity> itemInfoList) {

        if (start < 0 || end < 0) return;

        // The overlay is cleared on every pass, so it lists only items recorded by the latest
        // report.
        ll_baoguang_root.setVisibility(View.GONE);
        ll_baoguang_root.removeAllViews();

        for (int i = start; i < end; i++) {

            if (itemInfoList.get(i).getType() == 1 || itemInfoList.get(i).getType() == 6) {
                String bc_adzoneId = null;
                if (!CommonUtils.isEmpty(itemInfoList.get(i).getBc_adzoneId()))
                    bc_adzoneId = itemInfoList.get(i).getBc_adzoneId();
                BaoGuangInfo info = StatisticsUtil.createBaoGuangInfo("goods_exposure", itemInfoList.get(i).getItem_id(), JsonUtils.toJson(itemInfoList.get(i)), bc_adzoneId);

                // Exposures are stored with LitePal and looked up by item_id; an item with no
                // stored row is recorded at once.
                List<BaoGuangInfo> list = DataSupport.where("item_id = ?", itemInfoList.get(i).getItem_id()).find(BaoGuangInfo.class);
                if (list == null || list.size() == 0) {

                    TextView textView = new TextView(getActivity());
                    textView.setText("可见" + end + "第一个可见位置" + start + CommonUtils2.decodeUrl(itemInfoList.get(i).getTitle()));
                    textView.setTextSize(12);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setSingleLine();
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(5);
                    gradientDrawable.setStroke(1, Color.parseColor("#ffffff"));
                    gradientDrawable.setColor(Color.parseColor("#8f000000"));
                    textView.setBackground(gradientDrawable);
                    ll_baoguang_root.addView(textView);

                    StatisticsUtil.recordBaoGuang(info);
                } else if (list != null && list.size() > 0) {
                    BaoGuangInfo baoGuangInfo = list.get(0);
                    // A stored row is recorded again only when its data field, parsed as a long,
                    // counts as expired by CommonUtils.isExpired; a non-numeric value makes
                    // parseLong throw.
                    if (baoGuangInfo != null && !CommonUtils.isEmpty(baoGuangInfo.getData()) && CommonUtils.isExpired(Long.parseLong(baoGuangInfo.getData()))) {//已存在且满足时间条件时再次记录

                        // Each recorded item also adds a one-line label to the overlay showing the
                        // end, the start and the decoded title.
                        TextView textView = new TextView(getActivity());
                        textView.setText("可见" + end + "第一个可见位置" + start + CommonUtils2.decodeUrl(itemInfoList.get(i).getTitle()));
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setSingleLine();
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setCornerRadius(5);
                        gradientDrawable.setStroke(1, Color.parseColor("#ffffff"));
                        gradientDrawable.setColor(Color.parseColor("#8f000000"));
                        textView.setBackground(gradientDrawable);
                        ll_baoguang_root.addView(textView);

                        StatisticsUtil.recordBaoGuang(info);
                    }
                }

            }

        }
    }

}
