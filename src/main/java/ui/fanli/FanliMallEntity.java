/*
 * Entry for a sectioned list: either a header carrying a title string, or an item wrapping a
 * FanliMallBean.Item. An item can also carry a list position.
 */
package ui.fanli;

import api.model.FanliMallBean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FanliMallEntity extends SectionEntity<FanliMallBean.Item> {

    /**
     * Stays 0 unless set through the indexed constructor or the setter.
     */
    private int listPosition ;

    public FanliMallEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FanliMallEntity(FanliMallBean.Item item) {
        super(item);
    }

    public FanliMallEntity(FanliMallBean.Item item, int index) {
        super(item);
        listPosition = index;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }
}
