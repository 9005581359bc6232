/*
 * Holds ExpDetail records in a list created on first access.
 */
package javaBean;

import java.util.ArrayList;

public class ExpDayInfo {
    private ArrayList<ExpDetail> expList = null;

    public ArrayList<ExpDetail> getExpList() {
        if (expList == null) {
            expList = new ArrayList<ExpDetail>();
        }

        return expList;
    }

    /**
     * Empties the list without touching its entries; isClear true also drops it.
     */
    public void free(boolean isClear){
        if(expList != null){
            expList.clear();
        }
        if(isClear){
            expList = null;
        }
    }

}
