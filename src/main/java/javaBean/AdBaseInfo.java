/*
 * Common ad payload shared by alert and splash ads. Its getters create the goods detail and ad
 * item on first use, so they never return null.
 */
package javaBean;

public class AdBaseInfo {
    public GoodsDetail mDetail = null;
    public int mDetailId = 0;
    public int type = 0;
    public AdItem mAdItem = null;
    public String webUrl = null;
    public int h5Type = 0;
    public String sourceId = null;

    public AdItem getAlertAdItem() {
        if (mAdItem == null) {
            mAdItem = new AdItem();
        }
        return mAdItem;
    }

    public GoodsDetail getAlertDetail() {
        if (mDetail == null) {
            mDetail = new GoodsDetail();
        }

        return mDetail;
    }

    /**
     * Resets only mDetail, mDetailId, h5Type and webUrl; type, mAdItem and sourceId keep their
     * values.
     */
    public void clear() {
        mDetail = null;
        mDetailId = 0;
        h5Type = 0;
        webUrl = null;
    }
}
