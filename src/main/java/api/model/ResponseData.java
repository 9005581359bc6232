/*
 * Generic response envelope carrying status, message and a numeric code, with the typed payload
 * nested one level down as result.data.
 */
package api.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class ResponseData<T> implements Serializable {
    private static final long serialVersionUID = 7464649229175884794L;
    String status;
    String message;
    int code;
    Result<T> result;

    @Data
    public class Result<T> implements Serializable{
        private static final long serialVersionUID = 4455233468302836571L;
        T data;


    }
}
