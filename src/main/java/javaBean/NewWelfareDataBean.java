package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The new-user allowance page (/coupon/userinfo, sent without the status envelope).
 */
@Data
public class NewWelfareDataBean implements Serializable {
    private String status;
    private List<QuanInfo> result;

    @Data
    public static class QuanInfo implements Serializable {
        private String title;
        private String subsidy_price;
        private String subsidy_info;
        private String subsidy_end_time;
    }
}
