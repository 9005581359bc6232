/*
 * Shows the signed-in user's favourited goods in a paged pull-to-refresh list, and lets the user
 * open, select and delete them. setLoaded requests page pageNum, and its callback fills or extends
 * the adapter or switches to the empty layout. Pull-to-refresh, onResume, the activity result and
 * the update broadcast all restart from page 1, while load-more raises pageNum by one. Edit mode,
 * select-all and the delete dialogs change the adapter's DataEntity rows in place and then ask the
 * server to delete. A WebView is set up in initViews, handed to TradeHelper.openAuthUrl when the
 * auth broadcast arrives for an unauthorized session, and torn down in onDestroy.
 */
package fragment;

import adapter.CommonAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;
import callback.SimpleLoginCallback;

import com.ali.auth.third.core.context.KernelContext;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import api2.ShopApi;

import common.CommonUtils;
import common.CommonUtils2;
import common.ItemJumper;
import common.JsonUtils;
import common.PreferenceUtils;
import common.PtrContentChecker;
import common.StatisticsUtil;
import common.TradeHelper;

import java.util.ArrayList;
import java.util.List;

import javaBean.DataEntity;
import javaBean.ItemInfo;
import javaBean.StatInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import org.json.JSONException;
import org.json.JSONObject;

import ui.main.MainActivity;
import ui.util.UserSession;

import webview.MyWebView;

import widget.EndLoadMoreView;
import widget.MultipleStatusView;
import widget.StickyView;
import widget.XgLinearLayoutManager;

/**
 * @描述 首页喜欢Fragment
 */
public class CollectionFragmentHome extends RefreshBaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * One shared instance, returned by lazyLoad and cleared in onDetach, so the next lazyLoad
     * after a detach builds a new fragment.
     */
    private static CollectionFragmentHome sInstance;
    /**
     * Registered on the host activity in initViews and unregistered in onDestroy; the null check
     * there covers a destroy that happens before initViews ran.
     */
    CollectionReceiver receiver;

    /**
     * These three views are looked up with findViewById in initViews rather than bound, so they
     * stay null until initViews has run; onResume and the request callbacks use them without null
     * checks and rely on that order.
     */
    RelativeLayout emptyLayout;   //空布局
    TextView tipsText;      //空布局提示文字
    TextView goHomeText;    //去登录文本

    XgLinearLayoutManager layoutManager;

    private CommonAdapter adapter;
    /**
     * Comma-joined source ids built in deleteSelected, each id followed by a comma; for example,
     * selected ids 11 and 42 give "11,42,". selectedIdList holds the same ids for the local row
     * removal, and both are reset at the start of each confirmed delete.
     */
    private String selectedIds = "";
    private List<String> selectedIdList = new ArrayList<>();
    @BindView(R.id.sticky_view) StickyView mStickyView;
    @BindView(R.id.status_view) MultipleStatusView status_view;


    /**
     * Built in initWebView and passed, together with the WebView, to TradeHelper.openAuthUrl by
     * the receiver; both stay null if the WebView was not bound.
     */
    private WebViewClient webClient;
    private WebChromeClient chromeClient;
    @BindView(R.id.web_view_updata_code) MyWebView web_view_updata_code;
    /**
     * Rebuilt on each item click outside edit mode and passed to ItemJumper with the item.
     */
    private StatInfo statInfo = null;

    /**
     * 获取当前实例
     */
    public static CollectionFragmentHome lazyLoad() {
        // The fragment is built on the first call or after onDetach cleared sInstance; later calls
        // return the same object, so its adapter and paging state carry over.
        if (sInstance == null) {
            sInstance = new CollectionFragmentHome();
        }
        return sInstance;
    }

    /**
     * Used by the sign-in click. On success it stores the session's openId, reports the session to
     * the server through CommonUtils.loginToServer and broadcasts "update.baichun_login"; a
     * failure does nothing, so the sign-in prompt stays.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {

        @Override
        public void onSuccess(int i, String s, String s1) {

            Session session = TradeHelper.getSession();
            PreferenceUtils.setString(CollectionFragmentHome.this.getActivity(), "", session.openId);//此为登陆用户的openId，可以保存在用户中心
            CommonUtils.log('i', "XG--->TB login success,isLogin=" + session.openId);
            CommonUtils.loginToServer(CollectionFragmentHome.this.getActivity(), session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {
                @Override
                public void loginSuccess() {
                    CommonUtils.refreshLoginState();
                    // getActivity() returns null once the fragment is detached, so this check
                    // keeps afterLogin from getting a null activity when the server reply comes
                    // late.
                    if (CollectionFragmentHome.this.getActivity() != null) {

                        CommonUtils.afterLogin(CollectionFragmentHome.this.getActivity());
                    }
                }
            });

            // Sent straight after starting the server login, without waiting for loginSuccess.
            getActivity().sendBroadcast(new Intent("update.baichun_login"));
        }

        @Override
        public void onFailure(int i, String s) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.log('i', "onResume--1");
        String mobile = PreferenceUtils.getString(AppNetworkManager.appContext, "user_mobile", null);
        // The sign-in prompt appears only when there is neither a trade SDK session nor a stored
        // mobile number; either one counts as signed in.
        if (!TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile)) {
            emptyLayout.setVisibility(View.VISIBLE);
            goHomeText.setVisibility(View.VISIBLE);
            status_view.setVisibility(View.GONE);
            tipsText.setText("先去登录,再来收藏\n享受到手最低价");
        } else {
            // signed in again: the sign-in prompt (goHomeText) gives way to the reloaded favourites
            if (adapter != null && (adapter.getData().size() <= 0 || goHomeText.getVisibility() == View.VISIBLE)) {
                // Reloads from page 1 when the list is empty or the prompt is still showing.
                pageNum = 1;
                setLoaded(false, false);
            }
        }
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews(View view) {

        receiver = new CollectionReceiver();
        // The receiver listens for the collection-update action and the auth action, and onReceive
        // branches on whichever one arrived.
        IntentFilter filter = new IntentFilter("action.update_collection_data");
        filter.addAction("action.update_collection_data");
        filter.addAction("ouath_login");

        // Registered on the activity rather than the fragment's context, so onDestroy unregisters
        // it through getActivity().
        getActivity().registerReceiver(receiver, filter);    //注册广播


        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_list_view_frame);
        // Horizontal swipes do not start a pull, and this fragment is the PtrHandler, so
        // checkCanDoRefresh and onRefreshBegin below control pulling.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);


        recyclerView = mStickyView.getRecyclerView();

        // Starts with no rows; the first successful page fills it through setNewData. Click,
        // long-click and load-more events all come back to this fragment.
        adapter = new CommonAdapter(null, false);
        adapter.setSwitchStatus(false);
        adapter.setOnItemLongClickListener(this);   //item长按
        adapter.setOnItemClickListener(this);   //item点击
        adapter.setOnLoadMoreListener(this, recyclerView);

        // This footer shows the end text once loadMoreEnd is called for the last page.
        EndLoadMoreView loadMoreView = new EndLoadMoreView();    //加载完成显示的view
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);


        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        goHomeText = (TextView) view.findViewById(R.id.tv_go_home);


        layoutManager = new XgLinearLayoutManager(getActivity());
        layoutManager.setOrientation(XgLinearLayoutManager.VERTICAL); //纵向排列

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Only the stored mobile number decides here, whereas onResume also accepts a trade SDK
        // session.
        String userMobile = PreferenceUtils.getString(AppNetworkManager.appContext, "user_mobile", null);

        if (CommonUtils.isEmpty(userMobile)) {
            emptyLayout.setVisibility(View.VISIBLE);
            goHomeText.setVisibility(View.VISIBLE);
            status_view.setVisibility(View.GONE);
            tipsText.setText("先去登录,再来收藏\n享受到手最低价");
        } else {
            pageNum = 1;
            setLoaded(false, false);
        }

        // The clients are attached before the settings are applied; both steps skip when the
        // WebView was not bound.
        initWebView();
        configWebSettings();
    }

    private void initWebView() {

        // Returns early when no WebView was bound, which leaves webClient and chromeClient null.
        if (web_view_updata_code == null)
            return;
        webClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//处理https请求
                CommonUtils.log('i', "标题--onReceivedSslError---" + error);
                if (handler != null) {
                    // On an SSL error the load is cancelled rather than allowed to proceed.
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
                // Returning false lets the WebView itself load every URL it navigates to.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, a script clicks the page element with id J_Submit; the
                // call is a no-op for the app if the page has no such element.
                web_view_updata_code.loadUrl("javascript:document.getElementById(\"J_Submit\").click();");
                CommonUtils.log('i', "url--onPageFinished-setting--" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CommonUtils.log('i', "url--onPageStarted---" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.log('i', "标题--onReceivedError---" + failingUrl);

            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        };

        web_view_updata_code.setWebViewClient(webClient);


        chromeClient = new WebChromeClient() {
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

        web_view_updata_code.setWebChromeClient(chromeClient);
    }


    /**
     * 对WebView 进行释放
     */
    private void releaseWebView() {
        // Loading is stopped and JavaScript disabled before the view is detached from its parent,
        // and destroy comes last because a WebView must leave the view tree first.
        if (web_view_updata_code != null) {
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
            // Cleared so that a second call, and configWebSettings, skip the destroyed view.
            web_view_updata_code = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebSettings() {
        if (web_view_updata_code != null) {
            web_view_updata_code.getSettings().setSavePassword(false);
            web_view_updata_code.getSettings().setSaveFormData(false);
            web_view_updata_code.getSettings().setSupportZoom(true);
            web_view_updata_code.getSettings().setBuiltInZoomControls(false);
            web_view_updata_code.getSettings().setDomStorageEnabled(true);
            // The app cache is capped at 8 × 1024 × 1024 = 8,388,608 bytes and kept in the
            // application's cache directory taken from KernelContext.
            web_view_updata_code.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
            String appCacheDir = KernelContext.getApplicationContext().getCacheDir().getAbsolutePath();
            web_view_updata_code.getSettings().setAppCachePath(appCacheDir);
            web_view_updata_code.getSettings().setAllowFileAccess(true);
            web_view_updata_code.getSettings().setAppCacheEnabled(true);
            web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // LOAD_NO_CACHE makes every load go to the network, whatever the cache settings above
            // allow.
            web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            web_view_updata_code.getSettings().setJavaScriptEnabled(true);
            // This later call leaves built-in zoom on, and applyWebSettings then hides the
            // on-screen zoom buttons.
            web_view_updata_code.getSettings().setBuiltInZoomControls(true);

            web_view_updata_code.getSettings().setUseWideViewPort(true);
            web_view_updata_code.getSettings().setLoadWithOverviewMode(true);

            // Repeats the JavaScript and viewport flags and adds the version-gated options.
            applyWebSettings(web_view_updata_code);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void applyWebSettings(WebView parentWebView) {
        WebSettings webSettings = parentWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The check is strictly above HONEYCOMB (API 11), so the zoom buttons are hidden on API 12
        // and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // Content debugging is enabled only on KitKat (API 19) or later and only when the app is
        // built debuggable; the setting is static, so it covers every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (parentWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * No arguments are read, since lazyLoad builds the fragment without a bundle.
     */
    @Override
    public void readArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_collection_fragment;
    }

    @Override
    public void onRevisit() {

    }


    /**
     * The last page is handled in setLoaded and onLoadMoreRequested through loadMoreEnd instead of
     * this hook.
     */
    @Override
    protected void onLastPage() {

    }

    /**
     * Loading starts from initViews, onResume, pulls and broadcasts rather than from this hook.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 switches from the empty layout to the list and reloads from page
        // 1.
        if (resultCode == 1000) {
            CommonUtils.log('i', "");
            emptyLayout.setVisibility(View.GONE);
            status_view.setVisibility(View.VISIBLE);
            pageNum = 1;
            setLoaded(false, false);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                // Starts the trade SDK login, and its result arrives in loginCallback.
                TradeHelper.login(loginCallback);
                break;

            case R.id.rl_tao_mark:
                // The stored flag picks the Native open type when true and Auto otherwise; a
                // missing flag defaults to false, so Auto.
                boolean isCall = PreferenceUtils.getBoolean(activity, "ispercenter_calltaobaoclient", false);
                TradeHelper.openByUrlWithType(activity, "", isCall ? OpenType.Native : OpenType.Auto, null, true, null);

                // A statistics event is recorded after the open call.
                StatisticsUtil.recordEvent(7);
                break;
        }
    }

    /**
     * @return true --> 有数据<p>
     * false --> 无数据
     * @描述 判断是否有数据
     */
    public boolean hasData() {
        if (adapter != null) {
            // A null list counts as having data and an empty list as having none; without an
            // adapter the answer is false.
            return adapter.getData() == null || adapter.getData().size() > 0;
        } else {
            return false;
        }
    }

    // 设置为编辑模式
    public void setEditMode(boolean isEdit) {
        // Every selection is cleared whether edit mode is turned on or off, so selections never
        // survive a mode switch.
        if (adapter != null) {
            if (adapter != null) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
            }
        }

        if (adapter != null) {
            // onItemClick reads selectMode to choose between toggling a row and opening it.
            adapter.selectMode = isEdit;
            adapter.notifyDataSetChanged();
        }
    }

    // 显示清空对话框
    public void showDeleteDialog() {
        // showDialogLayout fills the inherited dialog field; tv_know confirms and tv_un_know only
        // closes it.
        showDialogLayout(R.layout.dialog_delete);
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新界面数据
                if (adapter != null) {
                    // The rows are cleared and edit mode left locally before the server answers;
                    // deleteCollection with type 2 then shows the empty layout on success.
                    adapter.getData().clear();
                    adapter.selectMode = false;
                    adapter.notifyDataSetChanged();
                }
                deleteCollection(2, " ");
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * @param type 1-删除喜欢；2-清空喜欢
     * @param ids  需要删除的id
     * @描述 删除喜欢
     */
    public void deleteCollection(final int type, String ids) {
        // Callers pass type 1 with the ids to delete or type 2 to clear everything, and they have
        // already changed the local list.
        ShopApi.deleteCollect(type, ids, new JsonCallback() {

            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                // Only a "success" status acts; any other status, or a code error, leaves the
                // screen as the caller left it.
                if (jsonObject.optString("status").equals("success")) {

                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    // Only a clear-all swaps the list for the empty layout, since a single delete
                    // may leave rows behind.
                    if (type == 2) { //清空喜欢成功
                        emptyLayout.setVisibility(View.VISIBLE);
                        status_view.setVisibility(View.GONE);
                      }
                }
            }

            @Override
            public void onCodeResult(String errorMessage, int errorCode) {

            }

        });
    }

    // 删除所选
    public void deleteSelected() {
        // The confirm dialog opens only when at least one row is selected; otherwise a toast asks
        // the user to choose.
        if (hasSelectedItems()) {
            showDialogLayout(R.layout.dialog_delete);
            dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新界面数据
                    if (adapter != null && adapter.getData() != null) {
                        selectedIds = "";
                        selectedIdList.clear();
                        // The first pass collects the selected rows' source ids into both the
                        // string and the list.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).isSelect()) {
                                selectedIds += adapter.getData().get(i).getSource_id() + ",";
                                selectedIdList.add(adapter.getData().get(i).getSource_id());
                            }
                        }

                        // The second pass removes local rows whose source id matches a collected
                        // id.
                        for (int i = 0; i < selectedIdList.size(); i++) {
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                if (selectedIdList.get(i).equals(adapter.getData().get(j).getSource_id())) {
                                    adapter.getData().remove(j);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The server delete is sent after the local removal, using the
                        // comma-joined string from the first pass.
                        deleteCollection(1, selectedIds);
                    }
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(activity, "请选择您要删除的宝贝", Toast.LENGTH_SHORT).show();
        }
    }


    // 判断是否有所选的项目
    public boolean hasSelectedItems() {
        // Returns at the first selected row; a missing adapter, a null list or an empty list all
        // give false.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    // 全选
    public void selectAll(boolean isAllSelect) {
        // Sets every row to the given flag, so false also serves as deselect-all.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(isAllSelect);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the inherited activity reference and the singleton, so lazyLoad returns a fresh
        // fragment next time.
        if (activity != null) {
            activity = null;
        }
        if (sInstance != null) {
            sInstance = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the receiver unregistered while getActivity() still answers,
        // and the WebView is released last.
        dismissDialog();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);    //注销广播
        }
        releaseWebView();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                     View header) {
        // A pull is allowed only when PtrContentChecker allows it and no request is running;
        // load-more also sets isRefreshing, so pulling is blocked while a page is loading.
        return PtrContentChecker.checkCanDoRefresh(frame, content, header)
                && !isRefreshing;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        CommonUtils.log('i', "setMenuidSelects--当前位置3.5");
        // A pull always restarts from page 1, and the callback then replaces the rows through
        // setNewData.
        pageNum = 1;
        setLoaded(false, false);
    }

    /**
     * 刷新数据
     */
    @Override
    protected void setLoaded(boolean isResetTotal, boolean isLoadMore) {
        // After the base class's setLoaded, page pageNum is requested; the callback fills, extends
        // or empties the list.
        super.setLoaded(isResetTotal, isLoadMore);

        ShopApi.getCollectList(pageNum, new JsonCallback() {

            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                // Any JSON reply first shows the list, and the empty branch below may bring the
                // empty layout back.
                emptyLayout.setVisibility(View.GONE);
                status_view.setVisibility(View.VISIBLE);
                CommonUtils.log('i', "setMenuidSelects--onSuccessResponse" + jsonObject);

                String resultString = jsonObject.optString("result");
                if (resultString != null) {
                    ItemInfo entity = JsonUtils.parseObject(resultString, ItemInfo.class);
                    // An empty result, or an activity that is gone or finishing, ends loading:
                    // load-more is turned off, the pull indicator is stopped and both flags are
                    // reset.
                    if (activity == null
                            || activity.isFinishing()
                            || entity == null
                            || entity.getData() == null
                            || entity.getData().size() < 1) {
                        adapter.setEnableLoadMore(false);
                        if (refreshLayout != null)
                            refreshLayout.refreshComplete();
                        isRefreshing = false;
                        isLoadingMore = false;
                        if (pageNum > 1) //后续页为空时保留已加载的宝贝
                            return;

                        // Reached only for page 1; the empty layout shows the no-favourites text
                        // with the sign-in link hidden.
                        emptyLayout.setVisibility(View.VISIBLE);
                        goHomeText.setVisibility(View.GONE);
                        tipsText.setText("还没有收藏的商品");
                        return;
                    }

                    // Load-more is turned back on, since the empty branch may have turned it off.
                    if (!adapter.isLoadMoreEnable()) {
                        adapter.setEnableLoadMore(true);    //不让数据完全加载完毕
                    }
                    // emptyLoadMore is set on the adapter each time a page arrives with rows.
                    adapter.emptyLoadMore = true;

                    if (refreshLayout != null)
                        refreshLayout.refreshComplete();
                    isRefreshing = false;
                    isLoadingMore = false;
                    // startPage takes all_page, the count that pageNum is compared with below and
                    // in onLoadMoreRequested; a value under 1 keeps the previous one.
                    if (!CommonUtils.isEmpty(entity.getAll_page() + "") && entity.getAll_page() >= 1)
                        startPage = entity.getAll_page();


                    // menuIndex keeps the response's total.
                    if (!CommonUtils.isEmpty(entity.getTotal() + ""))
                        menuIndex = entity.getTotal();

                    status_view.setVisibility(View.VISIBLE);

                    // For example, with all_page 3, pages 1 and 2 call loadMoreComplete, and page
                    // 3 calls loadMoreEnd, which shows the end text.
                    if (pageNum >= startPage) { //如果是当前页大于等于总页数，则不显示加载更多

                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete(); //如果后续还有数据则后头会显示点击加载更多

                    }
                    // Page 1 replaces the rows and later pages append to them, so pageNum must
                    // already match the page that was requested.
                    if (pageNum > 1)
                        adapter.addData(entity.getData());
                    else
                        adapter.setNewData(entity.getData());
                }
            }

            @Override
            public void onCodeResult(String errorMessage, int errorCode) {
                // A failed request stops the indicator and resets both flags, so both pulling and
                // loading more work again.
                if (refreshLayout != null)
                    refreshLayout.refreshComplete();
                isRefreshing = false;
                isLoadingMore = false;
                if (adapter != null) {
                    CommonUtils.showToast(NineApplication.appContext, "网络出现异常，请下拉或者点击页面重新加载数据!-10");

                    // On a failed later page, pageNum steps back so a retry asks for the same
                    // page; for example, a failure on page 3 leaves pageNum at 2, and the next
                    // load-more asks for 3 again.
                    if (pageNum > 1) {
                        pageNum--;
                        adapter.loadMoreFail();
                    }
                }
                CommonUtils.log('i', "setMenuidSelects--onErrorResponse" + errorMessage);


            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter adapter hides the field of the same name, so the field is reached through
        // CollectionFragmentHome.this.
        DataEntity entity = (DataEntity) adapter.getData().get(position);

        // In edit mode a click toggles the row's selection; otherwise it opens the item.
        if (CollectionFragmentHome.this.adapter.selectMode) {
            if (entity.isSelect()) {
                entity.setSelect(false);
            } else {
                entity.setSelect(true);
            }
            CollectionFragmentHome.this.adapter.notifyDataSetChanged();

            // The host is cast to MainActivity, so this path requires that activity.
            MainActivity mainActivity = (MainActivity) getActivity();

            // MainActivity is told false at the first unselected row and true only when every row
            // is selected; an empty list tells it nothing.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (!((DataEntity) adapter.getData().get(i)).isSelect()) {
                        mainActivity.setHomeCollectionRefreshing(false);
                        return;
                    }
                }
                mainActivity.setHomeCollectionRefreshing(true);
            }
        } else {

            // adzoneId stays null when the entity's value is empty.
            String adzoneId = null;
            if (!CommonUtils.isEmpty(entity.getBc_adzoneId())) {
                adzoneId = entity.getBc_adzoneId();
            }

            // The statistics record carries the click position and the entity's ids, and
            // ItemJumper gets it together with bc_pid.
            statInfo = StatisticsUtil.createStatInfo("goods_detail_click", 3, 0, 0, 7, entity.getType(), 0, 0, entity.getSource_id(), position, entity.getItem_id(), adzoneId);
            ItemJumper.openEntryItem(getActivity(), entity, statInfo, entity.getBc_pid());
        }
    }

    @Override
    public void onLoadMoreRequested() {


        // When getNetworkType returns 0, the footer shows a failure and no request is made.
        if (CommonUtils2.getNetworkType(activity) == 0) {
            adapter.loadMoreFail();
            return;
        } else {
            CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + pageNum
                    + "all =" + startPage);
            // At or past the page count, the footer shows the end text and no request is made.
            if (pageNum >= startPage) { //如果是当前页大于等于总页数，则不显示加载更多
                adapter.loadMoreEnd();
            } else {
                // Both flags are set before pageNum rises, so pulling stays blocked until the
                // callback resets them.
                isRefreshing = true;
                isLoadingMore = true;
                pageNum += 1;
                setLoaded(false, true);
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // A long press always asks for confirmation before deleting a single row.
        showDialogLayout(R.layout.dialog_delete);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("");
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新界面数据
                if (CollectionFragmentHome.this.adapter != null) {
                    // The delete request takes the source id at the pressed position before the
                    // row is removed locally.
                    deleteCollection(1, CollectionFragmentHome.this.adapter.getData().get(position).getSource_id());
                    CollectionFragmentHome.this.adapter.getData().remove(position);
                    CollectionFragmentHome.this.adapter.notifyDataSetChanged();
                }
                // The empty layout appears once the last row is removed, because deleteCollection
                // changes the layout only for a clear-all.
                if (CollectionFragmentHome.this.adapter != null && CollectionFragmentHome.this.adapter.getData() != null && CollectionFragmentHome.this.adapter.getData().size() <= 0) {

                    emptyLayout.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return true; // the long press is taken, so no click opens the item
    }

    /**
     * Handles the two actions registered in initViews.
     */
    class CollectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An update broadcast reloads the list from page 1.
            if (intent.getAction().equals("action.update_collection_data")) {
                pageNum = 1;
                setLoaded(false, false);
            } else if (intent.getAction().equals("ouath_login")) {

                // Only when UserSession reports no authorization is the auth URL opened with the
                // session key in this fragment's WebView and clients, where onPageFinished then
                // clicks J_Submit.
                if (!UserSession.getInstance().isAuthorized()) {
                    TradeHelper.openAuthUrl(getActivity(), UserSession.getInstance().getSessionKey(),
                            web_view_updata_code, webClient, chromeClient, null, true);
                }
            }
        }
    }
}
