/*
 * Holds the app's persisted preferences as one mutable object: each static String field names a
 * preference key, and the instance fields hold the values. SettingsStore keeps one shared
 * instance. Its save writes the instance fields to the default shared preferences under these
 * keys, and its load reads them back. The initializers here only shape a freshly constructed
 * object. load then sets most fields from storage or from its own fallbacks, and several of those
 * fallbacks differ from these initializers.
 */
package app;

public class AppSettings {

	/**
	 * Key names are the literal preference names on disk. Renaming a string leaves any value saved
	 * under the old name unreachable, while renaming only the Java field is harmless.
	 */
	public static String changxiaoUpdateTimeKey = "changxiaoUpdateTime";
	public static String nRefreshTimeKey = "nRefreshTime";
	public static String ntRefreshTimeKey = "ntRefreshTime";
	public static String tnRefreshTimeKey = "tnRefreshTime";
	public static String jpRefreshTimeKey = "jpRefreshTime";
	public static String changxiaoRefreshTimeKey = "changxiaoRefreshTime";
	public static String systemRefreshTimeKey = "systemRefreshTime";
	public static String feedbackRefreshTimeKey = "feedbackRefreshTime";
	public static String runTimeKey = "runTime";
	public static String regTaobaoUrlKey = "regTaobaoUrl";
	public static String mainNoticeKey = "mainNotice";
	public static String taoDoAddrKey = "taoDoAddr";
	public static String pushTagKey = "push_tag";
	public static String goodsReportTagKey = "goodsReportTag";
	public static String isUseUmengKey = "isUseUmeng";
	public static String commentTimeKey = "commentTime";
	public static String commentNoticeKey = "commentNotice";
	public static String bUITimeKey = "bUITime";
	public static String tabTitle9Key = "tabTitle9";
	public static String tabTitle19Key = "tabTitle19";
	public static String tabTitle29Key = "tabTitle29";
	public static String tabTitleChaoKey = "tabTitleChao";
	public static String tabTitlePptKey = "tabTitlePpt";
	public static String chkUpdateDaysKey = "chkUpdateDays";
	public static String chkUpdateTimeKey = "chkUpdateTime";

	public static String wmSwitchKey = "wmSwitch";

	public static String nineShowTimeKey = "nine_show_time";
	public static String userAddressKey = "USER_ADDRESS";
	public static String userLineStateKey = "USER_LINE_STATE";
	public static String userAcceptNameKey = "USER_ACCEPT_NAME";
	public static String userAddressIdKey = "USER_ADDRESS_ID";
	public static String userAcceptMobileKey = "USER_ACCEPT_MOBILE";
	public static String userTelphoneKey = "USER_TELPHONE";
	public static String userHasPasswordKey = "USER_HAS_PASSWORD";
	public static String userGroupSwitchKey = "USER_GROUP_SWITCH";
	public static String userGroupPersonalSwitchKey = "USER_GROUP_PERSONAL_SWITCH";
	
	public static String wmTitleKey = "wmTitle";
	public static String wmTagKey = "wmTag";
	public static String wmUrlKey = "wmUrl";
	public static String shareUrlKey = "shareUrl";

	public static String jpCustomerShowKey = "JP_CUSTOMER_SHOW";
	public static String jpCustomerQqKey = "JP_CUSTOMER_QQ";
	public static String wxTipsKey = "WX_TIPS";

	public static String menuUpdateVerKey = "MENU_UPDATE_VER";
	public static String loginIsInvalidKey = "LOGIN_IS_INVALID";
	public static String loginInvalidTimeKey = "LOGIN_INVALID_TIME";
	public static String goodsReportNoticeKey = "goodsReportNotice";
	public static String showHotAppKey = "showHotApp";
	public static String appHotLableKey = "appHotLable";
	public static String showMoreAppKey = "showMoreApp";
	public static String appMoreLableKey = "appMoreLable";
	public static String cqTidKey = "cq_tid";
	public static String uidKey = "uid";
	public static String showBigWifiKey = "showBigWifi";
	public static String showBigGprsKey = "showBigGprs";
	public static String isTakeExpKey = "isTakeExp";
	public static String isSortByRateKey = "isSortByRate";
	public static String expDayCountKey = "expDayCount";
	public static String nikeNameKey = "NIKE_NAME";
	public static String phoneNumberKey = "PHONE_NUMBER";
	public static String userSexKey = "USER_SEX";
	public static String userAgeKey = "USER_AGE";

	public static String nineteenShowTimeKey = "nineteen_show_time";
	public static String twentShowTimeKey = "twent_show_time";
	public static String jinpjShowTimeKey = "jinpj_show_time";
	public static String changxiaoShowTimeKey = "changxiao_show_time";
	public static String groupShowTimeKey = "group_show_time";
	public static String isShowNineKey = "is_show_nine";
	public static String isShowNineteenKey = "is_show_nineteen";
	public static String isShowTwentyKey = "is_show_twenty";
	public static String isShowJinpjKey = "is_show_jinpj";
	public static String isShowChangxiaoKey = "is_show_changxiao";
	public static String isShowGroupKey = "is_show_group";

	public static String adCookieKey = "ad_cookie";
	public static String brandCategoryKey = "brandCategory";
	public static String brandTypeKey = "brand_type";
	public static String tokenKey = "token";
	public static String isFirstRunKey = "isFirstRun";
	public static String firstDateKey = "firstDate";
	public static String xmlVersionKey = "XmlVersion";
	public static String cfgVersionKey = "cfgVersion";
	public static String showModeKey = "show_mode";
	public static String listMode2gKey = "list_mode_2g";

	public static String nineUpdateTimeKey = "nineUpdateTime";
	public static String nineteenUpdateTimeKey = "nineteenUpdateTime";
	public static String twentynineUpdateTimeKey = "twentynineUpdateTime";
	public static String jingpinUpdateTimeKey = "jingpinUpdateTime";


	/**
	 * Show times start at zero, and load also falls back to zero when a key is absent, so zero
	 * means no stored time.
	 */
	public long nineShowTime = 0;
	public long nineteenShowTime = 0;
	public long twentShowTime = 0;
	public long jinpjShowTime = 0;
	public long changxiaoShowTime = 0;
	public long showTimeReserve = 0;
	public long groupShowTime = 0;

	/**
	 * Visibility flags start false, and load keeps false for any flag that was never saved.
	 */
	public boolean showNine = false;
	public boolean showNineteen = false;
	public boolean showTwenty = false;
	public boolean showJinpj = false;
	public boolean showChangxiao = false;
	public boolean showGroup = false;


	/**
	 * brandType is 0 both here and as load's fallback, while brandCategory is 1 in both places.
	 */
	public int brandType = 0;
	public int brandCategory = 1;
	public String adCookie = null;

	/**
	 * token is null on a new object but becomes an empty string after load when nothing is stored,
	 * so once load has run, code should not rely on null to mean absent.
	 */
	public String token;

	/**
	 * isFirstRun stays true until some caller sets it false and save persists it; load falls back
	 * to true as well.
	 */
	public boolean isFirstRun = true;
	public String firstDate;
	public int xmlVersion = 0;
	public int cfgVersion = 0;

	public int showMode = 0;
	public boolean showBigWifi = true;
	public boolean showBigGprs = true;
	public long nineUpdateTime = 0;
	public long nineteenUpdateTime = 0;
	public long twentynineUpdateTime = 0;
	public long jingpinUpdateTime = 0;
	public long changxiaoUpdateTime = 0;

	/**
	 * Refresh times are zero here, but load substitutes the current time for each missing key,
	 * whereas the update times above fall back to zero.
	 */
	public long nRefreshTime = 0;
	public long ntRefreshTime = 0;
	public long tnRefreshTime = 0;
	public long jpRefreshTime = 0;
	public long changxiaoRefreshTime = 0;
	public long systemRefreshTime = 0;
	public long feedbackRefreshTime = 0;

	public long runTime = 0;
	public String regTaobaoUrl;
	public String mainNotice;
	public String taoDoAddr;
	public String goodsReportTag;
	public boolean isUseUmeng = true;
	/**
	 * commentTime is 0 on construction, but load falls back to 2, so the value seen depends on
	 * whether load has run.
	 */
	public int commentTime = 0;
	public String commentNotice;
	public String goodsReportNotice;

	public int bUITime = 0;
	public String tabTitle9;
	public String tabTitle19;
	public String tabTitle29;
	public String tabTitleChao;
	public String tabTitlePpt;

	public int chkUpdateDays = 0;
	public long chkUpdateTime = 0;

	/**
	 * The wm fields default to false and null here, and to false and empty strings after load.
	 */
	public boolean wmSwitch;
	public String wmTitle;
	public String wmTag;
	public String wmUrl;

	public String shareUrl;
	public int menuUpdateVer;
	public int jpCustomerShow;
	public String jpCustomerQq;
	public String wxTips = null;
	/**
	 * Both login values are zero on construction; load falls back to 1 and to 432,000,000 (five
	 * days in milliseconds) instead. save writes neither key, so load's values come from storage
	 * or those fallbacks.
	 */
	public int loginIsInvalidValue = 0;
	public long loginInvalidTimeValue = 0;

	public boolean showHotApp;
	public String appHotLable;
	public boolean showMoreApp;
	public String appMoreLable;

	/**
	 * cqTid starts at 1, the same fallback load uses.
	 */
	public int cqTid = 1;
	public String uid;

	/**
	 * load passes isSortByRate and expDayCount themselves as fallbacks, so a missing key keeps
	 * true and 30 on a fresh object, or the earlier value on an already loaded one.
	 */
	public boolean isTakeExp = false;
	public boolean isSortByRate = true;
	public int expDayCount = 30;
	public int userGroupSwitchValue = 0;
	public int userGroupPersonalSwitchValue = 0;
}
