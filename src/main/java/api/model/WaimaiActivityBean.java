package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

/**
 * What /ele/activity returns: the food delivery page's header and its entries.
 */
@Data
public class WaimaiActivityBean implements Serializable {
    private String title;
    @SerializedName("header_image")
    private String headerImage;
    @SerializedName("header_url")
    private String headerUrl;
    private int notify;
    private ArrayList<WaimaiBean> data;
}
