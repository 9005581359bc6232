/*
 * Shows one themed group of goods. onRefreshBegin and onExtraLoaded request page 1 through
 * ShopApi.getActiveGoods. onJsonResult flattens the grouped response into one list with separator
 * entries, rebuilds a one-to-four tile header, sets up the footer's next button and replaces the
 * adapter data. Exposure is reported once the new data is laid out and again each time scrolling
 * stops. Header tiles jump to their group's separator, and goods taps upload a click stat before
 * opening the item. shareContent, nextActive and specialId are written by the response and click
 * paths and read later by onClick and onItemClick.
 */
package entryView.list;

import adapter.SpecialAdapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api2.ShopApi;

import app.ConfigCache;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.JsonUtils;
import common.ShareManager;
import common.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import javaBean.ActivityListInfo;
import javaBean.BaoGuangInfo;
import javaBean.DataEntity;
import javaBean.ShareContentEntity;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ImageLoader;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 专场的列表界面
 */
public class SpecialListActivity extends BaseListActivity {

  /**
   * Replaced by each parsed response's share_content; while null, the share button only shows a
   * toast.
   */
  private ShareContentEntity shareContent;
  private SpecialAdapter adapter;
  /**
   * Footer holding the next-special button; it stays GONE until the first success or error
   * callback makes it visible.
   */
  private View footerView3;

  /**
   * Next special from the latest response; a non-empty id shows the footer button, and tapping it
   * makes its id and title the new categoryId and title.
   */
  private ActivityListInfo.NextActiveEntity nextActive;
  /**
   * Starts from the "_id" extra and is overwritten by any tapped item's non-empty bc_pid, so later
   * taps pass the most recent value to ItemJumper.
   */
  private String specialId;
  /**
   * Passed unchanged into every getActiveGoods request.
   */
  private String attach;

  @Override protected void initViews() {
    super.initViews();
    specialId = getIntent().getStringExtra("_id");
    attach = getIntent().getStringExtra("attach");
    mBtnShare.setVisibility(View.VISIBLE);

    adapter = new SpecialAdapter(null);
    recyclerView.setAdapter(adapter);
    // The resulting isEnabled state later decides in scrollToLogo whether gridLayoutManager or
    // linearLayoutManager does the scrolling.
    adapter.toggleEnabled();
    setupSpanSize();
    adapter.setOnItemClickListener(this);

    footerView3 = View.inflate(this, R.layout.common_footer, null);
    adapter.setFooterView(footerView3);
    footerView3.setVisibility(View.GONE);

    mIvSwitchView.setVisibility(View.GONE);
    mProgressTextBar.setVisibility(View.INVISIBLE);

    //网络状态为零则显示空布局
    int netWorkState = CommonUtils2.getNetworkType(this);
    // With network type 0 the empty layout is shown, binding the adapter to the RecyclerView first
    // if it has none; the reload text's clicks reach onClick, whose switch has no case for it, so
    // only super.onClick acts on it.
    if (netWorkState == 0) {
      if (adapter.isRecyclerViewNull()) {
        adapter.bindToRecyclerView(recyclerView);
      }
      adapter.setEmptyView(R.layout.empty_view);
      adapter.getEmptyView().findViewById(R.id.tv_re_laoad).setOnClickListener(this);
    }

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //判断当前列表的滑动状态
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          CommonUtils.log('i', "滑动状态---" + newState);
          reportExposure();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  //上报曝光逻辑
  public void reportExposure() {
    // Layout positions count the header and footer, so they are converted into end-exclusive data
    // indices before reporting.
    if (gridLayoutManager == null) return;
    int visibleItemCount = gridLayoutManager.getChildCount();
    int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
    int totalItemCount = gridLayoutManager.getItemCount();

    CommonUtils.log('i', "当前可见视图的个数--"
        + visibleItemCount
        + "--当前第一个可见视图的位置--"
        + firstVisiblePosition
        + "---头部的数量————"
        + adapter.getHeaderLayoutCount()
        + "===lastvisibleitemcount=="
        + lastVisibleItemCount
    );

    if (adapter == null) return;
    List<DataEntity> data = adapter.getData();
    if (data == null || data.size() <= 0) return;

    int totalVisibleIndex;
    int fromIndex, toIndex;

    // With a header, data index = layout position - 1. Example: first visible 0, 7 children, 30
    // items gives data 0 to 5, since the header takes one child; first visible 5 with 6 children
    // gives 4 to 9. When first + children reaches the item count, the range runs to the end of the
    // data.
    if (adapter.getHeaderLayoutCount() > 0) {
      if (firstVisiblePosition == 0) {
        if (firstVisiblePosition + visibleItemCount >= totalItemCount) { //如果接近底部，拿到完整可见视图，取数据的最后一个
          fromIndex = 0;
          toIndex = data.size();
        } else {
          fromIndex = 0;
          totalVisibleIndex = visibleItemCount - 1; //首个可见视图被头部占用一个
          toIndex = fromIndex + totalVisibleIndex;
        }
      } else {
        if (firstVisiblePosition + visibleItemCount >= totalItemCount) { //如果接近底部，拿到完整可见视图，取数据的最后一个
          fromIndex = firstVisiblePosition - 1;
          toIndex = data.size();
        } else {
          fromIndex = firstVisiblePosition - 1;
          totalVisibleIndex = visibleItemCount;
          toIndex = fromIndex + totalVisibleIndex;
        }
      }
    } else {
      if (firstVisiblePosition == 0) {
        if (firstVisiblePosition + visibleItemCount >= totalItemCount) { //如果接近底部，拿到完整可见视图，取数据的最后一个
          fromIndex = 0;
          toIndex = data.size();
        } else {
          fromIndex = 0;
          totalVisibleIndex = visibleItemCount;
          toIndex = fromIndex + totalVisibleIndex;
        }
      } else {
        if (firstVisiblePosition + visibleItemCount >= totalItemCount) { //如果接近底部，拿到完整可见视图，取数据的最后一个
          fromIndex = firstVisiblePosition;
          toIndex = data.size();
        } else {
          fromIndex = firstVisiblePosition;
          totalVisibleIndex = visibleItemCount;
          toIndex = fromIndex + totalVisibleIndex;
        }
      }
    }

    // Negative bounds stop the report entirely instead of being clamped.
    if (fromIndex < 0) return;
    if (toIndex < 0) return;

    // Only goods of type 1 or 6 are reported; separators and other types are skipped.
    for (int i = fromIndex; i < toIndex; i++) {

      if (data.get(i).getType() != 1
          && data.get(i).getType() != 6) {
        continue;
      }
      //上报曝光，如果曝光数据已经存在，需要判断data是否过期
      String relationId = null;
      if (!CommonUtils.isEmpty(data.get(i).getBc_adzoneId())) {
        relationId = data.get(i).getBc_adzoneId();
      }
      // The record carries the item's JSON and, as relation id, its bc_adzoneId, or null when that
      // is empty.
      BaoGuangInfo baoGuangInfo =
          StatisticsUtil.createBaoGuangInfo("goods_exposure", data.get(i).getItem_id(),
              JsonUtils.toJson(data.get(i)), relationId);
      // An item is uploaded when LitePal has no stored record for its item_id, or when the first
      // stored record's data parses as a long that CommonUtils.isExpired reports as expired; a
      // stored record with empty data is not uploaded again.
      List<BaoGuangInfo> baoGuangInfos =
          DataSupport.where("item_id = ?", data.get(i).getItem_id())
              .find(BaoGuangInfo.class);
      if (baoGuangInfos == null || baoGuangInfos.size() == 0) {
        StatisticsUtil.uploadStat(baoGuangInfo);
      } else {
        if (baoGuangInfos != null && baoGuangInfos.size() > 0) {
          BaoGuangInfo storedInfo = baoGuangInfos.get(0);
          if (storedInfo != null && !CommonUtils.isEmpty(storedInfo.getData()) && CommonUtils.isExpired(
              Long.parseLong(storedInfo.getData()))) {
            StatisticsUtil.uploadStat(baoGuangInfo);
          }
        }
      }
    }
  }

  @Override
  public void onJsonResult(JSONObject response) {
    // The refresh is ended and the footer shown before parsing, so they still happen when the
    // result is empty or does not parse.
    if (mPtrFrame != null) {
      mPtrFrame.refreshComplete();
    }
    footerView3.setVisibility(View.VISIBLE);
    String result = response.optString("result");
    if (CommonUtils.isEmpty(result)) return;

    if (!CommonUtils.isEmpty(extraTitle)) {
      mTvTitle.setText(extraTitle);
    }

    ActivityListInfo dto = JsonUtils.parseObject(result, ActivityListInfo.class);
    if (dto == null) return;
    shareContent = dto.getShare_content();
    // all_page from the response is stored in the inherited pageNumber.
    pageNumber = dto.getAll_page();

    // Example: groups A with 3 children and B with 2 flatten to [sepA, a1, a2, a3, sepB, b1, b2].
    // Separators carry the group's logo and location and exist only when there is more than one
    // group; a single group contributes only its children.
    List<ActivityListInfo.DataEntitys> datas = dto.getData();
    List<DataEntity> goods = new ArrayList<>();
    for (int i = 0; i < datas.size(); i++) {
      ActivityListInfo.DataEntitys dataEntity = datas.get(i);
      DataEntity data = new DataEntity();
      if (datas.size() > 1) {
        //只有大于1才需要设置分割
        data.setLogo(true);
        data.setLogo(dataEntity.getLogo());
        data.setLocation(dataEntity.getLocation());
        goods.add(data);
      }

      if (dataEntity.getChild() != null && dataEntity.getChild().size() > 0) {
        for (DataEntity child : dataEntity.getChild()) {
          goods.add(child);
        }
      }
    }

    // The header is rebuilt before setNewData, so header count and data change together for the
    // span lookup and index conversions.
    addHeaderLayout(dto);

    this.nextActive = dto.getNext_active();
    setupNextButton();

    // setNewData replaces the whole list. Exposure then waits for the next global layout so
    // visible positions match the new rows, and the listener removes itself so it fires once per
    // response.
    adapter.setNewData(goods);
    recyclerView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            reportExposure();
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
  }

  /**
   * The button's clicks go to the tv_next_shop case in onClick, which reads nextActive.
   */
  private void setupNextButton() {
    TextView nextButton = footerView3.findViewById(R.id.tv_next_shop);
    if (nextActive != null && !CommonUtils.isEmpty(nextActive.getId())) {
      nextButton.setVisibility(View.VISIBLE);
      nextButton.setText(R.string.go_next_special);
      nextButton.setOnClickListener(this);
    } else {
      nextButton.setVisibility(View.GONE);
    }
  }

  /**
   * The header style follows the group count, 1 to 4. A null active returns before anything is
   * removed, so the previous header stays; otherwise all headers are cleared, and for other counts
   * none is added.
   */
  private void addHeaderLayout(ActivityListInfo dto) {
    if (dto.getActive() == null) return;
    LinearLayout headerView = null;
    List<ActivityListInfo.DataEntitys> activityChildDataList = dto.getData();

    if (activityChildDataList.size() == 4) {
      headerView = (LinearLayout) createFourImageHeader(dto.getActive(), activityChildDataList);
    } else if (activityChildDataList.size() == 3) {
      headerView = (LinearLayout) createThreeImageHeader(dto, activityChildDataList);
    } else if (activityChildDataList.size() == 2) {
      headerView = (LinearLayout) createTwoImageHeader(dto, activityChildDataList);
    } else if (activityChildDataList.size() == 1) {
      headerView = (LinearLayout) createOneImageHeader(dto.getActive());
    }

    adapter.removeAllHeaderView();
    if (headerView != null) {
      adapter.addHeaderView(headerView);
    }
  }

  /**
   * Groups 0 and 1 fill the left and right tiles; onClick maps these tiles to separators 1 and 2.
   */
  private View createTwoImageHeader(ActivityListInfo dto,
      List<ActivityListInfo.DataEntitys> activityChildDataList) {
    View headerView =
        LayoutInflater.from(this).inflate(R.layout.activity_topic_item_head_two, null);
    ImageView mIvHeadImage = (ImageView) headerView.findViewById(R.id.iv_topic_two_head_banner);
    ImageView iv_left = headerView.findViewById(R.id.iv_two_left);
    ImageView iv_right = headerView.findViewById(R.id.iv_two_right);

    LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) iv_left.getLayoutParams();
    LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) iv_right.getLayoutParams();

    // Two square tiles, each screenWidth / 2 on a side. Example: 1080 gives 540 by 540.
    leftParams.width = AppNetworkManager.screenWidth / 2;
    leftParams.height = AppNetworkManager.screenWidth / 2;
    rightParams.width = AppNetworkManager.screenWidth / 2;
    rightParams.height = AppNetworkManager.screenWidth / 2;

    iv_left.setOnClickListener(this);
    iv_right.setOnClickListener(this);

    loadBanner(dto.getActive(), mIvHeadImage);

    for (int i = 0; i < activityChildDataList.size(); i++) {
      ActivityListInfo.DataEntitys dataEntitys = activityChildDataList.get(i);
      String imageUrl = dataEntitys.getImgUrl();
      if (i == 0) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_left);
      }
      if (i == 1) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_right);
      }
    }
    return headerView;
  }

  private View createThreeImageHeader(ActivityListInfo dto,
      List<ActivityListInfo.DataEntitys> activityChildDataList) {
    View headerView =
        LayoutInflater.from(this).inflate(R.layout.activity_topic_item_head_three, null);
    ImageView mIvHeadImage = (ImageView) headerView.findViewById(R.id.iv_topic_three_head_banner);
    ImageView iv_left = headerView.findViewById(R.id.iv_three_left);
    ImageView iv_right_top = headerView.findViewById(R.id.iv_three_right_top);
    ImageView iv_right_bottom = headerView.findViewById(R.id.iv_three_right_bottom);

    LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) iv_left.getLayoutParams();
    LinearLayout.LayoutParams rightTopParams =
        (LinearLayout.LayoutParams) iv_right_top.getLayoutParams();
    LinearLayout.LayoutParams rightBottomParams =
        (LinearLayout.LayoutParams) iv_right_bottom.getLayoutParams();

    // Example at width 1080: left tile 360 wide and 720 plus 4 dp tall; each right tile is 720 by
    // 360, so the two right tiles stack to 720.
    leftParams.width = AppNetworkManager.screenWidth / 3; //左右比例为1：2
    leftParams.height =
        AppNetworkManager.screenWidth - leftParams.width + CommonUtils.dp2px(this, 4); //加上距离底部的移位
    rightTopParams.width = AppNetworkManager.screenWidth - leftParams.width;
    rightTopParams.height = AppNetworkManager.screenWidth / 3;
    rightBottomParams.width = AppNetworkManager.screenWidth - leftParams.width;
    rightBottomParams.height = AppNetworkManager.screenWidth / 3;

    iv_left.setOnClickListener(this);
    iv_right_top.setOnClickListener(this);
    iv_right_bottom.setOnClickListener(this);

    loadBanner(dto.getActive(), mIvHeadImage);

    for (int i = 0; i < activityChildDataList.size(); i++) {
      ActivityListInfo.DataEntitys dataEntitys = activityChildDataList.get(i);
      String imageUrl = dataEntitys.getImgUrl();
      // Group i fills tile i, with fixed drawables as both placeholder arguments; groups beyond
      // index 2 are ignored.
      if (i == 0) {
        ImageLoader.loadImageResized(NineApplication.getContext(), dataEntitys.getImgUrl(),
            R.drawable.img_three_left, R.drawable.img_three_left, iv_left);
      }
      if (i == 1) {
        ImageLoader.loadImageResized(NineApplication.getContext(), dataEntitys.getImgUrl(),
            R.drawable.img_three_right, R.drawable.img_three_right, iv_right_top);
      }
      if (i == 2) {
        ImageLoader.loadImageResized(NineApplication.getContext(), dataEntitys.getImgUrl(),
            R.drawable.img_three_right, R.drawable.img_three_right, iv_right_bottom);
      }
    }
    return headerView;
  }

  /**
   * Only the active entity is used. The postage tip and days texts show only when non-empty, and
   * the banner follows loadBanner's rule.
   */
  private View createOneImageHeader(ActivityListInfo.ActiveEntity dataEntitys) {
    View headerView = LayoutInflater.from(this).inflate(R.layout.activity_topic_item_head_one, null);
    ImageView mIvHeadImage = (ImageView) headerView.findViewById(R.id.iv_topic_one_head_banner);
    TextView mTvPostageTip = (TextView) headerView.findViewById(R.id.tv_baoyou_info);
    TextView mTvDays = (TextView) headerView.findViewById(R.id.tv_time);
    if (!CommonUtils.isEmpty(dataEntitys.getPostage_tip())) {
      mTvPostageTip.setVisibility(View.VISIBLE);
      mTvPostageTip.setText(dataEntitys.getPostage_tip());
    } else {
      mTvPostageTip.setVisibility(View.GONE);
    }

    if (!CommonUtils.isEmpty(dataEntitys.getDays())) {
      mTvDays.setVisibility(View.VISIBLE);
      mTvDays.setText(dataEntitys.getDays());
    } else {
      mTvDays.setVisibility(View.GONE);
    }

    loadBanner(dataEntitys, mIvHeadImage);
    return headerView;
  }

  private View createFourImageHeader(ActivityListInfo.ActiveEntity activeEntity,
      List<ActivityListInfo.DataEntitys> activityChildDataList) {
    View headerView = LayoutInflater.from(this).inflate(R.layout.activity_topic_item_head_four, null);
    ImageView iv_left_top = headerView.findViewById(R.id.iv_four_left_top);
    ImageView iv_right_top = headerView.findViewById(R.id.iv_four_right_top);
    ImageView iv_left_bottom = headerView.findViewById(R.id.iv_four_left_bottom);
    ImageView iv_right_bottom = headerView.findViewById(R.id.iv_four_right_bottom);

    LinearLayout.LayoutParams leftTopParams =
        (LinearLayout.LayoutParams) iv_left_top.getLayoutParams();
    LinearLayout.LayoutParams rightTopParams =
        (LinearLayout.LayoutParams) iv_right_top.getLayoutParams();
    LinearLayout.LayoutParams leftBottomParams =
        (LinearLayout.LayoutParams) iv_left_bottom.getLayoutParams();
    LinearLayout.LayoutParams rightBottomParams =
        (LinearLayout.LayoutParams) iv_right_bottom.getLayoutParams();

    // Only heights are set, 0.71 of half the screen width: at 1080 that is (int)(0.71 * 540) =
    // 383. Widths come from the layout.
    leftTopParams.height = (int) (0.71 * (AppNetworkManager.screenWidth / 2));
    rightTopParams.height = (int) (0.71 * (AppNetworkManager.screenWidth / 2));
    leftBottomParams.height = (int) (0.71 * (AppNetworkManager.screenWidth / 2));
    rightBottomParams.height = (int) (0.71 * (AppNetworkManager.screenWidth / 2));

    iv_left_top.setOnClickListener(this);
    iv_right_top.setOnClickListener(this);
    iv_left_bottom.setOnClickListener(this);
    iv_right_bottom.setOnClickListener(this);

    ImageView mIvHeadImage = headerView.findViewById(R.id.iv_topic_four_head_banner);
    loadBanner(activeEntity, mIvHeadImage);

    /**
     * 根据数据 重新加载图片
     */
    for (int i = 0; i < activityChildDataList.size(); i++) {
      ActivityListInfo.DataEntitys dataEntitys = activityChildDataList.get(i);
      String imageUrl = dataEntitys.getImgUrl();
      if (i == 0) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_left_top);
      }
      if (i == 1) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_right_top);
      }
      if (i == 2) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_left_bottom);
      }

      if (i == 3) {
        ImageLoader.loadImageSimple(NineApplication.getContext(), dataEntitys.getImgUrl(), iv_right_bottom);
      }
    }
    return headerView;
  }

  private void loadBanner(ActivityListInfo.ActiveEntity dataEntitys, ImageView mIvHeadImage) {
    // The banner height is fixed at screenWidth / 3 (1080 gives 360) even when it ends up hidden.
    mIvHeadImage.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            AppNetworkManager.screenWidth / 3));
    // top_img loads with brand_goods_default as both image fallbacks; a null entity or empty
    // top_img hides the banner instead.
    if (dataEntitys != null && !CommonUtils.isEmpty(dataEntitys.getTop_img())) {
      ImageLoader.loadImageResized(this, dataEntitys.getTop_img(),
          R.drawable.brand_goods_default, R.drawable.brand_goods_default, mIvHeadImage);
      mIvHeadImage.setVisibility(View.VISIBLE);
    } else {
      mIvHeadImage.setVisibility(View.GONE);
    }
  }

  /**
   * The header (position 0 when present), the last position (the footer) and view type 19 rows
   * fill the whole row. Every other goods row takes one span, so with a span count of 2 goods sit
   * two per row.
   */
  private void setupSpanSize() {
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {

        boolean isHeaderView = (position == 0 && adapter.getHeaderLayoutCount() > 0);
        boolean isFooterView = (position == adapter.getItemCount() - 1);

        if (isFooterView || isHeaderView) {
          return gridLayoutManager.getSpanCount();
        }

        // 分割项占满整行
        if (adapter.getItemViewType(position) == 19) {
          return gridLayoutManager.getSpanCount();
        }
        return 1;
      }
    });
  }

  /**
   * On an error code the footer is still shown, and the toast appends "-108" to the network error
   * text.
   */
  @Override public void onCodeResult(String message, int status) {
    super.onCodeResult(message, status);
    footerView3.setVisibility(View.VISIBLE);
    CommonUtils.showToast(this, getString(R.string.net_error) + "-108");
  }

  /**
   * Loading more does nothing here; every request made by this class asks for page 1.
   */
  @Override public void onLoadMoreRequested() {
  }

  @OnClick @Override public void onClick(View v) {
    super.onClick(v);
    // Header tiles map to separator ordinals by place: left or top-left is 1, right or top-right
    // is 2, three-tile bottom-right and four-tile bottom-left are 3, and four-tile bottom-right is
    // 4.
    switch (v.getId()) {
      // share
      case R.id.imagebutton_share:
        if (shareContent == null) {
          CommonUtils.showToast(this, "没有获取到分享信息，暂时不能分享哦！" + "建议刷新后重试");
        } else {
          ShareManager.getInstance().showShare(this, false, shareContent, null, false, null);
        }
        break;

      case R.id.iv_three_left:
      case R.id.iv_two_left:
      case R.id.iv_four_left_top:
        scrollToLogo(getLogoPosition(1));
        break;

      case R.id.iv_three_right_top:
      case R.id.iv_two_right:
      case R.id.iv_four_right_top:
        scrollToLogo(getLogoPosition(2));
        break;
      case R.id.iv_four_left_bottom:
      case R.id.iv_three_right_bottom:
        scrollToLogo(getLogoPosition(3));

        break;
      case R.id.iv_four_right_bottom:
        scrollToLogo(getLogoPosition(4));
        break;
      case R.id.iv_switch_view:
        switchView();
        break;

      // Switches to the next special: page 1, its id and title, back to the top, then an automatic
      // pull-to-refresh reloads the list with the new categoryId.
      case R.id.tv_next_shop:
        currentPage = 1;
        categoryId = nextActive.getId();
        extraTitle = nextActive.getTitle();
        if (recyclerView != null) recyclerView.scrollToPosition(0); // 滑动到顶部
        mPtrFrame.autoRefresh();
        break;
      default:
        break;
    }
  }

  /**
   * Counts separators in data order; from the item-th separator onward, until another separator
   * raises the count, the first entry with a non-zero location supplies the result. Example: item
   * 2 with [sepA, a1, sepB(location 3), b1] returns 3. If none is found, item comes back
   * unchanged.
   */
  private int getLogoPosition(int item) {
    List<DataEntity> datas = adapter.getData();
    int currentlogo = 0;
    for (int position = 0; position < datas.size(); position++) {
      DataEntity dataEntity = datas.get(position);
      if (dataEntity.isLogo()) {
        currentlogo++;
      }
      if (currentlogo == item) {
        if (dataEntity.getLocation() != 0) {
          item = dataEntity.getLocation();
          break;
        }
      }
    }
    return item;
  }

  private void switchView() {
  }

  /**
   * Finds the data index of the position-th separator and adds 1 to skip the header slot. Example:
   * 2 with [sepA, a1, a2, sepB] gives index 3, then adapter position 4. With fewer separators, the
   * ordinal itself plus 1 is used.
   */
  private void scrollToLogo(int position) {
    List<DataEntity> datas = adapter.getData();
    int currentLogo = 0;
    for (int i = 0; i < datas.size(); i++) {
      DataEntity dataEntity = datas.get(i);
      if (dataEntity.isLogo()) {
        currentLogo++;
      }
      if (currentLogo == position) {
        position = i;
        break;
      }
    }

    position++;

    if (adapter.isEnabled()) {
      gridLayoutManager.scrollToPositionWithOffset(position, 0);
    } else {
      linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemClick(adapter, view, position);
    DataEntity dataEntity = (DataEntity) adapter.getData().get(position);

    // Separator rows are not clickable goods.
    if (dataEntity.isLogo() == true) return;

    if (dataEntity.getType() == 1
        || dataEntity.getType() == 6) {
      // 需要打开淘宝客时,显示进度条
      if (ConfigCache.isCallTaobaoClient() && mProgress != null) {
        mProgress.setVisibility(View.VISIBLE);
      }
    }

    List datas = adapter.getData();

    // 去掉分割项后的位置
    int copyPosition = position;
    // Example: position 5 with separators at 0 and 3 gives copyPosition 3, and the stat reports p
    // = 4, a 1-based goods index.
    for (int i = 0; i < position; i++) {
      DataEntity data = (DataEntity) datas.get(i);
      if (data.isLogo())
        copyPosition--;
    }

    // The inherited statInfo gets key goods_click, the goods index, the goods type in both type
    // fields and the pid as j_id.
    if (statInfo != null) {
      statInfo.setKey("goods_click");
      statInfo.setP(copyPosition + 1);
      statInfo.setType(dataEntity.getType());
      statInfo.setGood_type(dataEntity.getType());
      statInfo.setJ_id(dataEntity.getPid() + "");
    }

    //上报点击事件
    StatisticsUtil.uploadStat(statInfo);

    // A non-empty bc_pid on the tapped item replaces specialId before the jump and stays for later
    // taps.
    if (!CommonUtils.isEmpty(dataEntity.getBc_pid())) {
      specialId = dataEntity.getBc_pid();
    }
    ItemJumper.openEntryItem(this, dataEntity, statInfo, specialId);
  }

  /**
   * Refresh reuses the sort view's current key and value, or nulls when there is no sort view.
   */
  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    if (sortView != null) {
      onExtraLoaded(sortView.getSortKeyState(), sortView.getSortValueState());
    } else {
      onExtraLoaded(null, null);
    }
  }

  /**
   * Always requests page 1 for the current categoryId with the given tab, order and attach,
   * passing this activity as the callback.
   */
  @Override protected void onExtraLoaded(String tab, String order) {
    currentPage = 1; // reset page index
    ShopApi.getActiveGoods(categoryId, currentPage, tab, order, attach, this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the app-wide pageTag when this screen is destroyed.
    NineApplication.pageTag = "";
  }
}
