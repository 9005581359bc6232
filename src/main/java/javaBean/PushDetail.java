/*
 * Settings for one push notification with a title, content, id and time. The sound, vibration and
 * clearable flags all default to true.
 */
package javaBean;

public class PushDetail {
	public static final long DEF_GET_PUSH = 1800000L;
	public String sPushTitle = null;
	public String sPushContent = null;
	public boolean sIsound = true;
	public boolean sIsVibrate = true;
	public boolean sIsCanClear = true;

	public int sPushId = 0;
	public long sPushTime = 0;
	public PushDetail() {
	}
}
