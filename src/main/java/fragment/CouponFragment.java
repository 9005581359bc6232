/*
 * Shows one menu's shop coupons in a pull-to-refresh list and reports list activity to the host
 * activity through UiCallback. readArguments builds a ShopPresenter from the "detail" argument.
 * onLazyLoad and pull-to-refresh ask the presenter for data, and the presenter answers through the
 * ShopListCallback methods (onShopsLoaded, onLoadFailed, onFinish, onNoUsableCache). onFinish
 * posts message 74 to uiHandler, and onMessage then ends the refresh animation. The scroll
 * listener turns scroll events into onScrolledTo, idle/moving and onReachedEnd notifications for
 * the host.
 */
package fragment;

import adapter.ShopCouponAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.ShopListCallback;
import callback.UiCallback;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.MainMenuHelper;

import presenter2.ShopPresenter;

import java.util.List;

import javaBean.MainMenuDetail;
import javaBean.ShopInfo;

import widget.HeaderViewAdapter;
import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

public class CouponFragment extends RefreshBaseFragment implements ShopListCallback {
    /**
     * Shown only when a load fails while the list is empty, and hidden again once shops arrive.
     */
    private LinearLayout reloadLayout;

    private XgRecyclerView goodsRecyclerView;
    private XgLinearLayoutManager layoutManager;
    private HeaderViewAdapter headerViewAdapter;
    private ShopCouponAdapter goodsAdapter;
    /**
     * Starts INVISIBLE in setupFooter and becomes visible the first time a non-null shop list is
     * delivered.
     */
    LinearLayout footerView;
    private MainMenuDetail menuDetail;
    /**
     * The host activity cast in onAttach. It is nulled in onDestroy.
     */
    private UiCallback pageCallback;
    private ShopPresenter presenter;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Guard that allows at most one onReachedEnd per second; it is reset 1000 ms after the
        // call by a posted Runnable.
        public boolean loadTriggered;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Reports the last visible position on every scroll callback, with 3 passed to the
            // host as the second argument.
            int lastVisiblePosition = CommonUtils.findLastVisiblePosition(recyclerView);
            if (goodsAdapter != null) {
                pageCallback.onScrolledTo(lastVisiblePosition, 3);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int firstItemPosition = CommonUtils.findFirstVisiblePosition(recyclerView);
            // Once position 3 or later is visible, each state change calls onScrollIdle when idle
            // and onScrollMoving while moving.
            if (CommonUtils.findLastVisiblePosition(recyclerView) >= 3) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    pageCallback.onScrollIdle();
                } else {
                    pageCallback.onScrollMoving();
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部
                int lastVisibleItem = getLinearLayoutManager().findLastVisibleItemPosition();

                // Counts only the goods items from the inner adapter, not the footer that
                // HeaderViewAdapter adds.
                int totalItemCount = goodsAdapter.getItemCount();
                CommonUtils.log('i', "XG--->OnScrollListener,last position=" + lastVisibleItem + "first position=" + firstItemPosition
                    + ",totalCount=" + totalItemCount);

                // 同时判断是否滚动到底部
                if (totalItemCount > 0 && (lastVisibleItem == totalItemCount + 1 || lastVisibleItem == totalItemCount)) {
                    if (!loadTriggered) {
                        loadTriggered = true;
                        pageCallback.onReachedEnd();

                        // The delayed reset lets another end-of-list notice fire once the second
                        // has passed.
                        goodsRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadTriggered = false;
                            }
                        }, 1000);
                    }
                }
            }

        }
    };

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // 74 is posted by onFinish()
        if (msg.what == 74) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UiCallback; any other activity makes this cast throw
        // ClassCastException.
        pageCallback = (UiCallback) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Checked once the host activity exists, so onLastPageCreated can reach it through
        // pageCallback.
        onLastPage();
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments menuDetail stays null, and the presenter is still built with it.
            menuDetail = (MainMenuDetail) bundle.getSerializable("detail");
        }

        // The presenter reports back to this fragment, which is why the fragment implements
        // ShopListCallback.
        presenter = new ShopPresenter(activity, menuDetail, this);
    }

    private void initListeners() {
        // Forwards touch-move direction changes from the list to the host.
        goodsRecyclerView.setOnTouchMoveDirectListener(new XgRecyclerView.DirectionChangeListener() {
            @Override
            public void onDirectionChanged(int direction) {
                if (goodsRecyclerView != null) {
                    pageCallback.onScrollDirectionChanged(direction);
                }
            }
        });
        goodsRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The order matters. The adapter must be wrapped before setupFooter, because setupFooter adds
     * the footer to headerViewAdapter, and the wrapper is attached only after that.
     */
    @Override
    public void initViews(View rootView) {
        reloadLayout = ((LinearLayout) rootView.findViewById(R.id.layout_reload));

        goodsRecyclerView = (XgRecyclerView) rootView.findViewById(R.id.listView_goods);
        goodsRecyclerView.setHasFixedSize(true);

        layoutManager = new XgLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecyclerView.setLayoutManager(layoutManager);
        initListeners();
        goodsAdapter = new ShopCouponAdapter(activity);
        headerViewAdapter = new HeaderViewAdapter(goodsAdapter);

        footerView = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.layout_list_footer_view, null);
        setupFooter(footerView);

        goodsRecyclerView.setAdapter(headerViewAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsRecyclerView != null) {
            goodsRecyclerView.removeOnScrollListener(scrollListener);
            goodsRecyclerView.removeAllViews();
            scrollListener = null;
            goodsRecyclerView = null;
        }
        if (goodsAdapter != null) {
            goodsAdapter.release();
            goodsAdapter = null;
        }
        presenter.refresh();
        pageCallback = null;
    }

    /**
     * 设置footer
     */
    private void setupFooter(LinearLayout footer) {
        TextView tv_footer_1 = (TextView)footer.findViewById(R.id.tv_footer_1);
        TextView tv_footer_2 = (TextView)footer.findViewById(R.id.tv_footer_2);
        TextView tv_footer_3 = (TextView)footer.findViewById(R.id.tv_footer_3);
        tv_footer_1.setText(getText(R.string.str_nine_footer_text_1));
        tv_footer_2.setText(getText(R.string.str_nine_footer_text_2));
        tv_footer_3.setText(getText(R.string.str_nine_footer_text_3));
        // Full width, height from content, so the footer spans the list.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(lp);
        footer.setVisibility(View.INVISIBLE);
        headerViewAdapter.addFooterView(footer);
    }

    @Override
    protected void onLazyLoad() {
        // The first load is delegated to the presenter, whose results arrive in onShopsLoaded or
        // onLoadFailed.
        presenter.loadItems();
    }

    @Override
    public void onRevisit() {
        // On a return visit the cached menu data may trigger a refresh if it is out of date.
        loadCachedData();
    }

    @Override
    protected void onLastPage() {
        // Requires arguments. Bundle.getInt yields 0 for a missing key, so with INDEX 4 and TOTAL
        // 4 the host is told, and with neither key both are 0 and it is told too.
        Bundle bundle = getArguments();
        if (bundle.getInt("INDEX") == bundle.getInt("TOTAL")) {
            pageCallback.onLastPageCreated();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list content is already scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull asks the presenter for details; completion returns through onFinish and message
        // 74.
        presenter.loadDetail();
    }

    @Override
    public void onShopsLoaded(List<ShopInfo> shops) {
        // A null list is ignored; an empty one still hides the reload view and reports a count of
        // 0.
        if (shops == null) {
            return;
        }

        reloadLayout.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        goodsAdapter.setShops(shops);
        // Clears the host's message, reports the item count with false, then shows the content.
        pageCallback.onMessage(null);
        pageCallback.onItemsLoaded(shops.size(), false);
        pageCallback.onContentShown();
    }

    @Override
    public void onLoadFailed() {
        // The reload view only appears when there is nothing else to show; a failed refresh keeps
        // existing items visible, but the toast is shown in every case.
        if (isListEmpty()) {
            reloadLayout.setVisibility(View.VISIBLE);
            pageCallback.onRefreshed(false);
        }
        CommonUtils.showToast(getActivity(), getString(R.string.net_error) + "-100");
    }

    @Override
    public void onFinish() {
        if (uiHandler != null) {
            // The refresh indicator is ended through the handler in onMessage instead of here; the
            // message is dropped when uiHandler is null.
            uiHandler.sendEmptyMessage(74);
        }
    }

    @Override
    public void onNoUsableCache() {
        // Without usable cached data the fragment starts a refresh at once.
        autoRefresh();
    }

    /**
     * Refreshes only when the update time stored for this menuId has expired; either way the
     * host's message is cleared if the host is still attached.
     */
    private synchronized void loadCachedData() {
        MainMenuDetail detail = getMenuDetail();
        if (detail != null) {
            if (CommonUtils.isTimeExpired(MainMenuHelper.getUpdateTime(activity, String.valueOf(detail.menuId))))
                scrollToTopAndRefresh();

            if (pageCallback != null)
                pageCallback.onMessage(null);
        }
    }

    public MainMenuDetail getMenuDetail() {
        return menuDetail;
    }

    private void scrollToTopAndRefresh() {
        goodsRecyclerView.scrollToPosition(0);
        autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * Returns the list's manager when it is a LinearLayoutManager (GridLayoutManager is one), and
     * null otherwise.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = null;
        if (goodsRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            linearLayoutManager = (GridLayoutManager) goodsRecyclerView.getLayoutManager();
        } else if (goodsRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) goodsRecyclerView.getLayoutManager();
        }
        return linearLayoutManager;
    }

    /**
     * Returns false, not true, when the list or adapter has already been released.
     */
    public boolean isListEmpty() {
        if (goodsRecyclerView != null && goodsAdapter != null && goodsAdapter.getItemCount() < 1)
            return true;
        return false;
    }

    @Override
    public void scrollToTop() {
        if (goodsRecyclerView != null)
            goodsRecyclerView.scrollToPosition(0);
    }
}
