/*
 * Carries one queued request: the api index, JSON body and callback that UploadWorker reads, with
 * retryable gating both the sending and the callback.
 */
package com.cynorio.analy.network;

import org.json.JSONObject;

public class NetTask {
	private ResultCallback callback;
	public boolean retryable;

	private JSONObject params;
	private int apiIndex;

	/** A request to the api at Endpoints.apiPaths[apiIndex]; UploadWorker sends it, retrying once. */
	public NetTask(int apiIndex, JSONObject params, ResultCallback callback) {
		this.apiIndex = apiIndex;
		this.params = params;
		this.callback = callback;
		this.retryable = true;
	}

	public int getApiIndex() {
		return apiIndex;
	}

	public JSONObject getParams() {
		return params;
	}

	/**
	 * Clears the task after UploadWorker finishes it. With retryable false, any later run skips
	 * it.
	 */
	public void reset() {
		params = null;
		callback = null;
		apiIndex = 0;
		retryable = false;
	}

	public ResultCallback getCallback() {
		return callback;
	}

}
