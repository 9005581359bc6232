package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The coins history page: result{all_page, data{result[]}}.
 */
@Data
public class YaBiDetailInfo implements Serializable {
    private ResultBeanX result;

    @Data
    public static class ResultBeanX implements Serializable {
        private int all_page;
        private DataBean data;

        @Data
        public static class DataBean implements Serializable {
            private String gold;
            private String gold_str;
            private String invalid_gold_msg;
            private String task_amount;
            private int goldToCashStatus;
            private String goldToCashDesc;
            private List<ResultBean> result;

            @Data
            public static class ResultBean implements Serializable {
                private String title;
                private String gold_str;
                private String order_id;
                private String created_at;
                private String type;
            }
        }
    }
}
