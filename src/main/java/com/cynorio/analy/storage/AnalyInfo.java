/*
 * Holds the analytics values that SharedStore persists; each KEY_ constant names the preference
 * entry for the field of matching name.
 */
package com.cynorio.analy.storage;

public class AnalyInfo {
	public static String KEY_VER_CODE = "verCode";
	public static String KEY_UID = "uid";
	public static String KEY_UNIQID = "uniqid";
	public static String KEY_ACTION_DAY = "actionDay";
	public static String KEY_RUN_NUM = "runNum";
	public static String KEY_REG_DATE = "regDate";

	public int verCode;
	public String uid;
	public String uniqid;
	public String actionDay;
	public int runNum;
	public String regDate;
}
