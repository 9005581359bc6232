/*
 * Serializable data holder for a top section: title, image with integer width and height, a
 * description and two colour strings.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTemplateTopBean implements Serializable{

    private static final long serialVersionUID = 5320890655879384936L;

    private String title;
    private String img;
    private int w;
    private int h;
    private String desc;
    private String color1;
    private String color2;
}
