/*
 * Runs as a long-lived background service that acts on the version-check reply, keeps per-task APK
 * download state, and fires a periodic local push reminder. onStartCommand reads boolean extras
 * from each start intent and starts work: a version check, cache clearing, a forced-update notice,
 * exposure upload, or fetches of menu config, feedback labels and hot searches. Network replies
 * come back through the ApiCallback methods. checkUpdate copies the reply into the settings, share
 * and push stores, then posts message 5 to the handler. The minute-tick receiver compares the
 * clock with the stored push time, so scheduleNextPush must have run once before reminders fire.
 */
package service;

import app.AppDatabase;
import app.AppSettings;
import app.ConfigCache;
import app.PushSettings;
import app.PushStore;
import app.SettingsStore;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.Toast;

import api2.ShopApi;

import callback.JsonCallback;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.FileUtils;
import common.JsonUtils;

import share.ApiInitializer;
import share.ShareConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javaBean.AdAlertInfo;
import javaBean.AppInfo;
import javaBean.BrandInfo;
import javaBean.CheckVer;
import javaBean.ConfigInfo;
import javaBean.ExpInfo;
import javaBean.FeedbackLableInfo;
import javaBean.GoodsInfo;
import javaBean.HotSearchBean;
import javaBean.MainMenuCfgInfo;
import javaBean.MenuCfgInfo;
import javaBean.MessageCenterInfo;
import javaBean.MsqDetail;
import javaBean.PushDetail;

import manage.ActivityStackManager;
import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiCallback;
import network.ApiParser;
import network.ApiUrls;
import network.JsonNetBody;

import org.json.JSONObject;

import f.BaseHolder;
import f.TypedHolder;

import ui.main.MainActivity;
import ui.splash.SplashActivity;

public class XgService extends Service implements ApiCallback {

    /**
     * Stays null until showUpdateNotification or showAutoPushNotification fetches the system
     * service; the download handlers call cancel and notify on this field rather than looking it
     * up again.
     */
    private NotificationManager notificationManager = null;
    // 下载任务列表，总共有三个
    private DownloadTask downloadTasks[] = null;
    /**
     * Set to zero in onCreate; each terminal download handler (success, fail, cancel, stop,
     * discard) lowers it by one.
     */
    private int downloadCount = 0;
    /**
     * Created and registered once in onCreate and unregistered in onDestroy; the null check there
     * keeps a second instance from being made.
     */
    private ActionReceiver receiver = null;
    private ArrayList<Object> pendingObjects = null;

    /**
     * The handler field's initializer runs before this constructor body, so the field is always
     * null here and a new handler is built. Each message carries its outcome in msg.what, and the
     * DownloadTask it concerns in msg.obj.
     */
    public XgService() {
        if (handler == null) {
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Posted by checkUpdate and handleUpdateIntent after latestVersion has
                        // been filled in. checkUpdate posts 4 when the reply is empty; there is no
                        // case for 4, so it falls to default and does nothing.
                        case 5:
                            // Shows the upgrade notice when the reply's updateType is 1, or when
                            // hasUpdate is set (updateType 2 or a forced-update intent). Otherwise
                            // a toast appears only if the user asked for the check, and the flag
                            // is cleared so the toast shows once.
                            if ((latestVersion.updateType == 1) || hasUpdate)
                                showUpdateNotification();
                            else if (userCheckNewVer) {
                                userCheckNewVer = false;
                                CommonUtils
                                        .showToast(XgService.this, getString(R.string.str_in_lastest_version));
                            }
                            break;
                        case 0: // 下载成功
                            handleDownloadSuccess((DownloadTask) msg.obj);
                            break;
                        case -1: // 取消
                            handleDownloadCancel((DownloadTask) msg.obj);
                            break;
                        case 1: // 下载失败
                            handleDownloadFail((DownloadTask) msg.obj);
                            break;
                        case 2: // 停止下载，保留临时文件
                            handleDownloadStop((DownloadTask) msg.obj);
                            break;
                        case 3: // 丢弃任务，不发广播
                            handleDownloadDiscard((DownloadTask) msg.obj);
                            break;
                        default:
                            break;
                    }
                }

                // Drops the task quietly: deletes the temp file, removes its notification,
                // interrupts the worker and stops the task's service intent, but sends no
                // broadcast, so no screen hears about it.
                private void handleDownloadDiscard(
                        DownloadTask task) {
                    if (task.tempFile.exists())
                        task.tempFile.delete();
                    task.tempFile = null;
                    notificationManager.cancel(task.notificationId);
                    task.downloadThread.interrupt();
                    task.downloadThread = null;
                    stopService(task.serviceIntent);
                    downloadCount--;
                    resetDownloadState();
                }

                // Unlike cancel and discard, this drops only the File reference and leaves the
                // partial file on disk. The broadcast carries the task's own commandId, which is
                // the last value the ActionReceiver stored for this appId.
                private void handleDownloadStop(
                        DownloadTask task) {
                    task.tempFile = null;
                    notificationManager.cancel(task.notificationId);
                    task.downloadThread.interrupt();
                    task.downloadThread = null;
                    downloadCount--;
                    stopService(task.serviceIntent);
                    Intent commanIntent = new Intent();
                    commanIntent.putExtra("APP_ID", task.appId);
                    commanIntent.putExtra("KEY_COMMAND_ID", task.commandId);
                    commanIntent.setAction("android.intent.action.xgnine.dl.service");
                    sendBroadcast(commanIntent);
                    resetDownloadState();
                }

                // The temp file is deleted and the notification is kept but retitled.
                // FLAG_AUTO_CANCEL lets the user dismiss it by tapping, and FLAG_ONLY_ALERT_ONCE
                // stops it from sounding again on this update.
                private void handleDownloadFail(DownloadTask task) {
                    if (task.tempFile.exists())
                        task.tempFile.delete();
                    task.tempFile = null;
                    task.contentIntent = null;
                    task.notification.contentView.setTextViewText(
                            R.id.notificationTitle, task.appTitle
                                    + "\u4e0b\u8f7d\u5931\u8d25\uff01");
                    task.notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                    task.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // 更新该应用任务栏消息
                    notificationManager.notify(task.notificationId, task.notification);
                    stopService(task.serviceIntent);
                    task.downloadThread.interrupt();
                    task.downloadThread = null;
                    downloadCount--;
                    Intent commanIntent = new Intent();
                    commanIntent.putExtra("APP_ID", task.appId);
                    // Sends the fixed command 4, which the DownloadTask field marks as failure,
                    // instead of the task's current commandId.
                    commanIntent.putExtra("KEY_COMMAND_ID", (short) 4);
                    commanIntent.setAction("android.intent.action.xgnine.dl.service");
                    sendBroadcast(commanIntent);
                    Toast.makeText(XgService.this.getBaseContext(),
                            "\u4e0b\u8f7d\u5931\u8d25\uff01\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", Toast.LENGTH_SHORT)
                            .show();
                    resetDownloadState();
                }

                // Same cleanup as discard, plus a broadcast that echoes the task's commandId so
                // the screen that asked for the cancel can update its state.
                private void handleDownloadCancel(DownloadTask task) {
                    if (task.tempFile.exists())
                        task.tempFile.delete();
                    task.tempFile = null;
                    notificationManager.cancel(task.notificationId);
                    task.downloadThread.interrupt();
                    task.downloadThread = null;
                    downloadCount--;
                    stopService(task.serviceIntent);
                    Intent commanIntent = new Intent();
                    commanIntent.putExtra("APP_ID", task.appId);
                    commanIntent.putExtra("KEY_COMMAND_ID", task.commandId);
                    commanIntent.setAction("android.intent.action.xgnine.dl.service");
                    sendBroadcast(commanIntent);
                    resetDownloadState();
                }

                // String.replace swaps every ".tmp" in the absolute path, so a temp file such as
                // /cache/app.tmp becomes /cache/app.apk before the installer intent is built on
                // it.
                private void handleDownloadSuccess(DownloadTask task) {
                    File newFile = new File(task.tempFile.getAbsolutePath().replace(
                            ".tmp", ".apk"));
                    task.tempFile.renameTo(newFile);
                    task.tempFile = newFile;
                    Uri path = Uri.fromFile(task.tempFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/vnd.android.package-archive");
                    // The task's notificationId is used as the request code, so each download slot
                    // gets its own PendingIntent instead of reusing another slot's.
                    task.contentIntent = PendingIntent.getActivity(
                            XgService.this, task.notificationId, intent, 0);
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN)
                        task.notification = new Notification.Builder(XgService.this)
                                .setContentTitle(task.appTitle)
                                .setContentText("\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5\u3002")
                                .setContentIntent(task.contentIntent)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setWhen(System.currentTimeMillis()).build();
                    else
                        task.notification = new Notification.Builder(XgService.this)
                                .setContentTitle(task.appTitle)
                                .setContentText("\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5\u3002")
                                .setContentIntent(task.contentIntent)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setWhen(System.currentTimeMillis()).getNotification();
                    task.notification.contentView.setTextViewText(
                            R.id.notificationTitle, task.appTitle
                                    + "\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5\u3002");
                    task.notification.icon = R.drawable.notification_icon;
                    task.notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                    task.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // 下载完成后,关闭进度条,更新该应用任务栏消息
                    notificationManager.notify(task.notificationId, task.notification);
                    task.downloadThread.interrupt();
                    task.downloadThread = null;
                    downloadCount--;
                    stopService(task.serviceIntent);
                    Intent commanIntent = new Intent();
                    commanIntent.putExtra("APP_ID", task.appId);
                    // Command 3 marks completion, matching the DownloadTask field's comment.
                    commanIntent.putExtra("KEY_COMMAND_ID", (short) 3);
                    commanIntent.setAction("android.intent.action.xgnine.dl.service");
                    sendBroadcast(commanIntent);
                    // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                    // The installer is opened at once, so the user does not have to tap the
                    // notification.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // For a required update, every activity on the stack is finished so the old
                    // version is not left in use while the installer runs.
                    if (hasUpdate)
                        ActivityStackManager.getInstance().finishUntil((Class<?>) null);
                    resetDownloadState();
                }
            };
        }
    }

    /**
     * show apk upgrade notification
     */
    private void showUpdateNotification() {
        // Assigns the shared field as well, so the download handlers can use it after this call.
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notice relaunches the app through SplashActivity with KEY_NOTIFICATION set
        // to push_new_verion_msg. RESET_TASK_IF_NEEDED brings an existing task to the front rather
        // than stacking a new one.
        Intent firstActivity = new Intent(Intent.ACTION_MAIN);
        firstActivity.putExtra("KEY_NOTIFICATION", "push_new_verion_msg");
        firstActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        firstActivity.setClass(XgService.this, SplashActivity.class);
        firstActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 5 and notification id 5 match the handler's message number. A second
        // upgrade notice therefore replaces the first instead of adding another.
        PendingIntent pIntent = PendingIntent.getActivity(XgService.this, 5,
                firstActivity, 0);
        /* 创建Notication，并设置相关参数 */
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN)
            notification = new Notification.Builder(this)
                    .setContentText(latestVersion.notice).setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setWhen(System.currentTimeMillis()).build();
        else
            notification = new Notification.Builder(this)
                    .setContentText(latestVersion.notice).setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setWhen(System.currentTimeMillis()).getNotification();
        /* 发送通知 */
        notificationManager.notify(5, notification);
    }

    /**
     * Static, so other components can read the last version reply without binding to the service;
     * it returns null until checkUpdate or handleUpdateIntent has set it.
     */
    public static CheckVer getLatestVersion() {
        return latestVersion;
    }

    /**
     * Returns null until fetchHotSearchList has had a successful reply; later failed fetches keep
     * the previous list.
     */
    public static List<HotSearchBean> getHotSearchList() {
        return hotSearchList;
    }

    /**
     * Handles two broadcasts: the system's once-a-minute time tick, which drives the local push
     * reminder, and the download command sent by an activity to one running task.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            // The reminder runs only while AppNetworkManager.retryEnabled is true and the settings
            // have loaded. When the clock has passed autoPushTime, it shows the reminder and then
            // schedules the next one, so the reminder fires once for each scheduled time.
            if (AppNetworkManager.retryEnabled
                    && action.equals(Intent.ACTION_TIME_TICK)) {
                if (SettingsStore.settings == null)
                    return;
                if (System.currentTimeMillis() > PushStore.pushSettings.autoPushTime) {
                    showAutoPushNotification();
                    scheduleNextPush();
                }
                return;
            }

            if (action.equals("android.intent.action.xgnine.dl.activity")) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                // Walks all three slots and writes the command into the first task that still has
                // a live thread and the same appId. Tasks with no thread are skipped, so a command
                // for a finished download is ignored.
                long appId = extras.getLong("APP_ID");
                short commandId = extras.getShort("KEY_COMMAND_ID");
                if (downloadTasks.length > 0)
                    for (int i = 0; i < downloadTasks.length; i++) {
                        if (downloadTasks[i].downloadThread != null
                                && downloadTasks[i].appId == appId) {
                            downloadTasks[i].commandId = commandId;
                            return;
                        }
                    }
            } else if (action.equals("android.intent.xgnine.save.failed")) {
            }
        }
    }

    /**
     * 记录下载信息的类
     */
    class DownloadTask {
        /**
         * Each of the three slots is made once in onCreate and reused. The terminal handlers null
         * out downloadThread and tempFile, and a null downloadThread marks the slot as idle for
         * the receiver.
         */
        private Intent serviceIntent = null;
        private PendingIntent contentIntent = null;
        private Notification notification = null;
        private File tempFile = null;
        /**
         * Also used as the PendingIntent request code when the install intent is built, so live
         * tasks need distinct values.
         */
        private int notificationId = -1;
        private Thread downloadThread = null; // 下载线程
        private long appId = -1;
        private String appPackage = "";
        private String appVersion = "";
        private Short commandId = 1; // 3为完成，4为失败
        private String appTitle = "";
    }

    private void checkUserUpdate() {
    }

    /**
     * The cacheClearing flag makes a second request return at once while a clear is running. The
     * size text is set to empty before the worker starts, and the finish broadcast goes out after
     * the delete, at which point the flag is reset.
     */
    private void clearCache() {
        if (cacheClearing)
            return;

        cacheClearing = true;
        cacheSizeText = "0B";

        cacheSizeText = "0KB";
        Thread thread = new Thread() {
            public void run() {
                // Runs off the main thread because deleting the cache directory recursively can
                // take time. The second argument is passed through to FileUtils as it stands.
                FileUtils.deleteRecursively(getBaseContext().getCacheDir(), true);
                Intent mIntent = new Intent();
                mIntent.setAction("com.xg.nine.xgservice.clear.cache.finish");
                sendBroadcast(mIntent);
                cacheClearing = false;
            }
        };
        thread.start();
    }

    // 给活动（Activity）发送版本广播
    private void sendGetVersionBroadcast(boolean cfgChg) {
        Intent mIntent = new Intent();
        // setPackage limits delivery to receivers in this app. KEY_CFG_CHG is true only when
        // checkUpdate saw a higher config version and saved the new values.
        mIntent.setPackage(getPackageName());
        mIntent.putExtra("KEY_CFG_CHG", cfgChg);
        mIntent.setAction("com.xg.nine.xgservice.getversion");
        sendBroadcast(mIntent);
    }

    /**
     * Copies the version reply into three persisted stores and saves each one in turn. Callers
     * must already have set latestVersion and loaded SettingsStore.settings; checkUpdate checks
     * both before calling.
     */
    private void saveVersionConfig() {
        ShareConfig shareConfig = ApiInitializer.shareConfig;
        shareConfig.callTaobaoClient = latestVersion.isCallTaobaoClient;
        shareConfig.orgUrlCallTc = latestVersion.isOrgUrlCallTC;
        shareConfig.chgHttpToTaobao = latestVersion.isChgHttpToTaobao;
        // 分享
        shareConfig.qqTitleTemplate = latestVersion.shareQQTitle;
        shareConfig.qqContentTemplate = latestVersion.shareQQContent;
        shareConfig.qzoneAppNameTemplate = latestVersion.shareQQComment;
        shareConfig.shareWeiboContent = latestVersion.shareWeiboContent;
        shareConfig.wxTitleTemplate = latestVersion.shareWxTitle;
        shareConfig.wxContentTemplate = latestVersion.shareWxContent;
        shareConfig.shareAppTitle=latestVersion.shareAppUiTitle;
        shareConfig.shareAppUiContent=latestVersion.shareAppUiContent;
        shareConfig.qqAppTitle = latestVersion.shareAppQQTitle;
        shareConfig.qqAppContent = latestVersion.shareAppQQContent;
        shareConfig.qzoneAppName = latestVersion.shareAppQQComment;
        shareConfig.shareAppWeiboContent = latestVersion.shareAppWeiboContent;
        shareConfig.wxAppTitle = latestVersion.shareAppWxTitle;
        shareConfig.wxAppContent = latestVersion.shareAppWxContent;
        shareConfig.appImageUrl = latestVersion.shareAppIcoImgUrl;
        shareConfig.shareAppClickTotal = latestVersion.shareAppClickTotal;
        shareConfig.shareAppTime = latestVersion.shareAppTime;

        ApiInitializer.save(this);
        //分享end

        AppSettings appSettings = SettingsStore.settings;
        appSettings.regTaobaoUrl = latestVersion.regTaobaoUrl;
        appSettings.mainNotice = latestVersion.mainNotice;
        appSettings.taoDoAddr = latestVersion.taoDoAddr;
        appSettings.goodsReportTag = latestVersion.goodsReportTag;
        appSettings.isUseUmeng = latestVersion.isUseUmeng;
        appSettings.goodsReportNotice = latestVersion.reportNotice;
        appSettings.wxTips = latestVersion.wxTips;
        appSettings.commentTime = latestVersion.commentTime;
        appSettings.commentNotice = latestVersion.commentNotice;
        appSettings.bUITime = latestVersion.bUITime;

        appSettings.tabTitle9 = latestVersion.tabTitle9;
        appSettings.tabTitle19 = latestVersion.tabTitle19;
        appSettings.tabTitle29 = latestVersion.tabTitle29;
        appSettings.tabTitleChao = latestVersion.tabTitleChao;

        appSettings.chkUpdateDays = latestVersion.chkUpdateDays;
        appSettings.jpCustomerQq = latestVersion.jp_customer_qq;
        appSettings.jpCustomerShow = latestVersion.jp_customer_show;

        appSettings.loginIsInvalidValue = latestVersion.isInvalid;
        appSettings.loginInvalidTimeValue = latestVersion.invalidTime;
        CommonUtils.log('i', "XG--->Service,save,isInvalid="+appSettings.loginIsInvalidValue+",invalidTime="+appSettings.loginInvalidTimeValue);

        // An empty shareUrl in the reply keeps the stored one rather than blanking it.
        if (!CommonUtils.isEmpty(latestVersion.shareUrl))
            appSettings.shareUrl = latestVersion.shareUrl;

        //app菜单
        appSettings.showHotApp = latestVersion.showHotApp;
        appSettings.appHotLable = latestVersion.appHotLable;
        appSettings.showMoreApp = latestVersion.showMoreApp;
        appSettings.appMoreLable = latestVersion.appMoreLable;

        appSettings.cqTid = latestVersion.cq_tid;
        appSettings.isTakeExp = latestVersion.isTakeExp;

        //是否开启按折扣排序
        appSettings.isSortByRate = latestVersion.isSortByRate;
        appSettings.expDayCount = latestVersion.expDayCount;
        SettingsStore.save(this);

        // Push fields are copied only when the reply's push interval is positive, so a reply with
        // 0 keeps the earlier push schedule and text.
        if (latestVersion.push > 0) { // 推送
            PushSettings pushSet = PushStore.pushSettings;
            pushSet.autoPushDay = latestVersion.push;
            pushSet.isound = latestVersion.isound;
            pushSet.isVibrate = latestVersion.isVibrate;
            pushSet.isCanClear = latestVersion.isCanClear;
            pushSet.beginTime = latestVersion.beginTime;
            pushSet.endTime = latestVersion.endTime;
            pushSet.pushTitle = latestVersion.pushTitle;
            pushSet.pushContent = latestVersion.pushContent;
            PushStore.save(this);
        }
    }

    /**
     * Sets the next reminder time and saves it. A stored interval below one day falls back to 3
     * days.
     */
    private void scheduleNextPush() {
        PushSettings entity = PushStore.pushSettings;
        if (entity.autoPushDay < 1)
            entity.autoPushDay = 3;

        // With a window of 9 to 21 and a current hour of 23, the hour falls outside the window. It
        // moves to 9 and the offset from CommonUtils.getDelay (given two hours in milliseconds) is
        // added to computeNextTime(days, 9, 0, 0, 0). At hour 15 the current hour is used with no
        // offset. A beginTime of 0, or a begin that is not before the end, turns the window check
        // off.
        int t = 0;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // 当前时间不在推送时段内时，推迟到开始时间
        if (entity.beginTime > 0 && entity.beginTime < entity.endTime)
            if (hour < entity.beginTime || hour > entity.endTime) {
                t = CommonUtils.getDelay(2 * 60 * 60 * 1000);
                hour = entity.beginTime;
            }

        // Saving here means the minute-tick receiver compares against this value even after the
        // process restarts.
        entity.autoPushTime = t
                + CommonUtils.computeNextTime(entity.autoPushDay, hour, 0, 0, 0);

        PushStore.save(this);
    }

    /**
     * Notification.Builder.build() needs API 16, which is why the annotation is there.
     */
    @TargetApi(16)
    private void showAutoPushNotification() {
        String msgTitle = PushStore.pushSettings.pushTitle;
        String msgContent = PushStore.pushSettings.pushContent;

        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.putExtra("KEY_NOTIFICATION", "auto_push_click");
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.setClass(XgService.this, SplashActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 16 and notification id 16 are shared by the tap and delete intents. Each
        // new reminder replaces the previous one rather than adding another.
        PendingIntent pIntent = PendingIntent.getActivity(XgService.this, 16,
                mIntent, 0);

        // Dismissing the reminder restarts this service with KEY_NOTIFICATION set to
        // auto_push_del, which onStartCommand reads as pushLabel.
        Intent clearIntent = new Intent();
        clearIntent.putExtra("KEY_NOTIFICATION", "auto_push_del");
        clearIntent.setClass(XgService.this, XgService.class);
        clearIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.notification_icon);

        PendingIntent delIntent = PendingIntent.getService(XgService.this, 16,
                clearIntent, 0);

        android.app.Notification.Builder builder = new android.app.Notification.Builder(
                this);
        // isCanClear decides whether a tap also removes the reminder from the shade.
        builder.setAutoCancel(PushStore.pushSettings.isCanClear)
                .setContentTitle(msgTitle)
                .setContentText(msgContent)
                .setContentIntent(pIntent)
                .setDeleteIntent(delIntent)
                .setSmallIcon(R.drawable.notification_icon).setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis());

        Notification notification = builder.build();
        notificationManager.notify(16, notification);
    }

    /**
     * Forced-update path: fills a version record from the intent extras, creating one if no
     * version reply has arrived yet, and sets hasUpdate. Handler message 5 then always takes the
     * notification branch.
     */
    private void handleUpdateIntent(Intent intent) {
        if (intent == null)
            return;

        hasUpdate = true;
        if (latestVersion == null)
            latestVersion = new CheckVer();
        latestVersion.title = intent.getStringExtra("KEY_TITLE");
        latestVersion.notice = intent.getStringExtra("KEY_NOTICE");
        latestVersion.apkUrl = intent.getStringExtra("KEY_APKURL");

        if (handler != null)
            handler.sendEmptyMessage(5);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning 1 (START_STICKY) asks the system to recreate the service after it is killed.
        // In that case the intent is null and nothing is dispatched.
        if (null == intent)
            return 1;
        CommonUtils.log('i', "XG--->XgService,onStartCommand");
        boolean checkUser = intent
                .getBooleanExtra("KEY_CHECK_USER", false);
        boolean clearCache = intent.getBooleanExtra(
                "KEY_CLEAR_CACHE_SIZE", false);
        // Each start overwrites this flag from the intent, so the toast for being up to date shows
        // only for a start that set KEY_USER_CHECK_NEWVER.
        userCheckNewVer = intent.getBooleanExtra(
                "KEY_USER_CHECK_NEWVER", false);
        String pushLabel = intent.getStringExtra("KEY_NOTIFICATION");
        boolean actFinish = intent.getBooleanExtra("KEY_ACT_FINISH", false);
        boolean checkFeedbackLabel = intent.getBooleanExtra(
                "KEY_CHECK_FEEDBACK_LABLE", false);
        int intentCode = intent.getIntExtra("intent_code",0);
        boolean reqMenuCfg = intent.getBooleanExtra("KEY_REQ_MENU_CFG", false);
        boolean checkNewVer = intent.getBooleanExtra("KEY_CHECK_NEWVER", false);
        boolean forceUpdate = intent.getBooleanExtra("KEY_FORCE_UPDATE", false);
        // 本地推送通知
        if(intentCode == ServiceConstants.INTENT_CODE){
            ConfigInfo.LocalPushEntity localPush = ConfigCache.getLocalPush(getBaseContext());
            if(localPush != null){
                CommonUtils.log('i',"dev - Xgservice");
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notification_icon )
                        .setContentTitle(CommonUtils2.decodeUrl(localPush.getTitle()))
                        .setContentText(CommonUtils2.decodeUrl(localPush.getContent()));
                Intent mintent = new Intent(this, MainActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(mintent);
                PendingIntent mPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(mPendingIntent);
                builder.setAutoCancel(true);
                Notification notification = builder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                manager.notify(99,builder.build());
            }

        }
        // Only the first true case of this chain runs on each start. The requests below it are
        // independent and can all run on the same start.
        if (checkUser) {
            checkUserUpdate();
        } else if (clearCache) {
            clearCache();
        } else if (pushLabel != null) {
            pushLabel.equals("push_label_del");
        } else if (forceUpdate) {
            handleUpdateIntent(intent);
        }
        // the version check (type 1): its reply comes back to checkUpdate
        if (checkNewVer)
            AppNetworkManager.sendMessage(new JsonNetBody(1, ApiParser.buildRequestJson(ApiUrls.paths[1]), this));
        // KEY_ACT_FINISH triggers the upload of pending exposure records saved in the local
        // database.
        if (actFinish)
            fetchExpList();

        if (checkFeedbackLabel)
            fetchFeedbackLabels();

        if (reqMenuCfg)
            fetchMenuConfig();

        if(intent.getBooleanExtra("get_hot_seaarch",false)){
            fetchHotSearchList();
        }

        return 1;
    }

    /**
     * Keeps the parsed list only when status is "success" and a result object is present. A null
     * reply or any other status leaves hotSearchList unchanged.
     */
    private void fetchHotSearchList(){
        ShopApi.getSearchKeyWords(new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                if(json == null){
                    return;
                }
                String status = json.optString("status");
                if(status.equals("success")){
                    JSONObject jResult = json.optJSONObject("result");
                    if(jResult == null){
                        return;
                    }
                    String data = jResult.optString("data");
                    hotSearchList = JsonUtils.parseList(data,HotSearchBean.class);
                }
            }

            @Override
            public void onCodeResult(String s, int i) {

            }
        });
    }

    /**
     * Posts the request JSON to the config endpoint with ApiUrls' query string appended. A parsed
     * reply is stored on the application object, and action.show.point is broadcast so screens can
     * refresh. Errors are ignored, so the previous config stays in place.
     */
    public void fetchMenuConfig() {


        final String BASE_URL2="http://api.shop.example/v2/index.php?/config/base";
        RequestQueue queue = NineApplication.getInstance().getRequestQueue();
        JSONObject jsonObj = ApiParser.buildRequestJson(BASE_URL2);
        StringBuffer sb=new StringBuffer(BASE_URL2);
        sb.append(ApiUrls.getQuery());
        Request<JSONObject> request = new JsonObjectRequest(Method.POST, sb.toString(),
                jsonObj, new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TypedHolder<MainMenuCfgInfo> holder = ApiParser.parseMainMenuConfig(response.toString());
                if (holder != null&&holder.value != null) {
                    MainMenuCfgInfo info = holder.value;
                    ((NineApplication) XgService.this.getApplication()).setMainMenuConfig(info);
                    Intent mIntent = new Intent("action.show.point");
                    sendBroadcast(mIntent);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(request);
    }

    /**
     * Uses the same rule as loadFeedbackLabels but takes the reply straight from a direct request.
     * Labels are saved only when none are stored or the count differs: stored 5 and received 5
     * keeps the old set even if the names changed, while stored 5 and received 6 replaces it.
     */
    public void fetchFeedbackLabels() {
        RequestQueue queue = NineApplication.getInstance().getRequestQueue();
        JSONObject jsonObj = ApiParser.buildFeedbackRequest();
        StringBuffer sb=new StringBuffer("http://api.shop.example/v1/index.php?/update/feedback");
        sb.append(ApiUrls.getQuery());
        Request<JSONObject> request = new JsonObjectRequest(Method.POST, sb.toString(),
                jsonObj, new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TypedHolder<FeedbackLableInfo> holder = ApiParser.parseFeedbackLabels(
                        response.toString());
                if (holder != null&&holder.value != null) {
                    FeedbackLableInfo feedbackInfo = holder.value;
                    int size = CommonUtils.getFeedbackLabels(XgService.this).size();
                    int cSize = feedbackInfo.getFeedbackLables().size();
                    if(size < 1 || (size != cSize)){
                        CommonUtils.saveFeedbackLabels(XgService.this,feedbackInfo.getFeedbackLables());
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        queue.add(request);
    }
    /**
     * Reads the pending exposure records on a worker thread to keep database work off the main
     * thread. A request is sent only when at least one record exists.
     */
    public void fetchExpList() {
        new Thread() {
            public void run() {
                AppDatabase dbUtil = AppDatabase.getInstance(getApplicationContext());
                ExpInfo exps = new ExpInfo();
                dbUtil.getPendingExps(exps);
                if (exps.getExpList().size() > 0) {
                    submitExpRequest(exps);
                }
            };
        }.start();
    }

    /**
     * Reads AppNetworkManager.appConfig, not SettingsStore, and needs latestVersion to be set.
     * With the switch on, a stored time of 0 and a new time of 150 count as a change, as does
     * stored 100 and new 150. Stored 150 and new 150 do not. On a change the showGroup flag is
     * cleared and the new time is broadcast. The stored time is not updated here.
     */
    public void showGroupPoint(){
        AppSettings appSettings = AppNetworkManager.appConfig;
        if(appSettings == null)
            return;

        boolean change = false;
        Intent mIntent = new Intent("action.show.group.point");
        if(latestVersion.groupSwitch > 0){
            if(appSettings.groupShowTime == 0 && latestVersion.groupShowTime > 0 ){
                change = true;
                if(appSettings.showGroup){
                    appSettings.showGroup = false;
                    CommonUtils.log('i',"XG--->showGroup set false1");
                }
            }else if( appSettings.groupShowTime > 0 && latestVersion.groupShowTime > 0 && latestVersion.groupShowTime > appSettings.groupShowTime ){
                change = true;
                if(appSettings.showGroup){
                    appSettings.showGroup = false;
                    CommonUtils.log('i',"XG--->showGroup set false2");
                }
            }
        }else
            change = false;
        if(change){
            mIntent.putExtra("groupTime",latestVersion.groupShowTime);
            sendBroadcast(mIntent);
        }
    }

    /**
     * Receives the version reply. With old config version 7 and new 8, the new values are saved,
     * cfgVersion becomes 8, and the broadcast carries true. A new version of 0 or 7 skips the
     * save. The group switches are broadcast on every non-empty reply. With an empty reply,
     * message 4 is posted, the broadcast carries false, and the next push is still scheduled.
     */
    @Override
    public void checkUpdate(TypedHolder<CheckVer> holder) {
        int handleWhat = 5;
        boolean mustCall = false;
        boolean isNeedSava = false;
        if (holder != null && holder.value != null) {
            AppSettings appSettings = SettingsStore.settings;
            // Returns before the handler message, the broadcast and the push scheduling when the
            // settings have not loaded.
            if(appSettings == null) return;
            int oldVer = appSettings.cfgVersion;
            latestVersion = holder.value;
            if(latestVersion.updateType == 2){
                hasUpdate = true;
            }else{
                hasUpdate = false;
            }
            CommonUtils.log('i',"XG--->Service,save,new ver="+latestVersion.configVersion+",old ver="+oldVer);
            if (latestVersion.configVersion > 0   && (latestVersion.configVersion>oldVer) ) {
                saveVersionConfig();
                appSettings.cfgVersion =latestVersion.configVersion;
                mustCall = true;
                isNeedSava = true;
            }
            // A positive day count sets the next check time to midnight that many days ahead, as
            // computed by computeNextTime with zero hour and minute.
            if(appSettings.chkUpdateDays> 0){
                appSettings.chkUpdateTime = CommonUtils.computeNextTime(appSettings.chkUpdateDays, 0, 0, 0, 0);
                isNeedSava = true;
            }
            appSettings.brandType = latestVersion.brand_type;
            appSettings.brandCategory = latestVersion.brandCategroy;
            appSettings.adCookie = latestVersion.cookieList;
            appSettings.userGroupSwitchValue = latestVersion.groupSwitch;
            appSettings.userGroupPersonalSwitchValue = latestVersion.groupPersonalSwitch;
            Intent mIntent = new Intent("action.show.group");
            mIntent.putExtra("group_switch",appSettings.userGroupSwitchValue);
            mIntent.putExtra("group_personal_switch",appSettings.userGroupPersonalSwitchValue);
            sendBroadcast(mIntent);

            showGroupPoint();

            CommonUtils.log('i',"XG--->XgService,isNeedSava="+isNeedSava);
            // Saves once at the end, after both the config copy and the check time, and only when
            // one of them changed.
            if(isNeedSava)
                SettingsStore.save(this);
        }else {
            handleWhat = 4;
        }

        if (handler != null) {
            handler.sendEmptyMessage(handleWhat);
        }
        sendGetVersionBroadcast(mustCall);

        scheduleNextPush();
    }

    @Override
    public void loadAdAlert(TypedHolder<AdAlertInfo> holder) {
    }

    @Override
    public void loadMessages(TypedHolder<MessageCenterInfo> holder) {
    }

    @Override
    public void loadList(BaseHolder holder) {
    }

    /**
     * Receives the exposure upload reply, which submitExpRequest tags with the ExpInfo as its
     * argument. Records are marked sent only on code 100, but the ExpInfo is freed in every case.
     */
    @Override
    public void loadAdListWithArg(BaseHolder holder, Object arg) {
        if (arg == null)
            return;
        ExpInfo exp = (ExpInfo) arg;
        if (holder != null && holder.code == 100) {
            exp.sendFinish(XgService.this.getApplicationContext());
        }
        exp.free(true);
    }

    @Override
    public void loadMessageDetail(TypedHolder<MsqDetail> holder, int type) {
    }

    @Override
    public void loadBrand(TypedHolder<BrandInfo> holder, int listId,
                          int cityId) {
    }

    @Override
    public void loadGoods(TypedHolder<GoodsInfo> holder) {
    }

    @Override
    public void loadGoodsByBrand(TypedHolder<GoodsInfo> holder, int listId,
                                 int cityId) {
    }

    @Override
    public void loadGoodsPage(TypedHolder<GoodsInfo> holder, int direction) {
    }

    @Override
    public void loadAdList(BaseHolder holder) {
    }

    @Override
    public void loadPushDetail(TypedHolder<PushDetail> holder) {
    }

    @Override
    public void loadAppInfo(TypedHolder<AppInfo> holder) {
    }

    @Override
    public void loadCategoryGoods(TypedHolder<GoodsInfo> holder, int cataId) {
    }

    @Override
    public void loadPopups(BaseHolder holder) {

    }

    @Override
    public void loadMenuConfig(TypedHolder<MenuCfgInfo> holder) {
    }

    /**
     * Request type 11 carries the ExpInfo as its final argument, so the reply handler can mark and
     * free the same batch.
     */
    public void submitExpRequest(ExpInfo exp) {
        AppNetworkManager.sendMessage(new JsonNetBody(11,
                ApiParser.buildExposureRequest(exp), this, 0, 0, 0, exp));
    }

    @Override
    public void Resp_NetError() {
    }

    /**
     * Same save rule as fetchFeedbackLabels, but also requires code 100 from the network layer.
     */
    @Override
    public void loadFeedbackLabels(TypedHolder<FeedbackLableInfo> holder) {
       if(holder == null||holder.value==null)
           return;
        if (holder.code == 100) {
            FeedbackLableInfo feedbackInfo = holder.value;
            int size = CommonUtils.getFeedbackLabels(XgService.this).size();
            int cSize = feedbackInfo.getFeedbackLables().size();
            if(size < 1 || (size != cSize)){
                CommonUtils.saveFeedbackLabels(XgService.this,feedbackInfo.getFeedbackLables());
            }
        }
    }

    private void resetDownloadState() {
    }

    private Handler handler = null;
    private boolean hasUpdate = false;
    /**
     * Static, so the value survives a new service instance and can be read through
     * getLatestVersion. The handler's message 5 assumes it is already set.
     */
    private static CheckVer latestVersion = null;
    /**
     * Starts true but is overwritten from the extras on every onStartCommand with an intent.
     */
    private boolean userCheckNewVer = true;
    private static String cacheSizeText = null;
    private boolean cacheClearing = false;

    private static List<HotSearchBean> hotSearchList ;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Broadcasts the restart action before cleanup. Removing all handler messages drops any
     * pending version or download results, so none of them run against the destroyed service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("com.xg.nine.restartservice");
        sendBroadcast(intent);
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver = null;
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        cacheSizeText= null;
    }

    /**
     * Calls startService on itself so the service counts as started. It creates the three download
     * slots once and registers the receiver. ACTION_TIME_TICK can only be received by a receiver
     * registered at runtime, which is why the filter is built here. Any exception stops the
     * remaining setup, for example leaving the receiver unregistered.
     */
    @Override
    public void onCreate() {
        try{
            Intent i = new Intent();
            i.setClass(this, XgService.class);
            startService(i);
            ServiceInitializer.init(this);
            downloadCount = 0;
            AppNetworkManager.init(getApplicationContext());
            if (downloadTasks == null) {
                downloadTasks = new DownloadTask[]{new DownloadTask(),
                        new DownloadTask(), new DownloadTask()};
            }
            if(receiver == null)
                receiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.xgnine.dl.activity");
            filter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(receiver, filter);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
