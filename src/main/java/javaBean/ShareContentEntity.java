package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * What /share/row sends for sharing a goods item.
 */
@Data
public class ShareContentEntity implements Serializable {
    private String title;
    private String content;
    private String desc;
    private String img;
    private String url;
}
