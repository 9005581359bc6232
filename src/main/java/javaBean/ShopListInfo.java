package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A shop list page.
 */
@Data
public class ShopListInfo implements Serializable {
    private int all_page;
    private ShareContentEntity share_content;
    private ShopEntity shop;
    private List<DataEntity> data;
    private NextShopEntity next_shop;

    @Data
    public static class ShopEntity implements Serializable {
        private String postage;
        private List<CouponEntity> coupon;
    }

    @Data
    public static class CouponEntity implements Serializable {
        private String url;
        private int couponNum;
        private String couponCondition;
        private String couponReducePrice;
    }

    @Data
    public static class NextShopEntity implements Serializable {
        private String id;
        private String special;
    }
}
