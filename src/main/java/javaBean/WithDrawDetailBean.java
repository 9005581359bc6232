package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The withdrawal history: total, all_page and the entries.
 */
@Data
public class WithDrawDetailBean implements Serializable {
    private int total;
    private int all_page;
    private List<WithDrawItemBean> data;

    @Data
    public static class WithDrawItemBean implements Serializable {
        private String created_at;
        private String kiting_amount;
        private String tip;
        private String reason;
        private int status;
    }
}
