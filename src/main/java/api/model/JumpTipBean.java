/*
 * Serializable data holder whose snake_case JSON keys map onto camelCase fields through Gson's
 * SerializedName, with two int fields and two tip strings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class JumpTipBean implements Serializable {

    private static final long serialVersionUID = 2822042784258820664L;

    @SerializedName(value="to_buy")
    private int toBuy;
    @SerializedName(value="product_type")
    private int productType;
    @SerializedName(value="to_buy_tip")
    private String toBuyTip;
    /**
     * The key to_buy_tip_2 fills this separate field, independent of to_buy_tip above.
     */
    @SerializedName(value="to_buy_tip_2")
    private String toBuyTip2;

}
