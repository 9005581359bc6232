/*
 * A title plus a selected flag for one category row; Lombok's @AllArgsConstructor supplies the
 * (title, selected) constructor.
 */
package ui.fanli;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class FanliMallLeftEntity {
    private  String title;
    private boolean selected ;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected(){
        return selected;
    }
}
