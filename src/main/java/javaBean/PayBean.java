/*
 * Holds the result of a payment request: an int pay_type, the signed request string order_str and
 * the list of paid order ids.
 */
package javaBean;

import java.util.List;

/**
 * 调起支付接口，返回的参数
 *
 */

public class PayBean {
    /**
     * 支付方式
     */
    private int pay_type;
    /**
     * 支付请求签名串
     */
    private String order_str;
    /**
     * 支付成功的订单列表
     */
    private List<String> order_id_list;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public String getOrder_str() {
        return order_str;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }


    /**
     * Returns the stored list reference itself, or null if it was never set.
     */
    public List<String> getOrder_id_list() {
        return order_id_list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through the getter.
     */
    public void setOrder_id_list(List<String> order_id_list) {
        this.order_id_list = order_id_list;
    }
}
