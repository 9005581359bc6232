/*
 * Shows a two-pane mall directory: a category column on the left and a sectioned list of group
 * headers and item rows on the right, kept in step with each other. initViews wires both lists and
 * starts an automatic refresh, whose listener calls lazyLoad to fetch the "main" mall data. A
 * successful response rebuilds the category list, the flattened entry list and the optional header
 * ad. Every right-side entry carries the index of its group, and both scroll callbacks and
 * onCategoryClick use that index to map between the two lists. Taps on an item row or the header
 * ad go to AppNavigator, and the search bar opens FanliMallSearchActivity.
 */
package ui.fanli.page;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.HomeApi;
import api.util.ResponseChecker;
import api.callback.SimpleResultCallback;
import api.model.FanliMallBean;
import api.model.FanliMallResult;
import api.model.HeaderAdBean;
import api.model.Response;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;

import fragment.BaseFragment;

import java.util.ArrayList;

import ui.fanli.FanliMallEntity;
import ui.fanli.FanliMallLeftEntity;
import ui.fanli.adapter.FanliMallLeftAdapter;
import ui.fanli.adapter.FanliMallRightAdapter;
import ui.util.AppNavigator;
import ui.widget.MyRefreshHeader;

public class FanliMallListFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.iv_header_ad)
    ImageView iv_header_ad;
    @BindView(R.id.rl_search_bar)
    View rl_search_bar;
    @BindView(R.id.rv_left)
    RecyclerView rv_left;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;
    @BindView(R.id.tv_search_tip)
    TextView tv_search_tip;

    /**
     * One entry per group from the last successful load, in response order; only the first is
     * created selected.
     */
    private ArrayList<FanliMallLeftEntity> categories;
    /**
     * Flattened right-side rows: each group's header followed by its items, all tagged with the
     * group's index. Indexes here equal adapter positions on the right list, which onCategoryClick
     * relies on.
     */
    private ArrayList<FanliMallEntity> entities;

    private FanliMallLeftAdapter leftAdapter;
    private FanliMallRightAdapter rightAdapter;

    private LinearLayoutManager leftLayoutManager, rightLayoutManager;

    /**
     * Ad from the last successful response; it stays null until then or when none was sent, and
     * while it is null a tap on the ad image does nothing.
     */
    private HeaderAdBean headerAd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanli_mall_list;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View root) {

        srl_refresh.setRefreshHeader(new MyRefreshHeader(getContext()));
        srl_refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // lazyLoad fetches every group in one request, so only pull-to-refresh is enabled.
        srl_refresh.setEnableLoadMore(false);

        categories = new ArrayList<>();
        entities = new ArrayList<>();

        leftAdapter = new FanliMallLeftAdapter(R.layout.item_fanli_mall_list_left);
        // Uses separate layouts for item rows and section header rows, and starts with no data
        // until the first load.
        rightAdapter = new FanliMallRightAdapter(R.layout.item_fanli_mall_list_right, R.layout.item_fanli_mall_list_right_section, null);

        leftLayoutManager = new LinearLayoutManager(activity);
        rv_left.setLayoutManager(leftLayoutManager);
        rv_left.setAdapter(leftAdapter);
        rightLayoutManager = new LinearLayoutManager(activity);
        rv_right.setLayoutManager(rightLayoutManager);
        rv_right.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Top visible right-side position, recorded on every scroll so the idle callback can
            // reuse it without asking the layout manager again.
            int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the left column scrolls so the category of the top
                    // entry is on screen; the highlight itself was already moved during the
                    // scroll.
                    FanliMallEntity entity = rightAdapter.getItem(firstVisiblePosition);
                    if (entity != null) {
                        rv_left.smoothScrollToPosition(entity.getListPosition());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (rightLayoutManager == null) {
                    return;
                }
                // Can be RecyclerView.NO_POSITION while the list is empty; the null check below
                // covers positions that have no entry.
                firstVisiblePosition = rightLayoutManager.findFirstVisibleItemPosition();
                FanliMallEntity entity = rightAdapter.getItem(firstVisiblePosition);
                // The highlighted category follows the group of the top visible entry, whether it
                // is a section header or an item row.
                if (entity == null) {
                    return;
                }
                leftAdapter.selectItem(entity.getListPosition());
            }

        });
        rightAdapter.setOnItemClickListener((adapter, view, position) -> onEntityClick(adapter, view, position));

        // Triggers the refresh listener, so the first load goes through onRefresh and lazyLoad the
        // same way a pull-down does.
        srl_refresh.autoRefresh();

    }

    @Override
    public void onRevisit() {
    }

    @Override
    protected void onLastPage() {
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * Every refresh, manual or automatic, reloads all data; the layout argument is not used.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        lazyLoad();
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {

        // Toggle item select state.
        int positionPrevious = 0;
        // positionPrevious keeps 0 when no category was selected, so item 0 is redrawn in that
        // case.
        int positionSelected = 0;
        int positionRight = 0;
        String title = null;
        // A single pass clears the old selection, marks the clicked row and records its title.
        // Example: with A selected at 0 and B at 1 clicked, positionPrevious is 0,
        // positionSelected is 1 and title is "B".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FanliMallLeftEntity entity = (FanliMallLeftEntity) adapter.getItem(i);
            if (entity == null) {
                continue;
            }
            if (entity.isSelected() && i == position) {
                // Click the same view again.
                return;
            }
            if (entity.isSelected()) {
                positionPrevious = i;
            }
            entity.setSelected(i == position);
            if (i == position) {
                title = entity.getTitle();
                positionSelected = i;
            }
        }
        // Finds the first header whose text equals the clicked title; if none matches,
        // positionRight stays 0 and the right list goes to its top. With group A holding 3 items,
        // group B's header sits at index 4.
        for (int i = 0; i < entities.size(); i++) {
            FanliMallEntity entity = entities.get(i);
            if (entity.isHeader && entity.header.equals(title)) {
                positionRight = i;
                break;
            }
        }

        // Notify data change. (Update item selection UI)
        adapter.notifyItemChanged(positionPrevious);
        adapter.notifyItemChanged(positionSelected);

        // Scroll both lists to the selected category.
        rv_left.smoothScrollToPosition(positionSelected);
        // Offset 0 places the chosen header at the top edge of the right list.
        rightLayoutManager.scrollToPositionWithOffset(positionRight, 0);

    }

    private void onEntityClick(BaseQuickAdapter adapter, View view, int position) {
        FanliMallEntity entity = (FanliMallEntity) adapter.getItem(position);
        // Header rows only label a group and carry no item, so taps on them are ignored.
        if (entity == null || entity.isHeader) {
            return;
        }
        AppNavigator.handleMallItemClick(activity, entity.t);
    }

    @OnClick({R.id.rl_search_bar, R.id.iv_header_ad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_bar:
                Intent intent = new Intent(activity, FanliMallSearchActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.iv_header_ad:
                // No ad has been loaded yet, or the last response carried none.
                if (headerAd == null) {
                    return;
                }
                AppNavigator.handleHeaderAd(activity, headerAd);
                break;
        }
    }

    private void lazyLoad() {
        // On success both lists and the ad are rebuilt from scratch; on failure the current lists
        // stay as they are.
        HomeApi.getInstance().fetchFanliMall("main", new SimpleResultCallback<Response<FanliMallResult>>() {
            @Override
            public void onNext(Response<FanliMallResult> response) {
                // Called before the success check so this step happens for failed responses as
                // well. onError repeats it when the request itself fails.
                srl_refresh.finishRefresh(2000);
                if (!ResponseChecker.isSuccess(response)) {
                    CommonUtils.showToast(activity, "获取数据失败，请重试。");
                    return;
                }
                // Cleared only after the success check, so a failed refresh keeps the previous
                // content on screen.
                categories.clear();
                entities.clear();
                headerAd = response.getResult().getAd1();
                // The ad image shows only when an ad with a non-empty image URL is present;
                // otherwise it is hidden so no stale image remains.
                if (headerAd != null && !TextUtils.isEmpty(headerAd.getImg())) {
                    Glide.with(activity).load(headerAd.getImg())
                            .dontAnimate()
                            .into(iv_header_ad);
                    iv_header_ad.setVisibility(View.VISIBLE);
                } else {
                    iv_header_ad.setVisibility(View.GONE);
                }
                for (int groupIndex = 0; groupIndex < response.getResult().getResult().size(); groupIndex++) {
                    FanliMallBean mallBean = response.getResult().getResult().get(groupIndex);
                    // The header row and the left category share the group name, which is how
                    // onCategoryClick later finds the header.
                    FanliMallEntity entity = new FanliMallEntity(true, mallBean.getName());
                    entity.setListPosition(groupIndex);
                    // Only group 0 starts selected, matching the right list, which starts at its
                    // top.
                    categories.add(new FanliMallLeftEntity(mallBean.getName(),  groupIndex == 0));
                    entities.add(entity);
                    for (int itemIndex = 0; itemIndex < mallBean.getItems().size(); itemIndex++) {
                        entity = new FanliMallEntity(mallBean.getItems().get(itemIndex));
                        entity.setListPosition(groupIndex);
                        entities.add(entity);
                    }
                }
                // Both adapters get their lists together so positions on each side stay
                // consistent.
                leftAdapter.setNewData(categories);
                rightAdapter.setNewData(entities);
            }
            @Override
            public void onError(Throwable e) {
                srl_refresh.finishRefresh(2000);
            }
        });
    }

}
