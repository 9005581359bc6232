package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A subject (special) list: its blocks, the active one and the next one.
 */
@Data
public class ActivityListInfo implements Serializable {
    private int all_page;
    private ShareContentEntity share_content;
    private List<DataEntitys> data;
    private ActiveEntity active;
    private NextActiveEntity next_active;

    @Data
    public static class DataEntitys implements Serializable {
        private String title;
        private String imgUrl;
        private String logo;
        private int location;
        private List<DataEntity> child;
    }

    @Data
    public static class ActiveEntity implements Serializable {
        private String title;
        private String top_img;
        private String postage_tip;
        private String days;
    }

    @Data
    public static class NextActiveEntity implements Serializable {
        private String id;
        private String title;
    }
}
