/*
 * Receives the parsed user-statistics reply once UploadWorker finishes a task.
 */
package com.cynorio.analy.network;

import com.cynorio.analy.core.UserInfo;
import com.cynorio.analy.response.TypedAnalyItem;

public interface ResultCallback {
	public void onResult(TypedAnalyItem<UserInfo> item);
}
