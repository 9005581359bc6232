package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A page of group buys (/api/getRows): next_page, total, all_page, lists[].
 */
@Data
public class GroupListInfo implements Serializable {
    private int next_page;
    private int total;
    private int all_page;
    private List<PinTuanInfo> lists;
}
