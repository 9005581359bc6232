/*
 * Child menu entry holding a title and a type, both nulled by free.
 */
package javaBean;

public class ChildMenuDetail {
    public String menuTitle = null;
    public String menuType = null;

    public void free() {
        menuTitle = null;
        menuType = null;
    }
}
