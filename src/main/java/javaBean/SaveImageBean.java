package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * The H5 page's request to save an image (type 2: from img).
 */
@Data
public class SaveImageBean implements Serializable {
    private String type;
    private String img;
    private String handle;
}
