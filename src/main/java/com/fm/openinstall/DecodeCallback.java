/*
 * Turns the server's reply to a wake-up decode request into AppData for a WakeUpListener. When
 * that data holds something, it then reports the wake-up through RequestSender with a
 * ReportCallback. A successful reply is parsed either as a JSON body or through ParsedWakeUp,
 * depending on its code. A JSON parse failure or a failed request reaches the listener as null
 * data, with an error only in the failed case.
 */
package com.fm.openinstall;

import android.net.Uri;
import android.text.TextUtils;

import com.fm.openinstall.core.RequestSender;
import com.fm.openinstall.core.ResultCallback;
import com.fm.openinstall.data.ParsedWakeUp;
import com.fm.openinstall.listener.WakeUpListener;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.WakeUpError;
import com.fm.openinstall.net.ApiResponse;
import com.fm.openinstall.net.ResponseStatus;
import com.fm.openinstall.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class DecodeCallback implements ResultCallback {
    /**
     * May be null; each notification checks it first, and the report still runs without it.
     */
    private WakeUpListener listener;
    /**
     * Sent as a string with the follow-up report, or as null when absent.
     */
    private Uri uri;
    DecodeCallback(WakeUpListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public final void onResult(ApiResponse response) {
        AppData data;
        if (response.getStatus() == ResponseStatus.SUCCESS) {
            Logger.debug("decodeWakeUp success : " + response.getBody());
            if (!TextUtils.isEmpty(response.getMessage())) {
                Logger.warn("decodeWakeUp warning : " + response.getMessage());
            }
            try {
                // Code 1 means a JSON body with optional "c" (channel) and "d" (data) keys; any
                // other success code hands the raw body to ParsedWakeUp.
                if (response.getCode() == 1) {
                    String body = response.getBody();
                    // An empty body yields null data rather than an empty AppData, so the listener
                    // gets null and no report is sent.
                    if (TextUtils.isEmpty(body)) {
                        data = null;
                    } else {
                        data = new AppData();
                        JSONObject json = new JSONObject(body);
                        if (json.has("c")) {
                            data.setChannel(json.optString("c"));
                        }
                        // A JSON null under "d" is skipped, leaving data unset instead of storing
                        // the text "null".
                        if (json.has("d") && !json.isNull("d")) {
                            data.setData(json.optString("d"));
                        }
                    }
                } else {
                    ParsedWakeUp parsedWakeUp = ParsedWakeUp.parse(response.getBody());
                    data = new AppData();
                    data.setChannel(parsedWakeUp.getChannel());
                    data.setData(parsedWakeUp.getData());
                }
                if (listener != null) {
                    // The listener is told before the report is sent, and the error argument is
                    // null on every success path.
                    listener.onWakeUp(data, null);
                }
                // Only data that is non-null and non-empty triggers a report.
                if (data != null && !data.isEmpty()){
                    RequestSender.getInstance().reportWakeUp(uri == null ? null : uri.toString(), new ReportCallback());
                }
            } catch (JSONException e) {
                Logger.warn("decodeWakeUp error : " + e.toString());
                if (listener != null) {
                    listener.onWakeUp(null, null);
                }
            }
        } else {
            Logger.warn("decodeWakeUp fail : " + response.getMessage());
            if (listener != null) {
                // A failed status passes the response code and message to the listener as a
                // WakeUpError.
                listener.onWakeUp(null, new WakeUpError(response.getCode(), response.getMessage()));
            }
        }
    }

}
