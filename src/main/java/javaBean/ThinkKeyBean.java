package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Search suggestions: result{data[{suggest}]}.
 */
@Data
public class ThinkKeyBean implements Serializable {
    private String status;
    private ThinkeyInfo result;

    @Data
    public static class ThinkeyInfo implements Serializable {
        private String keyword;
        private List<DataBean> data;

        @Data
        public static class DataBean implements Serializable {
            private String suggest;
        }
    }
}
