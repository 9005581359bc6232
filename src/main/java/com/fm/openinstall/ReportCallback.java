/*
 * Logs the outcome of a wake-up report: success at debug level, plus any server message as a
 * warning, and failure as a warning with the message. It notifies no listener and returns nothing.
 */
package com.fm.openinstall;

import android.text.TextUtils;

import com.fm.openinstall.core.ResultCallback;
import com.fm.openinstall.net.ApiResponse;
import com.fm.openinstall.net.ResponseStatus;
import com.fm.openinstall.util.Logger;

final class ReportCallback implements ResultCallback {
    @Override
    public final void onResult(ApiResponse response) {
        if (response.getStatus() == ResponseStatus.SUCCESS) {
            Logger.debug("reportWakeup success");
            if (!TextUtils.isEmpty(response.getMessage())) {
                Logger.warn("reportWakeup warning : " + response.getMessage());
            }
        } else {
            Logger.warn("reportWakeup fail : " + response.getMessage());
        }
    }
}
