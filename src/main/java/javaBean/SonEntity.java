package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A child goods entry shown under a subject row.
 */
@Data
public class SonEntity implements Serializable {
    private String img;
    private String title;
    private String price;
    private String is_coupon;
    private String source_id;
}
