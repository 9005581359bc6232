/*
 * Persists one shared PushSettings object in the push_data preference file. save writes the
 * user-facing push options; when no push time exists yet, it first computes one and stores it in
 * the object too. load fills the shared object from the file, creating it if needed, and returns
 * it. Because save returns without effect until that object exists, load normally runs first.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import common.CommonUtils;

public class PushStore {

	/**
	 * Shared between save and load. load mutates this same object, so holders of an earlier
	 * reference see reloaded values.
	 */
	public static PushSettings pushSettings = null;

	public static void save(Context context) {

		if (context == null || pushSettings == null)
			return;

		// Uses the same file name as load, so both methods address the same stored values.
		SharedPreferences mySharePreferences = context.getSharedPreferences("push_data",
				Context.MODE_APPEND);

		SharedPreferences.Editor editor = mySharePreferences.edit();
		editor.putInt(PushSettings.autoPushDayKey, pushSettings.autoPushDay);

		// no push time yet: derive it from the push day interval and begin hour
		if (pushSettings.autoPushTime < 1)
			pushSettings.autoPushTime = CommonUtils.getTimeAfterDays(pushSettings.autoPushDay, pushSettings.beginTime,
					0, 0, 0);
		// The derived time is written back to the shared object before storing, so later saves
		// keep it rather than deriving it again.
		editor.putLong(PushSettings.autoPushTimeKey, pushSettings.autoPushTime);

		// Only nine keys are written here; the s-prefixed, interval, date, count, last push, start
		// and alarm keys that load reads are not written by save.
		editor.putBoolean(PushSettings.isoundKey, pushSettings.isound);
		editor.putBoolean(PushSettings.isVibrateKey, pushSettings.isVibrate);
		editor.putBoolean(PushSettings.isCanClearKey, pushSettings.isCanClear);
		editor.putInt(PushSettings.beginTimeKey, pushSettings.beginTime);
		editor.putInt(PushSettings.endTimeKey, pushSettings.endTime);
		editor.putString(PushSettings.pushTitleKey, pushSettings.pushTitle);
		editor.putString(PushSettings.pushContentKey, pushSettings.pushContent);

		// commit writes synchronously before save returns.
		editor.commit();
	}

	public static PushSettings load(Context context) {
		if (context == null)
			return null;

		if (pushSettings == null)
			pushSettings = new PushSettings();

		// multi-process mode on SDK versions above 8
		SharedPreferences mySharePreferences = context.getSharedPreferences("push_data",
				CommonUtils.getSdkVersion() > Build.VERSION_CODES.FROYO ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);

		// autoPushDay falls back to the literal 3, not the current field, so an unsaved in-memory
		// change is replaced by 3 when the key is missing.
		pushSettings.autoPushDay = mySharePreferences.getInt(PushSettings.autoPushDayKey, 3);
		// Most other reads pass the current field as fallback, so a missing key leaves the
		// in-memory value, which on a new object is the initializer.
		pushSettings.autoPushTime = mySharePreferences.getLong(PushSettings.autoPushTimeKey,
				pushSettings.autoPushTime);
		pushSettings.isound = mySharePreferences.getBoolean(PushSettings.isoundKey, pushSettings.isound);
		pushSettings.isVibrate = mySharePreferences.getBoolean(PushSettings.isVibrateKey, pushSettings.isVibrate);
		pushSettings.isCanClear = mySharePreferences.getBoolean(PushSettings.isCanClearKey, pushSettings.isCanClear);
		pushSettings.beginTime = mySharePreferences.getInt(PushSettings.beginTimeKey, pushSettings.beginTime);
		pushSettings.endTime = mySharePreferences.getInt(PushSettings.endTimeKey, pushSettings.endTime);
		pushSettings.pushTitle = mySharePreferences.getString(PushSettings.pushTitleKey, pushSettings.pushTitle);
		pushSettings.pushContent = mySharePreferences.getString(PushSettings.pushContentKey, pushSettings.pushContent);
		pushSettings.sPushId = mySharePreferences.getInt(PushSettings.sPushIdKey, pushSettings.sPushId);
		// sPushTime, getPushDate, getPushTimes, startTime and alarmTime instead fall back to 0 or
		// null, clearing any in-memory value when their key is absent.
		pushSettings.sPushTime = mySharePreferences.getLong(PushSettings.sPushTimeKey, 0);
		pushSettings.getPushInterval = mySharePreferences.getLong(PushSettings.sGetPushIntervalKey,
				pushSettings.getPushInterval);
		pushSettings.getPushDate = mySharePreferences.getString(PushSettings.getPushDateKey, null);
		pushSettings.getPushTimes = mySharePreferences.getInt(PushSettings.sGetPushTimesKey, 0);
		pushSettings.sPushTitle = mySharePreferences.getString(PushSettings.sPushTitleKey, pushSettings.sPushTitle);
		pushSettings.sPushContent = mySharePreferences.getString(PushSettings.sPushContentKey, pushSettings.sPushContent);
		pushSettings.sIsound = mySharePreferences.getBoolean(PushSettings.sIsoundKey, pushSettings.sIsound);
		pushSettings.sIsVibrate = mySharePreferences.getBoolean(PushSettings.sIsVibrateKey, pushSettings.sIsVibrate);
		pushSettings.sIsCanClear = mySharePreferences.getBoolean(PushSettings.sIsCanClearKey, pushSettings.sIsCanClear);
		pushSettings.lastPushTime = mySharePreferences.getLong(PushSettings.lastPushTimeKey, pushSettings.lastPushTime);
		pushSettings.startTime = mySharePreferences.getLong(PushSettings.startTimeKey, 0);
		pushSettings.alarmTime = mySharePreferences.getLong(PushSettings.alarmTimeKey, 0);
		// Returns the shared instance itself, not a copy.
		return pushSettings;
	}

}
