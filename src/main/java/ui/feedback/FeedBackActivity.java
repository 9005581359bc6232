package ui.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.jx9k9.R;

import common.ConfigPrefs;

import entryView.base.BaseActivity;

import util.log.Logger;

import api2.ShopApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import manage.AppNetworkManager;

import ui.util.WebViewUtils;

public class FeedBackActivity extends BaseActivity implements OnRefreshListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @BindView(R.id.tv_close_btn)
    View tv_close_btn;

    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.web_view)
    WebView webView;


    @Override
    protected void initViews() {

        // Hidden at start; onPageFinished shows it once the WebView history holds at least two
        // entries.
        tv_close_btn.setVisibility(View.GONE);
        // Shared WebView setup runs before the clients are attached and before the form is posted
        // below.
        WebViewUtils.configureWebView(this,webView);


        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);

                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http")) {

                        webView.loadUrl(url);

                    } else if (url.startsWith("weixin://")) {

                        // Starting an activity for a scheme no installed app handles throws, so
                        // the failure is caught and a toast is shown instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);

                        } catch (Exception e) {
                            Toast.makeText(FeedBackActivity.this, getString(R.string.str_share_install_wx_first), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                // Example: the first loaded page gives a list size of 1, so the close button stays
                // hidden. After following one link the size is 2 and the button appears, letting
                // the user leave without stepping back through every page.
                if (webView.copyBackForwardList().getSize() >= 2) {
                    tv_close_btn.setVisibility(View.VISIBLE);
                } else {
                    tv_close_btn.setVisibility(View.GONE);
                }
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {

            // The picker is started with request code 100, which onActivityResult matches. The
            // callback is stored only after the launch succeeds. If no app can pick files, the
            // callback is answered with null at once so the page is not left waiting for a result.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
                    try {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, 100);
                        FeedBackActivity.this.filePathCallback = filePathCallback;
                    } catch (ActivityNotFoundException e) {
                        FeedBackActivity.this.filePathCallback = null;
                        filePathCallback.onReceiveValue(null);
                    }
                }
                // True tells the WebView that this handler owns the chooser request.
                return true;
            }
        };


        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // 反馈页所需的表单参数
        StringBuilder postData = new StringBuilder();
        // The common parameters supply platform, channel, device id, platform version and app
        // version, and each is appended as returned. A key absent from the map therefore appends
        // the text null.
        HashMap<String, String> params = ShopApi.buildCommonParams();
        // Example: with platform p and channel c the body begins os=p(c)&imei=.
        postData.append("os=");
        postData.append(params.get("platform"));
        postData.append("(");
        postData.append(params.get("channel"));
        postData.append(")");
        postData.append("&imei=");
        postData.append(params.get("device_id"));
        postData.append("&osVersion=");
        postData.append(params.get("platform_version"));
        postData.append("&clientVersion=");
        postData.append(params.get("version"));
        postData.append("&netType=");
        postData.append(getNetworkType());
        // Both values default to empty, so a user with neither value stored sends customInfo=:
        // with nothing on either side of the colon.
        String shopId = ConfigPrefs.getString(this, "yk_id", "");
        String openid = ConfigPrefs.getString(this, "user_id", "");
        postData.append("&customInfo=");
        postData.append(shopId);
        postData.append(":");
        postData.append(openid);
        postData.append("&clientInfo=");
        postData.append(AppNetworkManager.getInstance().getWebViewUa());
        // The account fields are added only when a user id is stored. Nickname and avatar then
        // fall back to a fixed guest name and a default logo address when unset. All three are
        // URL-encoded because characters such as & or = would otherwise split the form body.
        if (!TextUtils.isEmpty(openid)) {
            String nickname = ConfigPrefs.getString(this, "user_nick", "");
            String avatar = ConfigPrefs.getString(this, "user_avatar", "");
            nickname = TextUtils.isEmpty(nickname)? "游客":nickname;
            avatar = TextUtils.isEmpty(avatar)? "https://txc.qq.com/static/desktop/img/products/def-product-logo.png":avatar;
            postData.append("&openid=");
            postData.append(encodeParam(openid));
            postData.append("&nickname=");
            postData.append(encodeParam(nickname));
            postData.append("&avatar=");
            postData.append(encodeParam(avatar));
        }
        // Logs the whole form body, including device id and user id.
        Logger.log("feedback:%s",postData.toString());

        // Loads the feedback page with a POST request whose body is the assembled field string.
        webView.postUrl("https://support.qq.com/product/YOUR_PRODUCT_ID",postData.toString().getBytes());

    }


    /**
     * Close finishes the screen whatever the history holds. Back goes through onBackPressed, so it
     * first steps back in the WebView.
     */
    @OnClick({R.id.tv_close_btn, R.id.rl_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_close_btn:
                finish();
                break;
            case R.id.rl_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Pending file-chooser callback. onShowFileChooser sets it only after the picker launches, and
     * it is cleared once answered so the callback gets one value.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the picker launch in onShowFileChooser.
        if(requestCode==100&&android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            // Null when no chooser is pending, for example when a result arrives after the
            // callback was already answered.
            if(filePathCallback==null)return;
            // parseResult turns a cancelled result into null and a successful one into the
            // selected URIs.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so a later result cannot answer a callback that has already been answered.
            filePathCallback = null;

        }
    }

    /**
     * 重新加载反馈页
     *
     * @param refreshLayout 触发刷新的布局
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Stops the pull-to-refresh indicator after a 2000 ms delay, independent of how long the
        // reload takes.
        refreshLayout.finishRefresh(2000);

        webView.reload();
    }


    /**
     * Percent-encodes a value as UTF-8, turning a space into + and & into %26. If UTF-8 were
     * unsupported, the raw value is returned unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Reports the active connection as wifi, as 4g for any mobile connection, or as unknown when
     * no network is connected, when the network is of another type, or when the lookup throws.
     */
    private String getNetworkType(){
        String netWorkType = "unknown";
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo(); // 获取活动网络连接信息
            boolean WifiConnect = false;
            boolean NetConnect = false;
            if(activeNetwork != null && activeNetwork.isConnected()){
                WifiConnect = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                NetConnect = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
                if(WifiConnect){
                    netWorkType = "wifi";
                }else if(NetConnect){
                    netWorkType ="4g";
                }
            }
        } catch (Exception e){
            // Any failure during the lookup is logged, and unknown is kept.
            Logger.error(e);
        }

        return netWorkType;
    }

    /**
     * Steps back through WebView history first and only leaves the screen when there is none.
     */
    @Override
    public void onBackPressed() {

        if(webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
