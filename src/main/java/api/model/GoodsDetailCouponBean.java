/*
 * Carries coupon data for a goods detail view. Gson reads and writes it under the snake_case keys
 * named in the @SerializedName annotations, not the Java field names. Prices and dates stay as raw
 * strings, and only the URL type is numeric. equals and hashCode cover all six fields in the same
 * order with null-safe checks, so equal coupons always share a hash.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品详情:优惠券数据
 */
public class GoodsDetailCouponBean implements Serializable {
    /**
     * Java serialization checks this fixed value when reading. Altering it makes previously
     * serialized coupons unreadable.
     */
    private static final long serialVersionUID = 6465669319033065079L;

    /**
     * Gson maps the JSON key "coupon_price" to this field. The Java field can be renamed freely,
     * but changing the annotation value changes the key Gson expects.
     */
    @SerializedName(value = "coupon_price")
    private String couponPrice;
    @SerializedName(value = "coupon_buy_price")
    private String couponBuyPrice;
    @SerializedName(value = "coupon_url")
    private String couponUrl;
    @SerializedName(value = "coupon_start_date")
    private String couponStartDate;
    @SerializedName(value = "coupon_end_date")
    private String couponEndDate;
    /**
     * Boxed, so a JSON object without this key leaves it null rather than 0. equals then treats
     * absent and 0 as different, and hashCode adds 43 for null but 0 for zero.
     */
    @SerializedName(value = "coupon_url_type")
    private Integer couponUrlType;

    @Override
    public String toString() {
        // Missing values print as "null", so the output tells an absent field apart from an empty
        // string.
        return "GoodsDetailCouponBean(couponPrice=" + this.getCouponPrice() + ", couponBuyPrice=" + this.getCouponBuyPrice() + ", couponUrl=" + this.getCouponUrl() + ", couponStartDate=" + this.getCouponStartDate() + ", couponEndDate=" + this.getCouponEndDate() + ", couponUrlType=" + this.getCouponUrlType() + ")";
    }

    public String getCouponPrice() {
        return this.couponPrice;
    }

    public String getCouponBuyPrice() {
        return this.couponBuyPrice;
    }

    public String getCouponUrl() {
        return this.couponUrl;
    }

    public String getCouponStartDate() {
        return this.couponStartDate;
    }

    public String getCouponEndDate() {
        return this.couponEndDate;
    }

    public Integer getCouponUrlType() {
        return this.couponUrlType;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GoodsDetailCouponBean;
    }

    /**
     * Prices and dates are compared as text, so "10" and "10.00" count as different coupons.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GoodsDetailCouponBean)) {
            return false;
        } else {
            GoodsDetailCouponBean other = (GoodsDetailCouponBean) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A matching or doubly-null price breaks past the return false. A mismatch returns
                // false before any later field is read.
                label71:
                {
                    String this$couponPrice = this.getCouponPrice();
                    String other$couponPrice = other.getCouponPrice();
                    if (this$couponPrice == null) {
                        if (other$couponPrice == null) {
                            break label71;
                        }
                    } else if (this$couponPrice.equals(other$couponPrice)) {
                        break label71;
                    }

                    return false;
                }

                String this$couponBuyPrice = this.getCouponBuyPrice();
                String other$couponBuyPrice = other.getCouponBuyPrice();
                if (this$couponBuyPrice == null) {
                    if (other$couponBuyPrice != null) {
                        return false;
                    }
                } else if (!this$couponBuyPrice.equals(other$couponBuyPrice)) {
                    return false;
                }

                label57:
                {
                    String this$couponUrl = this.getCouponUrl();
                    String other$couponUrl = other.getCouponUrl();
                    if (this$couponUrl == null) {
                        if (other$couponUrl == null) {
                            break label57;
                        }
                    } else if (this$couponUrl.equals(other$couponUrl)) {
                        break label57;
                    }

                    return false;
                }

                label50:
                {
                    String this$couponStartDate = this.getCouponStartDate();
                    String other$couponStartDate = other.getCouponStartDate();
                    if (this$couponStartDate == null) {
                        if (other$couponStartDate == null) {
                            break label50;
                        }
                    } else if (this$couponStartDate.equals(other$couponStartDate)) {
                        break label50;
                    }

                    return false;
                }

                String this$couponEndDate = this.getCouponEndDate();
                String other$couponEndDate = other.getCouponEndDate();
                if (this$couponEndDate == null) {
                    if (other$couponEndDate != null) {
                        return false;
                    }
                } else if (!this$couponEndDate.equals(other$couponEndDate)) {
                    return false;
                }

                // Integer.equals compares numeric values, so two separately boxed equal numbers
                // match even where == on the objects would not.
                Integer this$couponUrlType = this.getCouponUrlType();
                Integer other$couponUrlType = other.getCouponUrlType();
                if (this$couponUrlType == null) {
                    if (other$couponUrlType != null) {
                        return false;
                    }
                } else if (!this$couponUrlType.equals(other$couponUrlType)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Starting from 1, each field multiplies by 59 and adds its hash, or 43 for null. All null
     * gives 102, 6061, 357642, 21100921, 1244954382, and the sixth step wraps past the int range.
     */
    public int hashCode() {
        int result = 1;
        String $couponPrice = this.getCouponPrice();
        int result1 = 59 * result + ($couponPrice == null ? 43 : $couponPrice.hashCode());
        String $couponBuyPrice = this.getCouponBuyPrice();
        result1 = result1 * 59 + ($couponBuyPrice == null ? 43 : $couponBuyPrice.hashCode());
        String $couponUrl = this.getCouponUrl();
        result1 = result1 * 59 + ($couponUrl == null ? 43 : $couponUrl.hashCode());
        String $couponStartDate = this.getCouponStartDate();
        result1 = result1 * 59 + ($couponStartDate == null ? 43 : $couponStartDate.hashCode());
        String $couponEndDate = this.getCouponEndDate();
        result1 = result1 * 59 + ($couponEndDate == null ? 43 : $couponEndDate.hashCode());
        Integer $couponUrlType = this.getCouponUrlType();
        result1 = result1 * 59 + ($couponUrlType == null ? 43 : $couponUrlType.hashCode());
        return result1;
    }

    /**
     * The setters store values as given, with no parsing or format checks on prices, dates or
     * URLs.
     */
    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponBuyPrice(String couponBuyPrice) {
        this.couponBuyPrice = couponBuyPrice;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    public void setCouponUrlType(Integer couponUrlType) {
        this.couponUrlType = couponUrlType;
    }
}
