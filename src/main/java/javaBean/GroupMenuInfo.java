package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A group-buy menu tab.
 */
@Data
public class GroupMenuInfo implements Serializable {
    private String id;
    private String menu_name;
}
