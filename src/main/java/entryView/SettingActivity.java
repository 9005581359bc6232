/*
 * Runs the settings screen: it wires each settings row to one click handler, shows the cache size
 * measured on a background thread, and keeps the phone-binding and trade-account labels in step
 * with the stored login state. Two broadcast receivers feed it: one refreshes the labels, the
 * other turns service events into handler messages, progress-bar updates or an authorization page
 * load in the embedded web view. initViews runs setupViews, which prepares the web view settings
 * and then its clients, and then registers the action receiver. onResume refreshes the labels.
 * onDestroy unregisters both receivers, dismisses the dialogs and tears down the web view.
 */
package entryView;

import app.TbAuthStore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.callback.SimpleResultCallback;
import api.HomeApi;
import api.util.ResponseChecker;
import api.model.Response;
import api.model.UpdateBean;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.SimpleLoginCallback;
import callback.JsonCallback;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.core.model.User;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.ConfigPrefs;
import common.CommonUtils;
import common.CommonUtils2;
import common.FileUtils;
import common.ItemJumper;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.base.BaseActivity;

import util.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javaBean.CheckVer;
import javaBean.TbInfo;
import javaBean.ViewFinder;

import manage.AppNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

import service.XgService;

import ui.util.AppNavigator;
import ui.util.UserSession;

import webview.MyWebView;
import webview.WebViewActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AppStoreConfig {
    /**
     * Recomputed on every getversion broadcast that yields a non-null version record; it is true
     * only when that record's updateType is 2.
     */
    private boolean forceUpdate = false;
    /**
     * Null whenever no receiver is registered. registerActionReceiver and unregisterActionReceiver
     * test it so that neither registration nor unregistration happens twice.
     */
    private ActionReceiver actionReceiver = null;
    private TextView clearCacheTextView = null;
    private Dialog loginDialog = null;
    /**
     * Besides being dismissed in onDestroy, this dialog is where download-progress broadcasts
     * write into its progress bar, but only while it is showing.
     */
    private Dialog updateDialog = null;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.text_phone)
    TextView text_phone;
    /**
     * Copied from XgService.getLatestVersion each time the getversion broadcast arrives; it stays
     * at its last value when the service returns null.
     */
    private CheckVer versionInfo;
    private TextView authorizeTextView;
    TextView logoutTextView;
    /**
     * Hosts the authorization page opened by the oauth_login broadcast. destroyWebView sets it to
     * null, after which configureWebSettings and setupWebViewClients return early.
     */
    @BindView(R.id.web_view_updata_code)
    MyWebView web_view_updata_code;
    /**
     * Created in setupWebViewClients and also handed to TradeHelper.openAuthUrl; both clients stay
     * null if the web view binding was null at setup.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    /**
     * Registered in setupViews and unregistered in onDestroy, so the two calls must stay paired.
     */
    UserCenterReceiver userCenterReceiver;
    @BindView(R.id.layout_invite)
    View layout_invite;
    @BindView(R.id.tvUsedCache)
    TextView tvUsedCache;
    @BindView(R.id.tv_personal_push)
    TextView tv_personal_push;
    @BindView(R.id.cb_personal_checkbox)
    CheckBox cb_personal_checkbox;
    @BindView(R.id.layout_phone)
    RelativeLayout layout_phone;
    /**
     * Listens for both user_center_info and action.chage.integral, but acts only on
     * user_center_info, re-reading the login labels.
     */
    class UserCenterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user_center_info")) {
                refreshLoginState();
                CommonUtils.log('i', "checkInfo");
            }
        }
    }

    /**
     * Message 6 is posted by ActionReceiver when the service reports that the cache is cleared.
     * The label is set to a formatted zero size directly instead of re-measuring the folder.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 6:
                tvUsedCache.setText(String.format(getString(R.string.used), FileUtils.formatFileSize(0L)));
                CommonUtils.showToast(SettingActivity.this, getString(R.string.str_clear_finish));
                break;
        }
    }

    @Override
    protected void initViews() {
        // setupViews must run before the receiver is registered, because the receiver's branches
        // use the text views and web view clients that setupViews assigns.
        setupViews();
        registerActionReceiver();
        // The invite row stays visible only when user info exists, its fid is non-null and the fid
        // equals "0"; any missing piece hides it.
        if (UserSession.getInstance().getUserInfo() == null
                || UserSession.getInstance().getUserInfo().getResult().getFid() == null
                || !UserSession.getInstance().getUserInfo().getResult().getFid().equals("0")) {
            layout_invite.setVisibility(View.GONE);
        }
        // The stored state is 1 for on and -1 for off. The default of 1 means a device with no
        // saved value shows the box checked.
        if (-1==ConfigPrefs.getInt(this, "PERSONAL_PUSH_STATE", 1)) {
            cb_personal_checkbox.setChecked(false);
        } else {
            cb_personal_checkbox.setChecked(true);
        }
        String strPersonalPushTex = AppNetworkManager.getInstance().getConfigInfo().getStrPersonalPushTex();
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // built-in label.
        if(!TextUtils.isEmpty(strPersonalPushTex)) {
            tv_personal_push.setText(strPersonalPushTex);
        }else{
            tv_personal_push.setText("个性化兴趣推送");
        }
    }

    /**
     * Finds the plain views, points every settings row and the logout text at onClick, and fills
     * the version and cache labels. It then sets up the web view and registers the user-center
     * receiver. Finally it starts a thread to measure the cache.
     */
    private void setupViews() {
        authorizeTextView = (TextView) ViewFinder.findView(this, R.id.tv_authorize);
        TextView titleTextView = (TextView) ViewFinder.findView(this, R.id.text_title);
        titleTextView.setText(R.string.str_setting);

        RelativeLayout checkUpdateLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_check_update);
        checkUpdateLayout.setOnClickListener(this);

        RelativeLayout clearCacheLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_clear_cache);
        clearCacheLayout.setOnClickListener(this);

        RelativeLayout serviceTermsLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_fwtk);
        serviceTermsLayout.setOnClickListener(this);

        RelativeLayout aboutUsLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_about_us);
        aboutUsLayout.setOnClickListener(this);

        RelativeLayout permissionsLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_permissions);
        permissionsLayout.setOnClickListener(this);

        RelativeLayout rateLayout = (RelativeLayout) ViewFinder.findView(this, R.id.layout_good_rate);
        rateLayout.setOnClickListener(this);

        RelativeLayout rlPersonal = (RelativeLayout) ViewFinder.findView(this, R.id.layout_personal);
        rlPersonal.setOnClickListener(this);

        RelativeLayout rlTao = (RelativeLayout) ViewFinder.findView(this, R.id.layout_tao);
        rlTao.setOnClickListener(this);

        logoutTextView = (TextView) ViewFinder.findView(this, R.id.textview_alibaba_logout);
        logoutTextView.setOnClickListener(this);

        TextView checkVersionTextView = (TextView) ViewFinder.findView(this, R.id.text_check_update);
        // The current version name is passed as the format argument of the check-update string.
        checkVersionTextView.setText(getString(R.string.str_check_update, CommonUtils.versionName));

        clearCacheTextView = (TextView) ViewFinder.findView(this, R.id.text_clear_cache);
        clearCacheTextView.setText(getString(R.string.str_clear_cache));
        // Placeholder text that stays until the background thread below posts the measured size.
        tvUsedCache.setText(R.string.str_clear_cache_checking);

        RelativeLayout rlSettingRoot = (RelativeLayout) ViewFinder.findView(this, R.id.layout_setting_root);
        // Touches on the root layout go to onTouch, which implements swipe-right-to-close.
        rlSettingRoot.setOnTouchListener(this);

        // Settings are applied before the clients are attached. Both methods return early when the
        // web view was not bound.
        configureWebSettings();
        setupWebViewClients();

        userCenterReceiver = new UserCenterReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "action.chage.integral");
        intentFilter.addAction("user_center_info");
        registerReceiver(userCenterReceiver, intentFilter);

        // Walking the cache directory can be slow, so it happens off the main thread. The
        // formatted size is posted back with runOnUiThread because views may only be changed on
        // the main thread.
        new Thread(){
            @Override
            public void run() {
                File       file       = getCacheDir();
                final long folderSize = FileUtils.getFolderSize(file);
                final String cache = FileUtils.formatFileSize(folderSize);
                runOnUiThread(()->showUsedCache(cache));
            }

            private void showUsedCache(String cache) {
                tvUsedCache.setText(String.format(getString(R.string.used), cache));
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
        dismissUpdateDialog();
        dismissLoginDialog();
        destroyWebView();
        if (userCenterReceiver != null) {
            unregisterReceiver(userCenterReceiver);
        }
    }

    /**
     * Safe to call more than once: a receiver is created and registered only when none is held. It
     * listens for login, cache, version, download-progress and logout actions.
     */
    public void registerActionReceiver() {
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ouath_login");
            intentFilter.addAction("com.xg.nine.xgservice.clear.cache.finish");
            intentFilter.addAction("com.xg.nine.xgservice.check_cache_size");
            intentFilter.addAction("com.xg.nine.xgservice.getversion");
            intentFilter.addAction("com.xg.nine.xgservice.update.new.ver.process");
            intentFilter.addAction("action.baichun_login_out");
            registerReceiver(actionReceiver, intentFilter);
        }
    }

    /**
     * Routes service and login broadcasts. It ignores them once the activity is finishing, before
     * the base-class handler exists, or when the intent is null.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }

            if (msgHandler == null) {
                return;
            }

            if (null == intent) {
                return;
            }

            String action = intent.getAction();
            // The handler is read into a local after the null check, so each branch uses the value
            // that was checked.
            Handler handler = msgHandler;
            if ("com.xg.nine.xgservice.clear.cache.finish".equals(action)) {
                handler.sendEmptyMessage(6);
            } else if ("com.xg.nine.xgservice.check_cache_size".equals(action)) {
                // Message 5 is posted here; onHandleMessage in this class acts only on message 6
                // and passes the rest to the base class.
                handler.sendEmptyMessage(5);
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Wi-Fi state changes are ignored here
            } else if ("com.xg.nine.xgservice.getversion".equals(action)) {
                versionInfo = XgService.getLatestVersion();
                if (null != versionInfo) {
                    // Example: a record with updateType 2 sets forceUpdate to true, and any other
                    // value sets it to false.
                    forceUpdate = 2 == versionInfo.updateType;
                }
            }else if("com.xg.nine.xgservice.update.new.ver.process".equals(action)){
                if(null != updateDialog && updateDialog.isShowing()){
                    // The progress extra defaults to 0 when absent. The bar is looked up in the
                    // dialog each time, since the dialog may have been rebuilt.
                    int progress = intent.getIntExtra("kEY_PROCESS",0);
                    ProgressBar updateProgressBar = (ProgressBar) updateDialog.findViewById(R.id.update_dialog_content_progressbar);
                    updateProgressBar.setProgress(progress);
                }
            }

            else if (intent.getAction().equals("ouath_login")) {
                if (!UserSession.getInstance().hasAuthorized()) {
                    // The authorization URL is opened only while the session reports no
                    // authorization, and it loads in this screen's web view with the clients built
                    // in setupWebViewClients.
                    TradeHelper.openAuthUrl(SettingActivity.this, UserSession.getInstance().getAuthUrl(),web_view_updata_code, webViewClient, webChromeClient, null,   true);
                }
            } else if (intent.getAction().equals("action.baichun_login_out")) {
                refreshLoginState();
            }

        }
    }

    /**
     * Clears the field after unregistering, so a second call does nothing instead of unregistering
     * twice.
     */
    public void unregisterActionReceiver() {
        if (null != actionReceiver) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * Builds the client pair for the embedded web view: a page client that redirects certain URLs
     * and auto-submits pages, and a chrome client that logs titles. It does nothing when the web
     * view was not bound.
     */
    private void setupWebViewClients() {
        if(null == web_view_updata_code) {
            return;
        }

        webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonUtils.log('i', "标题--onReceivedSslError---" + error);
                // Cancelling aborts the load on any SSL error; the page is never shown with an
                // invalid certificate.
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
                // A URL containing any of the four substrings is reloaded with an empty
                // X-Requested-With header, and the method returns true so WebView skips its own
                // load. Every other URL returns false and loads normally.
                if (url.contains("taobao") || url.contains("tmall")
                        || url.contains("mmstat") || url.contains("ali")) {
                    Map extraHeaders = new HashMap();
                    extraHeaders.put("X-Requested-With", "");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every finished page, including later redirects, the page's J_Submit
                // element is clicked by script, so each loaded form submits itself without user
                // input.
                web_view_updata_code.loadUrl(
                        "javascript:document.getElementById(\"J_Submit\").click();");
                CommonUtils.log('i', "url--onPageFinished-setting--" + url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CommonUtils.log('i', "url--onPageStarted---" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.log('i', "标题--onReceivedError---" + failingUrl);
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return super.shouldInterceptRequest(view, url);
            }
        };
        web_view_updata_code.setWebViewClient(webViewClient);

        webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CommonUtils.log('i', "标题--onReceivedTitles--222-" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        web_view_updata_code.setWebChromeClient(webChromeClient);

    }

    /**
     * Stops loading, disables script, clears content and history, and detaches the view from its
     * parent before destroy, since a view still attached to the hierarchy should not be destroyed.
     * The field is then set to null so later guards skip it.
     */
    private void destroyWebView() {
        if( null == web_view_updata_code) {
            return ;
        }

        web_view_updata_code.setVisibility(View.GONE);
        web_view_updata_code.stopLoading();
        web_view_updata_code.getSettings().setJavaScriptEnabled(false);
        web_view_updata_code.freeMemory();
        web_view_updata_code.clearView();
        web_view_updata_code.destroyDrawingCache();
        web_view_updata_code.setFocusable(true);
        web_view_updata_code.clearHistory();
        web_view_updata_code.removeAllViews();
        ((ViewGroup) web_view_updata_code.getParent()).removeView(web_view_updata_code);
        web_view_updata_code.destroy();
        web_view_updata_code = null;
    }


    /**
     * Turns off saved passwords and form data, enables DOM storage, file access, JavaScript and
     * wide-viewport layout, and sets the cache mode to LOAD_NO_CACHE while the application cache
     * is also enabled. The application cache limit is 1024 * 1024 * 8 = 8,388,608 bytes, stored
     * under the app's cache directory.
     */
    private void configureWebSettings(){
        if(null == web_view_updata_code) {
            return;
        }

        web_view_updata_code.getSettings().setSavePassword(false);
        web_view_updata_code.getSettings().setSaveFormData(false);
        web_view_updata_code.getSettings().setSupportZoom(true);
        web_view_updata_code.getSettings().setBuiltInZoomControls(false);// 隐藏缩放控件
        web_view_updata_code.getSettings().setDomStorageEnabled(true); // 启用DOM storage API 功能
        web_view_updata_code.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        String appCacheDir =this.getApplicationContext().getCacheDir().getAbsolutePath();

        web_view_updata_code.getSettings().setAppCachePath(appCacheDir);
        web_view_updata_code.getSettings().setAllowFileAccess(true);
        web_view_updata_code.getSettings().setAppCacheEnabled(true); // 启用Application Caches API
        web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        web_view_updata_code.getSettings().setJavaScriptEnabled(true);// 支持js
        // This overrides the false set a few lines above, so built-in zoom ends up enabled, while
        // applyWebSettings hides the on-screen zoom buttons on newer APIs.
        web_view_updata_code.getSettings().setBuiltInZoomControls(true);// 产生一个放大缩小的按钮
        web_view_updata_code.getSettings().setUseWideViewPort(true);
        web_view_updata_code.getSettings().setLoadWithOverviewMode(true);

        applyWebSettings(web_view_updata_code);

    }
    /**
     * Repeats the script and viewport settings on any given web view, hides the zoom buttons above
     * API 11 and, from API 19, turns on remote content debugging only when the app is built
     * debuggable.
     */
    private void applyWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }
    @OnClick({R.id.cb_personal_checkbox, R.id.layout_phone, R.id.textview_alibaba_logout, R.id.layout_about_us, R.id.layout_check_update, R.id.layout_clear_cache, R.id.layout_fwtk, R.id.layout_good_rate, R.id.layout_permissions, R.id.layout_tao, R.id.layout_yinsi})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tao: // for taobao
                // Cookies and the cached cart data are wiped before either branch, so opening this
                // row always signs the web layer out.
                clearWebCookies();
                if (TradeHelper.isLoggedIn()) {
                    // Shows the base class's confirm dialog and wires its two buttons: confirm
                    // starts the trade-account logout, cancel only closes the dialog.
                    onShowLoadingDialog(R.layout.dialog_delete);
                    TextView tv_title = (TextView) currentDialog.findViewById(R.id.tv_title);
                    tv_title.setText("是否解除淘宝授权");
                    currentDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TradeHelper.logout(taobaoLogoutCallback);
                            currentDialog.dismiss();
                        }
                    });
                    currentDialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {//取消
                        @Override
                        public void onClick(View v) {
                            currentDialog.dismiss();

                        }
                    });
                } else {// 重新登录
                    TradeHelper.login(taobaoLoginCallback);
                }
                // The event is recorded in both branches, whether the user was logged in or not.
                StatisticsUtil.recordEvent(18);
                break;
            case R.id.cb_personal_checkbox: // 个性化推送
                int state = 1;
                // The checkbox has already toggled when the click arrives, so its new checked
                // state gives the state to send: 1 when checked, -1 when unchecked.
                if(!cb_personal_checkbox.isChecked()) {
                    state = -1;
                }
                ShopApi.setPushConfig(state, new JsonCallback() {
                    @Override
                    public void onJsonResult(JSONObject result) throws JSONException {
                        // The success toast appears only when the response has status "success";
                        // any other successful-call body shows nothing.
                        if (!CommonUtils.isEmpty(result.toString())) {
                            if (result.optString("status").equals("success")) {
                                if (cb_personal_checkbox.isChecked()) {
                                    Logger.log("cb_personal_checkbox is checked...");
                                    Toast.makeText(SettingActivity.this, "已开启" + AppNetworkManager.getInstance().getConfigInfo().getStrPersonalPushTex(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SettingActivity.this, "已关闭" + AppNetworkManager.getInstance().getConfigInfo().getStrPersonalPushTex(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    @Override
                    public void onCodeResult(String result, int status) {
                        Toast.makeText(SettingActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
                        cb_personal_checkbox.setChecked(!cb_personal_checkbox.isChecked());
                        ConfigPrefs.setInt(SettingActivity.this, "PERSONAL_PUSH_STATE", cb_personal_checkbox.isChecked() ? 1 : -1);
                    }
                });
                // The preference is written at once with the new state, before the server answers;
                // onCodeResult is what reverts it.
                ConfigPrefs.setInt(this, "PERSONAL_PUSH_STATE", state);
                break;
            case R.id.layout_invite:
                ItemJumper.openNewAllowance(mActivity);
                break;
            case R.id.textview_alibaba_logout: // 退出登录
                String mobile = ConfigPrefs.getString(this, "user_mobile", null);
                clearWebCookies();
                // With neither a trade session nor a stored mobile number there is nothing to log
                // out of, so the screen closes and the login center opens instead.
                if (!TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile)) {
                    finish();
                    Intent intent = new Intent(this, LoginCenterActivity.class);
                    startActivity(intent);
                    return;
                }

                if (TradeHelper.isLoggedIn())
                    TradeHelper.logout(taobaoLogoutCallback);
                // The local account is logged out in every remaining case, whether or not a
                // trade-account logout was also started.
                CommonUtils.logout(2);
                // If the trade session is already gone, the labels are refreshed and the screen
                // closes here. Otherwise taobaoLogoutCallback closes it when the logout succeeds.
                if (!TradeHelper.isLoggedIn()) {
                    refreshLoginState();
                    finish();
                }
                Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_yinsi:
                // The privacy-policy URL comes from preferences; when it is null or empty the row
                // does nothing.
                String t6_url = ConfigPrefs.getString(this, "private_t6_url", null);
                if (!CommonUtils.isEmpty(t6_url)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("KEY_WEBURL", t6_url);
                    intent.putExtra("KEY_TITLE", "惠购隐私政策");
                    startActivity(intent);
                }
                break;
            case R.id.layout_about_us: // 关于我们
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                // Opening About Us also closes this screen, so pressing back does not return here.
                finish();
                break;
            case R.id.layout_permissions:
                openAppSettings();
                break;
            case R.id.layout_phone:
                String user_mobile = ConfigPrefs.getString(this, "user_mobile", null);
                // With no stored mobile number the user is sent to bind one; otherwise to change
                // the existing one.
                if (CommonUtils.isEmpty(user_mobile)) {
                    startActivity(new Intent(this,BindMobileActivity.class));
                    return;
                }
                startActivity(new Intent(this,ChangeMobileActivity.class));
                break;
            case R.id.layout_check_update: // 检查版本更新
                CommonUtils.showToast(SettingActivity.this, getString(R.string.str_check_updating));
                // A successful response hands the update data to AppNavigator. Any other response
                // is reported as already up to date.
                HomeApi.getInstance().checkUpdate("setting",new SimpleResultCallback<Response<UpdateBean>>() {
                    @Override
                    public void onNext(Response<UpdateBean> data) {
                        if(ResponseChecker.isSuccess(data)) {
                            AppNavigator.checkAppUpdate(SettingActivity.this, data.getResult());
                        } else {
                            CommonUtils.showToast(SettingActivity.this, "已经是最新版本");
                        }
                    }
                });
                break;
            case R.id.layout_clear_cache: // 清楚缓存
                CommonUtils.showToast(SettingActivity.this, getString(R.string.str_clearing));
                // Clearing runs in XgService. Its completion returns as a broadcast, which
                // ActionReceiver turns into message 6 to reset the cache label.
                Intent it = new Intent( SettingActivity.this, XgService.class);
                 it.putExtra("KEY_CLEAR_CACHE_SIZE", true);
                startService(it);
                break;
            case R.id.layout_fwtk:
                String t5_url = ConfigPrefs.getString(this, "private_t5_url", null);
                if (!CommonUtils.isEmpty(t5_url)) {
                    Intent agreementIntent = new Intent(this, WebViewActivity.class);
                    agreementIntent.putExtra("KEY_WEBURL", t5_url);
                    agreementIntent.putExtra("KEY_TITLE", "惠购用户协议");
                    startActivity(agreementIntent);
                }
                break;
            case R.id.layout_good_rate:
                CommonUtils2.openMarket(SettingActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Broadcasts a cart-refresh flag, removes all WebView cookies, and blanks the two cached cart
     * lists. The lists' keys are a prefix plus the stored user_id; with no id, Java string
     * concatenation appends "null". It also resets the self-login flag.
     */
    public void clearWebCookies() {// 清除登录所存的Cookie
        sendBroadcast(new Intent("up_data_shop_cart_flag"));
        // The sync manager is created before CookieManager is used, as the older cookie API
        // requires on early Android versions.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        String user_id = ConfigPrefs.getString(this, "user_id", null);
        String KEY_COLLECTION_SHOP_MODEL_LIST_1 = "save_shop_cart_collection_data1" + user_id;
        ConfigPrefs.setString(this, KEY_COLLECTION_SHOP_MODEL_LIST_1, null);
        String KEY_SHOP_CART_MODEL_LIST_2 = "save_shop_cart_collection_data2" + user_id;
        ConfigPrefs.setString(this, KEY_SHOP_CART_MODEL_LIST_2, null);
        ConfigPrefs.setBoolean(this, "tao_login_success_self_flag", false);
    }

    private void dismissUpdateDialog() {
        if (null != updateDialog && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    private void dismissLoginDialog() {
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLoginState();
    }

    /**
     * Runs after the trade-account login. It stores the profile, marks the row authorized, saves
     * the session openId, and logs in to the app server with it; once that succeeds, user info and
     * the labels are refreshed.
     */
    private AlibcLoginCallback taobaoLoginCallback = new AlibcLoginCallback() { // 登录回调, 淘宝授权登录
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            TbInfo info = TbAuthStore.loadAuthorize(SettingActivity.this);
            CommonUtils.log('i',"XG--->TB login success,isLogin=" + (info != null && info.isLogin));
            //登录成功之后的返回信息
            User user = TradeHelper.getUser();
            // Without a user object nothing else happens: no label change, no saved openId, no
            // broadcast.
            if(user == null ) {
                return;
            }
            String openId2 = user.userId;
            // The profile is saved when nothing is stored yet or the stored record is marked
            // logged in; a stored record marked logged out is left as is.
            if(info==null || info.isLogin) {
                String firstName = user.nick;
                String logo_url = user.avatarUrl;
                String seller_id = user.userId;
                TbAuthStore.saveAuthorize(SettingActivity.this, logo_url, firstName);
            }
            authorizeTextView.setText("已授权");
            Session sessionA=TradeHelper.getSession();
            ConfigPrefs.setString(SettingActivity.this, "tao_bao_openid", sessionA.openId);
            CommonUtils.thirdPartyLogin(SettingActivity.this,sessionA.openId,1,sessionA.nick,sessionA.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.refreshUserInfo();
                    refreshLoginState();
                    CommonUtils.checkAuthorize(SettingActivity.this);
                }
            });

            // setAction replaces the constructor's action, so only update.baichun_login is
            // actually broadcast.
            Intent intent = new Intent("action.baichun_login");
            intent.setAction("update.baichun_login");
            sendBroadcast(intent);
        }

        @Override
        public void onFailure(int code, String msg) {
            //登录失败
        }
    };

    /**
     * Runs after the trade-account logout. It marks the row unauthorized, logs out the local
     * account, clears the saved openId, and broadcasts the logout before closing the screen.
     */
    private AlibcLoginCallback taobaoLogoutCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) { // 退出回调
            authorizeTextView.setText("未授权");
            CommonUtils.logout(1);
            ConfigPrefs.setString(SettingActivity.this, "tao_bao_openid", null);
            Intent intent = new Intent("action.baichun_login_out");
            // ActionReceiver listens for this same action and calls refreshLoginState again, so
            // the labels may refresh twice.
            sendBroadcast(intent);
            refreshLoginState();
            finish();
        }

        @Override
        public void onFailure(int code, String msg) {
            CommonUtils.showToast(SettingActivity.this, getString(R.string.str_logout_fail));
        }
    };

    /**
     * Sets three labels from two facts: trade session present and mobile number stored. The logout
     * text offers login only when both are absent, and the phone row shows the formatted number or
     * a prompt to bind.
     */
    public void refreshLoginState() {

        if (TradeHelper.isLoggedIn()) {
            authorizeTextView.setText("已授权");
        } else {
            authorizeTextView.setText("未授权");
        }

        String mobile = ConfigPrefs.getString(this, "user_mobile", null);
        boolean hasMoble = !CommonUtils.isEmpty(mobile);
        if (!hasMoble&&!TradeHelper.isLoggedIn()) {
            logoutTextView.setText("立即登录");
        } else {
            logoutTextView.setText("退出登录");
        }
        if(hasMoble){
            tv_login.setText(CommonUtils.formatMobile(mobile));
            text_phone.setText("修改手机号");
        }else{
            tv_login.setText("去绑定");
            text_phone.setText("绑定手机号");
        }
    }

    /**
     * On API 9 and above it opens this app's details page. On API 8 and below it uses the legacy
     * settings component. Any failure to start it falls back to the general settings screen.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two conditions cover every API level, so one of the branches always fills the
            // intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(intent);
        }

        catch (Exception ex) {
            ex.printStackTrace();
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                // Only a positive distance counts, since the x difference is not made absolute; a
                // leftward swipe gives a negative value and never closes.
                int distanceX = (int) (xMove - xDown);
                int distanceY = (int) Math.abs(yMove - yDown);
                int speed = getScrollVelocity();
                if (distanceX > 150 && speed > 200 && distanceY < 80) {
                    this.finish();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tracker is released on finger up; the next touch creates a new one.
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

}
