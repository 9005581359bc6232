/*
 * Serializable menu configuration holding a list of MainMenuDycDetail items, a list of
 * ChildMenuDetail items and an int config. The lists are public and may be null; the get methods
 * create them on demand. free() calls free() on every element of each list, then clears the list
 * and sets it to null.
 */
package javaBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuCfgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<MainMenuDycDetail> mainList = null;
    public ArrayList<ChildMenuDetail> childList = null;
    public int config = 0;

    public ArrayList<ChildMenuDetail> getMenuChildList() {
        if (childList == null) {
            childList = new ArrayList<ChildMenuDetail>();
        }
        return childList;
    }

    public ArrayList<MainMenuDycDetail> getMenuMainList() {
        if (mainList == null) {
            mainList = new ArrayList<MainMenuDycDetail>();
        }
        return mainList;
    }

    public void free() {
        if (mainList != null) {
            // Elements must be non-null, since free() is called on each one before the list is
            // cleared.
            for (MainMenuDycDetail m : mainList) {
                m.free();
            }
            mainList.clear();
            mainList = null;
        }
        if (childList != null) {
            for (ChildMenuDetail c : childList) {
                c.free();
            }
            childList.clear();
            childList = null;
        }
    }

}
