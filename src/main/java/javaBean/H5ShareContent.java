/*
 * Share parameters held in private fields with getters and setters: goods, regimen and source ids,
 * a source string and an int shareFrom.
 */
package javaBean;

public class H5ShareContent {

    private String goodsId;
    private String regimenId;
    /**
     * A separate field from sourceId; the accessor names keep this same spelling.
     */
    private String souce;
    private String sourceId;
    private int shareFrom;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRegimenId() {
        return regimenId;
    }

    public void setRegimenId(String regimenId) {
        this.regimenId = regimenId;
    }

    public String getSouce() {
        return souce;
    }

    public void setSouce(String souce) {
        this.souce = souce;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getShareFrom() {
        return shareFrom;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }
}
