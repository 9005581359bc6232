/*
 * LitePal record extending DataSupport that stores a source_id, a saveTime and a saveValue string;
 * it is also Serializable.
 */
package javaBean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class SaveBean extends DataSupport implements Serializable{

    private String source_id;
    private long saveTime;
    @Column(ignore = true)
    private int isFirst =2;

	private String saveValue;

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public String getSaveValue() {
		return saveValue;
	}

	public void setSaveValue(String saveValue) {
		this.saveValue = saveValue;
	}
}
