package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The points history page: result{all_page, data[]}.
 */
@Data
public class IntegralDetailBean implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private int all_page;
        private List<DataBean> data;

        @Data
        public static class DataBean implements Serializable {
            private String name;
            private String value;
            private String ctime;
        }
    }
}
