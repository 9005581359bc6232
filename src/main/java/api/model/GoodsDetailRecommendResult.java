/*
 * Serializable carrier for two independent DataEntity lists, result and result2, whose accessors,
 * equals, hashCode and toString come from Lombok @Data.
 */
package api.model;

import java.io.Serializable;
import java.util.List;

import javaBean.DataEntity;
import lombok.Data;

@Data
public class GoodsDetailRecommendResult implements Serializable {
    private static final long serialVersionUID = -9054420316769197950L;
    private List<DataEntity> result;
    private List<DataEntity> result2;
}
