/*
 * LitePal record of a source_id and its share time, also Serializable; share_time is a boxed Long
 * and stays null until set.
 */
package javaBean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class GoodId extends DataSupport implements Serializable {
    private Long share_time;
    private String source_id;

    public Long getShare_time() {
        return this.share_time;
    }

    public void setShare_time(Long share_time) {
        this.share_time = share_time;
    }

    public String getSource_id() {
        return this.source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
