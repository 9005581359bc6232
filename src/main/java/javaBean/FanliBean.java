package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A page of rebate orders.
 */
@Data
public class FanliBean implements Serializable {
    private int all_page;
    private List<OrderDetailBean> data;
}
