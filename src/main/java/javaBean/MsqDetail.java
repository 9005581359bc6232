/*
 * One broadcast entry. PID_GLOBAL and TYPE_NONE are both 0, and an expDate of 0 or less never
 * counts as expired in MsqInfo's checks.
 */
package javaBean;

public class MsqDetail {
	public static final int PID_GLOBAL = 0;
	public static final int TYPE_NONE = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_GLOBAL = 2;
	/**
	 * 全局广播的 PID 统一为0
	 */
	public int pid;
	public long expDate = 0;
	/**
	 * 有2种类型：当前活动的广播，和全局广播
	 */
	public int type = 0;

}
