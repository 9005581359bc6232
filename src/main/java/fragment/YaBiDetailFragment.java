/*
 * Shows a paged list of gold records of one type in a RecyclerView, fetched with
 * ShopApi.getGoldList and reported through the attached MessageCallback. The type comes from the
 * fragment arguments and is passed to both the adapter and every request. The fields currentPage
 * and totalPages are shared by lazyLoad, onLoadMoreRequested and resetPage. onLoadMoreRequested
 * advances the page before it calls lazyLoad, and lazyLoad's failure paths move it back. Calling
 * resetPage and then lazyLoad reloads from the first page, which replaces the rows instead of
 * appending. Tapping a type "1" entry that has an order id opens its order details.
 */
package fragment;

import adapter.YaBiDetailAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import api2.ShopApi;

import callback.JsonCallback;
import callback.MessageCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;

import entryView.OrderDeatailsActivity;

import javaBean.YaBiDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

import widget.EndLoadMoreView;

public class YaBiDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private LinearLayoutManager layoutManager;
    private YaBiDetailAdapter adapter;
    protected EndLoadMoreView loadMoreView;
    /**
     * Defaults to 1 and is replaced in readArguments by the "type" argument, so it must be read
     * before initViews hands it to the adapter.
     */
    private int yabiType = 1;
    /**
     * Set from the host context in onAttach; it receives the summary values from each successful
     * response.
     */
    private MessageCallback callback;

    /**
     * Stores the type under the "type" key that readArguments reads back.
     */
    public static YaBiDetailFragment newInstance(int yabiType) {
        YaBiDetailFragment frag = new YaBiDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", yabiType);
        frag.setArguments(args);
        return frag;
    }
    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "type" sets 0,
            // not the default 1.
            yabiType = args.getInt("type");
        }
    }

    @Override
    public void onRevisit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yabi_detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement MessageCallback.
        callback = (MessageCallback) context;
    }

    @Override
    public void initViews(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts without rows; the first page arrives through setNewData in lazyLoad.
        adapter = new YaBiDetailAdapter(R.layout.item_yabi_detail, null, yabiType);
        if (adapter != null) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        mRecyclerView.setAdapter(adapter);
        loadMoreView = new EndLoadMoreView();
        // Requests the next page before the user reaches the last row, while three rows are still
        // left.
        adapter.setPreLoadNumber(3);
        // Shown once loadMoreEnd is called, which happens on the last page or on an empty later
        // page.
        loadMoreView.setEndText(getString(R.string.str_mu_you_le));
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Requests currentPage for yabiType. Page 1 replaces the list and later pages are appended.
     * Error responses are logged, and on later pages the page counter is rewound and load-more fails.
     */
    public void lazyLoad() {
        // Reads yabiType and currentPage when the request is sent, so onLoadMoreRequested must
        // change the page first.
        ShopApi.getGoldList(yabiType, currentPage, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) throws JSONException {
                CommonUtils.log('i',"YaBiDetailFragment--onSuccessResponse--"+response);
                // Any status other than "success" leaves the rows, the no-data view and the page
                // counter as they are.
                if (response.optString("status").equals("success")) {
                    YaBiDetailInfo yaBiDetailInfo=null;
                    try {
                        yaBiDetailInfo = JsonUtils.parseObject(response.toString(), YaBiDetailInfo.class);
                    } catch (Exception ex) {
                        Log.e("amtf", String.valueOf(ex.getMessage()));
                    }
                    // A parse failure has already been logged; on later pages the page counter is
                    // rewound and load-more fails.
                    if (yaBiDetailInfo==null) {
                        if (currentPage > 1) {
                            currentPage--;
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                        }
                        return;
                    }
                    // Summary values are forwarded even when the record list is empty, and each
                    // one is skipped on its own when blank.
                    if (callback != null && yaBiDetailInfo.getResult() != null && yaBiDetailInfo.getResult().getData() != null) {
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getGold())) {
                            callback.onGold(yaBiDetailInfo.getResult().getData().getGold());
                        }
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getGold_str())) {
                            callback.onGoldTip(yaBiDetailInfo.getResult().getData().getGold_str());
                        }
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getInvalid_gold_msg())) {
                            callback.onInvalidGoldMessage(yaBiDetailInfo.getResult().getData().getInvalid_gold_msg());
                        }
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getTask_amount())) {
                            callback.onTaskAmount(yaBiDetailInfo.getResult().getData().getTask_amount());
                        }
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getGoldToCashStatus()+"")) {
                            callback.onGoldToCashStatus(yaBiDetailInfo.getResult().getData().getGoldToCashStatus());
                        }
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getData().getGoldToCashDesc())) {
                            callback.onGoldToCashDesc(yaBiDetailInfo.getResult().getData().getGoldToCashDesc());
                        }
                    }
                    // A missing or empty result list shows the no-data view on the first page and
                    // ends load-more on later pages.
                    if (yaBiDetailInfo.getResult() == null || yaBiDetailInfo.getResult().getData() == null || yaBiDetailInfo.getResult().getData().getResult() == null
                            || yaBiDetailInfo.getResult().getData().getResult().size() < 1) {
                        // On page 1 no rows are set, so earlier rows stay visible behind the
                        // no-data view.
                        if (currentPage > 1) {
                            if (adapter != null) {
                                adapter.loadMoreEnd();
                            }
                        } else if (rl_no_data != null) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rl_no_data != null) {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        // totalPages changes only when all_page is above 1, so a reply of 1 keeps
                        // the earlier value, which resetPage does not reset. For example, all_page
                        // 4 sets totalPages to 4.
                        if (!CommonUtils.isEmpty(yaBiDetailInfo.getResult().getAll_page()+"")&&yaBiDetailInfo.getResult().getAll_page()>1){
                            totalPages=yaBiDetailInfo.getResult().getAll_page();
                        }
                        if (adapter != null) {
                            // With totalPages 4, page 4 ends load-more and shows the end text,
                            // while page 2 completes it so the next scroll can request page 3.
                            if (currentPage >= totalPages) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // Later pages are appended after the existing rows, and page 1
                            // replaces them, which is what resetPage depends on.
                            if (currentPage > 1) {
                                adapter.addData(yaBiDetailInfo.getResult().getData().getResult());
                            } else {
                                adapter.setNewData(yaBiDetailInfo.getResult().getData().getResult());
                            }
                        }
                    }
                }
            }
            @Override
            public void onCodeResult(String error, int code) {
                CommonUtils.log('i', "YaBiDetailFragment--onErrorResponse--" + error + "--code--" + code);
                // A failed first page changes nothing. For a later page the counter is rewound, so
                // if page 3 fails it drops back to 2 and the next load-more asks for 3 again.
                if (currentPage > 1) {
                    currentPage--;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }
        });

    }

    /**
     * Only rewinds the counter and scrolls to the top without sending a request, so the caller
     * must call lazyLoad afterwards.
     */
    public void resetPage(){
        currentPage = 1;
        if(mRecyclerView!=null){
            mRecyclerView.scrollToPosition(0);
        }
    }
    /**
     * Starts at 1 and is the page lazyLoad sends; onLoadMoreRequested raises it and the failure
     * paths lower it again.
     */
    private int currentPage = 1;
    /**
     * Highest known page count, taken from all_page and compared against currentPage in both
     * lazyLoad and onLoadMoreRequested.
     */
    protected int totalPages = 1;
    @Override
    public void onLoadMoreRequested() {
        // When CommonUtils2.getNetworkType returns 0, load-more fails at once with no request and
        // no page change, so the user can retry.
        if(CommonUtils2.getNetworkType(getActivity())==0){
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }else{
            CommonUtils.log('e',"onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + currentPage + "all =" + totalPages);
            // Past the last known page load-more just ends, so no request goes out for a page
            // beyond totalPages.
            if (currentPage>=totalPages) {
                if (adapter != null) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Incremented before the request because lazyLoad reads currentPage; lazyLoad
                // decrements it again on failure.
                currentPage++;
                lazyLoad();
            }
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter hides the adapter field; the cast assumes every row is a ResultBean, as
        // set by lazyLoad.
        YaBiDetailInfo.ResultBeanX.DataBean.ResultBean item = (YaBiDetailInfo.ResultBeanX.DataBean.ResultBean ) adapter.getData().get(position);
        // Only entries of type "1" with a non-empty order id open the order details page, which
        // receives the id under "orderId"; other taps do nothing.
        if (item!=null&&!CommonUtils.isEmpty(item.getType())&&item.getType().equals("1")&&!CommonUtils.isEmpty(item.getOrder_id())) {
            // Skipped when the fragment is no longer attached, since there is no activity to start
            // the intent from.
            if(getActivity()!=null){
                startActivity(new Intent(getActivity(),OrderDeatailsActivity.class).putExtra("orderId",item.getOrder_id()));
            }
        }
    }
}
