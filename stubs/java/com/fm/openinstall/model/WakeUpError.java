// Part of the openinstall stand-in (openinstall's core is not served by any registry): why a
// wake-up could not be decoded.
package com.fm.openinstall.model;

public class WakeUpError {
    /** The server answered with an error code, or with none. */
    public static final int SERVER_ERROR = -2;
    /** The request did not reach the server or got no usable reply. */
    public static final int REQUEST_ERROR = -1;

    private final int errorCode;
    private final String errorMsg;

    public WakeUpError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
