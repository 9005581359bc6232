package api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One category of rebate malls.
 */
@Data
public class FanliMallBean implements Serializable {
    private String name;
    private List<Item> items;

    @Data
    public static class Item implements Serializable {
        private String id;
        private String campaignId;
        private String title;
        private String logo;
        private String url;
        private String desc;
        private String desc2;
        private String tip;
        private String tip2;
        private String tip3;
        private List<Info> infos;
    }

    @Data
    public static class Info implements Serializable {
        private String title;
        private String content;
    }
}
