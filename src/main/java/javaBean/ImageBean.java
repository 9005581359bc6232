/*
 * Pairs an image URL string with an int position; they start as null and 0.
 */
package javaBean;

public class ImageBean {

    private String img_url;
    private int pos;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
