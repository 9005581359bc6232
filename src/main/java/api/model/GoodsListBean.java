/*
 * Holds one page of a goods listing as plain data: paging counts, display flags, the item list,
 * tip entries and nested groups for a price-range filter and a reward summary. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString. Each class here is Serializable
 * with a fixed serialVersionUID.
 */
package api.model;

import java.io.Serializable;
import java.util.List;

import javaBean.DataEntity;
import javaBean.ShareContentEntity;
import lombok.Data;

@Data
public class GoodsListBean implements Serializable {

    private static final long serialVersionUID = -7525331798020035377L;
    /**
     * Integer wrappers rather than int let an absent value stay null instead of defaulting to 0.
     */
    private Integer mode;
    private Integer all_page;
    private Integer total;
    private Integer screen;
    private Integer is_show_search;
    private Integer long_title;
    private Integer show_type;
    private Integer is_need_tb;
    private Integer has_coupon;
    private SubwayBean subway;
    private ShareContentEntity share_content;
    private List<DataEntity> data;
    private List<TipBean> tip_list;
    private ZQInfo zq;

    @Data
    public static class SubwayBean implements Serializable {
        private static final long serialVersionUID = 8773758472989031685L;
        private String begin_price;
        private String end_price;
        private Integer is_tmall;
        private String pid;
        private Integer num;
    }

    @Data
    public static class ZQInfo implements Serializable {

        private static final long serialVersionUID = 9098823248691472728L;
        private String amount;
        private String amount_str;
        private String title;
        private String gold;
    }

    @Data
    public static class TipBean implements Serializable {

        private static final long serialVersionUID = 799112638645507168L;
        private String id;
        private String tip;
        /**
         * Because this boolean is named isClick, Lombok generates the accessors isClick() and
         * setClick().
         */
        private boolean isClick;
    }
}
