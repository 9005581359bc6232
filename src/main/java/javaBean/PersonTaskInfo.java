package javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import lombok.Data;

/**
 * A row of the personal centre's task list: itemType 0 is a title row, 1 a task.
 */
@Data
public class PersonTaskInfo implements MultiItemEntity, Serializable {
    private int itemType;
    private int itemId;
    private int img;
    private String content;
}
