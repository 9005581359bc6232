/*
 * Holds a list of app entries that setAppList refreshes in place from another AppInfo by reusing
 * slots. When the list shrinks, the dropped entries are kept in removeList, and free later
 * releases both lists.
 */
package javaBean;

import java.util.ArrayList;

public class AppInfo {
    private ArrayList<AppDetail> appList = null;
    private ArrayList<AppDetail> removeList = null;

    public ArrayList<AppDetail> getAppList() {
        if (appList == null) {
            appList = new ArrayList<AppDetail>();
        }
        return appList;
    }

    /**
     * Stores the source's AppDetail objects themselves, so both instances share them. Example:
     * with 3 current and 5 source entries, slots 0-2 are freed and replaced, then source entries 3
     * and 4 are appended.
     */
    public void setAppList(AppInfo appInfo) {
        ArrayList<AppDetail> sourceList = appInfo.getAppList();
        if (appList == null) {
            appList = new ArrayList<AppDetail>();
            appList.addAll(sourceList);
        } else {
            int s = sourceList.size();
            int d = appList.size();
            if (s > d) {
                for (int i = 0; i < s; i++) {
                    AppDetail appDetail = sourceList.get(i);
                    if (i < d) {
                        appList.get(i).free(true);
                        appList.set(i, appDetail);
                    } else {
                        appList.add(appDetail);
                    }
                }
            } else {
                if (removeList == null) {
                    removeList = new ArrayList<AppDetail>();
                }
                // Runs from the end so each removal keeps lower indices valid. Example: 4 current
                // and 2 source entries move slots 3 and 2 into removeList, then replace slots 1
                // and 0.
                for (int i = d - 1; i > -1; i--) {
                    if (i < s) {
                        AppDetail appDetail = sourceList.get(i);
                        appList.get(i).free(true);
                        appList.set(i, appDetail);
                    } else {
                        removeList.add(appList.remove(i));
                    }
                }
            }
        }
    }

    /**
     * Frees every entry with the same flag and empties both lists; the list objects are dropped
     * only when isFreeStr is true.
     */
    public void free(boolean isFreeStr) {
        if (appList != null) {
            for (AppDetail appDetail : appList) {
                appDetail.free(isFreeStr);
            }
            appList.clear();
        }
        if(removeList != null){
            for (AppDetail appDetail : removeList) {
                appDetail.free(isFreeStr);
            }
            removeList.clear();
        }
        if (isFreeStr) {
            appList = null;
            removeList = null;
        }
    }
}
