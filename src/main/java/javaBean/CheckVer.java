/*
 * Configuration returned by a version check: the update type and notice, share texts, push
 * settings, tab titles, display times and feature switches. menuInfo and appInfo are built on
 * first access through their getters. free clears the text fields once the object is no longer
 * needed.
 */
package javaBean;

import java.util.List;
import java.util.Map;

/**
 * 升级信息
 */
public class CheckVer {

    /**
     * updateType has no initializer, so an instance that is never filled reads as
     * UPDATETYPE_NO_UPDATE (0).
     */
    public static final int UPDATETYPE_NO_UPDATE = 0;
    public static final int UPDATETYPE_UPDATE = 1;
    public static final int UPDATETYPE_FORCE_UPDATE = 2;
    public int configVersion = 0;
    public int updateType;
    public String title;
    public String notice;
    public String apkUrl;
    public int brand_type = 0;
    public int brandCategroy = 0;
    public int isCallTaobaoClient = 0;
    public boolean isOrgUrlCallTC = false;
    public boolean isChgHttpToTaobao = false;
    public String shareQQTitle;
    public String shareQQContent;
    public String shareQQComment;
    public String shareWeiboContent;
    public String shareWxTitle;
    public String shareWxContent;
    public int shareAppClickTotal = 0;
    public int shareAppTime = 0;
    public String shareAppUiTitle;
    public String shareAppUiContent;
    public String shareAppQQTitle;
    public String shareAppQQContent;
    public String shareAppQQComment;
    public String shareAppWeiboContent;
    public String shareAppWxTitle;
    public String shareAppWxContent;
    public String shareAppIcoImgUrl;
    public String regTaobaoUrl;
    public boolean isUseUmeng = true;
    public int jp_customer_show;
    public String jp_customer_qq;
    public String mainNotice;
    public String taoDoAddr;
    public boolean isound = true;
    public boolean isVibrate = true;
    public boolean isCanClear = false;
    public int beginTime = 0;
    public int endTime = 0;
    public String pushTitle = null;
    public String pushContent = null;
    public int commentTime = 0;
    public int bUITime = 0;
    public int chkUpdateDays = 0;
    public int push;
    /**
     * Starts at 1, while the other counters here start at 0.
     */
    public int cq_tid = 1;
    public long nineShowTime = 0;
    public long nineteenShowTime = 0;
    public long twentyShowTime = 0;
    public long jingpinShowTime = 0;
    public long changxiaoShowTime = 0;
    public long groupShowTime = 0;
    public boolean isSortByRate = true;
    public int expDayCount = 0;
    public long sGetPushInterval = 0;
    public String shareUrl;//分享地址
    public List<Map<String, String>> showTimeList;
    public String reportNotice;
    public String wxTips = null;
    public int isInvalid = 0;
    public long invalidTime = 0;
    public String tabTitle9;
    public String tabTitle19;
    public String tabTitle29;
    public String tabTitleChao;
    public boolean showMoreApp; //展示更多APP
    public boolean showHotApp;
    public String appMoreLable;
    public String appHotLable;
    public String commentNotice;
    public String goodsReportTag;
    public boolean isTakeExp;
    public String cookieList;
    /**
     * Public, so it can be replaced or nulled directly; getMenuCgfInfo creates a new one whenever
     * it is null.
     */
    public MenuCfgInfo menuInfo = null;
    public int groupSwitch = 0;
    public int groupPersonalSwitch = 0;
    /**
     * Private, so getAppInfo is the only way to reach it; the object is created on the first call
     * and reused afterwards.
     */
    private AppInfo appInfo = null;

    public MenuCfgInfo getMenuCgfInfo() {
        if (menuInfo == null) {
            menuInfo = new MenuCfgInfo();
        }

        return menuInfo;
    }

    public AppInfo getAppInfo() {
        if (appInfo == null) {
            appInfo = new AppInfo();
        }

        return appInfo;
    }

    /**
     * Nulls only the strings listed below. Numbers, flags, tab titles, labels, commentNotice,
     * goodsReportTag, showTimeList, cookieList, menuInfo and appInfo keep their values, so a freed
     * instance still carries its switches.
     */
    public void free() {
        title = null;
        notice = null;
        apkUrl = null;
        shareQQTitle = null;
        shareQQContent = null;
        shareQQComment = null;
        shareWeiboContent = null;
        shareWxTitle = null;
        shareWxContent = null;
        shareAppUiTitle = null;
        shareAppUiContent = null;
        shareAppQQTitle = null;
        shareAppQQContent = null;
        shareAppQQComment = null;
        shareAppWeiboContent = null;
        shareAppWxTitle = null;
        shareAppWxContent = null;
        shareAppIcoImgUrl = null;
        regTaobaoUrl = null;
        mainNotice = null;
        taoDoAddr = null;
        pushTitle = null;
        pushContent = null;
        shareUrl = null;
        reportNotice = null;
        wxTips = null;
    }
}
