package ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import api.model.FanliMallBean;
import api.model.HeaderAdBean;
import api.model.UpdateBean;
import api.model.VipUrlBean;
import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.TradeHelper;
import manage.AppNetworkManager;
import service.XgService;
import ui.fanli.page.FanliMallDetailActivity;
import ui.waimai.WaimaiActivity;
import util.log.Logger;

/**
 * Screen hand-overs and small checks shared by the newer screens.
 */
public class AppNavigator {
    private static final String VIP_PACKAGE = "com.achievo.vipshop";

    public static void showTip(Context context, String msg) {
        if (context != null && !CommonUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shown only in debug mode; always logged. */
    public static void showDebugTip(Context context, String msg) {
        Logger.debug("debug tip:%s", msg);
        if (AppNetworkManager.getInstance().isDebugEnabled()) {
            showTip(context, msg);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }

    public static boolean isWeChatInstalled(Context context) {
        return CommonUtils2.isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isLoggedIn(Context context) {
        return CommonUtils.isLogin();
    }

    /** Opens the generated VIP link: in the VIP app when installed, else in the web page. */
    public static void openVip(Context context, VipUrlBean urls) {
        String url = urls == null ? null : urls.getUrl();
        if (CommonUtils.isEmpty(url)) {
            showTip(context, "获取链接失败，请稍后重试！");
            return;
        }
        if (CommonUtils2.isAppInstalled(context, VIP_PACKAGE)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(VIP_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        ItemJumper.openGroupWebViewTyped(context, url, "商品详情", 1, null);
    }

    public static void handleMallItemClick(Context context, FanliMallBean.Item item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(context, FanliMallDetailActivity.class);
        intent.putExtra("MALL_MODEL", item);
        context.startActivity(intent);
    }

    /**
     * As a hot-word tap: type 1 opens the linked special list (linkType 1), the trade page
     * (linkType 0) or a web page; type 2 opens text as a web page.
     */
    public static void handleHeaderAd(Context context, HeaderAdBean ad) {
        if (ad == null) {
            return;
        }
        int type = ad.getType() == null ? 0 : ad.getType();
        if (type == 1 && ad.getActivity() != null) {
            HeaderAdBean.LinkInfo link = ad.getActivity();
            int linkType = link.getLinkType() == null ? -1 : link.getLinkType();
            if (linkType == 1) {
                ItemJumper.openSpecialList(context, link.getLinkUrl(), ad.getTitle(), null, link.getBcPid(), null);
            } else if (linkType == 0) {
                TradeHelper.openDefaultUrl(context, link.getLinkUrl());
            } else {
                ItemJumper.openGroupWebViewTyped(context, link.getLinkUrl(), ad.getTitle(), 1, link.getBcPid());
            }
        } else if (type == 2) {
            int webType = (ad.getLogin() != null && ad.getLogin() == 1) ? 0 : 1;
            ItemJumper.openGroupWebViewTyped(context, ad.getText(), ad.getTitle(), webType, null);
        }
    }

    public static void openWaimai(Context context) {
        context.startActivity(new Intent(context, WaimaiActivity.class));
    }

    public static void openWaimaiWithInviteType(Context context, String inviteType) {
        Intent intent = new Intent(context, WaimaiActivity.class);
        intent.putExtra("invite_type", inviteType);
        context.startActivity(intent);
    }

    /**
     * Offers the update the server names (title, content, url); the download runs in XgService as
     * for a forced update. Without a url the app is up to date.
     */
    public static void checkAppUpdate(final Context context, UpdateBean update) {
        final String url = update == null ? null : update.getUrl();
        if (CommonUtils.isEmpty(url)) {
            showTip(context, "已经是最新版本");
            return;
        }
        final String title = update.getTitle();
        final String content = update.getContent();
        new AlertDialog.Builder(context)
                .setTitle(CommonUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, XgService.class);
                        intent.putExtra("KEY_FORCE_UPDATE", true);
                        intent.putExtra("KEY_TITLE", title);
                        intent.putExtra("KEY_NOTICE", content);
                        intent.putExtra("KEY_APKURL", url);
                        context.startService(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
