/*
 * Serializable data holder for a bottom section: title, image and description strings, two colour
 * strings, an integer mode and a nested typed result.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTemplateBottomBean implements Serializable{

    private static final long serialVersionUID = -6290027799815269281L;

    private String title;
    private String img;
    private String desc;
    private String color1;
    private String color2;
    private int mode;
    private TypeResultBean result;


}
