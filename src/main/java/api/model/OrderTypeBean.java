/*
 * Describes one order type by id and title; selected starts false until set through the
 * Lombok-generated setter.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 订单类型
 */
@Data
public class OrderTypeBean implements Serializable {

    private static final long serialVersionUID = -4053634049801361032L;
    private int id;                      //Id
    private String title;                 //标题
    private boolean selected = false;    //是否选中
}
