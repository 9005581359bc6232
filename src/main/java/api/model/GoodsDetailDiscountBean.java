package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import lombok.Data;

/**
 * The discount part of the goods detail: coupon, rebate, coins, tips and allowance.
 */
@Data
public class GoodsDetailDiscountBean implements Serializable {
    private String title;
    private Info1 info1;
    private Info2 info2;
    private Info3 info3;
    private Info4 info4;
    private Info5 info5;

    @Data
    public static class Info1 implements Serializable {
        private String title;
        private String desc;
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("coupon_date_str")
        private String couponDateStr;
        private Long time2;
    }

    @Data
    public static class Info2 implements Serializable {
        private String title;
        private String desc1;
        private String desc2;
        private String str;
        private String url;
    }

    @Data
    public static class Info3 implements Serializable {
        private String title;
        private String desc1;
        private String desc2;
        private String desc3;
        private String str;
    }

    @Data
    public static class Info4 implements Serializable {
        private String str1;
        private String str2;
        private String str3;
        private String str4;
    }

    @Data
    public static class Info5 implements Serializable {
        private String title;
        private String desc;
        private String str1;
        @SerializedName("subsidy_price")
        private String subsidyPrice;
    }
}
