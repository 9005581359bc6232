package javaBean;

import lombok.Data;
import org.litepal.crud.DataSupport;

/**
 * A feedback reply from the server, stored with LitePal; read marks it seen.
 */
@Data
public class FeedBackInfo extends DataSupport {
    private int msgId;
    private String title;
    private String content;
    private String explain;
    private long add_time;
    private boolean read;
}
