/*
 * Holds the shop block of a goods detail response for Gson: each @SerializedName maps a snake_case
 * JSON key to a camelCase field, and Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailShopBean implements Serializable {
    private static final long serialVersionUID = -1915398612087549078L;
    @SerializedName("seller_type")
    private String sellerType;
    @SerializedName("shop_title")
    private String shopTitle;
    @SerializedName("shop_logo")
    private String shopLogo;
    @SerializedName("delivery_score")
    private String deliveryScore;
    /**
     * Levels are boxed Integer, so an absent key leaves null rather than zero; scores stay strings
     * as received.
     */
    @SerializedName("delivery_level")
    private Integer deliveryLevel;
    @SerializedName("item_score")
    private String itemScore;
    @SerializedName("item_level")
    private Integer itemLevel;
    @SerializedName("service_score")
    private String serviceScore;
    @SerializedName("service_level")
    private Integer serviceLevel;
    @SerializedName("shop_url")
    private String shopUrl;
    @SerializedName("seller_id")
    private String sellerId;
    @SerializedName("shop_id")
    private String shopId;
}
