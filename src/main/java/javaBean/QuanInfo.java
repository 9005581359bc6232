package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A coupon tip of a goods item (tip_list).
 */
@Data
public class QuanInfo implements Serializable {
    private String id;
    private String tip;
    private boolean isClick;
}
