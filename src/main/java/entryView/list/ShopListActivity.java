/*
 * Shows one shop's goods as a grid, with a header holding postage text and coupons and a footer
 * whose button moves to the next shop. Each ShopApi.getShopGoods request (from pull-to-refresh,
 * load-more or the next-shop button) answers in onJsonResult. That method parses ShopListInfo,
 * fills the header and footer, replaces or appends adapter data, then reports exposure once after
 * layout. reportExposure also runs when scrolling stops, recording goods that are on screen.
 * currentPage, pageNumber, categoryId and extraTitle come from the base class and are shared by
 * paging, refresh and the next-shop jump.
 */
package entryView.list;

import adapter.ShopAdapter;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.JsonUtils;
import common.ConfigPrefs;
import common.ShareManager;
import common.StatisticsUtil;
import common.TradeHelper;

import api2.ShopApi;

import app.ConfigCache;

import java.util.List;

import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ShareContentEntity;
import javaBean.ShopListInfo;

import manage.NineApplication;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import widget.ShopCouponView;

/**
 * 店铺列表页面
 */
public class ShopListActivity extends BaseListActivity {

    /**
     * Bound through ButterKnife by the generated binding class; shown only when the shop has at
     * least one coupon.
     */
    @BindView(R.id.shop_coupon_guide)
    ImageView mCouponGuide;
    /**
     * These header views are looked up in initHeaderAndFooter rather than bound, so they stay null
     * until initViews has run.
     */
    View divider;
    ImageView headerImage;
    TextView couponTagText;
    LinearLayout couponContainer;
    TextView postageText;

    private View headerView;
    private View footerView2;
    private TextView nextShopView;

    /**
     * Read from the "_id" extra and passed only to ItemJumper on item clicks; requests use
     * categoryId instead.
     */
    private String shopId;// 店铺id
    /**
     * Recomputed on every reportExposure call: true when the grid manager is the one attached to
     * the list.
     */
    private boolean switchViewState;// 布局状态；
    private ShareContentEntity shareContent;// 分享信息
    private ShopAdapter shopAdapter;

    private Dialog guideDialog;
    /**
     * Both this and nextShopData are set from the same next_shop value in onJsonResult; the click
     * handler reads this one.
     */
    private ShopListInfo.NextShopEntity currentNextShop;
    private ShopListInfo.NextShopEntity nextShopData;
    /**
     * The "attach" extra, sent unchanged with every ShopApi request.
     */
    private String attachParam;

    @Override
    protected void initViews() {
        super.initViews();
        shopId = getIntent().getStringExtra("_id");
        attachParam = getIntent().getStringExtra("attach");
        mIvSwitchView.setVisibility(View.GONE);
        mBtnShare.setVisibility(View.VISIBLE);

        // The adapter must exist before initSpanSizeLookup and initHeaderAndFooter run, because
        // both read shopAdapter.
        recyclerView.setLayoutManager(gridLayoutManager);
        shopAdapter = new ShopAdapter();
        recyclerView.setAdapter(shopAdapter);
        initSpanSizeLookup();
        initHeaderAndFooter();
        shopAdapter.setOnItemClickListener(this);
        // A network type of 0 is treated as offline: an empty view with a reload button is shown,
        // and its clicks go through onClick to the base class.
        if (CommonUtils2.getNetworkType(this) == 0) {
            // 空视图显示无网络提示
            if (shopAdapter.hasNoRecyclerView()) {
                // The layout-id form of setEmptyView inflates into the adapter's RecyclerView, so
                // the adapter is bound first if it isn't yet.
                shopAdapter.bindToRecyclerView(recyclerView);
            }
            shopAdapter.setEmptyView(R.layout.empty_view);
            shopAdapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling settles, not on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
                    CommonUtils.log('i', "滑动状态---" + newState);
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initHeaderAndFooter() {
        // 添加头部
        headerView = View.inflate(this, R.layout.header_shop, null);
        divider = headerView.findViewById(R.id.line);
        couponTagText = (TextView) headerView.findViewById(R.id.tv_coupon_right_tag);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_header);
        postageText = (TextView) headerView.findViewById(R.id.tv_baoyou_info);
        couponContainer = (LinearLayout) headerView.findViewById(R.id.container_coupon);
        shopAdapter.setHeaderView(headerView);

        // 添加尾部
        footerView2 = View.inflate(this, R.layout.common_footer, null);
        nextShopView = (TextView) footerView2.findViewById(R.id.tv_next_shop);
        nextShopView.setOnClickListener(this);
        // The footer stays hidden until the first response, which makes it visible.
        footerView2.setVisibility(View.GONE);
        shopAdapter.setFooterView(footerView2);
    }

    // 上报商品的曝光量
    public void reportExposure() {
        int visibleItemCount;
        int firstVisibleItemPosition;
        int lastVisibleItem;
        int totalItemCount;
        // The layout manager read here is the one attached to the list. If the
        // matching manager is null, the pass is skipped.
        switchViewState = recyclerView.getLayoutManager() == gridLayoutManager;
        if (switchViewState) {
            if (gridLayoutManager == null) {
                return;
            }
            visibleItemCount = gridLayoutManager.getChildCount(); // 当前可见视图的个数
            firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();// 当前第一个可见视图的位置
            lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();// 最后一个可见视图的位置
            totalItemCount = gridLayoutManager.getItemCount(); // 当前的显示的图片总的个数
        } else {
            if (linearLayoutManager == null) {
                return;
            }
            visibleItemCount = linearLayoutManager.getChildCount(); // 当前可见视图的个数
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();// 当前第一个可见视图的位置
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();// 最后一个可见视图的位置
            totalItemCount = linearLayoutManager.getItemCount(); // 当前的显示的图片总的个数
        }
        CommonUtils.log('i', "当前可见视图的个数--" + visibleItemCount + "--当前第一个可见视图的位置--" + firstVisibleItemPosition + "---头部的数量————" + shopAdapter.getHeaderLayoutCount() + "===lastvisibleitemcount=="
                + lastVisibleItem);
        if (shopAdapter == null) return;
        List<DataEntity> data = shopAdapter.getData();
        // Nothing is recorded while the adapter holds no data.
        if (data == null || data.size() <= 0) return;
        int startNum = 0;
        int endNum = 0;
        if (shopAdapter.getHeaderLayoutCount() > 0) {
            if (firstVisibleItemPosition == 0) {// 因为有头部，所以第一条数据的位置是从1开始，但是此处的adapter中获取数据是从0开始，所以要减一。
                // 判断可见视图 是否大于商品的总数量。
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    // Everything from the top down fits on screen, so every data item is counted.
                    startNum = 0;
                    endNum = data.size();
                } else {
                    startNum = 0;
                    // 当前可见视图个数加（第一个可见视图的位置-1）是当前最后一条可见视图的位置
                    endNum = endNum + visibleItemCount - 1;
                }
            } else {
                // 判断可见视图 是否大于商品的总数量。
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    // 如果可见视图个数加（第一个可见视图的位置-1）大于数据源的总个数，那么第一屏幕中显示的视图个数为商品的总个数-（数据源中开始显示的位置-1）、
                    startNum = firstVisibleItemPosition - 1;
                    endNum = data.size();
                } else {
                    startNum = firstVisibleItemPosition - 1;
                    endNum = visibleItemCount + startNum;
                }
            }
        } else {
            // No header: with first visible 0, 6 children and 40 items, the range is data 0..5.
            if (firstVisibleItemPosition == 0) {
                // 判断可见视图 是否大于商品的总数量。
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    startNum = 0;
                    endNum = data.size();
                } else {
                    startNum = 0;
                    endNum = startNum + visibleItemCount;
                }
            } else {
                // 判断可见视图 是否大于商品的总数量。
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    // 如果可见视图个数加（第一个可见视图的位置-1）大于数据源的总个数，那么第一屏幕中显示的视图个数为商品的总个数-（数据源中开始显示的位置-1）、
                    startNum = firstVisibleItemPosition - 1;
                    endNum = data.size();
                } else {
                    startNum = firstVisibleItemPosition - 1;
                    endNum = visibleItemCount + startNum;
                }
            }
        }
        // A negative bound skips the whole pass.
        if (startNum < 0 || endNum < 0) return;
        for (int i = startNum; i < endNum; i++) {
            CommonUtils.log('i', "当前可见视图的标题==" + CommonUtils2.decodeUrl(data.get(i).getTitle()) + "\n");
            // Only types 1 and 6 count as goods here, the same types that get the "goods_click"
            // key on click.
            if (data.get(i).getType() == 1 || data.get(i).getType() == 6) {
                // The adzone id stays null unless the item carries a non-empty one.
                String adzoneId = null;
                if (!CommonUtils.isEmpty(data.get(i).getBc_adzoneId())) {
                    adzoneId = data.get(i).getBc_adzoneId();
                }
                BaoGuangInfo baoGuangInfo = StatisticsUtil.createBaoGuangInfo("goods_exposure", data.get(i).getItem_id(), JsonUtils.toJson(data.get(i)), adzoneId);
                // Looks up stored exposure rows for this item id through LitePal; only the first
                // match is checked.
                List<BaoGuangInfo> finds = DataSupport.select("item_id", "data").where("item_id = ?", data.get(i).getItem_id()).find(BaoGuangInfo.class);
                if (finds == null || finds.size() == 0) {
                    StatisticsUtil.recordBaoGuang(baoGuangInfo);
                } else {
                    if (finds != null && finds.size() > 0) {
                        BaoGuangInfo storedInfo = finds.get(0);
                        // The stored data field is parsed as a long and passed to isTimeExpired;
                        // the item is recorded again only when that reports expired.
                        if (storedInfo != null && !CommonUtils.isEmpty(storedInfo.getData()) && CommonUtils.isTimeExpired(Long.parseLong(storedInfo.getData()))) {
                            StatisticsUtil.recordBaoGuang(baoGuangInfo);
                        }
                    }
                }
            }
        }
    }

    // 头部、尾部和类型为19的条目占满一行，其它条目跨度为1
    private void initSpanSizeLookup() {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header only when one is set, and the last position is the
                // footer only when one is set.
                boolean isHeaderView = position == 0 && shopAdapter.getHeaderLayoutCount() > 0;
                boolean isFooterView = position == shopAdapter.getItemCount() - 1 && shopAdapter.getFooterLayoutCount() > 0;
                if (isFooterView || isHeaderView) {// 尾部和头部
                    return gridLayoutManager.getSpanCount();
                } else {
                    // 其它是item
                    return shopAdapter.getItemViewType(position) == 19 ? gridLayoutManager.getSpanCount() : 1;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The title falls back to the shop string when no extra title is set.
        mTvTitle.setText(CommonUtils.isEmpty(extraTitle) ? getString(R.string.shop) : extraTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application-wide mFlagFrom value when this screen is destroyed.
        NineApplication.mFlagFrom = "";
    }

    @Override
    public void onJsonResult(JSONObject response) {
        super.onJsonResult(response);
        mIvSwitchView.setVisibility(View.GONE);
        // Ends the pull-to-refresh indicator on every response, including empty ones.
        if (mPtrFrame != null) mPtrFrame.refreshComplete();
        if (!CommonUtils.isEmpty(extraTitle)) mTvTitle.setText(extraTitle);
        // The footer is shown before the result is checked, so it appears even when the response
        // turns out empty.
        footerView2.setVisibility(View.VISIBLE);

        String result = response.optString("result");
        // With an empty result, only the empty view is set; the header, coupons and paging keep
        // their previous state.
        if (CommonUtils.isEmpty(result)) {
            if (shopAdapter.hasNoRecyclerView()) {
                shopAdapter.bindToRecyclerView(recyclerView);
            }
            shopAdapter.setEmptyView(R.layout.empty_view);
            return;
        }

        ShopListInfo shopListInfo = JsonUtils.parseObject(result, ShopListInfo.class);
        if (shopListInfo == null) {
            if (shopAdapter.hasNoRecyclerView()) {
                shopAdapter.bindToRecyclerView(recyclerView);
            }
            shopAdapter.setEmptyView(R.layout.empty_view);
            // The coupon tag is hidden only when parsing fails.
            couponTagText.setVisibility(View.GONE);
            return;
        }

        nextShopData = shopListInfo.getNext_shop();
        updateNextShopButton();
        shareContent = shopListInfo.getShare_content();// 分享信息

        // 添加头部
        ShopListInfo.ShopEntity shopEntity = shopListInfo.getShop();
        if (shopEntity != null) {
            headerView.setVisibility(View.VISIBLE);
            // 包邮信息
            if (CommonUtils.isEmpty(shopEntity.getPostage())) {
                postageText.setVisibility(View.GONE);
            } else {
                postageText.setText(shopEntity.getPostage());
                postageText.setVisibility(View.VISIBLE);
            }
        } else {
            headerView.setVisibility(View.GONE);
        }

        // The next-shop button is visible only when next_shop has a non-empty id, the same rule
        // updateNextShopButton applies above.
        currentNextShop = shopListInfo.getNext_shop();
        nextShopView.setVisibility(currentNextShop == null || CommonUtils.isEmpty(currentNextShop.getId()) ? View.GONE : View.VISIBLE);


        if (shopEntity != null && shopEntity.getCoupon() != null && shopEntity.getCoupon().size() > 0) {
            divider.setVisibility(View.VISIBLE);
            couponContainer.setVisibility(View.VISIBLE);
            mCouponGuide.setVisibility(View.VISIBLE);
            addCouponViews(shopEntity.getCoupon(), couponContainer);
        } else {
            divider.setVisibility(View.GONE);
            // INVISIBLE keeps the coupon row's space in the header, unlike the GONE used for the
            // divider and guide.
            couponContainer.setVisibility(View.INVISIBLE);
            mCouponGuide.setVisibility(View.GONE);
        }

        // Example: with currentPage 3 and all_page 3, load-more is switched off and the footer is
        // re-added if it is missing; with all_page 5, loading stays enabled.
        pageNumber = shopListInfo.getAll_page();
        if (currentPage >= pageNumber) {
            shopAdapter.setEnableLoadMore(false);//禁止上啦加载更多
            shopAdapter.setOnLoadMoreListener(null, recyclerView);// 移除监听
            if (shopAdapter.getFooterLayoutCount() < 1) {
                shopAdapter.setFooterView(footerView2);
            }
        } else {
            shopAdapter.setOnLoadMoreListener(this, recyclerView);
            shopAdapter.setEnableLoadMore(true);
            shopAdapter.loadMoreComplete();
        }
        // Page 1 replaces the list, so a refresh or a next-shop jump clears old goods. Later pages
        // append.
        if (currentPage > 1) {
            shopAdapter.addData(shopListInfo.getData());
        } else {
            shopAdapter.setNewData(shopListInfo.getData());
        }

        // 添加视图树观察者，来报存曝光量；当layout发生改变的时候，就会执行该方法。
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reportExposure();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Clears the container first so coupons from repeated responses don't stack up. A coupon whose
     * count is below 1 is greyed but still opens its url.
     */
    private void addCouponViews(List<ShopListInfo.CouponEntity> coupon, LinearLayout container) {
        container.removeAllViews();
        for (final ShopListInfo.CouponEntity couponEntity : coupon) {
            ShopCouponView couponView = new ShopCouponView(this);
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeHelper.openDefaultUrl(ShopListActivity.this, couponEntity.getUrl());
                }
            });
            if (couponEntity.getCouponNum() < 1) {
                couponView.setGrayBackground();
            }
            couponView.setCouponName(couponEntity.getCouponCondition());
            couponView.setCouponPrice(String.valueOf(couponEntity.getCouponReducePrice()));
            container.addView(couponView);
        }
    }

    /**
     * The binding class routes the guide and share ids here; the next-shop button reaches here
     * through setOnClickListener(this).
     */
    @OnClick({R.id.shop_coupon_guide, R.id.imagebutton_share})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.shop_coupon_guide:// 优惠券引导点击事件
                showGuide();
                break;
            case R.id.imagebutton_share:
                if (shareContent == null) {
                    CommonUtils.showToast(this, "分享出现了点问题，暂时不能分享哦！");
                    return;
                }
                ShareManager.getInstance().showShare(this, false, this.shareContent, null, false, null);
                break;
            case R.id.tv_next_shop:
                // 跳转到下一专场
                currentPage = 1;
                // Switches to the next shop by changing categoryId and the title and restarting at
                // page 1; shopId stays the same.
                categoryId = currentNextShop.getId();
                extraTitle = currentNextShop.getSpecial();
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                requestData();
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // The response comes back through onJsonResult.
        ShopApi.getShopGoods(categoryId, attachParam, currentPage, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        DataEntity item = (DataEntity) adapter.getData().get(position);
        // For goods items, the progress view is shown when the cached config says so.
        if (item.getType() == 1 || item.getType() == 6) {
            if (ConfigCache.isCallTaobaoClient()) {
                if (mProgress != null) mProgress.setVisibility(View.VISIBLE);
            }
        }

        // The key stays empty for types with no mapping; type 2 leaves statInfo untouched.
        String key = "";
        //----------设置统计值----------
        if (item.getType() != 2) {
            if (item.getType() == 1 || item.getType() == 6 || item.getType() == 30) {
                key = "goods_click";
            } else if (item.getType() == 3) {
                key = "shop_click";
            } else if (item.getType() == 4) {
                key = "special_click";
            } else if (item.getType() == 7) {
                key = "ztc_click";
            }
            if (statInfo != null) {
                statInfo.setKey(key);
                // Positions are reported 1-based.
                statInfo.setP(position + 1);
                statInfo.setType(item.getType());
                statInfo.setJ_id(item.getPid() + "");
            }
        }
        ItemJumper.openEntryItem(this, item, statInfo, shopId);
    }

    private void updateNextShopButton() {
        if (nextShopData == null || CommonUtils.isEmpty(nextShopData.getId())) {
            nextShopView.setVisibility(View.GONE);
            return;
        }
        nextShopView.setVisibility(View.VISIBLE);
        nextShopView.setText(R.string.go_next_special);
        // Reattaches the click listener each time, the same one set in initHeaderAndFooter.
        nextShopView.setOnClickListener(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh restarts at page 1 for the current categoryId.
        currentPage = 1;
        ShopApi.getShopGoods(categoryId, attachParam, currentPage, this);
    }

    private void showGuide() {
        // The dialog is built once, anchored to the bottom of the screen, and reused on later
        // clicks.
        if (guideDialog == null) {
            guideDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View guide = LayoutInflater.from(this).inflate(
                    R.layout.shop_guide, null);
            guideDialog.setContentView(guide);
            Window dialogWindow = guideDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
        }
        guideDialog.show();
    }

    public void closeGuide(View view) {
        // Does nothing if the guide was never shown.
        if (guideDialog != null) guideDialog.dismiss();
    }

    // ----------------------------内部接口实现：：：：：
    @Override
    public void onLoadMoreRequested() {
        // When offline, load-more is marked as failed and currentPage is left unchanged.
        if (CommonUtils2.getNetworkType(this) == 0) {
            shopAdapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequested" + ("curPage =" + currentPage + "all =" + pageNumber));
        if (currentPage >= pageNumber) {
            shopAdapter.setEnableLoadMore(false);//禁止上啦加载更多
            shopAdapter.setOnLoadMoreListener(null, recyclerView);// 移除监听
            if (shopAdapter.getFooterLayoutCount() < 1) {
                shopAdapter.setFooterView(footerView2);
            }
        } else {
            // The page number is incremented before the request, so onJsonResult sees currentPage
            // above 1 and appends the new goods.
            currentPage++;
            requestData();
        }
    }

}
