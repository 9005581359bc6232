/*
 * Serializable data holder with a url, a total count kept as a string, and one nested RateListBean
 * carrying a single rating's date, member level, user name, SKU info, head picture, content and
 * Tmall member level; Lombok @Data generates the accessors, equals, hashCode and toString for both
 * classes.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class GoodsDetailEvaluateBean implements Serializable {
    private static final long serialVersionUID = 4524860475319330405L;
    private String url;
    private RateListBean rateList;
    private String totalCount;

    @Data
    public class RateListBean implements Serializable {
        private static final long serialVersionUID = -1035982303182441325L;
        private String dateTime;
        private String memberLevel;
        private String userName;
        private String skuInfo;
        private String headPic;
        private String content;

        public String getTmallMemberLevel() {
            return tmallMemberLevel;
        }

        public void setTmallMemberLevel(String tmallMemberLevel) {
            this.tmallMemberLevel = tmallMemberLevel;
        }

        private String tmallMemberLevel;
    }


}
