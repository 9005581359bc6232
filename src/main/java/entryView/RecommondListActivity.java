/*
 * Shows a paged, pull-to-refresh list of recommended products for the order id passed in the
 * Intent. The list views, page counters and callbacks come from inherited fields and methods.
 * onExtraLoaded requests page currentPage through ShopApi.getRecommendIndex with this activity as
 * the callback, and onJsonResult replaces or appends adapter data depending on the page. The
 * next_page value of each response decides whether more pages are requested, and tapping an item
 * opens it through ItemJumper.
 */
package entryView;

import adapter.CommonAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.ItemJumper;
import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;

import api2.ShopApi;

import entryView.list.BaseListActivity;

import javaBean.DataEntity;
import javaBean.RecommondListBean;

import org.json.JSONObject;

public class RecommondListActivity extends BaseListActivity {
    private CommonAdapter adapter;
    @BindView(R.id.text_title)
    TextView mTvTitle;//标题

    /**
     * Keeps the last non-empty bc_pid across clicks, so an item without one opens with a
     * previously clicked item's pid, or null if none was set.
     */
    String selectedPid;//获取选中的Pid跳转
    /**
     * Next page number from the last non-empty response, where 0 means no more pages. It starts at
     * 0, so a load-more request before any successful response only ends loading.
     */
    private int nextPage;
    private String orderId;
    private String title2;


    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        title2 = intent.getStringExtra("title");
        if (!CommonUtils.isEmpty(title2)) {
            mTvTitle.setText(title2);
        }
        adapter = new CommonAdapter(null, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more is triggered when the list is within three items of its end.
        adapter.setPreLoadNumber(3);

        dataHolder.setLoadEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(dataHolder);
    }

    @Override
    protected void onExtraLoaded(String anim, String query) {
        super.onExtraLoaded(anim, query);
        ShopApi.getRecommendIndex(currentPage,orderId, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        DataEntity product = (DataEntity) adapter.getData().get(position);
        if (!CommonUtils.isEmpty(product.getBc_pid())) {
            selectedPid = product.getBc_pid();
        }

        ItemJumper.openEntryItem(RecommondListActivity.this, product, null, selectedPid);
    }

    @Override
    public void onLoadMoreRequested() {
        // With no network (type 0) the footer shows a failure and currentPage stays the same, so a
        // retry asks for the same page.
        if (CommonUtils2.getNetworkType(this) == 0) {
            adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + currentPage + "all =" + pageNumber);
        if (nextPage == 0) {
            adapter.loadMoreEnd();
        } else {
            // Example: after page 1 returns next_page 2, currentPage becomes 2 and that page is
            // requested; onJsonResult then appends it.
            currentPage += 1;
            onExtraLoaded(null, null);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 so the next response replaces the adapter data instead of appending.
        currentPage = 1;
        onExtraLoaded(null, null);
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        super.onJsonResult(jsonObject);
        // Any other status, or a result that does not parse, leaves the list unchanged.
        if (jsonObject.optString("status").equals("success")) {//返回数据
            String result = jsonObject.optString("result");
            if (null != result) {
                RecommondListBean recommondListBean = JsonUtils.parseObject(result, RecommondListBean.class);
                if (null != recommondListBean) {
                    if (null != recommondListBean.getResult() && recommondListBean.getResult().size() > 0) {
                        if (!CommonUtils.isEmpty("" + recommondListBean.getNext_page())) {
                            nextPage = recommondListBean.getNext_page();
                        }
                        // Page 1 (first load or refresh) replaces the data; later pages append.
                        if (currentPage > 1) {
                            adapter.addData(recommondListBean.getResult());
                        } else {
                            adapter.setNewData(recommondListBean.getResult());
                        }
                        // A next_page of 0 turns load-more off and shows the end footer; otherwise
                        // the footer is reset for the next request.
                        if (nextPage == 0) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();

                        }
                    } else {
                        // An empty result list ends paging and installs my_allowance_empty as the
                        // empty view, with its tv_tip2 text replaced.
                        if (null != adapter) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                            adapter.setEmptyView(R.layout.my_allowance_empty);
                            TextView emptyTv = (TextView) adapter.getEmptyView().findViewById(R.id.tv_tip2);
                            emptyTv.setText("去浏览下其他宝贝吧");
                        }

                    }

                }

            }

        }

    }

    @Override
    public void onCodeResult(String msg, int code) {
        super.onCodeResult(msg, code);
    }
}
