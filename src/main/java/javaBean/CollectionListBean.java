package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The savings view of the favourites.
 */
@Data
public class CollectionListBean implements Serializable {
    private ResultBeanXX result;

    @Data
    public static class ResultBeanXX implements Serializable {
        private String tip;
        private List<DataEntity> result;
    }
}
