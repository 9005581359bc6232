/*
 * Records one price point, a timestamp, a price and its text description, with Lombok generating
 * the accessors.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

/**
 * 价格记录
 */
@Data
public class PriceLog implements Serializable {

    private static final long serialVersionUID = 7633223807763339151L;
    /**
     * 时间
     */
    private Long time;
    /**
     * 价格
     */
    private Float price;
    /**
     * 价格描述
     */
    private String desc;
}
