/*
 * LitePal record pairing a saved string value with its save time and source_id; extending
 * DataSupport lets it be stored as a table row.
 */
package javaBean;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class FootMarkBean extends DataSupport {
    private long saveTime;
    private String saveValue;
    private String source_id;
    /**
     * Kept out of the table by the annotation, so every object starts at 2 and only setIsFirst
     * changes it, in memory only.
     */
    @Column(ignore = true)
    private int isFirst = 2;

    public String getSaveValue() {
        return this.saveValue;
    }

    public void setSaveValue(String value) {
        this.saveValue = value;
    }

    public int getIsFirst() {
        return this.isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getSource_id() {
        return this.source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
