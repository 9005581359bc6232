/*
 * Holds a header advertisement as plain data: its image, text, login flag and nested link details,
 * with Lombok-generated accessors.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class HeaderAdBean  implements Serializable{

    private static final long serialVersionUID = 3648870098939458942L;
    private Integer type;
    private String img;
    private String text;
    private String title;
    private Integer login;
    private LinkInfo activity;

    /**
     * LinkInfo is a non-static inner class, so each instance keeps a reference to its enclosing
     * HeaderAdBean.
     */
    @Data
    public class LinkInfo implements Serializable {

        private static final long serialVersionUID = 5528203447346694226L;
        private Integer linkType;
        private String linkUrl;
        /**
         * Gson maps this field to the JSON key bc_pid instead of bcPid.
         */
        @SerializedName(value = "bc_pid")
        private String bcPid;
    }
}
