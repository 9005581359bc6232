/*
 * Menu item data on top of IconBase: two icon strings, a title and an id, all of which free()
 * resets to null or zero.
 */
package javaBean;

import com.vendor.image.IconBase;

public class MainMenuDycDetail extends IconBase {
    public String menuIconSelected = null;
    public String menuIconUnSelected = null;
    public String menuTitlte = null;
    public int menuId = 0;

    public void free() {
        menuIconSelected = null;
        menuIconUnSelected = null;
        menuTitlte = null;
        menuId = 0;
    }
}
