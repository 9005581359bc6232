/*
 * Serializable Lombok data holder for callback data: action, status, message, JSON and data
 * strings, paging fields (more flag, next page, next start time) and a cookie.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class JsCallbackData implements Serializable {

    private static final long serialVersionUID = 1776044908177270720L;

    private String action;
    private int status;
    private String msg;
    private String json;
    private String data;
    private boolean hasMore;
    private long nextPage;
    private long nextStartTime;
    private String cookie;
}
