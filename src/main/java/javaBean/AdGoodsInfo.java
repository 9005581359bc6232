/*
 * One ad block holding display fields and a lazily created list of goods details. Reset work is
 * split: clear empties and drops the list, while free resets the scalar fields and leaves the list
 * alone, so a full reset takes both calls.
 */
package javaBean;

import com.vendor.image.RefCountedBitmap;

import java.util.ArrayList;

/**
 * 广告信息
 */
public class AdGoodsInfo extends RefCountedBitmap {
    public int id;
    public String color;
    public String headImgUrl;
    public String postage_tip;
    public String days;
    public int goodsItemCount = 0;
    public boolean isLogo = false;
    public String adLogo = null;
    public String adModel = null;
    public int location = 0;
    /**
     * Null until the first getAdGoodsList call, and null again after clear.
     */
    private ArrayList<GoodsDetail> adGoodsList = null;

    public ArrayList<GoodsDetail> getAdGoodsList() {
        if (adGoodsList == null) {
            adGoodsList = new ArrayList<GoodsDetail>();
        }
        return adGoodsList;
    }

    public void clear() {
        if (adGoodsList != null) {
            adGoodsList.clear();
            adGoodsList = null;
        }
    }

    /**
     * Leaves postage_tip, days, location and the goods list as they are.
     */
    public void free() {
        id = 0;
        headImgUrl = null;
        color = null;
        goodsItemCount = 0;
        isLogo = false;
        adLogo = null;
        adModel = null;
    }
}
