package javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import lombok.Data;

/**
 * A row of the task centre: a header (itemType 0) or a task.
 */
@Data
public class TaskInfo implements MultiItemEntity, Serializable {
    private int itemType;
    private int type;
    private int status;
    private String title;
    private String desc;
    private String img;
    private String gold;
    private String button;
    private String color;
    private String completed_task;
    private String count_task;
}
