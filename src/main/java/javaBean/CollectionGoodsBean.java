/*
 * Saved goods record that serves both as a LitePal table row, through DataSupport, and as a list
 * item for the adapter library, whose getItemType picks the row layout. It carries product, price,
 * coupon, label and group-buy text, plus a nested result and a child list. Plain getters and
 * setters store and return references as given. Prices and counts are kept as strings, so any
 * arithmetic needs parsing elsewhere.
 */
package javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Java serialization of an instance also requires any LabelEntity, CouponEntity,
 * DataEntity.ResultEntity and SonEntity objects set on it to be serializable.
 */
public class CollectionGoodsBean extends DataSupport implements MultiItemEntity, Serializable {
    private int pid;
    private String img;
    private String title;
    private int is_tmall;
    private String buy_num;
    private String label1;//旧版的标签  兼容旧版的商品，所以显示
    private String label2;//新版的标签
    private int type;//类型，是否结束
    private int source_type;//类型，是不是超级会员独占
    private String source_id;
    /**
     * Defaults to 1, so every record reports type 1 to the adapter until setItemType changes it.
     */
    private int itemType = 1;
    /**
     * ignore = false tells LitePal to map this association instead of skipping it; the same
     * setting is used on coupon, result and son.
     */
    @Column(ignore = false)
    private LabelEntity label;
    @Column(ignore = false)
    private CouponEntity coupon;
    @Column(ignore = false)
    private DataEntity.ResultEntity result;
    /**
     * A separate field from the int pid: get_pid and getPid read different fields, and nothing
     * keeps them in step.
     */
    private String _pid;
    private boolean isFromDetail = false;
    private String mobile_url;
    private String rec_title;
    private String points;
    private String rec_h5;
    private String tb_url;
    private String pinTuan_tip;
    private String pinTuan_num;
    private String pinTuan_amount;
    private int sub_type;
    private String url;
    /**
     * price and original_price are text; nothing here compares them or checks their format.
     */
    private String price;
    private String original_price;
    @Column(ignore = false)
    private List<SonEntity> son;
    /**
     * Selection flag with isSelect and setSelect accessors, separate from the type and itemType
     * fields.
     */
    private boolean isSelect;

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public boolean isFromDetail() {
        return isFromDetail;
    }

    public void setFromDetail(boolean fromDetail) {
        isFromDetail = fromDetail;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so changes made through it
     * alter this record.
     */
    public List<SonEntity> getSon() {
        return son;
    }

    public void setSon(List<SonEntity> son) {
        this.son = son;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String get_pid() {
        return _pid;
    }

    public void set_pid(String _pid) {
        this._pid = _pid;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRec_title() {
        return rec_title;
    }

    public void setRec_title(String rec_title) {
        this.rec_title = rec_title;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getRec_h5() {
        return rec_h5;
    }

    public void setRec_h5(String rec_h5) {
        this.rec_h5 = rec_h5;
    }

    public String getTb_url() {
        return tb_url;
    }

    public void setTb_url(String tb_url) {
        this.tb_url = tb_url;
    }

    public String getPinTuan_tip() {
        return pinTuan_tip;
    }

    public void setPinTuan_tip(String pinTuan_tip) {
        this.pinTuan_tip = pinTuan_tip;
    }

    public String getPinTuan_num() {
        return pinTuan_num;
    }

    public void setPinTuan_num(String pinTuan_num) {
        this.pinTuan_num = pinTuan_num;
    }

    public String getPinTuan_amount() {
        return pinTuan_amount;
    }

    public void setPinTuan_amount(String pinTuan_amount) {
        this.pinTuan_amount = pinTuan_amount;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LabelEntity getLabel() {
        return label;
    }

    public void setLabel(LabelEntity label) {
        this.label = label;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public DataEntity.ResultEntity getResult() {
        return result;
    }

    public void setResult(DataEntity.ResultEntity result) {
        this.result = result;
    }

    /**
     * Read by the multi-type adapter to choose an item layout; returns 1 unless setItemType
     * changed it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
