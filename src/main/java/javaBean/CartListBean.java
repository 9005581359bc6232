package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The Taobao cart synced from the cart page: result{result[shops]}.
 */
@Data
public class CartListBean implements Serializable {
    private ResultBeanX result;

    @Data
    public static class ResultBeanX implements Serializable {
        private List<ResultBean> result;

        @Data
        public static class ResultBean implements Serializable {
            private String shop_title;
            private String shop_type;
            private List<DataEntity> result;
        }
    }
}
