package service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import app.ConfigCache;
import javaBean.ConfigInfo;

/**
 * Run when XgService is created: sets the alarm of the local push, which starts XgService
 * with intent_code INTENT_CODE every "days" days at the "start_time" hour of the config.
 */
public class ServiceInitializer {

    public static void init(Context context) {
        ConfigInfo.LocalPushEntity push = ConfigCache.getLocalPush(context);
        int days = push.getDays() > 0 ? push.getDays() : 3;
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_YEAR, days);
        at.set(Calendar.HOUR_OF_DAY, push.getStart_time() >= 0 && push.getStart_time() < 24 ? push.getStart_time() : 0);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, XgService.class);
        intent.putExtra("intent_code", ServiceConstants.INTENT_CODE);
        PendingIntent pending = PendingIntent.getService(context, ServiceConstants.INTENT_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null) {
            alarm.setRepeating(AlarmManager.RTC, at.getTimeInMillis(), days * AlarmManager.INTERVAL_DAY, pending);
        }
    }
}
