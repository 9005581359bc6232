/*
 * Turns goods detail data held in public fields into an ordered list of row types for a
 * RecyclerView and binds each row to its holder. Callers fill fields such as videoBean,
 * priceValue, discountBean or imageList, then call updateItems, which rebuilds viewTypes and
 * notifies the view. onCreateViewHolder maps each type code to a layout and holder class, and
 * onBindViewHolder feeds the matching fields into it. Header, chart and web view holders are
 * remembered after binding so the activity can drive them through this adapter. Image rows come
 * last and are indexed by subtracting headerCount from their position.
 */
package ui.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.model.GoodsDetailAskAllBean;
import api.model.GoodsDetailDiscountBean;
import api.model.GoodsDetailEvaluateBean;
import api.model.GoodsDetailShopBean;
import api.model.GoodsDetailVideoBean;
import api.model.SimplePriceTrendBean;

import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import javaBean.DataEntity;

import ui.detail.GoodsDetailNewActivity;
import ui.detail.vh.BlankViewHolder;
import ui.detail.vh.EmptyViewHolder;
import ui.detail.vh.GoodsDetailCommentVH;
import ui.detail.vh.GoodsDetailCouponVH;
import ui.detail.vh.GoodsDetailGoDetailVH;
import ui.detail.vh.GoodsDetailHeaderVH;
import ui.detail.vh.GoodsDetailImageVH;
import ui.detail.vh.GoodsDetailLineChartVH;
import ui.detail.vh.GoodsDetailPriceVH;
import ui.detail.vh.GoodsDetailRecommendVH;
import ui.detail.vh.GoodsDetailShopVH;
import ui.detail.vh.GoodsDetailWebViewVH;
import ui.widget.ActionCallback;

import util.log.Logger;

public class GoodsDetailAdapter extends RecyclerView.Adapter {
  private LayoutInflater inflater;
  private GoodsDetailNewActivity activity;
  public ArrayList<String> imageUrls;
  public SimplePriceTrendBean priceTrendBean;
  public GoodsDetailDiscountBean discountBean;
  public GoodsDetailAskAllBean askAllBean;
  public GoodsDetailEvaluateBean evaluateBean;
  public GoodsDetailShopBean shopBean;
  public GoodsDetailVideoBean videoBean;
  public List<DataEntity> recommendList;
  public ArrayList<String> imageList;
  public String priceValue;
  public String priceExtra;
  public String priceUnit;
  public String priceSuffix;
  public String priceHint;
  public String priceNote;
  public String priceTip;
  /**
   * Chart settings stored by setChartData; they reach a chart holder only at its first bind.
   */
  private Integer chartType = 2;
  private String chartTitle = "";
  private String chartFooter = "";
  private String[] chartLabels;
  public boolean webEnabled = false;
  public boolean chartHidden = false;
  public String h5Url = null;
  public String h5Content = null;
  private GoodsDetailHeaderVH headerHolder;
  public GoodsDetailLineChartVH lineChartHolder;
  private GoodsDetailWebViewVH webViewHolder;
  private ArrayList<Integer> viewTypes;
  /**
   * Number of rows ahead of the first image row; updateItems recomputes it and image binding
   * subtracts it from the position.
   */
  private int headerCount = 0;

  public GoodsDetailAdapter(GoodsDetailNewActivity activity) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    // Builds a first type list from the still-unset fields: with every bean null and chartHidden
    // false it holds the chart row 320 and the fallback row 800.
    updateItems(0);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    Logger.log("onDetachedFromRecyclerView...");
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    // Holders implementing ActionCallback get their call hook run when the RecyclerView recycles
    // them.
    if (viewHolder instanceof ActionCallback) {
      ((ActionCallback) viewHolder).call();
    }
  }

  public void setH5Url(String url) {
    Logger.log("update h5 url:%s", url);
    // Empty or non-http URLs are ignored and h5Url keeps its old value; https passes the prefix
    // test. No rows are rebuilt here, so a web row appears only after a later updateItems.
    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
      return;
    }
    h5Url = url;
  }

  // Rebuilds the list of view types; code 88, 66 and 99 limit which items are notified.
  public void updateItems(int code) {
    // offset counts rows up to and including the shop row, headerCount counts every row ahead of
    // the image rows, and headerIndex counts the media, price and coupon rows; the partial
    // notifications below use them as positions.
    int offset = 0, headerIndex = 0;
    this.headerCount = 0;
    viewTypes = new ArrayList<>();
    if (videoBean != null || imageUrls != null) {
      viewTypes.add(100);
      offset++;
      this.headerCount++;
      headerIndex = offset;
    }
    if (!TextUtils.isEmpty(priceValue) && !TextUtils.isEmpty(priceSuffix)) {
      viewTypes.add(200);
      offset++;
      this.headerCount++;
      headerIndex++;
    }
    if (discountBean != null) {
      viewTypes.add(300);
      this.headerCount++;
      offset++;
      headerIndex++;
    }
    if (!chartHidden) {
      viewTypes.add(320);
      this.headerCount++;
      offset++;
    }
    if (askAllBean != null || evaluateBean != null) {
      viewTypes.add(350);
      this.headerCount++;
      offset++;
    }
    if (shopBean != null) {
      viewTypes.add(400);
      offset++;
      this.headerCount++;
    }
    if (recommendList != null && recommendList.size() > 0) {
      viewTypes.add(500);
      this.headerCount++;
    }
    // Example: media, price and chart rows plus three images give [100, 200, 320, 600, 750, 750,
    // 750], with headerCount 4, offset 3 and headerIndex 2, so position 5 binds imageList.get(1).
    if (imageList != null && imageList.size() != 0) {
      viewTypes.add(600);
      this.headerCount++;
      for (int i = 0; i < imageList.size(); i++) {
        viewTypes.add(750);
      }
      // With code 88 only the image rows are refreshed, positions 4 to 6 in the example, and the
      // method returns early; without images code 88 falls through to notifyDataSetChanged.
      if (code == 88) {
        notifyItemRangeChanged(this.headerCount, imageList.size());
        return;
      }
    } else if (webEnabled && !TextUtils.isEmpty(h5Url)) {
      viewTypes.add(600);
      this.headerCount++;
      viewTypes.add(700);
    } else {
      viewTypes.add(800);
      this.headerCount++;
    }
    // Code 66 refreshes the position equal to offset (3 in the example) and code 99 the position
    // equal to headerIndex (2 there), where an exception from the notification is printed and not
    // rethrown; any other code redraws every row.
    if (code == 66) {
      notifyItemChanged(offset);
    } else if (code == 99) {
      try {
        notifyItemChanged(headerIndex);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemViewType(int position) {
    return viewTypes.get(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
    RecyclerView.ViewHolder vh;
    View view;
    // Type 600 inflates the tip layout with an EmptyViewHolder; any code not listed gets the blank
    // layout.
    switch (type) {
      case 100:
        view =
            inflater.inflate(R.layout.layout_goods_detail_header_vh, viewGroup, false);
        vh = new GoodsDetailHeaderVH(view);
        return vh;
      case 200:
        view = inflater.inflate(R.layout.layout_goods_detail_price_vh, viewGroup, false);
        vh = new GoodsDetailPriceVH(view);
        return vh;
      case 300:
        view = inflater.inflate(R.layout.layout_goods_detail_coupon_vh, viewGroup, false);
        vh = new GoodsDetailCouponVH(view);
        return vh;
      case 320:
        view =
            inflater.inflate(R.layout.layout_goods_detail_line_chart_vh, viewGroup, false);
        vh = new GoodsDetailLineChartVH(view);
        return vh;
      case 350:
        view =
            inflater.inflate(R.layout.layout_goods_detail_comment_vh, viewGroup, false);
        vh = new GoodsDetailCommentVH(view);
        return vh;
      case 500:
        view = inflater.inflate(R.layout.layout_goods_detail_recommend_vh, viewGroup, false);
        vh = new GoodsDetailRecommendVH(view);
        return vh;
      case 800:
        view = inflater.inflate(R.layout.layout_goods_detail_go_detail_vh, viewGroup, false);
        vh = new GoodsDetailGoDetailVH(view);
        return vh;
      case 400:
        view = inflater.inflate(R.layout.layout_goods_detail_shop_vh, viewGroup, false);
        vh = new GoodsDetailShopVH(view);
        return vh;
      case 700:
        view =
            inflater.inflate(R.layout.layout_goods_detail_webview_vh, viewGroup, false);
        vh = new GoodsDetailWebViewVH(view);
        return vh;
      case 750:
        view =
            inflater.inflate(R.layout.layout_goods_detail_image_vh, viewGroup, false);
        vh = new GoodsDetailImageVH(view);
        return vh;
      case 600:
        view =
            inflater.inflate(R.layout.layout_goods_detail_drag_tip_vh, viewGroup, false);
        vh = new EmptyViewHolder(view);
        return vh;
      default:
        view =
            inflater.inflate(R.layout.layout_goods_detail_empty_vh, viewGroup, false);
        vh = new BlankViewHolder(view);
        return vh;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    int type = getItemViewType(position);
    switch (type) {
      case 200:
        GoodsDetailPriceVH priceHolder = ((GoodsDetailPriceVH) viewHolder);
        priceHolder.bind(priceValue, priceUnit, priceSuffix, priceHint,
            priceNote, priceTip);
        break;
      case 100:
        headerHolder = (GoodsDetailHeaderVH) viewHolder;
        headerHolder.bindData(activity, videoBean, imageUrls);
        break;
      case 320:
        // Only the first chart holder bound is kept and configured from the setChartData values;
        // every bind, that one included, refreshes the price trend data.
        if (lineChartHolder == null) {
          lineChartHolder = (GoodsDetailLineChartVH) viewHolder;
          lineChartHolder.setChartConfig(chartType, chartTitle, chartFooter, chartLabels);
        }
        ((GoodsDetailLineChartVH) viewHolder).bindPriceTrend(priceTrendBean, priceExtra);
        break;
      case 300:
        GoodsDetailCouponVH couponHolder = (GoodsDetailCouponVH) viewHolder;
        couponHolder.bindData(discountBean);
        break;
      case 400:
        GoodsDetailShopVH shopHolder = (GoodsDetailShopVH) viewHolder;
        shopHolder.bindShop(shopBean);
        break;
      case 500:
        GoodsDetailRecommendVH recommendVH = ((GoodsDetailRecommendVH) viewHolder);
        // Passes at most six entries: a list of ten gives entries 0 to 5.
        recommendVH.bind(recommendList.subList(0, Math.min(recommendList.size(), 6)));
        break;
      case 350:
        GoodsDetailCommentVH commentVH = (GoodsDetailCommentVH) viewHolder;
        commentVH.bindData(askAllBean, evaluateBean);
        break;
      // Rows 600 and 800 carry no data to bind.
      case 600:
        break;
      case 750:
        GoodsDetailImageVH imageVH = (GoodsDetailImageVH) viewHolder;
        // Image rows follow every counted row, so with headerCount 4 position 4 reads the first
        // image.
        imageVH.loadImage(imageList.get(position - headerCount));
        break;
      case 700:
        webViewHolder = (GoodsDetailWebViewVH) viewHolder;
        webViewHolder.loadContent(h5Url, h5Content);
        break;
      case 800:
        break;
    }
  }

  @Override
  public int getItemCount() {
    return viewTypes == null ? 0 : viewTypes.size();
  }

  /**
   * Blanks only the most recently bound web holder; does nothing if no web row was ever bound.
   */
  public void pauseWebView() {
    if (webViewHolder != null) {
      webViewHolder.loadBlankPage();
    }
  }

  /**
   * These two methods reach only the most recently bound header holder and do nothing before a
   * header row has been bound.
   */
  public void pauseHeader() {
    if (headerHolder != null) {
      headerHolder.playVideo();
    }
  }

  public void resumeHeader() {
    if (headerHolder != null) {
      headerHolder.pauseVideo();
    }
  }

  /**
   * Only stores the values; they take effect if set before the chart row is first bound.
   */
  public void setChartData(Integer type, String title, String footer, String[] labels) {
    this.chartType = type;
    this.chartTitle = title;
    this.chartFooter = footer;
    this.chartLabels = labels;
  }
}
