/*
 * Shows one menu channel's goods as a one-column list or two-column grid inside a sticky view,
 * with an optional banner header and a fixed footer. readArguments builds a MainMenuPresenter from
 * the "detail" argument. onLazyLoad and pull-to-refresh ask that presenter for data, and it
 * answers through the GoodsDetailCallback methods here. onGoodsLoaded caches the server notice per
 * menu id, fills the header and list, and reports progress to the host activity, which must
 * implement UiCallback. The scroll listener reports the scroll position and reaching the end to
 * that host; the load callbacks rely on the views, adapter and wrapper that initViews creates.
 */
package fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import adapter.GoodsListAdapter;

import callback.GoodsDetailCallback;
import callback.UiCallback;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.MainMenuHelper;
import common.PtrContentChecker;

import presenter2.MainMenuPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javaBean.AdItem;
import javaBean.GoodsInfo;
import javaBean.MainMenuDetail;

import widget.MarqueeTextView;
import widget.StickyView;
import widget.XgGridLayoutManager;
import widget.XgImageBanner;
import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;
import widget.HeaderViewAdapter;

public class ChannelFragment extends RefreshBaseFragment implements GoodsDetailCallback {
    private XgRecyclerView stickyRecyclerView;
    private UiCallback listener;
    private GoodsListAdapter adapter;
    /**
     * Set while an end-of-list report is pending; the scroll listener clears it 1000 ms later.
     */
    public boolean loadingMore;
    /**
     * True shows one column with the linear manager, false shows two with the grid manager;
     * initViews reads it from the "switch_view_state" preference, defaulting to true.
     */
    private boolean listMode = true;
    private XgGridLayoutManager gridLayoutManager;
    private XgLinearLayoutManager linearLayoutManager;
    private MainMenuPresenter presenter;
    private MainMenuDetail menuDetail = null;
    private LinearLayout footerView;
    private LinearLayout reloadLayout;
    private HeaderViewAdapter headerWrapper;
    private View headerView;
    private boolean hasData = false;
    private int itemOffset = 0;
    /**
     * Filled by ChannelFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.notice_content)
    MarqueeTextView mNoticeView;
    @BindView(R.id.sticky_view)
    StickyView mStickyView;

    protected XgImageBanner banner;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Message 74 is the one onFinish sends, so ending the refresh animation goes through
        // uiHandler rather than running inside the presenter callback.
        switch (msg.what) {
            case 74:
                refreshLayout.refreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement UiCallback;
        // every host report below goes through this listener.
        listener = (UiCallback) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so onLastPage can read the arguments and notify the
        // listener set in onAttach.
        onLastPage();
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // menuDetail stays null when there are no arguments or no "detail" entry; the
            // presenter is built with it either way.
            menuDetail = (MainMenuDetail) bundle.getSerializable("detail");
        }
        presenter = new MainMenuPresenter(getActivity(), menuDetail, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener and drops view and adapter references; the delayed runnable
        // in applyLayoutManager checks stickyRecyclerView for null after this.
        if (stickyRecyclerView != null) {
            stickyRecyclerView.removeOnScrollListener(scrollListener);
            stickyRecyclerView.removeAllViews();
            scrollListener = null;
            stickyRecyclerView = null;
        }

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        if (banner != null){
            banner.refresh();
            banner.removeAllViews();
            banner = null;
        }

        // presenter is created in readArguments, which must have run before destruction.
        presenter.refresh();
        listener = null;
    }

    /**
     * Returns the menu read from the arguments, or null; callers check for null before reading
     * menuId.
     */
    public MainMenuDetail lazyLoad() {
        return menuDetail;
    }

    /**
     * Needs headerWrapper, so it must run after initViews creates it. The footer starts INVISIBLE
     * and onGoodsLoaded makes it visible.
     */
    protected void setupFooter() {
        TextView tv1 = (TextView) footerView.findViewById(R.id.tv_footer_1);
        TextView tv2 = (TextView) footerView.findViewById(R.id.tv_footer_2);
        TextView tv3 = (TextView) footerView.findViewById(R.id.tv_footer_3);

        tv1.setText(getText(R.string.str_nine_footer_text_1));
        tv2.setText(getText(R.string.str_nine_footer_text_2));
        tv3.setText(getText(R.string.str_nine_footer_text_3));

        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(View.INVISIBLE);
        headerWrapper.addFooterView(footerView);
    }

    protected void addHeader() {
        // Inflated with no parent; showAds calls this again only when the wrapper reports no
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.channel_header_layout, null);
        banner = (XgImageBanner) headerView.findViewById(R.id.banner);
        headerWrapper.addHeaderView(headerView);
    }

    @Override
    public void initViews(View view) {
        listMode = ConfigPrefs.getBoolean(getActivity(), "switch_view_state", true);
        footerView = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_list_footer_view, null);

        reloadLayout = (LinearLayout) view.findViewById(R.id.layout_reload);
        stickyRecyclerView = mStickyView.getRecyclerView();

        stickyRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new XgLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new XgGridLayoutManager(activity,2);

        // Full-width rows take every span of the 2-span grid and all others take one. The last row
        // is full width when a footer exists, and row 0 when both the wrapper and the adapter have
        // a header. The navigate-tip row is also full width: row 1 after a header, row 0 without
        // one. With a header and a tip, positions 0 and 1 span 2 and position 2 is one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeader = false, isFooter = false;
                isHeader = position == 0 && headerWrapper.hasHeader();
                isFooter = position == headerWrapper.getItemCount() - 1 && headerWrapper.hasFooter();
                boolean hasHeader = adapter.isHasHeader();
                if (isFooter || (isHeader && hasHeader)) {
                    return gridLayoutManager.getSpanCount();
                } else if (adapter.hasNavigateTip() && position == 1 && hasHeader) {
                    return gridLayoutManager.getSpanCount();
                } else if (adapter.hasNavigateTip() && position == 0 && ! hasHeader){
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        stickyRecyclerView.setLayoutManager(listMode ? linearLayoutManager : gridLayoutManager);
        addScrollListener();

        // The adapter gets style 1 for list and 2 for grid; applyLayoutManager reads this back
        // through getStyle.
        adapter = new GoodsListAdapter(getActivity(), stickyRecyclerView, listMode ? 1 : 2);
        // The wrapper must exist before addHeader and setupFooter add views to it, and it is the
        // adapter the list actually shows.
        headerWrapper = new HeaderViewAdapter(adapter);
        addHeader();
        setupFooter();
        adapter.setDecoration(headerWrapper);
        stickyRecyclerView.setAdapter(headerWrapper);

        mNoticeView.setFocusable(true);
        mNoticeView.setHorizontallyScrolling(true);
    }

    private void addScrollListener() {
        stickyRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onLazyLoad() {
        presenter.loadItems();
    }

    @Override
    public void onRevisit() {
        loadMenuData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrContentChecker.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-to-refresh reloads the channel detail through the presenter.
        presenter.loadDetail();
    }

    @Override
    public void onGoodsLoaded(GoodsInfo info) {
        MainMenuDetail detail = lazyLoad();
        if (detail != null) {
            // menuId is a string parsed as int, so a non-numeric id throws NumberFormatException.
            cacheValue(Integer.parseInt(detail.menuId), info.serverNotice);
        }
        reloadLayout.setVisibility(View.GONE);
        listener.onMessage(info.serverNotice);
        footerView.setVisibility(View.VISIBLE);
        // showAds sets the adapter's header flag before showGoods hands over the items.
        showAds(info);
        showGoods(info);
        listener.onRefreshed(true);
        listener.onContentShown();
        listener.onFinish();
    }

    // server notices cached per menu id
    private List<Map<Integer, String>> cachedValues = null;

    /**
     * Scans the one-entry maps for menuId. It returns true whenever the id is found, even if
     * nothing was replaced, so cacheValue never appends a second entry for that id.
     */
    private boolean updateCachedValue(int menuId, String value) {
        int size = cachedValues.size();
        for (int i = 0; i < size; i++) {
            int key = 0;
            String val = null;
            for (Map.Entry<Integer, String> temp : cachedValues.get(i).entrySet()) {
                key = temp.getKey();
                val = temp.getValue();
            }
            if (key == menuId) {
                // A cached notice is replaced only when the new value is non-empty and differs
                // from the old one. The new map goes back at the same index, so order is kept.
                if (!CommonUtils.isEmpty(value) && !value.equals(val)) {
                    Map<Integer, String> map = new HashMap<Integer, String>();
                    map.put(key, value);
                    cachedValues.remove(i);
                    cachedValues.add(i, map);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids are appended, even with an empty or null notice, while known ids go through
     * updateCachedValue. Caching (5,"a") then (5,"") keeps "a"; a later (5,"b") replaces it at the
     * same index.
     */
    private void cacheValue(int menuId, String value) {
        if (cachedValues == null) {
            cachedValues = new ArrayList<Map<Integer, String>>();
        }
        if (updateCachedValue(menuId, value)) {
            return;
        }

        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(menuId, value);
        cachedValues.add(map);
    }

    /**
     * Linear search over the one-entry maps; returns null when the list is unset or holds no entry
     * for the id.
     */
    private String getCachedValue(int menuId) {
        if (cachedValues != null && cachedValues.size() > 0) {
            int size = cachedValues.size();
            for (int i = 0; i < size; i++) {
                int key = 0;
                String val = null;
                for (Map.Entry<Integer, String> temp : cachedValues.get(i).entrySet()) {
                    key = temp.getKey();
                    val = temp.getValue();
                }
                if (key == menuId) {
                    return val;
                }
            }
        }
        return null;
    }

    private void showGoods(GoodsInfo info) {
        hasData = true;
        itemOffset = 0;
        // check whether the first goods item has a navigation tip
        boolean firstGoodsTip = info.getItemList().size() > 0
                && !CommonUtils.isEmpty(info.getItemList().get(0).navigat_tip);
        // A first item carrying navigat_tip is not counted as goods: 11 items with a tip are
        // reported to the host as 10.
        listener.onItemsLoaded(info.getItemList().size() - (firstGoodsTip ? 1 : 0), firstGoodsTip);
        // goodsSum must be a numeric string, or parseInt throws.
        adapter.setData(info.getItemList(), Integer.parseInt(info.goodsSum), String.valueOf(menuDetail.menuId));
    }

    private void applyLayoutManager() {
        final int style = adapter.getStyle();
        // The style is read now and applied 800 ms later. The post is skipped if the activity is
        // gone or finishing, or the list view has been released.
        stickyRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing() || stickyRecyclerView == null) {
                    return;
                }
                // Style 1 selects the linear manager and any other style the grid; the
                // KeepPosition call keeps the scroll position across the switch.
                stickyRecyclerView.setLayoutManagerKeepPosition(style == 1 ? linearLayoutManager : gridLayoutManager);
            }
        }, scrollDelay);
    }

    public void delayAdShow(final ArrayList<AdItem> items) {
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, adDelay);
    }

    /**
     * Milliseconds: scrollDelay for applyLayoutManager, adDelay for delayAdShow.
     */
    private long scrollDelay = 800, adDelay = 300;

    /**
     * With ads, ensures the header exists and marks the adapter as having one; without ads, marks
     * it headerless. Both branches schedule the layout manager switch.
     */
    private void showAds(GoodsInfo info) {
        ArrayList<AdItem> items = info.getAdList();
        if (items != null && items.size() > 0) {
            if (!headerWrapper.hasHeader()) {
                addHeader();
            }
            delayAdShow(items);
            applyLayoutManager();
            adapter.setHasHeader(true);
            final View stickyRootView = headerView.findViewById(R.id.sticky_root_view);
            // The sticky height is the sticky root's top inside the header, known only after
            // layout. The listener removes itself, so it runs once for each showAds call.
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height = stickyRootView.getTop();
                            mStickyView.setStickyHeight(height);
                            headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        } else {
            applyLayoutManager();
            adapter.setHasHeader(false);
        }
    }

    @Override
    public void onLoadFailed() {
        // The reload panel appears only when the list holds no data; otherwise the old items stay
        // and only the toast is shown.
        if (isEmpty()) {
            reloadLayout.setVisibility(View.VISIBLE);
            listener.onRefreshed(false);
        }
        CommonUtils.showToast(activity, getString(R.string.net_error) + "-113");
    }

    @Override
    public void onFinish() {
        // Skipped when the handler is gone or the activity is finishing; otherwise onMessage
        // receives 74 and completes the refresh.
        if (uiHandler != null && !getActivity().isFinishing()) {
            uiHandler.sendEmptyMessage(74);
        }
    }

    @Override
    public void onNoUsableCache() {
        autoRefresh();
    }

    @Override
    protected void onLastPage() {
        // Notifies the host when the INDEX argument equals TOTAL. Bundle.getInt returns 0 for a
        // missing key, so two absent values also match.
        if (getArguments().getInt("INDEX") == getArguments().getInt("TOTAL")) {
            listener.onLastPageCreated();
        }
    }

    @Override
    public void scrollToTop() {
        if (stickyRecyclerView != null) {
            stickyRecyclerView.scrollToPosition(0);
        }
    }

    public boolean isEmpty() {
        // Returns false before the views exist, so onLoadFailed shows the reload panel only once
        // the list is set up and holds no data.
        return stickyRecyclerView != null && adapter != null && adapter.getDataSize() < 1;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstPosition = CommonUtils.getFirstPosition(recyclerView);
            int lastVisibleItemPosition = CommonUtils.getLastPosition(recyclerView);
            // From the tenth position on, the callback depends on the scroll state: onScrollIdle
            // when idle, onScrollMoving otherwise.
            if (lastVisibleItemPosition >= 10) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onScrollIdle();
                } else {
                    listener.onScrollMoving();
                }
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Re-reads the last position from the active layout manager. totalCount comes
                    // from the inner adapter, not the wrapper, and a last position of totalCount
                    // or totalCount + 1 counts as the end: with 20 goods, position 20 or 21.
                    lastVisibleItemPosition = getActiveLayoutManager().findLastVisibleItemPosition();
                    int totalCount = adapter.getItemCount();
                    CommonUtils.log(
                            'i',
                            "XG--->"
                                    + "OnScrollListener,last position=" + lastVisibleItemPosition
                                    + "first position=" + firstPosition + ",totalCount=" + totalCount);

                    if (totalCount > 0
                            && (lastVisibleItemPosition == totalCount + 1 || lastVisibleItemPosition == totalCount) && !loadingMore) {
                        // The flag clears after 1000 ms, so onReachedEnd fires at most once per
                        // second.
                        loadingMore = true;
                        listener.onReachedEnd();
                        stickyRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingMore = false;
                            }
                        }, 1000);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItemPosition = CommonUtils.getLastPosition(recyclerView);
            if (adapter != null) {
                // Subtracts one when the wrapper has a header so the host gets a position among
                // goods: last visible 12 with a header is reported as 11.
                listener.onScrolledTo(lastVisibleItemPosition - (headerWrapper.hasHeader() ? 1 : 0), 10);
            }
        }
    };

    /**
     * After 300 ms it scrolls to the top, starts an automatic refresh and calls the host's
     * onDismiss, unless the activity is finishing.
     */
    private void refreshAfterDelay() {
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        ChannelFragment.this.scrollToTop();
                        ChannelFragment.this.autoRefresh();
                        ChannelFragment.this.listener.onDismiss();
                    }
                }
            }, 300L);
        }
    }

    /**
     * Refreshes only when CommonUtils.isExpired says the menu's stored update time has expired.
     * Whenever a menu is set, the cached notice, possibly null, is sent to the host.
     */
    private synchronized void loadMenuData() {
        MainMenuDetail detail = lazyLoad();
        if (detail != null) {
            if (CommonUtils.isExpired(MainMenuHelper.getUpdateTime(activity, String.valueOf(detail.menuId)))) {
                refreshAfterDelay();
            }

            String value = getCachedValue(Integer.parseInt(detail.menuId));
            listener.onMessage(value);
        }
    }

    public LinearLayoutManager getActiveLayoutManager() {
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager; any other
        // manager yields null.
        if (stickyRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return (GridLayoutManager) stickyRecyclerView.getLayoutManager();
        } else if (stickyRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) stickyRecyclerView.getLayoutManager();
        }
        return null;
    }
}
