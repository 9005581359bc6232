package app;

import android.content.Context;
import android.graphics.Bitmap;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javaBean.ConfigInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

/**
 * 配置信息管理
 */
public class ConfigCache {
    private static List<Bitmap> bitmapCache = new ArrayList<>();

    private static List<Bitmap> bitmapPool = new ArrayList<>();

    /**
     * Each getter below keeps one shared instance and refills it from preferences on every call.
     * Callers all receive the same object, and any value they hold changes when anyone calls the
     * getter again.
     */
    private static ConfigInfo.SubwayEntity subway;

    /**
     * Values come only from what saveConfig stored under the subway keys. Numeric fields read 0
     * and prices read "" until a config with a subway section has been saved.
     */
    public static ConfigInfo.SubwayEntity getSubway() {
        if (subway == null) {
            subway = new ConfigInfo.SubwayEntity();
        }
        subway.setBegin_price(ConfigPrefs.getString(NineApplication.getAppContext(), "begin_price", ""));
        subway.setEnd_price(ConfigPrefs.getString(NineApplication.getAppContext(), "end_price", ""));
        subway.setIs_tmall(ConfigPrefs.getInt(NineApplication.getAppContext(), "is_tmall", 0));
        subway.setNum(ConfigPrefs.getInt(NineApplication.getAppContext(), "num", 0));
        subway.setSize(ConfigPrefs.getInt(NineApplication.getAppContext(), "size", 0));
        subway.setPid(ConfigPrefs.getString(NineApplication.getAppContext(), "pid", "YOUR_PID"));

        return subway;
    }

    private static ConfigInfo.ShareEntity share;

    /**
     * Logout_sum falls back to 3 and the icon URL to a fixed default when nothing is stored. Every
     * other field is null until a config with a share section has been saved.
     */
    public static ConfigInfo.ShareEntity getShare() {
        if (share == null) {
            share = new ConfigInfo.ShareEntity();
        }
        share.setApp_title(ConfigPrefs.getString(NineApplication.getAppContext(), "share_app_title", null));
        share.setApp_content(ConfigPrefs.getString(NineApplication.getAppContext(), "share_app_content", null));
        share.setQq_title(ConfigPrefs.getString(NineApplication.getAppContext(), "share_qq_title", null));
        share.setQq_content(ConfigPrefs.getString(NineApplication.getAppContext(), "share_qq_content", null));
        share.setQq_comment(ConfigPrefs.getString(NineApplication.getAppContext(), "share_qq_comment", null));
        share.setWx_title(ConfigPrefs.getString(NineApplication.getAppContext(), "share_wx_title", null));
        share.setWx_content(ConfigPrefs.getString(NineApplication.getAppContext(), "share_wx_content", null));
        share.setShare_url(ConfigPrefs.getString(NineApplication.getAppContext(), "share_url", null));
        // The text fields read here were already URL-decoded by saveConfig before storage, so no
        // decoding happens on this side.
        share.setLogout_sum(ConfigPrefs.getInt(NineApplication.getAppContext(), "logout_sum", 3));
        share.setIconUrl(ConfigPrefs.getString(NineApplication.getAppContext(), "share_icon_url", "http://img.app.example/ic_launcher.png"));
        return share;
    }

    private static ConfigInfo.NavSwitchEntity navSwitch;

    /**
     * Channel id defaults to 1, child id to 0 and days to 3. The "days" key is also written from
     * the local push section in saveConfig.
     */
    public static ConfigInfo.NavSwitchEntity getNavSwitch() {
        if (navSwitch == null) {
            navSwitch = new ConfigInfo.NavSwitchEntity();
        }
        navSwitch.setcID(ConfigPrefs.getInt(NineApplication.getAppContext(), "channel_id", 1));
        navSwitch.setChildId_v2(ConfigPrefs.getInt(NineApplication.getAppContext(), "child_id", 0));
        navSwitch.setDays(ConfigPrefs.getInt(NineApplication.getAppContext(), "days", 3));
        navSwitch.setMenuID_v2(ConfigPrefs.getString(NineApplication.getAppContext(), "menu_id", null));
        return navSwitch;
    }


    /**
     * @return 是否需要跳转  SharedPreferences key last_start_app_time
     */

    public static boolean shouldJump(Context context) {
        // The time saved under "last_start_app_time" is read here but never written by this class.
        long lastStartTime = ConfigPrefs.getLong(context, "last_start_app_time", 0);
        boolean isJump;
        ConfigInfo.NavSwitchEntity entity = ConfigCache.getNavSwitch();
        if (entity == null) {
            return false;
        }

        // Elapsed time since the last recorded start is compared with the configured day count in
        // milliseconds, e.g. days = 3 gives 3 * 86400000 = 259,200,000 ms. With the stored default
        // of 0, any current clock value exceeds that, so a first start returns true.
        isJump = System.currentTimeMillis() - lastStartTime > entity.getDays() * 86400000L;
        CommonUtils.log('e', "childId == isJump =" + isJump);
        return isJump;
    }

    /**
     * If no config has been saved yet, the default of 1 makes this return true.
     */
    public static boolean isBaichuanMode(Context context) {
        return ConfigPrefs.getInt(context, "baichuan_mode", 1) == 1;

    }


    /**
     * 是否在个人中心切换到淘宝
     */
    public static boolean isCallTaobaoInPersonalCenter() {
        // This reads through AppNetworkManager.appContext rather than a caller's context, so it
        // depends on that field being set.
        return ConfigPrefs.getBoolean(AppNetworkManager.appContext, "ispercenter_calltaobaoclient", false);
    }

    /**
     * 收藏、订单等页面是否跳转到淘宝界面
     */
    public static boolean isCallTaobaoClient() {
        return ConfigPrefs.getBoolean(AppNetworkManager.appContext, "iscalltaobaoclient", false);
    }


    /**
     * 保存applink数据
     */
    public static void saveApplinkData(Context context, String data) {
        ConfigPrefs.setString(context, "applink_data", data);
    }

    public static String getApplinkData(Context context) {
        return ConfigPrefs.getString(context, "applink_data", null);
    }

    /**
     * 对配置信息进行本地存储
     */
    public static void saveConfig(Context context, ConfigInfo config) {
        if (config == null) {
            return;
        }
        // Writes follow the field order of the config object. No key here is read back within this
        // method.
        ConfigPrefs.setString(context, "page_txt_order_tip_s1", config.getOrder_tip().getS1());
        ConfigPrefs.setString(context, "page_txt_order_tip_s2", config.getOrder_tip().getS2());
        ConfigPrefs.setInt(context, "sync_taobao_shop_goods", config.getSync_taobao_shop_goods());
        ConfigPrefs.setString(context, "pid_baichuan", config.getBc_pid());
        ConfigPrefs.setInt(context, "is_use_geyan", config.getIs_verify());
        ConfigPrefs.setInt(context, "is_show_search", config.getIs_show_search());
        ConfigPrefs.setInt(context, "center_sign_point_port", config.getCenter_sign_point_port());
        ConfigPrefs.setInt(context, "center_sign_shop_port", config.getCenter_sign_shop_port());
        ConfigPrefs.setInt(context, "taobao_collect", config.getTaobao_collect());
        ConfigPrefs.setInt(context, "cart", config.getCart());
        ConfigPrefs.setInt(context, "is_display", config.getIs_display());
        ConfigPrefs.setInt(context, "is_display", config.getIs_display());
        ConfigPrefs.setString(context, "login_img", config.getLogin_img());
        ConfigPrefs.setString(context, "corner", config.getCorner());
        ConfigPrefs.setString(context, "sign_img", config.getSign_img());
        ConfigPrefs.setInt(context, "is_has_licai", config.getLicai_h5());
        ConfigPrefs.setString(context, "dg_pid", config.getDg_pid());
        ConfigPrefs.setString(context, "search_tag", config.getSearch_tag());

        ConfigPrefs.setInt(context, "pdd_order", config.getPdd_order());
        //是否采用拼多多跳轉
        ConfigPrefs.setInt(context, "is_pdd_app_url", config.getIs_pdd_app_url());
        //购物省钱app url
        ConfigPrefs.setString(context, "sqzn_url", config.getSqzn_url());
        // This is the one tlj_config value read before the null-checked block further down, so it
        // is only written when tlj_config is present.
        if (config.getTlj_config() != null) {
            ConfigPrefs.setInt(context, "sy_num", config.getTlj_config().getSy_num());
        }


        ConfigPrefs.setString(context, "videos_url", config.getVideos_url());
        ConfigPrefs.setInt(context, "sqgl_float", config.getSqgl_float());//是否在购物省钱首页显示悬浮视频
        ConfigPrefs.setString(context, "tb_collect_page", config.getTb_collect_page());


        ConfigPrefs.setString(context, "tb_order_page", config.getTb_order_page());


        ConfigPrefs.setString(context, "tb_cart_tip", config.getTb_cart_tip());


        ConfigPrefs.setString(context, "tb_cart_tip_2", config.getTb_cart_tip_2());



        ConfigPrefs.setString(context, "tb_collect_tip", config.getTb_collect_tip());


        ConfigPrefs.setString(context, "tb_shop_tip", config.getTb_shop_tip());
        ConfigPrefs.setString(context, "tb_login_tip", config.getTb_login_tip());
        ConfigPrefs.setString(context, "rebate_url", config.getRebate_url());
        ConfigPrefs.setString(context, "withdraw_url", config.getWithdraw_url());
        ConfigPrefs.setString(context, "rebate_order_tip", config.getRebate_order_tip());
        ConfigPrefs.setString(context, "withdraw_tip", config.getWithdraw_tip());
        ConfigPrefs.setString(context, "task_no_login_img_url_one", config.getZq_task_img1());
        ConfigPrefs.setString(context, "task_no_login_img_url_two", config.getZq_task_img2());
        ConfigPrefs.setString(context, "task_money_ruler", config.getTaskWithdrawalUrl());
        ConfigPrefs.setString(context, "task_coins_ruler", config.getGoldIntroduct());

        ConfigPrefs.setString(context, "tb_cart_tip_url", config.getTb_cart_tip_url());
        ConfigPrefs.setString(context, "tb_collect_tip_url", config.getTb_collect_tip_url());
        ConfigPrefs.setString(context, "tb_shop_tip_url", config.getTb_shop_tip_url());

        ConfigPrefs.setString(context, "video.guide.tag", config.getVideo_guide_tag());
        ConfigPrefs.setString(context, "g_title", config.getG_title());
        ConfigPrefs.setString(context, "jd_j_u", config.getJd_j_u());


        ConfigPrefs.setString(context, "pdd_j_u", config.getPdd_j_u());
        ConfigPrefs.setString(context, "login_tb_tip", config.getLogin_tb_tip());

        ConfigPrefs.setString(context, "nav_s", config.getNav_s());


        ConfigPrefs.setInt(context, "allowance_invite", config.getAllowance_invite());

        ConfigPrefs.setInt(context, "use_webp", config.getIs_webp());
        ConfigPrefs.setString(context, "goods_detail_s1", config.getGoods_detail_s1());
        ConfigPrefs.setString(context, "p2", config.getP2());
        ConfigPrefs.setString(context, "p3", config.getP3());
        ConfigPrefs.setString(context, "guafen_url", config.getGuafen_url());
        ConfigPrefs.setInt(context, "is_ad", config.getIs_td());
        ConfigPrefs.setInt(context, "is_td_order", config.getIs_td_order());//是否调用淘点点订单接口
        ConfigPrefs.setString(context, "qr_url", config.getQr_url());
        ConfigPrefs.setInt(context, "sub_type", config.getSub_type());//是否展示领取补贴引导页
        ConfigPrefs.setString(context, "detail_footprint", config.getDetail_footprint());
        ConfigPrefs.setString(context, "videos_play", config.getVideos_play());
        ConfigPrefs.setString(context, "g_s1", config.getG_s1());
        ConfigPrefs.setString(context, "g_s2", config.getG_s2());
        ConfigPrefs.setString(context, "load_tb_s1", config.getLoad_tb_s1());
        ConfigPrefs.setString(context, "load_tb_s2", config.getLoad_tb_s2());
        ConfigPrefs.setInt(context, "sync_order", config.getSync_order());//是否通过taobao api 同步订单
        ConfigPrefs.setInt(context, "sync_cart", config.getSync_cart());
        ConfigPrefs.setString(context, "xy", config.getXy());
        ConfigPrefs.setString(context, "third_app_info", config.getInstalled_app());//监控的三方app信息

        ConfigPrefs.setString(context, "tb_sync_order_h5", config.getTb_sync_order_h5());//同步淘宝的H5地址
        ConfigPrefs.setString(context, "jd_sync_order_h5", config.getJd_sync_order_h5());//同步京东的H5地址
        ConfigPrefs.setString(context, "pdd_sync_order_h5", config.getPdd_sync_order_h5());//同步拼多多的H5地址
        ConfigPrefs.setString(context, "c2", config.getC2());//拼多多路由C2的返回参数

        ConfigPrefs.setInt(context, "is_img_code", config.getIs_img_code());//是否需要显示搜索的图形验证码

        // The search tabs are stored as a JSON string. If the list is absent, the previously
        // stored JSON is kept.
        List<ConfigInfo.SearchTabInfo> smenu = config.getS_menu();
        if (smenu != null) {
            ConfigPrefs.setString(context, "search_tab_select", JsonUtils.toJson(smenu));
        }
        //淘礼金配置信息
        ConfigInfo.TaoLiJinConfig tljConfig = config.getTlj_config();
        if (tljConfig != null) {
            ConfigPrefs.setInt(context, "tlj_num", tljConfig.getTlj_num());
            ConfigPrefs.setInt(context, "coupon_num", tljConfig.getCoupon_num());
            ConfigPrefs.setInt(context, "is_share", tljConfig.getIs_share());

        }
        //同步淘宝订单引导页
        ConfigInfo.SyscOrder syscOrder = config.getH5_sync_order();
        if (syscOrder != null) {
            ConfigPrefs.setString(context, "s1", syscOrder.getS1());
            ConfigPrefs.setString(context, "s2", syscOrder.getS2());
            ConfigPrefs.setInt(context, "order_days", syscOrder.getDays());
        }
        ConfigInfo.TbCartTips tbCartTips = config.getTb_cart_tip_v2();
        if (tbCartTips != null) {
            ConfigPrefs.setString(context, "tip_top", tbCartTips.getA());
            ConfigPrefs.setString(context, "tip_title", tbCartTips.getB());
            ConfigPrefs.setString(context, "tip_content", tbCartTips.getC());
        }
        //用户隐私声明
        ConfigInfo.PrivateInfo privateInfo = config.getH_xy();
        if (privateInfo != null) {
            ConfigPrefs.setString(context, "private_t1", privateInfo.getT1());
            ConfigPrefs.setString(context, "private_t1_1", privateInfo.getT1_1());
            ConfigPrefs.setString(context, "private_t2", privateInfo.getT2());
            ConfigPrefs.setString(context, "private_t3", privateInfo.getT3());
            ConfigPrefs.setString(context, "private_t4", privateInfo.getT4());
            ConfigPrefs.setString(context, "private_t7", privateInfo.getT7());
            if (privateInfo.getT5() != null) {
                ConfigPrefs.setString(context, "private_t5", privateInfo.getT5().getContent());
                ConfigPrefs.setString(context, "private_t5_url", privateInfo.getT5().getUrl());

            }
            if (privateInfo.getT6() != null) {
                ConfigPrefs.setString(context, "private_t6", privateInfo.getT6().getContent());
                ConfigPrefs.setString(context, "private_t6_url", privateInfo.getT6().getUrl());
            }
        }
        ConfigInfo.SubwayEntity subway = config.getSubway();
        if (subway != null) {
            ConfigPrefs.setString(context, "begin_price", subway.getBegin_price());
            ConfigPrefs.setString(context, "end_price", subway.getEnd_price());
            ConfigPrefs.setInt(context, "is_tmall", subway.getIs_tmall());
            ConfigPrefs.setInt(context, "num", subway.getNum());
            ConfigPrefs.setInt(context, "size", subway.getSize());
            ConfigPrefs.setString(context, "pid", subway.getPid());
        }
        ConfigPrefs.setInt(context, "is_upload", config.getIs_upload());
        //底部导航内容
        ConfigInfo.BottomNavBean bottomNavBean = config.getBottom_nav();
        if (bottomNavBean != null) {
            List<ConfigInfo.BottomNavBean.NavItemsBean> navItemsBeanList = bottomNavBean.getNav_items();
            // The nav section is both persisted as JSON and pushed into the running application.
            // The JSON covers later starts and the setNavItems call updates the current process.
            ConfigPrefs.setString(context, "main_bottom_content", JsonUtils.toJsonWithoutEmpty(bottomNavBean));
            NineApplication.setNavItems(navItemsBeanList);


        }
        //底部导航其他配置信息
        if (config.getBottom_nav() != null) {
            ConfigInfo.BottomNavBean.BgEntity bg = config.getBottom_nav().getBg();
            if (bg != null) {
                ConfigPrefs.setString(context, "bottom_nav_bg_color", bg.getColor_value());
                ConfigPrefs.setString(context, "bottom_nav_bg_img", bg.getImg());
            }
            ConfigInfo.BottomNavBean.FontEntity fontEntity = config.getBottom_nav().getFont();
            if (fontEntity != null) {
                ConfigPrefs.setString(context, "bottom_nav_font_select", fontEntity.getColor_value());
                ConfigPrefs.setString(context, "bottom_nav_font_unselect", fontEntity.getUnselect_color_value());
            }

        }
        ConfigInfo.NavSwitchEntity navSwitch = config.getNav_switch();
        if (navSwitch != null) {
            ConfigPrefs.setInt(context, "channel_id", navSwitch.getcID());
            ConfigPrefs.setString(context, "menu_id", navSwitch.getMenuID_v2());
            ConfigPrefs.setInt(context, "child_id", navSwitch.getChildId_v2());
            // "days" is shared with the local push section. Because that section is written later,
            // its value wins whenever both sections are present, and both getNavSwitch and
            // getLocalPush then read it.
            ConfigPrefs.setInt(context, "days", navSwitch.getDays());

        }
        ConfigInfo.ShareEntity share = config.getShare();
        if (share != null) {
            // Share texts are stored already URL-decoded, while the share URL itself is stored as
            // received.
            ConfigPrefs.setString(context, "share_app_content", CommonUtils2.decodeUrl(share.getApp_content()));
            ConfigPrefs.setString(context, "share_app_title", CommonUtils2.decodeUrl(share.getApp_title()));
            ConfigPrefs.setString(context, "share_qq_comment", CommonUtils2.decodeUrl(share.getQq_comment()));
            ConfigPrefs.setString(context, "share_qq_content", CommonUtils2.decodeUrl(share.getQq_content()));
            ConfigPrefs.setString(context, "share_qq_title", CommonUtils2.decodeUrl(share.getQq_title()));
            ConfigPrefs.setString(context, "share_url", share.getShare_url());
            ConfigPrefs.setString(context, "share_wx_title", CommonUtils2.decodeUrl(share.getWx_title()));
            ConfigPrefs.setString(context, "share_wx_content", CommonUtils2.decodeUrl(share.getWx_content()));
            ConfigPrefs.setInt(context, "share_points", share.getShare_points());
            ConfigPrefs.setInt(context, "logout_sum", share.getLogout_sum());
        }
        // The share icon key is overwritten on every save from the app logo, whether or not a
        // share section exists.
        ConfigPrefs.setString(context, "share_icon_url", config.getApp_logo());
        // The server sends these flags as ints. Only exactly 1 becomes true, and any other value,
        // including 0 or a missing field, is stored as false.
        ConfigPrefs.setBoolean(context, "iscalltaobaoclient", config.getIsCallTaobaoClient() == 1);
        ConfigPrefs.setBoolean(context, "ispercenter_calltaobaoclient", config.getIsCallTaobaoClient2() == 1);
        ConfigPrefs.setBoolean(context, "is_umeng", config.getIs_youmeng() == 1);
        ConfigPrefs.setString(context, "xiao_neng_info", JsonUtils.statInfosToJson(config.getRegiemnt_service()));
        ConfigPrefs.setString(context, "fadeback_tag", JsonUtils.toJson(config.getReport_tip()));
        ConfigPrefs.setString(context, "cue", config.getCue());
        ConfigPrefs.setInt(context, "is_regiment", config.getIs_regiment());
        ConfigPrefs.setInt(context, "is_regiment_2", config.getIs_regiment_2());
        ConfigPrefs.setInt(context, "navigat_status", config.getNavigat_status());
        if (config.getPraise() != null) {
            ConfigPrefs.setInt(context, "parise_num", config.getPraise().getNum());
            ConfigPrefs.setString(context, "parise_tip", config.getPraise().getTip());
            ConfigPrefs.setString(context, "parise_url", config.getPraise().getUrl());

        }
        ConfigInfo.LocalPushEntity pushEntity = config.getLocal_push();
        if (config.getLocal_push() != null) {
            // This is the same "days" key written from nav_switch above. This later write replaces
            // it.
            ConfigPrefs.setInt(context, "days", pushEntity.getDays());
            ConfigPrefs.setInt(context, "end_time", pushEntity.getEnd_time());
            ConfigPrefs.setInt(context, "is_clear", pushEntity.getIs_clear());
            ConfigPrefs.setInt(context, "is_sound", pushEntity.getIs_sound());
            ConfigPrefs.setInt(context, "is_vibrate", pushEntity.getIs_vibrate());
            ConfigPrefs.setInt(context, "start_time", pushEntity.getStart_time());
            ConfigPrefs.setString(context, "push_content", pushEntity.getContent());
            ConfigPrefs.setString(context, "push_title", pushEntity.getTitle());
        }
        // red_bag is dereferenced without a check, so a config missing it throws here after all
        // earlier keys have been written.
        ConfigPrefs.setString(context, "red_bag", config.getRed_bag().getUrl());
        ConfigPrefs.setString(context, "red_logo", config.getRed_bag().getLogo());
        // This is read back by isBaichuanMode, where a stored 1 means true.
        ConfigPrefs.setInt(context, "baichuan_mode", config.getBc_mode());

    }

    /**
     * This returns 1 until something stores "user_active_count". This class only reads that key.
     */
    public static int getUserActiveCount(Context context) {
        return ConfigPrefs.getInt(context, "user_active_count", 1);
    }


    private static ConfigInfo.LocalPushEntity localPush;

    /**
     * Defaults are days 3 and 0 for times and flags. Start and end times come back exactly as the
     * server sent them, without conversion. Content is null until a config with a local push
     * section has been saved, and so is the title.
     */
    public static ConfigInfo.LocalPushEntity getLocalPush(Context context) {
        if (localPush == null) {
            localPush = new ConfigInfo.LocalPushEntity();
        }
        localPush.setContent(ConfigPrefs.getString(context, "push_content", null));
        localPush.setTitle(ConfigPrefs.getString(context, "push_title", null));
        localPush.setDays(ConfigPrefs.getInt(context, "days", 3));
        localPush.setEnd_time(ConfigPrefs.getInt(context, "end_time", 0));
        localPush.setStart_time(ConfigPrefs.getInt(context, "start_time", 0));
        localPush.setIs_clear(ConfigPrefs.getInt(context, "is_clear", 0));
        localPush.setIs_sound(ConfigPrefs.getInt(context, "is_sound", 0));
        localPush.setIs_vibrate(ConfigPrefs.getInt(context, "is_vibrate", 0));
        return localPush;
    }
}
