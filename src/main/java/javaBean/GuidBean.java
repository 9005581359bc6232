package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A choice on the profile guide pages (figure, liked goods).
 */
@Data
public class GuidBean implements Serializable {
    private String id;
    private String title;
    private int img_id;
    private boolean select;
}
