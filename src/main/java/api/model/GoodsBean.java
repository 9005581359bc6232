/*
 * A goods record that Gson fills from snake_case JSON keys via @SerializedName. The same object is
 * rendered as a row of a multi-type RecyclerView adapter through MultiItemEntity, and it can be
 * stored with LitePal because it extends DataSupport. It is Serializable so it can travel in an
 * Intent or Bundle. Lombok's @Data generates every getter and setter, along with equals, hashCode
 * and toString. The nested ResultEntity, ParamEntity and BottomBuyInfo hold the detail, parameter
 * and bottom-bar data that arrive inside the same response.
 */
package api.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import javaBean.CouponEntity;
import javaBean.LabelEntity;
import javaBean.QuanInfo;
import javaBean.SonEntity;

import lombok.Data;

import org.litepal.crud.DataSupport;

@Data
public class GoodsBean extends DataSupport implements MultiItemEntity, Serializable {

    /**
     * Fixing the UID keeps previously serialized instances readable after fields are added;
     * changing it makes old serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -1002284641791958160L;

    /**
     * Gson reads the key named in the annotation rather than the field name. Fields without an
     * annotation are matched to a JSON key spelled exactly like the field.
     */
    @SerializedName("source_type")
    private int sourceType;
    private String pid;
    private String title;
    private String img;
    /**
     * Amounts, counts and prices here are kept as the server's strings and are never parsed, so
     * whatever formatting the server sends passes straight to display.
     */
    @SerializedName("buy_num")
    private String buyNum;
    @SerializedName("buy_num2")
    private String buyNum2;
    /**
     * 是否是天猫的商品
     */
    @SerializedName("is_tmall")
    private int isTmall;
    @SerializedName("product_type")
    private int productType;
    private String owner;
    private String price;
    /**
     * 原始价格
     */
    @SerializedName("original_price")
    private String originalPrice;
    /**
     * 折后价格
     */
    @SerializedName("final_price")
    private String finalPrice;

    @SerializedName("source_id")
    private String sourceId;
    private int type;
    private String label1;
    private String label2;
    private String points;
    /**
     * This is a String, unlike the int flags is_tmall and is_url, so callers must compare it as
     * text.
     */
    @SerializedName("is_invalid")
    private String isInvalid;
    @SerializedName("tb_url")
    private String tbUrl;
    @SerializedName("seller_id")
    private String sellerId;
    @SerializedName("sub_type")
    private int subType;
    @SerializedName("rec_h5")
    private String recH5;
    @SerializedName("rec_title")
    private String recTitle;
    @SerializedName("bc_pid")
    private String bcPid;
    @SerializedName("bc_adzoneId")
    private String bcAdzoneId;
    private String url;
    @SerializedName("item_url")
    private String itemUrl;
    @SerializedName("mobile_url")
    private String mobileUrl;

    @SerializedName("tlj_lab")
    private String tljLab;
    /**
     * 返利金额
     */
    @SerializedName("rebate_amount")
    private String rebateAmount;
    @SerializedName("rebate_amount_str")
    private String rebateAmountStr;

    //logo
    private String logo;

    /**
     * For a boolean named isLogo, Lombok generates isLogo() and setLogo(). Gson still uses the raw
     * field name, so the JSON key is "isLogo".
     */
    private boolean isLogo;
    private int location;
    @SerializedName("save_amount")
    private String saveAmount;
    @SerializedName("s_type")
    private String sType;
    private String sort;
    @SerializedName("shop_title")
    private String shopTitle;
    @SerializedName("is_url")
    private int isUrl;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("zk_final_price")
    private String zkFinalPrice;
    @SerializedName("to_buy_tip")
    private String toBuyTip;
    @SerializedName("to_buy_tip2")
    private String toBuyTip2;
    /**
     * The key has a mixed-case suffix, so the annotation must match it exactly or the field stays
     * null.
     */
    @SerializedName("menuId_v2")
    private String menuIDV2;
    @SerializedName("childId_v2")
    private String childIdV2;
    /**
     * Lombok derives the accessors getCID() and setCID() from this name.
     */
    private int cID;
    private int taobao;
    private int login;
    private String content;
    private String title2;
    @SerializedName("gza_str")
    private String gzaStr;
    @SerializedName("price_str")
    private String priceStr;
    //券信息
    @SerializedName("tip_list")
    private List<QuanInfo> tipList;
    //底部的各种金额
    @SerializedName("to_buy_info")
    private BottomBuyInfo toBuyInfo;
    //标签说明
    private LabelEntity label;
    //优惠券说明
    private CouponEntity coupon;
    //商品基本信息entity
    private ResultEntity result;
    /**
     * Holds the same bc_pid, bc_adzoneId and zk_final_price keys as the top-level fields. The two
     * copies are filled independently, from whichever level of the JSON carries them.
     */
    private ParamEntity param;
    private List<SonEntity> son;

    /**
     * Lombok's getItemType() satisfies MultiItemEntity, so the adapter picks the row layout from
     * this value. Gson builds the bean through the default constructor, so the initializer runs
     * first: if the JSON has no "itemType" key the value stays 1, and if it has "itemType": 3 the
     * row uses type 3.
     */
    private int itemType = 1;

    /**
     * 标识是否是从详情进入
     */
    private boolean isFromDetail = false;

    /**
     * 详情的基本信息
     */
    @Data
    public static class ResultEntity implements Serializable {
        /**
         * The nested classes implement Serializable because serializing a GoodsBean whose result,
         * param or toBuyInfo is non-null would otherwise throw NotSerializableException.
         */
        private static final long serialVersionUID = 4147703162912583908L;
        private String keyword;
        @SerializedName("begin_price")
        private String beginPrice;
        @SerializedName("end_price")
        private String endPrice;
        @SerializedName("is_tmall")
        private int isTmall;
        private String title;
        private String subhead;
        private String img1;
        private String img;
        private int num;
        @SerializedName("odd_title")
        private String oddTitle;
        @SerializedName("odd_subtitle")
        private String oddSubtitle;
        @SerializedName("odd_title_color")
        private String oddTitleColor;
        @SerializedName("odd_subtitle_color")
        private String oddSubtitleColor;
        @SerializedName("subway_pid")
        private String subwayPid;
        private int size;
        @SerializedName("activity_id")
        private int activityId;
        @SerializedName("activity_name")
        private String activityName;
        @SerializedName("regiment_id")
        private int regimentId;
        @SerializedName("goods_id")
        private int goodsId;
        private String price;
        @SerializedName("original_price")
        private String originalPrice;
        private String url;
        private String catTitle;
        private String imgUrl;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_color")
        private String shopColor;
        private String tag;
        @SerializedName("shop_tip")
        private String shopTip;
        private String postage;
        /**
         * This is the only float in the detail data, so a non-numeric preset_num value fails Gson
         * parsing instead of being kept as text.
         */
        @SerializedName("preset_num")
        private float presetNum;
        @SerializedName("over_img")
        private String overImg;
        private String tip;
        private String status;
        private String id;
        private int linkType;
        private String linkUrl;
        @SerializedName("seller_id")
        private String sellerId;
        @SerializedName("cover_img")
        private String coverImg;
        private String name;
        @SerializedName("odd_cover_img")
        private String oddCoverImg;
        private int taobao;
        private String content;
    }

    /**
     * Deserialized from the "param" key of the goods JSON.
     */
    @Data
    public static class ParamEntity implements Serializable {
        private static final long serialVersionUID = -3255617242807010195L;
        @SerializedName("bc_pid")
        private String bcPid;
        @SerializedName("bc_adzoneId")
        private String bcAdzoneId;
        @SerializedName("zk_final_price")
        private String zkFinalPrice;
    }

    /**
     * 底部下单 显示的一排数据
     */
    @Data
    public static class BottomBuyInfo implements Serializable {
        /**
         * Deserialized from the "to_buy_info" key. The type field sits alongside the display
         * strings, as received from the server.
         */
        private static final long serialVersionUID = -2242263755463695261L;
        private int type;
        private String str1;
        private String str2;
        private String button;//按钮文字
        /**
         * Like the other prices, this is kept as the server's string.
         */
        private String price;
    }
}
