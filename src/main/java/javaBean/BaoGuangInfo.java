package javaBean;

import lombok.Data;
import org.litepal.crud.DataSupport;

/**
 * One goods exposure (an item shown on screen), kept with LitePal until it is uploaded.
 */
@Data
public class BaoGuangInfo extends DataSupport {
    private String key;
    private String item_id;
    private String data;
    private String adzoneId;
    private long time;
}
