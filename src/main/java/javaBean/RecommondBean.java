package javaBean;

import api.model.GoodsDetailRecommendResult;
import java.io.Serializable;
import lombok.Data;

/**
 * What /recommend/rows returns for a goods item (status and result{result, result2}).
 */
@Data
public class RecommondBean implements Serializable {
    private String status;
    private GoodsDetailRecommendResult result;
}
