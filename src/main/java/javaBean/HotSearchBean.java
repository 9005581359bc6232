package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A hot search word; type 1 opens a subject (activity), type 2 a web page (text is the url).
 */
@Data
public class HotSearchBean implements Serializable {
    private int type;
    private int login;
    private String name;
    private String color;
    private String img;
    private String title;
    private String text;
    private Activity activity;

    @Data
    public static class Activity implements Serializable {
        private String id;
        private String title;
        private int linkType;
        private String linkUrl;
    }
}
