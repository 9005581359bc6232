package common;

import android.app.Activity;
import android.content.Context;

import javaBean.AdInfo;
import javaBean.DataEntity;
import javaBean.StatInfo;

public class ActionRouter {

    public static void openEntryItem(Context context, DataEntity data, StatInfo info, String id) {
        ItemJumper.openEntryItem(context, data, info, id);
    }

    public static void handleAd(Activity activity, AdInfo item, int position, String id) {
        ItemJumper.handleAd(activity, item, position, id);
    }
}
