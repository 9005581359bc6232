// Part of the openinstall stand-in (openinstall's core is not served by any registry): how a
// request to the attribution server ended.
package com.fm.openinstall.net;

public enum ResponseStatus {
    SUCCESS, SERVER_ERROR, REQUEST_ERROR
}
