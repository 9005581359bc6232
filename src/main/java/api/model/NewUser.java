/*
 * Carries a new user's data, with @SerializedName mapping snake_case JSON keys onto camelCase
 * fields; Lombok's @Data supplies getters, setters, equals, hashCode and toString.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * 新人
 */
@Data
public class NewUser implements Serializable {
    private static final long serialVersionUID = -3053385183319303393L;
    @SerializedName(value = "yk_id")
    private String ykId;
    private String ck;
    private Zq zq;

    /**
     * 邀请码类型
     */
    @SerializedName(value = "invite_type")
    private String inviteType;
    /**
     * 邀请码
     */
    @SerializedName(value = "invite_number2")
    private String inviteNumber2;

    @Data
    public class Zq implements Serializable {
        private static final long serialVersionUID = -1597103582061118512L;
        private String gold;
        private String amount;
        private String title;
        private String str1;
        private String str2;
    }
}
