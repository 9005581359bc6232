/*
 * Owns a lazily created list of MainMenuDetail entries. clearMainMenuList() calls destroy() on
 * each entry, then empties and drops the list, so the next getMainMenuList() returns a new empty
 * one.
 */
package javaBean;

import java.util.ArrayList;

/**
 * 帖子一级板块的标题
 */
public class MainMenuInfo {

    private ArrayList<MainMenuDetail> mainMenuList = null;
    private int verCfg=0;

    public ArrayList<MainMenuDetail> getMainMenuList() {
        if (mainMenuList == null) {
            mainMenuList = new ArrayList<MainMenuDetail>();
        }
        return mainMenuList;
    }
    public void clearMainMenuList(){
    	if(mainMenuList!=null){
    		// The loop walks from the last index down to 0; on an empty list i starts at -1 and
    		// the body never runs.
    		int i=mainMenuList.size()-1;
    		for(;i>-1;i--){
    			mainMenuList.get(i).destroy();
    		}
    		mainMenuList.clear();
    		mainMenuList=null;
    	}
    }

}
