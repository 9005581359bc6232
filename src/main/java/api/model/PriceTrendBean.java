/*
 * Holds price-trend data for a chart: title, unit, day count, low, high and reference prices,
 * y-axis tick values, an x-axis size, a list of dated history entries and a notify value. Lombok's
 * @Data generates accessors for every field, including the package-private yList and priceLog, and
 * boxed fields such as days and notify stay null until set.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class PriceTrendBean implements Serializable {

    private static final long serialVersionUID = -4270249151348681600L;

    /**
     * 标题
     */
    private String title;

    /**
     * 单位
     */
    private String unit;

    /**
     * 天数
     */
    private Integer days;

    /**
     * 最低价格
     */
    private String lowPrice;

    /**
     * 最高价格
     */
    private String highPrice;

    /**
     * 参考价格
     */
    private String referencePrice;

    /**
     * 参考价格描述
     */
    private String referencePriceText;

    /**
     * 刻度值
     */
    ArrayList<Integer> yList;

    /**
     * 横坐标大小
     */
    private Integer xSize;

    /**
     * 历史价格
     */
    ArrayList<PriceHistoryBean> priceLog;

    /**
     * 提醒
     */
    private Integer notify;

    /**
     * Non-static inner class, so each instance belongs to an enclosing PriceTrendBean; an entry
     * pairs a timestamp and its formatted form with a final price, portion count, item text and
     * coupon lines.
     */
    @Data
    public class PriceHistoryBean implements Serializable {

        private static final long serialVersionUID = -2131255559111395354L;
        /**
         * 格式化后的时间
         */
        private String formatDate;

        /**
         * 时间
         */
        private Long time;

        /**
         * 最终价格
         */
        private Float finalPrice;

        /**
         * 最终价格描述
         */
        private String finalDesc;

        /**
         * 份数
         */
        private Integer num;

        /**
         * 产品描述
         */
        private String itemDesc;

        /**
         * 优惠详情
         */
        private ArrayList<String> couponDetails;
    }
}
