/*
 * Hosts a web page in an activity screen with a title bar, back arrow, progress bar and
 * pull-refresh frame, and lets the page drive that screen through app-wide broadcasts. initViews
 * reads the page address from the launching intent and adds app, user and version query
 * parameters. It then finds the views, configures the WebView, creates the JsBridge and registers
 * pageReceiver. Broadcasts reach onPageRequest, which changes the title, hides the head bar,
 * finishes through message 100, opens shop pages, or returns payment results to the page through
 * the bridge. onDestroy tears down the WebView and unregisters the receiver, and subclasses use
 * the protected view fields and visibility helpers.
 */
package webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ConfigCache;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;

import entryView.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javaBean.DataEntity;

import login.LoginInterface;

import manage.AppNetworkManager;

import modules.JsBridge;

import org.json.JSONObject;

import ui.util.WebViewUtils;

public class BaseWebView extends BaseActivity implements View.OnClickListener,LoginInterface{

    protected TextView mTitle;
    protected  View mErrorView;
    protected PtrFrameLayout mPtrFrame = null;
    /**
     * Set by initResource from the layout and set to null by destroyWebView, so code that can run
     * after onDestroy checks it for null.
     */
    protected MyWebView mWebView = null;
    /**
     * Bridge to the page, named "modules"; pageReceiver ignores broadcasts once destroyWebView has
     * set it to null.
     */
    protected JsBridge mPonto;
    protected RelativeLayout mLayoutRootWebView = null;
    protected RelativeLayout mLayoutHead = null;
    protected LinearLayout layout_right_account = null;
    protected ImageView mGoBack = null;
    /**
     * Page address including the added query parameters; null when the intent has no KEY_WEBURL.
     */
    protected String mWebUrl = null;
    protected ProgressBar mProgressBar = null;
    /**
     * Title from KEY_WEB_TITLE, read in disablePullRefresh; when it is empty the head bar is
     * hidden.
     */
    String key_webtitle ;
    private BroadcastReceiver pageReceiver;
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 100 is sent by onPageRequest for action.finish.webview, so the screen closes
        // from the handler rather than inside the receiver callback.
        switch (msg.what) {
            case 100:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        readWebUrl(getIntent());
        initResource();
        initModule();
    }

    /**
     * Takes the page's address from the intent, with the app's parameters added unless
     * KEY_WEB_TYPE is 1.
     */
    protected void readWebUrl(Intent intent) {
        mWebUrl = intent.getStringExtra("KEY_WEBURL");
        // A missing KEY_WEB_TYPE reads as 0, so parameters are added unless the caller passes
        // exactly 1.
        int type = intent.getIntExtra("KEY_WEB_TYPE", 0);
        if (type != 1) {
            webUrlVerify();
        }
    }

    /**
     * 销毁WebView，防止内存泄露
     */
    private void destroyWebView() {
        // The WebView is stopped, cleared and detached before destroy; mPonto is cleared at the
        // same time, so pageReceiver's null check drops any broadcast that arrives later.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.freeMemory();
            mWebView.clearView();
            mWebView.destroyDrawingCache();
            mWebView.setFocusable(true);
            mWebView.clearHistory();
            mLayoutRootWebView.removeView(mWebView);
            mWebView.removeAllViews();
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            mPonto = null;
        }
        // The receiver field is nulled after unregistering, so a repeated call skips this step.
        if (pageReceiver != null) {
            unregisterReceiver(pageReceiver);
            pageReceiver = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Runs the base teardown first, then releases the WebView and the receiver.
        super.onDestroy();
        destroyWebView();
    }

    private void initResource() {
        // Each id looked up here must exist in base_web_view, since the calls below use the views
        // without null checks.
        mTitle = (TextView)findViewById(R.id.text_title);
        mWebView = (MyWebView) findViewById(R.id.webview_content);
        mErrorView = findViewById(R.id.layout_topic_reload);
        View mRightBtn = findViewById(R.id.button_right_account);
        // The right account button is always hidden; only the surrounding ll_account_right_account
        // layout gets a click listener.
        mRightBtn.setVisibility(View.GONE);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.rotate_header_web_view_frame);
        CommonUtils.initPtrFrame(this, mPtrFrame);
        mLayoutRootWebView = (RelativeLayout) findViewById(R.id.layout_root_webview);
        mGoBack = (ImageView) findViewById(R.id.iv_go_back);
        mLayoutHead = (RelativeLayout) findViewById(R.id.layout_head_title);
        layout_right_account = (LinearLayout)findViewById(R.id.ll_account_right_account);
        layout_right_account.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_loading);
        
        // WebViewUtils applies the shared WebView setup once the view is found; CommonWebView sets
        // further settings in its initWebView.
        WebViewUtils.configureWebView(this, mWebView);
    }

    private void initModule() {
        // The bridge must exist before the receiver is registered, since onReceive only forwards
        // broadcasts while mPonto is non-null.
        mPonto = new JsBridge(mWebView, "modules");
        pageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isFinishing() && mPonto != null) {
                    onPageRequest(intent);
                }
            }
        };
        // Six actions share one receiver; the two payment results fall to the last branch of
        // onPageRequest.
        IntentFilter filter = new IntentFilter("set.h5.title");
        filter.addAction("action.h5.hide.titlebar");
        filter.addAction("action.finish.webview");
        filter.addAction("action_h5_requset_ation");
        filter.addAction("action.h5.alipay.result");
        filter.addAction("action.h5.wxpay.result");
        // Unregistered in destroyWebView during onDestroy.
        registerAppReceiver(pageReceiver, filter);
    }

    /**
     * What the page asks of this screen through the bridge's H5ToMobileRequest: a new title, no
     * title bar, closing, opening goods or a Taobao link; a payment's result is handed back to
     * the page as PontoResponse(action, true, extras).
     */
    private void onPageRequest(Intent intent) {
        String action = intent.getAction();
        if ("set.h5.title".equals(action)) {
            mTitle.setText(intent.getStringExtra("title"));
        } else if ("action.h5.hide.titlebar".equals(action)) {
            setSubViewGone();
        } else if ("action.finish.webview".equals(action)) {
            // Handled by onHandleMessage case 100, which calls finish.
            msgHandler.sendEmptyMessage(100);
        } else if ("action_h5_requset_ation".equals(action)) {
            // openTaobaoByID takes a serialized DataEntity under iteminfo; any other method opens
            // the url extra, with OpenType.Native when ConfigCache.isCallTaobaoClient() is true
            // and OpenType.Auto otherwise.
            if ("openTaobaoByID".equals(intent.getStringExtra("method"))) {
                DataEntity item = (DataEntity) intent.getSerializableExtra("iteminfo");
                TradeHelper.openDetail(item.getSource_id(), this, item.getBc_pid());
            } else {
                TradeHelper.openByUrlWithType(this, intent.getStringExtra("url"),
                        ConfigCache.isCallTaobaoClient() ? OpenType.Native : OpenType.Auto, null, true, null);
            }
        } else {
            // Every extra is copied under its own name, so the JSON sent to the page has one field
            // per extra, holding each value as extras.get returned it.
            Map<String, Object> result = new HashMap<>();
            Bundle extras = intent.getExtras();
            for (String key : extras.keySet()) {
                result.put(key, extras.get(key));
            }
            mPonto.respond(action, true, new JSONObject(result));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only when there is none, or the WebView is already
        // released, does the activity close.
        if (mWebView!=null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else{
                super.onBackPressed();
            }
        } else{
            super.onBackPressed();
        }
    }

    private void webUrlVerify() {
        // Parameters start with & when the address already has a query and with ? otherwise; for
        // example a/p?x=1 becomes a/p?x=1&pkg=... while a/p becomes a/p?pkg=...
        String symbol = "";
        if (!CommonUtils.isEmpty(mWebUrl) && mWebUrl.contains("?")) {
            symbol = "&pkg=";
        } else {
            symbol = "?pkg=";
        }
        // A null or empty address is left unchanged, so no parameters are added and nothing is
        // logged.
        if (!CommonUtils.isEmpty(mWebUrl)) {
            // The extra 50 characters is only a starting capacity; the StringBuilder grows as
            // needed.
            StringBuilder strBuilder = new StringBuilder(mWebUrl.length() + 50);
            // The stored user_id is sent twice, as uid and as user_id, followed by yk_id, version
            // code, channel, platform and version name.
            strBuilder.append(mWebUrl).append(symbol).append(CommonUtils.packageName)
            		  .append("&uid=")
            		  .append(ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null))
            		  .append("&user_id=")
            		  .append(ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", null))
            		  .append("&yk_id=")
            		  .append(ConfigPrefs.getString(AppNetworkManager.appContext, "yk_id", null))
            		  .append("&v=")
            		  .append(CommonUtils.versionCode)
            		  .append("&c=")
            		  .append(CommonUtils.channel)
            		  .append("&platform=android")
            		  .append("&app_version=")
            		  .append(CommonUtils.versionName);

            mWebUrl = strBuilder.toString();
            CommonUtils.log('i', "XG--->CommonWebView,url=" + mWebUrl);
        }
    }

    protected File createImageFile() {
		// The name is JPEG_ plus the current time as yyyyMMdd_HHmmss plus an underscore;
		// File.createTempFile adds its own unique part and the .jpg suffix in the public Pictures
		// directory.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File imageFile = null;
		// On IOException the stack trace is printed and null is returned, so callers must check
		// the result.
		try {
			imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageFile;
	}

    protected void setSubViewVisible(){
        mLayoutHead.setVisibility(View.VISIBLE);
    }

    protected void setGoBackViewGone(){
        mGoBack.setVisibility(View.GONE);
    }

    /**
     * Any state above 0 shows the arrow; 0 or a negative value hides it.
     */
    protected void setGoBackView(int state){
        mGoBack.setVisibility(state > 0 ? View.VISIBLE : View.GONE);
    }

    protected void setSubViewGone(){
        mLayoutHead.setVisibility(View.GONE);
    }

    /**
     * Needs mPtrFrame, mLayoutHead and mTitle from initResource, so it must run after the views
     * are found.
     */
    protected void disablePullRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isFinishing()) {
                    if (!CommonUtils.isEmpty(mWebUrl) && mWebView!=null) {
                        mWebView.loadUrl(mWebUrl);
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false stops the pull gesture from starting a refresh, so the reload in
                // onRefreshBegin only runs if a refresh is started some other way.
                return false;
            }
        });
        
        // The head bar appears only when the intent carries a non-empty KEY_WEB_TITLE; otherwise
        // it is hidden.
        Intent intent = getIntent();
        if(intent != null){
            key_webtitle = intent.getStringExtra("KEY_WEB_TITLE");
            if(!CommonUtils.isEmpty(key_webtitle)){
                mLayoutHead.setVisibility(View.VISIBLE);
                mTitle.setText(key_webtitle);
            } else{
                mLayoutHead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imageview_back:
            finish();
            break;
        case R.id.ll_account_right_account:
            // The action.h5.notice_close.self broadcast goes out before finish, and setOutAnim is
            // applied after it.
            sendBroadcast(new Intent("action.h5.notice_close.self"));
            finish();
            setOutAnim();
            break;
        default:
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_web_view;
    }

    /**
     * Swipe-back limits used by CommonWebView.onTouch: horizontal travel in raw pixels must exceed
     * XDISTANCE_MIN, speed must exceed XSPEED_MIN, and vertical drift must stay under
     * YDISSTANCE_MIN.
     */
    protected static final int XDISTANCE_MIN = 150;
    //最小滑动速度
    protected static final int XSPEED_MIN = 200;

    protected static final int YDISSTANCE_MIN = 80;

}
