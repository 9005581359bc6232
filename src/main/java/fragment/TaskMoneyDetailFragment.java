/*
 * Shows a paged list of money detail entries for one detail type, fetched with
 * ShopApi.getCashList. newInstance stores the type, readArguments reads it back, and initViews
 * builds the RecyclerView with a load-more adapter. onLoadMoreRequested advances currentPage and
 * calls loadData, which sets or appends items, raises totalPages and reports the total amount to
 * the host context; these two methods share the paging fields. The host context must implement
 * StringCallback, since onAttach casts it. Tapping an item that has a reason opens a dialog
 * showing that text.
 */
package fragment;

import adapter.TaskMoneyDetailAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;

import callback.JsonCallback;
import callback.StringCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;

import javaBean.TaskMoneyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import widget.EndLoadMoreView;

public class TaskMoneyDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Defaults to 1 when the fragment has no arguments; if arguments exist without "type",
     * Bundle.getInt yields 0.
     */
    private int detailType = 1; // 详细类型
    private TaskMoneyDetailAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    protected EndLoadMoreView loadMoreView;

    /**
     * Page being requested; loadData steps it back by one when a later page fails, so the next
     * load-more request asks for the same page again.
     */
    private int currentPage = 1;  //初始加载页
    /**
     * Only replaced when a response reports all_page greater than 1, so nothing in this class sets
     * it back to 1 once raised.
     */
    protected int totalPages = 1; //总页数
    /**
     * Receives the user's total amount string from each successful response; set from the host
     * context in onAttach.
     */
    private StringCallback amountListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yabi_detail;
    }

    /**
     * The type is stored under "type", the key readArguments reads.
     */
    public static TaskMoneyDetailFragment newInstance(int detailType) {
        TaskMoneyDetailFragment fragment = new TaskMoneyDetailFragment();
        Bundle b = new Bundle();
        b.putInt("type", detailType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            detailType = getArguments().getInt("type");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement StringCallback.
        amountListener = (StringCallback) context;
    }


    /**
     * Resets paging and scrolls to the top without fetching, so the next loadData call replaces
     * the list through setNewData; the view may not be bound yet, hence the null check.
     */
    public void onLazyLoad() {
        currentPage = 1;
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void initViews(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; loadData fills it through setNewData and addData.
        adapter = new TaskMoneyDetailAdapter(R.layout.item_money_detail, null, detailType);
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        mRecyclerView.setAdapter(adapter);

        loadMoreView = new EndLoadMoreView();
        // The adapter requests the next page once the list is within 3 items of its end.
        adapter.setPreLoadNumber(3);
        // Text shown at the foot of the list after loadMoreEnd is called.
        loadMoreView.setEndText(getString(R.string.str_mu_you_le));
        adapter.setLoadMoreView(loadMoreView);
    }

    /**
     * Fetches currentPage for detailType. Page 1 replaces the adapter data and later pages append.
     * A response whose status is not "success" changes nothing. One that fails to parse, or an
     * error, fails load-more and steps a later page back.
     */
    public void loadData() {

        ShopApi.getCashList(detailType, currentPage, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {
                CommonUtils.log('i', "YaBiDetailFragment--onSuccessResponse--" + result);
                // Any other status returns without touching currentPage or the load-more state.
                if (result.optString("status").equals("success")) {
                    TaskMoneyInfo mTaskMoneyInfo = null;
                    try {
                        mTaskMoneyInfo = JsonUtils.parseObject(result.toString(), TaskMoneyInfo.class);
                    } catch (Exception e) {
                        Log.e("amtf", String.valueOf(e.getMessage()));
                    }

                    // Parse failure, for example while on page 3: currentPage drops to 2 and
                    // load-more shows failure, so a retry requests page 3 again.
                    if (mTaskMoneyInfo == null) {
                        if (currentPage > 1) currentPage--;
                        if (adapter != null) adapter.loadMoreFail();
                        return;
                    }
                    //用户总余额
                    if (amountListener != null && mTaskMoneyInfo.getResult() != null
                            && mTaskMoneyInfo.getResult().getData() != null
                            && !CommonUtils.isEmpty(mTaskMoneyInfo.getResult().getData().getAmount())) {
                        // Runs before the empty-list check, so the amount is reported even when
                        // the page holds no entries.
                        amountListener.onResult(mTaskMoneyInfo.getResult().getData().getAmount());
                    }
                    // A missing or empty list returns before totalPages is touched. On the first
                    // page it shows the no-data view; on a later page it ends load-more.
                    if (mTaskMoneyInfo.getResult() == null ||
                            mTaskMoneyInfo.getResult().getData() == null ||
                            mTaskMoneyInfo.getResult().getData().getResult() == null
                            || mTaskMoneyInfo.getResult().getData().getResult().size() < 1) {
                        if (currentPage > 1) {
                            if (adapter != null) adapter.loadMoreEnd();
                        } else if (rl_no_data != null) rl_no_data.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        if (rl_no_data != null) rl_no_data.setVisibility(View.GONE);
                    }
                    // Example: all_page 4 sets totalPages to 4; all_page 0 or 1 keeps the previous
                    // value.
                    if (!CommonUtils.isEmpty(mTaskMoneyInfo.getResult().getAll_page() + "") &&
                            mTaskMoneyInfo.getResult().getAll_page() > 1) {
                        totalPages = mTaskMoneyInfo.getResult().getAll_page();
                    }

                    if (adapter != null) {
                        // With totalPages 4, pages 1 to 3 call loadMoreComplete and page 4 calls
                        // loadMoreEnd, which shows the end text.
                        if (currentPage >= totalPages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Page 1 replaces the list, so a reset by onLazyLoad discards old rows;
                        // later pages append.
                        if (currentPage > 1) {
                            adapter.addData(mTaskMoneyInfo.getResult().getData().getResult());
                        } else {
                            adapter.setNewData(mTaskMoneyInfo.getResult().getData().getResult());
                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String err, int errorNo) {
                CommonUtils.log('i', "YaBiDetailFragment--onErrorResponse--" + err + "--code--" + errorNo);
                // Same rollback as a parse failure: page 3 failing leaves currentPage at 2.
                if (currentPage > 1) currentPage--;
                if (adapter != null) adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRevisit() {

    }

    @Override
    public void onLoadMoreRequested() {
        // When CommonUtils2.getNetworkType returns 0, the request is marked failed without
        // changing currentPage.
        if (CommonUtils2.getNetworkType(getActivity()) == 0) {
            if (adapter != null) adapter.loadMoreFail();
            return;
        }

        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + currentPage + "all =" + totalPages);

        // Example: currentPage 2 and totalPages 3 move to page 3 and load it; the next request
        // finds 3 >= 3 and ends load-more.
        if (currentPage >= totalPages) {
            if (adapter != null) adapter.loadMoreEnd();
        } else {
            currentPage++;
            loadData();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold ResultBean items, since the item at the clicked position is
        // cast to that type.
        TaskMoneyInfo.ResultBeanX.DataBean.ResultBean bean = (TaskMoneyInfo.ResultBeanX.DataBean
                .ResultBean) adapter.getData().get(position);
        // Entries without a reason open no dialog.
        if (bean == null || CommonUtils.isEmpty(bean.getReason())) return;

        // dialog is set by showDialogLayout; the null check covers the case where it is not.
        showDialogLayout(R.layout.dialog_reason_error);
        if (dialog != null) {
            TextView tv_reason = (TextView) dialog.findViewById(R.id.tv_reason);
            if (!CommonUtils.isEmpty(bean.getReason())) {
                // Each "*$*" in the reason is shown as a line break.
                tv_reason.setText(bean.getReason().replace("*$*", "\n"));
            }
            ((TextView) dialog.findViewById(R.id.tv_know)).setOnClickListener(view2 -> dismissDialog(view2));
        }
    }

    /**
     * Closes the shared dialog; the clicked view is not used.
     */
    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    protected void onFirstVisible() {

    }
}
