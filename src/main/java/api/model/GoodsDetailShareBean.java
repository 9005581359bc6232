/*
 * Holds twelve numbered share slots, str1 through str12, each a ShareConfig that pairs a title
 * with a url; Lombok @Data generates accessors, equals, hashCode and toString for the outer class
 * and for ShareConfig.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailShareBean implements Serializable {

    private static final long serialVersionUID = -2589061217090180113L;
    /**
     * Slots are separate fields rather than a list, so each defaults to null until it is set.
     */
    private ShareConfig str1;
    private ShareConfig str2;
    private ShareConfig str3;
    private ShareConfig str4;
    private ShareConfig str5;
    private ShareConfig str6;
    private ShareConfig str7;
    private ShareConfig str8;
    private ShareConfig str9;
    private ShareConfig str10;
    private ShareConfig str11;
    private ShareConfig str12;

    @Data
    public class ShareConfig implements Serializable {
        private String title;
        private String url;

        private static final long serialVersionUID = 5973054481745705079L;
    }
}
