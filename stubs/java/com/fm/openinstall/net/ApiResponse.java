// Part of the openinstall stand-in (openinstall's core is not served by any registry): a reply of
// the attribution server as OpenInstallClient.postRequest reads it.
package com.fm.openinstall.net;

public class ApiResponse {
    private ResponseStatus status;
    private int code;
    private String message;
    private String body;
    private String config;

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
