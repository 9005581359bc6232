package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * The goods a pasted share code stands for.
 */
@Data
public class ShareCodeGoodsInfo implements Serializable {
    private String status;
    private String btn1_txt;
    private String btn2_txt;
    private int search_type;
    private DataEntity result;

    @Data
    public static class ResultEntity implements Serializable {
        private String title;
    }
}
