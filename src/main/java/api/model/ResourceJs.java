/*
 * Serializable Gson model mapping the keys native_tb_1 and native_tb_2 to two string fields with
 * generated getters.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@EqualsAndHashCode
@ToString
public class ResourceJs implements Serializable {
    @SerializedName("native_tb_1")
    private String nativeTb1;
    @SerializedName("native_tb_2")
    private String nativeTb2;
}
