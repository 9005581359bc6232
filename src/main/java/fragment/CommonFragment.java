/*
 * Shows one home-menu channel: a header with banner, hot grid, tip, activity rows, notice and sort
 * or radio controls, above a paged item list, with a sticky copy of the sort controls kept in step
 * with the header copy. readArguments reads the menu bean and flags and builds a
 * HomeContentPresenter, and initViews then wires the layout managers, adapter, header and
 * load-more. The presenter calls back showActivity for header data, which also requests the
 * content page, and calls showItem or showMessage for each list page. curPage and allPage are
 * shared by onLoadMoreRequested, requestData, showItem, showMessage and the sort listeners, which
 * reset them to page 1. After a page is laid out, onIndexSelected records exposure statistics for
 * the visible goods items and uses a LitePal table to skip items already recorded.
 */
package fragment;

import adapter.CommonAdapter;
import adapter.HorizontalAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeMenuBean;
import api.model.HomeMenuChildBean;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HomeMenuCallback;
import callback.ValueCallback2;
import callback.IndexCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.banner.anim.scale.ScaleAnimator;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.TimeUtils;
import common.ItemJumper;
import common.MainMenuHelper;
import common.ConfigPrefs;
import common.StatisticsUtil;

import app.ConfigCache;

import e.contract.ActivityContract;
import presenter2.HomeContentPresenter;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ItemInfo;
import javaBean.StatInfo;

import manage.NineApplication;
import manage.AppNetworkManager;

import network.ApiRequest;

import org.litepal.crud.DataSupport;

import widget.ActivityView;
import widget.EndLoadMoreView;
import widget.ListSortView;
import widget.MarqueeTextView;
import widget.MyStickyView;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;

/**
 * Acts as the presenter's view, the adapters' item-click and load-more listener, and the
 * IndexCallback target that initViews registers on the sticky view.
 */
public class CommonFragment extends BaseFragment implements View.OnClickListener, IndexCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ActivityContract.ActivityView2 {
    /**
     * The child id most recently chosen in either sort view. It is passed to the host through
     * onMenuLoaded in showItem.
     */
    public int selectedChildId;
    protected RecyclerView recyclerView;
    @BindView(R.id.notice_container)
    RelativeLayout mNoticeRootView;
    @BindView(R.id.notice_txt)
    MarqueeTextView mNoticeView;
    @BindView(R.id.floatingHeader)
    MyStickyView mStickyView;
    @BindView(R.id.notice_close_btn)
    ImageView notice_close_btn;
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;
    @BindView(R.id.includeLodingList)
    FrameLayout mFlLoading;
    private LinearLayout footerView;

    /**
     * Built once by addScrollListener, which uses a non-null value to avoid adding a second
     * listener. onDestroy removes it with clearOnScrollListeners.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * The host activity, cast in onAttach. A host that does not implement HomeMenuCallback makes
     * the attach fail with a ClassCastException.
     */
    private HomeMenuCallback fragmentCallback;
    /**
     * hasNoData is set when activity info has no data, and emptyShown when a list page comes back
     * empty. showActivity and showItem each check the other's flag, so whichever result arrives
     * second installs the empty view.
     */
    private boolean hasNoData, emptyShown;

    /**
     * Set by onLoadMoreRequested and cleared by showItem after a non-empty page. The scroll
     * listener reads isLoading.
     */
    protected boolean isLoadingMore;
    protected boolean isLoading;
    private HomeContentPresenter presenter;
    public HomeMenuBean menuBean;
    private CommonAdapter adapter;

    private XgImageBanner banner;
    private RecyclerView hotRecyclerView;
    private RadioGroup stickyRadioGroup;

    /**
     * Both managers are created once in initViews, and switchLayoutManager swaps between them.
     * showType and the adapter's switch status record which one is active.
     */
    private XgLinearLayoutManager linearLayoutManager;
    private XgGridLayoutManager gridLayoutManager;
    private AppBarLayout headerLayout;
    private View stickyRootView;

    private TextView tipTextView;
    private LinearLayout activityContainer;
    /**
     * The number of activity_4 rows built on the previous showActivity. When the new count
     * matches, the existing ActivityView children are rebound instead of being rebuilt.
     */
    private int lastActivityCount;

    private RadioGroup headerRadioGroup;
    private ListSortView headerSortView, stickySortView;
    /**
     * Gate flags for bindRadioGroups. The group whose flag is set may start a load, and each
     * handler flips both flags before it checks the mirrored button in the other group.
     */
    private boolean groupOneEnabled = true, groupTwoEnabled = true;

    private RelativeLayout homeTipsLayout;

    /**
     * True when the "type" argument equals "0". It selects tabType 1, and any other value selects
     * tabType 2.
     */
    private boolean isTypeZero = true;
    /**
     * Pages count from 1. allPage and totalCount come from showItem, and curPage moves up in
     * onLoadMoreRequested and back down in showMessage.
     */
    protected int curPage = 1, allPage = 1;
    protected int totalCount;
    /**
     * Keeps the last non-empty bc_pid seen on a clicked item, so a later item without one is
     * opened with the earlier value.
     */
    private String bcPid = null;
    private int tabType;
    /**
     * Read from headerSortView only when the menu has no child list. Otherwise they are null when
     * requestData sends them.
     */
    String sortKey, sortValue;

    /**
     * The id sent to the presenter. It starts as the first child's id, or the menu id when there
     * are no children, and changes on sort clicks.
     */
    private int childId;
    /**
     * Packs everything into arguments so the fragment can be recreated. INDEX and TOTAL feed
     * onLastPage, "type" feeds tabType, "single" picks the first layout and homeFrg_id keys the
     * background prefs.
     */
    public static CommonFragment newInstance(int index, int total, HomeMenuBean detailEntity, int childId, String type, int homeFrgId, int single) {
        Bundle args = new Bundle();
        args.putInt("INDEX", index);
        args.putInt("TOTAL", total);
        args.putInt("childId", childId);
        CommonUtils.log('i', "commonfrage---newInstance" + homeFrgId);
        args.putInt("homeFrg_id", homeFrgId);
        CommonUtils.log('e', "childId ==" + childId);
        args.putSerializable("detail", detailEntity);
        args.putString("type", type);
        args.putInt("single", single);
        CommonFragment fragment = new CommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    /**
     * Loads nothing and only returns the current menu bean. The header sort listener uses it to
     * tag its statistics event.
     */
    public HomeMenuBean lazyLoad() {
        return menuBean;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentCallback = (HomeMenuCallback) context;
    }

    @Override
    public void setPresenter(Object presenter) {
        // Passes the presenter to bindPresenter, whose body is empty. The loads in this fragment
        // go through the HomeContentPresenter created in readArguments.
        bindPresenter((ActivityContract.ActivityPresenter) presenter);
    }

    public void bindPresenter(ActivityContract.ActivityPresenter presenter){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs onLastPage once the host activity exists, because fragmentCallback is only set
        // after onAttach.
        onLastPage();
    }

    /**
     * Rewinds paging to the first page and scrolls the list to the top. It does not request data.
     */
    public void resetPage() {
        curPage = 1;
        scrollToTop();
    }

    @Override
    public void readArguments() {
        // menuBean must be present in the arguments, because the lines below dereference it
        // without a null check.
        Bundle arg = getArguments();
        if (arg != null) {
            menuBean = (HomeMenuBean) arg.getSerializable("detail");
            childId = arg.getInt("childId");
            // The "childId" argument is replaced right away by the first child's id when children
            // exist, or by the menu's own id otherwise.
            if (menuBean.getChild() != null && (menuBean.getChild().size() > 0)) {
                childId = menuBean.getChild().get(0).getId();
            } else {
                childId = menuBean.getId();
            }
            CommonUtils.log('e', "childId ==init=" + childId);
            isTypeZero = "0".equals(arg.getString("type"));
            tabType = isTypeZero ? 1 : 2;
            // When single is 0, initViews starts with the two-column grid. Any other value starts
            // with the vertical list.
            single = arg.getInt("single");
            CommonUtils.log('i', "single的值===com==arg" + single);

            homeFragId = arg.getInt("homeFrg_id");
            CommonUtils.log('i', "commonfrgamet---" + homeFragId);

        }
        // The presenter is built even when there are no arguments, and in that case it receives a
        // null menu bean.
        presenter = new HomeContentPresenter(this, menuBean);
    }

    private int single, homeFragId;//设置刷新或者请求方法的是否瀑布流的页面

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads homeFrg_id and single on every resume, then applies the background that
        // ConfigPrefs stores under that id.
        Bundle arg = getArguments();
        if (arg != null) {
            homeFragId = getArguments().getInt("homeFrg_id");
            single = arg.getInt("single");
            CommonUtils.log('i', "single的值===onResume" + single);
        }

        CommonUtils.log('i', "commonfrgamet-onResume--" + homeFragId);
        if (!CommonUtils.isEmpty("" + homeFragId)) {
            final String bg_img = ConfigPrefs.getString(getActivity(), homeFragId + "bg_img", null);
            if (!CommonUtils.isEmpty(bg_img)) {
                if (hotRecyclerView != null) {
                    // Glide loads the image asynchronously and sets it as the hot grid background
                    // when it is ready. The colour below is applied at once, so when both are
                    // stored the image replaces the colour when it arrives.
                    Glide.with(getActivity())
                            .load(bg_img).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            hotRecyclerView.setBackground(resource);
                        }
                    });
                }

            }
            final String bg_color = ConfigPrefs.getString(getActivity(), homeFragId + "bg_color", null);
            if (!CommonUtils.isEmpty(bg_color)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, such
                // as a colour without the leading "#".
                hotRecyclerView.setBackgroundColor(Color.parseColor(bg_color));
            }
        }
    }

    @Override
    public void initViews(View rootView) {

        recyclerView = mStickyView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new XgLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new XgGridLayoutManager(activity, 2);
        setGridSpanSize();
        CommonUtils.log('i', "single的值===com" + single);
        // The manager is chosen by single here and set again in the branch below, together with
        // the adapter's switch status.
        recyclerView.setLayoutManager(0 == single ? gridLayoutManager : linearLayoutManager);
        if (0 == single) {
            // The second argument and setSwitchStatus(true) mark the adapter as grid mode, and
            // resetScrollOffset and hasHeaderView read that status back.
            adapter = new CommonAdapter(null, true);
            adapter.setSwitchStatus(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            adapter = new CommonAdapter(null, false);
            adapter.setSwitchStatus(false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // Must run after the adapter exists, because initHeaderViews installs the header through
        // adapter.setHeaderView.
        initHeaderViews();

        initLoadMoreFooter();
        recyclerView.setAdapter(adapter);
        mStickyView.setListeners(CommonFragment.this);
        mStickyView.setListener((ValueCallback2) activity);
        adapter.setOnItemClickListener(this);

        adapter.setOnLoadMoreListener(this, recyclerView);
        // With BaseQuickAdapter, a pre-load number of 4 requests the next page once the list is
        // within four items of its end.
        adapter.setPreLoadNumber(4);
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        // Binding the adapter to the list here lets a later setEmptyView take effect.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(recyclerView);
        }

        // Hides the loading overlay that initHeaderViews showed a few lines earlier.
        mFlLoading.setVisibility(View.GONE);
    }


    /**
     * Captures the first visible adapter position, clears the old manager's child views, installs
     * the new manager and scrolls it back to that position, so a list-to-grid change keeps roughly
     * the same spot.
     */
    public void switchLayoutManager(RecyclerView.LayoutManager newLayoutManager) {
        // Keep the current position when the layout manager is replaced
        int position = getFirstVisiblePosition();
        recyclerView.getLayoutManager().removeAllViews();
        recyclerView.setLayoutManager(newLayoutManager);
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * A GridLayoutManager is also a LinearLayoutManager, so the first test handles grids too. A
     * staggered grid reports one position per span and the smallest is used, and any other manager
     * returns 0.
     */
    public int getFirstVisiblePosition() {
        int position;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] lastPositions = new int[layoutManager.getSpanCount()];
            position = findMinPosition(layoutManager.findFirstVisibleItemPositions(lastPositions));
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array. A -1 (no position) in any span wins the
     * minimum.
     */
    private int findMinPosition(int[] positions) {
        int minPosition = Integer.MAX_VALUE;
        for (int value : positions) {
            minPosition = Math.min(minPosition, value);
        }
        return minPosition;
    }

    /**
     * At the bottom when the visible extent plus the scrolled offset reaches the full range. For
     * example, extent 800 plus offset 1200 against range 2000 counts as the bottom.
     */
    protected boolean isScrolledToBottom(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) return false;
        return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset()
                >= mRecyclerView.computeVerticalScrollRange();
    }

    private void initLoadMoreFooter() {
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer, null);
    }

    // Header and footer take the full row width, items take one span
    private void setGridSpanSize() {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header can only be at position 0, and the last adapter position is the
                // load-more row. With one header, ten items and the load-more row (12 positions),
                // positions 0 and 11 span both columns and the rest take one column each.
                boolean isHeader = position == 0 && (adapter.getHeaderLayoutCount() > 0);
                boolean isFooter = position == adapter.getItemCount() - 1;
                if (isFooter || isHeader) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "第一次加载---onFragmentFirstVisible1");
        CommonUtils.log('i', "single的值===onFragmentFirstVisible" + single);
    }

    /**
     * Only curPage, isLoadMore, the resolved childId and the sort state reach the presenter.
     * id_state is logged and useActivity is not read.
     */
    public void requestData(boolean useActivity, boolean isLoadMore, int id_state) {
        CommonUtils.log('i', "当前点击的pos--" + id_state);
        if (this.menuBean == null) {
            CommonUtils.log('i', "setMenuidSelects--当前位置3.6");
            return;
        }
        // headerSortView must already exist, which initViews ensures, when the menu has no child
        // list.
        sortKey = (menuBean.getChild() == null) ? headerSortView.getSortKeyState() : null;
        sortValue = (menuBean.getChild() == null) ? headerSortView.getSortValueState() : null;

        // A childId of 0 falls back to the same rule readArguments uses: the first child's id, or
        // the menu id.
        if (this.childId == 0) {
            this.childId = (menuBean.getChild() == null || menuBean.getChild().size() == 0) ? menuBean.getId() : menuBean.getChild().get(0).getId();
        }
        if (presenter != null) {
            presenter.loadData(curPage, isLoadMore, childId, sortKey, sortValue);
        }
    }

    @Override
    public void onRevisit() {
        if (menuBean == null)
            return;
        long updateTime = MainMenuHelper.getUpdateTime(activity, String.valueOf(menuBean.getId()));
        boolean isExpired = CommonUtils.isExpired(updateTime);
        CommonUtils.log('i', "ZQ--->BaseTabFragment,isExpired=" + isExpired + "；time =" + TimeUtils.formatDate(activity, updateTime) + ";id =" + menuBean.getId());
        // Reload from the first page once the cached data has expired
        if (isExpired) {
            scrollToTop();
            curPage = 1;
            requestData(false, false, 1);
        }
    }

    @Override
    protected void onLastPage() {

        if (getArguments() == null)
            return;
        int index = getArguments().getInt("INDEX");
        int total = getArguments().getInt("TOTAL");
        if (index == total) {
            fragmentCallback.onLastPageCreated();
        }
    }

    @Override
    public void showItem(ItemInfo data) {
        if (!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
        adapter.emptyLoadMore = true;
        if (menuBean != null && fragmentCallback != null) {
            fragmentCallback.onMenuLoaded(false, menuBean, selectedChildId);
        }
        // An empty or missing page, or a finishing activity, ends load-more without the end text,
        // removes the footers and may install the empty view before returning.
        if (activity == null || activity.isFinishing() || data == null || data.getData() == null || data.getData().size() < 1) {
            StatisticsUtil.recordEvent(35);
            emptyShown = true;
            adapter.setEnableLoadMore(false);
            adapter.removeAllFooterView();

            if (hasNoData && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
            adapter.loadMoreEnd(false);
            return;
        }

        isLoading = false;
        isLoadingMore = false;
        addScrollListener();
        hideLoading();
        saveRequestTime();
        // Only the first non-empty page picks the layout. A show_type of 1 selects the linear list
        // and any other value selects the grid, and showType then tells onIndexSelected which
        // manager to read.
        if (data != null && firstLoad) {
            if (CommonUtils.isEmpty(data.getShow_type() + "") || data.getShow_type() != 1) {
                adapter.setSwitchStatus(true);
                switchLayoutManager(gridLayoutManager);
                showType = data.getShow_type();
            } else {
                CommonUtils.log('i', "getShow_type==" + data.getShow_type());
                adapter.setSwitchStatus(false);
                switchLayoutManager(linearLayoutManager);
                showType = data.getShow_type();
            }
            firstLoad = false;
        }
        // allPage and totalCount change only when the response reports more than one page.
        if (data.getAll_page() > 1) {
            allPage = data.getAll_page();
            totalCount = data.getTotal();
        }
        CommonUtils.log('e', "success -- enableloadmore -" + adapter.isLoadMoreEnable() + "count =" + adapter.getLoadMoreViewCount());
        // At or past the last page, the adapter shows its end view. Otherwise it finishes the
        // load-more and waits for the next request.
        if (curPage >= allPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Page 1 replaces the list contents, and later pages are appended.
        if (curPage > 1) {
            adapter.addData(data.getData());
        } else {
            adapter.setNewData(data.getData());

        }
        if (fragmentCallback == null)
            return;
        CommonUtils.log('e', "HomeFragment -- total =" + data.getTotal());
        fragmentCallback.onTotalCount(data.getTotal());
        fragmentCallback.onPageLoaded(data.getData() != null && data.getData().size() >= 1);
        // A one-shot layout listener. Once the new rows are laid out, it runs the exposure check
        // for what is visible and then removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onIndexSelected(0);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Stores the load time under two keys: one for the child, which also includes the sort key and
     * value when the menu has no children, and one for the menu id that onRevisit reads. For child
     * 12 with sort state "a" and "b", the first key is "12ab".
     */
    private void saveRequestTime() {
        if (menuBean.getChild() != null) {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId), System.currentTimeMillis());
        } else {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId + "" + headerSortView.getSortKeyState() + "" + headerSortView.getSortValueState()), System.currentTimeMillis());
        }
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuBean.getId()), System.currentTimeMillis());
        CommonUtils.log('e', "success time =" + MainMenuHelper.getUpdateTime(activity, "" + menuBean.getId()));
    }

    /**
     * The listener only ever clears the app-wide hasScroll flag. This happens on a downward scroll
     * that reaches the bottom when the last page is already loaded and no load is running, so it
     * happens once until the flag is set again elsewhere.
     */
    private void addScrollListener() {
        if (scrollListener != null) return;

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CommonUtils.log('e', "onScroll " + " isButton" + isScrolledToBottom(recyclerView) + "curPage =" + curPage + "allPage=" + allPage + "isLoading =" + isLoading + "hasScroll" + NineApplication.getInstance().hasScroll() + "isLoading =" + isLoading);
                if (isScrolledToBottom(recyclerView) && NineApplication.getInstance().hasScroll() && curPage >= allPage && !isLoading) {
                    if (dy > 0) {
                        NineApplication.getInstance().setHasScroll(false);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 3000);
                    }

                }

            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    @Override
    public void showMessage(String message) {
        addScrollListener();
        saveRequestTime();
        StatisticsUtil.recordEvent(35);
        if (adapter == null) return;
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(recyclerView);
        }
        adapter.setEmptyView(R.layout.empty_view);
        adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);

        CommonUtils.showToast(NineApplication.appContext, "网络出现异常，请下拉或者点击页面重新加载数据!-07");
        // A failed load-more steps curPage back so the next request asks for the same page again.
        // For example, a failed page 3 leaves curPage at 2, and the next load-more increments it
        // to 3.
        if (curPage > 1) {
            curPage--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showActivity(ActivityInfo info) {
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }
        if (adapter == null) return;
        adapter.setEnableLoadMore(true);
        setupSortViews();
        if (info.getData() == null) {
            hasNoData = true;
            if (emptyShown && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
        }

        CommonUtils.log('i', "key--NineApplication.menuChildId--" + NineApplication.menuChildId);

        if (presenter != null) {
            presenter.loadContentPage(curPage, childId, sortKey, sortValue);
        }
        if (isInvalidInfo(info)) return;

        final ActivityInfo.DataEntity infoData = info.getData();
        String row_num = info.getData().getRow_num();
        // The hot grid uses 5 columns only when row_num is exactly "5", and 4 columns otherwise.
        int collowNum = 4;
        if (!CommonUtils.isEmpty(row_num) && row_num.equals("5")) {
            collowNum = 5;
        }
        if (infoData.getActivity_2() != null && infoData.getActivity_2().size() >= 1) {
            banner.setVisibility(View.VISIBLE);
            initBanner(infoData.getActivity_2());
        } else {
            banner.setVisibility(View.GONE);
        }
        // Each call builds a new GridLayoutManager and HorizontalAdapter for the hot grid. Clicks
        // on it go to onItemClick in this fragment.
        if (infoData.getActivity_3() != null && infoData.getActivity_3().size() >= 1) {
            hotRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, collowNum);
            hotRecyclerView.setLayoutManager(layoutManager);
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(R.layout.item_horizontal_rv, collowNum);
            hotRecyclerView.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(infoData.getActivity_3());
            horizontalAdapter.setOnItemClickListener(this);
        } else {
            hotRecyclerView.setVisibility(View.GONE);
            int size = infoData.getActivity_2() == null ? 0 : infoData.getActivity_2().size();
        }

        if (CommonUtils.isEmpty(infoData.getTip())) {
            homeTipsLayout.setVisibility(View.GONE);
        } else {
            homeTipsLayout.setVisibility(View.VISIBLE);
            tipTextView.setText(infoData.getTip());
        }
        // When the number of activity_4 rows changes, all ActivityViews are rebuilt. When it stays
        // the same, the existing children are rebound in place, and the childCount guard keeps
        // get(i) within the list.
        if (infoData.getActivity_4() != null && infoData.getActivity_4().size() > 0) {
            if (lastActivityCount != infoData.getActivity_4().size()) {
                activityContainer.removeAllViews();
                for (int i = 0; i < infoData.getActivity_4().size(); i++) {
                    List<ActivityInfo.DataEntity.Activity3Entity> dataList = infoData.getActivity_4().get(i);
                    ActivityView actView = new ActivityView(activity);
                    int child_id = headerSortView != null ? headerSortView.getSelectedChildId() : 0;
                    actView.setData(dataList, tabType, menuBean.getId(), child_id);
                    activityContainer.addView(actView);
                }
            } else {
                int childCount = activityContainer.getChildCount();
                if (childCount <= infoData.getActivity_4().size()) {
                    for (int i = 0; i < childCount; i++) {
                        View actView = activityContainer.getChildAt(i);
                        if (actView != null && actView instanceof ActivityView) {
                            ActivityView activityView = (ActivityView) actView;
                            int child_id = headerSortView != null ? headerSortView.getSelectedChildId() : 0;
                            activityView.setData(infoData.getActivity_4().get(i), tabType, menuBean.getId(), child_id);
                        }
                    }
                }
            }
            lastActivityCount = infoData.getActivity_4().size();
        } else {
            activityContainer.removeAllViews();
            lastActivityCount = 0;
        }

        // The notice is hidden once the prefs hold a value under a key derived from its text. The
        // close button writes that key, so the same notice stays hidden, while a notice with
        // different text gets a new key and shows again.
        if (!CommonUtils.isEmpty(infoData.getNotice())) {
            String noticeKey = CommonUtils2.toCacheKey(infoData.getNotice());
            String noticeCache = ConfigPrefs.getString(activity, noticeKey, null);
            if (TextUtils.isEmpty(noticeCache)) {
                mNoticeRootView.setVisibility(View.VISIBLE);
                mNoticeView.setText(infoData.getNotice());
            } else mNoticeRootView.setVisibility(View.GONE);
        } else {
            mNoticeRootView.setVisibility(View.GONE);
        }

        // Once laid out, use the position of the sticky part of the header as the sticky height
        stickyRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickyRootView.getTop() > 0) {
                    stickyOffset = stickyRootView.getTop();
                } else {
                    stickyOffset = stickyRootView.getHeight();
                }
                CommonUtils.log('i', "height===" + stickyOffset);

                // The loading overlay is pushed below the tip and sort bar by their heights plus
                // 25dp. The params object is changed in place.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlLoading.getLayoutParams();
                layoutParams.setMargins(0, tipTextView.getHeight() + headerSortView.getHeight() + CommonUtils.dp2px(activity, 25), 0, 0);

                mStickyView.setStickyHeight(stickyOffset);
                // Removes itself, so the sticky height is measured once per showActivity call.
                stickyRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }


    /**
     * The sticky height handed to mStickyView. It is the sort area's top within the header, or the
     * area's own height when the top is 0.
     */
    private int stickyOffset;

    @Override
    public void hideLoading() {
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Auto-scroll needs at least two entries, and the indicator is shown only when there is more
     * than one. The setup waits 300 ms and is skipped if the activity is finishing.
     */
    private void initBanner(final List<ActivityInfo.DataEntity.Activity1Entity> activity2List) {
        final boolean autoPlay = activity2List.size() >= 2 ? true : false;

        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) return;
                banner.setSource(activity2List).setAutoScrollEnable(autoPlay).setSelectAnimClass(ScaleAnimator.class).startScroll();
                CommonUtils.log('i', "zq-->滑动" + autoPlay);
                if (activity2List.size() > 1) {
                    banner.setIndicatorShow(true);
                } else {
                    banner.setIndicatorShow(false);
                }
            }
        }, 300);
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.log('e', "onItemClick position ==" + position);
                // The banner position indexes straight into the list passed to initBanner.
                ActivityInfo.DataEntity.Activity1Entity entity = activity2List.get(position);
                int child_id = headerSortView != null ? headerSortView.getSelectedChildId() : 0;
                ItemJumper.openActivityItem(activity, entity, tabType, menuBean.getId(), position, child_id);
            }
        });
    }

    /**
     * True when header data cannot be shown: no info, no data, no live activity or no UI handler.
     */
    private boolean isInvalidInfo(ActivityInfo data) {
        return data == null || data.getData() == null || activity == null || activity.isFinishing() || uiHandler == null;
    }

    /**
     * Runs its body only once, while headerLayout is null. The banner height is one third of the
     * screen width, for example 360 px on a 1080 px screen.
     */
    private void initHeaderViews() {
        mFlLoading.setVisibility(View.VISIBLE);
        if (headerLayout == null) {
            headerLayout = (AppBarLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
            adapter.setHeaderView(headerLayout);
            banner = (XgImageBanner) headerLayout.findViewById(R.id.banner);
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerParams.height = AppNetworkManager.screenWidth / 3;
            banner.setLayoutParams(bannerParams);
            banner.requestLayout();
            hotRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.hor_recyclerview);
            hotRecyclerView.setNestedScrollingEnabled(false);
            tipTextView = (TextView) headerLayout.findViewById(R.id.tv_tip);
            activityContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_act_container);
            homeTipsLayout = (RelativeLayout) headerLayout.findViewById(R.id.home_tips);

            // The header and the sticky view each hold a RadioGroup and a ListSortView with the
            // same ids. The header pair is found in the inflated layout and the sticky pair in
            // mStickyView.
            stickyRootView = headerLayout.findViewById(R.id.sticky_root_view);
            headerRadioGroup = (RadioGroup) stickyRootView.findViewById(R.id.radion_group);
            headerSortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerSortView.getLayoutParams();
            // These margins are raw pixels, not dp.
            layoutParams.setMargins(0, 20, 0, 20);
            headerSortView.setLayoutParams(layoutParams);

            stickyRadioGroup = (RadioGroup) mStickyView.findViewById(R.id.radion_group);
            stickySortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);
        }
    }

    /**
     * firstLoad lets showItem choose the layout only once. showType starts at 1 (linear) until the
     * first page sets it.
     */
    private boolean firstLoad = true;
    private int showType = 1;

    /**
     * Chooses which controls the header and sticky areas show: sort views when the screen flag is
     * 1 or the menu has children, radio groups in the next case, and nothing otherwise.
     */
    public void setupSortViews() {
        if (menuBean == null) {
            CommonUtils.log('i', "setMenuidSelects--当前位置5");
            return;
        }
        if (("" + menuBean.getScreen() != null && menuBean.getScreen() == 1) || (menuBean.getChild() != null && menuBean.getChild().size() >= 1)) {
            if (headerRadioGroup != null) headerRadioGroup.setVisibility(View.GONE);
            if (stickyRadioGroup != null) stickyRadioGroup.setVisibility(View.GONE);
            if (headerSortView != null) {
                headerSortView.setVisibility(View.VISIBLE);
                // Both sort views get the same child list and the current childId, so they start
                // from the same selection.
                headerSortView.setData(menuBean.getChild(), childId);
                // Handles a header sort click. It records the click, adopts the child id only when
                // the menu has children and returns to page 1, and for a user click (not init) it
                // shows the overlay and scrolls the list so the sort bar sits on top.
                headerSortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                    @Override
                    public void onClick(int childId, String key, String value, boolean isInit) {

                        Log.i("morgan", "当前id---" + childId + "----");
                        HomeMenuBean home = lazyLoad();
                        if (home != null)
                            StatisticsUtil.recordNavMenuClick(tabType, home.getId(), childId);
                        mStickyView.setFlag(false);
                        CommonUtils.log('e', " key-- " + key + "value =" + value + "chiidId =" + childId);
                        CommonFragment.this.selectedChildId = childId;
                        if (CommonFragment.this.menuBean.getChild() != null) {
                            CommonFragment.this.childId = childId;
                        }
                        curPage = 1;
                        if (!isInit) {
                            if (mFlLoading != null) {
                                mFlLoading.setVisibility(View.VISIBLE);
                            }
                            resetScrollOffset();
                        }
                        // Load-more stays off until showItem re-enables it for the new result.
                        adapter.setEnableLoadMore(false);
                        // A screen-flag menu reloads by sort key and value under the menu id.
                        // Otherwise the chosen child channel is loaded, and in both cases the
                        // sticky view is set to mirror this choice.
                        if (menuBean != null && menuBean.getScreen() == 1) {
                            presenter.loadData(curPage, true, menuBean.getId(), key, value);
                            stickySortView.updateSortState(key, value);
                            CommonUtils.log('i', " key--1 mMenuDetail != null && mMenuDetail.getScreen()");
                        } else {
                            // Passes true when NineApplication.menuChildId is non-empty.
                            boolean clearMenuChildIds = !CommonUtils.isEmpty(NineApplication.menuChildId);
                            presenter.loadOtherChannel(curPage, childId, clearMenuChildIds);
                            stickySortView.restoreSelection(childId);
                            CommonUtils.log('i', " key--eeee " + childId);
                            CommonUtils.log('i', "setMenuidSelects--当前位置6");
                        }
                    }
                });
            }
            if (stickySortView != null) {
                stickySortView.setData(menuBean.getChild(), childId);
                stickySortView.setVisibility(View.VISIBLE);
                // The sticky twin of the header listener. It also cancels pending requests tagged
                // "goods" first, always passes false to loadOtherChannel and mirrors its choice
                // into the header view.
                stickySortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                    @Override
                    public void onClick(int childId, String key, String value, boolean isInit) {
                        mStickyView.setFlag(false);
                        CommonUtils.log('e', " key -- " + key + "value =" + value + "chiidId =" + childId);
                        CommonFragment.this.selectedChildId = childId;
                        if (CommonFragment.this.menuBean.getChild() != null) {
                            CommonFragment.this.childId = childId;
                        }
                        ApiRequest.cancelByTag("goods");
                        curPage = 1;
                        if (!isInit) {
                            if (mFlLoading != null) {
                                mFlLoading.setVisibility(View.VISIBLE);
                            }
                            resetScrollOffset();
                        }
                        adapter.setEnableLoadMore(false);
                        if (menuBean != null && menuBean.getScreen() == 1) {
                            presenter.loadData(curPage, true, menuBean.getId(), key, value);
                            headerSortView.updateSortState(key, value);
                            CommonUtils.log('i', "common加载数据" + key);
                        } else {
                            presenter.loadOtherChannel(curPage, childId, false);
                            headerSortView.restoreSelection(childId);
                            CommonUtils.log('i', "common加载数据2");
                        }


                    }
                });
            }

        } else if (menuBean.getChild() != null && menuBean.getChild().size() >= 2) {
            headerRadioGroup.setVisibility(View.VISIBLE);
            stickySortView.setVisibility(View.GONE);
            stickyRadioGroup.setVisibility(View.VISIBLE);
            headerSortView.setVisibility(View.GONE);

            bindRadioGroups(headerRadioGroup, stickyRadioGroup);
        } else {
            headerRadioGroup.setVisibility(View.GONE);
            stickyRadioGroup.setVisibility(View.GONE);

            headerSortView.setVisibility(View.GONE);
            stickySortView.setVisibility(View.GONE);
        }

    }

    /**
     * Gives both sort views a new child list with the current childId selected.
     */
    public void setSortChildren(List<HomeMenuChildBean> children) {
        headerSortView.setData(children, childId);
        stickySortView.setData(children, childId);
    }

    /**
     * Moves the list so the sort bar sits at the top after a sort change. The offset is the tip
     * height when the tip is visible, and 5dp otherwise.
     */
    private void resetScrollOffset() {
        int offset = CommonUtils.dp2px(activity, 5);
        if (tipTextView.getVisibility() == View.VISIBLE) {
            offset = tipTextView.getHeight();
        }

        // With five or more items, position 1 (the first row after the header) is placed at the
        // offset plus the sort bar height. For example, a 60 px tip and a 120 px bar put it 180 px
        // down. Shorter lists just go to the top.
        if (adapter.getSwitchStatus()) {
            if (adapter.getData() != null && adapter.getData().size() >= 5)
                gridLayoutManager.scrollToPositionWithOffset(1, offset + headerSortView.getHeight());
            else {
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            if (adapter.getData() != null && adapter.getData().size() >= 5)
                linearLayoutManager.scrollToPositionWithOffset(1, offset + headerSortView.getHeight());
            else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
        // Cancel any touch still in progress on the list
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    // Keeps the header and sticky radio groups checked in sync; only the group the user touched loads data
    private void bindRadioGroups(RadioGroup headerRadioGroup, RadioGroup stickyRadioGroup) {
        final RadioButton headerRbOne = (RadioButton) headerRadioGroup.findViewById(R.id.rb_one);
        final RadioButton headerRbTwo = (RadioButton) headerRadioGroup.findViewById(R.id.rb_two);
        final RadioButton headerRbThree = (RadioButton) headerRadioGroup.findViewById(R.id.rb_three);
        final RadioButton stickyRbOne = (RadioButton) stickyRadioGroup.findViewById(R.id.rb_one);
        final RadioButton stickyRbTwo = (RadioButton) stickyRadioGroup.findViewById(R.id.rb_two);
        final RadioButton stickyRbThree = (RadioButton) stickyRadioGroup.findViewById(R.id.rb_three);
        List<HomeMenuChildBean> children = menuBean.getChild();
        if (children == null) return;
        // With two children the third button is hidden in both groups. Children beyond the third
        // get no button.
        if (children.size() == 2) {
            stickyRbThree.setVisibility(View.GONE);
            headerRbThree.setVisibility(View.GONE);
        }
        for (int i = 0; i < children.size(); i++) {
            HomeMenuChildBean child = children.get(i);
            if (i == 0) {
                headerRbOne.setTag(child.getId());
                headerRbOne.setText(child.getName());

                stickyRbOne.setTag(child.getId());
                stickyRbOne.setText(child.getName());
            } else if (i == 1) {
                headerRbTwo.setTag(child.getId());
                headerRbTwo.setText(child.getName());

                stickyRbTwo.setTag(child.getId());
                stickyRbTwo.setText(child.getName());
            } else if (i == 2) {
                headerRbThree.setTag(child.getId());
                headerRbThree.setText(child.getName());

                stickyRbThree.setTag(child.getId());
                stickyRbThree.setText(child.getName());
            }
        }
        // Each header button loads its child channel only while groupOneEnabled is set. The
        // handler then sets the flags and checks the matching sticky button, whose listener reads
        // groupTwoEnabled.
        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                curPage = 1;
                switch (checkedId) {
                    case R.id.rb_one:
                        if (groupOneEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(0).getId(), false);
                        groupOneEnabled = true;
                        groupTwoEnabled = false;

                        stickyRbOne.setChecked(true);
                        break;
                    case R.id.rb_two:
                        if (groupOneEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(1).getId(), false);
                        groupOneEnabled = true;
                        groupTwoEnabled = false;
                        stickyRbTwo.setChecked(true);
                        break;
                    case R.id.rb_three:
                        if (groupOneEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(2).getId(), false);
                        groupOneEnabled = true;
                        groupTwoEnabled = false;
                        stickyRbThree.setChecked(true);
                        break;
                }
            }
        });
        // The mirror of the header listener. It loads only while groupTwoEnabled is set, then
        // flips the flags and checks the matching header button.
        stickyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                curPage = 1;
                switch (checkedId) {
                    case R.id.rb_one:
                        if (groupTwoEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(0).getId(), false);
                        groupOneEnabled = false;
                        groupTwoEnabled = true;
                        headerRbOne.setChecked(true);
                        break;
                    case R.id.rb_two:
                        if (groupTwoEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(1).getId(), false);
                        groupOneEnabled = false;
                        groupTwoEnabled = true;
                        headerRbTwo.setChecked(true);
                        break;
                    case R.id.rb_three:
                        if (groupTwoEnabled)
                            presenter.loadOtherChannel(curPage, menuBean.getChild().get(2).getId(), false);
                        groupOneEnabled = false;
                        groupTwoEnabled = true;
                        headerRbThree.setChecked(true);
                        break;
                }
            }
        });
    }

    @Override
    protected void showDialogLayout(int layoutId) {
        super.showDialogLayout(layoutId);
    }


    @OnClick({R.id.notice_close_btn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_close_btn) {
            String noticeKey = CommonUtils2.toCacheKey(mNoticeView.getText().toString());
            ConfigPrefs.setString(activity, noticeKey, "456");
            mNoticeRootView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_re_laoad) {
            requestData(false, false, 2);
        }
    }

    /**
     * Returns the adapter's switch status, which is true in grid mode, and false before initViews.
     */
    public boolean hasHeaderView() {
        if (adapter == null) return false;
        return adapter.getSwitchStatus();
    }

    @Override
    public void onLoadMoreRequested() {
        if (CommonUtils2.getNetworkType(activity) == 0) {
            adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequested" + "curPage =" + curPage + "all =" + allPage);
        if (curPage >= allPage) {
            adapter.loadMoreEnd();
        } else {
            isLoadingMore = true;
            isLoading = true;
            ++curPage;
            requestData(false, true, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initViews has run, because recyclerView is dereferenced directly.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (baseQuickAdapter.getData() == null && isAdded()) {
            CommonUtils.showToast(activity, activity.getString(R.string.data_is_null));
            return;
        }

        Log.i("morgan", "getHeaderLayoutCount():" + position);

        if (baseQuickAdapter instanceof CommonAdapter) {
            DataEntity dataEntity = (DataEntity) baseQuickAdapter.getData().get(position);
            int child_id = headerSortView != null ? headerSortView.getSelectedChildId() : 0;
            StatInfo info = null;
            // Type 2 items are opened with a null StatInfo. For other types, the type picks the
            // event name and target: types 1, 30 and 6 are goods with the pid, and types 3, 4, 7
            // and 10 use the result id. For example, type 3 gives "shop_click", and any other type
            // gives empty strings.
            if (dataEntity.getType() != 2) {
                String event = "";
                String target_id = "";
                if (dataEntity.getType() == 1 || dataEntity.getType() == 30 || dataEntity.getType() == 6) {
                    event = "goods_click";
                    target_id = dataEntity.getPid() + "";
                } else if (dataEntity.getType() == 3) {
                    event = "shop_click";
                    target_id = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 4) {
                    event = "special_click";
                    target_id = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 7) {
                    event = "ztc_click";
                    target_id = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 10) {
                    event = "special_skill";
                    target_id = dataEntity.getResult().getId();
                }
                String adzoneId = null;
                if (!CommonUtils.isEmpty(dataEntity.getBc_adzoneId())) {
                    adzoneId = dataEntity.getBc_adzoneId();
                }
                info = StatisticsUtil.createStatInfo(event, tabType, menuBean.getId(), child_id, 4, dataEntity.getType(), 0, 0, target_id, position, dataEntity.getItem_id(), adzoneId);
            }
            // For types 1 and 6, when the ConfigCache flag is set, onTaobaoItemClick is called on the host
            // before the item opens.
            if ((dataEntity.getType() == 1 || dataEntity.getType() == 6) && ConfigCache.isCallTaobaoClient()) {
                fragmentCallback.onTaobaoItemClick();
            }
            if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {
                bcPid = dataEntity.getBc_pid();
            }
            ItemJumper.openEntryItem(activity, dataEntity, info, bcPid);

        } else if (baseQuickAdapter instanceof HorizontalAdapter) {
            // Hot-grid entries open through ItemJumper with the tab type, menu id, their position
            // and the selected child id.
            ActivityInfo.DataEntity.Activity2Entity entity = (ActivityInfo.DataEntity.Activity2Entity) baseQuickAdapter.getData().get(position);
            int child_id = headerSortView != null ? headerSortView.getSelectedChildId() : 0;
            ItemJumper.openActivityItem(activity, entity, tabType, menuBean.getId(), position, child_id);
        }

    }

    public String getMenuIdString() {
        return menuBean == null ? null : String.valueOf(this.menuBean.getId());
    }
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns 0 before the view exists.
     */
    public int getScrollOffset() {
        return recyclerView == null ? 0 : CommonUtils.getScrollOffset(recyclerView);
    }
    public int getTotalCount() {
        return totalCount;
    }
    /**
     * Returns 0 while the sort view is missing.
     */
    public int getSelectedChildId() {
        return headerSortView == null ? 0 : headerSortView.getSelectedChildId();
    }

    // Records exposure statistics for the goods items currently visible in the list
    @Override
    public void onIndexSelected(int position) {

        CommonUtils.log('i', "滑动状态---" + position);

        int visibleItemCount;
        int firstVisibleItem;
        int lastVisibleItem;
        int layoutCount;

        // showType 1 reads the linear manager and any other value reads the grid. The counts
        // therefore come from whichever manager showItem chose.
        if (showType == 1) {
            if (this.linearLayoutManager == null) {
                return;
            }
            visibleItemCount = linearLayoutManager.getChildCount();
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            layoutCount = linearLayoutManager.getItemCount();
        } else {
            if (this.gridLayoutManager == null) {
                return;
            }
            visibleItemCount = gridLayoutManager.getChildCount();
            firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            layoutCount = gridLayoutManager.getItemCount();
        }

        CommonUtils.log('i', "当前可见视图的个数--" + visibleItemCount + "--当前第一个可见视图的位置--" + firstVisibleItem + "---头部的数量————" + adapter.getHeaderLayoutCount() + "===lastvisibleitemcount==" + lastVisibleItem);


        // The adapter is already used by the log line above, so this check only guards the code
        // that follows.
        if (adapter == null) return;
        List data = adapter.getData();

        if (data != null && data.size() > 0) {
            int start = 0;
            int end = 0;
            // The header branch subtracts the header count from adapter positions. The result is
            // the half-open data range [start, end).
            if (adapter.getHeaderLayoutCount() > 0) {
                //第一个可见位置为0的时候
                if (firstVisibleItem == 0) {
                    if (firstVisibleItem + visibleItemCount >= layoutCount) {
                        start = 0;
                        end = data.size();
                    } else {
                        start = 0;
                        end = visibleItemCount - 1;
                    }
                } else {
                    // When the visible window reaches the last laid-out child, end becomes
                    // data.size() so every remaining item counts. For example, one header, first 4,
                    // visible 6 and 30 children give start = 3 and end = 8, which is data 3 to 7.
                    if (visibleItemCount + firstVisibleItem >= layoutCount) {
                        start = firstVisibleItem - adapter.getHeaderLayoutCount();
                        end = data.size();

                    } else {
                        start = firstVisibleItem - adapter.getHeaderLayoutCount();
                        end = firstVisibleItem + visibleItemCount - 1 - adapter.getHeaderLayoutCount();
                    }

                }

            } else {
                if (firstVisibleItem == 0) {

                    if (firstVisibleItem + visibleItemCount >= layoutCount) {
                        start = 0;
                        end = data.size();
                    } else {
                        // Without a header, end stops before the last visible child unless the
                        // window reaches the end of the list.
                        start = 0;
                        end = 0 + visibleItemCount - 1;
                    }
                } else {
                    if (visibleItemCount + firstVisibleItem >= layoutCount) {
                        start = firstVisibleItem;
                        end = data.size();
                    } else {
                        start = firstVisibleItem;
                        end = firstVisibleItem + visibleItemCount - 1;
                    }

                }

            }
            CommonUtils.log('i', "当前可见视图的个数2--" + end + "--当前第一个可见视图的位置--" + start);

            // findFirstVisibleItemPosition returns -1 when nothing is laid out, which makes start
            // negative and skips the scan.
            if (start < 0 || end < 0) {
                return;
            }
            // Clears the labels from the previous call before the scan adds new ones.
            ll_baoguang_root.setVisibility(View.GONE);
            ll_baoguang_root.removeAllViews();

            for (int i = start; i < end; i++) {
                int selectChildId = headerSortView != null ? headerSortView.getSelectedChildId() : 0;

                String adzoneId = null;


                // Only types 1 and 6 count as goods for exposure.
                if (((DataEntity) data.get(i)).getType() == 1 || ((DataEntity) data.get(i)).getType() == 6) {
                    if (!CommonUtils.isEmpty(((DataEntity) data.get(i)).getBc_adzoneId())) {
                        adzoneId = ((DataEntity) data.get(i)).getBc_adzoneId();
                    }
                    // Built before the lookup but recorded only in the two branches below.
                    final BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", ((DataEntity) data.get(i)).getItem_id(), common.JsonUtils.toJson(data.get(i)), adzoneId);

                    // LitePal lookup by item_id. With no stored row the exposure is recorded. With
                    // a stored row it is recorded again only when the row's data parses as a time
                    // that CommonUtils.isOutdated accepts, and Long.parseLong throws on
                    // non-numeric data.
                    List<BaoGuangInfo> baoGuangInfos = DataSupport.where("item_id = ?", ((DataEntity) data.get(i)).getItem_id()).find(BaoGuangInfo.class);

                    if (baoGuangInfos == null || baoGuangInfos.size() == 0) {

                        TextView textView = new TextView(getActivity());
                        // Each recorded item also gets a small label with white text and border on
                        // a translucent dark background, added to ll_baoguang_root.
                        textView.setText("可见" + end + "第一个可见位置" + start + CommonUtils2.formatText(((DataEntity) data.get(i)).getTitle()));
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setSingleLine();
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(5);
                        drawable.setStroke(1, Color.parseColor("#ffffff"));
                        drawable.setColor(Color.parseColor("#8f000000"));

                        textView.setBackground(drawable);
                        ll_baoguang_root.addView(textView);
                        StatisticsUtil.recordBaoGuang(baoGuangInfo);

                    } else {

                        if (baoGuangInfos != null && baoGuangInfos.size() > 0) {
                            BaoGuangInfo storedInfo = baoGuangInfos.get(0);
                            if (storedInfo != null) {
                                if (!CommonUtils.isEmpty(storedInfo.getData())) {
                                    if (CommonUtils.isOutdated(Long.parseLong(storedInfo.getData()))) {
                                        TextView textView = new TextView(getActivity());
                                        textView.setText("可见" + end + "第一个可见位置" + start + CommonUtils2.formatText(((DataEntity) data.get(i)).getTitle()));
                                        textView.setTextSize(12);
                                        textView.setTextColor(Color.parseColor("#ffffff"));
                                        textView.setSingleLine();
                                        GradientDrawable drawable = new GradientDrawable();
                                        drawable.setCornerRadius(5);
                                        drawable.setStroke(1, Color.parseColor("#ffffff"));
                                        drawable.setColor(Color.parseColor("#8f000000"));
                                        textView.setBackground(drawable);
                                        ll_baoguang_root.addView(textView);
                                        StatisticsUtil.recordBaoGuang(baoGuangInfo);
                                    }
                                }
                            }


                        }

                    }


                }


            }

        }


    }

    /**
     * Empty. The overlay is shown directly by initHeaderViews and the sort listeners.
     */
    public void showLoading() {}

}
