/*
 * Runs a product search screen that switches between a pre-search panel (history keywords,
 * hot-search tags, suggestion list, ad banner) and a paged goods list backed by CommonAdapter.
 * Typing goes through a TextWatcher into requestThinkKeys. The search button, the editor action
 * and clicks on tags, history items and suggestions all end in doSearch, which resets the list
 * state and asks HistoryPresenter for page 1; later pages go through onLoadMoreRequested and
 * requestPage. The presenter answers through showResult or showMessage, which fill the adapter,
 * track paging and toggle the panels. Tag, history, hot-search and suggestion clicks clear
 * canSearchOnTextChange before calling setText, so filling the box for them does not fire a
 * suggestion request. reportExposure runs when scrolling stops and after each result has been laid
 * out.
 */
package entryView;

import adapter.CommonAdapter;
import adapter.ThinKeyAdapter;
import adapter.TopTipsAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.model.HeaderAdBean;

import api2.ShopApi;

import app.ConfigCache;
import app.SearchHistoryStore;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.google.android.flexbox.FlexboxLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.JsonUtils;
import common.PreferenceUtils;
import common.StatisticsUtil;

import entryView.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.BaoGuangInfo;
import javaBean.ConfigInfo;
import javaBean.DataEntity;
import javaBean.HotSearchBean;
import javaBean.ItemInfo;
import javaBean.NewWelfareDataBean;
import javaBean.SourceTypeBean;
import javaBean.StatInfo;
import javaBean.ThinkKeyBean;

import manage.AppNetworkManager;

import network.ImageLoader;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import presenter2.HistoryPresenter;
import e.contract.ItemsContract;

import service.XgService;

import ui.util.AppNavigator;

import util.log.Logger;

import widget.CircleImageView;
import widget.EndLoadMoreView;
import widget.FlowLayout;
import widget.MultipleStatusView;
import widget.MyListSortView;
import widget.PercentProgressBar;
import widget.XgGridLayoutManager;
import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

/**
 * 搜索界面,包括历史搜索和热门搜索,以及商品列表
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler, ItemsContract.ItemsView {

    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.close_button)
    TextView closeButton;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.btn_delete)
    TextView mBtnDeleteHistory;
    @BindView(R.id.search_history_content)
    FlowLayout mSearchHistoryContent;
    @BindView(R.id.layout_history)
    RelativeLayout mLayoutHistory;
    @BindView(R.id.search_history_root)
    RelativeLayout mSearchHistoryRoot;
    @BindView(R.id.mRecyclerView)
    XgRecyclerView mRecyclerView;
    @BindView(R.id.mIvSwitchView)
    ImageView mIvSwitchView;
    @BindView(R.id.rb_one)
    RadioButton rb_taobao;
    @BindView(R.id.rb_two)
    RadioButton rb_jd;
    @BindView(R.id.rb_three)
    RadioButton rb_pindd;
    @BindView(R.id.rb_vip)
    RadioButton rb_vip;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rg_search_tabs)
    RadioGroup rg_search_tabs;
    @BindView(R.id.circle_iv_top)
    CircleImageView mIvtop;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.ico_switch)
    ImageView ico_switch;
    @BindView(R.id.rl_show_quan_goods)
    RelativeLayout rl_show_quan_goods;
    @BindView(R.id.list_sort_view)
    MyListSortView list_sort_view; // 排序
    @BindView(R.id.img_foot_mark)
    ImageView img_foot_mark;
    @BindView(R.id.rl_bottom_tips)
    RelativeLayout rl_bottom_tips;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.not_goods_guide_root)
    RelativeLayout notGoodsGuideRoot;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.mProgressTextBar)
    PercentProgressBar mProgressTextBar;
    @BindView(R.id.layout_ad1)
    View layout_ad1;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.av_loading)
    ImageView av_loading;
    @BindView(R.id.flexbox)
    FlexboxLayout mHotSearchLayout;
    @BindView(R.id.tv_everoyong_in_search)
    TextView tv_everoyong_in_search;
    @BindView(R.id.recyclerView_head)
    RecyclerView recyclerView_head;
    @BindView(R.id.recyclerView_for_serach)
    RecyclerView recyclerView_for_serach;
    @BindView(R.id.rl_content_key)
    RelativeLayout rl_content_key;
    @BindView(R.id.view_7)
    View view_7;
    @BindView(R.id.rl_other)
    RelativeLayout rl_other;
    /**
     * Suggestion rows from the latest matching response; requestThinkKeys replaces the reference,
     * and the search paths clear it in place so the bound ThinKeyAdapter sees an empty list.
     */
    private List<ThinkKeyBean.ThinkeyInfo.DataBean> thinKeyList = new ArrayList<ThinkKeyBean.ThinkeyInfo.DataBean>();
    /**
     * Gate for suggestion requests in the TextWatcher. Click handlers set it false before setText,
     * and it is set true again when the text is emptied, when showResult parses a goods result,
     * and in showMessage.
     */
    private boolean canSearchOnTextChange = true; // 是否可以搜索标识

    private TopTipsAdapter topTipsAdapter;              // 头部的 分类适配器
    private XgGridLayoutManager gridLayoutManager;
    private XgLinearLayoutManager verticalLayoutManager, horizontalLayoutManager;
    /**
     * currentPage is 1-based and is compared against totalPages (the server's all_page) to decide
     * whether load-more is finished.
     */
    private int currentPage = 1, totalPages = 0, startChannel = 0;
    /**
     * Chooses which layout manager reportExposure reads positions from: 1 reads the vertical
     * manager, any other value reads the grid manager.
     */
    private int showType = 1;   // 1 为商品单列展示样式 2 网格展示
    private List<DataEntity> adDataList;   // 先缓存当前的广告集合数据
    /**
     * Set from config, the intent or the tab listener, and sent with every search request.
     */
    private int channel, productType = 1;   //productType为1代表淘宝，3为拼多多，2代表京东,4为全部,5为唯品会
    private SearchHistoryStore historyCache = null;
    private HistoryPresenter searchManager; //此处为presenter
    private ArrayList<String> historyKeywords;
    private CommonAdapter goodsAdapter;
    private String refreshKey = "refresh.data";
    private ThinKeyAdapter thinKeyAdapter;  // 联想词适配器
    /**
     * isFirstResult lets only the first parsed goods result pick the list layout (single column or
     * grid); it is never set true again in this class.
     */
    private boolean isRequesting = false, hasReachedLastPage = false, isFirstResult = true;
    private int totalCount, mode = 0;
    /**
     * hasCouponFilter holds "0" or "1" from the server's has_coupon. The coupon toggle flips
     * between those two values, and resetSearchState sets it back to null.
     */
    private String sortKey, sortValue, hasCouponFilter;
    private boolean switchViewState; // 商品列表的切换状态，单列/九宫格 切换
    private ConfigInfo.SubwayEntity subwayInfo;
    /**
     * Kept across item clicks: it is only overwritten when a clicked entry carries a non-empty
     * bc_pid, so a later entry without one reuses the previous value.
     */
    private String bcPid = null;                          // 保存用户的二合一百川pid
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // The view fields may be null, so the history panel reset only runs when closeButton
            // is bound.
            if (null != closeButton) {
                boolean isTextEmpty = TextUtils.isEmpty(charSequence);
                closeButton.setVisibility(isTextEmpty ? View.INVISIBLE : View.VISIBLE);
                // Emptied text returns to the pre-search state: the history panel is shown,
                // history is reloaded and the goods status view and footprint icon are hidden.
                if (isTextEmpty) {
                    mIvSwitchView.setVisibility(View.GONE);
                    notGoodsGuideRoot.setVisibility(View.GONE);
                    mSearchHistoryRoot.setVisibility(View.VISIBLE);
                    rl_bottom_tips.setVisibility(View.VISIBLE);
                    searchManager.loadHistory();

                    statusView.setVisibility(View.INVISIBLE);
                    img_foot_mark.setVisibility(View.INVISIBLE);
                    canSearchOnTextChange = true;   // 清空文字后恢复联想词搜索
                }
            }
            // Every text change, including one to empty text, requests suggestions while the flag
            // is set.
            if (canSearchOnTextChange) {
                requestThinkKeys(charSequence.toString()); // 根据不同的文字回调联想词接口
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * isFirstPageLoaded, isAllLoaded and isAdLoaded are reset by doSearch and are checked together
     * in showMergedData before ads are merged or the empty view is shown.
     */
    private boolean isFirstPageLoaded = false;
    private boolean isAllLoaded = false;
    private boolean isAdLoaded = false; // 缓存广告数据用
    /**
     * mergedDataList collects interleaved goods and ad entries in showMergedData; goodsDataList
     * holds the latest page's goods from showResult.
     */
    private List<DataEntity> mergedDataList = new ArrayList<>();
    private List<DataEntity> goodsDataList = new ArrayList<>();

    String sortKeyState = null;
    String sortValueState = null;
    /**
     * Drives the back-to-top button, the percentage progress bar and exposure reporting from the
     * goods list's scroll events.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            // 滑动中隐藏返回顶部按钮，停止后再显示
            if (mIvtop == null || mProgressTextBar == null) {
                return;
            }
            // Example: when the last visible position is 8, the list is at rest and the
            // back-to-top button shows; while it moves, the progress bar shows instead, but only
            // if the server reported a positive total.
            if (CommonUtils.getLastVisiblePosition(recyclerView) >= 6) { // 滑动超过6个就显示返回顶部按钮
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) { //RecyclerView处于静止状态
                    mIvtop.setVisibility(View.VISIBLE);
                    mProgressTextBar.setVisibility(View.INVISIBLE);
                } else {
                    mIvtop.setVisibility(View.INVISIBLE);
                    if (totalCount > 0) {
                        mProgressTextBar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressTextBar.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mIvtop.setVisibility(View.INVISIBLE);
                mProgressTextBar.setVisibility(View.INVISIBLE);
            }

            // Exposure is reported once per scroll, when the list settles.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止时候上报曝光
                // Exposure is reported once per settle, not on each scroll frame.
                CommonUtils.log('i', "滑动状态---" + newState);
                reportExposure();   // 上报曝光
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Counts the items seen so far. Example: last visible position 9 gives 10; with a bar
            // total of 40 the bar moves to 10, while a count of 5 (under 6) or a total of 8 leaves
            // it unchanged.
            int mAfterVisibilityItemCount = CommonUtils.getLastVisiblePosition(recyclerView) + 1;
            if (goodsAdapter != null && mProgressTextBar != null && mAfterVisibilityItemCount >= 6 && mProgressTextBar.getTotalCount() >= mAfterVisibilityItemCount) {
                if (totalCount > 0) { //有商品总数时才更新进度条
                    mProgressTextBar.setCurrentCount(mAfterVisibilityItemCount);
                }
            }
        }
    };
    private boolean pendingFlag = true;
    private int ptrFrameTopMargin;

    @Override
    public void setPresenter(Object o) {
        this.attachPresenter((ItemsContract.ItemsPresenter) o);
    }

    /**
     * 请求联想词
     */
    public void requestThinkKeys(String keyWord) {
        // The suggestion request is asynchronous, so the callback may arrive after the user has
        // typed more.
        ShopApi.getSearchSuggest(keyWord, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) {
                // An empty response body is ignored, and so is any status other than "success".
                if (!CommonUtils.isEmpty(jsonObject.toString())) {
                    ThinkKeyBean thinkKeyBean = JsonUtils.parseObject(jsonObject.toString(), ThinkKeyBean.class);
                    if (thinkKeyBean.getStatus().equals("success")) {
                        // Drops stale responses. Example: typing "ab" then "abc" sends two
                        // requests; if the "ab" reply arrives last, its keyword no longer equals
                        // the box text and it is discarded.
                        if (editInput.getText().toString().equals(thinkKeyBean.getResult().getKeyword())) {
                            if (thinkKeyBean.getResult().getData().size() <= 0) { // 数据集合为空时候
                                rl_content_key.setVisibility(View.GONE);
                                rl_other.setVisibility(View.VISIBLE);
                            } else {
                                rl_content_key.setVisibility(View.VISIBLE);
                                rl_other.setVisibility(View.GONE);
                                // A fresh ThinKeyAdapter is built for each accepted response, so
                                // thinKeyList and thinKeyAdapter always point at the same list.
                                thinKeyList = thinkKeyBean.getResult().getData();
                                thinKeyAdapter = new ThinKeyAdapter(R.layout.item_think_key, thinKeyList);
                                thinKeyAdapter.setOnItemClickListener(SearchActivity.this);
                                recyclerView_for_serach.setAdapter(thinKeyAdapter);
                                thinKeyAdapter.notifyDataSetChanged();

                            }
                        }
                    }

                }

            }

            @Override
            public void onCodeResult(String s, int i) {

            }
        });
    }

    @Override
    protected void initViews() {
        // initTabs runs first because it shows the tab buttons and stores per-tab sort options in
        // preferences, which the tab listener below reads back.
        initTabs();
        //广告数据相关
        HeaderAdBean headerAd = AppNetworkManager.getInstance().getConfigInfo().getSearchAd1();
        // The ad slot shows only when the config has a non-empty image. The click handler reads
        // the ad from the config again rather than reusing headerAd.
        if (headerAd != null && !TextUtils.isEmpty(headerAd.getImg())) {
            com.bumptech.glide.Glide.with(this).load(headerAd.getImg()).dontAnimate()
                    .into(iv_ad);
            layout_ad1.setOnClickListener((view) -> {
                AppNavigator.handleHeaderAd(this, AppNetworkManager.getInstance().getConfigInfo().getSearchAd1());
                StatisticsUtil.recordEvent(153);
            });
        } else {
            layout_ad1.setVisibility(View.GONE);
        }
        // 设置联想词适配器
        LinearLayoutManager verticValLlayoutManager = new LinearLayoutManager(this);
        verticValLlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_for_serach.setLayoutManager(verticValLlayoutManager);
        // 设置切换图标不可见
        mIvSwitchView.setVisibility(View.GONE);
        // The watcher calls searchManager.loadHistory, so it depends on initDatas having created
        // searchManager before any text change.
        editInput.addTextChangedListener(searchTextWatcher);
        // Tapping the box brings back the history panel and hides the goods status view even while
        // results are showing.
        editInput.setOnClickListener((view) -> {
            if (null != mSearchHistoryRoot) {
                mSearchHistoryRoot.setVisibility(View.VISIBLE);
            }
            if (null != rl_bottom_tips) {
                rl_bottom_tips.setVisibility(View.VISIBLE);
            }
            if (null != statusView) {
                statusView.setVisibility(View.GONE);
            }
            img_foot_mark.setVisibility(View.GONE);
        });

        // Every editor action (for example the keyboard's search key) is routed to onEditorAction,
        // which starts a search.
        editInput.setOnEditorActionListener(this);
        loadHotSearch();
        // The retry button re-runs the search with the current box text and sort state.
        statusView.setOnRetryClickListener((view) -> {
            doSearch(sortKey, sortValue);
                }

        );
        // Changing the sort returns to page 1 and starts a new search; doSearch reads the sort
        // from list_sort_view, which applySort has just updated.
        list_sort_view.setOnClickSortListener((position, key, value, selected) -> {
            sortKey = key;
            sortValue = value;
            CommonUtils.log('i',"list_sort.getSortKeyState()=="+list_sort_view.getSortKeyState()+" list_sort.getSortValueState()=="+list_sort_view.getSortValueState());
            // Also reset by doSearch; setting it here keeps paging consistent even if doSearch
            // returns early on empty text.
            currentPage = 1;
            list_sort_view.applySort(sortKey, sortValue);
            doSearch(sortKey, sortValue);

        });
        CommonUtils.hideKeyboard(editInput);

        // 下拉刷新相关
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(this);
        // The layout's original top margin is kept so showResult can restore it after changing the
        // margin for an empty tip row or the coupon switch.
        ptrFrameTopMargin = ((RelativeLayout.LayoutParams) ptrFrame.getLayoutParams()).topMargin;
        // The goods list starts as a two-column grid; showResult may switch it to the vertical
        // manager on the first result.
        gridLayoutManager = new XgGridLayoutManager(this, 2);
        horizontalLayoutManager = new XgLinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        verticalLayoutManager = new XgLinearLayoutManager(this);
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both managers are built here and kept in fields because showResult, reportExposure and
        // the tip-row click read them later.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
        ptrFrame.disableWhenHorizontalMove(true);
        // setupSpanSize reads goodsAdapter inside its lookup, so the adapter has to exist before
        // the lookup is installed.
        goodsAdapter = new CommonAdapter(null, true);
        setupSpanSize();
        mRecyclerView.setAdapter(goodsAdapter);
        // Load-more calls onLoadMoreRequested, which fetches the next page through requestPage.
        goodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        EndLoadMoreView customLoadMoreView = new EndLoadMoreView();
        customLoadMoreView.setEndText(getString(R.string.str_mu_you_le));
        goodsAdapter.setLoadMoreView(customLoadMoreView);
        goodsAdapter.setOnItemClickListener(this);
        // Binds the adapter to the list only if the calls above did not already bind it;
        // showMessage repeats this check before setting an empty view.
        if (goodsAdapter.hasNoRecyclerView()) {
            goodsAdapter.bindToRecyclerView(mRecyclerView);
        }
        // Needs historyCache, which initDatas assigns.
        initHistoryView();

        //获取当前选中的标签 1:淘宝；3：拼多多；2：京东，4：全部
        productType = 1;
        List<ConfigInfo.SearchTabInfo> tabInfos = AppNetworkManager.getInstance().getConfigInfo().getS_menu();
        if (tabInfos != null && tabInfos.size() > 0) {
            // If several tabs are marked selected, the last one in the list wins.
            for (ConfigInfo.SearchTabInfo searchTabInfo : tabInfos) {
                if (searchTabInfo.getSelected() == 1) {
                    productType = searchTabInfo.getProduct_type();      // 设置当前的商品标签ID
                    Logger.log("currentTab:%d", productType);
                }
            }


        }
        // An intent value of 1 to 4 overrides the config; 0 (missing) and 5 or above are ignored,
        // so the vip tab cannot be chosen this way.
        int tabId = getIntent().getIntExtra("productType", 0);
        if (tabId > 0 && tabId < 5) {
            productType = tabId;
        }
        // The buttons are checked before the checked-change listener is installed further down, so
        // this initial selection does not trigger a search. A productType of 5 from the config
        // matches no case and leaves no button checked.
        switch (productType) {
            case 1:
                rb_taobao.setChecked(true);
                Logger.log("checked taobao...");
                break;
            case 2:
                rb_jd.setChecked(true);
                Logger.log("checked jd...");
                break;
            case 3:
                rb_pindd.setChecked(true);
                Logger.log("checked pdd...");
                break;
            case 4:
                rb_all.setChecked(true);
                Logger.log("checked all...");
                break;
        }
        // Pasted content in the intent starts a search right away; otherwise the box gets focus
        // and the keyboard.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("clipboadrContent"))) {
            editInput.setText(getIntent().getStringExtra("clipboadrContent"));
            doSearch(sortKey, sortValue);
        } else {
            focusInput();
        }

        recyclerView_head.setVisibility(View.VISIBLE);
        recyclerView_head.setLayoutManager(horizontalLayoutManager);
        // Starts with no data; showResult fills it from the result's tip_list.
        topTipsAdapter = new TopTipsAdapter(R.layout.item_top_tips, null);
        recyclerView_head.setAdapter(topTipsAdapter);
        topTipsAdapter.setOnItemClickListener(this);

        ImageLoader.loadResourceImage(this, R.drawable.loading_gif, av_loading);
        //切换产品的点击逻辑
        rg_search_tabs.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Each case records the product type, loads that tab's sort options saved by initTabs,
            // and searches again only if the box already has text.
            switch (checkedId) {
                case R.id.rb_one:
                    CommonUtils.log('i', "点击了---" + "rb_one");
                    tv_tips.setText("复制「淘宝商品链接」在此搜索即可享受最低价");
                    productType = 1;
                    if (list_sort_view != null) {
                        // The preference holds the JSON list written by initTabs; when it is
                        // missing, the sort view keeps its previous options.
                        String sort = PreferenceUtils.getString(this, "search_tab_select_tao", null);
                        if (!CommonUtils.isEmpty(sort)) {
                            List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                            list_sort_view.setSrotData(sortInfoList);
                        }
                    }
                    if (!CommonUtils.isEmpty(editInput.getText().toString())) {
                        doSearch(sortKey, sortValue);
                    }
                    break;
                case R.id.rb_two:
                    CommonUtils.log('i', "点击了---" + "rb_two");
                    tv_tips.setText("复制「京东商品链接」在此搜索即可享受最低价");
                    productType = 2;
                    if (list_sort_view != null) {
                        String sort = PreferenceUtils.getString(this, "search_tab_select_jd", null);
                        if (!CommonUtils.isEmpty(sort)) {
                            List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                            list_sort_view.setSrotData(sortInfoList);
                        }
                    }
                    if (!CommonUtils.isEmpty(editInput.getText().toString())) {
                        doSearch(sortKey, sortValue);
                    }
                    break;
                case R.id.rb_three:
                    CommonUtils.log('i', "点击了---" + "rb_three");
                    tv_tips.setText("复制「拼多多商品链接」在此搜索即可享受最低价");
                    productType = 3;
                    if (list_sort_view != null) {
                        String sort = PreferenceUtils.getString(this, "search_tab_select_pindd", null);
                        if (!CommonUtils.isEmpty(sort)) {
                            List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                            list_sort_view.setSrotData(sortInfoList);
                        }
                    }
                    if (!CommonUtils.isEmpty(editInput.getText().toString())) {
                        doSearch(sortKey, sortValue);
                    }
                    break;
                case R.id.rb_vip:
                    CommonUtils.log('i', "点击了---" + "rb_four");
                    tv_tips.setText("复制「唯品会商品链接」在此搜索即可享受最低价");
                    // The vip tab maps to productType 5, the value used for it throughout this
                    // screen.
                    productType = 5;
                    if (list_sort_view != null) {
                        String sort = PreferenceUtils.getString(this, "search_tab_select_vip", null);
                        if (!CommonUtils.isEmpty(sort)) {
                            List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                            list_sort_view.setSrotData(sortInfoList);
                        }
                    }
                    if (!CommonUtils.isEmpty(editInput.getText().toString())) {
                        doSearch(sortKey, sortValue);
                    }
                    break;
                case R.id.rb_all:
                    CommonUtils.log('i', "点击了---" + "rb_all");
                    tv_tips.setText("复制「商品链接」在此搜索即可享受最低价");
                    productType = 4;
                    if (list_sort_view != null) {
                        String sort = PreferenceUtils.getString(this, "search_tab_select_all", null);
                        if (!CommonUtils.isEmpty(sort)) {
                            List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                            list_sort_view.setSrotData(sortInfoList);
                        }
                    }
                    if (!CommonUtils.isEmpty(editInput.getText().toString())) {
                        doSearch(sortKey, sortValue);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /***
     * 初始化tab项
     */
    public void initTabs() {
        //隐藏所有tab
        rb_all.setVisibility(View.GONE);
        rb_taobao.setVisibility(View.GONE);
        rb_jd.setVisibility(View.GONE);
        rb_pindd.setVisibility(View.GONE);

        // The tab list is read from a JSON string cached in preferences; when it is missing or
        // empty the four hidden buttons stay hidden.
        String tabsCache = PreferenceUtils.getString(this, "search_tab_select", null);
        if (!CommonUtils.isEmpty(tabsCache)) {
            List<ConfigInfo.SearchTabInfo> tabInfoList = JsonUtils.parseList(tabsCache, ConfigInfo.SearchTabInfo.class);
            if (tabInfoList != null && tabInfoList.size() > 0) {
                rg_search_tabs.setVisibility(View.VISIBLE);
                // For each configured product type this shows the matching button, replaces its
                // label when a name is given, and saves the tab's sort options under a per-tab
                // preference key.
                for (int i = 0; i < tabInfoList.size(); i++) {
                    if (!CommonUtils.isEmpty("" + tabInfoList.get(i).getProduct_type())) {
                        switch (tabInfoList.get(i).getProduct_type()) {
                            case 1:
                                rb_taobao.setVisibility(View.VISIBLE);
                                if (!CommonUtils.isEmpty(tabInfoList.get(i).getName())) {
                                    rb_taobao.setText(tabInfoList.get(i).getName());
                                }
                                if (tabInfoList.get(i).getSortName() != null && tabInfoList.get(i).getSortName().size() > 0) {
                                    // Only a non-empty sort list is written, so an older saved
                                    // list for the tab is kept when the config has none.
                                    PreferenceUtils.setString(this, "search_tab_select_tao", JsonUtils.toJson(tabInfoList.get(i).getSortName()));
                                }
                                break;
                            case 2:
                                if (!CommonUtils.isEmpty(tabInfoList.get(i).getName())) {
                                    rb_jd.setText(tabInfoList.get(i).getName());
                                }
                                rb_jd.setVisibility(View.VISIBLE);
                                if (tabInfoList.get(i).getSortName() != null && tabInfoList.get(i).getSortName().size() > 0) {
                                    PreferenceUtils.setString(this, "search_tab_select_jd", JsonUtils.toJson(tabInfoList.get(i).getSortName()));
                                }
                                break;
                            case 3:
                                if (!CommonUtils.isEmpty(tabInfoList.get(i).getName())) {
                                    rb_pindd.setText(tabInfoList.get(i).getName());
                                }
                                rb_pindd.setVisibility(View.VISIBLE);
                                if (tabInfoList.get(i).getSortName() != null && tabInfoList.get(i).getSortName().size() > 0) {
                                    PreferenceUtils.setString(this, "search_tab_select_pindd", JsonUtils.toJson(tabInfoList.get(i).getSortName()));
                                }
                                break;
                            case 4:
                                if (!CommonUtils.isEmpty(tabInfoList.get(i).getName())) {
                                    rb_all.setText(tabInfoList.get(i).getName());
                                }
                                rb_all.setVisibility(View.VISIBLE);
                                if (tabInfoList.get(i).getSortName() != null && tabInfoList.get(i).getSortName().size() > 0) {
                                    PreferenceUtils.setString(this, "search_tab_select_all", JsonUtils.toJson(tabInfoList.get(i).getSortName()));
                                }
                                break;
                            case 5:
                                if (!CommonUtils.isEmpty(tabInfoList.get(i).getName())) {
                                    rb_vip.setText(tabInfoList.get(i).getName());
                                }
                                rb_vip.setVisibility(View.VISIBLE);
                                if (tabInfoList.get(i).getSortName() != null && tabInfoList.get(i).getSortName().size() > 0) {
                                    PreferenceUtils.setString(this, "search_tab_select_vip", JsonUtils.toJson(tabInfoList.get(i).getSortName()));
                                }
                                break;
                        }
                    }
                }
            }

        }
        //加载列表筛选项
        if (list_sort_view != null) {
            // The sort bar starts with the options saved for product type 1, whichever tab ends up
            // checked.
            String sort = PreferenceUtils.getString(this, "search_tab_select_tao", null);
            if (!CommonUtils.isEmpty(sort)) {
                List<ConfigInfo.SortInfo> sortInfoList = JsonUtils.parseList(sort, ConfigInfo.SortInfo.class);
                list_sort_view.setSrotData(sortInfoList);
            }
        }
    }

    /**
     * Focus is requested first; the keyboard is shown 300 ms later through a posted call.
     */
    private void focusInput() {
        editInput.setFocusable(true);
        editInput.requestFocus();
        editInput.postDelayed(this::showKeyboard, 300);
    }

    /**
     * Runs from a delayed post, so it checks the service and the field again before showing the
     * keyboard.
     */
    private void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) editInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == manager || null == editInput) {
            return;
        }
        manager.showSoftInput(editInput, 0);
    }

    @Override
    protected void onResume() {
        // The hint comes from preferences on every resume, with a built-in default when none is
        // stored.
        super.onResume();
        //设置搜索框提示语
        String searchHint = PreferenceUtils.getString(this, "search_tag", "搜索关键词或粘贴商品链接");
        if (editInput != null) {
            editInput.setHint(searchHint);
        }
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    //上报曝光数据
    public void reportExposure() {

        // The switch_view_state preference is read into a field here; the method body does not use
        // it afterwards.
        switchViewState = PreferenceUtils.getBoolean(this, "switch_view_state", false);
        // 当前可见的item数量
        int visibleItemCount;
        // onFIRSTPageItemCount第一个可见的Item---onCecurrentPagePstitionItemCount最后一个可见的Item---onCePageItemCount列表的item总数
        int onFIRSTPageItemCount, onCePageItemCount, onCecurrentPagePstitionItemCount;

        // Positions must come from the manager the list currently uses, which showType tracks.
        if (showType == 1) {
            if (verticalLayoutManager == null) {
                return;
            }
            visibleItemCount = verticalLayoutManager.getChildCount();
            onFIRSTPageItemCount = verticalLayoutManager.findFirstVisibleItemPosition();
            onCecurrentPagePstitionItemCount = verticalLayoutManager.findLastVisibleItemPosition();
            onCePageItemCount = verticalLayoutManager.getItemCount();
        } else {
            if (gridLayoutManager == null) {
                return;
            }
            visibleItemCount = gridLayoutManager.getChildCount();
            onFIRSTPageItemCount = gridLayoutManager.findFirstVisibleItemPosition();
            onCecurrentPagePstitionItemCount = gridLayoutManager.findLastVisibleItemPosition();
            onCePageItemCount = gridLayoutManager.getItemCount();
        }

        CommonUtils.log('i', "当前可见视图的个数--" + visibleItemCount
                + "--当前第一个可见视图的位置--" + onFIRSTPageItemCount + "---头部的数量————" + goodsAdapter.getHeaderLayoutCount() + "===lastvisibleitemcount==" + onCecurrentPagePstitionItemCount);
        // 第一个可见的item加上可见数量到达item总数时，说明已展示到列表底部
        if (goodsAdapter == null) {
            return;
        }
        List<DataEntity> stringList = goodsAdapter.getData();
        if (stringList == null || stringList.size() <= 0) {
            return;
        }
        // Computes a half-open range [topPos, bottomPos) of adapter data to report. Example: first
        // visible 4, 6 visible children, 30 items gives topPos 4 and bottomPos 9; if first plus
        // visible reaches the item count, bottomPos becomes the data size.
        int bottomPos, topPos;
        // Both the with-header and the without-header branches compute the same bounds.
        if (goodsAdapter.getHeaderLayoutCount() > 0) {
            if (onFIRSTPageItemCount == 0) {
                if (onFIRSTPageItemCount + visibleItemCount >= onCePageItemCount) {
                    topPos = 0;
                    bottomPos = stringList.size();
                } else {
                    topPos = 0;
                    bottomPos = visibleItemCount - 1;
                }
            } else {
                if (visibleItemCount + onFIRSTPageItemCount >= onCePageItemCount) {
                    topPos = onFIRSTPageItemCount;
                    bottomPos = stringList.size();
                } else {
                    topPos = onFIRSTPageItemCount;
                    bottomPos = visibleItemCount + onFIRSTPageItemCount - 1;
                }
            }

        } else {
            if (onFIRSTPageItemCount == 0) {
                if (onFIRSTPageItemCount + visibleItemCount >= onCePageItemCount) {
                    topPos = 0;
                    bottomPos = stringList.size();
                } else {
                    topPos = 0;
                    bottomPos = visibleItemCount + 0 - 1;
                }
            } else {
                if (visibleItemCount + onFIRSTPageItemCount >= onCePageItemCount) {
                    topPos = onFIRSTPageItemCount;
                    bottomPos = stringList.size();
                } else {
                    topPos = onFIRSTPageItemCount;
                    bottomPos = visibleItemCount + onFIRSTPageItemCount - 1;
                }
            }

        }

        // findFirstVisibleItemPosition gives -1 when nothing is laid out, and that case stops
        // here.
        if (topPos < 0 || bottomPos < 0) {
            return;
        }
        // The container is cleared on each report; the labels added below go into this hidden
        // container.
        ll_baoguang_root.setVisibility(View.GONE);
        ll_baoguang_root.removeAllViews();
        for (int i = topPos; i < bottomPos; i++) {
            // Only entries of types 1 and 6 are reported as goods exposures.
            if (stringList.get(i).getType() == 1 || stringList.get(i).getType() == 6) {
                String relationId = null;
                if (!CommonUtils.isEmpty(stringList.get(i).getBc_adzoneId())) {
                    relationId = stringList.get(i).getBc_adzoneId();
                }
                // 统计曝光数据相关
                BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", stringList.get(i).getItem_id(), JsonUtils.toJson(stringList.get(i)), relationId);
                //根据item_Id判断，数据库中是否已经存在该条数据
                List<BaoGuangInfo> list = DataSupport.where("item_id = ?", stringList.get(i).getItem_id()).find(BaoGuangInfo.class);

                // An item with no stored exposure row in the local database is recorded at once.
                if (null == list || list.size() == 0) {
                    //此处不用判断时间戳-----debug
                    TextView textView = new TextView(this);
                    // Each recorded item also gets a small white-on-dark label in the exposure
                    // container.
                    textView.setText("可见" + bottomPos + "第一个可见位置" + topPos + CommonUtils2.decodeUrl(stringList.get(i).getTitle()));
                    textView.setTextSize(12);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setSingleLine();
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setCornerRadius(5);
                    myGrad.setStroke(1, Color.parseColor("#ffffff"));
                    myGrad.setColor(Color.parseColor("#8f000000"));
                    textView.setBackground(myGrad);
                    ll_baoguang_root.addView(textView);

                    StatisticsUtil.recordBaoGuang(baoGuangInfo);
                } else {
                    //存在item_Id时候再验证是否到达上报周期
                    if (list != null && list.size() > 0) {
                        BaoGuangInfo storedInfo = list.get(0);
                        if (storedInfo != null && !CommonUtils.isEmpty(storedInfo.getData())) {
                            // The stored data field is parsed as a long timestamp; the item is
                            // recorded again only when CommonUtils.isWithinTimeLimit accepts it.
                            long timestamp = Long.parseLong(storedInfo.getData());
                            if (CommonUtils.isWithinTimeLimit(timestamp)) {
                                TextView textView = new TextView(this);
                                textView.setText("可见" + bottomPos + "第一个可见位置" + topPos + CommonUtils2.decodeUrl(stringList.get(i).getTitle()));
                                textView.setTextSize(12);
                                textView.setTextColor(Color.parseColor("#ffffff"));
                                textView.setSingleLine();
                                GradientDrawable myGrad = new GradientDrawable();
                                myGrad.setCornerRadius(5);
                                myGrad.setStroke(1, Color.parseColor("#ffffff"));
                                myGrad.setColor(Color.parseColor("#8f000000"));
                                textView.setBackground(myGrad);
                                ll_baoguang_root.addView(textView);
                                StatisticsUtil.recordBaoGuang(baoGuangInfo);
                            }

                        }

                    }
                }
            }
        }
    }


    //便捷加载热搜系列
    private void loadHotSearch() {
        //加载缓存数据快显示
        List<HotSearchBean> hotSearchList = XgService.getHotSearchList();
        // The tags come from XgService's hot-search list; when it is null or empty, the header and
        // the tag layout are hidden.
        if (hotSearchList == null || hotSearchList.size() < 1) {
            tv_everoyong_in_search.setVisibility(View.GONE);
            mHotSearchLayout.setVisibility(View.GONE);
            return;
        }
        tv_everoyong_in_search.setVisibility(View.VISIBLE);
        mHotSearchLayout.setVisibility(View.VISIBLE);
        showHotSearchTags(hotSearchList);
    }

    /**
     * 加载缓存的热搜索
     *
     * @param hotSearchList
     */
    private void showHotSearchTags(List<HotSearchBean> hotSearchList) {
        // Builds one tag per entry. A colour gives a rounded white chip with a border in that
        // colour, and an image URL shows a small badge image.
        for (int i = 0; i < hotSearchList.size(); i++) {
            final View view = View.inflate(this, R.layout.search_list_item_view, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            ImageView img_sall_tag = (ImageView) view.findViewById(R.id.img_sall_tag);
            HotSearchBean hotSearchBean = hotSearchList.get(i);
            String keyWord = hotSearchBean.getName();
            if (!TextUtils.isEmpty(hotSearchBean.getColor())) {
                tv_name.setTextColor(Color.parseColor(hotSearchBean.getColor()));
                // 创建GradientDrawable对象并设置边框颜色
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(60); // 设置圆角半径
                drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形形状
                drawable.setStroke(1, Color.parseColor(hotSearchBean.getColor())); // 设置边框宽度和颜色
                drawable.setColor(Color.parseColor("#ffffff")); // 设置填充颜色
                rl_root.setBackgroundDrawable(drawable);
            }
            if (!CommonUtils.isEmpty(hotSearchBean.getImg())) {
                img_sall_tag.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(SearchActivity.this, hotSearchBean.getImg(), img_sall_tag);
            }
            tv_name.setText(keyWord);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Right margin 15dp and bottom margin 10dp, converted to pixels, space the tags in the
            // flex layout.
            params.setMargins(0, 0, CommonUtils.dpToPx(this, 15), CommonUtils.dpToPx(this, 10));
            rl_root.setLayoutParams(params);
            final int position = i;
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turned off before onHotSearchClick calls setText, so the watcher does not
                    // request suggestions for the tag text.
                    canSearchOnTextChange = false;
                    onHotSearchClick(position, hotSearchList);
                }
            });
            // 将标签添加到热搜布局
            mHotSearchLayout.addView(rl_root);
        }
    }

    /**
     * Type 0 means a plain keyword search; any other type is handed to ItemJumper.openHotSearch.
     */
    private void onHotSearchClick(int i, List<HotSearchBean> hotSearchList) {
        HotSearchBean hotSearchBean = hotSearchList.get(i);
        if (hotSearchBean == null) {
            CommonUtils.showToast(this, getString(R.string.data_is_null));
            return;
        }
        int type = hotSearchBean.getType();
        // The goods list is cleared before searching; doSearch clears it again and notifies the
        // adapter.
        if (type == 0) {
            String searchKey = hotSearchBean.getName();
            if (!TextUtils.isEmpty(searchKey)) {
                editInput.setText(searchKey);
                editInput.setSelection(searchKey.length());
                if (goodsAdapter != null) {
                    goodsAdapter.getData().clear();
                }
                doSearch(sortKey, sortValue);
            }
        } else {
            ItemJumper.openHotSearch(this, hotSearchBean, null);
        }
    }

    @Override
    protected void initDatas() {
        // The channel defaults to 1 and is later passed into click statistics.
        Intent intent = getIntent();
        if (intent != null) {
            channel = intent.getIntExtra("channel", 1);
        }
        // subwayInfo is cached from ConfigCache here and not read again in this class.
        subwayInfo = ConfigCache.getSubway();
        historyCache = SearchHistoryStore.getInstance(this.getApplicationContext());
        searchManager = new HistoryPresenter(this, historyCache);
        // Initial history load; showList receives the keyword list.
        searchManager.loadHistory(); // 加载历史搜索
        startChannel = getIntent().getIntExtra("channel", 1);
    }

    /**
     * 统一处理点击事件
     *
     * @param v
     */
    @SuppressWarnings("unused")
    @OnClick
    @Override
    public void onClick(View v) {
        // One handler serves every view routed through onClick, including the reload button that
        // showMessage places in the empty view.
        switch (v.getId()) {
            case R.id.btn_delete:
                // With no history the delete button does nothing and no dialog opens.
                if (!searchManager.hasHistory()) {
                    return;
                }
                showClearHistoryDialog();
                break;
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_re_laoad:
                doSearch(sortKey, sortValue);
                break;
            case R.id.iv_switch_view:
                goodsAdapter.toggleSwitchStatus();  // 切换单列/双列展示
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                doSearch(sortKey, sortValue);
                // After a button search, any open suggestion list is emptied and hidden.
                if (thinKeyList.size() > 0) {
                    if (thinKeyAdapter != null) {
                        thinKeyList.clear();
                        thinKeyAdapter.notifyDataSetChanged();
                        rl_content_key.setVisibility(View.GONE);
                        rl_other.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rl_show_quan_goods:
                // Flips between "0" and "1" and searches again; any other value, such as null
                // after resetSearchState, is not handled by this comparison.
                if (hasCouponFilter.equals("0")) { // 切换按钮置为true
                    hasCouponFilter = "1";
                    ico_switch.setImageResource(R.drawable.ico_on);
                } else if (hasCouponFilter.equals("1")) {   //切换按钮置为false
                    hasCouponFilter = "0";
                    ico_switch.setImageResource(R.drawable.ico_off);
                }
                doSearch(sortKey, sortValue);
                break;
            case R.id.circle_iv_top:
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
                if (mIvtop != null) {
                    mIvtop.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.img_foot_mark:
                // Opens the collection screen with from_other set to 1.
                Intent intent = new Intent(this, CollectionActivity.class);
                intent.putExtra("from_other", 1);
                startActivity(intent);
                break;
            case R.id.rl_close:
                resetSearchState();
                break;
        }
    }

    /**
     * The base class's onInitDialog prepares currentDialog, which has to exist before a layout is
     * set and it is shown.
     */
    private void showClearHistoryDialog() {
        onInitDialog(true);
        currentDialog.setContentView(R.layout.dialog_clear_history);
        currentDialog.show();
        TextView textView_btn_left = (TextView) currentDialog.findViewById(R.id.textview_btn_left);
        TextView textView_btn_right = (TextView) currentDialog.findViewById(R.id.textview_btn_right);
        textView_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseDialog();
            }
        });
        textView_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseDialog();
                // The dialog is closed before the presenter clears history; onHistoryCleared then
                // empties and hides the history section.
                searchManager.clearHistory();
            }
        });
    }

    /**
     * Null data counts as not the last page. Example: currentPage 3 with all_page 3 is the last
     * page; currentPage 2 with all_page 3 is not.
     */
    private boolean isLastPage(ItemInfo data) {
        return data != null && currentPage >= data.getAll_page();
    }

    /**
     * 初始化历史记录
     */
    private void initHistoryView() {
        // This only sets the initial visibility. showList makes the section visible again when
        // keywords arrive, and onHistoryCleared hides it.
        boolean hasHistory = historyCache.hasHistory();
        mLayoutHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        // Item clicks look up the keyword by position in historyKeywords, so the list showList
        // stored must match what the flow layout shows.
        mSearchHistoryContent.setMarkClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (null != historyKeywords) {
                    if (goodsAdapter != null) {
                        goodsAdapter.getData().clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                    canSearchOnTextChange = false;
                    String search = historyKeywords.get(position);
                    if (!TextUtils.isEmpty(search)) {
                        editInput.setText(search);
                        editInput.setSelection(search.length());
                        doSearch(sortKey, sortValue);
                    }
                }
            }
        });
    }

    /**
     * @param result 商品/商城/佣金单列等列表数据
     */
    @Override
    public void showResult(JSONObject result) {
        // A result that arrives after the screen is finishing is dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        rl_loading.setVisibility(View.GONE);
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
        // Cleared before any early return, so every response path ends the pending request state.
        isRequesting = false;
        if (result == null) {
            goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
            return;
        }
        // An error status shows the server message when one exists, clears the box and the filters
        // through resetSearchState, and shows the no-goods guide.
        if (result.optString("status").equals("error")) {  // 不是正常的status字段
            if (!CommonUtils.isEmpty(result.optString("message"))) {
                Toast.makeText(this, result.optString("message"), Toast.LENGTH_SHORT).show();
            }
            resetSearchState();
            goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
            return;
        }
        JSONObject jsonObject = result.optJSONObject("result");
        if (jsonObject == null) {
            goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
            return;
        }
        // Source "7" is not a goods list: the allowance entries open a dialog and the list is left
        // as it is.
        String source = jsonObject.optString("source");
        if (!CommonUtils.isEmpty(source) && source.equals("7")) {
            SourceTypeBean typeBean = JsonUtils.parseObject(jsonObject.toString(), SourceTypeBean.class);
            if (typeBean != null) {
                List<NewWelfareDataBean.QuanInfo> dataList = typeBean.getResult();
                if (dataList != null && dataList.size() > 0) {
                    ItemJumper.openAllowanceDialog(this, dataList, typeBean.getHpwd(), 3, AppNetworkManager.getInstance().getInviteNumber2());
                }

            }
            return;
        }

        // From here on the result is treated as a goods page, and suggestion requests on typing
        // are allowed again.
        ItemInfo searchGoodsInfo = JsonUtils.parseObject(jsonObject.toString(), ItemInfo.class);

        canSearchOnTextChange = true;
        isFirstPageLoaded = true;
        if (searchGoodsInfo == null) {
            return;
        }
        if (CommonUtils.isEmpty("" + searchGoodsInfo.getIs_need_tb())) {
            return;
        }
        // is_need_tb 0 renders the page; 1 starts a new page-1 search right away; other values do
        // nothing.
        if (searchGoodsInfo.getIs_need_tb() == 0) { // 不需要重新搜索
            // An empty first page shows the no-goods guide; an empty later page continues and
            // updates the paging state.
            if (currentPage == 1 && searchGoodsInfo.getData().size() == 0) { // 第一页数据为空
                goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
                return;
            }
            // A non-empty tip list shows the tip row and restores the list's original top margin;
            // otherwise the row is hidden and the top margin is set to 20.
            if (searchGoodsInfo.getTip_list() != null && searchGoodsInfo.getTip_list().size() > 0) {
                topTipsAdapter.setNewData(searchGoodsInfo.getTip_list());
                recyclerView_head.setVisibility(View.VISIBLE);
                if (ptrFrame != null) {
                    RelativeLayout.LayoutParams ptrFrame_params = (RelativeLayout.LayoutParams) ptrFrame.getLayoutParams();
                    ptrFrame_params.topMargin = ptrFrameTopMargin;
                    ptrFrame.setLayoutParams(ptrFrame_params);
                }
            } else {    //分类tab中无数据时，重置界面高度
                if (ptrFrame != null) {
                    RelativeLayout.LayoutParams ptrFrame_params = (RelativeLayout.LayoutParams) ptrFrame.getLayoutParams();
                    ptrFrame_params.setMargins(0, 20, 0, 0);
                    ptrFrame.setLayoutParams(ptrFrame_params);
                }
                recyclerView_head.setVisibility(View.GONE);
            }
            // Only the first parsed result of this screen decides the layout, so later searches
            // keep it.
            if (isFirstResult) {
                // show_type为1的时候为单列样式展示
                if (!CommonUtils.isEmpty("" + searchGoodsInfo.getShow_type()) && searchGoodsInfo.getShow_type() == 1) { // 设置切换标识位为单列显示
                    CommonUtils.log('i', "getShow_type==" + searchGoodsInfo.getShow_type());
                    goodsAdapter.setSwitchStatus(false); // 0为双列显示 1 为单列显示
                    // show_type 1 switches the list to the vertical manager while keeping the
                    // scroll position, and the adapter to single-column mode.
                    mRecyclerView.setLayoutManagerKeepPosition(verticalLayoutManager);
                    showType = searchGoodsInfo.getShow_type();
                } else {
                    if (!CommonUtils.isEmpty("" + searchGoodsInfo.getLong_title())) {
                        goodsAdapter.setLongTitle(searchGoodsInfo.getLong_title());
                    }
                    CommonUtils.log('i', "long_title==" + searchGoodsInfo.getLong_title());
                    showType = searchGoodsInfo.getShow_type();
                }
                isFirstResult = false;
            }
            // 显示或隐藏排序模块
            if (searchGoodsInfo.getScreen() == 1) {
                list_sort_view.setVisibility(View.VISIBLE); // 显示排序栏
                view_7.setVisibility(View.VISIBLE);
            } else {
                list_sort_view.setVisibility(View.GONE); // 隐藏排序栏
                view_7.setVisibility(View.GONE);
            }
            // has_coupon is stored as a string for the toggle in onClick; only 0 and 1 show the
            // coupon switch, which also moves the loading view and the list up to a top margin of
            // 2.
            if (!CommonUtils.isEmpty("" + searchGoodsInfo.getHas_coupon())) {
                hasCouponFilter = searchGoodsInfo.getHas_coupon() + "";
                if (searchGoodsInfo.getHas_coupon() == 0 || searchGoodsInfo.getHas_coupon() == 1) {
                    rl_show_quan_goods.setVisibility(View.VISIBLE);
                    if (searchGoodsInfo.getHas_coupon() == 0) {
                        ico_switch.setImageResource(R.drawable.ico_off);
                    }
                    if (searchGoodsInfo.getHas_coupon() == 1) {
                        ico_switch.setImageResource(R.drawable.ico_on);
                    }
                    RelativeLayout.LayoutParams loading_params = (RelativeLayout.LayoutParams) rl_loading.getLayoutParams();
                    loading_params.setMargins(0, 2, 0, 0);
                    rl_loading.setLayoutParams(loading_params);
                    if (ptrFrame != null) {
                        RelativeLayout.LayoutParams ptrFrame_params = (RelativeLayout.LayoutParams) ptrFrame.getLayoutParams();
                        ptrFrame_params.setMargins(0, 2, 0, 0);
                        ptrFrame.setLayoutParams(ptrFrame_params);
                    }

                } else {
                    rl_show_quan_goods.setVisibility(View.GONE);
                }
            }

            mIvSwitchView.setVisibility(View.GONE);
            notGoodsGuideRoot.setVisibility(View.GONE);
            mSearchHistoryRoot.setVisibility(View.GONE);
            rl_bottom_tips.setVisibility(View.GONE);

            if (statusView != null) {
                statusView.showContent();
            }
            // Paging state: hasReachedLastPage compares currentPage with all_page, and totalPages
            // and totalCount feed load-more and the progress bar.
            hasReachedLastPage = isLastPage(searchGoodsInfo);
            totalPages = searchGoodsInfo.getAll_page();
            totalCount = searchGoodsInfo.getTotal();

            mProgressTextBar.setTotalCount(totalCount);
            mode = searchGoodsInfo.getMode();
            goodsDataList = searchGoodsInfo.getData();
            CommonUtils.log('i', "isFirstLoadDataSuccess==" + isFirstPageLoaded + "==mode===" + searchGoodsInfo.getMode());

            // Page 1 replaces the adapter data and later pages append; an empty later page adds
            // nothing.
            if (searchGoodsInfo.getData() != null && searchGoodsInfo.getData().size() > 0) {
                if (currentPage > 1) {
                    goodsAdapter.addData(searchGoodsInfo.getData());
                    CommonUtils.log('i', "isFirstLoadDataSuccess==" + "searchGoodsInfo.getData()===" + searchGoodsInfo.getData());
                } else {
                    goodsAdapter.setNewData(searchGoodsInfo.getData());
                    CommonUtils.log('i', "isFirstLoadDataSuccess==" + "searchGoodsInfo.getData()===" + searchGoodsInfo.getData());
                }
            }
            // Example: page 2 of 2 ends load-more and sets isAllLoaded; page 1 of 3 completes this
            // load and lets the adapter request page 2.
            if (currentPage >= totalPages) {
                goodsAdapter.loadMoreEnd(false);
                goodsAdapter.loadMoreEnd();
                isAllLoaded = true;
            } else {
                goodsAdapter.loadMoreComplete();
            }
            // Merges ads into the list once the flags set here and in doSearch allow it.
            showMergedData(0);

            //滑动到顶部的操作
            if (currentPage == 1) {
                // A new first page jumps the list back to the top.
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                    clearPending();
                }
            }
            //布局完成后上报一次曝光，随后移除监听
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs once after the next layout pass, so exposure is counted over the newly
                    // bound items; the listener removes itself to avoid repeated reports.
                    reportExposure();
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else if (searchGoodsInfo.getIs_need_tb() == 1) { // 需要重新搜索
            // The repeat search goes through doSearch, so it resets the list and starts again at
            // page 1.
            doSearch(sortKey, sortValue);
        }
    }

    /**
     * 合并商品数据与广告数据并刷新列表
     */
    public void showMergedData(int type) {
        //此处初始化进度条
        if (isAdLoaded && adDataList != null) {
            // A negative total hides the progress bar; otherwise its total includes the ad
            // entries.
            if (totalCount < 0) { // 没有数据隐藏进度条
                mProgressTextBar.setVisibility(View.GONE);
            } else {
                mProgressTextBar.setVisibility(View.VISIBLE);
                mProgressTextBar.setTotalCount(totalCount + adDataList.size());
            }
        }
        CommonUtils.log('i', "type===" + type + "isFirstLoadAllDataSuccess==" + isAllLoaded + "isAdFirstLoadDataSuccess==" + isAdLoaded + "isFirstLoadDataSuccess==" + isFirstPageLoaded + "adapter集合的大小" + goodsAdapter.getData());
        // Mode 0 appends all ads after the goods only once every page and the ads are loaded, then
        // shows the no-goods guide if the list is still empty.
        if (mode == 0) {   // 为0表示广告不穿插在商品中
            if (isAllLoaded && isAdLoaded) {
                if (adDataList != null && adDataList.size() > 0) {
                    goodsAdapter.addData(adDataList);
                }
            }
            if (isAllLoaded && isAdLoaded) {
                if (goodsAdapter != null) {
                    if (goodsAdapter.getData().size() <= 0) {
                        goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
                    }
                }
            }
            return;
        }
        // For other modes, merging waits until both the first goods page and the ads are loaded.
        if (isFirstPageLoaded && isAdLoaded && adDataList != null) {
            if (goodsDataList != null) {
                // With fewer goods than ads, each goods entry is followed by the ad at the same
                // index, and that ad is removed from adDataList as the loop runs.
                if (goodsDataList.size() < adDataList.size()) {
                    if (goodsDataList.size() <= 0) { // 只有插页广告数据
                        goodsAdapter.addData(adDataList);
                        return;
                    }
                    // Before the last page only the pairs are added; on the last page the ads
                    // still in adDataList are added after them.
                    if (currentPage < totalPages) { // 第一页插入商品详情+广告插页
                        for (int i = 0; i < goodsDataList.size(); i++) {
                            mergedDataList.add(goodsDataList.get(i));
                            mergedDataList.add(adDataList.get(i));
                            adDataList.remove(i);
                        }
                    } else {    // 最后一页需要把剩余的ad数据插入
                        for (int i = 0; i < goodsDataList.size(); i++) {
                            mergedDataList.add(goodsDataList.get(i));
                            mergedDataList.add(adDataList.get(i));
                            adDataList.remove(i);
                        }
                        mergedDataList.addAll(adDataList);
                    }
                    goodsAdapter.addData(mergedDataList);

                } else {    // 插页数据不多于商品数据
                    // With at least as many goods as ads, pairs are built by index, removing from
                    // both lists as the loop runs, and the goods still left are added after the
                    // pairs.
                    if (currentPage <= totalPages) {
                        if (adDataList.size() <= 0) {
                            goodsAdapter.addData(goodsDataList);
                            return;
                        }
                        for (int i = 0; i < adDataList.size(); i++) {
                            mergedDataList.add(goodsDataList.get(i));
                            mergedDataList.add(adDataList.get(i));
                            adDataList.remove(i);
                            goodsDataList.remove(i);
                        }
                        mergedDataList.addAll(goodsDataList);

                    }
                    goodsAdapter.addData(mergedDataList);
                }
            }
        }
        // Reached for non-zero modes after any merge; an adapter still empty once all pages and
        // ads are loaded shows the no-goods guide.
        if (isAllLoaded && isAdLoaded) {
            if (goodsAdapter != null) {
                if (goodsAdapter.getData().size() <= 0) {
                    goodsAdapter.setEmptyView(R.layout.not_search_goods_guide);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Set before the finishing check, so suggestions are re-enabled even when the screen is
        // closing.
        canSearchOnTextChange = true;
        if (isFinishing()) {
            return;
        }
        rl_loading.setVisibility(View.GONE);
        isRequesting = false;
        // A failed load-more steps currentPage back so the retry asks for the same page again, and
        // marks the adapter's load-more as failed.
        if (currentPage > 1) {
            currentPage -= 1;
            goodsAdapter.loadMoreFail();
            return;
        }
        if (statusView != null) {
            statusView.showContent();
            // 适配布局
            if (goodsAdapter.hasNoRecyclerView()) {
                goodsAdapter.bindToRecyclerView(mRecyclerView);
            }
            // 替换空布局
            goodsAdapter.setEmptyView(R.layout.empty_view);
            // The reload button in the empty view goes to onClick, which re-runs doSearch.
            goodsAdapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            CommonUtils.showToast(this, getString(R.string.net_error) + "-105");
        }
    }

    @Override
    public void showList(ArrayList<String> strings) {
        // Stored for the flow layout's click handler, which looks up keywords by position.
        this.historyKeywords = strings;
        // 更新数据
        if (strings != null && strings.size() > 0) {
            mLayoutHistory.setVisibility(View.VISIBLE);
        }
        // A null or empty list does not hide the history section here; only initHistoryView and
        // onHistoryCleared hide it.
        mSearchHistoryContent.addItemList(strings, this, 14, 0, 0, 0, 0, 10, 10, 10, 10);
    }

    @Override
    public void onHistoryCleared() {
        // The views may already be gone when the presenter reports the clear, so both are checked
        // before use.
        if (null == mSearchHistoryContent) {
            return;
        }
        mSearchHistoryContent.removeAllViews();
        if (null == mLayoutHistory) {
            return;
        }
        mLayoutHistory.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Every editor action searches and then clears any shown suggestions.
        doSearch(sortKey, sortValue);
        if (thinKeyList.size() > 0) {
            if (thinKeyAdapter != null) {
                thinKeyList.clear();
                thinKeyAdapter.notifyDataSetChanged();
                rl_content_key.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
            }
        }
        // Returning true consumes the action, so the system does not also run its default
        // handling.
        return true;
    }

    /**
     * 商品列表的数据请求
     */
    private void requestPage(int page) {

        // Used only for load-more: it sends the requested page with the sortKey/sortValue fields
        // and leaves the current list untouched.
        String keyword = editInput.getText().toString().trim();
        if (CommonUtils.isEmpty(keyword) || keyword.length() < 1) {
            CommonUtils.showToast(this, getString(R.string.search_empty_tips));
            return;
        }
        // The cached content is read from preferences with the keyword itself as the key.
        String content = PreferenceUtils.getString(this, keyword, null);    // 该关键词对应的缓存内容
        // Unlike doSearch, the cached content is passed as stored, without the Base64 step.
        searchManager.search(keyword, productType, page, sortKey, sortValue, hasCouponFilter, content);
    }

    /**
     * 搜索的关键字
     */
    private void doSearch(String sortKey, String sort) {

        // The parameters are not read; the sort sent with the request is taken from
        // list_sort_view's state below.
        String keyword = editInput.getText().toString().trim();
        CommonUtils.log('i', "输入的字符串的长度----" + keyword.length());
        if (CommonUtils.isEmpty(keyword) || keyword.length() < 1) {
            CommonUtils.showToast(this, getString(R.string.search_empty_tips));
            return;
        }
        // Captures the sort bar's current key and value so the request matches what the bar shows.
        if (list_sort_view != null) {
            sortKeyState = list_sort_view.getSortKeyState();
            sortValueState = list_sort_view.getSortValueState();
        }
        // Shows the loading view until showResult or showMessage hides it.
        rl_loading.setVisibility(View.VISIBLE);
        // Resets the page count and the progress bar so load-more and the bar cannot use numbers
        // from the previous search.
        totalPages = 0;
        mProgressTextBar.setTotalCount(0);

        // Clears old goods, ads and merge buffers and the load flags before the new page 1
        // arrives, so showResult and showMergedData start from empty.
        if (goodsAdapter != null) {
            goodsAdapter.getData().clear();
            goodsAdapter.notifyDataSetChanged();
        }
        // 重置广告以及商品相关数据
        if (adDataList != null) {
            adDataList.clear();
        }
        isAdLoaded = false;

        // 重置多类型集合数据相关
        isAllLoaded = false;
        isFirstPageLoaded = false;
        if (goodsDataList != null) {
            goodsDataList.clear();
        }
        if (mergedDataList != null) {
            mergedDataList.clear();
        }
        // 重置界面样式
        CommonUtils.hideKeyboard(this);
        if (mIvtop != null) {
            mIvtop.setVisibility(View.INVISIBLE);
        }
        if (mSearchHistoryRoot != null) {
            mSearchHistoryRoot.setVisibility(View.GONE);
        }
        if (rl_bottom_tips != null) {
            rl_bottom_tips.setVisibility(View.GONE);
        }
        // Keyed by the trimmed keyword, as in requestPage.
        String content = PreferenceUtils.getString(this, keyword, null);    // 该关键词对应的缓存内容

        // Always starts from page 1.
        currentPage = 1;
        statusView.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmpty(content)) { //在base64结果的第5个字符后插入C
            // Example: if the Base64 text were "abcdefgh", inserting after the fifth character
            // gives "abcdeCfgh"; text shorter than 5 characters is sent unchanged.
            String encodedString = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
            if (encodedString.length() >= 5) {
                StringBuilder sb = new StringBuilder(encodedString);
                sb.insert(5, "C");
                encodedString = sb.toString();
            }
            // The rest of the request is identical whether or not cached content exists; only the
            // last argument changes.
            searchManager.search(keyword, productType, currentPage, sortKeyState, sortValueState, hasCouponFilter, encodedString);
        } else {
            searchManager.search(keyword, productType, currentPage, sortKeyState, sortValueState, hasCouponFilter, content);
        }
        // The footprint icon follows the detail_footprint preference; 1 shows it after each
        // search.
        if (PreferenceUtils.getInt(this, "detail_footprint", 0) == 1) { // 足迹入口开关
            img_foot_mark.setVisibility(View.VISIBLE);
        } else {
            img_foot_mark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The progress indicator shown when opening a goods entry is hidden before the screen
        // closes.
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    /**
     * 系统可能回收本页面时回调本方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the base class's state is saved; the search state is not written to the bundle.
        super.onSaveInstanceState(outState);
        CommonUtils.log('i', "XG--->SearchActivity,onSaveInstanceState");
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and the field cleared so later calls on this screen do not
        // reach it.
        if (null != searchManager) {
            searchManager.destroy();
            searchManager = null;
        }
        // Removes the scroll listener added in initViews before the base class tears down.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The base activity inflates this layout; the bound views above come from it.
        return R.layout.act_search_content;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View boundary) {
        // Returning false means a pull never starts a refresh, so onRefreshBegin is not reached
        // through a pull.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    public void setupSpanSize() {
        // In the two-column grid a header at position 0 and the last position take both columns;
        // other items take one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: 10 goods plus the load-more footer give an item count of 11, so
                // position 10 spans both columns.
                boolean isHeaderOrFooter = position == 0 && goodsAdapter.getHeaderLayoutCount() > 0;
                if (!isHeaderOrFooter) {
                    isHeaderOrFooter = position == goodsAdapter.getItemCount() - 1;
                }
                return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 1 of 3 loaded, the next request is page 2; at page 3 of 3 load-more
        // ends instead.
        if (currentPage >= totalPages) {
            goodsAdapter.loadMoreEnd(false);
        } else {
            // Incremented before the request; showMessage steps it back if the request fails.
            currentPage += 1;
            requestPage(currentPage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One handler serves the suggestion list, the goods list and the tip row; the adapter's
        // type selects the branch.
        if (adapter.getData() == null) {
            return;
        }
        // A suggestion click hides the panel, clears the goods list and searches for the
        // suggestion text.
        if (adapter instanceof ThinKeyAdapter) {
            rl_content_key.setVisibility(View.GONE);
            rl_other.setVisibility(View.VISIBLE);
            if (thinKeyList == null || thinKeyList.size() <= 0) {
                return;
            }
            if (goodsAdapter != null) {

                goodsAdapter.getData().clear();
            }
            // Guards against a position from an adapter whose list has since been cleared.
            if (position >= thinKeyList.size()) {
                return;
            }
            String rspTextKey = thinKeyList.get(position).getSuggest();
            // Cleared before setText so the watcher does not request suggestions for the chosen
            // text.
            canSearchOnTextChange = false;
            Log.i("devtag", "search--ThinKeyAdapter-的位置" + position + "当前点击的结果为——————" + rspTextKey);
            if (!TextUtils.isEmpty(rspTextKey)) {
                editInput.setText(rspTextKey);
                editInput.setSelection(rspTextKey.length());
                doSearch(sortKey, sortValue);
            }
        } else if (adapter instanceof CommonAdapter) {
            // A goods-list click records click statistics and opens the entry through
            // ItemJumper.openEntryItem.
            DataEntity dataEntity = (DataEntity) adapter.getData().get(position);
            StatInfo statInfo = null;
            // Type 2 entries get no statistics object; types 1, 6 and 30 count as goods clicks, 3
            // as shop, 4 as special and 7 as ztc, and other types keep an empty event name.
            if (dataEntity.getType() != 2) { // 不是自媒体数据时候
                String type = "";
                if (dataEntity.getType() == 1 || dataEntity.getType() == 6 || dataEntity.getType() == 30) {
                    type = "goods_click";
                } else if (dataEntity.getType() == 3) {
                    type = "shop_click";
                } else if (dataEntity.getType() == 4) {
                    type = "special_click";
                } else if (dataEntity.getType() == 7) {
                    type = "ztc_click";
                }
                // pid 0 counts as missing, and the result's id is used in its place when present.
                String pid = dataEntity.getPid() == 0 ? null : "" + dataEntity.getPid();
                if (pid == null && dataEntity.getResult() != null) {
                    if (!CommonUtils.isEmpty(dataEntity.getResult().getId())) {
                        pid = dataEntity.getResult().getId();
                    }
                }
                String bc_pid_id = null;
                if (!CommonUtils.isEmpty(dataEntity.getBc_adzoneId())) {
                    bc_pid_id = dataEntity.getBc_adzoneId();
                }
                statInfo = StatisticsUtil.createStatInfo(type, channel, 0, 0, 5,
                        dataEntity.getType(), 0, 0, pid, position, dataEntity.getItem_id(), bc_pid_id);
            }
            // Goods entries show the progress indicator when the config asks for the Taobao
            // client; onBackPressed and onResume hide it again.
            if ((dataEntity.getType() == 1 || dataEntity.getType() == 6) && ConfigCache.isCallTaobaoClient()) {
                mProgress.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {
                bcPid = dataEntity.getBc_pid();
            }
            ItemJumper.openEntryItem(this, dataEntity, statInfo, bcPid);
        } else if (adapter instanceof TopTipsAdapter) {
            CommonUtils.log('i', "position--" + position);
            // The row scrolls horizontally by half the difference between the left edges of two
            // visible children, picked from the visible range using the clicked position.
            int firstPosition = horizontalLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = horizontalLayoutManager.findLastVisibleItemPosition();
            int left = recyclerView_head.getChildAt(position - firstPosition).getLeft();
            int right = recyclerView_head.getChildAt(lastPosition - position).getLeft();
            recyclerView_head.scrollBy((left - right) / 2, 0);
            // Exactly one tip is marked clicked: the one at the clicked position.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    ((ItemInfo.TipBean) adapter.getData().get(position)).setClick(true);

                } else {
                    ((ItemInfo.TipBean) adapter.getData().get(i)).setClick(false);
                }
            }
            adapter.notifyDataSetChanged();
            rl_content_key.setVisibility(View.GONE);
            rl_other.setVisibility(View.VISIBLE);
            if (adapter.getData() == null || adapter.getData().size() <= 0) {
                return;
            }
            String tipKey = ((ItemInfo.TipBean) adapter.getData().get(position)).getTip();
            // The tip text becomes the new query; suggestions are suppressed while it is set.
            canSearchOnTextChange = false;
            if (!TextUtils.isEmpty(tipKey)) {
                editInput.setText(tipKey);
                editInput.setSelection(tipKey.length());
                doSearch(sortKey, sortValue);
            }
        }

    }

    /**
     * 按下关闭按钮后 重置搜索状态
     */
    public void resetSearchState() {
        if (editInput != null) {
            // Emptying the box fires the watcher, which shows history again and re-enables
            // suggestions.
            editInput.setText("");
        }
        if (thinKeyList != null) {
            if (thinKeyAdapter != null) {
                thinKeyList.clear();
                thinKeyAdapter.notifyDataSetChanged();
                rl_content_key.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
            }
        }
        if (mIvtop != null) {
            mIvtop.setVisibility(View.GONE);
        }
        // The coupon switch is hidden, and hasCouponFilter is reset until the next result sets it.
        rl_show_quan_goods.setVisibility(View.GONE);
        hasCouponFilter = null;
        list_sort_view.applySort(null, null); // 重置排序项
        // The sort view is reset to no selection and its state read back into sortKey and
        // sortValue, so the next search starts unsorted.
        list_sort_view.setSortState(null, null);
        sortKey = list_sort_view.getSortKeyState();
        sortValue = list_sort_view.getSortValueState();
    }

    public void attachPresenter(ItemsContract.ItemsPresenter presenter) {

    }


    private void clearPending() {
    }


}
