package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The withdrawal amounts to choose from: result{data[]}.
 */
@Data
public class WithDrawMenu implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String task_amount;
        private List<DataBean> data;

        @Data
        public static class DataBean implements Serializable {
            private String str0;
            private String str1;
            private String str2;
            private String str3;
            private String amount;
            private boolean selete;
        }
    }
}
