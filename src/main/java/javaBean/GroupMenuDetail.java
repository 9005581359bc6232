/*
 * Serializable pair of menu id and title strings; destroy sets both back to null.
 */
package javaBean;

import java.io.Serializable;

public class GroupMenuDetail implements Serializable {
    public String menuId = null;
    public String menuTitle = null;

    public void destroy() {
        this.menuTitle = null;
        this.menuId = null;
    }
}
