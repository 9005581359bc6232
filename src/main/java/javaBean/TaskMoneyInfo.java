package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The task-cash history page: result{all_page, data{amount, result[]}}.
 */
@Data
public class TaskMoneyInfo implements Serializable {
    private ResultBeanX result;

    @Data
    public static class ResultBeanX implements Serializable {
        private int all_page;
        private DataBean data;

        @Data
        public static class DataBean implements Serializable {
            private String amount;
            private List<ResultBean> result;

            @Data
            public static class ResultBean implements Serializable {
                private String title;
                private String desc;
                private String reason;
                private String color;
                private String amount_str;
                private String created_at;
                private int status;
            }
        }
    }
}
