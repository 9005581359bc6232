/*
 * Brand or sale entry with text, price, countdown and image fields; the TYPE_ constants mark
 * today, yesterday and hot-selling groups.
 */
package javaBean;

import com.vendor.image.RefCountedBitmap;

public class BrandDetail extends RefCountedBitmap {
    public final static int TYPE_TODAY = 1;
    public final static int TYPE_YESTERDAY = 2;
    public final static int TYPE_HOT_SELL = 3;
    public boolean isTag = false;
    public String date;
    public String notice;
    public int pid;
    public String titleName;
    public String content;
    public String price;
    public long countDownTime;
    public String discount;
    public String imgUrl;
    public String logoUrl;
    public int clickCount;
    public int isShow;
    public boolean isLiked = false;

    public void freeIcon() {
        freeBitmap();
    }

    /**
     * Resets the text, price, countdown and pid fields, then the image through freeIcon;
     * titleName, clickCount, isShow, isTag and isLiked keep their values.
     */
    public void free() {
        date = null;
        notice = null;
        pid = 0;
        content = null;
        price = null;
        countDownTime = 0;
        discount = null;
        imgUrl = null;
        logoUrl = null;
        content = null;
        freeIcon();
    }
}
