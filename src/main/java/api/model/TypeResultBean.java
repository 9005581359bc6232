package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import lombok.Data;

/**
 * Where the bottom part of a home template leads: mode picks how content opens.
 */
@Data
public class TypeResultBean implements Serializable {
    private int mode;
    private String title;
    private String content;
    @SerializedName("seller_id")
    private String sellerId;
}
