// Part of the stand-in for the analytics library com.cynorio.analy (util is not in the tree and
// not served): the analytics user id. It is the id the statistics server gave, kept in the
// library's store; until there is one, the install's own id (made on first use and kept there).
package com.cynorio.analy.util;

import android.content.Context;

import com.cynorio.analy.storage.AnalyInfo;
import com.cynorio.analy.storage.SharedStore;

import java.util.UUID;

public class AnalyticsHelper {

    public static synchronized String getUid(Context context) {
        AnalyInfo info = SharedStore.load(context);
        if (info == null) {
            return null;
        }
        if (!Logger.isEmpty(info.uid)) {
            return info.uid;
        }
        if (Logger.isEmpty(info.uniqid)) {
            info.uniqid = UUID.randomUUID().toString().replace("-", "");
            SharedStore.save(context);
        }
        return info.uniqid;
    }
}
