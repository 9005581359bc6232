package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The third-level categories of a category: result{cat_list[]}.
 */
@Data
public class ThirdCatMenuBean implements Serializable {
    private String status;
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String title;
        private List<CatListBean> cat_list;

        @Data
        public static class CatListBean implements Serializable {
            private String id;
            private String name;
            private String bc_pid;
        }
    }
}
