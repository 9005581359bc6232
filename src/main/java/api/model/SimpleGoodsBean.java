/*
 * Minimal goods reference; the @SerializedName annotations bind snake_case JSON keys such as
 * source_id and bc_pid to camelCase fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;

@Data
public class SimpleGoodsBean implements Serializable {

    private static final long serialVersionUID = 8741446758730942466L;

    @SerializedName("source_id")
    private long sourceID;

    @SerializedName("bc_pid")
    private String bcPid;

    private String url;

    /**
     * Lombok drops the is prefix on boolean fields, so the accessors are isUrl() and
     * setUrl(boolean).
     */
    @SerializedName("is_url")
    private boolean isUrl;
}
