/*
 * Persists one static AnalyInfo cache in a SharedPreferences file. load must run first: it creates
 * the cache if needed and refills that same object from storage. save and saveVerCode write the
 * cache back and do nothing while it is null.
 */
package com.cynorio.analy.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedStore {
	private static final String VDK_SHARED_PREFERENCE_NAME = "vendor_analy_data";

	public static AnalyInfo cache;

	public static void save(Context context) {
		if (context == null || cache == null) {
			return;
		}

		SharedPreferences.Editor editor = context.getSharedPreferences(
				VDK_SHARED_PREFERENCE_NAME, Context.MODE_APPEND).edit();

		editor.putInt(AnalyInfo.KEY_VER_CODE, cache.verCode);
		editor.putString(AnalyInfo.KEY_UID, cache.uid);
		editor.putString(AnalyInfo.KEY_UNIQID, cache.uniqid);
		editor.putString(AnalyInfo.KEY_ACTION_DAY, cache.actionDay);
		editor.putInt(AnalyInfo.KEY_RUN_NUM, cache.runNum);
		editor.putString(AnalyInfo.KEY_REG_DATE, cache.regDate);

		// commit writes synchronously before returning, so save blocks the calling thread.
		editor.commit();
	}

	public static AnalyInfo load(Context context) {
		if (context == null) {
			return null;
		}
		if (cache == null) {
			cache = new AnalyInfo();
		}
		SharedPreferences preference = context.getSharedPreferences(
				VDK_SHARED_PREFERENCE_NAME, Context.MODE_APPEND);
		// Missing entries load as 0 for the ints and empty strings for the rest, so a first run
		// yields a blank record rather than null.
		cache.verCode = preference.getInt(AnalyInfo.KEY_VER_CODE, 0);
		cache.uid = preference.getString(AnalyInfo.KEY_UID, "");
		cache.uniqid = preference.getString(AnalyInfo.KEY_UNIQID, "");
		cache.actionDay = preference.getString(AnalyInfo.KEY_ACTION_DAY, "");
		cache.runNum = preference.getInt(AnalyInfo.KEY_RUN_NUM, 0);
		cache.regDate = preference.getString(AnalyInfo.KEY_REG_DATE, "");
		return cache;
	}

	/**
	 * Writes only verCode, leaving the other stored fields as they were.
	 */
	public static void saveVerCode(Context context) {
		if (context == null || cache == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(
				VDK_SHARED_PREFERENCE_NAME, Context.MODE_APPEND).edit();
		editor.putInt(AnalyInfo.KEY_VER_CODE, cache.verCode);
		editor.commit();
	}
}
