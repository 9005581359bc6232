/*
 * Holds a single prompt text, msg; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class ResultMessage implements Serializable {
    private static final long serialVersionUID = 4954341839460765194L;

    /**
     * 提示信息
     */
    private String msg;

}
