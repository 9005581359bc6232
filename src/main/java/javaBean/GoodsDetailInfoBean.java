package javaBean;

import api.model.GoodsDetailEvaluateBean;
import api.model.GoodsDetailVideoBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

/**
 * The older goods detail page's reply.
 */
@Data
public class GoodsDetailInfoBean implements Serializable {
    private String status;
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String title;
        private String content;
        private String price;
        private String final_price;
        private String final_price_s;
        private String rebate_amount_str;
        private String buy_num;
        private String url;
        private int is_url;
        private String is_invalid;
        private String detail_h5_url;
        private String shop_url;
        private String seller_type;
        private String s_json;
        private int tlj_is_share;
        private int collect;
        private int is_coupon;
        private int to_buy;
        private String to_buy_tip;
        private String to_buy_tip_2;
        private String to_buy_button;
        private String to_buy_button_top;
        private ArrayList<String> header_imgs;
        private CouponEntity coupon;
        private TljBean tlj;
        private BottomConfig bottom_config;
        private DiscountInfo discount_info;
        private ShopBean shop;
        private VideoBean videos;
        private EvaluateBean evaluate;
        private RequestCountInfo askAll;
        private ShareInfo share;

        @Data
        public static class ShopBean implements Serializable {
            private String shop_title;
            private String seller_id;
            private String seller_type;
            private String shop_logo;
            private String shop_url;
            private String item_score;
            private int item_level;
            private String delivery_score;
            private int delivery_level;
            private String service_score;
            private int service_level;
        }

        /**
         * The same video part as the new detail page's GoodsDetailVideoBean (url, img).
         */
        public static class VideoBean extends GoodsDetailVideoBean {
            private static final long serialVersionUID = 1L;
        }

        /**
         * The same comments part as the new detail page's GoodsDetailEvaluateBean.
         */
        public static class EvaluateBean extends GoodsDetailEvaluateBean {
            private static final long serialVersionUID = 1L;
        }

        @Data
        public static class RequestCountInfo implements Serializable {
            private String title;
            private String linkUrl;
            private List<RequestBodyInfo> modelList;
        }

        @Data
        public static class RequestBodyInfo implements Serializable {
            private String askText;
            private String answerCountText;
        }

        @Data
        public static class ShareInfo implements Serializable {
            private ShareConfig str1;
            private ShareConfig str2;
            private ShareConfig str3;
            private ShareConfig str4;
            private ShareConfig str5;
            private ShareConfig str6;
            private ShareConfig str7;
            private ShareConfig str8;
            private ShareConfig str9;
            private ShareConfig str10;
            private ShareConfig str11;
            private ShareConfig str12;
        }

        @Data
        public static class ShareConfig implements Serializable {
            private String title;
            private String url;
        }

        @Data
        public static class ShopConfig implements Serializable {
            private String mode;
            private String title;
            private String title2;
        }

        @Data
        public static class SubsidyConfig implements Serializable {
            private String mode;
            private String title;
        }

        @Data
        public static class BottomConfig implements Serializable {
            private ShopConfig shop;
            private SubsidyConfig subsidy;
        }

        @Data
        public static class InfoFirst implements Serializable {
            private String title;
            private String desc;
            private String coupon_price;
            private String coupon_date_str;
            private String time;
            private long time2;
        }

        @Data
        public static class InfoTwo implements Serializable {
            private String title;
            private String desc1;
            private String desc2;
            private String str;
            private String url;
        }

        @Data
        public static class InfoThree implements Serializable {
            private String title;
            private String desc1;
            private String desc2;
            private String desc3;
            private String str;
        }

        @Data
        public static class InfoFour implements Serializable {
            private String str1;
            private String str2;
            private String str3;
            private String str4;
        }

        @Data
        public static class InfoFive implements Serializable {
            private String title;
            private String desc;
            private String str1;
            private String subsidy_price;
        }

        @Data
        public static class TljBean implements Serializable {
            private String tlj_amount;
            private String tlj_start_date;
            private String tlj_end_date;
        }

        @Data
        public static class DiscountInfo implements Serializable {
            private String title;
            private String desc;
            private InfoFirst info1;
            private InfoTwo info2;
            private InfoThree info3;
            private InfoFour info4;
            private InfoFive info5;
        }
    }
}
