package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * The goods a Taobao page stands for: result{data}.
 */
@Data
public class TaoGoodsBean implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private DataEntity data;
    }
}
