/*
 * Page data for a brand listing: notices, a special title and content, and lazily created lists of
 * brand entries, goods details and ad items. The free-prefixed loops release entries one by one,
 * while free and clear only empty the lists. Entries must therefore be released before free or
 * clear is called, because once a list is empty those loops have nothing to visit.
 */
package javaBean;

import java.util.ArrayList;

public class BrandInfo {
    public String hideHtml = null;
    public String serverNotice = null;
    public int type = 0;
    public String spcTitle = null;
    public String spcContent = null;
    private ArrayList<BrandDetail> brandGoodsList = null;
    private ArrayList<GoodsDetail> goodsDetailList = null;
    private ArrayList<AdItem> adList = null;

    public ArrayList<BrandDetail> getBrandItemList() {
        if (brandGoodsList == null) {
            brandGoodsList = new ArrayList<BrandDetail>();
        }

        return brandGoodsList;
    }

    public ArrayList<GoodsDetail> getBrandGoodsItemList() {
        if (goodsDetailList == null) {
            goodsDetailList = new ArrayList<GoodsDetail>();
        }

        return goodsDetailList;
    }

    public ArrayList<AdItem> getAdList() {
        if (adList == null) {
            adList = new ArrayList<AdItem>();
        }

        return adList;
    }

    /**
     * Runs the full BrandDetail.free on each entry, which resets its fields as well as its icon.
     */
    public void freeBrandIcon() {
        if (brandGoodsList != null) {
            for (BrandDetail brandDetail : brandGoodsList) {
                brandDetail.free();
            }
        }
    }

    /**
     * Releases only each brand entry's icon; its text fields stay set.
     */
    public void freeBrandAllIcon() {
        if (brandGoodsList != null) {
            for (BrandDetail brandDetail : brandGoodsList) {
                brandDetail.freeIcon();
            }
        }
    }

    /**
     * Icon-only release for the goods details.
     */
    public void freeGoodsAllIcon() {
        if (goodsDetailList != null) {
            for (GoodsDetail goodsDetail : goodsDetailList) {
                goodsDetail.freeIcon();
            }
        }
    }

    /**
     * Runs the full GoodsDetail.free on each goods entry.
     */
    public void freeBrandGoodsIcon() {
        if (goodsDetailList != null) {
            for (GoodsDetail goodsDetail : goodsDetailList) {
                goodsDetail.free();
            }
        }
    }

    /**
     * With isClear false the emptied lists are kept for reuse; with true they are dropped and the
     * getters build new ones. adList is left untouched either way, and System.gc only asks the JVM
     * to collect.
     */
    public void free(boolean isClear) {
        if (brandGoodsList != null) {
            brandGoodsList.clear();
            if (isClear) {
                brandGoodsList = null;
            }
        }
        if (goodsDetailList != null) {
            goodsDetailList.clear();
            if (isClear) {
                goodsDetailList = null;
            }
        }
        hideHtml = null;
        serverNotice = null;
        System.gc();
    }

    /**
     * Handles the lists the same way as free, but keeps hideHtml and serverNotice and skips the GC
     * request.
     */
    public void clear(boolean isClear) {
        if (brandGoodsList != null) {
            brandGoodsList.clear();
            if (isClear) {
                brandGoodsList = null;
            }
        }
        if (goodsDetailList != null) {
            goodsDetailList.clear();
            if (isClear) {
                goodsDetailList = null;
            }
        }
    }
}
