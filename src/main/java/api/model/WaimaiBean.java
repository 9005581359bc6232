/*
 * Serializable Gson model for one entry of display text, images, a link, an int open_type and a
 * nested data object, with Lombok-generated accessors, equality and toString.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javaBean.DataEntity;

import lombok.Data;

@Data
public class WaimaiBean implements Serializable {
    private static final long serialVersionUID = -8575078778858572362L;
    private String title;
    private String subTitle;
    @SerializedName("logo_img")
    private String logoImg;
    private String tip;
    private String btn;
    private String img;
    private String url;
    @SerializedName("open_type")
    private int openType;
    private String pid;
    private DataEntity data;
}
