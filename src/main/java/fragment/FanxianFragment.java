/*
 * Lists order records of one status in a pull-to-refresh list with page-by-page loading. The
 * status comes from the "type" argument and is sent as statusNet, while orderType, set through
 * setOrderType, selects the kind of order. A pull or a type switch sets pageNum back to 1, and
 * load-more increments it. Every request goes through requestOrders, whose reply is applied only
 * if orderType and pageNum still match the values it was sent with. startPage holds the total page
 * count from the server, and it decides between loadMoreEnd and loadMoreComplete.
 */
package fragment;

import adapter.FanXianAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import api2.ShopApi;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.JsonUtils;
import common.PtrContentChecker;

import entryView.OrderDeatailsActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.FanliBean;
import javaBean.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

import widget.EndLoadMoreView;
import widget.StickyView;
import widget.XgLinearLayoutManager;

/**
 * 订单
 */
public class FanxianFragment extends RefreshBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bound by annotation. It is shown when a reply holds no orders and hidden when one does.
     */
    @BindView(R.id.rl_empty) RelativeLayout rl_empty;
    /**
     * Looked up by hand in initViews; it supplies the RecyclerView the adapter is attached to.
     */
    StickyView stickyView;

    private XgLinearLayoutManager layoutManager;
    private FanXianAdapter orderAdapter;
    List<OrderDetailBean> orderDetails = new ArrayList<>();
    /**
     * Starts at 0 until setOrderType changes it.
     */
    int orderType = 0;
    int status;
    int statusNet;

    /**
     * The value stored under "type" becomes the status, not orderType.
     */
    public static FanxianFragment newInstance(int orderType) {
        FanxianFragment fragment = new FanxianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // Requires arguments; status and statusNet both take the same "type" value.
        status = bundle.getInt("type");
        statusNet = bundle.getInt("type");
        CommonUtils.log('i', "按钮切换--status-" + status + "---statusNet--" + statusNet);
    }

    @Override
    public void initViews(View view) {
        CommonUtils.log('i', "FanxianFragment1===" + status);
        stickyView = (StickyView)view.findViewById(R.id.sticky_view);

        refreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.refresh_list_view_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        recyclerView = stickyView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        layoutManager = new XgLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Passing null data makes the adapter start with an empty list.
        orderAdapter = new FanXianAdapter(R.layout.item_fanli,null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);
        orderAdapter.setOnLoadMoreListener(this,recyclerView);
        // Load-more is requested while 4 items are still left before the end of the list.
        orderAdapter.setPreLoadNumber(4);
        EndLoadMoreView endLoadMoreView = new EndLoadMoreView();
        endLoadMoreView.setEndText(getString(R.string.str_load_end_text));
        orderAdapter.setLoadMoreView(endLoadMoreView);

        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onLazyLoad() {
        CommonUtils.log('i', "FanxianFragment2===" + status);
        autoRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A new pull is refused while isRefreshing is set.
        return PtrContentChecker.checkCanDoRefresh(frame, content, header) && !isRefreshing;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CommonUtils.log('i', "onRefreshBegin1===" + orderType);
        // A pull always restarts from the first page of the current order type.
        pageNum = 1;
        requestOrders(orderType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击查看详情
        CommonUtils.log('i', "获取当前点击位置的position--" + position);
        // The position indexes the adapter's data, so it must match the list currently shown.
        startActivity(new Intent(getActivity(), OrderDeatailsActivity.class).putExtra("orderId",
            orderAdapter.getData().get(position).getTaobaoTradeId())
        );
    }

    @Override
    public void onLoadMoreRequested() {
        CommonUtils.log('i', "FanxianFragment4===" + pageNum + "---mAllPage--" + startPage);
        // Example: pageNum 3 with startPage 3 ends loading. pageNum 2 becomes 3 and that page is
        // requested.
        if (pageNum >= startPage) {
            orderAdapter.loadMoreEnd();
        } else {
            pageNum++;
            requestOrders(orderType);
        }
    }

    /**
     * Starts the refresh animation and jumps to the top; either step is skipped if its view is
     * missing.
     */
    public void refreshFromTop() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

        if(recyclerView!=null)
            recyclerView.scrollToPosition(0);
    }

    /**
     * Empties the list at once, so rows of the old type are not shown while the new request is
     * pending.
     */
    public void setOrderType(int orderType) {
        CommonUtils.log('i', "FanxianFragment3===" + status);
        this.orderType = orderType;
        pageNum = 1;

        CommonUtils.log('i', "setOrderType===" + this.orderType);
        if (orderAdapter != null) {
            orderAdapter.getData().clear();
            orderAdapter.notifyDataSetChanged();
        }
        requestOrders(orderType);
    }

    public void requestOrders(int orderType) {
        // The page is captured at send time and compared with pageNum when the reply arrives.
        final int requestPage = pageNum;
        ShopApi.getOrderList(orderType,statusNet, pageNum, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) throws JSONException {
                CommonUtils.log('i', "setOrderType2222===" + FanxianFragment.this.orderType + "----order_type---" + orderType);
                // A late reply for a type or page that has since been switched away from is ignored
                // entirely, including the refresh indicator.
                if (orderType == FanxianFragment.this.orderType && requestPage == pageNum) {
                    if (refreshLayout != null)
                        refreshLayout.refreshComplete();
                    if (orderAdapter == null)
                        return;

                    // On a status other than "success" nothing changes, except that the refresh
                    // indicator has stopped.
                    if (json.optString("status").equals("success")) {
                        String body = json.optString("result");
                        if (CommonUtils.isEmpty(body))
                            return;
                        FanliBean data = null;
                        try {
                            data = JsonUtils.parseObject(body, FanliBean.class);
                        } catch (Exception e) {
                            // A parse failure is only logged; data stays null and the reply is
                            // ignored.
                            Log.e("amtf", e.getMessage());
                        }
                        if (data == null)
                            return;
                        // An empty page turns off load-more and shows the empty view, whichever
                        // page was requested.
                        if (data.getData() == null || data.getData().size() < 1) {
                            if (orderAdapter != null) {
                                orderAdapter.setEnableLoadMore(false);
                                orderAdapter.loadMoreEnd();
                            }
                            if (rl_empty != null) {
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        if (rl_empty != null) {
                            rl_empty.setVisibility(View.GONE);
                        }
                        // startPage changes only when the server reports at least one page.
                        if (data.getAll_page() >= 1) {
                            startPage = data.getAll_page();
                        }
                        if (pageNum >= startPage) {
                            orderAdapter.loadMoreEnd();
                        } else {
                            orderAdapter.loadMoreComplete();
                        }
                        // Pages after the first are appended, and page 1 replaces the list.
                        if (pageNum > 1) {
                            orderAdapter.addData(data.getData());
                        } else {
                            orderAdapter.setNewData(data.getData());
                        }
                    }

                }
            }

            @Override
            public void onCodeResult(String result, int code) {
                // Stops the refresh indicator. A failed next page undoes the increment made by
                // onLoadMoreRequested and marks load-more as failed.
                if (refreshLayout != null)
                    refreshLayout.refreshComplete();
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                    if (orderAdapter != null)
                        orderAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxian;
    }

    /**
     * Returning to this tab triggers no reload.
     */
    @Override
    public void onRevisit() {
    }

    @Override
    protected void onLastPage() {
    }
}
