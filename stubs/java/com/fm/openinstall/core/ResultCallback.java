// Part of the openinstall stand-in (openinstall's core is not served by any registry).
package com.fm.openinstall.core;

import com.fm.openinstall.net.ApiResponse;

public interface ResultCallback {
    void onResult(ApiResponse response);
}
