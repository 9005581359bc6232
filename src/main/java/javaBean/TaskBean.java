package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The task centre page.
 */
@Data
public class TaskBean implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private String gold;
        private String gold_str;
        private String gold_tip;
        private String task_amount;
        private TaskGroup task_1;
        private TaskGroup task_2;
        private TaskGroup task_3;
    }

    @Data
    public static class TaskGroup implements Serializable {
        private String title;
        private String completed_task;
        private String count_task;
        private List<TaskInfo> result;
    }
}
