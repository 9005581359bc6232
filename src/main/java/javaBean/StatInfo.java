/*
 * Holds one statistics record as a LitePal model: the seven fields without annotations are stored
 * as table columns when a record is saved through DataSupport, while each field marked
 * @Column(ignore = true) exists only in memory. The getters and setters just read and write each
 * field with no checks, so nulls and zeros pass through as given. Implementing Serializable lets a
 * whole record, ignored fields included, go through Java serialization.
 */
package javaBean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * LitePal maps fields to columns by name, so renaming one of the seven stored fields changes its
 * column, and values saved under the old name are not read into the new field.
 */
public class StatInfo extends DataSupport implements Serializable {

    /**
     * Stored columns. Every value here is a String, so numbers or JSON kept in them are neither
     * parsed nor validated by this class.
     */
    private String uploadData;
    private String item_id;
    private String bc_adzoneId;
    private String url;
    private String value;
    private String data;
    private String mall_id;

    /**
     * From here to the end of the field list, ignore = true keeps each field out of the table: a
     * record loaded back from the database has these ints at 0 and these strings at null, whatever
     * they held when it was saved.
     */
    @Column(ignore = true)
    private int count;
    @Column(ignore = true)
    private String key;
    @Column(ignore = true)
    private String j_id;
    @Column(ignore = true)
    private int good_type;
    @Column(ignore = true)
    private int click_from;
    @Column(ignore = true)
    private int tabbar_id;
    @Column(ignore = true)
    private int menu_id;
    @Column(ignore = true)
    private int sub_menu_id;
    @Column(ignore = true)
    private int p;
    @Column(ignore = true)
    private String ztc_key;
    @Column(ignore = true)
    private int grandpa_id;
    @Column(ignore = true)
    private int father_id;
    @Column(ignore = true)
    private int activity_id;
    @Column(ignore = true)
    private int ad_id;
    @Column(ignore = true)
    private int channel;
    @Column(ignore = true)
    private int from;
    @Column(ignore = true)
    private int type;
    @Column(ignore = true)
    private String orders;

    /**
     * Accessors follow the field names exactly, underscores included, and none of them touches the
     * database; a change is stored only when the record is saved.
     */
    public String getMall_id() {
        return mall_id;
    }

    public void setMall_id(String mall_id) {
        this.mall_id = mall_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBc_adzoneId() {
        return bc_adzoneId;
    }

    public void setBc_adzoneId(String bc_adzoneId) {
        this.bc_adzoneId = bc_adzoneId;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getClick_from() {
        return click_from;
    }

    public void setClick_from(int click_from) {
        this.click_from = click_from;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    /**
     * count is an ignored field, so any tally kept here is lost once the object is dropped and is
     * not restored by a database query.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getZtc_key() {
        return ztc_key;
    }

    public void setZtc_key(String ztc_key) {
        this.ztc_key = ztc_key;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getTabbar_id() {
        return tabbar_id;
    }

    public void setTabbar_id(int tabbar_id) {
        this.tabbar_id = tabbar_id;
    }

    public int getGood_type() {
        return good_type;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public int getGrandpa_id() {
        return grandpa_id;
    }

    public void setGrandpa_id(int grandpa_id) {
        this.grandpa_id = grandpa_id;
    }

    public int getFather_id() {
        return father_id;
    }

    public void setFather_id(int father_id) {
        this.father_id = father_id;
    }

    public String getJ_id() {
        return j_id;
    }

    public void setJ_id(String j_id) {
        this.j_id = j_id;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * uploadData and data are two separate stored columns; setting one leaves the other unchanged.
     */
    public String getUploadData() {
        return uploadData;
    }

    public void setUploadData(String uploadData) {
        this.uploadData = uploadData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public int getSub_menu_id() {
        return sub_menu_id;
    }

    public void setSub_menu_id(int sub_menu_id) {
        this.sub_menu_id = sub_menu_id;
    }
}
