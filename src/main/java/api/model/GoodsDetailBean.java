/*
 * Holds one goods-detail payload as plain data, filled from JSON by Gson and carrying no logic of
 * its own. @SerializedName maps snake_case keys onto camelCase fields, and the other fields take
 * their JSON key from the field name under Gson's default naming policy. Nested beans hold the
 * shop, coupon, video, review and share sections.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so adding a
 * field changes equality and toString output.
 */
@Data
public class GoodsDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java-serialized copies still read back after fields are added;
     * changing it breaks reading objects written earlier.
     */
    private static final long serialVersionUID = -8015919878804217100L;

    private String title; // 标题
    private String xgH5Info;
    /**
     * Kept as a string, so compare against "1" or "0" rather than a number.
     */
    @SerializedName("is_invalid")
    private String isInvalid; // 　是否失效1失效 0 未失效
    @SerializedName("seller_type")
    private String sellerType; // 卖家类型
    private String content; // 描述
    @SerializedName("shop_url")
    private String shopUrl; // 店铺链接
    /**
     * Integer wrappers stay null when the key is absent, and unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer collect; // 是否收藏 1是 0不是
    @SerializedName("is_coupon")
    private Integer isCoupon; // 是否有优惠券（0,1）
    @SerializedName("is_url")
    private Integer isUrl; // 是否转链（0,1）
    /**
     * Prices arrive as strings and must be parsed before any arithmetic.
     */
    private String price; // 原价
    @SerializedName("buy_num")
    private String buyNum; // 销量
    @SerializedName("original_price")
    private String originalPrice; // 划线价
    @SerializedName("detail_h5_url")
    private String detailH5Url;
    @SerializedName("detail_h5_url2")
    private String detailH5Url2;
    @SerializedName("share_h5_url")
    private String shareH5Url;
    private String url;
    @SerializedName("final_price")
    private String finalPrice; // 券后价
    @SerializedName("final_price_s")
    private String finalPriceStr;
    @SerializedName("to_buy_button_top")
    private String toBuyButtonTop;
    @SerializedName("rebate_amount")
    private String rebateAmount; // 返利金额
    @SerializedName("rebate_amount_str")
    private String rebateAmountStr;
    @SerializedName("tlj_is_share")
    private Integer tljIsShare; // tlj 是否已分享 是否已分享当前淘礼金
    @SerializedName("to_buy")
    private Integer toBuy;
    @SerializedName("to_buy_tip")
    private String toBuyTip;
    @SerializedName("to_buy_tip_2")
    private String toBuyTip2;
    @SerializedName("to_buy_button")
    private String toBuyButton;
    @SerializedName("s_json")
    private String shareJson;
    @SerializedName("header_imgs")
    private ArrayList<String> headerImages; // 顶部图片列表
    private ArrayList<String> detailImages; // 详情图
    private GoodsDetailShopBean shop; // 店铺信息
    private GoodsDetailCouponBean coupon; // 优惠券
    private GoodsDetailTljBean tlj; // 转盘
    private GoodsDetailVideoBean videos; // 视频
    private GoodsDetailEvaluateBean evaluate; // 评价
    private GoodsDetailAskAllBean askAll; // 问大家
    @SerializedName("discount_info")
    private GoodsDetailDiscountBean discountInfo;//返券信息
    @SerializedName("bottom_config")
    private GoodsDetailBottomConfigBean bottomConfig;
    private GoodsDetailShareBean share;
    @SerializedName("history_data")
    private HistoryData historyData; //历史价格
    @SerializedName("follow_price")
    private String followPrice; //订阅价格
    @SerializedName("auth_dialog")
    private AuthDialogBean authDialog;
    @SerializedName("is_web_detail")
    private Integer isWebDetail;//是否有网页详情
    @SerializedName("source_id")
    private String sourceId;//商品id
    @SerializedName("bc_pid")
    private String bcPid;//大卖场pid

}
