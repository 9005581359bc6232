/*
 * Shows a paged list of entries from ShopApi.getAntistopList for the inherited categoryId, which
 * can be switched between one and two columns. Refresh and load-more both go through loadData,
 * with currentPage reset to 1 or advanced by one. onJsonResult replaces the list on page 1 and
 * appends later pages. A tap uploads a ztc_click stat, moves the stat's father id up to grandpa
 * and opens the entry through ItemJumper.openSearchAd.
 */
package entryView.list;

import adapter.SearchADListAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import api2.ShopApi;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.StatisticsUtil;

import javaBean.SearchADListInfo;

import manage.NineApplication;

import org.json.JSONObject;

/**
 * 查看更多的ztc商品列表
 */
    public class SearchADListActivity extends BaseListActivity {
    /**
     * Holds the column mode; initViews and toggleViewMode read it to pick the layout manager.
     */
    private SearchADListAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new SearchADListAdapter(null);
        // the rows follow the adapter's column mode, as toggleViewMode keeps them
        recyclerView.setLayoutManager(adapter.isDoubleColumn() ? gridLayoutManager : linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initSpanSizeLookup();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setPreLoadNumber(3);
        dataHolder.setLoadEndText(getString(R.string.str_mu_you_le));
        adapter.setLoadMoreView(dataHolder);
        // With network type 0 the adapter is bound early so its empty view and reload button can
        // show.
        if (CommonUtils2.getNetworkType(this) == 0 ) {
            if (adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
            }
            adapter.setEmptyView(R.layout.empty_view);
            adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
        }

    }

    /**
     * Requests the page held in currentPage; callers set currentPage first.
     */
    private void loadData() {
        ShopApi.getAntistopList(categoryId,currentPage,this);
    }

    @Override
    public void onJsonResult(JSONObject response) {
        super.onJsonResult(response);
        String json = response.optString("result");
        if (CommonUtils.isEmpty(json)) {
            return;
        }
        SearchADListInfo info = JsonUtils.parseObject(json, SearchADListInfo.class);
        if (info == null) {
            return;
        }
        // pageNumber changes only when all_page exceeds 1, otherwise it keeps its earlier value.
        // Example: all_page 4 with currentPage 4 ends load-more; with currentPage 2 the load is
        // marked complete.
        if (info.getAll_page() > 1) {
            pageNumber = info.getAll_page();
        }
        mProgressTextBar.setTotalCount(info.getTotal());
        CommonUtils.log('e', "curpage =" + currentPage + "all =" + pageNumber + adapter.isLoadMoreEnable());

        if (currentPage >= pageNumber) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        // Page 1 replaces the list; later pages append.
        if (currentPage > 1) {
            adapter.addData(info.getData());
        } else {
            adapter.setNewData(info.getData());
        }
    }



    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_switch_view) {
            toggleViewMode();
        }
    }

    //可以设置每个item的跨越指定的列
    private void initSpanSizeLookup() {
        // The header at position 0 and the last position span the full row, and every other item
        // takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //头部和最后一项占满整行，其余占一格
                boolean isHeader = (position == 0 && adapter.getHeaderLayoutCount() > 0);
                boolean isFooter = (position == adapter.getItemCount() - 1);
                if (isFooter || isHeader) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Flips the column mode and swaps the layout manager to match. It saves the mode under
     * switch_view_state, the preference CommonListActivity reads for exposure, and shows the
     * matching icon.
     */
    private void toggleViewMode() {
        adapter.toggleDoubleColumn();
        recyclerView.setLayoutManager(adapter.isDoubleColumn() ? gridLayoutManager : linearLayoutManager);
        ConfigPrefs.setBoolean(this, "switch_view_state", adapter.isDoubleColumn());
        mIvSwitchView.setImageResource(adapter.isDoubleColumn() ? R.drawable.switch_double : R.drawable.switch_single);

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1, so the response replaces the list.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SearchADListInfo.DataEntity entry = (SearchADListInfo.DataEntity) adapter.getData().get(position);
        // statInfo gets ztc_click with type 7 and a 1-based position before the upload.
        if (statInfo!=null){
            statInfo.setKey("ztc_click");
            statInfo.setType(7);
            statInfo.setGood_type(7);
            statInfo.setJ_id(entry.getId());
            statInfo.setP(position+1);
        }
        StatisticsUtil.uploadStat(statInfo);
        // After the upload, the old father id becomes grandpa and the entry id becomes father;
        // Integer.valueOf throws NumberFormatException for a non-numeric id.
        if (statInfo != null) {
            statInfo.setGrandpa_id(statInfo.getFather_id());
            if (entry!= null && !CommonUtils.isEmpty(entry.getId()) && !entry.getId().equals(statInfo.getFather_id())){
                statInfo.setFather_id(Integer.valueOf(entry.getId()));
            }
        }
        ItemJumper.openSearchAd(this,entry,statInfo);
    }

    @Override
    public void onLoadMoreRequested() {
        // With network type 0 the load-more row shows its failure state and the page counter stays
        // put.
        if (CommonUtils2.getNetworkType(this) == 0 ) {
            adapter.loadMoreFail();
            return;
        }

        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequested" + "curPage =" + currentPage + "all =" + pageNumber);
        if (currentPage >= pageNumber) {
            adapter.loadMoreEnd();
        } else {
            // The page is advanced before the request, so onJsonResult sees currentPage above 1
            // and appends.
            currentPage++;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared page tag when the screen is destroyed.
        NineApplication.currentPageTag = "";
    }
}
