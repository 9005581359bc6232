package api.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ResourceJs {
    @SerializedName("native_tb_1")
    private String nativeTb1;
    @SerializedName("native_tb_2")
    private String nativeTb2;
}
