/*
 * Shows one paged list of items inside a sticky view's recycler view, with pull-to-refresh and
 * load-more at the bottom. readArguments reads the list index, pid and stat info and creates the
 * ItemDetailPresenter. initViews wires the refresh layout, layout manager and SeckillListAdapter.
 * A refresh resets pageNum to 1, clears the adapter and asks the presenter for that page. Results
 * come back through showItem, which appends each page, or through showMessage, which empties the
 * list. onLoadMoreRequested requests the next page until pageNum reaches the page count stored in
 * startPage; item taps open the entry and upload a click stat.
 */
package fragment;

import adapter.SeckillListAdapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import callback.ValueCallback2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.MainMenuHelper;
import common.StatisticsUtil;
import common.TimeUtils;

import presenter2.ItemDetailPresenter;
import e.contract.ItemContract;

import java.util.List;

import javaBean.DataEntity;
import javaBean.ItemInfo;
import javaBean.StatInfo;

import widget.EndLoadMoreView;
import widget.MultipleStatusView;
import widget.StickyView;
import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

/**
 * Descrip:秒杀列表
 */
public class SeckillListFragment extends RefreshBaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ItemContract.ItemView {
    /**
     * List key passed to the adapter and to every loadItem call; it stays -1 until readArguments
     * runs, so the adapter built in initViews gets whatever value it holds at that point.
     */
    int index = -1;
    @BindView(R.id.sticky_view)
    StickyView mStickyView;
    private SeckillListAdapter adapter;
    private ItemDetailPresenter presenter;
    private XgLinearLayoutManager layoutManager;
    /**
     * Holds only the page most recently received; the accumulated list lives in the adapter.
     */
    List<DataEntity> dataList; //数据列表
    @BindView(R.id.status_view)
    MultipleStatusView outerStatusView;
    private String pid;
    private XgRecyclerView stickyRecyclerView;
    private LinearLayout footerView;
    private StatInfo statInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seckill;
    }

    @Override
    public void setPresenter(Object presenter) {
        // bindPresenter leaves every field unchanged, so loading always uses the presenter created
        // in readArguments, not the one passed here.
        bindPresenter((ItemContract.ItemPresenter) presenter);
    }


    /**
     * readArguments reads back INDEX, PID and STATINFO; TAB is stored but not read in this class.
     */
    public static SeckillListFragment newInstance(int index, String content,
                                                  StatInfo info, String pid) {

        final SeckillListFragment fragment = new SeckillListFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("INDEX", index);
        arguments.putString("TAB", content);
        arguments.putString("PID", pid);
        arguments.putSerializable("STATINFO", info);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        autoRefresh();
    }

    @Override
    protected void setLoaded(boolean initing, boolean force) {
        // presenter is created only in readArguments, so before that this requests nothing.
        super.setLoaded(initing, force);
        CommonUtils.log('i', "----刷新了-----");
        if (presenter != null) {
            presenter.loadItem(index, pageNum);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset to the first page before the network check, so a later load-more starts counting
        // again from page 1.
        pageNum = 1;
        int type = CommonUtils2.getNetworkType(activity);
        // A network type of 0 is treated as offline: the pull indicator is stopped and the reload
        // empty view is shown instead of sending a request.
        if (type == 0) {
            refreshLayout.refreshComplete();
            showEmptyView();
        } else {
            if (adapter != null) adapter.setEnableLoadMore(true);
            // Cleared because showItem appends each page with addData; without this a refresh
            // would duplicate rows.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            setLoaded(false, false);
        }
    }

    /**
     * The empty layout's reload button routes through onClick to autoRefresh, and loadMoreFail
     * lets the footer offer a retry.
     */
    private void showEmptyView() {
        adapter.setEmptyView(R.layout.empty_view);
        View emptyView = adapter.getEmptyView();
        emptyView.findViewById(R.id.tv_re_laoad).setOnClickListener(this);
        adapter.loadMoreFail();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 when the key is absent.
        index = arguments.getInt("INDEX");
        pid = arguments.getString("PID");
        statInfo = (StatInfo) arguments.getSerializable("STATINFO");
        // The presenter receives this fragment as its ItemView, whose showItem and showMessage
        // take its results.
        presenter = new ItemDetailPresenter(this);
    }

    public void bindPresenter(ItemContract.ItemPresenter presenter) {

    }


    @Override
    public void initViews(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_list_view_frame);
        // Horizontal drags do not start a pull-to-refresh, so sideways swipes are not taken as
        // refreshes.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        stickyRecyclerView = mStickyView.getRecyclerView();
        stickyRecyclerView.setHasFixedSize(true);
        layoutManager = new XgLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stickyRecyclerView.setLayoutManager(layoutManager);
        adapter = new SeckillListAdapter(index);
        stickyRecyclerView.setAdapter(adapter);
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loadmore_footer, null);
        // The host activity must implement ValueCallback2, otherwise this cast throws
        // ClassCastException.
        mStickyView.setListener((ValueCallback2) activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, stickyRecyclerView);
        // onLoadMoreRequested fires when the list is within 4 items of its end.
        adapter.setPreLoadNumber(4);
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        // Binds only if the adapter has no recycler view yet, so it is never bound twice.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(stickyRecyclerView);
        }
    }


    @Override
    public void onRevisit() {
        // Without a menu entry there is no stored update time to check, so a revisit changes
        // nothing.
        if (menuBean == null) {
            return;
        }
        long updateTime = MainMenuHelper.getUpdateTime(activity, String.valueOf(menuBean.getId()));
        boolean isExpired = CommonUtils.isExpired(updateTime);
        CommonUtils.log('i', "XG--->BaseTabFragment,isExpired=" + isExpired + "；time =" + TimeUtils.formatDate(activity, updateTime) + ";id =" + menuBean.getId());
        // When the stored time counts as expired, the list scrolls to the top and refreshes from
        // page 1.
        if (isExpired) {
            scrollToTop();
            autoRefresh();
        }
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void showItem(ItemInfo info) {
        dataList = info.getData();
        // Page count from the response; pageNum is compared against it to decide whether more
        // pages exist.
        startPage = info.getAll_page();
        // An empty page stops the pull indicator and shows the error state instead of the list.
        if (dataList.size() == 0) {
            refreshLayout.refreshComplete();
            outerStatusView.showError();
            return;
        }
        outerStatusView.showContent();
        if (!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
        adapter.showEmptyView = true;
        if (refreshLayout != null) refreshLayout.refreshComplete();
        // Clears the flags that onLoadMoreRequested set before its request.
        isRefreshing = false;
        isLoadingMore = false;
        lazyLoad();
        // Stores the current time as this list's last update, keyed by index.
        MainMenuHelper.setUpdateTime(activity, String.valueOf(index), System.currentTimeMillis());
        CommonUtils.log('e', "success -- enableloadmore -" + adapter.isLoadMoreEnable() + "count =" + adapter.getLoadMoreViewCount());
        if (activity != null && !activity.isFinishing() && info != null && dataList != null && dataList.size() >= 1) {
            // Example: with all_page 3, page 1 gives loadMoreComplete so loading continues, while
            // page 3 gives loadMoreEnd so the footer shows the end text.
            if (pageNum >= startPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            adapter.addData(dataList);
            return;
        }
        // info and a non-empty dataList are certain here, so this path runs only when the activity
        // is null or finishing.
        if (adapter.hasNoRecyclerView()) {
            adapter.bindToRecyclerView(stickyRecyclerView);
            adapter.setEmptyView(R.layout.empty_view);
            adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
        }
        adapter.loadMoreEnd(false);
    }

    @Override
    public void showMessage(String message) {
        // Any presenter message clears the list and shows the empty state; the message text is not
        // displayed.
        refreshLayout.refreshComplete();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        outerStatusView.showEmpty();
    }

    public void lazyLoad() {
        // Marks load-more finished; showItem calls this first and then sets the final footer state
        // for the page.
        adapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        int size = adapter.getData().size();
        // Guards the get below when the tap arrives while the list is empty.
        if (size == 0) {
            CommonUtils.showToast(activity, "没有更新到数据");
            return;
        }
        DataEntity dataEntity = adapter.getData().get(position);
        ItemJumper.openEntryResult(getActivity(), dataEntity, pid);
        if (statInfo != null) {
            // The stat position is 1-based: a tap on adapter position 0 is sent as 1.
            statInfo.setP(position + 1);
            statInfo.setType(dataEntity.getType());
            statInfo.setKey("goods_click");
            statInfo.setJ_id(dataEntity.getPid() + "");
            StatisticsUtil.uploadStat(statInfo);
        }
        CommonUtils.log('i', "秒杀列表当前的位置" + position);
    }

    @Override
    public void onLoadMoreRequested() {
        int networkType = CommonUtils2.getNetworkType(activity);
        // Offline: the footer shows a failed state and no request is made.
        if (networkType == 0) {
            adapter.loadMoreFail();
        } else {
            // Example: with startPage 2 and pageNum 2, no third page is requested.
            if (pageNum >= startPage) {//如果是最后一页
                adapter.loadMoreEnd();
                return;
            }
            isRefreshing = true;
            isLoadingMore = true;
            // Pre-increment, so after page 1 the request is for page 2; pageNum stays advanced
            // even if that request fails.
            presenter.loadItem(index, ++pageNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload button of the empty view set up in showEmptyView and showItem.
            case R.id.tv_re_laoad:
                autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
