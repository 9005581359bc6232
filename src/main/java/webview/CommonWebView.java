/*
 * Extends the base web screen with a second broadcast receiver, a back arrow, swipe-right-to-close
 * and its own WebView clients. onCreate turns off pull-refresh and sets the title, then either
 * shows a network error and stops, or sets up the back arrow, registers ActionReceiver and loads
 * the page in initWebView. onNewIntent rereads the address and reloads through initWebView.
 * swipeBackEnabled is shared by the receiver, the error callback, onTouch and onDestroy: hiding
 * the title bar turns swipe-back off and a load error turns it back on.
 */
package webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.auth.third.ui.context.CallbackContext;
import com.xg.jx9k9.R;

import common.CommonUtils;

import java.net.URL;

import login.LoginInterface;

import network.ApiParser;

public class CommonWebView extends BaseWebView implements View.OnTouchListener,LoginInterface {

	/**
	 * Created once by registerActionReceiver and unregistered in onDestroy.
	 */
	private ActionReceiver actionReceiver = null;
	/**
	 * When false, a rightward swipe no longer closes the screen; cleared by
	 * action.h5.hide.titlebar and onDestroy, set again by onReceivedError.
	 */
	private boolean swipeBackEnabled = true;

	private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while finishing, or without a handler, intent or action, are
            // ignored.
            if (isFinishing() || msgHandler == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            
            if (CommonUtils.isEmpty(action)) {
                return;
            }
            // action.finish.webview and action.h5.hide.titlebar are also in BaseWebView's filter,
            // so each such broadcast reaches both receivers: the base hides the head bar while
            // this one turns off swipe-back, and both send message 100.
            if (action.equals("action.finish.webview")) {
                msgHandler.sendEmptyMessage(100);
            } else if (action.equals("action.h5.customer")) {
                String qq = intent.getStringExtra("qq");
                String android_msg = intent.getStringExtra("android_msg");
                CommonUtils.log('i', "XG--->CommonH5Activity,qq=" + qq + ",android_msg=" + android_msg);
                // The QQ chat opens only when a qq extra is present; android_msg may be null.
                if (!CommonUtils.isEmpty(qq)) {
                    CommonUtils.openQq(CommonWebView.this, qq, android_msg);
                }
            } else if (action.equals("action.h5.hide.titlebar")) {
                swipeBackEnabled = false;
            } else if (action.equals("set.h5.goback.view")) {
                // A missing is_show reads as 1, which shows the arrow.
                int isShow = intent.getIntExtra("is_show", 1);
                setGoBackView(isShow);
            }
        }
    }

	/**
	 * Nulls the field after unregistering, so a repeated call does nothing.
	 */
	private void unregisterActionReceiver() {
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    @Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		// Message 100 comes from either receiver's finish action; super.onHandleMessage also
		// answers it with finish.
		switch (msg.what) {
		case 100:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // disablePullRefresh uses mPtrFrame, mLayoutHead and mTitle, which must already be set at
	    // this point.
	    disablePullRefresh();
	    // A network type of 0 skips receiver registration and page loading; only the back arrow is
	    // set up.
	    if (CommonUtils.getNetworkType(this) == 0) {
            CommonUtils.showToast(this, this.getString(R.string.net_error)+"-111");
            initGoBackButton();
            return;
        }
	    if (isFinishing()) return;
        initCommonViews();
        registerActionReceiver();
        initWebView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent makes later getIntent calls see the new intent; readWebUrl rebuilds mWebUrl
	    // with its parameters before initWebView loads it.
	    setIntent(intent);
	    readWebUrl(intent);
	    initWebView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Every activity result is also handed to CallbackContext from com.ali.auth, so flows that
	    // library started receive their result.
	    CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
	    // super.onDestroy releases the WebView and pageReceiver; this method then drops
	    // ActionReceiver and turns swipe-back off.
	    super.onDestroy();
	    unregisterActionReceiver();
	    swipeBackEnabled = false;
	}

	private void initGoBackButton() {
	    // host stays null when mWebUrl is null or not a valid URL; the exception is only logged,
	    // and the arrow is then shown.
	    String host = null;
	    try{
	        URL initialURL = new URL(mWebUrl);
	        host = initialURL.getHost();//解析网址得主域
	        CommonUtils.log('i', "XG--->CommonWebView,host=" +host );
	    } catch (Exception e) {
	        CommonUtils.log('i', "XG--->CommonWebView,initGoBackButton error=" + e);
	    }
	        //主域为此值时，不显示返回按钮(单独处理)
	        if (!CommonUtils.isEmpty(host) && (host.equals("app.mall.example") || host.equals("test.app.mall.example"))) {
                mGoBack.setVisibility(View.GONE);
            } else{
                mGoBack.setVisibility(View.VISIBLE);
                // The arrow steps back in WebView history and closes the screen only when there is
                // no history or no WebView.
                mGoBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else{
                            finish();
                        }
                    }

                });
            }
	}

    private void initCommonViews() {
        // Runs after disablePullRefresh, so the head bar ends hidden even when KEY_WEB_TITLE had
        // made it visible.
        setSubViewGone();
        initGoBackButton();
        if (mWebView != null) {
            // Feeds onTouch for swipe-back; onTouch returns false, so the WebView still handles
            // each event.
            mWebView.setOnTouchListener(this);
        }
    }

    public void registerActionReceiver() {
        // Registers only once; later calls keep the existing receiver.
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.finish.webview");
            intentFilter.addAction("action.h5.customer");
            intentFilter.addAction("action.h5.hide.titlebar");
            intentFilter.addAction("set.h5.goback.view");
            registerAppReceiver(actionReceiver, intentFilter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initWebView() {
        // Returns early when the WebView is missing, so no page loads and no clients are set.
        if (mWebView == null) return;
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                if (handler != null)
                    handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes containing http, such as http and https, get the default handling so the
                // WebView loads them; any other scheme returns true and is not loaded; a URL with
                // no scheme also gets the default handling.
                String scheme = Uri.parse(url).getScheme();
                if (!CommonUtils.isEmpty(scheme)) {
                    if (scheme.contains("http")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else{
                        return true;
                    }
                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error turns swipe-back on again and, unless the screen is finishing, ends
                // the refresh and progress indicators.
                swipeBackEnabled = true;
                if (!isFinishing()) {
                       if (mPtrFrame != null) {
                           mPtrFrame.refreshComplete();
                       }
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {

                    // Progress 99 and 100 count as done, hiding the bar and completing any
                    // refresh; 0 to 98 shows the bar with that value.
                    if (newProgress > 98) {
                        mProgressBar.setVisibility(View.GONE);
                    } else{
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
                if (newProgress > 98 && !isFinishing()) {
                       if (mPtrFrame != null) {
                           mPtrFrame.refreshComplete();
                       }
                }
            }
        });
        if (!CommonUtils.isEmpty(mWebUrl)) {
        	// ApiParser.appendCommonParams is applied only to the address being loaded; mWebUrl
        	// keeps the address built by readWebUrl.
        	String web_url = ApiParser.appendCommonParams(mWebUrl);
            CommonUtils.log('i', "XG--->CommonWebView,web_url=" + web_url);
            mWebView.loadUrl(web_url);
        }
        // setAllowUniversalAccessFromFileURLs exists from API 16, so it is only called there; it
        // stops file URLs from reaching other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        }
        // These settings are applied again on every initWebView call, including the one from
        // onNewIntent.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event goes to the velocity tracker first so getScrollVelocity has the movement;
        // the tracker is recycled on ACTION_UP.
        createVelocityTracker(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen coordinates, so the measured distance does not depend on the WebView's
            // own scrolling.
            xDown = event.getRawX();
            yDown = event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            xMove = event.getRawX();
            yMove = event.getRawY();
            //移动的距离
            final int distanceX = (int) (xMove - xDown);
            final int distanceY = (int) Math.abs(yMove - yDown);
            //获取顺时速度
            final int xSpeed = getScrollVelocity();
            CommonUtils.log('i', "XG--->move event,yMove=" + yMove);
            // For example, a press at (100, 500) and a move to (300, 540) give distanceX 200 > 150
            // and distanceY 40 < 80; with a speed above 200 and swipe-back on, the screen closes.
            // Each ACTION_MOVE repeats this test.
            if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN && distanceY < YDISSTANCE_MIN && swipeBackEnabled && mWebView != null) {
                finish();
            }
            break;
        case MotionEvent.ACTION_UP:
            recycleVelocityTracker();
            break;
        default:
            break;
        }
        // Returning false leaves the event to the WebView, so scrolling and taps still work.
        return false;
    }

}
