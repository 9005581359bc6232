/*
 * Price-history model read from JSON: the full price log, a notify flag, search text, a remark
 * block listing price details, and a single price tip that reuses the same detail type as each
 * entry of that list.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class SimplePriceTrendBean implements Serializable{


    /**
     * 整个商品的历史价格情况
     */
    @SerializedName("price_log")
    private ArrayList<PriceLog> priceLog;
    private static final long serialVersionUID = -3331903486300237166L;


    /**
     * Initialised to 0, and searchTxt to an empty string, so neither is null on a freshly
     * constructed instance.
     */
    private Integer notify = 0;
    @SerializedName("search_txt")
    private String searchTxt ="";

    @SerializedName("price_remark")
    private PriceRemarkBean priceRemark;
    @SerializedName("price_tip")
    private PriceDetailBean priceTip;

    @Data
    public class PriceRemarkBean implements Serializable {
        private static final long serialVersionUID = -7551701224292423274L;
        /**
         * 标签说明
         */
        private String remark;
        /**
         * 说明
         */
        private String tip;
        @SerializedName("list_price_detail")
        private ArrayList<PriceDetailBean> listPriceDetail;

    }


    /**
     * Shared by priceTip and every listPriceDetail entry; price, date and difference stay strings
     * exactly as received, with no numeric parsing.
     */
    @Data
    public class PriceDetailBean implements Serializable{

        private static final long serialVersionUID = 4501963628992756071L;

        private String name;
        private String price;//价格
        private String date;
        private String difference;//价格差
        private Integer status;
        private String btn;

    }
}
