// Part of the stand-in for the analytics library com.cynorio.analy (core is not in the tree and
// not served): page hooks. The first page shown in a run counts the run and sends the user
// statistics (JsonBuilder.buildUserStatJson) through the tree's UploadWorker; the uid and time the
// server answers with are kept in the library's store. Page views themselves are not recorded.
package com.cynorio.analy.core;

import android.content.Context;

import com.cynorio.analy.network.JsonBuilder;
import com.cynorio.analy.network.NetTask;
import com.cynorio.analy.network.UploadWorker;
import com.cynorio.analy.storage.AnalyInfo;
import com.cynorio.analy.storage.SharedStore;
import com.cynorio.analy.util.Logger;

public class AnalyticsUtil {
    /** The application whose run has been counted. */
    private static Context counted;

    public static synchronized void onPageResume(Context context) {
        final Context app = context.getApplicationContext();
        if (app == counted) {
            return;
        }
        counted = app;
        AnalyInfo info = SharedStore.load(app);
        info.runNum++;
        SharedStore.save(app);
        AnalyticsHelper.refresh();
        UploadWorker worker = new UploadWorker(app);
        worker.addTask(new NetTask(1, JsonBuilder.buildUserStatJson(info.regDate), item -> {
            if (item.payload != null && !Logger.isEmpty(item.payload.uid)) {
                AnalyInfo stored = SharedStore.load(app);
                stored.uid = item.payload.uid;
                stored.regDate = item.payload.time;
                SharedStore.save(app);
            }
        }));
    }

    public static void onPagePause(Context context) {
    }
}
