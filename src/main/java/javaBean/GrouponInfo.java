/*
 * Groups PinTuanInfo lists under menu entries that each carry an id and a title. Both getters
 * create their list on first call and return that same list afterwards, so callers add to it
 * directly. GrouponEntry is Serializable while the outer class is not.
 */
package javaBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GrouponInfo {
    private ArrayList<GrouponEntry> grouponEntries;

    public ArrayList<GrouponEntry> getGrouponEntries() {
        if (grouponEntries == null) {
            grouponEntries = new ArrayList<>();
        }

        return grouponEntries;
    }

    public static class GrouponEntry implements Serializable {
        public int menuId;
        public String menuTitle;
        private ArrayList<PinTuanInfo> groupList;

        public ArrayList<PinTuanInfo> getGroupList() {
            if (groupList == null) {
                groupList = new ArrayList<>();
            }

            return groupList;
        }
    }
}
