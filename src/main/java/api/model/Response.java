/*
 * Wraps an API reply: status, message and code around a payload of caller-chosen type T.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class Response<T> implements Serializable {

    private static final long serialVersionUID = 7464649229175884794L;
    String status;
    String message;
    int code;
    T result;
}
