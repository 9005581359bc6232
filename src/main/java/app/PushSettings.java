/*
 * Extends PushDetail with push notification preferences: static key names plus instance values
 * with their defaults, which PushStore saves to and loads from the push_data preference file
 * through one shared instance.
 */
package app;

import javaBean.PushDetail;

public class PushSettings extends PushDetail {

	/**
	 * Keys prefixed with s map to sPush and sIs fields inherited from PushDetail. The exceptions
	 * are sGetPushIntervalKey and sGetPushTimesKey, which PushStore pairs with getPushInterval and
	 * getPushTimes here.
	 */
	public static String autoPushDayKey = "autoPushDay";
	public static String autoPushTimeKey = "autoPushTime";
	public static String isoundKey = "isound";
	public static String isVibrateKey = "isVibrate";
	public static String isCanClearKey = "isCanClear";
	public static String beginTimeKey = "beginTime";
	public static String endTimeKey = "endTime";
	public static String pushTitleKey = "pushTitle";
	public static String pushContentKey = "pushContent";
	public static String lastPushTimeKey = "lastPushTime";
	public static String startTimeKey = "startTime";
	public static String sPushIdKey = "sPushId";
	public static String sPushTimeKey = "sPushTime";
	public static String sGetPushIntervalKey = "sGetPushInterval";
	public static String getPushDateKey = "getPushDate";
	public static String sGetPushTimesKey = "sGetPushTimes";
	public static String sPushTitleKey = "sPushTitle";
	public static String sPushContentKey = "sPushContent";
	public static String sIsoundKey = "sIsound";
	public static String sIsVibrateKey = "sIsVibrate";
	public static String sIsCanClearKey = "sIsCanClear";
	public static String alarmTimeKey = "alarmTime";

	public long lastPushTime = 0L;
	public long startTime = 0L;

	/**
	 * An autoPushTime below 1 marks it as not yet computed; PushStore.save then derives it from
	 * autoPushDay and beginTime.
	 */
	public int autoPushDay = 3;
	public long autoPushTime = 0;

	public boolean isound = true;
	public boolean isVibrate = true;
	public boolean isCanClear = false;
	public int beginTime = 11;
	public int endTime = 22;

	public String pushTitle = "示例应用";
	public String pushContent = "又有新宝贝上架啦！物美价廉！不要错过哦~";

	/**
	 * 30 * 60 * 1000 = 1,800,000 milliseconds, thirty minutes, computed in int arithmetic well
	 * within range.
	 */
	public long getPushInterval = 30 * 60 * 1000;
	public String getPushDate = null;
	public int getPushTimes = 0;

	public long alarmTime = 0;

}
