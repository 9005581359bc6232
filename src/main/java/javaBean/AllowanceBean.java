package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The user's allowances: one page of entries under result.result, with the tip line, the rules
 * url and the page count beside them.
 */
@Data
public class AllowanceBean implements Serializable {
    private String status;
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String tip;
        private String tip2;
        private String url;
        private int all_page;
        private List<AllowanceInfo> result;
    }

    @Data
    public static class AllowanceInfo implements Serializable {
        private String title;
        private String desc;
        private String subsidy_price;
        private String valid;
        private String order_id;
        private int status;
    }
}
