/*
 * Subsidy record bound from snake_case JSON keys; price, end time and type all stay strings, so
 * any numeric or date handling is left to callers.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class SubsidyBean implements Serializable{

    private static final long serialVersionUID = 4768974257274492683L;

    private String id;
    private String title;
    @SerializedName("subsidy_price")
    private String subsidyPrice;
    @SerializedName("subsidy_info")
    private String subsidyInfo;
    @SerializedName("subsidy_end_time")
    private String subsidyEndTime;
    @SerializedName("subsidy_type")
    private String subsidyType;

}
