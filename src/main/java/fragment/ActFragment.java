/*
 * Shows a menu entry's web page inside a pull-to-refresh frame. The entry comes from the "detail"
 * argument. Each refresh runs loadMenuPage, whether the user pulls or stopRefreshDelayed's delayed
 * autoRefresh starts it. loadMenuPage adds query parameters to the entry URL, installs fresh web
 * clients and loads the page. Loading past 98 percent ends the refresh, stores the time under the
 * menu id and notifies the host through UiCallback; onRevisit reads that time to decide whether to
 * reload. onLazyLoad schedules a load, onActivityCreated creates the JsBridge only when the
 * network type is not 0, and onDestroy tears the web view down.
 */
package fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import api.model.HomeMenuBean;

import callback.UiCallback;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.MainMenuHelper;

import manage.AppNetworkManager;

import modules.JsBridge;

import network.ApiParser;

import widget.XgWebView;

public class ActFragment extends BaseFragment {

    private XgWebView webView;
    private View reloadLayout;
    private PtrFrameLayout refreshFrame;
    private JsBridge moduleBridge;

    /**
     * Supplies both the page URL and the id under which update times are stored; loadMenuPage,
     * onRevisit and saveUpdateTime dereference it without a null check.
     */
    private HomeMenuBean menuBean;
    /**
     * Host activity, cast in onAttach; it receives onLastPageCreated and onContentShown.
     */
    private UiCallback callback = null;
    /**
     * Set the first time the page bottom comes within 50 px and never reset, so the bottom padding
     * is applied at most once per instance.
     */
    private boolean bottomReached = false;
    /**
     * Bottom padding in pixels for the refresh frame, chosen by adjustBottomPadding from the
     * screen width.
     */
    private int bottomPadding = 300;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement UiCallback.
        callback = (UiCallback) activity;
    }

    @Override
    public void readArguments() {
        // Called from BaseFragment.onCreate, before any view exists; without arguments menuBean
        // stays null.
        Bundle args = this.getArguments();
        if (args != null)
            menuBean = (HomeMenuBean) args.getSerializable("detail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_act;
    }

    @Override
    public void initViews(View rootView) {
        webView = (XgWebView) rootView.findViewById(R.id.web_view);
        reloadLayout = rootView.findViewById(R.id.layout_main_reload);
        refreshFrame = (PtrFrameLayout) rootView.findViewById(R.id.refresh_list_view_frame);
        CommonUtils.initRefreshHeader(getActivity(), refreshFrame);
        // Every refresh, pulled or started by autoRefresh, reaches onRefreshBegin; loadMenuPage
        // later ends it with refreshComplete.
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadMenuPage();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View currentTargetView, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, currentTargetView, header);
            }
        });
        bindScrollListener();
        adjustBottomPadding();
    }

    /**
     * Any other screenWidth keeps the default padding of 300.
     */
    private void adjustBottomPadding() {
        // The width is read only once, during initViews, so later changes to
        // AppNetworkManager.screenWidth do not affect this instance.
        if (manage.AppNetworkManager.screenWidth == 1080)
            bottomPadding = 300;
        else if (manage.AppNetworkManager.screenWidth == 720)
            bottomPadding = 190;
    }

    private void bindScrollListener() {
        webView.setOnCustomScroolChangeListener(new XgWebView.CustomScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Gap is the scaled content height minus the visible bottom edge. Example: content
                // 2000 at scale 1.5 gives 3000; with height 1200 and scrollY 1760 the gap is 40,
                // within 50, so the padding is set.
                if (webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY()) <= 50
                        && !bottomReached) {
                    bottomReached = true;
                    // Nothing in this class removes this padding again.
                    refreshFrame.setPadding(0, 0, 0, bottomPadding);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // BaseFragment calls onLazyLoad only from the second lazyLoad call onward, so this runs
        // once both onActivityCreated and the first visibility have happened.
        stopRefreshDelayed();
    }

    @Override
    public void onRevisit() {
        // Returns early unless CommonUtils.needsRefresh returns true for the time saveUpdateTime
        // stored under this menu id.
        if (!CommonUtils.needsRefresh(MainMenuHelper.getUpdateTime(getActivity(),
                String.valueOf(menuBean.getId()))))
            return;

        // Returns to the top before the delayed autoRefresh reloads the page.
        webView.scrollTo(0, 0);
        stopRefreshDelayed();
    }

    @Override
    protected void onLastPage() {
        // callback.onLastPageCreated runs only on the page whose INDEX equals TOTAL. The arguments must not
        // be null here.
        if (getArguments().getInt("INDEX") == getArguments().getInt("TOTAL"))
            callback.onLastPageCreated();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A network type of 0 shows the toast with code -102 and the reload layout; the JsBridge
        // is then not created and onLastPage is not called.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            CommonUtils.showToast(getActivity(), getString(R.string.net_error) + "-102");
            reloadLayout.setVisibility(View.VISIBLE);
        } else {
            initModules();
            onLastPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BaseFragment reuses rootView across onCreateView calls, so the web view lives until
        // onDestroy rather than onDestroyView.
        releaseWebView();
    }

    private void releaseWebView() {
        // Stops loading and disables JavaScript first, detaches the view from its parent before
        // destroy, and nulls both the view and the bridge, so a second call does nothing.
        CommonUtils.cleanUp();
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.freeMemory();
            webView.clearView();
            webView.destroyDrawingCache();
            webView.setFocusable(true);
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
            moduleBridge = null;
        }
    }

    /**
     * The first parameter starts with '&' if the URL already holds '?', else with '?'. Example: a
     * URL ending "?a=1" gains "&pkg=…&uid=…&v=…&c=…". An empty URL yields null.
     */
    private String buildUrl(String url) {
        String fullUrl = null;
        String params = (!CommonUtils.isEmpty(url) && url.contains("?")) ? "&pkg=" : "?pkg=";
        if (!CommonUtils.isEmpty(url)) {
            StringBuffer sb = new StringBuffer(url.length() + 50).append(url);
            sb.append(params).append(CommonUtils.packageName);
            sb.append("&uid=").append(AppNetworkManager.getDeviceId());
            sb.append("&v=").append(CommonUtils.versionName);
            sb.append("&c=").append(CommonUtils.channel);
            fullUrl = sb.toString();
            CommonUtils.log('i', "XG--->ActFragment,url=" + fullUrl);
        }
        return fullUrl;
    }

    public void loadMenuPage() {
        String url = menuBean.getMenuUrl();
        // An empty menu URL ends the pending refresh at once, since no page load will call
        // refreshComplete.
        if (CommonUtils.isEmpty(url)) {
            refreshFrame.refreshComplete();
            return;
        }

        url = buildUrl(url);
        String web_url = ApiParser.appendCommonParams(url);
        CommonUtils.log('i', "XG--->ActFragment,web_url=" + web_url);
        // New clients are installed on every call, replacing those from the previous load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // refuse pages whose certificate fails validation
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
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
                // This class never hides the reload layout again after an error.
                reloadLayout.setVisibility(View.VISIBLE);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress above 98 counts as loaded. This may fire more than once per load, and
                // each time saves the update time and calls onContentShown.
                if (newProgress > 98) {
                    refreshFrame.refreshComplete();
                    saveUpdateTime();
                    callback.onContentShown();
                }
            }
        });
        webView.loadUrl(web_url);
    }

    public void stopRefreshDelayed() {
        // Does nothing before initViews has set refreshFrame or while the activity is finishing.
        if (refreshFrame == null) return;
        if (!getActivity().isFinishing()) {
            // Starts a refresh rather than stopping one: after 300 ms autoRefresh triggers
            // onRefreshBegin and so loadMenuPage.
            refreshFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshFrame.autoRefresh();
                }
            }, 300);
        }
    }

    private void saveUpdateTime() {
        long time = System.currentTimeMillis();
        int cat_id = menuBean.getId();
        CommonUtils.log('i', "XG--->ActFragment,saveUpdateTime,categoryId=" + cat_id);
        // The key is the menu id as a string, the same key onRevisit reads.
        MainMenuHelper.setUpdateTime(getActivity(), String.valueOf(cat_id), time);
    }

    private void initModules() {
        // Created only from onActivityCreated when the network type is not 0, and dropped in
        // releaseWebView.
        moduleBridge = new JsBridge(webView, "modules");
    }

}
