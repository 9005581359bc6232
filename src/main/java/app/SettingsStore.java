/*
 * Persists one shared AppSettings object in the context's default shared preferences. save copies
 * a fixed set of fields into an editor under the AppSettings key names and commits. load creates
 * the object if needed, overwrites the persisted fields from storage with per-key fallbacks, and
 * returns that same object. save does nothing until the object exists, so load normally runs
 * first. Any key that is renamed or added must be changed in both methods for the value to
 * round-trip.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import common.CommonUtils;

public class SettingsStore {

	/**
	 * Shared between save and load. load refills this object in place instead of replacing it, so
	 * references taken earlier see reloaded values.
	 */
	public static AppSettings settings = null;

	/**
	 * Returns silently when either the context or the shared object is null, so nothing is stored
	 * before load or an assignment.
	 */
	public static void save(Context context) {

		if (context == null || settings == null) {
			return;
		}

		// Uses the same default preferences file as load; a different file here would make load
		// see only fallbacks.
		SharedPreferences mySharePreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mySharePreferences.edit();
		// Show times and visibility flags are stored under snake case keys such as is_show_nine,
		// while the field names omit the is prefix.
		editor.putLong(AppSettings.nineShowTimeKey, settings.nineShowTime);
		editor.putLong(AppSettings.nineteenShowTimeKey, settings.nineteenShowTime);
		editor.putLong(AppSettings.twentShowTimeKey, settings.twentShowTime);
		editor.putLong(AppSettings.jinpjShowTimeKey, settings.jinpjShowTime);
		editor.putLong(AppSettings.changxiaoShowTimeKey, settings.changxiaoShowTime);
		editor.putLong(AppSettings.groupShowTimeKey, settings.groupShowTime);

		editor.putBoolean(AppSettings.isShowNineKey, settings.showNine);
		editor.putBoolean(AppSettings.isShowNineteenKey, settings.showNineteen);
		editor.putBoolean(AppSettings.isShowTwentyKey, settings.showTwenty);
		editor.putBoolean(AppSettings.isShowJinpjKey, settings.showJinpj);
		editor.putBoolean(AppSettings.isShowChangxiaoKey, settings.showChangxiao);
		editor.putBoolean(AppSettings.isShowGroupKey, settings.showGroup);

		// putString with a null value removes the key, so a null adCookie or token is stored as
		// absent. load then yields null for adCookie but an empty string for token.
		editor.putString(AppSettings.adCookieKey, settings.adCookie);
		editor.putInt(AppSettings.brandCategoryKey, settings.brandCategory);
		editor.putInt(AppSettings.brandTypeKey, settings.brandType);
		editor.putString(AppSettings.tokenKey, settings.token);

		// firstDate follows the same rule: a null value is removed, and the next load fills in the
		// current date from CommonUtils.
		editor.putBoolean(AppSettings.isFirstRunKey, settings.isFirstRun);
		editor.putString(AppSettings.firstDateKey, settings.firstDate);
		editor.putInt(AppSettings.xmlVersionKey, settings.xmlVersion);
		editor.putInt(AppSettings.cfgVersionKey, settings.cfgVersion);
		editor.putInt(AppSettings.showModeKey, settings.showMode);
		editor.putBoolean(AppSettings.showBigWifiKey, settings.showBigWifi);
		editor.putBoolean(AppSettings.showBigGprsKey, settings.showBigGprs);

		editor.putLong(AppSettings.nineUpdateTimeKey, settings.nineUpdateTime);
		editor.putLong(AppSettings.nineteenUpdateTimeKey, settings.nineteenUpdateTime);
		editor.putLong(AppSettings.twentynineUpdateTimeKey, settings.twentynineUpdateTime);
		editor.putLong(AppSettings.jingpinUpdateTimeKey, settings.jingpinUpdateTime);
		editor.putLong(AppSettings.changxiaoUpdateTimeKey, settings.changxiaoUpdateTime);

		// All seven refresh times are written, including zero values, so once saved they no longer
		// fall back to the current time in load.
		editor.putLong(AppSettings.nRefreshTimeKey, settings.nRefreshTime);
		editor.putLong(AppSettings.ntRefreshTimeKey, settings.ntRefreshTime);
		editor.putLong(AppSettings.tnRefreshTimeKey, settings.tnRefreshTime);
		editor.putLong(AppSettings.jpRefreshTimeKey, settings.jpRefreshTime);
		editor.putLong(AppSettings.changxiaoRefreshTimeKey, settings.changxiaoRefreshTime);
		editor.putLong(AppSettings.systemRefreshTimeKey, settings.systemRefreshTime);
		editor.putLong(AppSettings.feedbackRefreshTimeKey, settings.feedbackRefreshTime);

		// Null strings among these are removed as well, which makes load restore its built-in
		// fallback text for them.
		editor.putString(AppSettings.regTaobaoUrlKey, settings.regTaobaoUrl);
		editor.putString(AppSettings.mainNoticeKey, settings.mainNotice);
		editor.putString(AppSettings.taoDoAddrKey, settings.taoDoAddr);
		editor.putString(AppSettings.goodsReportTagKey, settings.goodsReportTag);
		editor.putBoolean(AppSettings.isUseUmengKey, settings.isUseUmeng);
		editor.putInt(AppSettings.commentTimeKey, settings.commentTime);
		editor.putString(AppSettings.commentNoticeKey, settings.commentNotice);
		editor.putInt(AppSettings.bUITimeKey, settings.bUITime);
		editor.putString(AppSettings.tabTitle9Key, settings.tabTitle9);
		editor.putString(AppSettings.tabTitle19Key, settings.tabTitle19);
		editor.putString(AppSettings.tabTitle29Key, settings.tabTitle29);
		editor.putString(AppSettings.tabTitleChaoKey, settings.tabTitleChao);
		editor.putString(AppSettings.tabTitlePptKey, settings.tabTitlePpt);

		editor.putInt(AppSettings.chkUpdateDaysKey, settings.chkUpdateDays);
		editor.putLong(AppSettings.chkUpdateTimeKey, settings.chkUpdateTime);

		editor.putBoolean(AppSettings.wmSwitchKey, settings.wmSwitch);
		editor.putString(AppSettings.wmTitleKey, settings.wmTitle);
		editor.putString(AppSettings.wmTagKey, settings.wmTag);
		editor.putString(AppSettings.wmUrlKey, settings.wmUrl);

		editor.putInt(AppSettings.jpCustomerShowKey, settings.jpCustomerShow);
		editor.putString(AppSettings.jpCustomerQqKey, settings.jpCustomerQq);
		editor.putString(AppSettings.wxTipsKey, settings.wxTips);
		editor.putInt(AppSettings.menuUpdateVerKey, settings.menuUpdateVer);
		editor.putString(AppSettings.goodsReportNoticeKey, settings.goodsReportNotice);
		editor.putString(AppSettings.shareUrlKey, settings.shareUrl);

		editor.putBoolean(AppSettings.showHotAppKey, settings.showHotApp);
		editor.putString(AppSettings.appHotLableKey, settings.appHotLable);
		editor.putBoolean(AppSettings.showMoreAppKey, settings.showMoreApp);
		editor.putString(AppSettings.appMoreLableKey, settings.appMoreLable);

		editor.putInt(AppSettings.cqTidKey, settings.cqTid);
		editor.putString(AppSettings.uidKey, settings.uid);

		editor.putBoolean(AppSettings.isTakeExpKey, settings.isTakeExp);
		editor.putBoolean(AppSettings.isSortByRateKey, settings.isSortByRate);
		editor.putInt(AppSettings.expDayCountKey, settings.expDayCount);

		editor.putInt(AppSettings.userGroupSwitchKey, settings.userGroupSwitchValue);
		editor.putInt(AppSettings.userGroupPersonalSwitchKey, settings.userGroupPersonalSwitchValue);

		// commit writes synchronously before save returns, so a load right after sees every
		// written value.
		editor.commit();
	}

	/**
	 * A null context returns null and leaves the shared object untouched. Otherwise every field
	 * that save writes is overwritten, plus runTime and the two login values, which save does not
	 * write.
	 */
	public static AppSettings load(Context context) {
		if (context == null)
			return null;

		if (settings == null)
			settings = new AppSettings();

		// now is read once, so every missing refresh time in this load gets the same timestamp.
		long now = System.currentTimeMillis();

		SharedPreferences mySharePreferences = PreferenceManager.getDefaultSharedPreferences(context);

		// Show times fall back to 0 and flags to false, the same values as the field initializers.
		settings.nineShowTime = mySharePreferences.getLong(AppSettings.nineShowTimeKey, 0);
		settings.nineteenShowTime = mySharePreferences.getLong(AppSettings.nineteenShowTimeKey, 0);
		settings.twentShowTime = mySharePreferences.getLong(AppSettings.twentShowTimeKey, 0);
		settings.jinpjShowTime = mySharePreferences.getLong(AppSettings.jinpjShowTimeKey, 0);
		settings.changxiaoShowTime = mySharePreferences.getLong(AppSettings.changxiaoShowTimeKey, 0);
		settings.groupShowTime = mySharePreferences.getLong(AppSettings.groupShowTimeKey, 0);

		settings.showNine = mySharePreferences.getBoolean(AppSettings.isShowNineKey, false);
		settings.showNineteen = mySharePreferences.getBoolean(AppSettings.isShowNineteenKey, false);
		settings.showTwenty = mySharePreferences.getBoolean(AppSettings.isShowTwentyKey, false);
		settings.showJinpj = mySharePreferences.getBoolean(AppSettings.isShowJinpjKey, false);
		settings.showChangxiao = mySharePreferences.getBoolean(AppSettings.isShowChangxiaoKey, false);
		settings.showGroup = mySharePreferences.getBoolean(AppSettings.isShowGroupKey, false);

		settings.adCookie = mySharePreferences.getString(AppSettings.adCookieKey, null);
		settings.brandCategory = mySharePreferences.getInt(AppSettings.brandCategoryKey, 1);
		settings.brandType = mySharePreferences.getInt(AppSettings.brandTypeKey, 0);
		settings.token = mySharePreferences.getString(AppSettings.tokenKey, "");

		settings.isFirstRun = mySharePreferences.getBoolean(AppSettings.isFirstRunKey, true);
		// The fallback date is computed on every call, even when a stored date exists and is
		// returned instead.
		settings.firstDate = mySharePreferences.getString(AppSettings.firstDateKey, CommonUtils.getTodayDate());
		settings.xmlVersion = mySharePreferences.getInt(AppSettings.xmlVersionKey, 0);
		settings.cfgVersion = mySharePreferences.getInt(AppSettings.cfgVersionKey, 0);

		settings.showMode = mySharePreferences.getInt(AppSettings.showModeKey, 0);
		settings.showBigWifi = mySharePreferences.getBoolean(AppSettings.showBigWifiKey, true);
		settings.showBigGprs = mySharePreferences.getBoolean(AppSettings.showBigGprsKey, true);
		// Update times fall back to 0, unlike the refresh times below.
		settings.nineUpdateTime = mySharePreferences.getLong(AppSettings.nineUpdateTimeKey, 0);
		settings.nineteenUpdateTime = mySharePreferences.getLong(AppSettings.nineteenUpdateTimeKey, 0);
		settings.twentynineUpdateTime = mySharePreferences.getLong(AppSettings.twentynineUpdateTimeKey, 0);
		settings.jingpinUpdateTime = mySharePreferences.getLong(AppSettings.jingpinUpdateTimeKey, 0);
		settings.changxiaoUpdateTime = mySharePreferences.getLong(AppSettings.changxiaoUpdateTimeKey, 0);

		// Missing refresh times become the current time, so a first load treats each one as just
		// refreshed rather than never refreshed.
		settings.nRefreshTime = mySharePreferences.getLong(AppSettings.nRefreshTimeKey, now);
		settings.ntRefreshTime = mySharePreferences.getLong(AppSettings.ntRefreshTimeKey, now);
		settings.tnRefreshTime = mySharePreferences.getLong(AppSettings.tnRefreshTimeKey, now);
		settings.jpRefreshTime = mySharePreferences.getLong(AppSettings.jpRefreshTimeKey, now);
		settings.changxiaoRefreshTime = mySharePreferences.getLong(AppSettings.changxiaoRefreshTimeKey, now);
		settings.systemRefreshTime = mySharePreferences.getLong(AppSettings.systemRefreshTimeKey, now);
		settings.feedbackRefreshTime = mySharePreferences.getLong(AppSettings.feedbackRefreshTimeKey, now);

		settings.runTime = mySharePreferences.getLong(AppSettings.runTimeKey, 0);
		// These string fallbacks apply only when the key is absent; a stored empty string is
		// returned as is.
		settings.regTaobaoUrl = mySharePreferences.getString(AppSettings.regTaobaoUrlKey,
				"http://u.m.taobao.com/reg/newUser.htm");
		settings.mainNotice = mySharePreferences
				.getString(AppSettings.mainNoticeKey,
						"亲~ 所有推荐宝贝全部包邮哦！\n\n部分宝贝拍下之后才会减价!如果有的宝贝价格不对，请尝试拍下是否减价！");
		settings.taoDoAddr = mySharePreferences
				.getString(
						AppSettings.taoDoAddrKey,
						"http://download.taobaocdn.com/wireless/taobao4android/4.0.1.B/60000@taobao_android_4.0.1.apk");
		settings.goodsReportTag = mySharePreferences.getString(AppSettings.goodsReportTagKey,
				"价格错误,已经下架,无法打开,无法购买,冒牌假货,质量低劣");

		settings.isUseUmeng = mySharePreferences.getBoolean(AppSettings.isUseUmengKey, true);
		// Falls back to 2, not the initializer's 0.
		settings.commentTime = mySharePreferences.getInt(AppSettings.commentTimeKey, 2);
		settings.commentNotice = mySharePreferences.getString(AppSettings.commentNoticeKey,
				"恳请亲赐一个好评吧 小编会更用心地推荐宝贝哦~");

		settings.goodsReportNotice = mySharePreferences.getString(AppSettings.goodsReportNoticeKey,
				"亲，如果购买宝贝有质量，物流，退换货等问题，请通过淘宝及时联系该店铺卖家哦！谢谢~");

		settings.bUITime = mySharePreferences.getInt(AppSettings.bUITimeKey, 0);
		// Tab titles and the wm strings below fall back to empty strings rather than null.
		settings.tabTitle9 = mySharePreferences.getString(AppSettings.tabTitle9Key, "");
		settings.tabTitle19 = mySharePreferences.getString(AppSettings.tabTitle19Key, "");
		settings.tabTitle29 = mySharePreferences.getString(AppSettings.tabTitle29Key, "");
		settings.tabTitleChao = mySharePreferences.getString(AppSettings.tabTitleChaoKey, "");
		settings.tabTitlePpt = mySharePreferences.getString(AppSettings.tabTitlePptKey, "");


		settings.chkUpdateDays = mySharePreferences.getInt(AppSettings.chkUpdateDaysKey, 0);
		settings.chkUpdateTime = mySharePreferences.getLong(AppSettings.chkUpdateTimeKey, 0);

		settings.wmSwitch = mySharePreferences.getBoolean(AppSettings.wmSwitchKey, false);
		settings.wmTitle = mySharePreferences.getString(AppSettings.wmTitleKey, "");
		settings.wmTag = mySharePreferences.getString(AppSettings.wmTagKey, "");
		settings.wmUrl = mySharePreferences.getString(AppSettings.wmUrlKey, "");

		// jpCustomerShow falls back to 0 and jpCustomerQq to an empty string. wxTips has its own
		// text fallback, so a wxTips saved as null comes back as that text.
		settings.jpCustomerShow = mySharePreferences.getInt(AppSettings.jpCustomerShowKey, 0);
		settings.jpCustomerQq = mySharePreferences.getString(AppSettings.jpCustomerQqKey, "");
		settings.wxTips = mySharePreferences.getString(AppSettings.wxTipsKey, "微信搜索“example-shop”，关注示例商城微信公众号\n在线客服及时解决您的疑问");
		settings.menuUpdateVer = mySharePreferences.getInt(AppSettings.menuUpdateVerKey, 0);
		// The fallbacks are 1 and 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, five days. The product
		// is computed in int and fits below Integer.MAX_VALUE before widening to long.
		settings.loginIsInvalidValue = mySharePreferences.getInt(AppSettings.loginIsInvalidKey, 1);
		settings.loginInvalidTimeValue = mySharePreferences.getLong(AppSettings.loginInvalidTimeKey, 5 * 24 * 60
				* 60 * 1000);
		settings.shareUrl = mySharePreferences.getString(AppSettings.shareUrlKey, "");
		// The hot and more app switches fall back to false, and their labels to empty strings.
		settings.showHotApp = mySharePreferences.getBoolean(AppSettings.showHotAppKey, false);
		settings.appHotLable = mySharePreferences.getString(AppSettings.appHotLableKey, "");
		settings.showMoreApp = mySharePreferences.getBoolean(AppSettings.showMoreAppKey, false);
		settings.appMoreLable = mySharePreferences.getString(AppSettings.appMoreLableKey, "");

		settings.cqTid = mySharePreferences.getInt(AppSettings.cqTidKey, 1);
		settings.uid = mySharePreferences.getString(AppSettings.uidKey, "");

		settings.isTakeExp = mySharePreferences.getBoolean(AppSettings.isTakeExpKey, false);
		// Unlike the reads around them, these two keep whatever the object held when their key is
		// missing.
		settings.isSortByRate = mySharePreferences.getBoolean(AppSettings.isSortByRateKey, settings.isSortByRate);
		settings.expDayCount = mySharePreferences.getInt(AppSettings.expDayCountKey, settings.expDayCount);


		// The two group switch values fall back to 0, matching their initializers.
		settings.userGroupSwitchValue = mySharePreferences.getInt(AppSettings.userGroupSwitchKey, 0);
		settings.userGroupPersonalSwitchValue = mySharePreferences.getInt(AppSettings.userGroupPersonalSwitchKey, 0);
		// Returns the shared instance, the same object save later reads.
		return settings;
	}

}
