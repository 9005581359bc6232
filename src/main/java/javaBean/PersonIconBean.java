package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * An entry of the personal centre grid.
 */
@Data
public class PersonIconBean implements Serializable {
    private String title;
    private int icon;
    private int id;

    public PersonIconBean(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
