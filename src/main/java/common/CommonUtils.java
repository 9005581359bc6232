package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api2.ShopApi;
import app.AppDatabase;
import app.ConfigCache;
import app.TbAuthStore;
import callback.JsonCallback;
import callback.SimpleLoginCallback;
import callback.UrlCallback;
import entryView.HomeViedeoActivity;
import entryView.MyIntegralActivity;
import entryView.NewTemplateActivity;
import entryView.SearchActivity;
import javaBean.MessageSystemDetail;
import javaBean.TaskInfo;
import login.LoginHandler;
import manage.AppNetworkManager;
import manage.NineApplication;
import modules.H5ToMobileRequest;
import network.ApiParser;
import network.ApiRequest;
import network.ApiUrls;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;
import ui.main.MainActivity;
import ui.util.AppNavigator;

/**
 * The app's shared static helpers: checks, logging, sizes, formatting, toasts, list positions,
 * login state, navigation, pull-to-refresh set-up, badges, sharing and the values the network
 * code sends with each request.
 */
public class CommonUtils {

    private static final String TAG = "XG";
    /** Lists, menus and exposure records count as stale after this long (see AppNetworkManager's first-run back-dating). */
    private static final long REFRESH_INTERVAL = 10 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String SHOP_HOST = "https://api.example";
    private static final String THIRD_LOGIN_URL = "https://api.shop.example/user/thirdLogin?";
    private static final String INTEGRAL_SHOP_URL = "http://h5.shop.example/mall";

    // Set at start by AppNetworkManager.
    public static int versionCode;
    public static String versionName;
    public static String packageName;
    public static String channel;
    public static String appCode;
    public static int xmlVersion;
    public static int networkType;
    /** The "save money steps" dialog on screen, closed by BaseActivity on "save.money.steps.dialog". */
    public static Dialog saveMoneyStepsDialog;

    private static boolean logEnabled = true;
    private static Handler mainHandler;

    // ---- checks ----

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Also counts the text "null", which a concatenated null value turns into. */
    public static boolean isEmptyValue(String text) {
        return isEmpty(text) || "null".equals(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    // ---- logging ----

    /** level is 'v', 'd', 'i', 'w' or 'e'; anything else logs at info. */
    public static void log(char level, String msg) {
        if (!logEnabled || msg == null) {
            return;
        }
        switch (level) {
            case 'v':
                Log.v(TAG, msg);
                break;
            case 'd':
                Log.d(TAG, msg);
                break;
            case 'w':
                Log.w(TAG, msg);
                break;
            case 'e':
                Log.e(TAG, msg);
                break;
            default:
                Log.i(TAG, msg);
                break;
        }
    }

    public static void logPrint(char level, String msg) {
        log(level, msg);
    }

    /** Logs only in a debuggable build. */
    public static void initLogger() {
        Context context = NineApplication.getAppContext();
        if (context != null) {
            logEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    // ---- web views ----

    /** Writes the web views' cookies to storage before a web view is destroyed. */
    public static void clearWebCache() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            log('e', "cookie flush failed: " + e);
        }
    }

    public static void flushLog() {
        clearWebCache();
    }

    public static void releaseLog() {
        clearWebCache();
    }

    public static void cleanUp() {
        clearWebCache();
    }

    public static void releaseResources() {
        clearWebCache();
    }

    // ---- sizes ----

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Sets the view's height to ratio times the screen width. With setMargins the four values
     * (dp) become its margins.
     */
    public static void setViewSize(View view, float ratio, boolean setMargins, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        if (setMargins && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(dp2px(context, left), dp2px(context, top),
                    dp2px(context, right), dp2px(context, bottom));
        }
        view.setLayoutParams(params);
    }

    public static void setHeightByRatio(View view, float ratio, boolean setMargins, int left, int top, int right, int bottom) {
        setViewSize(view, ratio, setMargins, left, top, right, bottom);
    }

    public static void resizeByRatio(View view, float ratio, boolean setMargins, int left, int top, int right, int bottom) {
        setViewSize(view, ratio, setMargins, left, top, right, bottom);
    }

    public static void animateView(View view, float ratio, boolean setMargins, int left, int top, int right, int bottom) {
        setViewSize(view, ratio, setMargins, left, top, right, bottom);
    }

    // ---- formatting ----

    /** A price without trailing zeros: "12.50" gives "12.5", "12.00" gives "12". Non-numbers come back as they are. */
    public static String formatPrice(String price) {
        if (isBlank(price)) {
            return price;
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getDateStr() {
        return getTodayDate();
    }

    /** An 11-digit mobile number with its middle four digits hidden: 138****1234. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String formatPhone(String mobile) {
        return formatMobile(mobile);
    }

    public static String formatText(String text) {
        return CommonUtils2.formatText(text);
    }

    /** Server text from an H5 page, decoded like the list titles. */
    public static String filterText(String text) {
        return CommonUtils2.decodeUrl(text);
    }

    public static String decodeTitle(String text) {
        return CommonUtils2.decodeUrl(text);
    }

    public static JSONObject toJsonObject(String shareCode) {
        JSONObject json = ApiParser.buildRequestJson("share/detail");
        try {
            json.put("code", shareCode);
        } catch (Exception e) {
        }
        return json;
    }

    // ---- times ----

    /** True once REFRESH_INTERVAL has passed since time (ms). */
    public static boolean isExpired(long time) {
        return System.currentTimeMillis() - time > REFRESH_INTERVAL;
    }

    public static boolean isOutdated(long time) {
        return isExpired(time);
    }

    public static boolean isTimeExpired(long time) {
        return isExpired(time);
    }

    public static boolean needsRefresh(long time) {
        return isExpired(time);
    }

    public static boolean isRefreshDue(long time) {
        return isExpired(time);
    }

    public static boolean isWithinTimeLimit(long time) {
        return isExpired(time);
    }

    /** True when days whole days have passed since time (ms). */
    public static boolean isDaysPassed(long time, int days) {
        return System.currentTimeMillis() - time >= days * DAY;
    }

    public static boolean isWithinDays(long time, int days) {
        return isDaysPassed(time, days);
    }

    public static boolean isBeyondDays(long time, int days) {
        return isDaysPassed(time, days);
    }

    /** True when time (ms) lies before the start of today. */
    public static boolean isBeforeToday(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return time < today.getTimeInMillis();
    }

    /** The time (ms) days from today at hour:minute:second.millis. */
    public static long computeNextTime(int days, int hour, int minute, int second, int millis) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, millis);
        return c.getTimeInMillis();
    }

    public static long getTimeAfterDays(int days, int hour, int minute, int second, int millis) {
        return computeNextTime(days, hour, minute, second, millis);
    }

    /** A random delay below range (ms), so that devices don't all act at the same moment. */
    public static int getDelay(int range) {
        return range > 0 ? new Random().nextInt(range) : 0;
    }

    // ---- colours ----

    /**
     * Sets the view's text colour from a colour string such as "#ff5000"; a string that
     * Color.parseColor does not read leaves the colour as it is.
     */
    public static void setTextColor(TextView view, String color) {
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
    }

    // ---- toasts ----

    private static synchronized Handler mainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void showToast(final Context context, final String msg) {
        if (context == null || isEmpty(msg)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainThread().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    // ---- clipboard, keyboard, phone ----

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The clipboard's text, or "" when it holds none. */
    private static String readClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() < 1) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString().trim();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a QQ chat with the given number; without QQ, shows msg. */
    public static void openQq(Activity activity, String qq, String msg) {
        if (!CommonUtils2.isAppInstalled(activity, "com.tencent.mobileqq")) {
            showToast(activity, isEmpty(msg) ? "请先安装QQ" : msg);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")));
    }

    /** The default button of a common screen closes it with the given result code. */
    public static void handleDefaultClick(Activity activity, int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    // ---- RecyclerView positions ----

    public static int getFirstPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : first) {
                if (p >= 0) {
                    min = Math.min(min, p);
                }
            }
            return min == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : min;
        }
        return RecyclerView.NO_POSITION;
    }

    public static int getLastPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = RecyclerView.NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }

    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        return getFirstPosition(recyclerView);
    }

    public static int findFirstVisiblePosition(RecyclerView recyclerView) {
        return getFirstPosition(recyclerView);
    }

    public static int getVisibleItemPosition(RecyclerView recyclerView) {
        return getFirstPosition(recyclerView);
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        return getLastPosition(recyclerView);
    }

    public static int findLastVisiblePosition(RecyclerView recyclerView) {
        return getLastPosition(recyclerView);
    }

    public static int getScrollPosition(RecyclerView recyclerView) {
        return getLastPosition(recyclerView);
    }

    /** How far the list has scrolled from its top, in pixels. */
    public static int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }

    public static int getScrollY(RecyclerView recyclerView) {
        return getScrollOffset(recyclerView);
    }

    public static int getScrollDistance(RecyclerView recyclerView) {
        return getScrollOffset(recyclerView);
    }

    // ---- pull to refresh ----

    /** Gives the frame the classic header that follows the pull. */
    public static void initPtrFrame(Context context, PtrFrameLayout frame) {
        if (frame == null) {
            return;
        }
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
    }

    public static void setupPtrFrame(Context context, PtrFrameLayout frame) {
        initPtrFrame(context, frame);
    }

    public static void initRefreshHeader(Context context, PtrFrameLayout frame) {
        initPtrFrame(context, frame);
    }

    public static void setupRefreshLayout(Context context, PtrFrameLayout frame) {
        initPtrFrame(context, frame);
    }

    /** Called as a pull starts; nothing else needs to be prepared. */
    public static void onRefreshStart() {
        log('i', "refresh begin");
    }

    // ---- network state ----

    /** 0 without a network, 1 on Wi-Fi, 2 on any other connection. */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static int checkNetworkType(Context context) {
        return getNetworkType(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** True when the system routes HTTP through a proxy. */
    public static boolean isProxyActive(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !isEmpty(host) && !isEmpty(port) && !"-1".equals(port);
    }

    public static boolean isConnectByProxy(Context context) {
        return isProxyActive(context);
    }

    /** The server is asked about proxy use only while a proxy is active. */
    public static boolean needProxyUpdate(Context context) {
        return isProxyActive(context);
    }

    /** The query that form posts (flow B) append to their URLs, which end in "?". */
    public static String getExtraParams() {
        String query = ApiUrls.getQuery();
        if (query == null) {
            query = "?v=" + versionCode + "&c=" + channel + "&dt=11&pkg=" + appCode + "&tag=android";
        }
        return query.startsWith("?") ? query.substring(1) : query;
    }

    /** The fixed part of every legacy request, used to tell cached pages apart. */
    public static String getCommonParams() {
        String query = ApiUrls.getQuery();
        return query == null ? "" : query;
    }

    public static String buildCommonParams(String params) {
        return ApiParser.appendCommonParams(params);
    }

    // ---- device and app ----

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            log('e', "meta-data " + key + ": " + e);
        }
        return null;
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER + "," + Build.MODEL + "," + dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The installed version code of packageName, or -1 when it is not installed. */
    public static int getPackageVersion(Context context, String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            return pi.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        return getPackageVersion(context, packageName);
    }

    public static int getVersion(Context context) {
        return getPackageVersion(context, context.getPackageName());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return CommonUtils2.isAppInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return CommonUtils2.isAppInstalled(context, packageName);
    }

    public static boolean isActivityVisible(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }

    /** True when none of this app's screens is in the foreground. */
    public static boolean isAppBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /** The first run is set up once it has recorded when the app was first opened. */
    public static boolean isFirstSetupDone(Context context) {
        return ConfigPrefs.getLong(context, "first_enter_time", 0L) > 0;
    }

    public static void doFirstSetup(Context context) {
        ConfigPrefs.setLong(context, "first_enter_time", System.currentTimeMillis());
    }

    // ---- push ----

    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where this app's notifications are switched on. */
    public static void openPushSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void enablePush(Context context) {
        openPushSettings(context);
    }

    // ---- tasks ----

    /**
     * Starts a task from the task centre. Its "&lt;type&gt;taskFragment" mark tells the screen
     * that finishes the task to report it (reportEvent).
     */
    public static void openTask(Context context, TaskInfo task) {
        int type = task.getType();
        ConfigPrefs.setInt(context, type + "taskFragment", 1);
        switch (type) {
            case 6:
                context.startActivity(new Intent(context, HomeViedeoActivity.class));
                break;
            case 7:
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
            case 10:
                context.startActivity(new Intent(context, MyIntegralActivity.class));
                break;
            case 11:
                if (isPushEnabled(context)) {
                    reportEvent(context, "11", "");
                } else {
                    openPushSettings(context);
                }
                break;
            default:
                openMainPage(context);
                break;
        }
    }

    /** Reports a finished task to the server, then clears its mark and refreshes the task centre. */
    public static void reportEvent(final Context context, final String type, String extra) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type);
        fields.put("content", extra == null ? "" : extra.trim());
        postShop("/task/complete", fields, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                if ("success".equals(json.optString("status"))) {
                    ConfigPrefs.setInt(context, type + "taskFragment", 0);
                    context.sendBroadcast(new Intent("task.fragment.refresh"));
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                log('i', "task " + type + " not reported: " + msg);
            }
        });
    }

    public static void completeTask(Context context, String type, String extra) {
        reportEvent(context, type, extra);
    }

    public static void handlePushTag(Context context, String type, String extra) {
        reportEvent(context, type, extra);
    }

    /** A form post to the shop server with the common fields and sign, as ShopApi sends them. */
    private static void postShop(String path, Map<String, String> fields, JsonCallback callback) {
        HashMap<String, String> map = ShopApi.buildCommonParams();
        map.putAll(fields);
        map.put("sign", ShopApi.buildSign(map));
        ApiRequest.postForm(SHOP_HOST + path, map, callback);
    }

    // ---- user and login state ----

    /** Logged in through Taobao, or with a phone number. */
    public static boolean isLogin() {
        Context context = NineApplication.getAppContext();
        return TradeHelper.isLoggedIn() || (context != null && !isEmpty(getUserMobile(context)));
    }

    public static boolean isUserLoggedIn() {
        return isLogin();
    }

    public static String getUserMobile(Context context) {
        return ConfigPrefs.getString(context, "user_mobile", null);
    }

    public static String getMobile(Context context) {
        return getUserMobile(context);
    }

    public static void saveMobile(String mobile, Context context) {
        ConfigPrefs.setString(context, "user_mobile", mobile);
    }

    public static void notifyMobileChanged(String mobile, Context context) {
        saveMobile(mobile, context);
        refreshUserInfo(context);
    }

    /** The app account's id, as the server gave it at login. */
    public static String getAccountId(Context context) {
        return ConfigPrefs.getString(context, "user_id", null);
    }

    public static String getSessionId(Context context) {
        return getAccountId(context);
    }

    public static String getLoginToken(Context context) {
        return getAccountId(context);
    }

    public static boolean hasShownRegisterTips(Context context) {
        return ConfigPrefs.getBoolean(context, "register_tips_shown", false);
    }

    public static void markRegisterTipsShown(Context context) {
        ConfigPrefs.setBoolean(context, "register_tips_shown", true);
    }

    /**
     * Logs the Taobao user (openId, nick, avatar) in to the app's account server. The reply is
     * stored by LoginHandler; unless the server answered "error", callback then runs on the main
     * thread.
     */
    public static void loginToServer(Context context, String openId, int loginSource, String nick, String avatarUrl,
                                     SimpleLoginCallback callback) {
        bindThirdPartyUser(context, openId, loginSource, nick, avatarUrl, callback, false);
    }

    public static void bindThirdPartyUser(final Context context, String openId, int loginSource, String nick, String avatarUrl,
                                          final SimpleLoginCallback callback, boolean isClickOrder) {
        String params = buildThirdLoginParams(openId, String.valueOf(loginSource), nick, avatarUrl, isClickOrder ? 1 : 0);
        AppNetworkManager.sendProtocol(new NetBody(30, THIRD_LOGIN_URL, params, new LoginReply()), new RequestHandler() {
            @Override
            public boolean offer(int type, final String reply, PinTuanCallback data) {
                if (!isEmpty(reply)) {
                    mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            LoginHandler.handleLogin(context, reply);
                            JSONObject json = null;
                            try {
                                json = new JSONObject(reply);
                            } catch (Exception e) {
                                log('e', "third login reply: " + e);
                            }
                            if (json != null && "error".equals(json.optString("status"))) {
                                showToast(context, json.optString("message"));
                            } else if (callback != null) {
                                callback.loginSuccess();
                            }
                        }
                    });
                }
                return reply != null;
            }

            @Override
            public void process(int type, String reply, PinTuanCallback data) {
                log('i', "third login failed");
            }
        });
    }

    /** The thirdLogin reply is taken in RequestHandler.offer; this only marks the body as wanting one. */
    private static class LoginReply implements PinTuanCallback {
        @Override
        public void Resp_GetPinTuanList(String reply) {
        }

        @Override
        public void Resp_GetPinTuanDetail(String reply) {
        }

        @Override
        public void Resp_GetTuanPopInfo(String reply) {
        }

        @Override
        public void Resp_GroupLoginDone(String reply) {
        }

        @Override
        public void Resp_NetError() {
        }
    }

    public static void loginWithOpenId(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void loginWithSession(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void loginWithTaobao(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void loginWithThirdParty(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void thirdLogin(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void thirdPartyLogin(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void syncAccountLogin(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    public static void bindUserLogin(Context context, String openId, int loginSource, String nick, String avatarUrl, SimpleLoginCallback callback) {
        loginToServer(context, openId, loginSource, nick, avatarUrl, callback);
    }

    /**
     * Phone and SMS-code login (/member/login). The reply's ids are stored, the phone becomes the
     * user's mobile, the user centre is fetched, and then callback runs.
     */
    public static void login(final Context context, final String phone, String code, Activity activity, String jumpTarget,
                             boolean showAfterLogin, final SimpleLoginCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("mobile", phone);
        fields.put("code", code);
        ShopApi.login(fields, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                if (!"success".equals(json.optString("status"))) {
                    showToast(context, json.optString("message"));
                    return;
                }
                saveLoginResult(context, json.optJSONObject("result"));
                saveMobile(phone, context);
                refreshLoginState();
                refreshUserInfo(context);
                if (callback != null) {
                    callback.loginSuccess();
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                showToast(context, isEmpty(msg) ? "登录失败" : msg);
            }
        });
    }

    /**
     * WeChat login: the auth code from WXEntryActivity is exchanged at /member/login. It binds
     * WeChat to the account that sends it; the reply carries that account's ids, with no user_id
     * for the device's anonymous account, which stays signed out.
     */
    public static void handleLoginCode(final Context context, String code) {
        if (isEmpty(code)) {
            return;
        }
        HashMap<String, String> fields = new HashMap<>();
        fields.put("code", code);
        ShopApi.login(fields, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                if ("success".equals(json.optString("status"))) {
                    saveLoginResult(context, json.optJSONObject("result"));
                    refreshLoginState();
                    refreshUserInfo(context);
                } else {
                    showToast(context, json.optString("message"));
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                showToast(context, msg);
            }
        });
    }

    public static void handleWechatAuthCode(Context context, String code) {
        handleLoginCode(context, code);
    }

    private static void saveLoginResult(Context context, JSONObject result) {
        if (result == null) {
            return;
        }
        if (isEmpty(ConfigPrefs.getString(context, "device_yk_id", null))) {
            // the device's own anonymous account (BaseActivity.createUser), which signing out returns to;
            // a Taobao sign-in (LoginHandler) keeps it in yk_id, so it is kept here whatever user_id holds
            ConfigPrefs.setString(context, "device_yk_id", ConfigPrefs.getString(context, "yk_id", null));
            ConfigPrefs.setString(context, "device_ck", ConfigPrefs.getString(context, "ck", null));
        }
        String[] keys = {"user_id", "yk_id", "ck", "invite_type", "user_mobile"};
        for (String key : keys) {
            String value = result.optString(key);
            if (!isEmpty(value)) {
                ConfigPrefs.setString(context, key, value);
            }
        }
    }

    /** The new-user request sent once per install (BaseActivity.createUser). */
    public static Map<String, String> buildCreateUserParams(Context context) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("code", "");
        fields.put("ip_geo", ConfigPrefs.getString(context, "ip_geo", ""));
        return fields;
    }

    /** Tells the screens that the user logged in, so they reload what depends on it. */
    public static void refreshLoginState() {
        Context context = NineApplication.getAppContext();
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent("ouath_login"));
        context.sendBroadcast(new Intent("tao_user_login_success"));
    }

    public static void updateLoginState() {
        refreshLoginState();
    }

    public static void notifyLoginChanged() {
        refreshLoginState();
    }

    public static void syncLoginState() {
        refreshLoginState();
    }

    public static void onLoginFinished() {
        refreshLoginState();
    }

    public static void onUserLoggedIn() {
        refreshLoginState();
    }

    public static void onLoginSucceeded() {
        refreshLoginState();
    }

    public static void refreshUserData() {
        refreshLoginState();
    }

    /**
     * Fetches the user centre, keeps it under "user_info" with the figures that screens read on
     * their own ("amount", "is_subsidy", "subsidy_info", "wx_is_oauth"), then tells the screens
     * (user_center_info).
     */
    public static void refreshUserInfo(Context context) {
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        ShopApi.getUserCenter(new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                JSONObject result = json.optJSONObject("result");
                if ("success".equals(json.optString("status")) && result != null) {
                    ConfigPrefs.setString(app, "user_info", json.toString());
                    JSONObject fanli = result.optJSONObject("tbfanli");
                    if (fanli != null) {
                        ConfigPrefs.setString(app, "amount", fanli.optString("amount", "0.00"));
                    }
                    ConfigPrefs.setString(app, "is_subsidy", result.optString("is_subsidy", "0"));
                    ConfigPrefs.setString(app, "subsidy_info", result.optString("subsidy_info"));
                    JSONObject wx = result.optJSONObject("wx");
                    if (wx != null) {
                        ConfigPrefs.setInt(app, "wx_is_oauth", wx.optInt("is_oauth"));
                    }
                }
                app.sendBroadcast(new Intent("user_center_info"));
            }

            @Override
            public void onCodeResult(String errorMsg, int errorCode) {
            }
        });
    }

    public static void refreshUserInfo() {
        refreshUserInfo(NineApplication.getAppContext());
    }

    public static void refreshAmount() {
        refreshUserInfo(NineApplication.getAppContext());
    }

    public static void refreshLoginState(Context context) {
        refreshUserInfo(context);
    }

    public static void afterLogin(Context context) {
        refreshUserInfo(context);
    }

    public static void syncUserData(Context context) {
        refreshUserInfo(context);
    }

    public static void updateUserInfo(Context context) {
        refreshUserInfo(context);
    }

    public static void refreshAfterLogin(Context context) {
        refreshUserInfo(context);
    }

    public static void refreshUserState(Context context) {
        refreshUserInfo(context);
    }

    public static void checkAuthorize(Context context) {
        refreshUserInfo(context);
    }

    public static void jumpAfterLogin(Context context) {
        refreshUserInfo(context);
    }

    /** Clears the stored Taobao authorisation, so the screens show the user as signed out of Taobao. */
    public static void clearTaobaoAuth(Context context) {
        TbAuthStore.clearAuthorize(context);
        ConfigPrefs.setString(context, "tao_bao_openid", null);
    }

    public static void clearAccount(Context context, String userNick) {
        clearTaobaoAuth(context);
    }

    public static void clearSessionData() {
        Context context = NineApplication.getAppContext();
        if (context != null) {
            clearTaobaoAuth(context);
        }
    }

    /** type 1: Taobao sign-out; type 2: the phone account too. */
    public static void logout(int type) {
        Context context = NineApplication.getAppContext();
        if (context == null) {
            return;
        }
        clearTaobaoAuth(context);
        if (type == 2) {
            ConfigPrefs.remove(context, "user_mobile");
            ConfigPrefs.remove(context, "user_id");
            ConfigPrefs.remove(context, "user_points");
            // back to the device's anonymous account; with none kept, no sign-in replaced yk_id / ck
            String deviceYkId = ConfigPrefs.getString(context, "device_yk_id", null);
            if (!isEmpty(deviceYkId)) {
                ConfigPrefs.setString(context, "yk_id", deviceYkId);
                ConfigPrefs.setString(context, "ck", ConfigPrefs.getString(context, "device_ck", null));
            }
        }
        refreshUserInfo(context);
    }

    public static void setLoginState(int type) {
        logout(type);
    }

    /**
     * Stores the profile the home menus are fetched for (HomeApi.fetchNavigate), reloads the home
     * menus and closes the editing screen. An empty hobby keeps the stored one.
     */
    public static void saveGuideInfo(String identity, String age, String hobby, Context context) {
        ConfigPrefs.setString(context, "identity", identity);
        ConfigPrefs.setString(context, "age", age);
        if (!isEmpty(hobby)) {
            ConfigPrefs.setString(context, "hobby", hobby);
        }
        context.sendBroadcast(new Intent("action.chage.home.nav"));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void updateHobby(String identity, String age, String hobby, Context context) {
        saveGuideInfo(identity, age, hobby, context);
    }

    // ---- allowances ----

    /**
     * Claims the new-user allowance (type, coupon password, invite number) on the shop server;
     * done runs once the claim succeeded, otherwise the server's message is shown.
     */
    public static void receiveAllowance(final Context context, int type, String password, String inviteNumber, final Runnable done) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", String.valueOf(type));
        fields.put("hpwd", password == null ? "" : password);
        fields.put("invite_number", inviteNumber == null ? "" : inviteNumber);
        postShop("/coupon/receive", fields, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                if ("success".equals(json.optString("status"))) {
                    if (done != null) {
                        done.run();
                    }
                } else {
                    showToast(context, json.optString("message"));
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                showToast(context, isEmpty(msg) ? "领取失败" : msg);
            }
        });
    }

    public static void showTipDialog(Context context, int type, String password, String inviteNumber, Runnable done) {
        receiveAllowance(context, type, password, inviteNumber, done);
    }

    // ---- navigation ----

    public static void openLoginPage(Context context) {
        ItemJumper.openLoginCenter(context);
    }

    public static void openMainPage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openIntegralShop(String userId, Context context) {
        ItemJumper.openWebView(context, INTEGRAL_SHOP_URL + "?user_id=" + userId, "积分商城");
    }

    public static void openShopPage(String userId, Context context) {
        openIntegralShop(userId, context);
    }

    /**
     * Opens a widget's target. mode uses the server's entry types: 1 template page (content is
     * the gza_str), 2 Taobao page (content is the URL, sellerId its seller), 19 food delivery,
     * 21 the main screen's activity tab; other modes open content as a web page.
     */
    public static void openByMode(Context context, int mode, String content, String title, String sellerId) {
        switch (mode) {
            case 1:
                context.startActivity(new Intent(context, NewTemplateActivity.class)
                        .putExtra("gza_str", content).putExtra("title", title).putExtra("from", 1));
                break;
            case 2:
                TradeHelper.openByUrlWithType(context, content, ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto,
                        null, true, sellerId);
                break;
            case 19:
                AppNavigator.openWaimai(context);
                break;
            case 21:
                context.startActivity(new Intent(context, MainActivity.class).putExtra("go_to_tab", 20016));
                break;
            default:
                if (!isEmpty(content) && content.startsWith("http")) {
                    ItemJumper.openWebView(context, content, title);
                }
                break;
        }
    }

    public static void jumpByMode(Context context, int mode, String content, String title, String sellerId) {
        openByMode(context, mode, content, title, sellerId);
    }

    /** A Taobao entry: event 1 is the cart, otherwise the URL (or the page for event). */
    public static void openByType(Context context, int event, String url) {
        if (event == 1) {
            TradeHelper.openCart(context, null);
        } else if (!isEmpty(url)) {
            TradeHelper.openByUrlWithType(context, url, OpenType.Auto, null, true, null);
        } else {
            TradeHelper.openWithParams(context, event, OpenType.Auto);
        }
    }

    /** Asks the server for the Pinduoduo goods link behind param and hands it to callback. */
    public static void resolveUrl(Context context, String param, final UrlCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("param", param);
        postShop("/pdd/generateUrl", fields, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                JSONObject result = json.optJSONObject("result");
                String url = result != null ? result.optString("url") : json.optString("result");
                if (!isEmpty(url) && callback != null) {
                    callback.onUrlResolved(url);
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                log('i', "pdd url failed: " + msg);
            }
        });
    }

    public static void resolvePddUrl(Context context, String param, UrlCallback callback) {
        resolveUrl(context, param, callback);
    }

    public static void getGoodsUrl(Context context, String param, UrlCallback callback) {
        resolveUrl(context, param, callback);
    }

    // ---- messages and badges ----

    public static void setMessageTipVisible(Context context, boolean visible) {
        ConfigPrefs.setBoolean(context, "feedback_unread", visible);
    }

    public static boolean hasUnreadFeedback(Context context) {
        return ConfigPrefs.getBoolean(context, "feedback_unread", false);
    }

    public static boolean needShowDot(Context context) {
        return hasUnreadFeedback(context);
    }

    public static int getLatestFeedbackMsgId(Context context) {
        return ConfigPrefs.getInt(context, "feedback_msg_id", 0);
    }

    public static void setLatestFeedbackMsgId(Context context, int msgId) {
        ConfigPrefs.setInt(context, "feedback_msg_id", msgId);
    }

    /** The highest id among the stored system messages, so the server sends only newer ones. */
    public static int getMaxNoticeId(Context context) {
        int max = 0;
        for (MessageSystemDetail msg : AppDatabase.getInstance(context).getSystemMessages()) {
            max = Math.max(max, msg.msgId);
        }
        return max;
    }

    public static int getMaxNewId(Context context) {
        return getMaxNoticeId(context);
    }

    /** Whether the user has opened the system message with this id. */
    public static boolean isSystemMessageRead(Context context, int msgId) {
        return ("," + ConfigPrefs.getString(context, "system_msg_read_ids", "") + ",").contains("," + msgId + ",");
    }

    public static void setSystemMessageRead(Context context, int msgId) {
        if (!isSystemMessageRead(context, msgId)) {
            ConfigPrefs.setString(context, "system_msg_read_ids",
                    ConfigPrefs.getString(context, "system_msg_read_ids", "") + "," + msgId);
        }
    }

    /** The stored system messages that the user has not opened yet. */
    public static int getUnreadSystemMessageCount(Context context) {
        int count = 0;
        for (MessageSystemDetail msg : AppDatabase.getInstance(context).getSystemMessages()) {
            if (!isSystemMessageRead(context, msg.msgId)) {
                count++;
            }
        }
        return count;
    }

    public static int getDotCount(Context context) {
        return getUnreadSystemMessageCount(context);
    }

    public static ArrayList<String> getFeedbackLabels(Context context) {
        ArrayList<String> labels = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(ConfigPrefs.getString(context, "feedback_labels", "[]"));
            for (int i = 0; i < array.length(); i++) {
                labels.add(array.optString(i));
            }
        } catch (Exception e) {
            log('e', "feedback labels: " + e);
        }
        return labels;
    }

    public static ArrayList<String> getFeedbackTags(Context context) {
        return getFeedbackLabels(context);
    }

    public static void saveFeedbackLabels(Context context, List<String> labels) {
        ConfigPrefs.setString(context, "feedback_labels", new JSONArray(labels == null ? new ArrayList<String>() : labels).toString());
    }

    /** A pop-up ad is shown once: its id is remembered. */
    public static boolean isAdShown(Context context, int mid) {
        return ConfigPrefs.getInt(context, "ad_shown_mid", -1) == mid;
    }

    public static void markAdShown(Context context, int mid) {
        ConfigPrefs.setInt(context, "ad_shown_mid", mid);
    }

    public static void saveAlertTime(Context context, long time) {
        ConfigPrefs.setLong(context, "alert_time", time);
    }

    // ---- group buy and share codes from the clipboard ----

    private static final Pattern SPELL_CODE = Pattern.compile("^[A-Za-z0-9]{6,32}$");
    private static final Pattern SHARE_CODE = Pattern.compile("[￥€]([A-Za-z0-9]{6,32})[￥€]");

    /** A group-buy code the user copied, or "". */
    public static String getPopLabel(Context context) {
        String text = readClipboard(context);
        return SPELL_CODE.matcher(text).matches() ? text : "";
    }

    /** A share code (between ￥ or € marks) the user copied, or "". */
    public static String getShareInfo(Context context) {
        Matcher m = SHARE_CODE.matcher(readClipboard(context));
        return m.find() ? m.group(1) : "";
    }

    /** The spell-code field for a copied group-buy code, or null when there is none. */
    public static String getGroupParams(Context context) {
        String label = getPopLabel(context);
        return isEmpty(label) ? null : "spell_code=" + encode(label);
    }

    public static String getSpellCodeParams(String spellCode) {
        return ApiParser.appendCommonParams("spell_code=" + encode(spellCode));
    }

    public static String buildTuanParams(String spellCode) {
        return getSpellCodeParams(spellCode);
    }

    // ---- request bodies ----

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The thirdLogin form: who logs in, through which source, and the flag the caller passes. */
    public static String buildLoginParams(String openId, String loginSource, String nick, String avatarUrl, int flag) {
        return ApiParser.appendCommonParams("open_id=" + encode(openId) + "&login_source=" + encode(loginSource)
                + "&nick=" + encode(nick) + "&head_img=" + encode(avatarUrl) + "&flag=" + flag);
    }

    public static String buildThirdLoginParams(String openId, String loginSource, String nick, String avatarUrl, int flag) {
        return buildLoginParams(openId, loginSource, nick, avatarUrl, flag);
    }

    /** The share statistics fields: channel type, goods, group and where the share started. */
    public static Map<String, String> buildShareParams(String type, String goodsId, String regimentId, String from) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", type == null ? "" : type);
        fields.put("goods_id", goodsId == null ? "" : goodsId);
        fields.put("regiment_id", regimentId == null ? "" : regimentId);
        fields.put("from", from == null ? "" : from);
        return fields;
    }

    /** The same fields as a form body for the group server's statShare. */
    public static String buildShareStatParams(String type, String goodsId, String regimentId, String from) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : buildShareParams(type, goodsId, regimentId, from).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return ApiParser.appendCommonParams(sb.toString());
    }

    /** A shared link carries the app and user, so the visit can be credited. */
    public static String buildTargetUrl(String url) {
        if (isEmpty(url)) {
            return url;
        }
        Context context = NineApplication.getAppContext();
        String uid = context == null ? null : getAccountId(context);
        return url + (url.contains("?") ? "&" : "?") + "pkg=" + packageName
                + "&uid=" + (uid == null ? "" : uid) + "&c=" + channel + "&v=" + versionCode;
    }

    public static String buildShareLink(String url) {
        return buildTargetUrl(url);
    }

    // ---- sharing and images ----

    public static void shareToWeChat(Context context, String title, String desc, String img, String link, String content) {
        WXEntryActivity.startShare(context, 2, title, desc, img, link, content);
    }

    public static void shareToWeChatMoments(Context context, String title, String desc, String img, String link, String content) {
        WXEntryActivity.startShareToTimeline(context, 2, title, desc, img, link, content);
    }

    public static void shareText(Context context, String content) {
        WXEntryActivity.startWithText(context, content);
    }

    /** Loads the picture, then shares it to WeChat. */
    public static void shareImage(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = downloadBitmap(url);
                if (bitmap == null) {
                    showToast(context, "图片加载失败");
                    return;
                }
                mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.startWithBitmap(context, bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            log('e', "image " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** PNG bytes of the bitmap (quality is passed to compress); recycle frees it afterwards. */
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** Saves the bitmap as a JPEG in the pictures folder and adds it to the gallery; true on success. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jx9k9");
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            log('e', "save image: " + e);
            return false;
        }
    }

    /** Downloads and saves the picture, then tells the H5 page (handle) whether it worked. */
    public static void saveImageFromUrl(final String url, final String handle, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = downloadBitmap(url);
                final boolean saved = bitmap != null && saveBitmap(activity, bitmap);
                mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isEmpty(handle)) {
                            H5ToMobileRequest.SaveCallback(handle, saved ? 1 : 0, activity);
                        } else {
                            showToast(activity, saved ? "图片已保存到相册" : "图片保存失败");
                        }
                    }
                });
            }
        }).start();
    }

    public static void saveImage(String url, String handle, Activity activity) {
        saveImageFromUrl(url, handle, activity);
    }
}
