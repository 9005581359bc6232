/*
 * Stores and reads a login marker through ConfigPrefs. saveAuthorize writes an avatar URL, a nick
 * and a success flag under three fixed keys, loadAuthorize reads them into a new TbInfo, and
 * clearAuthorize removes the same three keys. clearAccount only hands the nick to CommonUtils.
 */
package app;

import android.content.Context;

import common.CommonUtils;
import common.ConfigPrefs;

import javaBean.TbInfo;

public class TbAuthStore {

	public static void saveAuthorize(Context context, String img_url, String userNick) {
		if(context == null)
			return;
		
		ConfigPrefs.setString(context, "tb_authorize_image_url", img_url);
		ConfigPrefs.setString(context, "tb_authorize_user_nick", userNick);
		// The flag is set to true on every save; nothing in this class stores false, it is only
		// removed in clearAuthorize.
		ConfigPrefs.setBoolean(context, "tb_login_success", true);
	}

	public static void clearAccount(Context context, String userNick) {
		if(context == null)
			return;
		
		CommonUtils.clearAccount(context, userNick);
	}

	/**
	 * Each call builds a fresh TbInfo; missing keys give a null avatar and nick and an isLogin of
	 * false, while a null context returns null instead.
	 */
	public static TbInfo loadAuthorize(Context context) {
		
		if(context == null)
			return null;
		
		TbInfo tbInfo = new TbInfo();
		tbInfo.avatarUrl = ConfigPrefs.getString(context, "tb_authorize_image_url", null);
		tbInfo.nick = ConfigPrefs.getString(context, "tb_authorize_user_nick", null);
		tbInfo.isLogin = ConfigPrefs.getBoolean(context, "tb_login_success", false);
		return tbInfo;
	}
	
	public static void clearAuthorize(Context context) {
		ConfigPrefs.remove(context, "tb_authorize_image_url");
		ConfigPrefs.remove(context, "tb_authorize_user_nick");
		ConfigPrefs.remove(context, "tb_login_success");
	}
	
}
