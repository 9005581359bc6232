/*
 * Shows one home-menu channel as a scrolling product list with a header, loading pages through a
 * ChannelListPresenter and rebuilding the header from a list of JSON templates. readArguments
 * picks the menu, the child id and the display mode. initViews builds both layout managers, the
 * adapter and the header, then loadData requests the current page. In renderTemplates, template 6
 * goes to bindTemplate6, which fills or extends the adapter and updates the paging state. curPage,
 * allPage and loading are shared by bindTemplate6, onLoadMoreRequested and the scroll listener.
 * After each page is laid out, onIndexSelected records exposure events for visible goods, using a
 * LitePal table so each item is not reported too often.
 */
package fragment;

import adapter.CommonShopAdapter;
import adapter.HorizontalAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeMenuBean;
import api.model.HomeMenuChildBean;
import api.model.HomeTemplateBean1;
import api.model.HomeTemplateBean2;
import api.model.HomeTemplateBean3;
import api.model.HomeTemplateBean4;
import api.model.HomeTemplateBean5;
import api.model.HomeTemplateBean6;
import api.model.Response;
import api.parser.ResultParser;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HomeMenuCallback;
import callback.ValueCallback2;
import callback.IndexCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xg.jx9k9.R;

import common.ItemJumper;
import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.JsonUtils;
import common.MainMenuHelper;
import common.StatisticsUtil;

import presenter2.ChannelListPresenter;
import e.contract.ActivityContract;

import util.log.Logger;

import app.ConfigCache;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import javaBean.ActivityInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.StatInfo;

import manage.NineApplication;
import manage.AppNetworkManager;

import org.litepal.crud.DataSupport;

import ui.common.adapter.CommonHomeAdapter;

import widget.EndLoadMoreView;
import widget.ListSortView;
import widget.MarqueeTextView;
import widget.MyStickyView;
import widget.TypeFiveWidget;
import widget.TypeFourWidget;
import widget.TypeOneWidget;
import widget.TypeThreeWidget;
import widget.TypeTwoWidget;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;

/**
 * The host context must implement HomeMenuCallback, and the activity must implement
 * ValueCallback2. The fragment is its own click, load-more, item-click and visible-index listener.
 */
public class CommonNewFragment extends BaseFragment
        implements View.OnClickListener, IndexCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Supplies the RecyclerView used throughout. It also holds a second radio group and sort view,
     * looked up by the same ids as the copies inside the header.
     */
    @BindView(R.id.mSticky_view)
    MyStickyView mStickyView;

    @BindView(R.id.fl_loading)
    FrameLayout mFlLoading;

    @BindView(R.id.notice_root_view)
    RelativeLayout mNoticeRootView;
    @BindView(R.id.notice_view)
    MarqueeTextView mNoticeView;
    @BindView(R.id.notice_close_btn)
    ImageView notice_close_btn;

    /**
     * Cleared and refilled by onIndexSelected with one label for each exposure it records.
     */
    @BindView(R.id.ll_baoguang_root)
    LinearLayout ll_baoguang_root;

    /**
     * Created in readArguments with the menu bean. loadData sends no request while it is null.
     */
    private ChannelListPresenter presenter;
    private CommonHomeAdapter adapter;
    /**
     * Together with loading, set to true by onLoadMoreRequested before the next page is requested.
     * Both are cleared by bindTemplate6 only when a page with data arrives.
     */
    protected boolean requesting;
    /**
     * Both managers are kept so that switchLayoutManager can swap between the list and the
     * two-column grid without rebuilding the adapter.
     */
    private XgLinearLayoutManager linearLayoutManager;
    private XgGridLayoutManager gridLayoutManager;
    protected RecyclerView recyclerView;

    private AppBarLayout headerLayout;
    private XgImageBanner banner;
    private RecyclerView horRecyclerView;
    private View stickyRootView;
    private TextView tipView;
    private RadioGroup headerRadioGroup, stickyRadioGroup;

    private boolean initialLoad = true;
    private boolean needRefresh = true;
    protected HomeMenuBean menuBean;
    private boolean isTypeZero = true;
    /**
     * One-based page counter. allPage is raised only when a response reports more than one page,
     * so with a single page curPage >= allPage holds from the start and load-more ends at once.
     */
    protected int curPage = 1;
    protected int allPage = 1;
    protected int total;

    private ListSortView headerSortView;

    protected boolean loading;
    private ListSortView stickySortView;

    /**
     * childId is the id sent to the presenter. channelType is 1 when the "type" argument is "0"
     * and 2 otherwise, and is passed to the click statistics. A singleMode of 0 selects the grid.
     */
    private int childId, channelType, singleMode;
    private LinearLayout actContainer;
    private LinearLayout loadMoreFooter;

    private LinearLayout bottomContainer;
    private RecyclerView.OnScrollListener scrollListener;
    private RelativeLayout homeTips;
    private boolean noMoreData;
    /**
     * Passed back to the host through onMenuLoaded.
     */
    public int menuPosition;
    private HomeMenuCallback menuCallback;
    /**
     * Keeps the most recent non-empty bc_pid from a clicked item. An item without one is opened
     * with the value kept from an earlier click, or null if there was none.
     */
    private String bcPid = null;


    /**
     * Only returns the current menu bean and starts no loading.
     */
    public HomeMenuBean lazyLoad() {
        return menuBean;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement HomeMenuCallback.
        // onLastPage and the scroll and load callbacks depend on this reference.
        menuCallback = (HomeMenuCallback) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach, so menuCallback is already set when onLastPage may call it.
        onLastPage();
    }

    /**
     * Resets the page counter and scrolls back to the top, but sends no request. A later loadData
     * fetches page 1.
     */
    public void resetPage() {
        curPage = 1;
        scrollToTop();
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Assumes the bundle holds a "detail" bean. The menu's getChild() is dereferenced
            // right after, so a missing bean throws here.
            menuBean = (HomeMenuBean) bundle.getSerializable("detail");
            childId = bundle.getInt("childId");
            // The childId read from the bundle is always replaced. It becomes the first child's id
            // when children exist, otherwise the menu's own id.
            if (menuBean.getChild() != null && menuBean.getChild().size() > 0) {
                childId = menuBean.getChild().get(0).getId();
            } else {
                childId = menuBean.getId();
            }
            CommonUtils.log('e', "childId ==init=" + childId);

            isTypeZero = "0".equals(bundle.getString("type"));
            channelType = isTypeZero ? 1 : 2;
            // Only 0 (grid) and non-zero (list) are told apart in initViews.
            singleMode = bundle.getInt("single");

            CommonUtils.log('i',"single的值===com"+"==arg"+singleMode);

            homeFrgId = bundle.getInt("homeFrg_id");
            CommonUtils.log('i', "commonfrgamet---" + homeFrgId);
        }
        // Created even when there are no arguments, in which case menuBean is null and loadData
        // returns early.
        presenter = new ChannelListPresenter(this, menuBean);
    }
    /**
     * Prefix for the cached background preferences read in onResume.
     */
    int homeFrgId;

    @Override
    public void onResume() {
        super.onResume();
        // The arguments are read again on every resume, so homeFrgId and singleMode follow any
        // change to the bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            homeFrgId = getArguments().getInt("homeFrg_id");
            singleMode = bundle.getInt("single");

            CommonUtils.log('i',"single的值===onResume"+singleMode);

        }
        CommonUtils.log('i', "commonfrgamet-onResume--" + homeFrgId);
        //获取缓存中图片地址
        if (!CommonUtils.isEmpty("" + homeFrgId)) {
            // The key is the id followed by "bg_img", so an id of 12 reads "12bg_img". Glide loads
            // the image asynchronously and sets it as the background of the horizontal list when
            // it is ready.
            String bg_url = ConfigPrefs.getString(getActivity(), homeFrgId + "bg_img", null);

            if (!CommonUtils.isEmpty(bg_url) && horRecyclerView != null) {
                Glide.with(getActivity())
                        .load(bg_url)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                horRecyclerView.setBackground(resource);
                            }
                        });
            }
            // Read under "<id>bg_color" and passed to Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse, such as a colour without '#'.
            String bg_int = ConfigPrefs.getString(getActivity(), homeFrgId + "bg_color", null);

            if (!CommonUtils.isEmpty(bg_int)) {
                horRecyclerView.setBackgroundColor(Color.parseColor(bg_int));
            }
        }
    }

    @Override
    public void initViews(View view) {

        // mStickyView must already be bound by ButterKnife, because every later step works on the
        // list it returns.
        recyclerView = mStickyView.getRecyclerView();


        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new XgLinearLayoutManager(activity);
        //这里再把布局的默认方向设置為竖直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A two-column grid. setupSpanSize has to be installed before the first layout so the
        // header and footer get the full width.
        gridLayoutManager = new XgGridLayoutManager(activity, 2);
        setupSpanSize();

//        切换显示样式
        CommonUtils.log('i',"single的值===com"+singleMode);
        // The manager is also set inside each branch below. The second boolean passed to the
        // adapter matches the grid mode.
        recyclerView.setLayoutManager(singleMode == 0 ? gridLayoutManager : linearLayoutManager);

        if (singleMode == 0) {
            adapter = new CommonHomeAdapter(null, true, 1);
            adapter.setSwitchStatus(true);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            adapter = new CommonHomeAdapter(null, false, 1);
            adapter.setSwitchStatus(false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // Must run after the adapter is created, because initHeaderViews attaches the header to
        // it. It also shows the loading overlay, which the last line of this method hides again.
        initHeaderViews();
        initFooter();
        recyclerView.setAdapter(adapter);
        mStickyView.setListeners(this);
        mStickyView.setListener((ValueCallback2) activity);
        adapter.setOnItemClickListener(this);
        // Load-more is tied to this list. With a preload number of 4, the request starts when four
        // items remain below the viewport.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setPreLoadNumber(4);
        EndLoadMoreView endView = new EndLoadMoreView();
        endView.setEndText(getString(R.string.str_load_end_text));
        // The end view shows R.string.str_load_end_text once loadMoreEnd is called.
        adapter.setLoadMoreView(endView);

        // Binds the adapter to the list only if no binding exists, so the adapter is never bound
        // twice.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(recyclerView);
        }

        mFlLoading.setVisibility(View.GONE);
    }

    /**
     * Reads the first visible position from the old manager, drops its views, installs the new
     * manager and scrolls it to the same position. For example, item 10 at the top of the grid
     * stays at the top of the list.
     */
    public void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        int firstVisiblePosition = getFirstVisiblePosition();
        recyclerView.getLayoutManager().removeAllViews();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getLayoutManager().scrollToPosition(firstVisiblePosition);
    }

    /**
     * Returns 0 for a manager of an unknown kind. For a staggered grid it takes the smallest
     * first-visible position across spans, so {4, 3} gives 3.
     */
    public int getFirstVisiblePosition() {
        int position = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            position = minValue(lastPositions);
        }
        return position;
    }

    /**
     * Integer.MAX_VALUE is the seed, so any real position replaces it.
     */
    private int minValue(int[] lastPositions) {
        int min = Integer.MAX_VALUE;
        for (int value : lastPositions) {
            min = Math.min(min, value);
        }
        return min;
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range. For example,
     * 800 + 1200 >= 2000 counts as the bottom. A null list is never at the bottom.
     */
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        } else {
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
        }
    }

    private void initFooter() {
        // Inflated with a null parent, so layout params from the XML root are not applied.
        loadMoreFooter = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer, null);
    }

    private void setupSpanSize() {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 and the last adapter position, the load-more view, take
                // both columns. Every other item takes one. With a header, 10 items and the
                // load-more view, getItemCount() is 12, and positions 0 and 11 span 2.
                boolean isHeaderPos = position == 0 && adapter.getHeaderLayoutCount() > 0;
                boolean isFooterPos = position == adapter.getItemCount() - 1;
                return (isFooterPos || isHeaderPos) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "第一次加载---onFragmentFirstVisible1");
        CommonUtils.log('i', "single的值===onFragmentFirstVisible"+singleMode);
        // The first visible load requests curPage with no loading indicator. The "from" value 0 is
        // only logged.
        loadData(false, false, 0);
    }

    public void loadData(boolean refresh, boolean showLoading, int from) {
        CommonUtils.log('i', "当前点击loadData--" + from);
        if (menuBean == null) {
            CommonUtils.log('i', "setMenuidSelects--当前位置3.6");
            return;
        }
        // Sort state is taken from the header sort view only when the menu has no child list.
        // Otherwise both are sent as null. The header views must exist before this call.
        sortKey = menuBean.getChild() == null ? headerSortView.getSortKeyState() : null;
        sortValue = menuBean.getChild() == null ? headerSortView.getSortValueState() : null;
        // Falls back to the first child's id, or the menu id when there are no children, if
        // childId was never set.
        if (childId == 0) {
            childId = menuBean.getChild() == null || menuBean.getChild().size() == 0 ? menuBean.getId() : menuBean.getChild().get(0).getId();
        }

        if (presenter != null) {
            // The request uses curPage, so onLoadMoreRequested advances the counter before calling
            // here.
            presenter.loadPage(curPage, showLoading, childId, sortKey, sortValue);

        }
    }

    @Override
    public void onRevisit() {
        if (menuBean != null) {

        }
    }

    @Override
    protected void onLastPage() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Only the fragment whose INDEX equals TOTAL triggers onLastPageCreated. Without arguments, nothing
        // happens.
        if (bundle.getInt("INDEX") == bundle.getInt("TOTAL")) {
            menuCallback.onLastPageCreated();
        }
    }

    /**
     * Stamps the current time twice: once under the child key and once under the menu id.
     */
    private void savePageTime() {
        if (menuBean.getChild() != null) {

            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId), System.currentTimeMillis());
        } else {
            // sortKey and sortValue are strings, so the int is concatenated rather than added. For
            // example, child 7 with key "k" and value "v" gives the key "7kvv" form "7" + "k" +
            // "v", that is "7kv".
            MainMenuHelper.setUpdateTime(activity, String.valueOf(childId + headerSortView.getSortKeyState() + headerSortView.getSortValueState()), System.currentTimeMillis());

        }
        MainMenuHelper.setUpdateTime(activity, String.valueOf(menuBean.getId()), System.currentTimeMillis());
        CommonUtils.log('e', "success time =" + MainMenuHelper.getUpdateTime(activity, menuBean.getId() + ""));
    }

    /**
     * Installs the listener once. Later calls return at the guard, even though bindTemplate6 calls
     * this after every page.
     */
    private void initScrollListener() {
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
                CommonUtils.log('e', "onScroll  isButton" + isScrolledToBottom(recyclerView) + "curPage =" + curPage + "allPage=" + allPage + "isLoading =" + loading + "hasScroll" + NineApplication.getInstance().hasScroll() + "isLoading =" + loading);
                // All five conditions must hold: the list is at the bottom, the global scroll flag
                // is set, the last page is loaded, no load is running, and the user is scrolling
                // down (dy > 0).
                if (isScrolledToBottom(recyclerView) && NineApplication.getInstance().hasScroll() && curPage >= allPage && !loading && dy > 0) {
                    // The flag is cleared before posting, so onReachedEnd fires once, 3000 ms later,
                    // until something sets the flag again.
                    NineApplication.getInstance().setHasScroll(false);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            menuCallback.onReachedEnd();
                        }
                    }, 3000);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Rebuilds the header's bottom container from the template list in order. Each object's
     * integer "template" field picks the widget, objects without that field are skipped, and
     * unknown ids add nothing.
     */
    public void renderTemplates(Response<List<JsonObject>> response) {
        if (bottomContainer == null) {
            return;
        }
        // The container is emptied before the result and activity checks, so an empty response or
        // a detached fragment leaves it empty.
        bottomContainer.removeAllViews();
        if (response.getResult() != null && response.getResult().size() > 0) {
            List<JsonObject> result = response.getResult();
            Iterator<JsonObject> iterator = result.iterator();

            FragmentActivity activity = getActivity();

            if (activity == null) {
                Logger.log("activity is null");
                return;
            }

            // Uses the shared Gson reader from AppNetworkManager for every template.
            Gson gson = AppNetworkManager.getInstance().getGsonReader();
            while (iterator.hasNext()) {
                JsonObject object = iterator.next();
                if (object == null || !object.has("template")) {
                    continue;
                }
                int templateId = object.get("template").getAsInt();// template id
                switch (templateId) {
                    // A template 1 widget is added only when the parsed result has a non-empty
                    // image.
                    case 1: {
                        TypeOneWidget oneWidget = new TypeOneWidget(activity);

                        // parse json to model
                        HomeTemplateBean1 displayModel = gson.fromJson(object, HomeTemplateBean1.class);
                        if (displayModel != null && displayModel.getResult() != null && !CommonUtils.isEmpty(displayModel.getResult().getImg())) {
                            // set data
                            oneWidget.setData(displayModel);
                            // add to layout
                            bottomContainer.addView(oneWidget);
                        }
                    }
                    break;
                    case 2: {
                        HomeTemplateBean2 templateData = gson.fromJson(object, HomeTemplateBean2.class);
                        if (templateData != null) {
                            TypeTwoWidget twoWidget = new TypeTwoWidget(getActivity());
                            twoWidget.setData(templateData);
                            bottomContainer.addView(twoWidget);
                        }
                    }
                    break;
                    case 3: {
                        HomeTemplateBean3 templateData = gson.fromJson(object, HomeTemplateBean3.class);
                        if (templateData != null) {
                            TypeThreeWidget threeWidget = new TypeThreeWidget(activity);
                            threeWidget.setData(templateData);
                            bottomContainer.addView(threeWidget);
                        }
                    }
                    break;
                    case 4: {
                        // The TypeToken keeps the generic argument, so Gson builds DataEntity
                        // objects for the nested data instead of generic maps. This widget is
                        // added without a null check.
                        Type type = new TypeToken<HomeTemplateBean4<DataEntity>>() {
                        }.getType();
                        // parse json to model
                        HomeTemplateBean4 displayModel = gson.fromJson(object, type);

                        TypeFourWidget widget = new TypeFourWidget(activity);
                        widget.setData(displayModel);
                        bottomContainer.addView(widget);
                    }
                    break;
                    case 5: {
                        HomeTemplateBean5 info = gson.fromJson(object, HomeTemplateBean5.class);
                        if (info != null) {
                            TypeFiveWidget fiveWidget = new TypeFiveWidget(activity);
                            fiveWidget.setData(info);
                            bottomContainer.addView(fiveWidget);
                        }
                    }
                    break;
                    case 6: {
                        // Template 6 adds nothing to the header. Its parsed bean goes to
                        // bindTemplate6, which fills the main list.
                        ResultParser<HomeTemplateBean6> templateLoader = new ResultParser<>();
                        templateLoader.parse(object, HomeTemplateBean6.class, bean -> {
                            bindTemplate6(bean);
                        });

                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean firstPage = true;
    private int showType = 1;
    /**
     * Applies a template 6 page to the adapter. Load-more is enabled and the host is told the menu
     * loaded before the data is checked, so the callback fires even for an empty page.
     */
    private void bindTemplate6(HomeTemplateBean6 response) {
        if (response != null) {
            HomeTemplateBean6.Result result = response.getResult();

            if (!adapter.isLoadMoreEnable()) {
                adapter.setEnableLoadMore(true);
            }
            adapter.mEmptyLoadMoreEnabled = true;

            if (menuBean != null && menuCallback != null) {
                menuCallback.onMenuLoaded(false, menuBean, menuPosition);
            }
            // An empty page, a missing result or a finishing activity records statistics event 35,
            // disables load-more and shows the end state with footers removed.
            if (activity == null || activity.isFinishing() || result == null || result.getData() == null || result.getData().size() < 1) {
                StatisticsUtil.recordEvent(35);
                noMoreData = true;
                adapter.setEnableLoadMore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd(false);
                return;
            }

            // Both flags are cleared only here, after data arrives. A failed or empty page leaves
            // them as they were.
            requesting = false;
            loading = false;

            // The end-of-list listener is attached once the first page has data.
            initScrollListener();

            hideLoading();
            savePageTime();

            // While firstPage is set, each response forces the linear layout and takes showType
            // from the result.
            if (firstPage) {
                adapter.setSwitchStatus(false);
                switchLayoutManager(linearLayoutManager);
                showType = result.getShowType();
            }

            // With allPage 3, page 1 ends with loadMoreComplete and page 3 with loadMoreEnd. A
            // response that reports 1 leaves the earlier allPage and total unchanged.
            if (result.getAllPage() > 1) {
                allPage = result.getAllPage();
                total = result.getTotal();
            }
            if (curPage >= allPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            // Page 1 replaces the list and later pages are appended, so curPage must be set before
            // the response arrives.
            if(curPage >1) {
                adapter.addData(result.getData());
            } else {
                adapter.setNewData(result.getData());
            }


            if (menuCallback == null) {
                return;
            }
            menuCallback.onTotalCount(result.getTotal());
            // At this point the data size is at least 1, so true is always passed.
            menuCallback.onPageLoaded(result.getData().size() < 1 ? false : true);
            // Waits for the new items to be laid out, then runs the exposure pass once and removes
            // itself. The listener is removed through a fresh getViewTreeObserver() call because
            // an earlier observer may no longer be alive.
            ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onIndexSelected(0);
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }


        /**
         * The null check covers calls made before the view is bound.
         */
        public void hideLoading () {
            if (mFlLoading != null) {
                mFlLoading.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the header only once, guarded by headerLayout, and attaches it to the adapter as
         * the header at position 0.
         */
        private void initHeaderViews () {
            mFlLoading.setVisibility(View.VISIBLE);
            if (headerLayout == null) {
                headerLayout = (AppBarLayout) LayoutInflater.from(activity).inflate(R.layout.channel_header_layout, null);
                adapter.setHeaderView(headerLayout);
                banner = (XgImageBanner) headerLayout.findViewById(R.id.banner);
                // The wrap-content height is then replaced by screenWidth / 3 pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // With a 1080 px screen width, the banner is 360 px tall.
                params.height = AppNetworkManager.screenWidth / 3;
                banner.setLayoutParams(params);
                banner.requestLayout();
                horRecyclerView = (RecyclerView) headerLayout.findViewById(R.id.hor_recyclerview);
                horRecyclerView.setNestedScrollingEnabled(false);
                tipView = (TextView) headerLayout.findViewById(R.id.tv_tip);
                actContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_act_container);
                bottomContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_bottom_container);
                homeTips = (RelativeLayout) headerLayout.findViewById(R.id.home_tips);
                stickyRootView = headerLayout.findViewById(R.id.sticky_root_view);
                // These controls are looked up inside the header's sticky root, while the two
                // below are the copies inside mStickyView.
                headerRadioGroup = (RadioGroup) stickyRootView.findViewById(R.id.radion_group);
                headerSortView = (ListSortView) stickyRootView.findViewById(R.id.list_sort_view);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) headerSortView.getLayoutParams();
                // Sets top and bottom margins of 20 px on the header sort view.
                params2.setMargins(0, 20, 0, 20);
                headerSortView.setLayoutParams(params2);
                stickyRadioGroup = (RadioGroup) mStickyView.findViewById(R.id.radion_group);
                stickySortView = (ListSortView) mStickyView.findViewById(R.id.list_sort_view);
            }
        }

        /**
         * Both sort views get the same children and the current childId, so the header and sticky
         * copies stay in step.
         */
        public void setSortList (List < HomeMenuChildBean > child) {
            headerSortView.setData(child, childId);
            stickySortView.setData(child, childId);
        }


        @OnClick()
        @Override
        public void onClick (View view){
            if (view.getId() == R.id.notice_close_btn) {
                // Stores a fixed value under a key derived from the notice text, then hides the
                // notice bar.
                String key = CommonUtils2.toKey(mNoticeView.getText().toString());
                ConfigPrefs.setString(activity, key, "456");
                mNoticeRootView.setVisibility(View.GONE);
            } else if (view.getId() == R.id.tv_re_laoad) {
                // The reload button requests the current page again, with "from" set to 2.
                loadData(false, false, 2);
            }
        }

        @Override
        public void onLoadMoreRequested () {

        // check network
        if (CommonUtils2.getNetworkType(activity) == 0) {
            // With no network, load-more fails without advancing curPage, so a retry asks for the
            // same page.
            adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + curPage + "all =" + allPage);
        // Already on the last page, so the end view is shown and no request is sent.
        if (curPage >= allPage) {
            adapter.loadMoreEnd();
            return;
        }
        requesting = true;
        loading = true;
        // For example, curPage 1 with allPage 3 requests page 2. The loading flag set above blocks
        // the end-of-list callback until the page arrives.
        curPage = curPage + 1;
        loadData(false, true, 3);
    }

        @Override
        public void onDestroy () {
        super.onDestroy();
        // Removes every scroll listener on the list, including the one from initScrollListener.
        recyclerView.clearOnScrollListeners();
    }

        @Override
        public void onItemClick (BaseQuickAdapter baseAdapter, View view,int position){
        // Only a data list that is null while the fragment is attached shows the toast. An empty
        // list falls through.
        if (baseAdapter.getData() == null && isAdded()) {
            CommonUtils.showToast(activity, activity.getString(R.string.data_is_null));
            return;
        }
        Log.i("devlog", "getHeaderLayoutCount():" + position);
        StatInfo info = null;
        if (baseAdapter instanceof CommonShopAdapter) {
            DataEntity entity = (DataEntity) baseAdapter.getData().get(position);

            int sort_id = 0;
            if (headerSortView != null) {

                sort_id = headerSortView.getSelectedChildId();
            }
            // Statistics are built for every type except 2. Types 1, 30 and 6 report goods_click
            // with the pid. Types 3, 4, 7 and 10 use the result id. Any other type sends an empty
            // event type and item id.
            if (entity.getType() != 2) {
                String eventType = "";
                String itemId = "";

                if (entity.getType() == 1 || entity.getType() == 30) {
                    eventType = "goods_click";
                    itemId = entity.getPid() + "";
                } else if (entity.getType() == 6) {
                    eventType = "goods_click";
                    itemId = entity.getPid() + "";
                } else if (entity.getType() == 3) {
                    eventType = "shop_click";
                    itemId = entity.getResult().getId();
                } else if (entity.getType() == 4) {
                    eventType = "special_click";
                    itemId = entity.getResult().getId();
                } else if (entity.getType() == 7) {
                    eventType = "ztc_click";
                    itemId = entity.getResult().getId();
                } else if (entity.getType() == 10) {
                    eventType = "special_skill";
                    itemId = entity.getResult().getId();
                }

                String v = null;
                if (!CommonUtils.isEmpty(entity.getBc_adzoneId())) {
                    v = entity.getBc_adzoneId();
                }
                // The sort id comes from the header sort view, or 0 when it does not exist. The ad
                // zone id is passed only when it is non-empty.
                info = StatisticsUtil.createStatInfo(eventType, channelType, menuBean.getId(), sort_id, 4, entity.getType(), 0, 0, itemId, position, entity.getItem_id(), v);
            }
            // For types 1 and 6, onTaobaoItemClick runs first, and only when
            // ConfigCache.isCallTaobaoClient() is true.
            if (entity.getType() == 1 || entity.getType() == 6) {
                if (ConfigCache.isCallTaobaoClient()) {
                    menuCallback.onTaobaoItemClick();
                }
            }
            if(!CommonUtils.isEmpty(entity.getBc_pid())) {
                bcPid = entity.getBc_pid();
            }
            // For type 2, info stays null when the item is opened.
            ItemJumper.openEntryItem(activity, entity, info, bcPid);
        } else if (baseAdapter instanceof HorizontalAdapter) {
            // Items from the horizontal activity list open through openActivityItem with the same
            // channel, menu and sort context.
            ActivityInfo.DataEntity.Activity2Entity item = ((ActivityInfo.DataEntity.Activity2Entity) baseAdapter.getData().get(position));

            int sort_id = 0;
            if (headerSortView != null) {
                sort_id = headerSortView.getSelectedChildId();
            }
            ItemJumper.openActivityItem(activity, item, channelType, menuBean.getId(), position, sort_id);
        }
    }

        /**
         * Returns null before a menu is set.
         */
        public String getHomeMenuId () {
        if (menuBean != null) {
            return String.valueOf(menuBean.getId());
        }
        return null;
    }

        public void scrollToTop () {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

        public int getCurrentOffset () {
        // Returns 0 when the list does not exist yet.
        return recyclerView == null ? 0 : CommonUtils.getScrollOffset(recyclerView);
    }

        public int getTotal () {
        return total;
    }

        public int getSelectedChildId () {
        // Returns 0 when the header has not been built.
        return headerSortView == null ? 0 : headerSortView.getSelectedChildId();
    }
        /**
         * Hold the last sort values sent by loadData. They are null when the menu has children.
         */
        String sortKey;
        String sortValue;

        @Override
        public void onIndexSelected ( int position){
        CommonUtils.log('i', "滑动状态---" + position);

        int visibleItemCount = 0;
        int firstvisibelitemposition = 0;
        int lastVisibleItem = 0;
        int totalcount = 0;
        // The manager that is actually installed on the list is the one measured.
        if (recyclerView != null && recyclerView.getLayoutManager() == linearLayoutManager) {
//          获取当前的可见视图个数
            if (linearLayoutManager == null)
                return;
            visibleItemCount = linearLayoutManager.getChildCount();
//          获取第一个可见视图的位置
            firstvisibelitemposition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem= linearLayoutManager.findLastVisibleItemPosition();
            totalcount=linearLayoutManager.getItemCount();
        }else {

            if (gridLayoutManager==null)
            return;
//          获取当前的可见视图个数
            visibleItemCount = gridLayoutManager.getChildCount();
//          获取第一个可见视图的位置
            firstvisibelitemposition = gridLayoutManager.findFirstVisibleItemPosition();
            // Worked example: first visible 3, 5 visible, 30 total gives an end of 3 + 5 - 1 = 7,
            // so items 3 to 6 are checked. When first + visible reaches the total, the end becomes
            // data.size() instead. With a header, the header count is taken off both ends.
            lastVisibleItem= gridLayoutManager.findLastVisibleItemPosition();
            totalcount=gridLayoutManager.getItemCount();
        }
        CommonUtils.log('i',"当前可见视图的个数--"+visibleItemCount+"--当前第一个可见视图的位置--"+firstvisibelitemposition
        +"---头部的数量————"+adapter.getHeaderLayoutCount()+"===lastvisibleitemcount=="+lastVisibleItem);
        // adapter is already used in the log line above, so this check matters only for the lines
        // that follow.
        if (adapter == null)
            return;
        List data = adapter.getData();
        if (data==null || data.size()<=0)
            return;
        int end = 0;
        // With a header, the header takes one visible slot. If the first visible position is 0
        // with 5 views visible and a total of 30, end is 4, so data items 0 to 3 are checked.
        if (adapter.getHeaderLayoutCount() > 0) {
//          header视图

            if (firstvisibelitemposition==0){
                // When the visible views reach the total count, the range runs to the end of the
                // data.
                if((firstvisibelitemposition+visibleItemCount)>=totalcount){
                    end = data.size();
                }else {
                    end = 0+(visibleItemCount-1);
                }
            }else {
                if((firstvisibelitemposition+visibleItemCount)>=totalcount){
                    end = data.size();
                }else {
                    // The header count is taken off end, and then off the first position, so both
                    // index into data rather than adapter positions.
                    end = (firstvisibelitemposition+visibleItemCount)-1-adapter.getHeaderLayoutCount();
                }
                firstvisibelitemposition -= adapter.getHeaderLayoutCount();
            }
        } else {
//          没有header
            if (firstvisibelitemposition==0){
                if((firstvisibelitemposition+visibleItemCount)>=totalcount){
                    end = data.size();
                }else {
                    end = 0+(visibleItemCount-1);
                }
            }else {
                if((firstvisibelitemposition+visibleItemCount)>=totalcount){
                    end = data.size();
                }else {
                    // Without a header, adapter positions and data indexes match, so only 1 is
                    // taken off.
                    end = (firstvisibelitemposition+visibleItemCount)-1;
                }
            }

        }
        CommonUtils.log('i',"当前可见视图的个数2--"+end+"--当前第一个可见视图的位置--"+firstvisibelitemposition);
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out, which
        // stops the pass here.
        if (firstvisibelitemposition <0 || end <0)
            return ;
        // The label panel is cleared on every pass and stays GONE here, while labels are still
        // added to it.
        ll_baoguang_root.setVisibility(View.GONE);
        ll_baoguang_root.removeAllViews();
        // end is exclusive, so when it equals data.size() the loop runs through the last item.
        for (int i = firstvisibelitemposition; i < end; i++) {
            String eventType = "";

            if (headerSortView != null) {

                headerSortView.getSelectedChildId();
            }
            // Only goods of types 1 and 6 are reported. Every other type is skipped.
            if (((DataEntity) data.get(i)).getType() == 1 || ((DataEntity) data.get(i)).getType() == 6) {
                eventType = "goods_exposure";
            } else {
                continue;
            }
            String  v = null;
            if (!CommonUtils.isEmpty(((DataEntity) data.get(i)).getBc_adzoneId())) {
                v = ((DataEntity) data.get(i)).getBc_adzoneId();
            }
            // The item's full JSON goes into the exposure record along with the item id and any ad
            // zone id.
            BaoGuangInfo info = StatisticsUtil.createBaoGuangInfo(eventType,((DataEntity) data.get(i)).getItem_id(), JsonUtils.toJson(data.get(i)),v);


            // Looks up earlier exposure records for this item id in LitePal. Only the first match
            // is used.
            List<BaoGuangInfo> storedInfos = DataSupport.where("item_id = ?", ((DataEntity) data.get(i)).getItem_id()).find(BaoGuangInfo.class);
//            判断 上次商品id和当前的商品id进行比较
            if (storedInfos==null ||storedInfos.size()==0){
                TextView textView = new TextView(getActivity());
                textView.setText("可见"+end + "第一个可见位置" + firstvisibelitemposition + CommonUtils2.formatText(((DataEntity) data.get(i)).getTitle()));
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setSingleLine();
                //创建GradientDrawable对象
                GradientDrawable drawable = new GradientDrawable();
                //设置圆角半径
                drawable.setCornerRadius(5);
                //设置边框线的宽度和颜色
                drawable.setStroke(1, Color.parseColor("#ffffff"));
                //设置内部填充颜色
                drawable.setColor(Color.parseColor("#8f000000"));
                textView.setBackground(drawable);
                ll_baoguang_root.addView(textView);
                StatisticsUtil.recordBaoGuang(info);
            }else {
//                进行数据库数据比较 ---存入的data是比较的
                if(storedInfos != null && storedInfos.size() > 0){
                    BaoGuangInfo storedInfo = storedInfos.get(0);
                    // The stored data is read as a long timestamp, and Long.parseLong throws
                    // NumberFormatException if it is not numeric. The item is reported again only
                    // after CommonUtils.isExpired accepts it.
                    if (storedInfo !=null&& !CommonUtils.isEmpty(storedInfo.getData()) && CommonUtils.isExpired(Long.parseLong(storedInfo.getData()))){
//                        相同商品，间隔时间到了才能提交
                        TextView textView = new TextView(getActivity());
                        textView.setText("可见"+end + "第一个可见位置" + firstvisibelitemposition + CommonUtils2.formatText(((DataEntity) data.get(i)).getTitle()));
                        textView.setTextSize(12);
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setSingleLine();
                        //创建GradientDrawable对象
                        GradientDrawable drawable = new GradientDrawable();
                        //设置圆角半径
                        drawable.setCornerRadius(5);
                        //设置边框线的宽度和颜色
                        drawable.setStroke(1, Color.parseColor("#ffffff"));
                        //设置内部填充颜色
                        drawable.setColor(Color.parseColor("#8f000000"));
                        textView.setBackground(drawable);
                        ll_baoguang_root.addView(textView);
                        // Records the repeat exposure once the interval has passed. An item whose
                        // stored time has not expired adds no label and no record.
                        StatisticsUtil.recordBaoGuang(info);
                    }
                }


            }

        }

    }



        public void setActivityPresenter (ActivityContract.ActivityPresenter presenter){

    }

        @Override
        public int getLayoutId () {
        // Layout resource for this fragment's view.
        return R.layout.fragment_channel;
    }
    }
