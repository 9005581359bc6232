/*
 * Holds one menu entry's string fields and verCfg, plus three string lists that are created
 * lazily. Each list getter builds its list on first call, so callers never get null. destroy()
 * empties and drops the lists and resets verCfg to 0, and a later getter call starts a fresh empty
 * list.
 */
package javaBean;

import api.model.HomeMenuBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子子板块的标题数据
 */
public class MainMenuDetail extends HomeMenuBean implements Serializable {
    public String type;
    public String menuTitle = null;
    public String menuId = null;
    public String menuIndicator = null;
    public String menuUrl = null;
    public int verCfg = 0;
    private ArrayList<String> menuTitles = null;
    private ArrayList<String> menuTypes = null;
    private ArrayList<String> menuIndicators=null;

    public MainMenuDetail() {

    }

    public ArrayList<String> getMenuTitles() {
        if (menuTitles == null) {
            menuTitles = new ArrayList<String>();
        }
        return menuTitles;
    }

    public ArrayList<String> getMenuTypes() {
        if (menuTypes == null) {
            menuTypes = new ArrayList<String>();
        }
        return menuTypes;
    }
    public ArrayList<String> getMenuIndicators() {
        if (menuIndicators == null) {
            menuIndicators = new ArrayList<String>();
        }
        return menuIndicators;
    }
    /**
     * Each list is cleared before its field is nulled, so any caller still holding the list sees
     * it empty. The other string fields keep their values.
     */
    public void destroy() {
        if (menuTitles != null) {
            menuTitles.clear();
            menuTitles = null;
        }
        if (menuTypes != null) {
            menuTypes.clear();
            menuTypes = null;
        }
        if(menuIndicators!=null) {
        	menuIndicators.clear();
        	menuIndicators=null;
        }
        verCfg = 0;
    }
}
