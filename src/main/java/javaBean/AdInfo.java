package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * An ad as /ad/row and the pushed ad_result send it; result is the goods or target it opens.
 */
@Data
public class AdInfo implements Serializable {
    private int id;
    private int type;
    private int mid;
    private String title;
    private String title2;
    private String img;
    private String gza_str;
    private DataEntity result;
}
