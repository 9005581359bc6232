/*
 * Same status, message and code envelope as the generic response, but with no payload, for replies
 * that return no data.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class ResponseEmpty implements Serializable {

    private static final long serialVersionUID = -2889996008679281932L;

    String status;
    String message;
    int code;


}
