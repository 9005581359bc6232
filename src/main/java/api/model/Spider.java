/*
 * Describes one crawler endpoint: the third-party ID taken from the JSON key third_id, plus the
 * URL of the unified crawler interface.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class Spider implements Serializable{

    private static final long serialVersionUID = -4308754195302834840L;

    /**
     * 爬虫代码，第三方ID
     */
    @SerializedName("third_id")
    private Integer thirdId;

    /**
     * 统一爬虫接口URL
     */
    private String url;

}
