/*
 * Holds one string, yyzd, with a plain getter and setter.
 */
package javaBean;

public class YyzdBean {

    private String yyzd;

    public String getYyzd() {
        return yyzd;
    }

    public void setYyzd(String yyzd) {
        this.yyzd = yyzd;
    }
}
