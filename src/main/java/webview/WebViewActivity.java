package webview;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xg.jx9k9.R;

import common.CommonUtils;

import network.ApiParser;

/**
 * A plain in-app browser under a title bar (help, terms and privacy pages, the Taobao order and
 * cart pages, Taobao sign-up). Extras: KEY_WEBURL the page; KEY_TITLE the title (else the page's
 * own); KEY_ADD_UID adds the app's common parameters (uid, pkg…) to the URL; KEY_ACCOUNT shows the
 * title bar's account button, which closes the page with result RESULT_ACCOUNT so the caller can
 * start the Taobao sign-in. BaseWebView makes the views and the page's bridge ("modules") and acts
 * on what the page asks through it.
 */
public class WebViewActivity extends BaseWebView {

    public static final int RESULT_ACCOUNT = 9999;

    private boolean fixedTitle;

    @Override
    protected void initViews() {
        super.initViews();
        String url = getIntent().getStringExtra("KEY_WEBURL");
        String title = getIntent().getStringExtra("KEY_TITLE");
        boolean addUid = getIntent().getBooleanExtra("KEY_ADD_UID", false);
        boolean account = getIntent().getBooleanExtra("KEY_ACCOUNT", false);

        setSubViewVisible();
        findViewById(R.id.imageview_back).setOnClickListener(this);
        View accountButton = findViewById(R.id.button_right_account);
        accountButton.setVisibility(account ? View.VISIBLE : View.GONE);
        accountButton.setOnClickListener(this);

        fixedTitle = !CommonUtils.isEmpty(title);
        if (fixedTitle) {
            mTitle.setText(title);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages open here; other schemes (app links) are not followed
                String scheme = Uri.parse(url).getScheme();
                return scheme != null && !scheme.startsWith("http");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(newProgress > 98 ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!fixedTitle && mTitle != null && !CommonUtils.isEmpty(pageTitle)) {
                    mTitle.setText(pageTitle);
                }
            }
        });

        if (addUid) {
            url = ApiParser.appendCommonParams(url);
        }
        if (!CommonUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                onBackPressed();
                break;
            case R.id.button_right_account:
                setResult(RESULT_ACCOUNT);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
