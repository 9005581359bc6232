/*
 * Shows one channel page: a header (banner, grid of entries, tip line, activity rows, notice and
 * sort bar) above a paged goods list that can be laid out in one or two columns. readArguments
 * creates a ChannelPagePresenter only when a result parameter is present. initViews builds the
 * recycler view, adapter and header, and pull-to-refresh reaches onRefreshBegin, which loads page
 * 1 through setLoaded. The presenter answers through showActivity (header data, which then
 * requests the list), showItem (a page of goods) or showMessage (failure). All of these share the
 * paging fields pageNum and startPage and the refresh flags kept by the base class. Exposure
 * records for visible goods are written to LitePal in onIndexSelected, and pull-to-refresh,
 * load-more and sort clicks all end in presenter.loadList.
 */
package fragment;

import app.ConfigCache;

import adapter.CommonAdapter;
import adapter.HorizontalAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HomeMenuCallback;
import callback.IndexCallback;
import callback.ValueCallback2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.StatisticsUtil;

import presenter2.ChannelPagePresenter;
import e.contract.ActivityContract;

import java.util.List;
import java.util.Map;

import javaBean.ActivityInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ItemInfo;
import javaBean.StatInfo;
import javaBean.TopConfigInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiRequest;

import org.litepal.crud.DataSupport;

import widget.ActivityView;
import widget.CircleImageView;
import widget.EndLoadMoreView;
import widget.ListSortView;
import widget.MarqueeTextView;
import widget.PercentProgressBar;
import widget.StickyView;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;

/**
 * The fragment listens to its own views and to the StickyView callbacks (onIndexSelected,
 * onIndexChanged, onToggle, onScrollY), and acts as the presenter's view through ActivityView2.
 */
public class CouponsFragment extends RefreshBaseFragment implements View.OnClickListener, ValueCallback2,
        IndexCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, ActivityContract.ActivityView2 {
    /**
     * Round button made visible by showTopIcon and hidden by showProgressBar and hideTopProgress;
     * clicking it scrolls the list to position 0.
     */
    @BindView(R.id.circle_iv_top)
    CircleImageView mIvTop;

    /**
     * Its icon mirrors the stored "switch_view_state" preference, and each visibility change in
     * this class sets it to INVISIBLE.
     */
    @BindView(R.id.iv_switch_view)
    ImageView mIvSwitchView;

    /**
     * Shows the current scroll position against the total count set in setTotalCount.
     */
    @BindView(R.id.progress_bar)
    PercentProgressBar mProgressTextBar;

    /**
     * Supplies the list's RecyclerView and holds the second sort bar that stays pinned once the
     * list scrolls past stickyTop.
     */
    @BindView(R.id.sticky_view)
    StickyView mStickyView;
    /**
     * Loading overlay; showActivity moves its top margin below the tip and sort bar so it covers
     * only the list area.
     */
    @BindView(R.id.Framelayout_loading)
    FrameLayout mFlLoading;

    /**
     * Inflated only once, because initHeader checks it for null before creating it and registering
     * it with the adapter.
     */
    private RelativeLayout headerView;

    private XgImageBanner bannerView;

    /**
     * Grid of activity_3 entries; its column count comes from row_num in showActivity.
     */
    private RecyclerView horizontalRecycler;
    private TextView tipView;

    /**
     * Holds one ActivityView per activity_4 group, and showActivity reuses these views when the
     * group count is unchanged.
     */
    private LinearLayout activityContainer;


    private LinearLayout loadMoreFooter;
    /**
     * Stays null when readArguments finds no result parameter, so calls through it in setLoaded
     * and showActivity are guarded.
     */
    private ChannelPagePresenter presenter;


    private boolean firstLoad = true;

    private boolean canRefresh = true;
    //标识是不是到了顶部
    private boolean showTopButton = true;

    /**
     * Header part that holds sortView; once laid out, its top offset becomes the sticky threshold.
     */
    private View stickyRootView;
    @BindView(R.id.notice_root_view)
    RelativeLayout mNoticeRootView;
    @BindView(R.id.notice_scroll_text)
    MarqueeTextView mNoticeView;
    @BindView(R.id.notice_close_btn)
    ImageView notice_close_btn;
    @BindView(R.id.rl_header_title)
    RelativeLayout rl_header_title;

    /**
     * Set by showActivity when header data is missing; the empty view is shown only when this and
     * listDataEmpty are both set.
     */
    private boolean activityDataEmpty;
    /**
     * Set by showItem when a page has no rows; paired with activityDataEmpty, whichever response
     * arrives second shows the empty view.
     */
    private boolean listDataEmpty;

    /**
     * Number of activity_4 groups shown last time; an equal count lets showActivity rebind the
     * existing views instead of rebuilding them.
     */
    private int activityCount;

    /**
     * sortView lives in the header and stickySortView in the pinned overlay; a click on either
     * updates the other's state so they match.
     */
    private ListSortView sortView, stickySortView;
    String resultParam = "";
    String title = "";
    String gzaStr = "";
    String sortKey, sortValue;
    /**
     * Also prefixes the per-category preference keys, e.g. id 12 gives "12bg_color" and
     * "12font_color".
     */
    int categoryId;
    int screenType;
    /**
     * 0 selects the two-column grid manager and an adapter built with true; any other value
     * selects the linear manager.
     */
    int singleColumn;

    /**
     * Top of stickyRootView inside the header, passed to mStickyView as the scroll height at which
     * the pinned sort bar appears.
     */
    private int stickyTop;

    /**
     * Set from the host context in onAttach; when it is null, showItem skips the total count and
     * the exposure pass.
     */
    private HomeMenuCallback listener;

    private XgLinearLayoutManager linearLayoutManager;
    private XgGridLayoutManager gridLayoutManager;
    private CommonAdapter adapter;

    private boolean gridMode;

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.img_search_frg)
    ImageView img_search_frg;

    public CouponsFragment() {
        // Required empty public constructor
    }


    /**
     * Reads the keys written by newInstance except "single", which initViews reads later.
     */
    @Override
    public void readArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            resultParam = argument.getString("result");
            title = argument.getString("name");
            gzaStr = argument.getString("gza_str");
            categoryId = argument.getInt("id");
            screenType = argument.getInt("screen");
        }
        //如果id为空   或者apiparam为空，则不去创建presenter
        if (!CommonUtils.isEmpty("" + categoryId) && !CommonUtils.isEmpty(resultParam)) {
            // The presenter gets this fragment as its view together with the category id, the
            // result parameter and gzaStr.
            presenter = new ChannelPagePresenter(this, categoryId, resultParam, gzaStr);
        }


    }

    /**
     * Packs every parameter into the argument bundle so the framework can recreate the fragment
     * with the same values.
     */
    public static CouponsFragment newInstance(String resultParam, int id, String name, int screen,int singleColumn, String gzaStr) {

        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putString("result", resultParam);
        args.putString("name", name);
        args.putString("gza_str", gzaStr);
        args.putInt("id", id);
        args.putInt("screen", screen);
        args.putInt("single", singleColumn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The passed presenter must be an ActivityPresenter or the cast throws; attachPresenter is
     * empty, so the fragment keeps using its own ChannelPagePresenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((ActivityContract.ActivityPresenter) presenter);
    }

    public void attachPresenter(ActivityContract.ActivityPresenter presenter) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    /**
     * onLastPage has an empty body in this class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLastPage();
    }

    @Override
    public void onIdleChanged(boolean idle) {
    }


    /**
     * The order matters here: the adapter must exist before initHeader calls setHeaderView, and
     * the header must be built before setAdapter. Pull-to-refresh is routed to onRefreshBegin
     * through setPtrHandler(this).
     */
    @Override
    public void initViews(View view) {
        boolean switch_view_state = ConfigPrefs.getBoolean(activity, "switch_view_state", false);
        mIvSwitchView.setImageResource(switch_view_state ? R.drawable.switch_single : R.drawable.switch_double);
        // Whatever icon the preference selects, the switch button starts hidden.
        mIvSwitchView.setVisibility(View.INVISIBLE);


        // Reads the arguments again and adds "single", which decides the layout below; "gza_str"
        // is read only in readArguments.
        Bundle argument = getArguments();
        if (argument != null) {
            resultParam = argument.getString("result");
            title = argument.getString("name");
            categoryId = argument.getInt("id");
            screenType = argument.getInt("screen");
            singleColumn = argument.getInt("single");

            CommonUtils.log('i', "single的值===arguments" + singleColumn);
        }
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_list_view_frame);
        // Ignores horizontal drags, so swiping the banner or the horizontal grid does not start a
        // pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        gridMode = ConfigPrefs.getBoolean(activity, "switch_view_state", false);

        recyclerView = mStickyView.getRecyclerView();
        recyclerView.setHasFixedSize(true);


        linearLayoutManager = new XgLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Two spans; setupSpanSize makes the header and the last position take both spans.
        gridLayoutManager = new XgGridLayoutManager(activity, 2);
        setupSpanSize();

        CommonUtils.log('i', "single的值===" + singleColumn);
        // The starting manager follows the singleColumn argument, not the saved switch_view_state
        // preference.
        recyclerView.setLayoutManager(singleColumn == 0 ? gridLayoutManager : linearLayoutManager);

        // The adapter flag is true exactly when the grid manager was chosen above, so the row
        // layout matches the manager.
        if (singleColumn == 0) {
            adapter = new CommonAdapter(null, true);
        } else {
            adapter = new CommonAdapter(null, false);
        }

        initHeader();
        initFooter();
        recyclerView.setAdapter(adapter);
        mStickyView.setListeners(this);
        mStickyView.setListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more requests reach onLoadMoreRequested; the preload number of 4 asks for the next
        // page while 4 items remain below the visible area.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setPreLoadNumber(4);
        EndLoadMoreView endLoadMoreView = new EndLoadMoreView();
        endLoadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(endLoadMoreView);
        // Binding happens only if the adapter is not yet bound; setEmptyView in the other methods
        // needs a bound adapter.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(recyclerView);
        }
        // Hides the overlay that initHeader made visible, since no load is running yet.
        mFlLoading.setVisibility(View.GONE);


        autoRefresh();
    }

    /**
     * Runs on every onResume and restyles the title bar, search icon and activity area from the
     * top-config entry whose key equals the category id as a string. It also stores colors under
     * per-category preference keys, e.g. id 12 gives "12bg_color". When the map is missing or
     * empty, both stored colors are cleared instead.
     */
    public void lazyLoad() {
        // A stored value of 0 hides the search icon; the default of 1 keeps it visible.
        if(ConfigPrefs.getInt(getActivity(), "is_show_search", 1) == 0) {
            img_search_frg.setVisibility(View.GONE);
        }
        // getArguments() is assumed non-null here, unlike in readArguments and initViews.
        categoryId = getArguments().getInt("id");
        Map<String, TopConfigInfo> stringTopConfigInfoMap = NineApplication.getTopConfigMap();
        if(!CommonUtils.isEmpty("" + categoryId) && null != stringTopConfigInfoMap &&stringTopConfigInfoMap.size()>0) {
            for (Map.Entry<String, TopConfigInfo> topConfigInfoEntry : stringTopConfigInfoMap.entrySet()) {
                String key = topConfigInfoEntry.getKey();
                TopConfigInfo value = topConfigInfoEntry.getValue();
                // Only the entry whose key equals the id string is applied, e.g. id 12 matches key
                // "12".
                if (key.equals("" + categoryId) && (null != value)) {
                    TopConfigInfo.TopBgBean top_bg = value.getTop_bg();
                    if (top_bg != null) {

                        String color = top_bg.getColor_value();
                        if (color != null && null != rl_header_title) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, so the color values must be in a form it accepts.
                            rl_header_title.setBackgroundColor(Color.parseColor(color));
                        }
                        String cat_bg = top_bg.getImg();
                        if (cat_bg != null && null != rl_header_title) {
                            // When the image finishes loading it replaces the solid color set just
                            // above as the title bar background.
                            Glide.with(getActivity())
                                    .load(cat_bg)
                                    .into((new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            rl_header_title.setBackground(resource);
                                        }
                                    }));
                        }

                    }
                    TopConfigInfo.SearchBtBean search_bt = value.getSearch_bt();
                    if (search_bt != null && !CommonUtils.isEmpty(search_bt.getImg()) && null != img_search_frg) {
                        Glide.with(getActivity())
                                .load(search_bt.getImg())
                                .into(img_search_frg);
                    }
                    TopConfigInfo.FontBean font = value.getFont();
                    if (font != null && !CommonUtils.isEmpty(font.getColor_value()) && null != text_title) {
                        text_title.setTextColor(Color.parseColor(font.getColor_value()));
                    }
                    //activity_3,activity_4背景图片
                    TopConfigInfo.ActiveBean active = value.getActive();
                    if (active != null) {
                        TopConfigInfo.ActiveBean.BgBeanInfo bg = active.getBg();

                        if (bg != null) {
                            String img = bg.getImg();
                            if (img != null && !CommonUtils.isEmpty(img) && null != horizontalRecycler) {
                                Glide.with(getActivity())
                                        .load(img)
                                        .into((new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                horizontalRecycler.setBackground(resource);
                                            }
                                        }));
                            }
                            // The color is saved even when empty, but it is parsed and applied
                            // only when non-empty.
                            if (bg.getColor_value() != null) {
                                ConfigPrefs.setString(getActivity(), categoryId + "bg_color", bg.getColor_value());
                                if(!CommonUtils.isEmpty(bg.getColor_value())) {
                                    horizontalRecycler.setBackgroundColor(Color.parseColor(bg.getColor_value()));
                                }

                            }
                        }
                        TopConfigInfo.ActiveBean.FontBeanInfo font1 = active.getFont();
                        if (font1 != null) {
                            // The font color is saved as given, including null, for later reads
                            // under the "font_color" key.
                            ConfigPrefs.setString(getActivity(), categoryId + "font_color", font1.getColor_value());
                        }

                    }
                }
            }
        } else {
            // With no usable config, null is stored for both keys.
            ConfigPrefs.setString(getActivity(), categoryId + "font_color", null);
            ConfigPrefs.setString(getActivity(), categoryId + "bg_color", null);
        }
    }



    /**
     * Installs the span-size rule read by the grid manager each time it lays out a row.
     */
    private void setupSpanSize() {
        // Span sizes for the grid: the header at position 0 and the last position return
        // gridLayoutManager.getSpanCount(). Every other row takes one span. Position 0 counts as a header
        // only when a header view is set.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                boolean isHeader = false;
                boolean isFooter = false;

                if (position == 0 && adapter.getHeaderLayoutCount() > 0) {
                    isHeader = true;
                }
                // getItemCount counts header and data together, so with a header and 6 goods plus
                // the closing load-more row there are 8 positions. Positions 0 and 7 then take
                // both spans, and positions 1 to 6 form three rows of two.
                if (position == adapter.getItemCount() - 1) {
                    isFooter = true;
                }
                if (isFooter || isHeader) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }


    /**
     * 切换单列双列布局
     */
    public void switchLayoutManager() {
        if ((null == adapter) || (null == recyclerView)) {
            return;
        }
        adapter.toggleSwitchStatus();
        recyclerView.setLayoutManagerKeepPosition(isGridMode() ? gridLayoutManager : linearLayoutManager);
    }

    /**
     * Returns false when no adapter exists yet.
     */
    public boolean isGridMode() {
        return adapter == null ? false : adapter.getSwitchStatus();
    }


    /**
     * Shows the loading overlay, then inflates the header once and looks up its child views and
     * both sort bars.
     */
    private void initHeader() {
        mFlLoading.setVisibility(View.VISIBLE);

        if (headerView == null) {
            // Inflated with no parent, so the banner gets explicit width and height layout params
            // below.
            headerView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
            adapter.setHeaderView(headerView);
            bannerView = (XgImageBanner) headerView.findViewById(R.id.banner);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT);
            // The banner height is screenWidth / 3 in integer division. For example, 1080 gives
            // 360.
            layoutParams.height = AppNetworkManager.screenWidth / 3;
            bannerView.setLayoutParams(layoutParams);
            bannerView.requestLayout();

            horizontalRecycler = (RecyclerView) headerView.findViewById(R.id.hor_recyclerview);

            tipView = (TextView) headerView.findViewById(R.id.tv_tip);

            activityContainer = (LinearLayout) headerView.findViewById(R.id.ll_act_container);
            stickyRootView = headerView.findViewById(R.id.sticky_root_view);
            sortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);
            // The pinned sort bar uses the same view id as the header one, but it is looked up
            // inside mStickyView.
            stickySortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);
            // A screenType of 0 hides both sort bars; any other value shows both.
            if (screenType == 0) {
                sortView.setVisibility(View.GONE);
                stickySortView.setVisibility(View.GONE);
            } else {
                sortView.setVisibility(View.VISIBLE);
                stickySortView.setVisibility(View.VISIBLE);
            }


        }
    }

    private void initFooter() {
        loadMoreFooter = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer, null);
    }

    /**
     * Shows the title bar only when a name argument was given, then reapplies the top config
     * through lazyLoad on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!CommonUtils.isEmpty(title)) {
            rl_header_title.setVisibility(View.VISIBLE);
            text_title.setText(title);
        }
        lazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "第一次加载---onFragmentFirstVisible");
    }


    /**
     * Reads the header sort bar's current key and value, so sortView must have been created by
     * initHeader. Then it requests page pageNum for this category. onRefreshBegin calls it with
     * page 1, and onLoadMoreRequested calls it after raising the page by one.
     */
    @Override
    protected void setLoaded(boolean success, boolean isLoadMore) {
        super.setLoaded(success, isLoadMore);
        sortKey = sortView.getSortKeyState();
        sortValue = sortView.getSortValueState();
        CommonUtils.log('i', "common加载数据key==" + sortKey + "--isLoadMore==" + isLoadMore + "-- value--" + sortValue);
        if (presenter != null) {
            presenter.loadList(pageNum, isLoadMore, categoryId,
                    sortKey, sortValue);
        }
    }

    @Override
    public void onRevisit() {

        autoRefresh();
    }

    /**
     * The host context must implement HomeMenuCallback, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (HomeMenuCallback) context;
    }

    /**
     * The four annotated ids are bound through the annotation; tv_re_laoad reaches here because
     * the empty view's reload button is given this listener.
     */
    @Override
    @OnClick({R.id.notice_close_btn, R.id.img_search_frg, R.id.iv_switch_view, R.id.circle_iv_top})
    public void onClick(View v) {

        if (v.getId() == R.id.notice_close_btn) {
            //设置点击之后不显示
            String noticeUrl = CommonUtils2.toKey(mNoticeView.getText().toString());
            ConfigPrefs.setString(activity, noticeUrl, "456");
            mNoticeRootView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_re_laoad) {
            autoRefresh();
        } else if (v.getId() == R.id.img_search_frg) {
            ItemJumper.openSearch(activity, categoryId);
        } else if (v.getId() == R.id.iv_switch_view) {
            switchLayoutManager();
            // The state is saved after switching, so the stored value and icon describe the new
            // layout.
            ConfigPrefs.setBoolean(activity, "switch_view_state", isGridMode());
            mIvSwitchView.setImageResource(isGridMode() ? R.drawable.switch_single : R.drawable.switch_double);

        } else if (v.getId() == R.id.circle_iv_top) {
            scrollToTop();
        }
    }

    public void updateSwitchVisibility() {
        if ((mIvTop.getVisibility() == View.VISIBLE) || (mProgressTextBar.getVisibility() == View.VISIBLE)) {
            mIvSwitchView.setVisibility(View.INVISIBLE);
        } else {
            mIvSwitchView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records exposures for goods rows on screen. It maps layout positions to data indices, which
     * differ by one when a header sits at position 0, and gets an exclusive end index. Example
     * with a header, 30 positions, first visible 3 and 6 visible: the start is 2 and the end is 3
     * - 1 + 6 = 8, so indices 2 to 7 are checked. When first + visible reaches the total count,
     * the end becomes data.size(). Called from the sticky view and once after each page is laid
     * out.
     */
    @Override
    public void onIndexSelected(int index) {
        CommonUtils.log('i', "滑动状态---" + index);
        gridMode = ConfigPrefs.getBoolean(activity, "switch_view_state", false);
        if (singleColumn == 0) {
            if (gridLayoutManager == null) {
                return;
            }

        } else {
            if (linearLayoutManager == null) {
                return;
            }
        }
        int visibleItemCount = singleColumn == 0 ? gridLayoutManager.getChildCount() : linearLayoutManager.getChildCount();
        int firstVisibleItem = singleColumn == 0 ? gridLayoutManager.findFirstVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemCount = singleColumn == 0 ? gridLayoutManager.findLastVisibleItemPosition() : linearLayoutManager.findLastVisibleItemPosition();
        int hasScollOverCount = singleColumn == 0 ? gridLayoutManager.getItemCount() : linearLayoutManager.getItemCount();


        CommonUtils.log('i', "当前可见视图的个数--" + visibleItemCount + "--当前第一个可见视图的位置--" + firstVisibleItem +
                "---头部的数量————" + adapter.getHeaderLayoutCount() + "===lastvisibleitemcount==" + lastVisibleItemCount);

        if (adapter == null) {
            return;
        }
        List<DataEntity> data = adapter.getData();

        if (data == null || data.size() <= 0) {
            return;
        }
        int visibleItemCount2 = 0;
        int firstVisibleItem2 = 0;

        // Example with the header at the top: first visible 0, 5 visible and 30 positions gives
        // indices 0 to 3, because one of the 5 visible views is the header.
        if (adapter.getHeaderLayoutCount() > 0) {
            if (firstVisibleItem == 0) {
                if ((firstVisibleItem + visibleItemCount) >= hasScollOverCount) {
                    //滑动到底部了
                    visibleItemCount2 = data.size();
                    firstVisibleItem2 = 0;
                } else {
                    visibleItemCount2 = visibleItemCount - 1;
                    firstVisibleItem2 = 0;
                }

            } else {
                if ((visibleItemCount + firstVisibleItem) >= hasScollOverCount) {
                    visibleItemCount2 = data.size();
                    firstVisibleItem2 = firstVisibleItem - 1;
                } else {
                    visibleItemCount2 = firstVisibleItem - 1 + visibleItemCount;
                    firstVisibleItem2 = firstVisibleItem - 1;
                }
            }
        } else {
            if (firstVisibleItem == 0) {
                if (firstVisibleItem + visibleItemCount >= hasScollOverCount) {
                    visibleItemCount2 = data.size();
                    firstVisibleItem2 = 0;
                } else {
                    visibleItemCount2 = 0 + visibleItemCount;
                    firstVisibleItem2 = 0;
                }
            } else {
                if (visibleItemCount + firstVisibleItem >= hasScollOverCount) {
                    visibleItemCount2 = data.size();
                    firstVisibleItem2 = firstVisibleItem - 1;
                } else {
                    visibleItemCount2 = firstVisibleItem - 1 + visibleItemCount;
                    firstVisibleItem2 = firstVisibleItem - 1;
                }
            }
        }

        CommonUtils.log('i', "当前可见视图的个数2--" + visibleItemCount2 + "--当前第一个可见视图的位置--" + firstVisibleItem2);

        // Stops when the start would be negative, which cannot be used as a list index.
        if (firstVisibleItem2 < 0 || visibleItemCount2 < 0) {
            return;
        }
        for (int i = firstVisibleItem2; i < visibleItemCount2; i++) {
            int position = i;
            if (sortView != null) {
                sortView.getSelectedChildId();
            }

            // Only types 1 and 6 are recorded, the same types onItemClick reports as
            // "goods_click".
            if (data.get(position).getType() == 1 || data.get(position).getType() == 6) {
                String jsonData = JsonUtils.toJson(data.get(position));
                String bc_adzoneId = null;
                if (!CommonUtils.isEmpty(data.get(position).getBc_adzoneId())) {
                    bc_adzoneId = data.get(position).getBc_adzoneId();
                }
                BaoGuangInfo recordBaoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", data.get(position).getItem_id(),
                        jsonData, bc_adzoneId);
                // Looks up stored exposure rows for this item id. A new record is written when
                // none exists, or when the first row's data, parsed as a long time value, counts
                // as expired by CommonUtils.isExpired. Long.parseLong throws NumberFormatException
                // if that data is not numeric.
                List<BaoGuangInfo> all = DataSupport.select("item_id", "data")
                        .where("item_id = ?", data.get(position).getItem_id())
                        .find(BaoGuangInfo.class);

                if (all == null || all.size() == 0) {
                    StatisticsUtil.recordBaoGuang(recordBaoGuangInfo);
                } else if (all != null && all.size() > 0) {
                    BaoGuangInfo baoGuangInfo = all.get(0);
                    if (baoGuangInfo != null && !CommonUtils.isEmpty(baoGuangInfo.getData())) {
                        long saveItemTime = Long.parseLong(baoGuangInfo.getData());
                        if (CommonUtils.isExpired(saveItemTime)) {
                            //如果已经存在的数据已过期，则更新当前的数据
                            StatisticsUtil.recordBaoGuang(recordBaoGuangInfo);
                        }
                    }
                }

            }

        }

    }


    /**
     * Handles clicks from both the goods list and the horizontal activity grid, since both
     * adapters use this listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
        if (adapter.getData() == null && isAdded()) {
            CommonUtils.showToast(activity, activity.getString(R.string.data_is_null));
            return;
        }
        if (adapter instanceof CommonAdapter) {
            DataEntity entry = ((CommonAdapter) adapter).getData().get(position);
            StatInfo info = null;

            if (sortView != null) {
                sortView.getSelectedChildId();
            }
            String key = "";
            String keyValue = "";
            // Type 2 gets no StatInfo, so openEntryItem receives null for it.
            if (entry.getType() != 2) {


                // Builds the click event from the entry type: types 1, 30 and 6 give "goods_click"
                // with the pid, 3 gives "shop_click", 4 "special_click", 7 "ztc_click" and 10
                // "special_skill", each with the result id. Any other type keeps an empty key and
                // the value "0". Example: type 3 with result id "88" gives "shop_click" and "88".
                if (entry.getType() == 1 || entry.getType() == 30) {
                    key = "goods_click";
                    keyValue = entry.getPid() + "";

                } else if (entry.getType() == 6) {
                    key = "goods_click";
                    keyValue = entry.getPid() + "";

                } else if (entry.getType() == 3) {
                    key = "shop_click";
                    keyValue = entry.getResult().getId();
                } else if (entry.getType() == 4) {
                    key = "special_click";
                    keyValue = entry.getResult().getId();
                } else if (entry.getType() == 7) {
                    key = "ztc_click";
                    keyValue = entry.getResult().getId();
                } else if (entry.getType() == 10) {
                    key = "special_skill";
                    keyValue = entry.getResult().getId();
                } else {
                    keyValue = "0";
                }

                String bc_adzoneId = null;
                if (!CommonUtils.isEmpty(entry.getBc_adzoneId())) {
                    bc_adzoneId = entry.getBc_adzoneId();
                }
                // The category id fills all three category slots of the event; 4 and the two zeros
                // are fixed values passed on unchanged.
                info = StatisticsUtil.createStatInfo(
                        key,
                        categoryId,
                        categoryId,
                        categoryId,
                        4, entry.getType(), 0,
                        0, keyValue, position, entry.getItem_id(), bc_adzoneId
                );
            }
            // For goods types 1 and 6, listener.onTaobaoItemClick is called when
            // ConfigCache.isCallTaobaoClient is true, before the item is opened.
            if (entry.getType() == 1 || entry.getType() == 6) {
                if (ConfigCache.isCallTaobaoClient()) {
                    listener.onTaobaoItemClick();
                }
            }
            ItemJumper.openEntryItem(activity, entry, info, null);
        } else if (adapter instanceof HorizontalAdapter) {
            // The id of the header sort bar's selected child is passed along as underwayMarketId,
            // or 0 when there is no sort bar.
            ActivityInfo.DataEntity.Activity2Entity entry = ((HorizontalAdapter) adapter).getData().get(position);
            int underwayMarketId = 0;
            if (sortView != null) {
                underwayMarketId = sortView.getSelectedChildId();
            }

            ItemJumper.openActivityItem(activity, entry, categoryId,
                    categoryId, position, underwayMarketId);
        }
    }

    /**
     * With no network (state 0) the footer shows a failure so the user can retry. Otherwise
     * startPage holds the total page count from showItem: with pageNum 3 of 3 the list is marked
     * finished, and with pageNum 2 of 3 the page becomes 3 and is requested. Both busy flags are
     * raised here and cleared in showItem.
     */
    @Override
    public void onLoadMoreRequested() {
        if (CommonUtils2.getNetworkState(activity) == 0) {
            adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + pageNum + "all =" + startPage);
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
     * Handles a page of list results. startPage always takes all_page. If all_page is 1 or less,
     * menuIndex keeps its previous value. Page 1 replaces the adapter data; any later page is appended.
     */
    @Override
    public void showItem(ItemInfo info) {
        if (!adapter.isLoadMoreEnable()) {
            adapter.setEnableLoadMore(true);
        }
        adapter.emptyLoadMore = true;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        isRefreshing = false;
        isLoadingMore = false;
        hideLoading();

        // With all_page 1, or an empty result that reports 0, the pageNum check below ends paging
        // at once.
        startPage = info.getAll_page();
        if (info.getAll_page() > 1) {
            menuIndex = info.getTotal();
        }
        CommonUtils.log('e', "success -- enableloadmore -" + adapter.isLoadMoreEnable() + "count =" + adapter.getLoadMoreViewCount());
        // An empty or failed page, or a finishing host, disables load-more and marks the list
        // empty. The empty view appears only if the header data was already found empty.
        if (activity == null || activity.isFinishing() || info == null || info.getData() == null || info.getData().size() < 1) {
            listDataEmpty = true;
            adapter.setEnableLoadMore(false);
            adapter.removeAllFooterView();
            if (activityDataEmpty && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
            adapter.loadMoreEnd(false);
        }

        // Example: pageNum 2 with startPage 5 re-arms load-more, while pageNum 5 marks the end.
        if (pageNum >= startPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Page 1 replaces all rows, so a refresh or a new sort starts the list over; later pages
        // are appended.
        if (pageNum > 1) {
            adapter.addData(info.getData());
        } else {
            adapter.setNewData(info.getData());
        }

        if (listener == null) {
            return;
        }
        CommonUtils.log('e', "HomeFragment -- total =" + info.getTotal());
        setTotalCount(info.getTotal());
        List<DataEntity> data = info.getData();

        boolean showTop = true;
        if (data == null || data.size() < 1) {
            showTop = false;
        }
        hideSwitchView(showTop);
        // Runs one exposure pass after the new rows are laid out, so the visible positions reflect
        // this page; the listener removes itself so it fires only once per page.
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onIndexSelected(0);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Failure path: finishes the pull, shows the empty view with a reload button and a toast. For
     * a failed later page it steps pageNum back, e.g. a failed page 3 returns to 2, so the next
     * load-more asks for page 3 again.
     */
    @Override
    public void showMessage(String message) {

        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (adapter != null) {

            if (adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
            }

            adapter.setEmptyView(R.layout.empty_view);
            adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            CommonUtils.showToast(NineApplication.appContext, "网络出现异常，请下拉或者点击页面重新加载数据!-06");
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }

        }

    }

    /**
     * Fills the header from the activity response and then requests the list with
     * loadListWithParam, so the list load always follows the header response. That request is sent
     * even when the data turns out invalid and the header update is skipped. Sort listeners are
     * set up again on each call.
     */
    @Override
    public void showActivity(final ActivityInfo info) {
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }
        if (adapter == null) {
            return;
        }
        adapter.setEnableLoadMore(true);

        refreshLayout.refreshComplete();
        setupSortListeners();
        // Marks header data empty; the empty view is shown only if a list page already came back
        // empty.
        if (info.getData() == null) {
            activityDataEmpty = true;
            if (listDataEmpty && adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_view);
                adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
            }
        }
        if (presenter != null) {
            presenter.loadListWithParam(pageNum, resultParam, categoryId, sortKey,
                    sortValue);
        }
        if (isInvalidData(info)) {
            return;
        }
        final ActivityInfo.DataEntity dataEntity = info.getData();
        String row_num = info.getData().getRow_num();
        // A row_num of "5" gives five columns for the activity_3 grid; anything else, including an
        // empty value, gives four.
        int row_number = 4;
        if (!CommonUtils.isEmpty(row_num)) {
            row_number = row_num.equals("5") ? 5 : 4;
        }
        // The banner is shown only when there is at least one activity_2 entry.
        if (dataEntity.getActivity_2() != null && dataEntity.getActivity_2().size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
            setupBanner(dataEntity.getActivity_2());
        } else {
            bannerView.setVisibility(View.GONE);
        }

        if (dataEntity.getActivity_3() != null && dataEntity.getActivity_3().size() >= 1) {
            horizontalRecycler.setVisibility(View.VISIBLE);
            horizontalRecycler.setLayoutManager(new GridLayoutManager(activity, row_number));
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(R.layout.item_horizontal_rv, row_number);
            horizontalRecycler.setAdapter(horizontalAdapter);
            horizontalAdapter.setNewData(dataEntity.getActivity_3());
            horizontalAdapter.setOnItemClickListener(this);
        } else {
            horizontalRecycler.setVisibility(View.GONE);
            if (dataEntity.getActivity_2() != null) {
                dataEntity.getActivity_2().size();
            }
        }
        if (CommonUtils.isEmpty(dataEntity.getTip())) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(dataEntity.getTip());
        }


        if (dataEntity.getActivity_4() != null && dataEntity.getActivity_4().size() > 0) {
            // With the same group count, the existing ActivityViews are rebound in place, e.g. 3
            // groups before and now; a different count, e.g. 2 before and 3 now, removes them all
            // and builds 3 new ones.
            if (activityCount == dataEntity.getActivity_4().size()) {
                int total = activityContainer.getChildCount();
                // Rebinding runs only when there are no more child views than groups, so get(i)
                // stays within the list.
                if (total <= dataEntity.getActivity_4().size()) {
                    for (int i = 0; i < total; i++) {
                        View child = activityContainer.getChildAt(i);
                        if (child != null && child instanceof ActivityView) {
                            ActivityView layout = (ActivityView) child;
                            int underwayMarketId = 0;
                            if (sortView != null) {
                                underwayMarketId = sortView.getSelectedChildId();
                            }

                            List<ActivityInfo.DataEntity.Activity3Entity> entityList = dataEntity.getActivity_4().get(i);
                            layout.setData(entityList, categoryId, categoryId,
                                    underwayMarketId);
                        }
                    }
                }


            } else {
                activityContainer.removeAllViews();
                for (int i = 0; i < dataEntity.getActivity_4().size(); i++) {
                    List<ActivityInfo.DataEntity.Activity3Entity> entityList = dataEntity.getActivity_4().get(i);
                    ActivityView activityView = new ActivityView(activity);
                    int underwayMarketId = 0;
                    if (sortView != null) {
                        underwayMarketId = sortView.getSelectedChildId();
                    }
                    activityView.setData(entityList, categoryId, categoryId,
                            underwayMarketId);
                    activityContainer.addView(activityView);
                }
            }
            activityCount = dataEntity.getActivity_4().size();
        } else {
            activityContainer.removeAllViews();
            activityCount = 0;
        }


        if (CommonUtils.isEmpty(dataEntity.getNotice())) {
            mNoticeRootView.setVisibility(View.GONE);
        } else {

            // Looks up the dismissal mark stored by onClick for this notice text; the notice shows
            // only while no mark exists.
            String noticeUrl = CommonUtils2.toKey(dataEntity.getNotice());
            String notice = ConfigPrefs.getString(activity, noticeUrl, null);
            if (TextUtils.isEmpty(notice)) {
                mNoticeRootView.setVisibility(View.VISIBLE);
                mNoticeView.setText(dataEntity.getNotice());
            } else {
                mNoticeRootView.setVisibility(View.GONE);
            }
        }


        // Waits for layout so heights are real. The sticky threshold is the sort area's top, and
        // the overlay's top margin is the tip height plus the sort height plus 25dp. Example: tip
        // 40px, sort 120px and 25dp converting to 75px give a margin of 235px. The listener
        // removes itself, so this runs once per response.
        stickyRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                stickyTop = stickyRootView.getTop();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlLoading.getLayoutParams();
                lp.setMargins(0, tipView.getHeight() + sortView.getHeight() + CommonUtils.dpToPx(activity, 25), 0, 0);
                mStickyView.setStickyHeight(stickyTop);
                stickyRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        if(null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }

    }


    /**
     * Pull-to-refresh starts again from page 1 as a fresh load, so showItem replaces the rows.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNum = 1;
        setLoaded(false, false);
    }


    /**
     * True when there is no response or data, the host is gone or finishing, or the base class's
     * uiHandler is null.
     */
    private boolean isInvalidData(ActivityInfo info) {
        return info == null || info.getData() == null || activity == null || activity.isFinishing() || uiHandler == null;
    }

    /**
     * Gives both sort bars a click listener that restarts the list at page 1 with the chosen key
     * and value, and then copies the state to the other bar. When isDdq is false it also shows the
     * overlay and scrolls the list so the sort bar sits at the top. Load-more is disabled until
     * the new page arrives.
     */
    public void setupSortListeners() {
        if (sortView != null) {
            sortView.setData(null, 0);
            sortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                @Override
                public void onClick(int id, String key, String value, boolean isDdq) {
                    Log.i("robin", "当前id---" + id + "----");
                    mStickyView.setFlag(false);
                    CommonUtils.log('e', " key-- " + key + "value =" + value + "chiidId =" + id);

                    pageNum = 1;
                    if (!isDdq) {
                        if (mFlLoading != null) {
                            mFlLoading.setVisibility(View.VISIBLE);
                        }
                        resetScrollState();
                    }
                    adapter.setEnableLoadMore(false);
                    presenter.loadList(pageNum,true, categoryId,
                            key, value);
                    stickySortView.updateSortState(key, value);
                }
            });

        }
        if (stickySortView != null) {
            stickySortView.setData(null, 0);
            stickySortView.setOnClickSortListener(new ListSortView.SortClickListener() {
                @Override
                public void onClick(int id, String key, String value, boolean isDdq) {
                    mStickyView.setFlag(false);
                    CommonUtils.log('e', " key -- " + key + "value =" + value + "chiidId =" + id);
                    // Only the pinned bar cancels requests tagged "goods" before loading the new
                    // sort.
                    ApiRequest.cancelByTag("goods");
                    pageNum = 1;
                    if (!isDdq) {
                        if (mFlLoading != null) {
                            mFlLoading.setVisibility(View.VISIBLE);
                        }
                        resetScrollState();
                    }
                    adapter.setEnableLoadMore(false);
                    presenter.loadList(pageNum,true, categoryId,
                            key, value);
                    sortView.updateSortState(key, value);
                    CommonUtils.log('i', "common加载数据" + key);

                }
            });

        }
    }

    /**
     * Auto-scroll and the indicator turn on only for two or more banners; a single banner stays
     * still with no indicator. The setup is delayed 300 ms and skipped if the host has finished by
     * then.
     */
    private void setupBanner(final List<ActivityInfo.DataEntity.Activity1Entity> banners) {

        final boolean isNeedScroll = banners.size() >= 2;
        bannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((activity == null) || activity.isFinishing()) {
                    return;
                }

                bannerView
                        .setSource(banners)
                        .setAutoScrollEnable(isNeedScroll)
                        .setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class)
                        .startScroll();
                CommonUtils.log('i', "banner-->滑动" + isNeedScroll);
                if (banners.size() > 1) {
                    bannerView.setIndicatorShow(true);
                } else {
                    bannerView.setIndicatorShow(false);
                }
            }
        }, 300);
        bannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                CommonUtils.log('e', "onItemClick position ==" + position);
                // The click position is used directly as an index into the banner list.
                ActivityInfo.DataEntity.Activity1Entity itemEntity = banners.get(position);

                int underwayMarketId = 0;
                if (sortView != null) {
                    underwayMarketId = sortView.getSelectedChildId();
                }

                ItemJumper.openActivityItem(activity, itemEntity, categoryId,
                        categoryId, position, underwayMarketId);
            }
        });
    }

    /**
     * With 5 or more rows, puts position 1 (the first row after the header) at an offset equal to
     * the tip height plus the sort bar height, so the list lines up under the pinned bar. Example:
     * tip 40px and sort 120px give 160px. With a hidden tip, 5dp replaces the tip height, and with
     * fewer than 5 rows or null data the list goes to the top.
     */
    private void resetScrollState() {
        int tipHeight = CommonUtils.dpToPx(activity, 5);

        if (tipView.getVisibility() == View.VISIBLE) {
            tipHeight = tipView.getHeight();
        }

        if (adapter.getSwitchStatus()) {
            if ((adapter.getData() == null) || (adapter.getData().size() < 5)) {
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                gridLayoutManager.scrollToPositionWithOffset(1, tipHeight + sortView.getHeight());
            }
        } else {
            if ((adapter.getData() == null) || (adapter.getData().size() < 5)) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(1, tipHeight + sortView.getHeight());
            }
        }

        // dispatch a cancel event to the recycler view.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    private boolean isViewsNull() {
        return (mProgressTextBar == null) || (mIvTop == null);
    }

    /**
     * A total below 1 hides the progress bar, but the total is passed to it in every case.
     */
    public void setTotalCount(int total) {
        if (isViewsNull()) {
            return;
        }
        CommonUtils.log('e', "HomeFragment -- total =" + total);
        if (total < 1) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
        }
        mProgressTextBar.setTotalCount(total);

        updateSwitchVisibility();
    }

    public void hideSwitchView(boolean flag) {
        if (mIvSwitchView != null) {
            mIvSwitchView.setVisibility(View.INVISIBLE);

        }
    }

    public void hideTopProgress() {
        if (isViewsNull()) {
            return;
        }

        mProgressTextBar.setVisibility(View.INVISIBLE);
        mIvTop.setVisibility(View.INVISIBLE);
        updateSwitchVisibility();
    }

    /**
     * true shows the back-to-top icon; false shows the progress bar instead.
     */
    @Override
    public void onToggle(boolean top) {
        if (top) {
            showTopIcon();
        } else {
            showProgressBar();
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void showTopIcon() {
        if (isViewsNull()) {
            return;
        }
        if ((mProgressTextBar == null) || (mIvTop == null)) {
            return;
        }
        mProgressTextBar.setVisibility(View.INVISIBLE);
        mIvTop.setVisibility(View.VISIBLE);
        updateSwitchVisibility();
    }

    /**
     * The progress bar becomes visible only when a total greater than 0 has been set.
     */
    public void showProgressBar() {
        if (isViewsNull()) {
            return;
        }
        if ((mProgressTextBar == null) || (mIvTop == null)) {
            return;
        }
        if (mProgressTextBar.getTotalCount() > 0) {
            mProgressTextBar.setVisibility(View.VISIBLE);
        }
        mIvTop.setVisibility(View.INVISIBLE);
        updateSwitchVisibility();
    }

    /**
     * Positions past the total are ignored. Positions below 10 hide both the bar and the top icon,
     * and any other position updates the bar, e.g. 25 of 100 shows 25.
     */
    @Override
    public void onIndexChanged(int position) {
        if (isViewsNull()) {
            return;
        }
        if ((mProgressTextBar == null) || (position > mProgressTextBar.getTotalCount())) {
            return;
        }


        if (position < 10) {
            hideTopProgress();
        } else {
            mProgressTextBar.setCurrentCount(position);
            updateSwitchVisibility();
        }
    }

    @Override
    public void onScrollY(int scrollY, int dy) {
        CommonUtils.log('i', "滑动的距离-------dy===" + dy);
    }

    @Override
    protected void onLastPage() {

    }
}
