/*
 * Data holder with a template number and a paged result. Gson's SerializedName annotations map the
 * JSON's snake_case keys onto the camelCase fields of the nested Result.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import javaBean.DataEntity;
import lombok.Data;

@Data
public class HomeTemplateBean6 implements Serializable{

    private static final long serialVersionUID = -4919024325953807069L;

    private int template;
    private Result result;

    /**
     * As a non-static inner class, each Result keeps a hidden reference to an enclosing
     * HomeTemplateBean6, and Java serialization writes that reference too.
     */
    @Data
    public class Result implements Serializable{
        private static final long serialVersionUID = -8756649890706836475L;
        @SerializedName(value="show_type")
        private int showType;

        @SerializedName(value="all_page")
        private int allPage;

        /**
         * Integer rather than int, so this stays null when the key is missing or null; the int
         * fields fall back to 0 instead.
         */
        @SerializedName(value="next_page")
        private Integer nextPage;

        private int total;

        private List<DataEntity> data;
    }
}
