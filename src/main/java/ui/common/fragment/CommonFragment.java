/*
 * Shows one home-menu channel as a paged goods list under a header made of a banner, an activity
 * grid, a tip, activity rows, a notice and a sort or tab bar, with a sticky copy of that bar held
 * by MyStickyView. readArguments and initViews set up the menu, the child id, both layout managers
 * and the header. requestData and the sort and radio listeners call loadGoods, which on page 1
 * also fetches header data for onActivityInfoLoaded, then passes each goods page to onGoodsLoaded
 * or to the error paths. Paging state (curPage, allPage, loading) and the current childId, sortKey
 * and sortValue are fields shared by these paths, and the adapter's switch status records whether
 * the grid or the list manager is in use. The host activity must implement both HomeMenuCallback
 * and ValueCallback2, because it is cast to each of them.
 */
package ui.common.fragment;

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

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.GoodsListBean;
import api.model.HomeMenuBean;
import api.model.HomeMenuChildBean;
import api.model.Response;

import app.ConfigCache;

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
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.MainMenuHelper;
import common.StatisticsUtil;
import common.TimeUtils;

import fragment.BaseFragment;

import util.log.Logger;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.StatInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import ui.GoodsDetailEvent;

import widget.ActivityView;
import widget.EndLoadMoreView;
import widget.ListSortView;
import widget.MarqueeTextView;
import widget.MyStickyView;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;

/**
 * 带有banner的home frgament
 */

public class CommonFragment extends BaseFragment implements View.OnClickListener,IndexCallback ,BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Loading overlay shown while a first page or a new sort selection loads; onActivityInfoLoaded
     * later pushes it below the header by changing its top margin.
     */
    @BindView(R.id.fl_loading) FrameLayout mFlLoading;

    /**
     * Supplies the RecyclerView used for the goods list and also holds the sticky copies of the
     * radio group and sort bar, which initHeaderViews looks up inside it by the same ids as the
     * header ones.
     */
    @BindView(R.id.stickyView)
    MyStickyView mStickyView;

    @BindView(R.id.notice_close_btn)
    ImageView notice_close_btn;

    /**
     * Notice row; hidden when the notice is empty or when a mark is already stored under the md5
     * of the notice text, which onClick writes when the close button is pressed.
     */
    @BindView(R.id.rl_notice_root)
    RelativeLayout mNoticeRootView;

    /**
     * Sort bar inside the list header; stickySortView is its twin inside mStickyView, and each
     * one's click listener copies its selection or sort state into the other.
     */
    private ListSortView sortView;
    private ListSortView stickySortView;
    private LinearLayout footerView;

    @BindView(R.id.mv_notice)
    MarqueeTextView mNoticeView;

    /**
     * Container that onIndexSelected empties, hides and then fills with one label per exposure it
     * records.
     */
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;

    protected RecyclerView recyclerView;
    /**
     * The host activity, cast in onAttach; it receives menu-loaded, total-count, page-loaded,
     * last-page-created and item-click events from this fragment.
     */
    private HomeMenuCallback fragmentCallback;
    private CommonAdapter adapter;
    /**
     * Both managers are created once in initViews and swapped by switchLayoutManager, so each
     * keeps its own settings between toggles.
     */
    private XgLinearLayoutManager linearLayoutManager;
    private XgGridLayoutManager gridLayoutManager;


    private AppBarLayout headerLayout;
    /**
     * Header views below are found once in initHeaderViews and stay null until that has run.
     */
    private XgImageBanner banner;
    private RecyclerView horRecyclerView;
    private RelativeLayout homeTipsLayout;
    private LinearLayout activityContainer;
    private RecyclerView.OnScrollListener scrollListener;
    private TextView tipText;

    public HomeMenuBean menuDetail;
    /**
     * Menu id sent with goods requests: the first child's id when the menu has children, otherwise
     * the menu's own id; sort-bar clicks replace it only when the menu has a child list.
     */
    private int childId;
    /**
     * 1 when the "type" argument is "0", else 2; passed to statistics, activity views and item
     * jumps.
     */
    private int menuType;
    /**
     * Read from the "single" argument; 0 starts the list as a two-column grid and any other value
     * as a single-column list.
     */
    private int singleMode;
    private RadioGroup radioGroup;
    private RadioGroup stickyRadioGroup;
    /**
     * Echo guards for bindRadioGroups: checking the mirrored button in the other group fires that
     * group's listener, and these flags stop it from issuing a second loadGoods.
     */
    private boolean firstGroupEnabled = true;
    private boolean secondGroupEnabled = true;

    private boolean isAllType = true;
    /**
     * Set by onLoadMoreRequested before a next-page request and cleared when onGoodsLoaded gets a
     * non-empty page; the scroll listener reads loading.
     */
    protected boolean loading;
    public int chosenChildId;
    /**
     * loadError is set by an empty goods result and emptyViewShown by empty header data; each of
     * the two callbacks sets the empty view only when the other flag is already set and the
     * adapter has no RecyclerView bound.
     */
    private boolean loadError;
    protected boolean loadingMore;

    private boolean emptyViewShown;
    /**
     * 1-based page of the last goods request; allPage is the page count reported by the server, so
     * curPage >= allPage means no more pages.
     */
    protected int curPage = 1;
    protected int totalCount;
    protected int allPage = 1;
    /**
     * Last non-empty bc_pid taken from a clicked item; it is kept between clicks, so an item
     * without one is opened with the previous value.
     */
    private String bcPid = null;
    private boolean firstShowType = true; //是否为第一次显示类型
    /**
     * onIndexSelected reads the list manager when this is 1 and the grid manager otherwise;
     * onGoodsLoaded sets it from the first response's show_type.
     */
    private int showType= 1; //显示的类型，0为双列，1為單列 默认是一行一个显示
    /**
     * Header offset measured after layout in onActivityInfoLoaded and handed to
     * mStickyView.setStickyHeight.
     */
    private int stickyOffset;
    /**
     * Set when page 1 loads successfully; requestData then ignores calls with pos 4 for 30 minutes
     * (1000 * 60 * 30 = 1,800,000 ms after lastActivityTime).
     */
    private boolean activityShown = false;
    private long lastActivityTime = 0;
    /**
     * Number of activity_4 rows built last time; an equal count in the next response makes
     * onActivityInfoLoaded rebind existing ActivityView children instead of recreating them.
     */
    private int lastActivityCount;
    private View stickyRootView;
    /**
     * 此fragment是属于那一个fragment
     */
    int homeFrgId;

    /**
     * Packs the arguments read back by readArguments, onResume and onLastPage; "type" "0" marks
     * the all-type menu and childMode is stored under "single".
     */
    public static CommonFragment newInstance(int index, int total, HomeMenuBean detail,int menuChildId,String type,int homeFrg_id,int childMode) {
         CommonFragment fragment = new CommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", index);
        bundle.putInt("TOTAL", total);
        bundle.putInt("childId",menuChildId);
        CommonUtils.log('i',"commonfrage---newInstance"+homeFrg_id);
        bundle.putInt("homeFrg_id",homeFrg_id);
        CommonUtils.log('e',"childId =="+menuChildId);

        bundle.putSerializable("detail", detail);
        bundle.putString("type",type);

        bundle.putInt("single",childMode);
        fragment.setArguments(bundle);
    return fragment;
    }

    /**
     * Returns the current menu without loading anything; the sort click listener uses it only for
     * the navigation statistic.
     */
    public HomeMenuBean lazyLoad() {
        return menuDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement HomeMenuCallback, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        fragmentCallback = (HomeMenuCallback) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach has stored fragmentCallback, which onLastPage needs when INDEX
        // equals TOTAL.
        onLastPage();
    }


    /**
     * Only resets the page counter and scroll position; nothing is reloaded until a request is
     * made.
     */
    public void resetToFirstPage(){
        curPage = 1;//将当前页码改为1
        scrollToTop();//使Recyclerview快速滚动到顶部
    }

    @Override
    public void readArguments() {
        // menuDetail is expected whenever arguments exist, since its child list is read right
        // away; with children [7, 9] childId becomes 7, with none it becomes the menu id.
        Bundle args = getArguments();
        if (args != null) {

            menuDetail = (HomeMenuBean) args.getSerializable("detail");
            childId = args.getInt("childId");


            if (menuDetail.getChild()!=null&&menuDetail.getChild().size()>0){
                //如果有子菜单大于0个
                childId = menuDetail.getChild().get(0).getId();
            }else {
            //如果子菜单为0，直接传父id
                childId = menuDetail.getId();
            }

            CommonUtils.log('e',"childId ==init="+childId);


            // A missing or other "type" value gives isAllType false and menuType 2.
            isAllType = "0".equals(args.getString("type"));
            menuType = isAllType ? 1 : 2;
            singleMode = args.getInt("single");
            CommonUtils.log('i',"single的值===com==arg"+singleMode);
            homeFrgId = args.getInt("homeFrg_id");
            CommonUtils.log('i',"commonfrgamet---"+homeFrgId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // homeFrg_id and single are re-read on each resume, so their values follow the arguments
        // rather than any earlier change to the fields.
        Bundle args = getArguments();
        if (args != null) {
        homeFrgId = getArguments().getInt("homeFrg_id");
            singleMode = args.getInt("single");
            CommonUtils.log('i',"single的值===onResume"+singleMode);

        }
        CommonUtils.log('i',"commonfrgamet-onResume--"+homeFrgId);

        /**
         *是否存在此背景
         */
        if (!CommonUtils.isEmpty(homeFrgId+"")){
           // Background keys are the host fragment id followed by a suffix, e.g. id 3 reads
           // "3bg_img" and "3bg_color" from ConfigPrefs.
           String imgUrl =  ConfigPrefs.getString(getActivity(),homeFrgId+"bg_img",null);
           if (!CommonUtils.isEmpty(imgUrl)){
               if (horRecyclerView!=null){
                   // Glide loads the image asynchronously and sets it as the activity grid
                   // background when ready, so it can replace a colour set by the lines below.
                   Glide.with(getActivity()).load(imgUrl).into(new SimpleTarget<Drawable>() {
                       @Override
                       public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                           horRecyclerView.setBackground(drawable);
                       }
                   });
               }
           }

            String color_text =  ConfigPrefs.getString(getActivity(),homeFrgId+"bg_color",null);

            if (!CommonUtils.isEmpty(color_text)){
                // Color.parseColor throws IllegalArgumentException for text it cannot parse as a
                // colour.
                horRecyclerView.setBackgroundColor(Color.parseColor(color_text));
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initViews(View view) {
        //添加头部和底部
        recyclerView = mStickyView.getRecyclerView();
        // The list's own size does not depend on its content, letting RecyclerView skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new XgLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
        gridLayoutManager = new XgGridLayoutManager(activity,2);
        // The span lookup reads adapter only when a layout pass runs, which happens after adapter
        // is assigned below.
        setupSpanSize();

        CommonUtils.log('i',"single的值===com"+singleMode);

        recyclerView.setLayoutManager(singleMode == 0?gridLayoutManager:linearLayoutManager);


        // The adapter's switch status mirrors the manager in use: true with the grid, false with
        // the list; toggleViewState, resetScrollOffset and isLoadMoreEnabled all read it.
        if(singleMode == 0){
            //双列
            adapter = new CommonAdapter(null,true);
            adapter.setSwitchStatus(true);
            recyclerView.setLayoutManager(gridLayoutManager);

        }else{
            //单列
            adapter = new CommonAdapter(null,false);
            adapter.setSwitchStatus(false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }


        // Must follow adapter creation because initHeaderViews attaches the header through
        // adapter.setHeaderView.
        initHeaderViews();
        createFooterView();
        recyclerView.setAdapter(adapter);

        mStickyView.setListeners(this);
        // The host activity is also cast to ValueCallback2 for mStickyView.
        mStickyView.setListener((ValueCallback2)activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this,recyclerView);
        // BaseQuickAdapter calls onLoadMoreRequested when this many items remain before the end of
        // the list.
        adapter.setPreLoadNumber(4);// 预加载

        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);

        // Binding the adapter to the RecyclerView is what setEmptyView and the load-more view rely
        // on later.
        if (adapter.hasNoRecyclerView()){
            adapter.bindToRecyclerView(recyclerView);
        }
        mFlLoading.setVisibility(View.GONE);
    }

    /**
     * Captures the first visible adapter position before the swap, drops the old manager's views
     * and scrolls the new manager to it, e.g. position 12 in the list becomes position 12 in the
     * grid.
     */
    public void switchLayoutManager(RecyclerView.LayoutManager manager) {
        int position = getFirstVisiblePosition();
        recyclerView.getLayoutManager().removeAllViews();
        recyclerView.setLayoutManager(manager);
        recyclerView.getLayoutManager().scrollToPosition(position);
    }


    //获取第一个可见条目的位置
    public int getFirstVisiblePosition(){
        // Falls back to 0 for any other manager; for a staggered grid the first visible position
        // of every span is collected and the smallest is used.
        int position = 0;
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            position = ((LinearLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }else if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager){
            position = ((GridLayoutManager)this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }else if (this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)this.recyclerView.getLayoutManager();
            int []lastPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);

            position = findMinPosition(lastPositions);

        }
        return position;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array, since the loop never lowers the start value.
     */
    private int findMinPosition(int[]positions){
        int min = Integer.MAX_VALUE;
        for (int pos:positions){
            min = Math.min(min,pos);
        }
        return min;
    }

    /**
     * At the bottom when the visible extent plus the scrolled offset reaches the content range,
     * e.g. extent 800 + offset 2200 >= range 3000; a null view counts as not at the bottom.
     */
    protected boolean isScrolledToBottom(RecyclerView listview) {
        if (listview == null) {
            return false;
        }

        int range = listview.computeVerticalScrollRange();
        int extend = listview.computeVerticalScrollExtent();
        int offset = listview.computeVerticalScrollOffset();

        return extend + offset >= range;
    }

    private void createFooterView() {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer,null);
    }

    /**
     * optionType 0, 1 and 2 select the default, price and last-coupon options and then fire that
     * option's click with type; other values do nothing, as does any call before the header is
     * built.
     */
    public void selectSortOption(int optionType,int type){
        if (sortView == null){
            CommonUtils.log('i',"setMenuidSelects--当前位置8");

            return;
        }
        switch (optionType) {
            case 0:
                sortView.setSelectedView(R.id.ll_tv_sort_default);
                sortView.notifyClick(type, true);
                break;
            case 1:
                sortView.setSelectedView(R.id.ll_sort_price);
                sortView.notifyClick(type, true);
                CommonUtils.log('i',"setMenuidSelects--当前位置9");

                break;
            case 2:
                sortView.setSelectedView(R.id.ll_sort_last_coupon);
                sortView.notifyClick(type, true);
                break;
        }
    }

    private void setupSpanSize() {
        // Header and footer span the full width, others one cell; with 2 spans, a header, 10 items
        // and the load-more row, positions 0 and 11 take 2 spans and 1 to 10 take 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 如果你是header或footer，占满
                boolean isHeader = position == 0 && adapter.getHeaderLayoutCount() > 0;
                boolean isFooter = position == adapter.getItemCount() - 1;
                return (isFooter || isHeader) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }


    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i',"第一次加载---onFragmentFirstVisible1");
        CommonUtils.log('i',"single的值===onFragmentFirstVisible"+singleMode);
    }

    /**
     * 点击请求
     */
    public void requestData(final boolean pull, boolean isLoadMore,int pos) {
        CommonUtils.log('i',"当前点击的pos--"+pos);
        // pos 4 requests are dropped while page 1 loaded successfully less than 30 minutes ago;
        // other pos values are never throttled here.
        if (pos ==4&&activityShown && System.currentTimeMillis() - lastActivityTime < 1000 * 60 * 30) {
            return;
        }
        if (menuDetail == null){
            CommonUtils.log('i',"setMenuidSelects--当前位置3.6");

            return;
        }

        // Sort key and value come from the header sort bar only when the menu has no child list;
        // with a child list, even an empty one, both are cleared so the child id alone selects the
        // goods.
        if (menuDetail.getChild() == null){
        //没有子菜单
            sortKey = sortView.getSortKeyState();
        }else {
            sortKey = null;
        }
        if (menuDetail.getChild() == null){
        //没有子菜单
            sortValue = sortView.getSortValueState();
        }else {
            sortValue=null;
        }

        // A zero childId is replaced by the menu's own id or its first child's id, the same rule
        // readArguments uses.
        if (childId == 0){

            if (menuDetail.getChild() == null || menuDetail.getChild().size() == 0){
                childId = menuDetail.getId();
            }else {
                childId = menuDetail.getChild().get(0).getId();
            }

        }
        // Fetches the current page, so callers set curPage first: onLoadMoreRequested increments
        // it and onRevisit resets it to 1.
        loadGoods(curPage,childId,sortKey,sortValue);

    }

    @Override
    public void onRevisit() {
        if (menuDetail != null) {
            // The update time is stored per menu id by saveLoadTime and zeroed by showLoadError;
            // when CommonUtils.isExpired reports it stale the list returns to the top and page 1
            // reloads.
            long updateTime = MainMenuHelper.getUpdateTime(activity, String.valueOf(menuDetail.getId()));
            boolean isExpired = CommonUtils.isExpired(updateTime);
            CommonUtils.log('i',"XG--->" + "BaseTabFragment,isExpired=" + isExpired + "；time =" + TimeUtils.formatDate(activity, updateTime) + ";id =" + menuDetail.getId());

            if (isExpired) {
                scrollToTop();
                curPage = 1;
                requestData(false, false,1);
            }
        }
    }

    @Override
    protected void onLastPage() {
        // Without arguments there is no INDEX or TOTAL to compare, so nothing is reported to the
        // host.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        int index = args.getInt("INDEX");
        int total = args.getInt("TOTAL");
        // Only the fragment whose INDEX equals TOTAL triggers onLastPageCreated on the host.
        if (index == total) {
            fragmentCallback.onLastPageCreated();
        }
    }

    /**
     * Shared with requestData, which overwrites both before each request; the sort listeners pass
     * their own values to loadGoods instead.
     */
    String sortKey;
    String sortValue;

    public void onGoodsLoaded(GoodsListBean response) {

        // Sort clicks disable load more before requesting page 1, so each result turns it back on
        // before deciding between end and complete.
        if (!adapter.isLoadMoreEnable()){
            adapter.setEnableLoadMore(true);
        }

        adapter.emptyLoadMore = true;

        // The host is told the menu loaded before the result is checked, so it is told even for an
        // empty or failed page.
        if (menuDetail != null&&fragmentCallback != null) {
            fragmentCallback.onMenuLoaded(false, menuDetail, chosenChildId);
        }

        // Empty or unusable result: page 1 clears the list, load more shows its end state, and the
        // method returns before allPage, the layout choice or the host counters change.
        if (activity == null || activity.isFinishing() || response == null || response.getData() == null || response.getData().size() < 1) {
            StatisticsUtil.recordEvent(35);
            loadError = true;
            if (curPage <= 1) {
                adapter.setNewData(null);
            }
            adapter.setEnableLoadMore(false);
            adapter.removeAllFooterView();
            if (emptyViewShown && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
            adapter.loadMoreEnd(false);
            return;
        }

        // From here the page has at least one item: flags clear, the scroll listener is installed
        // if needed, the overlay hides and the load time is stored.
        loadingMore = false;
        loading = false;
        addScrollListener();
        hideLoading();
        saveLoadTime();
        if (response != null){
            // Only the first successful response picks the layout: show_type 1 gives the list, any
            // other value the grid, e.g. 0 switches to the grid with switch status true; later
            // responses leave the layout to toggleViewState.
            if (firstShowType){
               //如果是首次显示，判断type的类型
                if (!CommonUtils.isEmpty(response.getShow_type()+"")&&response.getShow_type()==1){
                    CommonUtils.log('i',"getShow_type=="+response.getShow_type());

                    adapter.setSwitchStatus(false);
                    switchLayoutManager(linearLayoutManager);

                    showType= response.getShow_type();
                }else {
                    adapter.setSwitchStatus(true);
                    switchLayoutManager(gridLayoutManager);
                    showType= response.getShow_type();
                }
               firstShowType = false;
            }
        }



        // allPage and totalCount are taken from the first page, and from later pages that report
        // more than one page.
        if (curPage <= 1 || response.getAll_page()>1){
            // For example, page 1 reports 5 pages, so allPage becomes 5; a later page reporting 1
            // page leaves allPage at 5.
            allPage = response.getAll_page();
            totalCount = response.getTotal();
        }


        CommonUtils.log('e',"success -- enableloadmore -"+adapter.isLoadMoreEnable()+"count ="+adapter.getLoadMoreViewCount());
        // curPage 3 with allPage 3 marks the end; curPage 2 with allPage 3 lets the next load-more
        // request go out.
        if (curPage >= allPage){
            adapter.loadMoreEnd();//数据全部加载完毕

        }else {
            adapter.loadMoreComplete();//成功获取更多数据

        }
        // Page 1 replaces the list, covering a new sort or child selection; later pages append.
        if (curPage > 1){
                adapter.addData(response.getData());
        }else {
            adapter.setNewData(response.getData());
        }

        if (fragmentCallback == null) {
            return;
        }
        CommonUtils.log('e',"HomeFragment -- total ="+response.getTotal());
        // Reaching this point means the page had at least one item, so true is passed to
        // onPageLoaded.
        fragmentCallback.onTotalCount(response.getTotal());
        response.getData();
        fragmentCallback.onPageLoaded(response.getData().size() < 1 ? false : true);

        // Waits for the layout pass that shows the new rows before counting exposures; the
        // listener removes itself so it runs once per loaded page.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onIndexSelected(0);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }



    /**
     * Stores a load time under the child id when the menu has a child list, otherwise under the
     * child id joined with the sort key and value, e.g. 12 with "k" and "v" gives "12kv"; the menu
     * id key is the one onRevisit reads.
     */
    private void saveLoadTime() {
        if (menuDetail.getChild() != null) {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId), System.currentTimeMillis());
        } else {
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId + sortView.getSortKeyState() + sortView.getSortValueState()), System.currentTimeMillis());
        }
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuDetail.getId()), System.currentTimeMillis());
        CommonUtils.log('e',"success time ="+MainMenuHelper.getUpdateTime(activity,menuDetail.getId()+""));
    }

    /**
     * Installed at most once, because the field stays set after the first call.
     */
    private void addScrollListener() {
        if (scrollListener != null) {
            return;
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);




                CommonUtils.log('e',"onScroll  isButton"+isScrolledToBottom(recyclerView)+ "curPage =" + curPage +"allPage="+allPage+ "isLoading =" + loading+"hasScroll"+ NineApplication.getInstance().hasScroll()+"isLoading ="+loading);
                // Acts only at the bottom of the list and while the application-wide hasScroll
                // flag is set.
                if (!isScrolledToBottom(recyclerView) || !NineApplication.getInstance().hasScroll()) {
                    return;
                }

                if (curPage >= allPage) {
                    // On the last page, a downward scroll with no load running clears the shared
                    // flag, so this branch does not repeat until something sets the flag again.
                    if (dy > 0&&curPage >= allPage && !loading && isScrolledToBottom(recyclerView)) {
                        NineApplication.getInstance().setHasScroll(false);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        },3000);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    public void showLoadError(String msg) {
        addScrollListener();
        // Zeroes the menu's stored update time, which onRevisit then passes to
        // CommonUtils.isExpired.
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuDetail.getId()), 0L);
        StatisticsUtil.recordEvent(35);
        if (adapter != null) {
            if (adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
            }
            // The empty view's reload button goes to onClick, which calls requestData with pos 2.
            adapter.setEmptyView(R.layout.empty_view);
            adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            CommonUtils.showToast(NineApplication.appContext,"网络出现异常，请下拉或者点击页面重新加载数据!-01");

            // For pages after the first the load-more row switches to its failed state so the user
            // can tap to retry.
            if (curPage > 1) {
                adapter.loadMoreFail();
            }
        }
    }

    public void hideLoading() {
        if (mFlLoading != null){
            mFlLoading.setVisibility(View.GONE);
        }
    }

    public void onActivityInfoLoaded(final ActivityInfo response) {
        // Runs only after a page-1 request, since loadGoods fetches activity info only for
        // pageNumber <= 1.
        if (mFlLoading != null){
            mFlLoading.setVisibility(View.GONE);
        }

        if (adapter == null) {
            return;
        }

        adapter.setEnableLoadMore(true);
        // Load more is re-enabled and the sort views are configured even when the header data is
        // missing.
        setupSortViews();

        // Missing header data flags emptyViewShown; the empty view is set here only when the goods
        // request has already flagged loadError.
        if (response == null || response.getData() == null) {
            emptyViewShown = true;
            if (loadError && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
        }
        CommonUtils.log('i',"key--NineApplication.menuChildId--"+NineApplication.menuChildId);

        // Stops when the data is missing or the activity is gone, leaving header views as they
        // were.
        if (isInvalidInfo(response)) {
            return;
        }
        final ActivityInfo.DataEntity data = response.getData();

        // row_num "5" gives five columns in the activity grid; an empty or any other value keeps
        // four.
        String rowNum =response.getData().getRow_num();
        int spanCount = 4;
        if (!CommonUtils.isEmpty(rowNum)){
            if (rowNum.equals("5")){
                spanCount = 5;
            }
        }


        // The banner hides when activity_2 has no entries and is otherwise filled after a delay by
        // setupBanner.
        if (data.getActivity_2() == null || data.getActivity_2().size() < 1) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);

            setupBanner(data.getActivity_2());
        }

        if (data.getActivity_3() == null||data.getActivity_3().size() < 1) {
            horRecyclerView.setVisibility(View.GONE);
        } else {
            horRecyclerView.setVisibility(View.VISIBLE);
            // A new grid manager and HorizontalAdapter are made on each call; item clicks reach
            // this fragment's onItemClick through its HorizontalAdapter branch.
            final int finalSpanCount = spanCount;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,spanCount);
            horRecyclerView.setLayoutManager(gridLayoutManager);
            final HorizontalAdapter adapter = new HorizontalAdapter(R.layout.item_horizontal_rv, finalSpanCount);
            horRecyclerView.setAdapter(adapter);
            adapter.setNewData(data.getActivity_3());
            adapter.setOnItemClickListener(this);
        }

        if (CommonUtils.isEmpty(data.getTip())) {
            homeTipsLayout.setVisibility(View.GONE);
        } else {
            homeTipsLayout.setVisibility(View.VISIBLE);
            tipText.setText(data.getTip());
        }

        // With no activity_4 rows the container empties and the count resets, so the next
        // non-empty response rebuilds every row.
        if (data.getActivity_4() == null || data.getActivity_4().size() < 1) {
            activityContainer.removeAllViews();
            lastActivityCount = 0;
        } else {
            // A different row count rebuilds every ActivityView, e.g. 3 rows before and 2 now
            // gives 2 new views; an equal count rebinds the existing children with the new data.
            if (lastActivityCount != data.getActivity_4().size()) {
                activityContainer.removeAllViews();

                for (int i = 0; i < data.getActivity_4().size(); i++) {
                    List<ActivityInfo.DataEntity.Activity3Entity> item = data.getActivity_4().get(i);
                    ActivityView activityView = new ActivityView(activity);
                    int lastId = sortView != null ? sortView.getSelectedChildId() : 0;
                    activityView.bindData(item, menuType, menuDetail.getId(), lastId);
                    activityContainer.addView(activityView);
                }
            } else {
                int count = activityContainer.getChildCount();

                // Rebinding only runs when the container does not hold more children than there
                // are rows, so get(i) stays in range.
                if (count <= data.getActivity_4().size()) {
                    for (int i = 0; i < count; i++) {
                        View child = activityContainer.getChildAt(i);
                        if (child != null && child instanceof ActivityView) {
                            ActivityView activityView = (ActivityView) child;
                            int lastId = sortView != null ? sortView.getSelectedChildId() : 0;
                            activityView.bindData(data.getActivity_4().get(i), menuType, menuDetail.getId(), lastId);
                        }
                    }
                }
            }

            lastActivityCount = data.getActivity_4().size();
        }

        if (CommonUtils.isEmpty(data.getNotice())) {
            mNoticeRootView.setVisibility(View.GONE);
        } else {
            // The close mark is keyed by the md5 of the notice text, so a changed notice hashes to
            // a new key and shows again after an earlier notice was closed.
            String md5Key = CommonUtils2.md5(data.getNotice());
            String closedMark = ConfigPrefs.getString(activity, md5Key, null);

            if (TextUtils.isEmpty(closedMark)){
                mNoticeRootView.setVisibility(View.VISIBLE);
                mNoticeView.setText(data.getNotice());
            }else {
                mNoticeRootView.setVisibility(View.GONE);
            }
        }
        // Runs after the header is laid out, when heights are real: sticky offset is the sticky
        // root's top if above 0, otherwise its height, and the overlay's top margin is tip height
        // plus sort bar height plus 25dp, e.g. 40 + 120 + 75 = 235 when dp2px gives 75.
        stickyRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickyRootView.getTop()>0){
                    stickyOffset = stickyRootView.getTop();
                }else {
                    stickyOffset = stickyRootView.getHeight();
                }

                CommonUtils.log('i',"height===" +stickyOffset);
                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)mFlLoading.getLayoutParams();
                int margins1 = tipText.getHeight()+sortView.getHeight()+CommonUtils.dp2px(activity,25);//手工矫正值
                lps.setMargins(0,margins1,0,0);
                mStickyView.setStickyHeight(stickyOffset);
                // Removing the listener keeps the margin and sticky height from being recomputed
                // on every later layout pass.
                stickyRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void setupBanner(final List<ActivityInfo.DataEntity.Activity1Entity> dataList) {
       // Auto-scroll and the indicator are used only with two or more entries; one entry gives a
       // still banner without dots.
       final boolean hasMulti = dataList.size() >= 2 ;
        // The 300 ms delay lets the banner's new visibility and size take effect first; a
        // finishing activity skips the setup.
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                banner.setSource(dataList).setAutoScrollEnable(hasMulti).setSelectAnimClass(ScaleAnimator.class)
                        .startScroll();
                CommonUtils.log('i',"xg-->滑动"+hasMulti);
                if (dataList.size()>1){
                    banner.setIndicatorShow(true);
                }else {
                    banner.setIndicatorShow(false);
                }
            }
        }, 300);


        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {

                CommonUtils.log('e',"onItemClick position =="+position);

                // The click position indexes the same list passed to setSource, and the selected
                // child id from the sort bar is passed along for tracking.
                ActivityInfo.DataEntity.Activity1Entity item = dataList.get(position);
                int lastId = sortView != null ? sortView.getSelectedChildId() : 0;
                ItemJumper.openActivityItem(activity, item, menuType, menuDetail.getId(), position, lastId);
            }
        });
    }

    private boolean isInvalidInfo(ActivityInfo response) {
        // Also false when uiHandler is null or the activity is finishing, so header updates stop
        // once the screen is closing.
        return response == null || response.getData() == null || activity == null || activity.isFinishing() || uiHandler == null;
    }

    private void initHeaderViews() {
        // The overlay stays up until hideLoading, onActivityInfoLoaded or the end of initViews
        // sets it back to GONE.
        mFlLoading.setVisibility(View.VISIBLE);

        // The header is built and attached only once per fragment instance, however often this
        // runs.
        if (headerLayout == null) {
            final LayoutInflater minflater = LayoutInflater.from(activity);
            headerLayout = (AppBarLayout) minflater.inflate(R.layout.channel_header_layout, null);

            adapter.setHeaderView(headerLayout);

            banner = (XgImageBanner) headerLayout.findViewById(R.id.banner);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Banner height is one third of the screen width, e.g. 1080 gives 360.
            layoutParams.height = AppNetworkManager.screenWidth / 3;
            banner.setLayoutParams(layoutParams);
            banner.requestLayout();

            horRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.hor_recyclerview);
            horRecyclerView.setNestedScrollingEnabled(false);

            tipText = (TextView) headerLayout.findViewById(R.id.tv_tip);

            activityContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_act_container);

            homeTipsLayout = (RelativeLayout) headerLayout.findViewById(R.id.home_tips);

            stickyRootView = headerLayout.findViewById(R.id.sticky_root_view);
            radioGroup = (RadioGroup) stickyRootView.findViewById(R.id.radion_group);
            sortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sortView.getLayoutParams();
            // The sort bar gets equal top and bottom margins from the dp_6 dimension resource.
            int space = (int) getResources().getDimension(R.dimen.dp_6);;
            params.setMargins(0,space,0,space);
            sortView.setLayoutParams(params);

            // The sticky radio group and sort bar are found inside mStickyView by the same ids as
            // the header copies.
            stickyRadioGroup = (RadioGroup) mStickyView.findViewById(R.id.radion_group);
            stickySortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);


        }

    }



    public void setupSortViews() {
        // Needs the menu, because its screen flag and child list decide which bar is shown.
        if (menuDetail == null){
            CommonUtils.log('i',"setMenuidSelects--当前位置5");
            return;
        }
        // Sort bars are shown when the menu has screen 1 or at least one child; in that case both
        // radio groups are hidden and each bar gets the child list and current childId.
        if ((menuDetail.getScreen() == 1) || (menuDetail.getChild() != null && menuDetail.getChild().size() >= 1)) {
            if (radioGroup != null) {
                radioGroup.setVisibility(View.GONE);
            }
            if (stickyRadioGroup != null){
                stickyRadioGroup.setVisibility(View.GONE);
            }

            if (sortView != null) {
                sortView.setVisibility(View.VISIBLE);
                sortView.setData(menuDetail.getChild(), childId);

                sortView.setOnClickSortListener(new ListSortView.SortClickListener() {

                    @Override
                    public void onClick(final int id, String sortKey, String sortValue, boolean isFromSlide) {

                        // Each click resets paging and, unless it came from a slide, shows the
                        // overlay and scrolls the list so the first goods row sits under the bar.
                        Log.i("alex","当前id---"+id+"----");

                        // Records which menu and child was chosen for the navigation statistics.
                        HomeMenuBean diveMenuDetail = lazyLoad();

                        if (diveMenuDetail != null){
                            StatisticsUtil.recordNavMenuClick(menuType,diveMenuDetail.getId(),id);
                        }

                        mStickyView.setFlag(false);

                        CommonUtils.log('e'," key-- "+sortKey+"value =" +sortValue +"chiidId ="+id);
                        chosenChildId = id;

                        // childId changes only when the menu has a child list, so requestData and
                        // saveLoadTime follow the new choice.
                        if (menuDetail.getChild() != null) {
                            childId = id;
                        }

                        curPage = 1;
                        if (!isFromSlide) {
                            if (mFlLoading != null){
                                mFlLoading.setVisibility(View.VISIBLE);
                            }

                            resetScrollOffset();
                        }

                        // Load more stays off until onGoodsLoaded re-enables it, so page 2 of the
                        // old selection is not requested meanwhile.
                        adapter.setEnableLoadMore(false);




                        // With screen 1 the menu's own id is requested with the chosen sort;
                        // otherwise the clicked child id is requested unsorted, and in both cases
                        // the sticky bar mirrors the header bar.
                        if (menuDetail != null && menuDetail.getScreen() == 1) {

                            loadGoods(curPage, menuDetail.getId(), sortKey, sortValue);

                            stickySortView.updateSortState(sortKey, sortValue);
                            CommonUtils.log('i'," key--1 mMenuDetail != null && mMenuDetail.getScreen()");

                        } else {
                            CommonUtils.isEmpty(NineApplication.menuChildId);
                            loadGoods(curPage, id, null, null);
                            stickySortView.restoreSelection(id);
                            CommonUtils.log('i'," key--eeee "+id);
                            CommonUtils.log('i',"setMenuidSelects--当前位置6");


                        }
                    }
                });
            }




            if (stickySortView != null) {
                stickySortView.setData(menuDetail.getChild(), childId);
                stickySortView.setVisibility(View.VISIBLE);
                stickySortView.setOnClickSortListener(new ListSortView.SortClickListener() {

                    @Override
                    public void onClick(final int id, String sortKey, String sortValue, boolean isFromSlide) {
                        mStickyView.setFlag(false);

                        CommonUtils.log('e'," key -- "+sortKey+"value =" +sortValue +"chiidId ="+id);
                        chosenChildId = id;

                        if (menuDetail.getChild() != null) {
                            childId = id;
                        }

                        // The sticky bar first cancels requests tagged "goods" before loading the
                        // new selection.
                        ApiRequest.cancelByTag("goods");

                        curPage = 1;
                        if (!isFromSlide) {
                            if (mFlLoading != null){
                                mFlLoading.setVisibility(View.VISIBLE);
                            }

                            resetScrollOffset();
                        }

                        adapter.setEnableLoadMore(false);

                        // Same branching as the header listener, but it mirrors the result into
                        // the header sort bar instead.
                        if (menuDetail != null && menuDetail.getScreen() == 1) {
                            loadGoods(curPage, menuDetail.getId(), sortKey, sortValue);

                            sortView.updateSortState(sortKey, sortValue);
                            CommonUtils.log('i',"common加载数据"+sortKey);
                        } else {
                            loadGoods(curPage, id, null, null);
                            sortView.restoreSelection(id);
                            CommonUtils.log('i',"common加载数据2");

                        }
                    }
                });
            }
        } else {
            // Radio groups are used for menus that did not take the sort-bar branch; fewer than
            // two children hide both bars and both groups.
            if (menuDetail.getChild() != null && menuDetail.getChild().size() >= 2) {
                radioGroup.setVisibility(View.VISIBLE);
                stickySortView.setVisibility(View.GONE);
                stickyRadioGroup.setVisibility(View.VISIBLE);
                sortView.setVisibility(View.GONE);
                bindRadioGroups(radioGroup,stickyRadioGroup);
            } else {
                radioGroup.setVisibility(View.GONE);
                stickyRadioGroup.setVisibility(View.GONE);
                sortView.setVisibility(View.GONE);
                stickySortView.setVisibility(View.GONE);
            }
        }
    }

    public void updateChildMenus(List<HomeMenuChildBean> menuChildren) {
        // Both sort bars take the same list and keep the current childId selected.
        sortView.setData(menuChildren,childId);
        stickySortView.setData(menuChildren,childId);
    }

    private void resetScrollOffset() {
        // Offset is 5dp, or the tip height when the tip is visible.
        int offset = CommonUtils.dp2px(activity, 5);
        if (tipText.getVisibility() == View.VISIBLE) {
            offset = tipText.getHeight();
        }

        if (adapter.getSwitchStatus()){

            // With fewer than 5 loaded items the list returns to the top; otherwise position 1,
            // the first row after the header, is placed sort bar height plus the offset below the
            // top.
            if (adapter.getData() == null || adapter.getData().size() < 5) {
                gridLayoutManager.scrollToPositionWithOffset(0, 0);

            } else {
                gridLayoutManager.scrollToPositionWithOffset(1, sortView.getHeight() + offset);
            }
        }else {
            if (adapter.getData() == null || adapter.getData().size() < 5) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);

            } else {
                linearLayoutManager.scrollToPositionWithOffset(1, sortView.getHeight() + offset);
            }
        }

        // A synthetic ACTION_CANCEL ends any touch or fling in progress so it does not move the
        // list away from the new position.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0)
        );
    }



    private void bindRadioGroups(RadioGroup group,RadioGroup group2) {
        // Buttons 1 to 3 belong to the header group and 4 to 6 to the sticky group; matching
        // buttons receive the same child id as tag and the same name.
        final RadioButton rb1 = (RadioButton) group.findViewById(R.id.rb_one);
        final RadioButton rb2 = (RadioButton) group.findViewById(R.id.rb_two);
        final RadioButton rb3 = (RadioButton) group.findViewById(R.id.rb_three);
        final RadioButton rb4 = (RadioButton) group2.findViewById(R.id.rb_one);
        final RadioButton rb5 = (RadioButton) group2.findViewById(R.id.rb_two);
        final RadioButton rb6 = (RadioButton) group2.findViewById(R.id.rb_three);
        List<HomeMenuChildBean> childList = menuDetail.getChild();
        if (childList == null) {
            return;
        }

        // With two children the third buttons hide; children after the third get no button.
        if (childList.size() == 2) {
            rb6.setVisibility(View.GONE);
            rb3.setVisibility(View.GONE);
        }
        for (int i = 0; i < childList.size(); i++) {
            HomeMenuChildBean item = childList.get(i);
            if (i == 0) {
                rb1.setTag(item.getId());
                rb1.setText(item.getName());
                rb4.setTag(item.getId());
                rb4.setText(item.getName());
            } else if (i == 1) {
                rb2.setTag(item.getId());
                rb2.setText(item.getName());
                rb5.setTag(item.getId());
                rb5.setText(item.getName());
            } else if (i == 2) {
                rb3.setTag(item.getId());
                rb3.setText(item.getName());
                rb6.setTag(item.getId());
                rb6.setText(item.getName());
            }
        }
        // For example, tapping rb_one in the header loads child 0 and checks rb4, whose listener
        // sees secondGroupEnabled false and does not load again; the header listener then sets
        // both flags back to true.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                curPage = 1;
        switch (id) {
        case R.id.rb_one:
        if (firstGroupEnabled) {
        loadGoods(curPage, menuDetail.getChild().get(0).getId(), null,null);
        }
        firstGroupEnabled = true;
        secondGroupEnabled = false;
        rb4.setChecked(true);
        break;
        case R.id.rb_two:
        if (firstGroupEnabled) {
            loadGoods(curPage, menuDetail.getChild().get(1).getId(), null, null);
        }
        firstGroupEnabled = true;
        secondGroupEnabled = false;
        rb5.setChecked(true);
        break;
        case R.id.rb_three:
        if (firstGroupEnabled) {
            loadGoods(curPage, menuDetail.getChild().get(2).getId(), null,null);
        }
        secondGroupEnabled = false;
        firstGroupEnabled = true;
        rb6.setChecked(true);
        break;
        }
        firstGroupEnabled = secondGroupEnabled = true;
        }
        });
        // Mirror of the header listener: it loads only while secondGroupEnabled is set and checks
        // the matching header button.
        group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    curPage = 1;
        switch (id) {
        case R.id.rb_one:
        if (secondGroupEnabled) {
            loadGoods(curPage, menuDetail.getChild().get(0).getId(), null,null);
        }
        firstGroupEnabled = false;
        secondGroupEnabled = true;
        rb1.setChecked(true);
        break;
        case R.id.rb_two:
        if (secondGroupEnabled) {
            loadGoods(curPage, menuDetail.getChild().get(1).getId(), null,null);
        }
        firstGroupEnabled = false;
        secondGroupEnabled = true;
        rb2.setChecked(true);
        break;
        case R.id.rb_three:
        if (secondGroupEnabled) {
            loadGoods(curPage, menuDetail.getChild().get(2).getId(), null,null);
        }
        firstGroupEnabled = false;
        secondGroupEnabled = true;
        rb3.setChecked(true);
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
    public void onClick(View view) {
        if (view.getId() == R.id.notice_close_btn) {
            String md5Val = CommonUtils2.md5(mNoticeView.getText().toString());
            ConfigPrefs.setString(activity,md5Val,"456");
            mNoticeRootView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_re_laoad) {
            requestData(false, false,2);//重新加载当前channel的商品
        }
    }

    /**
     * Switches between the two-column grid and the single-column list.
     */
    public void toggleViewState() {
        if (adapter == null || recyclerView == null) {
            return;
        }
        // Flips the status first, then picks the manager from the new value: true gives the grid,
        // false the list.
        adapter.setSwitchStatus(!adapter.getSwitchStatus());
        switchLayoutManager(adapter.getSwitchStatus() ? gridLayoutManager : linearLayoutManager);
    }

    public boolean isLoadMoreEnabled(){
      // Returns the grid-mode status of the adapter, and false before initViews has created it.
      return adapter==null?false:adapter.getSwitchStatus();
    }



    @Override
    public void onLoadMoreRequested() {

        // A network type of 0 fails the load-more row right away without changing the page.
        if (CommonUtils2.getNetworkType(activity)==0){
            adapter.loadMoreFail();
            return;
        }


        CommonUtils.log('e',"onLoadMoreRequested -- onLoadMoreRequestedcurPage ="+curPage+"all ="+allPage);
        // On the last page the end marker shows; otherwise the page counter moves on before the
        // request, and loadGoods moves it back if that page fails.
        if (curPage >= allPage){
            adapter.loadMoreEnd();
        }else {
            loadingMore = true;
            loading =true;
            curPage++;
            requestData(false, true,3);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added by addScrollListener; the scrollListener field itself stays
        // set.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Logger.error("小圆点点击:%d", (position));

        // List items open a goods entry with a statistics record; grid items from the header open
        // an activity item.
        if (adapter instanceof CommonAdapter){
            final DataEntity itemInfo = (DataEntity) adapter.getData().get(position);
            int lastId = sortView != null ? sortView.getSelectedChildId() : 0;

            StatInfo statEvent;
            Logger.debug("小圆点点击 itemInfo.getType():%d", (itemInfo.getType()));
            // Types 1, 30 and 6 report "goods_click" with the pid, 3 "shop_click", 4
            // "special_click", 7 "ztc_click" and 10 "special_skill" with the result id; other
            // types except 2 report empty strings, and type 2 gets no record.
            if (itemInfo.getType() != 2) {
                String itemInfoType = "";
                String itemID = "";
                if (itemInfo.getType() == 1) {
                    itemInfoType = "goods_click";
                    itemID = itemInfo.getPid() + "";
                } else if (itemInfo.getType() == 30) {
                    itemInfoType = "goods_click";
                    itemID = itemInfo.getPid() + "";
                } else if (itemInfo.getType() == 6) {
                    itemInfoType = "goods_click";
                    itemID = itemInfo.getPid() + "";
                } else if (itemInfo.getType() == 3) {
                    itemInfoType = "shop_click";
                    itemID = itemInfo.getResult().getId();
                } else if (itemInfo.getType() == 4) {
                    itemInfoType = "special_click";
                    itemID = itemInfo.getResult().getId();
                } else if (itemInfo.getType() == 7) {
                    itemInfoType = "ztc_click";
                    itemID = itemInfo.getResult().getId();
                } else if (itemInfo.getType() == 10) {
                    itemInfoType = "special_skill";
                    itemID = itemInfo.getResult().getId();
                }
                statEvent = StatisticsUtil.createStatInfo(itemInfoType,
                        menuType, menuDetail.getId(),
                        lastId, 4,
                        itemInfo.getType(),
                        0,
                        0,itemID,position,itemInfo.getItem_id(),
                        (CommonUtils.isEmpty(itemInfo.getBc_adzoneId()))?null:itemInfo.getBc_adzoneId());
            } else {
                statEvent = null;
            }


            // Types 1 and 6 also call the host's onTaobaoItemClick when the ConfigCache flag is set.
            if (itemInfo.getType() == 1 || itemInfo.getType() == 6) {
                if (ConfigCache.isCallTaobaoClient()) {
                    fragmentCallback.onTaobaoItemClick();
                }
            }
            // A non-empty bc_pid replaces the stored one before the item opens.
            if (!CommonUtils.isEmpty(itemInfo.getBc_pid())){
                bcPid = itemInfo.getBc_pid();
            }
            ItemJumper.openEntryItem(activity, itemInfo, statEvent,bcPid);
        }else if (adapter instanceof HorizontalAdapter){
            Logger.debug("小圆点点击 itemInfo.getType()");
            final ActivityInfo.DataEntity.Activity2Entity item = (ActivityInfo.DataEntity.Activity2Entity) adapter.getData().get(position);
            int lastId = sortView != null ? sortView.getSelectedChildId() : 0;

            ItemJumper.openActivityItem(activity, item, menuType, menuDetail.getId(), position, lastId);
        }

    }

    public String getMenuId() {
        // Returns null before a menu has been read.
        return menuDetail != null ? String.valueOf(menuDetail.getId()) : null;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public int getScrollY() {
        if (recyclerView == null) {
            return 0;
        }
        // Returns 0 until the RecyclerView exists.
        return CommonUtils.getScrollY(recyclerView);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setSelectedChild(int id) {
        // Both bars clear the red dot for the given child id, so the sort views must already be
        // built.
        sortView.clearRedDot(id);
        stickySortView.clearRedDot(id);
    }

    public boolean resetSortIfNeeded() {
        if (menuDetail == null) {
            return false;
        }

        // Only menus with at least two children take part: a selection other than none or the
        // last-coupon option moves to the next sort id and clicks it, and true is returned even
        // when no next id exists.
        if (menuDetail.getChild() != null && menuDetail.getChild().size() >= 2) {
            if (sortView.getSelectedId() != 0 && sortView.getSelectedId() != R.id.tv_sort_last_coupon) {
                int selectChild = sortView.selectNextSortId();
                if (selectChild != 0) {
                    sortView.notifyClick(selectChild, true);
                }
                return true;
            }
        }
        return false;
    }


    public void selectChild(int id) {
        if (sortView == null||stickySortView == null) {
            return;
        } else {
            // Clicking the header bar runs its listener, which loads that child; both bars then
            // show it as selected.
            sortView.notifyClick(id,true);
            sortView.restoreSelection(id);
            stickySortView.restoreSelection(id);

        }
    }

    public int getSelectedChildId() {
        // 0 before the header sort bar is built.
        return sortView == null ? 0 : sortView.getSelectedChildId();
    }

    /**
     * 统计当前可见商品的曝光
     * @param position 滑动状态，仅用于日志
     */
    @Override
    public void onIndexSelected(int position) {

        CommonUtils.log('i',"滑动状态---"+position);
        XgLinearLayoutManager linearlayoutmanager =null;
        XgGridLayoutManager gridlayoutmanager = null;
        int visibleItemCount ;
        int firstVisiblePosition;
        int lastVisiblePosition;
        int totalItemCount;
        // The manager is chosen from showType, set by the first loaded page.
        if(showType == 1){
            linearlayoutmanager = linearLayoutManager;
            if (linearlayoutmanager==null)return;
            visibleItemCount = linearlayoutmanager.getChildCount();
            firstVisiblePosition = linearlayoutmanager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearlayoutmanager.findLastVisibleItemPosition();
            totalItemCount = linearlayoutmanager.getItemCount();

        }else{
            gridlayoutmanager = gridLayoutManager;
            if (gridlayoutmanager==null)return;
            visibleItemCount = gridlayoutmanager.getChildCount();
            firstVisiblePosition = gridlayoutmanager.findFirstVisibleItemPosition();
            lastVisiblePosition = gridlayoutmanager.findLastVisibleItemPosition();
            totalItemCount = gridlayoutmanager.getItemCount();

        }

        CommonUtils.log('i',"当前可见视图的个数--"+visibleItemCount+"--当前第一个可见视图的位置--"+firstVisiblePosition+"---头部的数量————"+adapter.getHeaderLayoutCount()+"===lastvisibleitemcount=="+lastVisiblePosition);

        // Each branch below turns first and last visible adapter positions into data indices, with
        // lastPosition exclusive.
        if (adapter==null)return;
        final List<DataEntity> datalist = adapter.getData();
        if (datalist != null&&datalist.size()>0){
            int lastPosition;
                if (adapter.getHeaderLayoutCount() > 0){
                    //表示有头部
                    if (firstVisiblePosition==0){
                        // When everything fits (first + visible >= total), the range runs to the
                        // end of the data. Otherwise it ends at first + visible - 1, exclusive.
                        // Example: one header, first 3, visible 6, total 40 gives data 2 to 6.
                        if (firstVisiblePosition+visibleItemCount>=totalItemCount){
                            lastPosition=datalist.size();
                            firstVisiblePosition = 0;
                        }else {
                            // The header holds adapter position 0, so data indices 0 up to visible
                            // count minus 2 are used, e.g. 5 visible rows give indices 0 to 3.
                            lastPosition = visibleItemCount+firstVisiblePosition-1;
                        }
                    }else {
                        // When the rest of the list is on screen, the range runs to the end of the
                        // data; the first position is moved back by the header count in both
                        // cases.
                        if (visibleItemCount+firstVisiblePosition>=totalItemCount){
                            lastPosition=datalist.size();
                        }else {
                            lastPosition = visibleItemCount+firstVisiblePosition-1-adapter.getHeaderLayoutCount();
                        }
                        firstVisiblePosition -= adapter.getHeaderLayoutCount();
                    }

                }else{
                    //表示没有头部
                    if (firstVisiblePosition==0){
                        // Without a header, adapter and data positions match; e.g. first 0 and 5
                        // visible give indices 0 to 3.
                        if (firstVisiblePosition+visibleItemCount>=totalItemCount){
                            lastPosition=datalist.size();
                            firstVisiblePosition = 0;
                        }else {
                            lastPosition = visibleItemCount+firstVisiblePosition-1;
                            firstVisiblePosition = 0;
                        }
                    }else {
                        if (visibleItemCount+firstVisiblePosition>=totalItemCount){
                            lastPosition=datalist.size();
                        }else {
                            lastPosition = visibleItemCount+firstVisiblePosition-1;
                        }
                    }
                }

                CommonUtils.log('i',"当前可见视图的个数2--"+lastPosition+"--当前第一个可见视图的位置--"+firstVisiblePosition);


            // findFirstVisibleItemPosition returns -1 when no row is laid out, and subtracting the
            // header can go below 0; negative bounds skip the loop.
            if (firstVisiblePosition>=0&&lastPosition>=0){
                // Labels from the previous pass are removed before the new ones are added.
                ll_baoguang_root.setVisibility(View.GONE);
                ll_baoguang_root.removeAllViews();
                for (int i = firstVisiblePosition; i<lastPosition;i++){

                    int childId = 0;
                    if (sortView!=null){
                        childId =  sortView.getSelectedChildId();
                    }

                    /**
                     * type为1或6时记录曝光
                     */
                    if (datalist.get(i).getType() == 1||datalist.get(i).getType() == 6){
                        // An empty bc_adzoneId is sent as null in the exposure record.
                        String bcId = null;
                        if (!CommonUtils.isEmpty(datalist.get(i).getBc_adzoneId())){
                            bcId = datalist.get(i).getBc_adzoneId();
                        }
                        final BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure",
                                datalist.get(i).getItem_id(),JsonUtils.toJson(datalist.get(i)),bcId);


                        /**
                         * 判断数据库中是否存在，不存在则记录曝光，存在则判断是否过期
                         */
                        final List<BaoGuangInfo> finds = DataSupport.where("item_id = ?",datalist.get(i).getItem_id()).find(BaoGuangInfo.class);
                        // An item_id with no stored row is recorded and gets a label; a stored row
                        // is recorded again only when its data parses as a long timestamp that
                        // CommonUtils.isOutdated reports as old.
                        if (finds==null||finds.size()==0){
                            TextView textView = new TextView(getActivity());
                            textView.setText("可见"+lastPosition+"第一个可见位置"+firstVisiblePosition+CommonUtils2.decodeUrl(datalist.get(i).getTitle()));
                            textView.setTextSize(12);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setSingleLine();
                            GradientDrawable drawable = new GradientDrawable();
//                            设置 圆角半径
                            drawable.setCornerRadius(5);
//                           设置背景色
                            drawable.setStroke(1,Color.parseColor("#ffffff"));

                            drawable.setColor(Color.parseColor("#8f000000"));
                            textView.setBackground(drawable);
                            ll_baoguang_root.addView(textView);
                            StatisticsUtil.recordBaoGuang(baoGuangInfo);

                        }else {
                            if (finds!= null&& finds.size()>0){
                                BaoGuangInfo findInfo = finds.get(0);
                                // A stored row with empty data is skipped, so that item is not
                                // recorded again.
                                if (findInfo!=null&&!CommonUtils.isEmpty(findInfo.getData())&&CommonUtils.isOutdated(Long.parseLong(findInfo.getData()))){
                                    TextView textView = new TextView(getActivity());
                                    textView.setText("可见"+lastPosition+"第一个可见位置"+firstVisiblePosition+CommonUtils2.decodeUrl(datalist.get(i).getTitle()));
                                    textView.setTextSize(12);
                                    textView.setTextColor(Color.parseColor("#ffffff"));
                                    textView.setSingleLine();
                                    GradientDrawable drawable = new GradientDrawable();
//                            设置 圆角半径
                                    drawable.setCornerRadius(5);
//                           设置背景色
                                    drawable.setStroke(1,Color.parseColor("#ffffff"));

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

    /**
     * 获取商品信息
     */
    public  void loadGoods(final int pageNumber, int menuId, String sortKey, String sortValue) {
        // Page 1 also fetches the header activity data for the menu's gza string; the goods
        // request below runs for every page.
        if (pageNumber <= 1) {
            HomeApi.getInstance().fetchActivity(0, menuDetail.getGzaStr(),1,null,new SimpleResultCallback<Response<ActivityInfo>>() {
                @Override
                public void onNext(Response<ActivityInfo> response) {
                    if (response != null) {
                        onActivityInfoLoaded(response.getResult());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.showToast(NineApplication.getInstance(),"网络出现异常，请下拉或者点击页面重新加载数据!-02");
                    Logger.error(e);
                    showLoadError(e.getMessage());
                }
            });
        }




        HomeApi.getInstance().fetchGoodsList(menuId, pageNumber, sortKey, sortValue, new SimpleResultCallback<Response<GoodsListBean>>() {
            @Override
            public void onNext(Response<GoodsListBean> response) {
                // Success needs status "success"; page 1 also starts the 30-minute throttle used
                // by requestData and posts a done event on the EventBus default instance.
                if (response != null && response.getStatus().equals("success")) {
                    if (pageNumber == 1) {
                        activityShown = true;
                        lastActivityTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_REQUEST_DONE", true));
                    }
                    onGoodsLoaded(response.getResult());
                } else {

                    // A failed later page rolls curPage back only if it still equals the requested
                    // page, e.g. a sort click that reset it to 1 keeps it at 1; a failed page 1
                    // posts an error event and shows the error view.
                    if (pageNumber > 1) {
                        if (curPage == pageNumber) {
                            curPage--;
                        }
                        adapter.loadMoreFail();
                    } else {
                        EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
                        showLoadError("加载失败...");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                // Request errors take the same rollback and error paths as a non-success status.
                if (pageNumber > 1) {
                    if (curPage == pageNumber) {
                        curPage--;
                    }
                    adapter.loadMoreFail();
                } else {
                    EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
                    showLoadError("加载失败...");
                }
            }
        });
    }

    public void onRetry2() {
    }
}
