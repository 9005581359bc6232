package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * Badges of a goods item: 1 shows the badge, 0 hides it.
 */
@Data
public class LabelEntity implements Serializable {
    private int label_1;
    private int label_2;
    private int label_3;
    private int label_4;
}
