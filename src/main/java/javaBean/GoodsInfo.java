/*
 * Holds one response's worth of goods, ads, brands, category pages and paging data, mostly as
 * public fields plus lists that getters create on first access. getCateList treats its page number
 * as 1-based. free calls free on each element of the item, ad-info and ad lists before emptying
 * them, while clear empties the choose, item, ad and category lists without touching their
 * elements. Passing true to either also nulls those lists so the getters build new ones.
 */
package javaBean;

import common.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class GoodsInfo {
    /**
     * Public yet also lazily filled by getAdInfoList; code reading the field directly may still
     * see null.
     */
    public ArrayList<AdGoodsInfo> adInfoList = null;
    public String days;
    public String goodsSum;
    public GoodsDetail shareGoodsDetail;
    public String postage_tip;//包邮文案
    public String serverNotice = null;
    public String hideHtml = null;
    public boolean isTodayNew = false;
    public String spcTitle = null;
    public String spcContent = null;
    public int currentPage = 0;
    public int totalPage = 0;
    /**
     * Left null unless assigned; toString prints it through Arrays.toString, which gives "null"
     * for a null array.
     */
    public int[] itemCount = null;
    public int adType;
    public ArrayList<String> adModelUrls = null;
    public ArrayList<String> adLogoUrls = null;
    private ArrayList<GoodsDetail> itemList = null;
    private ArrayList<GoodsDetail> shopList = null;
    private ArrayList<GoodsDetail> chooseList = null;
    private ArrayList<BrandDetail> brandList = null;
    private ArrayList<ArrayList<GoodsDetail>> cateList = null;
    private ArrayList<AdItem> adList = null;
    /**
     * Neither free nor clear touches this list, brandList or shopList, so their contents outlive
     * both calls.
     */
    private ArrayList<ExpDetail> expList = null;
    public NextActivity next_activity;
    public  String bannerImg; //活动banner 图

    public ArrayList<AdGoodsInfo> getAdInfoList() {
        if (this.adInfoList == null) {
            this.adInfoList = new ArrayList();
        }
        return this.adInfoList;
    }

    public ArrayList<String> getAdModelUrls() {
        if (this.adModelUrls == null) {
            this.adModelUrls = new ArrayList();
        }
        return this.adModelUrls;
    }

    public ArrayList<String> getAdLogoUrls() {
        if (this.adLogoUrls == null) {
            this.adLogoUrls = new ArrayList();
        }
        return this.adLogoUrls;
    }

    public ArrayList<GoodsDetail> getItemList() {
        if (this.itemList == null) {
            this.itemList = new ArrayList();
        }
        return this.itemList;
    }

    public ArrayList<GoodsDetail> getShopList() {
        if (this.shopList == null) {
            this.shopList = new ArrayList();
        }
        return this.shopList;
    }

    public ArrayList<GoodsDetail> getChooseList() {
        if (this.chooseList == null) {
            this.chooseList = new ArrayList();
        }
        return this.chooseList;
    }

    public ArrayList<BrandDetail> getBrandDetailList() {
        if (this.brandList == null) {
            this.brandList = new ArrayList();
        }
        return this.brandList;
    }

    public ArrayList<ArrayList<GoodsDetail>> getAllCateList() {
        if (this.cateList == null) {
            this.cateList = new ArrayList();
        }
        return this.cateList;
    }

    /**
     * Page is 1-based: page 1 returns index 0, while page 0, a negative page or one above the size
     * returns null; with no pages every call returns null.
     */
    public ArrayList<GoodsDetail> getCateList(int page) {
        if (this.cateList == null) {
            this.cateList = new ArrayList();
        }
        page--;
        if (page <= -1 || page >= this.cateList.size()) {
            return null;
        }
        return this.cateList.get(page);
    }

    public ArrayList<ExpDetail> getExpList() {
        if (this.expList == null) {
            this.expList = new ArrayList();
        }
        return this.expList;
    }

    /**
     * Touches only itemList; the items keep their other fields and stay in the list, unlike with
     * free.
     */
    public void freeAllIcon() {
        if (this.itemList != null) {
            Iterator it = this.itemList.iterator();
            while (it.hasNext()) {
                ((GoodsDetail) it.next()).freeIcon();
            }
        }
    }

    public ArrayList<AdItem> getAdList() {
        if (this.adList == null) {
            this.adList = new ArrayList();
        }
        return this.adList;
    }

    /**
     * Each element's own free runs before its list is cleared, since after clearing the elements
     * can no longer be reached from here. With isDestory false the emptied lists are kept; with
     * true they become null and the getters build new ones.
     */
    public void free(boolean isDestory) {
        Iterator it;
        if (this.itemList != null) {
            it = this.itemList.iterator();
            while (it.hasNext()) {
                ((GoodsDetail) it.next()).free();
            }
            this.itemList.clear();
            if (isDestory) {
                this.itemList = null;
            }
        }
        if (this.adInfoList != null) {
            it = this.adInfoList.iterator();
            while (it.hasNext()) {
                ((AdGoodsInfo) it.next()).free();
            }
            this.adInfoList.clear();
            if (isDestory) {
                this.adInfoList = null;
            }
        }
        if (this.adModelUrls != null) {
            this.adModelUrls.clear();
            if (isDestory) {
                this.adModelUrls = null;
            }
        }
        if (this.adLogoUrls != null) {
            this.adLogoUrls.clear();
            if (isDestory) {
                this.adLogoUrls = null;
            }
        }
        CommonUtils.log('i', "XG--->GoodsInfo,free adList,isDestory=" + isDestory);
        if (this.adList != null) {
            it = this.adList.iterator();
            while (it.hasNext()) {
                ((AdItem) it.next()).free();
            }
            this.adList.clear();
            if (isDestory) {
                this.adList = null;
            }
        }
        // These text fields are reset on every call, whatever isDestory is.
        this.serverNotice = null;
        this.hideHtml = null;
        // Only asks the JVM to collect; it does not guarantee that anything is freed.
        System.gc();
    }

    /**
     * Empties lists without calling free on their elements, and covers chooseList and cateList,
     * which free leaves alone, but not adInfoList or the URL lists.
     */
    public void clear(boolean isDestory) {
        if (this.chooseList != null) {
            this.chooseList.clear();
            if (isDestory) {
                this.chooseList = null;
            }
        }
        if (this.itemList != null) {
            this.itemList.clear();
            if (isDestory) {
                this.itemList = null;
            }
        }
        if (this.adList != null) {
            this.adList.clear();
            if (isDestory) {
                this.adList = null;
            }
        }
        if (this.cateList != null) {
            this.cateList.clear();
            if (isDestory) {
                this.cateList = null;
            }
        }
    }

    @Override
    public String toString() {
        // Reads fields directly, so lists never created print as null; days, goodsSum,
        // shareGoodsDetail, postage_tip, shopList, next_activity and bannerImg are left out.
        return "GoodsInfo{" +
                "adInfoList=" + adInfoList +
                ", serverNotice='" + serverNotice + '\'' +
                ", hideHtml='" + hideHtml + '\'' +
                ", isTodayNew=" + isTodayNew +
                ", spcTitle='" + spcTitle + '\'' +
                ", spcContent='" + spcContent + '\'' +
                ", currentPage=" + currentPage +
                ", totalPage=" + totalPage +
                ", itemCount=" + Arrays.toString(itemCount) +
                ", adType=" + adType +
                ", adModelUrls=" + adModelUrls +
                ", adLogoUrls=" + adLogoUrls +
                ", itemList=" + itemList +
                ", chooseList=" + chooseList +
                ", brandList=" + brandList +
                ", cateList=" + cateList +
                ", adList=" + adList +
                ", expList=" + expList +
                '}';
    }
}
