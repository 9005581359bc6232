package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The first-level category menu: data[{id, name}].
 */
@Data
public class CategoryMenuBean implements Serializable {
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {
        private String id;
        private String name;
    }
}
