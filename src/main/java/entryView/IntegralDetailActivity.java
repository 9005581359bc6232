/*
 * Paged list of a user's points records, with a header view, pull-to-refresh and load-more. The
 * activity passes itself to ShopApi.getIntegralDetail as the callback, so onJsonResult and
 * onCodeResult handle every page. currentPage and pageNumber come from BaseListActivity. A refresh
 * resets currentPage to 1, and load-more moves it forward until it reaches the server's all_page.
 * A failed later page undoes that step, and a failed or empty first page swaps in an empty view.
 * Requests are sent only when a user id is stored.
 */
package entryView;

import adapter.IntegralDetailAdapter;

import android.view.View;
import android.widget.TextView;

import api2.ShopApi;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.JsonUtils;

import entryView.list.BaseListActivity;

import javaBean.IntegralDetailBean;

import org.json.JSONObject;

public class IntegralDetailActivity extends BaseListActivity {
    private IntegralDetailAdapter adapter;
    private String userId;
    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("积分详情");
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; it is bound to the RecyclerView so header and empty
        // views can be attached.
        adapter = new IntegralDetailAdapter(R.layout.activity_integral_detail,null);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        addHeader();
        // 0 means no network connection
        if (CommonUtils2.getNetworkType(this) == 0) {
            if (adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
            }
            adapter.setEmptyView(R.layout.empty_view);
            View view= adapter.getEmptyView();
            TextView tvRelaod=view.findViewById(R.id.tv_re_laoad);
            tvRelaod.setOnClickListener(this);
        }
        rl_switch.setVisibility(View.GONE);
    }


    private void addHeader(){
        // Kept in contentView so that empty results can hide the header later.
        contentView = View.inflate(this,R.layout.header_integral,null);
        adapter.setHeaderView(contentView);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Defaults to an empty string, so refresh and load-more send nothing when no user id is
        // stored.
        userId = ConfigPrefs.getString(this, "user_id", "");

    }

    @Override
    public void onJsonResult(JSONObject response) {
        super.onJsonResult(response);
        if(mPtrFrame != null){
            mPtrFrame.refreshComplete();
        }
        // A missing or empty "result" shows the generic empty view and hides the header, without
        // parsing.
        if(CommonUtils.isEmpty(response.optString("result"))){
            adapter.setEmptyView(R.layout.empty_view);
            contentView.setVisibility(View.GONE);
            return;
        }
        IntegralDetailBean bean = JsonUtils.parseObject(response.toString(),IntegralDetailBean.class);
        // all_page is the total page count; for example, with all_page 3, currentPage 3 ends
        // load-more, and currentPage 2 allows another page.
        pageNumber = bean.getResult().getAll_page();
        if (bean.getResult().getData().size() > 0) {
            if (currentPage >= pageNumber){
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            // Page 1 replaces the list, so a refresh never shows the same rows twice; later pages
            // are added to the end.
            if (currentPage > 1) {
                adapter.addData(bean.getResult().getData());
            } else {
                adapter.setNewData(bean.getResult().getData());
            }
        } else if (currentPage > 1) {
            adapter.loadMoreEnd();
        } else {
            // Empty data on the first page swaps in the integral empty layout and
            // hides the header.
            adapter.setEmptyView(R.layout.layout_integral_empty);
            contentView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCodeResult(String result, int errorCode) {
        super.onCodeResult(result, errorCode);
        if(mPtrFrame != null){
            mPtrFrame.refreshComplete();
        }
        // A failed load-more moves the page back, for example from 3 to 2, so the next load-more
        // asks for page 3 again.
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
            return;
        }
        // A first-page failure swaps in the empty view with its reload text.
        adapter.setEmptyView(R.layout.empty_view);
        View view= adapter.getEmptyView();
        TextView tvRelaod=view.findViewById(R.id.tv_re_laoad);
        tvRelaod.setOnClickListener(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always restarts at page 1, and the reply then replaces the list.
        currentPage = 1;
        if(!CommonUtils.isEmpty(userId)){
            ShopApi.getIntegralDetail(userId,currentPage,this);
        }
    }

    @Override
    public void onScrollY(int scrollY, int dy) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Offline load-more fails at once, and currentPage stays as it is.
        if (CommonUtils2.getNetworkType(this) == 0) {
            adapter.loadMoreFail();
            return;
        }
        // On the last page, load-more is switched off and the footer is added; the count check
        // keeps it from being added twice.
        if (currentPage >= pageNumber){
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(null, recyclerView);
            if (adapter.getFooterLayoutCount() < 1) adapter.setFooterView(footerView);
        } else {
            currentPage++;
            loadData();
        }
    }

    /**
     * Asks for currentPage, which onLoadMoreRequested has already moved to the next page.
     */
    private void loadData(){
        if(!CommonUtils.isEmpty(userId)){
            ShopApi.getIntegralDetail(userId,currentPage,this);
        }
    }

}
