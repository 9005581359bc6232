/*
 * Shows a paged list of goods entries from one of several shop endpoints, with a sort bar, a share
 * button and exposure reporting for goods rows. initViews wires the adapter, load-more and a
 * scroll listener. onExtraLoaded picks the ShopApi call by the inherited type, and each response
 * arrives in onJsonResult. onJsonResult updates the share button, the sort bar, the layout on
 * first load and the paging, then replaces or appends the adapter data. Sort taps, pull-to-refresh
 * and load-more all go through onExtraLoaded, with currentPage reset to 1 or advanced by one.
 * After each filled response and whenever scrolling stops, reportVisibleExposure maps the visible
 * rows to data indexes and records exposures for goods entries.
 */
package entryView.list;

import adapter.CommonAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import api2.ShopApi;

import app.ConfigCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.ShareManager;
import common.StatisticsUtil;

import java.util.List;

import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ItemInfo;
import javaBean.ShareContentEntity;

import manage.NineApplication;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import widget.MyListSortView;

public class CommonListActivity extends BaseListActivity {
    @BindView(R.id.list_sort_view)
    MyListSortView mSortView;
    /**
     * Only the first parsed response chooses between the linear and grid layout; the flag is
     * cleared once that choice is made.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts as the intent's "_id" extra and is replaced by an entry's bc_pid on click, so a later
     * click on an entry without bc_pid reuses the last one set.
     */
    private String listId;
    private CommonAdapter adapter;
    /**
     * Reread from the "switch_view_state" preference on every exposure pass; false selects the
     * single-column branch.
     */
    private boolean switchViewState;
    /**
     * Set by updateShareButton from each response; while it is null, onBackClick shows a toast
     * instead of the share sheet.
     */
    ShareContentEntity shareContent;//分享信息
    /**
     * Intent extra passed to every ShopApi call in onExtraLoaded except getOperateActivity.
     */
    private String attach;

    @Override
    protected void initViews() {
        super.initViews();
        listId = getIntent().getStringExtra("_id");
        attach = getIntent().getStringExtra("attach");
        mTvTitle.setText(extraTitle);
        initSortListener();
        // The adapter starts with no data; onJsonResult fills it with setNewData or addData.
        adapter = new CommonAdapter(null, true);
        adapter.setSwitchStatus(true);
        recyclerView.setAdapter(adapter);
        initSpanSizeLookup();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // BaseQuickAdapter asks for the next page once the list is scrolled within 3 items of its
        // end.
        adapter.setPreLoadNumber(3);
        dataHolder.setLoadEndText(getString(R.string.str_mu_you_le));
        adapter.setLoadMoreView(dataHolder);
        // When CommonUtils2.getNetworkType returns 0 (the same check makes load-more fail below),
        // the adapter is bound early so an empty view with a reload button can show before any
        // data arrives.
        if (CommonUtils2.getNetworkType(this) == 0 ) {
            if (adapter.hasNoRecyclerView()) {
                adapter.bindToRecyclerView(recyclerView);
            }
            adapter.setEmptyView(R.layout.empty_view);
            adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
        }

        //初始化监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState 0 代表停止后，1代表滑动中，2代表飞速滑动中
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CommonUtils.log('i', "滑动状态---" + newState);
                    reportVisibleExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx 大于0 的是左滑，小于0的是右滑   || dy  大于0是上滑，小于0是下滑
            }

        });
    }

    /**
     * Works out which data entries are on screen and records a goods_exposure entry for each type
     * 1 or 6 entry whose stored record is missing or, per CommonUtils.isBeforeToday, dated before
     * today.
     */
    private void reportVisibleExposure(){
        switchViewState = ConfigPrefs.getBoolean(CommonListActivity.this, "switch_view_state", false);
        // GridLayoutManager extends LinearLayoutManager, so both list modes pass this check.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)){
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //获取当前可见视图的个数，当前第一个可见视图的位置
        int visibleItemCount = layoutManager.getChildCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemCount = layoutManager.findLastVisibleItemPosition();
        // These are adapter positions, which include the header row and the load-more footer, so
        // they are shifted by one against data indexes when a header exists.
        int totalItemCount = layoutManager.getItemCount();
        CommonUtils.log('i', "当前可见视图的个数--" + visibleItemCount + "--当前第一个可见视图的位置--" + firstVisibleItem + "---头部的数量————" + adapter.getHeaderLayoutCount()+"===lastvisibleitemcount=="+lastVisibleItemCount);
        if (adapter == null){
            return;
        }
        List<DataEntity> list = adapter.getData();
        if (list==null || list.size() <= 0){
            return;
        }

        if (!switchViewState) {//单列的时候
            //循环起始位置
            int start;
            //循环结束位置
            int end;
            // With a header at position 0, adapter position p shows data index p-1. Example:
            // firstVisible 6, 5 visible, 20 total gives start 5 and end 10; unscrolled with 5
            // visible gives start 0 and end 4, the header taking one of the five slots.
            if (adapter.getHeaderLayoutCount() > 0){
                if (firstVisibleItem == 0){//当前没有滑动
                    // Once the visible window reaches the last adapter position, end runs to the
                    // data size instead of start plus the visible count, so the footer row is
                    // never used as a data index.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount){//可见视图的个数+没滑动前的第一个可见位置=总的数量，就到底部了
                        start = 0;
                        end = list.size();//已经到底部了
                    }else {
                        start = 0;
                        end = visibleItemCount-1;
                    }
                }else {//表示滑动了
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {//当前可见视图的个数+滑动后第一个可见视图的位置>=总的数量
                        start = firstVisibleItem-1;
                        end = list.size();//到底了
                    } else {
                        start = firstVisibleItem-1;
                        end = start + visibleItemCount;
                    }
                }
            }else {
                // Without a header, adapter positions equal data indexes, so the window is used as
                // it is.
                if (firstVisibleItem == 0){//当前没有滑动
                    if (firstVisibleItem + visibleItemCount >= totalItemCount){//可见视图的个数+没滑动前的第一个可见位置=总的数量，就到底部了
                        start = 0;
                        end = list.size();//已经到底部了
                    }else {
                        start = 0;
                        end = start + visibleItemCount;
                    }
                }else {//表示滑动了
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {//当前可见视图的个数+滑动后第一个可见视图的位置>=总的数量
                        start = firstVisibleItem;
                        end = list.size();//到底了
                    } else {
                        start = firstVisibleItem;
                        end = start + visibleItemCount;
                    }
                }
            }

            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out,
            // which would make start negative.
            if (start<0 || end<0){
                return;
            }
            for (int i=start; i<end; i++){
                CommonUtils.log('i', "当前可见视图的标题==" + CommonUtils2.decodeUrl(list.get(i).getTitle()) + "\n");
                // Only types 1 and 6 are reported; onJsonResult retypes every entry to 4 for list
                // type 4, so those lists report nothing here.
                if (list.get(i).getType() == 1 || list.get(i).getType() == 6){
                    //说明是当前需要上传数据的数据list.get(i)
                    String adzoneId = null;
                    if (!CommonUtils.isEmpty(list.get(i).getBc_adzoneId())){
                        adzoneId = list.get(i).getBc_adzoneId();
                    }
                    BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", list.get(i).getItem_id(), JsonUtils.toJson(list.get(i)), adzoneId);
                    // LitePal looks up earlier records by item_id; only the first match's data
                    // field, parsed as a long time, decides whether to record again, and a
                    // non-numeric value there throws NumberFormatException.
                    List<BaoGuangInfo> baoGuangList = DataSupport.where("item_id = ?",list.get(i).getItem_id()).find(BaoGuangInfo.class);
                    if (baoGuangList == null || baoGuangList.size() == 0){
                        StatisticsUtil.recordBaoGuang(baoGuangInfo);
                    }else {
                        if (baoGuangList!=null && baoGuangList.size()>0){
                            BaoGuangInfo storedInfo = baoGuangList.get(0);
                            if (storedInfo!=null && !CommonUtils.isEmpty(storedInfo.getData())){
                                long dateTime = Long.parseLong(storedInfo.getData());
                                if (CommonUtils.isBeforeToday(dateTime)){
                                    StatisticsUtil.recordBaoGuang(baoGuangInfo);
                                }
                            }
                        }
                    }
                }
            }


        }else {//双列的时候
            //循环起始位置
            int start;
            //循环结束位置
            int end;
            // The double-column branch uses the same window rules and recording steps as the
            // single-column branch above.
            if (adapter.getHeaderLayoutCount() > 0){
                if (firstVisibleItem == 0){//当前没有滑动
                    if (firstVisibleItem + visibleItemCount >= totalItemCount){//可见视图的个数+没滑动前的第一个可见位置=总的数量，就到底部了
                        start = 0;
                        end = list.size();//已经到底部了
                    }else {
                        start = 0;
                        end = visibleItemCount-1;
                    }
                }else {//表示滑动了
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {//当前可见视图的个数+滑动后第一个可见视图的位置>=总的数量
                        start = firstVisibleItem-1;
                        end = list.size();//到底了
                    } else {
                        start = firstVisibleItem-1;
                        end = start + visibleItemCount;
                    }
                }
            }else {
                if (firstVisibleItem == 0){//当前没有滑动
                    if (firstVisibleItem + visibleItemCount >= totalItemCount){//可见视图的个数+没滑动前的第一个可见位置=总的数量，就到底部了
                        start = 0;
                        end = list.size();//已经到底部了
                    }else {
                        start = 0;
                        end = start + visibleItemCount;
                    }
                }else {//表示滑动了
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {//当前可见视图的个数+滑动后第一个可见视图的位置>=总的数量
                        start = firstVisibleItem;
                        end = list.size();//到底了
                    } else {
                        start = firstVisibleItem;
                        end = start + visibleItemCount;
                    }
                }
            }

            if (start<0 || end<0){
                return;
            }
            for (int i=start; i<end; i++){
                CommonUtils.log('i', "当前可见视图的标题==" + CommonUtils2.decodeUrl(list.get(i).getTitle()) + "\n");
                if (list.get(i).getType() == 1 || list.get(i).getType() == 6){
                    //说明是当前需要上传数据的数据list.get(i)
                    String adzoneId = null;
                    if (!CommonUtils.isEmpty(list.get(i).getBc_adzoneId())){
                        adzoneId = list.get(i).getBc_adzoneId();
                    }
                    BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", list.get(i).getItem_id(), JsonUtils.toJson(list.get(i)), adzoneId);
                    List<BaoGuangInfo> baoGuangList = DataSupport.where("item_id = ?",list.get(i).getItem_id()).find(BaoGuangInfo.class);
                    if (baoGuangList == null || baoGuangList.size() == 0){
                        StatisticsUtil.recordBaoGuang(baoGuangInfo);
                    }else {
                        if (baoGuangList!=null && baoGuangList.size()>0){
                            BaoGuangInfo storedInfo = baoGuangList.get(0);
                            if (storedInfo!=null && !CommonUtils.isEmpty(storedInfo.getData())){
                                long dateTime = Long.parseLong(storedInfo.getData());
                                if (CommonUtils.isBeforeToday(dateTime)){
                                    StatisticsUtil.recordBaoGuang(baoGuangInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * A sort tap restarts at page 1, marks the chosen sort on the bar and requests with its key
     * and value, so the response replaces the list.
     */
    private void initSortListener() {
        mSortView.setOnClickSortListener(new MyListSortView.SortClickListener() {
            @Override
            public void onClick(int position, String sortKey, String sortValue, boolean sortState) {
                currentPage = 1;
                mSortView.applySort(sortKey, sortValue);
                onExtraLoaded(sortKey, sortValue);
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * Chooses the endpoint by the inherited type; any type other than 9, 1, 4 or 7 sends no
     * request from here. Example: type 1 with currentPage 2 calls getCategoryGoods for page 2.
     */
    @Override
    protected void onExtraLoaded(String keyState, String valueState) {
        if (type == 9){
            ShopApi.getCommonGoods(categoryId,String.valueOf(currentPage), keyState,valueState,attach,this);
        }else if (type == 1){
            ShopApi.getCategoryGoods(categoryId, currentPage,keyState,valueState,attach, this);
        }else if (type == 4){
            ShopApi.getOperateActivity(categoryId, currentPage, keyState,valueState, this);
        }else if (type == 7){
            ShopApi.getCouponGoods(categoryId,currentPage,keyState, valueState,attach,this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout switch icon is hidden every time the screen resumes.
        mIvSwitchView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onJsonResult(JSONObject response) {
        super.onJsonResult(response);
        String json = response.optString("result");
        if (CommonUtils.isEmpty(json)) {
            return;
        }
        ItemInfo rt = null;
        try {
            rt = JsonUtils.parseObject(json, ItemInfo.class);
        } catch (Exception e) {
            Log.e("amtf", e.getMessage());
        }
        if (rt == null) {
            return;
        }

        // This runs before the data check, so a response without entries still updates the share
        // button and the sort bar.
        updateShareButton(rt.getShare_content());

        if (rt.getScreen() == 1) {
            //1显示， 0不显示
            mSortView.setVisibility(View.VISIBLE);
        } else {
            mSortView.setVisibility(View.GONE);
        }

        if (rt != null && isFirstLoad) {
            // show_type 1 selects the linear single-column layout with switch status false; any
            // other value selects the grid.
            if (!CommonUtils.isEmpty(rt.getShow_type() + "") && rt.getShow_type() == 1) {
                CommonUtils.log('i', "getShow_type==" + rt.getShow_type());
                //单列显示
                adapter.setSwitchStatus(false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                adapter.setSwitchStatus(true);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            isFirstLoad = false;
        }

        // An empty page returns before pageNumber, the total count and the load-more state are
        // touched.
        if (rt.getData() == null || rt.getData().size() < 1) {
            handleEmptyData();
            return;
        }
        // For list type 4 every entry is retyped to 4, which selects special_click on tap.
        if (type == 4) {
            for (int j = 0; j < rt.getData().size(); j++) {
                rt.getData().get(j).setType(4);
            }
        }
        // pageNumber takes all_page when it exceeds 1. Otherwise it is set to 1.
        if (rt.getAll_page() > 1) {
            pageNumber = rt.getAll_page();
        } else {
            pageNumber = 1;
        }

        mProgressTextBar.setTotalCount(rt.getTotal());
        // Example: all_page 3 with currentPage 3 ends load-more and keeps the end view shown (gone
        // is false); with currentPage 2 this load is only marked complete.
        if (currentPage >= pageNumber) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Page 1, as after a sort tap or refresh, replaces the list; later pages append.
        if (currentPage > 1) {//加载更多时追加数据
            adapter.addData(rt.getData());
        } else {
            adapter.setNewData(rt.getData());
        }

        //设置监听器
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reportVisibleExposure();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 防止多次调用
            }
        });
    }

    @Override
    public void onCodeResult(String msg, int requestCode) {
        super.onCodeResult(msg, requestCode);
        CommonUtils.log('i', "cuowu---" + msg);
    }

    /**
     * Hides the share button when there is no content or no title, and stores the content either
     * way, null included.
     */
    private void updateShareButton(ShareContentEntity shareContent) {
        if (shareContent == null || shareContent.getTitle() == null) {
            mBtnShare.setVisibility(View.GONE);
        } else {
            mBtnShare.setVisibility(View.VISIBLE);
        }
        this.shareContent = shareContent;
    }


    @Override
    @OnClick
    public void onClick(View v) {
        // super handles other views first; only the switch icon id adds behaviour here.
        super.onClick(v);
        if (v.getId() == R.id.iv_switch_view) {
            toggleViewMode();
        }
    }

    /**
     * Bound to the share image button; opens the share sheet with the stored content, or shows a
     * toast when none has arrived yet.
     */
    @OnClick
    public void onBackClick(View v){
        if (shareContent == null){
            CommonUtils.showToast(this, "没有获取到分享信息，暂时不能分享哦！建议刷新后重试");
            return;
        }
        ShareManager.getInstance().showShare(this, false, shareContent, null, false, null);
    }

    //可以设置每个item的跨越指定的列
    private void initSpanSizeLookup() {
        // Example with span count 2, a header and 11 adapter items: positions 0 and 10 take 2
        // spans and positions 1 to 9 take 1. The last position always spans the row, whether or
        // not it is the load-more footer.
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
     * Only flips the adapter's switch flag; the layout manager set in onJsonResult is not
     * replaced.
     */
    private void toggleViewMode() {
        adapter.toggleSwitchStatus();
    }

    private void handleEmptyData() {
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1 and, when sortView is present, keeps its current sort, so the
        // response replaces the list.
        currentPage = 1;
        if (sortView!=null){
            onExtraLoaded(sortView.getSortKeyState(),sortView.getSortValueState());
        }else {
            onExtraLoaded(null,null);
        }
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
            if (mSortView!=null){
                onExtraLoaded(mSortView.getSortKeyState(), mSortView.getSortValueState());
            }else{
                onExtraLoaded(null, null);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        DataEntity entry = (DataEntity) adapter.getData().get(position);
        // The progress view appears only for type 1 or 6 entries, and only when
        // ConfigCache.isCallTaobaoClient() is true.
        if ((entry.getType() == 1 || entry.getType() == 6) && ConfigCache.isCallTaobaoClient() && mProgress!=null){
            mProgress.setVisibility(View.VISIBLE);
        }
        // Type 2 entries leave statInfo untouched; types not listed below get an empty key. The
        // position is stored 1-based.
        if(entry.getType()!=2){
            String statKey = "";
            if (entry.getType() == 1 || entry.getType() == 6) {
                statKey = "goods_click";
            } else if (entry.getType() == 3) {
                statKey = "shop_click";
            } else if (entry.getType() == 4) {
                statKey = "special_click";
            }else if (entry.getType() == 7){
                statKey = "ztc_click";
            }
            if (statInfo != null) {
                statInfo.setKey(statKey);
                statInfo.setP(position + 1);
                statInfo.setType(entry.getType());
                statInfo.setGood_type(entry.getType());
                statInfo.setJ_id(entry.getPid() + "");
            }
        }

        // A non-empty bc_pid replaces listId for this jump and every later one.
        if (!CommonUtils.isEmpty(entry.getBc_pid())){
            listId = entry.getBc_pid();
        }
        ItemJumper.openEntryItem(CommonListActivity.this, entry, statInfo, listId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared page tag when the screen is destroyed.
        NineApplication.currentPageTag = "";
        CommonUtils.log('i', "CommonListActivity");
    }
}
