/*
 * Coupon details attached to a saved goods record and stored through LitePal: validity dates, a
 * link with its type code, and price values. Dates and prices are kept as strings exactly as
 * received, so any comparison or calculation needs parsing by the caller.
 */
package javaBean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CouponEntity extends DataSupport implements Serializable {

    /**
     * coupon_end_date : 1527657599
     * coupon_start_date : 1525939200
     * coupon_url_type : 2 (1为淘宝客链接，2为拼多多，3为京东,4为自营)
     * coupon_buy_price : 14.85
     * coupon_price : 5
     */

    private String coupon_end_date;
    private String coupon_start_date;
    private String coupon_url;
    /**
     * The only numeric field; it reads 0 until a value is set.
     */
    private int coupon_url_type;
    private String coupon_buy_price;
    private String coupon_price;

    public String getCoupon_end_date() {
        return coupon_end_date;
    }

    public void setCoupon_end_date(String coupon_end_date) {
        this.coupon_end_date = coupon_end_date;
    }

    public String getCoupon_start_date() {
        return coupon_start_date;
    }

    public void setCoupon_start_date(String coupon_start_date) {
        this.coupon_start_date = coupon_start_date;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public int getCoupon_url_type() {
        return coupon_url_type;
    }

    public void setCoupon_url_type(int coupon_url_type) {
        this.coupon_url_type = coupon_url_type;
    }

    public String getCoupon_buy_price() {
        return coupon_buy_price;
    }

    public void setCoupon_buy_price(String coupon_buy_price) {
        this.coupon_buy_price = coupon_buy_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
}
