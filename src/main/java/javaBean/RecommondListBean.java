package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A page of recommended goods.
 */
@Data
public class RecommondListBean implements Serializable {
    private int next_page;
    private List<DataEntity> result;
}
