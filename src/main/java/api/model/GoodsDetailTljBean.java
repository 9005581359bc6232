/*
 * Gson maps the tlj_-prefixed JSON keys onto shorter field names; all three values, dates
 * included, stay unparsed strings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailTljBean implements Serializable {
    private static final long serialVersionUID = -1691061992173159747L;
    @SerializedName("tlj_amount")
    private String amount;
    @SerializedName("tlj_start_date")
    private String startDate;
    @SerializedName("tlj_end_date")
    private String endDate;
}
