/*
 * Shows one home channel as a vertical goods list whose header holds a banner, a grid of entries,
 * a tip line, activity rows and template widgets. Loads start from onLazyLoad, the retry views or
 * onLoadMoreRequested and go through loadHomeData into requestData. A non-load-more request also
 * fetches header data for bindActivityInfo, and every request fetches a page of template JSON that
 * bindTemplates turns into widgets, with template 6 feeding bindGoodsList. curPage and totalPages
 * are shared by onLoadMoreRequested, the request callbacks and bindGoodsList: the page number is
 * raised before a request and rolled back on failure. The host activity must implement
 * HomeMenuCallback and ValueCallback2, and initViews must have built the adapter and header views
 * before any load.
 */
package ui.common.fragment;

import adapter.HorizontalAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.HomeApi;
import api.parser.ResultParser;
import api.callback.SimpleResultCallback;
import api.model.HomeMenuBean;
import api.model.HomeTemplateBean1;
import api.model.HomeTemplateBean2;
import api.model.HomeTemplateBean3;
import api.model.HomeTemplateBean4;
import api.model.HomeTemplateBean5;
import api.model.HomeTemplateBean6;
import api.model.Response;

import butterknife.BindView;

import callback.HomeMenuCallback;
import callback.IndexCallback;
import callback.ValueCallback2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.MainMenuHelper;
import common.StatisticsUtil;

import fragment.BaseFragment;

import util.log.Logger;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.DataEntity;
import javaBean.StatInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import org.greenrobot.eventbus.EventBus;

import app.ConfigCache;

import ui.GoodsDetailEvent;
import ui.common.adapter.CommonHomeAdapter;
import ui.util.AppNavigator;
import ui.widget.SpaceItemDecoration;

import widget.ActivityView;
import widget.EndLoadMoreView;
import widget.ListSortView;
import widget.TypeFiveWidget;
import widget.TypeFourWidget;
import widget.TypeOneWidget;
import widget.TypeThreeWidget;
import widget.TypeTwoWidget;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;

public class CommonHomeFragment extends BaseFragment implements View.OnClickListener, IndexCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Main list: the inflated channel header sits above the goods items in the adapter, so header
     * position counts in scroll offsets.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;    //滚动列表

    /**
     * Full-page error view: showLoadFailed shows it, and a successful header fetch or first goods
     * page hides it again.
     */
    @BindView(R.id.empty)
    View mEmptyView;

    /**
     * Retry view in the fragment layout; clicking it reloads with action 0, which is never
     * throttled.
     */
    @BindView(R.id.tv_re_laoad)
    View tv_re_laoad;


    /**
     * Goods adapter: initHeaderView attaches the header to it, and bindGoodsList either replaces
     * its data on page 1 or appends to it on later pages.
     */
    private CommonHomeAdapter adapter;
    private XgLinearLayoutManager layoutManager;
    /**
     * Created once by initScrollListener after the first non-empty goods page; while it is null,
     * scroll changes are not reported to the host.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Both loading flags are set in onLoadMoreRequested and cleared by bindGoodsList once a
     * non-empty page arrives.
     */
    protected boolean loadingMore;       //正在加载更多
    protected boolean loadMoreRunning;
    /**
     * Set when a goods page comes back empty; bindActivityInfo installs the adapter empty view
     * only when this is true.
     */
    private boolean dataEnded;           //数据已经加载完
    private boolean dataEmpty;           //数据是否为空

    private int single;
    /**
     * Prefix for the background keys read in onResume; for fragmentId 3 the keys are "3bg_img" and
     * "3bg_color".
     */
    int fragmentId;

    private AppBarLayout headerView;
    private XgImageBanner banner;
    private RecyclerView horizontalRecycler;
    private TextView tipView;
    private View stickyRootView;
    private LinearLayout activityContainer;
    private LinearLayout bottomContainer;
    private LinearLayout loadMoreFooter;
    private RelativeLayout tipsLayout;
    /**
     * Number of activity rows built last time; bindActivityInfo rebuilds the rows when the new
     * count differs and otherwise rebinds the existing views.
     */
    private int activityCount;

    private RadioGroup radioGroup;
    private ListSortView sortView;

    /**
     * Channel taken from the "detail" argument; loadHomeData returns at once while it is null.
     */
    protected HomeMenuBean menuBean;

    /**
     * Host activity cast in onAttach; a host that does not implement HomeMenuCallback fails there
     * with ClassCastException.
     */
    private HomeMenuCallback homeCallback;
    private boolean enabled = true;
    private boolean pending = true;


    /**
     * Public so the owner can set it; passed unchanged to onMenuLoaded.
     */
    public int position;

    /**
     * True only when the "type" argument equals "0"; it fixes listType at 1, otherwise listType is
     * 2.
     */
    private boolean isTypeZero = true;

    /**
     * 当前页面
     */
    protected int curPage = 1;
    /**
     * 总页数
     */
    protected int totalPages = 1;

    /**
     * Total item count, copied only from results that report more than one page; returned by
     * getTotal.
     */
    protected int total;


    /**
     * Last non-empty bc_pid of a clicked item; a later click on an item without one reuses this
     * value.
     */
    private String bcPid = null;
    /**
     * Starts from the argument but is replaced in readArguments; a value of 0 makes loadHomeData
     * work it out again.
     */
    private int childId;

    /**
     * Either 1 or 2; passed to statistics and item jumps as the list kind.
     */
    private int listType;

    /**
     * Together these throttle action 4; they are set only when page 1 of the goods request
     * succeeds.
     */
    private boolean hasLoadedHome = false;
    private long lastLoadTime = 0;


    /**
     * The sort state is read only when the channel has no child list; otherwise both fields are
     * null.
     */
    String sortKey;
    String sortValue;

    // 防重复
    private int lastItemCount = 0;

    /**
     * Packs everything into arguments: INDEX and TOTAL feed onLastPage, and the childId stored
     * here is later overwritten by readArguments.
     */
    public static CommonHomeFragment newInstance(int position, int totalTabs, HomeMenuBean menuBean, int childId, String type, int fragmentId, int single) {
        CommonHomeFragment fragment = new CommonHomeFragment();
        Bundle args = new Bundle();
        args.putInt("INDEX", position);
        args.putInt("TOTAL", totalTabs);
        args.putInt("childId", childId);

        CommonUtils.log('i', "commonfrage---newInstance" + fragmentId);
        args.putInt("homeFrg_id", fragmentId);
        CommonUtils.log('e', "childId ==" + childId);

        args.putSerializable("detail", menuBean);
        args.putString("type", type);

        args.putInt("single", single);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void showDialogLayout(int i) {
        super.showDialogLayout(i);
    }

    public HomeMenuBean getMenuBean() {
        return menuBean;
    }

    /**
     * Holding the host here lets onActivityCreated call it through onLastPage, since attach runs
     * before activity creation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homeCallback = (HomeMenuCallback) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLastPage();
    }

    /**
     * Resets paging and scrolls to the top but does not request data; the next loadHomeData call
     * fetches page 1.
     */
    public void refresh() {
        curPage = 1;
        scrollToTop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list_index;
    }

    /**
     * Expects "detail" to be present whenever arguments exist. The child id becomes the first
     * child's id, or the channel id when there are no children: children [12, 15] give 12, an
     * empty list gives menuBean.getId().
     */
    @Override
    public void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            menuBean = (HomeMenuBean) data.getSerializable("detail");
            childId = data.getInt("childId");

            if (menuBean.getChild() != null && menuBean.getChild().size() > 0) {
                childId = menuBean.getChild().get(0).getId();
            } else {
                childId = menuBean.getId();
            }

            isTypeZero = "0".equals(data.getString("type"));
            listType = isTypeZero ? 1 : 2;

            single = data.getInt("single");
            fragmentId = data.getInt("homeFrg_id");

            Logger.debug("single=" + single + ",childId=" + childId + ",fragmentId=" + fragmentId);
        }
    }

    /**
     * Re-reads the ids from the arguments, then applies a stored background to the entry grid. The
     * image arrives asynchronously while the colour is set at once, so when both are stored the
     * image replaces the colour once it loads. Color.parseColor throws IllegalArgumentException
     * for an unparsable string.
     */
    @Override
    public void onResume() {
        super.onResume();

        Bundle data = getArguments();
        if (null != data) {
            fragmentId = getArguments().getInt("homeFrg_id");

            single = data.getInt("single");

            CommonUtils.log('i', "single的值===onResume" + single);
        }


        CommonUtils.log('i', "commonfrgamet-onResume--" + fragmentId);
        if (!CommonUtils.isEmpty("" + fragmentId)) {
            String bg_img = ConfigPrefs.getString(getActivity(), fragmentId + "bg_img", null);
            if (!CommonUtils.isEmpty(bg_img) && horizontalRecycler != null) {
                Glide.with(getActivity())
                        .load(bg_img)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                horizontalRecycler.setBackground(resource);
                            }
                        });
            }
            String bg_color = ConfigPrefs.getString(getActivity(), fragmentId + "bg_color", null);
            if (!CommonUtils.isEmpty(bg_color)) {
                horizontalRecycler.setBackgroundColor(Color.parseColor(bg_color));
            }
        }


    }

    @Override
    public void onRevisit() {

    }

    /**
     * Configures the list, builds the adapter and then the header; the order matters because
     * initHeaderView attaches the header to the adapter.
     */
    @Override
    public void initViews(View rootView) {
        isSpecial = AppNavigator.isLoggedIn(activity);

        //提升列表性能
        //每个item的内容不改变RecyclerView的高度，就设置固定高度：提升列表性能
        mRecyclerView.setHasFixedSize(true);
        //取消局部刷新导致列表闪烁的问题
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Keeps up to 20 off-screen item views ready, so they can be reused without rebinding.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        layoutManager = new XgLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        int spacing = (int) getResources().getDimension(R.dimen.dp_5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, spacing, 0, spacing));

        // Starts with no data; bindGoodsList fills it once the first goods page arrives.
        adapter = new CommonHomeAdapter(null, false, 1);
        adapter.setSwitchStatus(false);

        adapter.setHasStableIds(true);

        initHeaderView();
        initFooterView();

        adapter.setOnItemClickListener(this);
        // The adapter asks for more when the user nears the end, and setPreLoadNumber(5) makes it
        // ask five items before the end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setPreLoadNumber(5);

        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setLoadEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);

        mRecyclerView.setAdapter(adapter);

        // Binds only when setAdapter has not already given the adapter its RecyclerView, so it is
        // never bound twice.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(mRecyclerView);
        }

        // A reload from this view keeps the current curPage and fetches the header as well.
        tv_re_laoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomeData(false, false, 0);
            }
        });
    }

    /**
     * Inflates the header only once, because of the null check. The banner height is one third of
     * the screen width, e.g. 1080 px gives 360 px, and the sort view gets 20 px, not dp, top and
     * bottom margins.
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = (AppBarLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
            adapter.setHeaderView(headerView);

            banner = headerView.findViewById(R.id.banner);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = AppNetworkManager.screenWidth / 3;
            banner.setLayoutParams(params);
            banner.requestLayout();
            horizontalRecycler = headerView.findViewById(R.id.hor_recyclerview);
            horizontalRecycler.setNestedScrollingEnabled(false);
            tipView = headerView.findViewById(R.id.tv_tip);
            //底部内容及图片区
            activityContainer = headerView.findViewById(R.id.ll_act_container);
            bottomContainer = headerView.findViewById(R.id.ll_bottom_container);
            tipsLayout = headerView.findViewById(R.id.home_tips);

            stickyRootView = headerView.findViewById(R.id.sticky_root_view);
            radioGroup = stickyRootView.findViewById(R.id.radion_group);

            sortView = stickyRootView.findViewById(R.id.list_sort_view);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sortView.getLayoutParams();
            layoutParams.setMargins(0, 20, 0, 20);
            sortView.setLayoutParams(layoutParams);
        }
    }

    private void initFooterView() {
        //底部加载区
        loadMoreFooter = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer, null);
    }

    /**
     * First load when the fragment becomes visible; action 0 bypasses the 30-minute throttle.
     */
    @Override
    protected void onLazyLoad() {
        Logger.debug("第一次加载---onFragmentFirstVisible1");
        loadHomeData(false, false, 0);

    }

    //刷新首页
    public void loadHomeData(boolean refresh, boolean loadmore, int action) {

        //与上次加载时间间隔大于30分钟，才允许再次加载
        if (action == 4 && hasLoadedHome && (System.currentTimeMillis() - lastLoadTime) < 1800000L) {
            // Only action 4 is throttled: 1800000 ms is 30 minutes, so an action-4 call ten
            // minutes after a successful page 1 stops here. Actions 0, 2 and 3 always go on.
            return;
        }


        // Reads the sort state from sortView, so the header must already be built, and fills in
        // childId if it is still 0 before requesting the current page.
        if (menuBean == null) {
            return;
        }
        //单独一个子栏目时，获取排序
        sortKey = menuBean.getChild() == null ? sortView.getSortKeyState() : null;
        //单独一个子栏目时，获取排序
        sortValue = menuBean.getChild() == null ? sortView.getSortValueState() : null;
        if (childId == 0) {
            //更新childId
            childId = (menuBean.getChild() == null || menuBean.getChild().size() == 0) ? menuBean.getId() : menuBean.getChild().get(0).getId();
        }

        // The load-more flag decides whether requestData also fetches the header data.
        requestData(curPage, loadmore);

    }

    /**
     * Fires only on the last tab: for example, newInstance(3, 3, ...) stores INDEX 3 and TOTAL 3,
     * so the host is told its last page was created.
     */
    @Override
    protected void onLastPage() {
        if (getArguments() == null) {
            return;
        }
        //最后一页，展示引导登录界面
        if (getArguments().getInt("INDEX") == getArguments().getInt("TOTAL")) {
            homeCallback.onLastPageCreated();
        }
    }

    /**
     * Stores the load time under the child id, with the sort state appended when there are no
     * children (id 12 with key "price" and value "asc" gives "12priceasc"), and also under the
     * channel id.
     */
    private void cacheLoadTime() {
        if (menuBean.getChild() != null) {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId), System.currentTimeMillis());
        } else {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId + sortView.getSortKeyState() + sortView.getSortValueState()), System.currentTimeMillis());
        }
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuBean.getId()), System.currentTimeMillis());
        //记录成功加载时间
        CommonUtils.log('e', "success time =" + MainMenuHelper.getUpdateTime(activity, "" + menuBean.getId()));
    }

    /**
     * The null check means only one listener is ever added, however many pages load.
     */
    private void initScrollListener() {
        if (scrollListener != null) {
            return;
        }

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll states are reported only once the position from getScrollPosition reaches
                // 10: idle sends true, dragging or settling sends false.
                if (CommonUtils.getScrollPosition(recyclerView) >= 10) {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        ((ValueCallback2) activity).onToggle(true);
                    } else {
                        ((ValueCallback2) activity).onToggle(false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // lastItemCount holds the last reported position, so the host hears only about
                // changes and not about every scroll pixel.
                int offset = CommonUtils.getScrollPosition(recyclerView);
                if (lastItemCount != offset) {
                    lastItemCount = offset;
                    ((ValueCallback2) activity).onIndexChanged(offset);
                }
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Also stores the load time and records event 35, so a failed load still updates the channel's
     * load time.
     */
    public void showLoadFailed(String msg) {
        cacheLoadTime();
        StatisticsUtil.recordEvent(35);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from the activity response. Missing data marks the channel empty and may
     * install the adapter empty view before returning. Otherwise it sets the banner from
     * activity_2, the grid from activity_3, the tip line and the activity rows from activity_4,
     * hiding each part that has no data.
     */
    public void bindActivityInfo(ActivityInfo activityInfo) {
        if (adapter == null) {
            return;
        }
        adapter.setEnableLoadMore(true);

        if (activityInfo == null || activityInfo.getData() == null) {
            dataEmpty = true;
            // The empty view is installed only after a goods page has also come back empty and the
            // adapter has no RecyclerView yet.
            if (dataEnded && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(mRecyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
        }
        CommonUtils.log('i', "key--NineApplication.menuChildId--" + NineApplication.menuChildId);
        if (isInvalidInfo(activityInfo)) {
            return;
        }

        ActivityInfo.DataEntity dataEntity = activityInfo.getData();

        //一行多少项
        int spanCount = 4;
        // Grid columns are 5 only when row_num is exactly "5"; any other value, such as "6" or an
        // empty one, leaves 4.
        if (!CommonUtils.isEmpty(activityInfo.getData().getRow_num())) {
            if (activityInfo.getData().getRow_num().equals("5")) {
                spanCount = 5;
            }
        }

        if (dataEntity.getActivity_2() != null && dataEntity.getActivity_2().size() >= 1) {
            banner.setVisibility(View.VISIBLE);
            startBanner(dataEntity.getActivity_2());
        } else {
            banner.setVisibility(View.GONE);
        }

        if (dataEntity.getActivity_3() != null && dataEntity.getActivity_3().size() >= 1) {
            horizontalRecycler.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, so old grid data is
            // fully replaced.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            horizontalRecycler.setLayoutManager(layoutManager);

            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(R.layout.item_horizontal_rv, spanCount);
            horizontalRecycler.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(dataEntity.getActivity_3());
            horizontalAdapter.setOnItemClickListener(this);
        } else {
            horizontalRecycler.setVisibility(View.GONE);
            if (dataEntity.getActivity_2() != null) {
                dataEntity.getActivity_2().size();
            }
        }
        //建 TIP
        if (CommonUtils.isEmpty(dataEntity.getTip())) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipView.setText(dataEntity.getTip());
        }


        if (dataEntity.getActivity_4() != null && dataEntity.getActivity_4().size() > 0) {

            // 数量变化时重建活动view，否则只更新已有view的数据
            if (activityCount != dataEntity.getActivity_4().size()) {
                // A changed count clears all rows and builds one ActivityView per list in
                // activity_4, in order.
                activityContainer.removeAllViews();
                for (int i = 0; i < dataEntity.getActivity_4().size(); i++) {
                    List<ActivityInfo.DataEntity.Activity3Entity> list = dataEntity.getActivity_4().get(i);
                    ActivityView activityView = new ActivityView(activity);
                    int childId = 0;
                    if (sortView != null) {
                        childId = sortView.getSelectedChildId();
                    }

                    activityView.setData(list, listType, menuBean.getId(), childId);
                    activityContainer.addView(activityView);
                }
            } else {
                int childCount = activityContainer.getChildCount();

                // With the same count, each existing ActivityView gets new data in place; the
                // guard keeps getActivity_4().get(i) within bounds.
                if (childCount <= dataEntity.getActivity_4().size()) {
                    for (int i = 0; i < childCount; i++) {
                        View child = activityContainer.getChildAt(i);
                        if (child != null && child instanceof ActivityView) {
                            ActivityView activityView = (ActivityView) child;
                            int childId = 0;
                            if (sortView != null) {
                                childId = sortView.getSelectedChildId();
                            }
                            activityView.setData(dataEntity.getActivity_4().get(i), listType, menuBean.getId(), childId);
                        }
                    }
                }

            }
            activityCount = dataEntity.getActivity_4().size();
        } else {
            activityContainer.removeAllViews();
            activityCount = 0;
        }

    }

    /**
     * Turns the template JSON into widgets, added to bottomContainer in response order. isClear
     * removes the widgets of an earlier page one, and a null container stops everything. Elements
     * without "template" and unknown template numbers are skipped. Template 1 is added only when
     * its image is set, template 4 without a null check, and template 6 goes to bindGoodsList
     * through ResultParser.
     */
    public void bindTemplates(Response<List<JsonObject>> response, boolean isClear) {
        if (isClear) {
            if (bottomContainer == null) {
                return;
            }
            bottomContainer.removeAllViews();
        }

        if (response.getResult() != null && response.getResult().size() > 0) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Logger.warn("activity is null");
                return;
            }

            Gson gson = AppNetworkManager.getInstance().getGsonReader();

            for (JsonObject element : response.getResult()) {
                if (element != null && element.has("template")) {
                    // Gson getAsInt throws if "template" is not numeric, and such an error stops
                    // the loop.
                    switch (element.get("template").getAsInt()) {
                        case 1: {
                            TypeOneWidget typeOneWidget = new TypeOneWidget(activity);
                            HomeTemplateBean1 templateBean = gson.fromJson(element, HomeTemplateBean1.class);

                            if (templateBean != null && templateBean.getResult() != null && !CommonUtils.isEmpty(templateBean.getResult().getImg())) {
                                typeOneWidget.setData(templateBean);
                                bottomContainer.addView(typeOneWidget);
                            }
                            break;
                        }
                        case 2: {
                            HomeTemplateBean2 templateBean = gson.fromJson(element, HomeTemplateBean2.class);
                            if (templateBean != null) {
                                TypeTwoWidget typeTwoWidget = new TypeTwoWidget(getActivity());
                                typeTwoWidget.setData(templateBean);
                                bottomContainer.addView(typeTwoWidget);
                            }
                            break;
                        }
                        case 3: {
                            HomeTemplateBean3 templateBean = gson.fromJson(element, HomeTemplateBean3.class);
                            if (templateBean != null) {
                                TypeThreeWidget typeThreeWidget = new TypeThreeWidget(activity);
                                typeThreeWidget.setData(templateBean);
                                bottomContainer.addView(typeThreeWidget);
                            }
                            break;
                        }
                        case 4: {
                            HomeTemplateBean4 templateBean = gson.fromJson(element, new TypeToken<HomeTemplateBean4<DataEntity>>() {
                            }.getType());
                            TypeFourWidget typeFourWidget = new TypeFourWidget(activity);
                            typeFourWidget.setData(templateBean);
                            bottomContainer.addView(typeFourWidget);
                            break;
                        }
                        case 5: {
                            HomeTemplateBean5 templateBean = gson.fromJson(element, HomeTemplateBean5.class);
                            if (templateBean != null) {
                                TypeFiveWidget typeFiveWidget = new TypeFiveWidget(activity);
                                typeFiveWidget.setData(templateBean);
                                bottomContainer.addView(typeFiveWidget);
                            }
                            break;
                        }
                        case 6: {
                            new ResultParser<HomeTemplateBean6>().parse(element, HomeTemplateBean6.class, this::bindGoodsList);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

    }


    /**
     * Applies one goods page. An empty page or a finishing activity ends loading: load more is
     * turned off, footers are removed and the end view is shown. Otherwise it resets the loading
     * flags, attaches the scroll listener, runs the hook, stores the load time, updates paging,
     * then replaces the data on page 1 or appends it on later pages.
     */
    private void bindGoodsList(HomeTemplateBean6 data) {

        if (data != null) {
            HomeTemplateBean6.Result result = data.getResult();

            if (!adapter.isLoadMoreEnable()) {
                adapter.setEnableLoadMore(true);
            }

            adapter.mEmptyLoadMoreEnabled = true;
            if (menuBean != null && homeCallback != null) {
                homeCallback.onMenuLoaded(false, menuBean, position);
            }
            //数据为空提示
            if ((activity == null || activity.isFinishing()) || result == null || result.getData() == null || result.getData().size() < 1) {
                StatisticsUtil.recordEvent(35);

                dataEnded = true;
                adapter.setEnableLoadMore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd(false);

                return;
            }



            loadingMore = false;
            loadMoreRunning = false;
            initScrollListener();
            onHomeLoaded();
            cacheLoadTime();

            // totalPages changes only when allPage is above 1: allPage 5 sets 5, while allPage 1
            // keeps the previous value, which starts at 1.
            if (result.getAllPage() > 1) {
                totalPages = result.getAllPage();
                total = result.getTotal();
            }

            // Once curPage reaches totalPages, the end text is shown and no more loads are
            // requested.
            if (curPage >= totalPages) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            if (curPage > 1) {
                adapter.addData(result.getData());
            } else {
                adapter.setNewData(result.getData());
            }

            if (homeCallback != null) {
                homeCallback.onTotalCount(result.getTotal());
                homeCallback.onPageLoaded(result.getData().size() >= 1);
            } else {
                return;
            }
        } else {
            Logger.debug("解析商品列表失败");
        }
    }


    private boolean isSpecial = false;


    /**
     * Starts the banner 300 ms later, and only while the activity is alive. Auto-scroll and the
     * indicator are on only for two or more items. The click handler is set at once and opens the
     * tapped item with the current child id.
     */
    private void startBanner(final List<ActivityInfo.DataEntity.Activity1Entity> list) {
        final boolean hasBanner = list.size() >= 2;
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    banner.setSource(list)
                            .setAutoScrollEnable(hasBanner)
                            .setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class)
                            .startScroll();
                    CommonUtils.log('i', "xg-->滑动" + hasBanner);
                    if (list.size() > 1) {
                        banner.setIndicatorShow(true);
                    } else {
                        banner.setIndicatorShow(false);
                    }

                }
            }

        }, 300);
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.log('e', "onItemClick position ==" + position);
                ActivityInfo.DataEntity.Activity1Entity data = list.get(position);
                int childId = 0;
                if (sortView != null) {
                    childId = sortView.getSelectedChildId();
                }
                ItemJumper.openActivityItem(activity, data, listType, menuBean.getId(), position, childId);

            }
        });
    }


    /**
     * Also invalid when the activity is gone or finishing, or when the base uiHandler is null, so
     * header views are never touched then.
     */
    private boolean isInvalidInfo(ActivityInfo activityInfo) {
        return activityInfo == null || activityInfo.getData() == null || activity == null || activity.isFinishing() || uiHandler == null;
    }


    /**
     * The retry view inside the adapter's empty view reloads with action 2.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_re_laoad) {
            loadHomeData(false, false, 2);
        }
    }

    /**
     * With no network (type 0) it fails at once. Otherwise it either ends paging or raises curPage
     * before the request: curPage 2 with totalPages 5 requests page 3, and requestData rolls it
     * back if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        if (CommonUtils2.getNetworkType(activity) == 0) {
            adapter.loadMoreFail();
            return;
        }

        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + curPage + "all =" + totalPages);

        if (curPage >= totalPages) {
            adapter.loadMoreEnd();
        } else {
            loadingMore = true;
            loadMoreRunning = true;
            curPage++;
            loadHomeData(false, true, 3);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes every scroll listener from the list when the fragment is destroyed.
        mRecyclerView.clearOnScrollListeners();
    }

    /**
     * Shared by the goods adapter and the header grid adapter, told apart by type. Goods items
     * other than type 2 get a statistics record before opening. Types 1, 30 and 6 use the pid as
     * target, and types 3, 4, 7 and 10 use the result id; other types get an empty event.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        Logger.debug("小圆点点击:%d", i);
        if (adapter instanceof CommonHomeAdapter) {
            CommonHomeAdapter homeAdapter = (CommonHomeAdapter) adapter;
            DataEntity dataEntity = homeAdapter.getData().get(i);
            Logger.debug("小圆点点击 type:%d", dataEntity.getType());

            int childId = 0;
            if (sortView != null) {
                childId = sortView.getSelectedChildId();
            }
            StatInfo jsInfo = null;
            if (dataEntity.getType() != 2) {
                String event = "";
                String targetId = "";
                if (dataEntity.getType() == 1 || dataEntity.getType() == 30) {
                    event = "goods_click";
                    targetId = "" + dataEntity.getPid();
                } else if (dataEntity.getType() == 6) {
                    event = "goods_click";
                    targetId = "" + dataEntity.getPid();
                } else if (dataEntity.getType() == 3) {
                    event = "shop_click";
                    targetId = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 4) {
                    event = "special_click";
                    targetId = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 7) {
                    event = "ztc_click";
                    targetId = dataEntity.getResult().getId();
                } else if (dataEntity.getType() == 10) {
                    event = "special_skill";
                    targetId = dataEntity.getResult().getId();
                }
                String zoneId = null;
                if (!CommonUtils.isEmpty(dataEntity.getBc_adzoneId())) {
                    zoneId = dataEntity.getBc_adzoneId();
                }
                jsInfo = StatisticsUtil.createStatInfo(event, listType, menuBean.getId(), childId, 4, dataEntity.getType(), 0, 0, targetId, i, dataEntity.getItem_id(), zoneId);
            }

            // Types 1 and 6 also call onTaobaoItemClick on the host when the ConfigCache client flag is set.
            if (dataEntity.getType() == 1 || dataEntity.getType() == 6) {
                boolean isCall = ConfigCache.isCallTaobaoClient();
                if (isCall) {
                    homeCallback.onTaobaoItemClick();
                }
            }

            if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {
                bcPid = dataEntity.getBc_pid();
            }
            // bcPid is passed even when this item has none, so the last non-empty value is used.
            ItemJumper.openEntryItem(activity, dataEntity, jsInfo, bcPid);
        } else if (adapter instanceof HorizontalAdapter) {
            Logger.debug("小圆点点击广告");
            HorizontalAdapter horizontalAdapter = (HorizontalAdapter) adapter;
            ActivityInfo.DataEntity.Activity2Entity data = horizontalAdapter.getData().get(i);
            int childId = 0;
            if (sortView != null) {
                childId = sortView.getSelectedChildId();
            }
            ItemJumper.openActivityItem(activity, data, listType, menuBean.getId(), i, childId);
        }
    }


    /**
     * Null when no channel is set; otherwise the channel id as text.
     */
    public String getMenuId() {
        if (menuBean != null)
            return String.valueOf(menuBean.getId());
        else {
            return null;
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Zero before the view exists, so callers need no null check.
     */
    public int getScrollOffset() {
        return mRecyclerView == null ? 0 : CommonUtils.getScrollPosition(mRecyclerView);
    }

    public int getTotal() {
        return total;
    }

    public int getSelectedChildId() {
        return sortView == null ? 0 : sortView.getSelectedChildId();
    }

    @Override
    public void onIndexSelected(int index) {

        CommonUtils.log('i', "滑动状态---" + index);
    }

    /**
     * Empty hook that bindGoodsList runs after each non-empty goods page.
     */
    public void onHomeLoaded() {

    }

    /**
     * The curPage parameter shadows the field. On failure the field is lowered only if it still
     * equals the requested page, so a newer request is not undone. A status other than "success"
     * is handled like an error. Page 1 results set the throttle time, replace the widgets and post
     * the done event, while later pages append.
     */
    public void requestData(int curPage, boolean isLoadMore) {

        if (!isLoadMore) {
            Logger.debug("refresh home get header data...");
            HomeApi.getInstance()
                    .fetchActivity(1, menuBean.getGzaStr(), 1, null, new SimpleResultCallback<Response<ActivityInfo>>() {
                        @Override
                        public void onNext(Response<ActivityInfo> result) {
                            Logger.debug("refresh home get header data ok...");

                            if (result != null) {
                                bindActivityInfo(result.getResult());

                                if (mEmptyView != null) {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            CommonUtils.showToast(NineApplication.getInstance(), "网络出现异常，请下拉或者点击页面重新加载数据!-03");
                            Logger.error(ex);
                            showLoadFailed(ex.getMessage());
                        }
                    });
        }

        HomeApi.getInstance().fetchHomeGoods(curPage, new SimpleResultCallback<Response<List<JsonObject>>>() {
            @Override
            public void onNext(Response<List<JsonObject>> jsonElements) {
                // A failed page above 1, e.g. page 3 while the field is 3, sets the field back to
                // 2 and shows load-more failure; a failed page 1 posts the error event and shows
                // the error view.
                if (jsonElements == null || !jsonElements.getStatus().equals("success")) {
                    if (curPage > 1) {
                        if (CommonHomeFragment.this.curPage == curPage) {
                            CommonHomeFragment.this.curPage--;
                        }
                        adapter.loadMoreFail();
                    } else {
                        EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
                        showLoadFailed("加载失败...");
                    }
                    return;
                }
                if (curPage == 1) {
                    hasLoadedHome = true;
                    lastLoadTime = System.currentTimeMillis();

                    bindTemplates(jsonElements, true);

                    EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_REQUEST_DONE", true));

                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    bindTemplates(jsonElements, false);
                }
            }

            @Override
            public void onError(Throwable ex) {
                Logger.error(ex);
                if (curPage > 1) {
                    if (CommonHomeFragment.this.curPage == curPage) {
                        CommonHomeFragment.this.curPage--;
                    }
                    adapter.loadMoreFail();
                } else {
                    EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
                    showLoadFailed("加载失败...");
                }
            }
        });

    }


}
