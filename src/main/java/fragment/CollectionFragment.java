/*
 * Shows the signed-in user's saved goods in a paged, pull-to-refresh list, and lets the user open,
 * delete or bulk-select them. Page loads go through setLoaded, which asks ShopApi for page
 * pageNum; its callback fills or appends to the adapter, toggles the empty layout and tracks the
 * last page in startPage. Pull-down, load-more, a broadcast receiver, onResume and
 * onActivityResult all restart this flow by setting pageNum and calling setLoaded. Deletions
 * update the local list at once and send the ids through updateCollection. A hidden web view, set
 * up in initViews and torn down in onDestroy, loads an authorization page when the receiver gets
 * the login action.
 */
package fragment;

import adapter.CommonAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.OrientationHelper;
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

import api2.ShopApi;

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

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.PtrContentChecker;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.CollectionActivity;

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
 * Acts as the pull-to-refresh handler and as the adapter's click, long-click and load-more
 * listener, so all list events come back to this one object.
 */
public class CollectionFragment extends RefreshBaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RelativeLayout emptyLayout;
    TextView tipsView;
    TextView goHomeView;
    private CommonAdapter adapter;
    /**
     * Shared instance handed out by lazyLoad; onDetach clears it so the next lazyLoad builds a
     * fresh fragment.
     */
    private static CollectionFragment instance;
    XgLinearLayoutManager layoutManager;
    @BindView(R.id.sticky_view)
    StickyView mStickyView;
    @BindView(R.id.rl_set_push)
    RelativeLayout rl_set_push;
    @BindView(R.id.status_view)
    MultipleStatusView status_view;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    @BindView(R.id.web_view_updata_code)
    MyWebView web_view_updata_code;

    /**
     * Creates the fragment only on the first call and returns that same object until onDetach
     * resets the static field.
     */
    public static CollectionFragment lazyLoad() {
        if (instance == null) {
            instance = new CollectionFragment();
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.log('i', "onResume--1");
        String mobile = ConfigPrefs.getString(AppNetworkManager.appContext, "user_mobile", null);
        // The user counts as logged out only when the trade helper reports no login and no mobile
        // number is stored; either one is enough to skip the login prompt.
        if (!TradeHelper.isLoggedIn() && CommonUtils.isEmpty(mobile)) {
            emptyLayout.setVisibility(View.VISIBLE);
            goHomeView.setVisibility(View.VISIBLE);
            status_view.setVisibility(View.GONE);
            tipsView.setText("先去登录,再来收藏\n享受到手最低价");
        } else if (adapter != null && adapter.getData().size() <= 0) {
            // Reloads from page 1 only when the adapter exists but holds no items, so an already
            // filled list is not fetched again on each resume.
            pageNum = 1;
            goHomeView.setVisibility(View.GONE);
            setLoaded(false, false);
        }
        // The push banner appears only while the user has not dismissed it (rl_dissmiss stores
        // collection_push as true) and system push is still off.
        if (!ConfigPrefs.getBoolean(getActivity(), "collection_push", false) && !CommonUtils.isPushEnabled(getActivity())) {
            rl_set_push.setVisibility(View.VISIBLE);
        } else {
            rl_set_push.setVisibility(View.GONE);
        }
    }

    /**
     * Comma-joined source ids of the checked items, rebuilt by deleteSelected each time its
     * confirm button is pressed and sent to the server as one string.
     */
    private String selectedIds = "";
    private List<String> selectedIdList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.collection_fragment;
    }

    /**
     * Created and registered in initViews and unregistered in onDetach, so it lives as long as the
     * fragment stays attached.
     */
    UpdateReceiver receiver;


    @Override
    public void initViews(View root) {
        receiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter("action.update_collection_data");
        intentFilter.addAction("action.update_collection_data");
        intentFilter.addAction("ouath_login");
        // Registered on the host activity, not the fragment, which is why onDetach must unregister
        // it through getActivity.
        getActivity().registerReceiver(receiver, intentFilter);


        refreshLayout = (PtrClassicFrameLayout) root.findViewById(R.id.refresh_list_view_frame);

        // Stops the pull-down gesture from firing while the user swipes sideways, for example
        // inside horizontally scrolling content.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);

        // The list lives inside the sticky view, so the recycler comes from it rather than from
        // the layout.
        recyclerView = mStickyView.getRecyclerView();
        // Starts with no data; the first successful setLoaded call supplies the list through
        // setNewData.
        adapter = new CommonAdapter(null, false);
        adapter.setSwitchStatus(false);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        // Binds load-more to this recycler, so reaching the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        loadMoreView.setEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        emptyLayout = (RelativeLayout) root.findViewById(R.id.rl_empty);
        tipsView = (TextView) root.findViewById(R.id.tv_tips);
        goHomeView = (TextView) root.findViewById(R.id.tv_go_home);
        layoutManager = new XgLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // At creation only the trade login is checked, while onResume also accepts a stored mobile
        // number; onResume runs after initViews and can still trigger a load.
        if (!TradeHelper.isLoggedIn()) {
            status_view.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            goHomeView.setVisibility(View.VISIBLE);
            status_view.setVisibility(View.GONE);
            tipsView.setText("先去登录,再来收藏\n享受到手最低价");
        } else {
            pageNum = 1;
            setLoaded(false, false);
        }

        // The client objects must exist before the receiver hands them to openAuthUrl; both
        // methods do nothing when the web view binding is null.
        initWebView();
        configWebSettings();

        if (!ConfigPrefs.getBoolean(getActivity(), "collection_push", false) && !CommonUtils.isPushEnabled(getActivity())) {
            rl_set_push.setVisibility(View.VISIBLE);
        } else {
            rl_set_push.setVisibility(View.GONE);
        }
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the static reference so lazyLoad cannot return a fragment that is no longer
        // attached.
        if (activity != null) activity = null;
        if (instance != null) instance = null;
        if (receiver != null) getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog and releases the web view when the fragment is destroyed.
        dismissDialog();
        destroyWebView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Blocks a new pull-down while isRefreshing is set; onLoadMoreRequested also sets it, so
        // pull-down waits for a page fetch to finish.
        return PtrContentChecker.canPullDown(frame, content, header) && !isRefreshing;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CommonUtils.log('i', "setMenuidSelects--当前位置3.5");
        // A pull always restarts from the first page, and the callback then replaces the adapter
        // data instead of appending.
        pageNum = 1;
        setLoaded(false, false);
    }


    @Override
    protected void setLoaded(boolean loadDefault, boolean loadMore) {
        // Runs the base class work first, then fetches page pageNum; callers must set pageNum
        // before calling, since this method never changes it.
        super.setLoaded(loadDefault, loadMore);
        ShopApi.getCollectList(pageNum, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                CommonUtils.log('i', "setMenuidSelects--onSuccessResponse" + jsonObject);
                // Each successful reply first hides the empty view and shows the status view, and
                // the empty branch below turns the empty view back on when needed.
                emptyLayout.setVisibility(View.GONE);
                status_view.setVisibility(View.VISIBLE);
                String itemList = jsonObject.optString("result");
                if (itemList != null) {
                    ItemInfo itemInfo = JsonUtils.parseObject(itemList, ItemInfo.class);
                    // Treats a finished or missing activity, an unparsable result and an empty
                    // page the same way: stop load-more, end the refresh animation and clear both
                    // loading flags.
                    if (activity == null || activity.isFinishing() || itemInfo == null || itemInfo.getData() == null || itemInfo.getData().size() < 1) {
                        adapter.setEnableLoadMore(false);
                        if (refreshLayout != null) {
                            refreshLayout.refreshComplete();
                        }
                        isRefreshing = false;
                        isLoadingMore = false;
                        // Shows the empty message only for page 1; an empty later page leaves the
                        // items already on screen.
                        if (pageNum <= 1) { //后续页为空时保留已加载的宝贝
                            emptyLayout.setVisibility(View.VISIBLE);
                            tipsView.setText("抱歉，收藏夹里空空如也~");
                        }
                    } else {
                        // Turns load-more back on after an earlier empty reply turned it off.
                        if (!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
                        adapter.emptyLoadMore = true;
                        if (refreshLayout != null) {
                            refreshLayout.refreshComplete();
                        }
                        isRefreshing = false;
                        isLoadingMore = false;
                        // startPage takes the all_page value and acts as the last page number for
                        // both this callback and onLoadMoreRequested; values below 1 keep the
                        // previous bound.
                        if (!CommonUtils.isEmptyValue(itemInfo.getAll_page() + "") && itemInfo.getAll_page() >= 1) {
                            startPage = itemInfo.getAll_page();
                        }
                        if (!CommonUtils.isEmptyValue(itemInfo.getTotal() + "")) {
                            // menuIndex takes the total count from the reply when one is present.
                            menuIndex = itemInfo.getTotal();
                        }
                        // With all_page 3, page 3 marks the list as ended and page 2 only
                        // completes the current load, leaving load-more active for page 3.
                        if (pageNum >= startPage) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Later pages are appended; page 1 replaces everything, which also throws
                        // away items deleted on the device but not yet confirmed.
                        if (pageNum > 1) {
                            adapter.addData(itemInfo.getData());
                        } else {
                            adapter.setNewData(itemInfo.getData());
                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
                isRefreshing = false;
                isLoadingMore = false;
                if (adapter != null) {
                    CommonUtils.showToast(NineApplication.context, "网络出现异常，请下拉或者点击页面重新加载数据!-05");
                    // Rolls back the page counter so a retry asks for the same page: if page 3
                    // fails, pageNum returns to 2 and the next load-more moves it to 3 again.
                    if (pageNum > 1) {
                        pageNum--;
                        adapter.loadMoreFail();
                    }
                }
                CommonUtils.log('i', "setMenuidSelects--onErrorResponse" + msg);
            }
        });
    }

    StatInfo statInfo = null;

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // In selection mode a tap toggles the item's check mark and tells the host whether every
        // item is now checked; otherwise it opens the item.
        DataEntity dataEntity = ((DataEntity) quickAdapter.getData().get(position));
        if (adapter.selectMode) {
            if (dataEntity.isSelect()) {
                dataEntity.setSelect(false);
            } else {
                dataEntity.setSelect(true);
            }
            adapter.notifyDataSetChanged();
            // The loop returns at the first unchecked item, so setAllSelected(true) runs only when
            // every item in the list is checked.
            if (getActivity() instanceof CollectionActivity) {
                CollectionActivity collectionActivity = (CollectionActivity) getActivity();
                if (quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    for (int i = 0; i < quickAdapter.getData().size(); i++) {
                        if (!((DataEntity) quickAdapter.getData().get(i)).isSelect()) {
                            collectionActivity.setAllSelected(false);
                            return;
                        }
                    }
                    collectionActivity.setAllSelected(true);
                }
            } else if (getActivity() instanceof MainActivity) {
                // Inside MainActivity the same all-checked result goes to
                // setHomeCollectionRefreshing instead.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    for (int i = 0; i < quickAdapter.getData().size(); i++) {
                        if (!((DataEntity) quickAdapter.getData().get(i)).isSelect()) {
                            mainActivity.setHomeCollectionRefreshing(false);
                            return;
                        }
                    }
                    mainActivity.setHomeCollectionRefreshing(true);
                }
            }
        } else {
            // An empty ad zone id is passed as null rather than as an empty value.
            String bc_adzoneId = null;
            if (!CommonUtils.isEmptyValue(dataEntity.getBc_adzoneId())) {
                bc_adzoneId = dataEntity.getBc_adzoneId();
            }
            // Records the click with the item's type, source id, list position and item id before
            // jumping to the detail page with the item's pid.
            statInfo = StatisticsUtil.createStatInfo("goods_detail_click", 3, 0, 0, 7, dataEntity.getType(), 0, 0, dataEntity.getSource_id(), position, dataEntity.getItem_id(), bc_adzoneId);
            ItemJumper.openEntryItem(getActivity(), dataEntity, statInfo, dataEntity.getBc_pid());
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // With no network, reports a load failure at once instead of sending a request.
        if (CommonUtils2.getNetworkType(activity) == 0) {
            adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequestedcurPage =" + pageNum + "all =" + startPage);
        // No further page is requested once pageNum has reached the last page taken from the
        // previous reply.
        if (pageNum >= startPage) {
            adapter.loadMoreEnd();
        } else {
            // Both flags are set before the fetch; either setLoaded callback clears them, which
            // lets pull-down work again.
            isRefreshing = true;
            isLoadingMore = true;
            pageNum++;
            setLoaded(false, true);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, final int position) {

        // The long-pressed position is captured for the confirm button, so the row removed is the
        // one at that index when confirm is pressed.
        showDialogLayout(R.layout.dialog_delete);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("");
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {

                    // Type 1 deletes the given source ids; the local row is removed right away
                    // without waiting for the server reply.
                    updateCollection(1, adapter.getData().get(position).getSource_id());
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
                // Shows the empty layout as soon as the last row is removed locally.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 0) {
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

    @Override
    public void onRevisit() {

    }

    @Override
    protected void onLastPage() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @OnClick({R.id.rl_dissmiss, R.id.rl_tao_mark, R.id.rl_set_push, R.id.tv_go_home})
    @Override
    public void onClick(View v) {
        // ButterKnife routes taps on the four bound views here, and the fragment is also a plain
        // click listener.
        switch (v.getId()) {
            case R.id.tv_go_home:
                // The login result arrives in loginCallback, which reloads the list on success.
                TradeHelper.login(loginCallback);
                break;
            case R.id.rl_tao_mark:
                // A stored preference chooses between the native and automatic open types for this
                // link.
                boolean isCall = ConfigPrefs.getBoolean(activity, "ispercenter_calltaobaoclient", false);
                TradeHelper.openByUrlWithType(activity, "", isCall ? OpenType.Native : OpenType.Auto, null, true, null);
                StatisticsUtil.recordEvent(7);
                break;
            case R.id.rl_set_push:
                CommonUtils.openPushSettings(getActivity());
                break;

            case R.id.rl_dissmiss:
                // Saving the dismissal keeps the push banner hidden in later onResume and
                // initViews checks.
                ConfigPrefs.setBoolean(getActivity(), "collection_push", true);
                rl_set_push.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false before the adapter exists, true when its list is null or has at least one
     * item, and false only for an empty list.
     */
    public boolean hasItems() {
        if (adapter != null) {
            return adapter.getData() == null || adapter.getData().size() > 0;
        }
        return false;
    }

    /**
     * Every check mark is cleared before the mode changes, so entering or leaving selection mode
     * always starts with nothing checked.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(false);
            }
        }
        if (adapter != null) {
            adapter.selectMode = selectionMode;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * On confirm, clears the local list and leaves selection mode, then asks the server to clear
     * all items with type 2 and a single-space id.
     */
    public void showClearDialog() {
        showDialogLayout(R.layout.dialog_delete);
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.selectMode = false;
                    adapter.notifyDataSetChanged();
                }
                updateCollection(2, " ");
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
     * Type 1 removes the listed ids and type 2 clears everything; only a success status with type
     * 2 changes the layout, and error replies are ignored.
     */
    public void updateCollection(final int type, String commit_id) {
        ShopApi.deleteCollect(type, commit_id, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                if (jsonObject.optString("status").equals("success")) {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    if (type == 2) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        status_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {

            }
        });
    }

    /**
     * Stops at the first checked item; an empty or missing list counts as nothing selected.
     */
    public boolean hasSelectedItems() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Opens the confirm dialog only when at least one item is checked; otherwise it just shows a
     * toast.
     */
    public void deleteSelected() {
        if (hasSelectedItems()) {
            showDialogLayout(R.layout.dialog_delete);
            dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getData() != null) {
                        // Both collections are reset on each confirm, so ids from an earlier
                        // deletion are not sent again.
                        selectedIds = "";
                        selectedIdList.clear();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).isSelect()) {
                                // Each id is followed by a comma, so items with ids a and b give
                                // the string "a,b," including the trailing comma.
                                selectedIds += adapter.getData().get(i).getSource_id() + ",";
                                selectedIdList.add(adapter.getData().get(i).getSource_id());
                            }
                        }
                        // Removes from the local list every row whose source id matches one of the
                        // collected ids.
                        for (int i = 0; i < selectedIdList.size(); i++) {
                            for (int k = 0; k < adapter.getData().size(); k++) {
                                if (selectedIdList.get(i).equals(adapter.getData().get(k).getSource_id())) {
                                    adapter.getData().remove(k);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The request runs after the local rows are gone, so the screen does not
                        // wait for the server.
                        updateCollection(1, selectedIds);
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

    /**
     * Sets every item to the same checked state; the call to notifyDataSetChanged that follows
     * expects the adapter to exist.
     */
    public void selectAll(boolean isSelectAll) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(isSelectAll);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //刷新收藏夹界面
    class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The update action reloads from page 1; the login action opens the authorization page
            // in the hidden web view only while the session is not yet authorized.
            if (intent.getAction().equals("action.update_collection_data")) {
                pageNum = 1;
                setLoaded(false, false);
            } else if (intent.getAction().equals("ouath_login")) {
                //百川授权
                if (!UserSession.getInstance().isAuthorized()) {
                    // Hands over the web view and both clients built in initWebView, so
                    // onPageFinished there can act on the loaded page.
                    TradeHelper.openAuthUrl(getActivity(), UserSession.getInstance().getSessionKey(), web_view_updata_code, webViewClient, webChromeClient, null, true);
                }
            }

        }
    }

    /**
     * After a successful login, stores the open id, signs in to the app's server, refreshes the
     * login state, tells other screens through a broadcast, and then reloads the list.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            Session session = TradeHelper.getSession();
            ConfigPrefs.setString(getActivity(), "", session.openId);
            CommonUtils.log('i', "XG--->TB login success,isLogin=" + session.openId);
            CommonUtils.loginToServer(getActivity(), session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback() {

                @Override
                public void loginSuccess() {
                    // The server login answers asynchronously, so the fragment may be detached by
                    // then; afterLogin runs only while an activity is present.
                    if (getActivity() != null) {
                        CommonUtils.afterLogin(getActivity());
                    }
                }
            });
            CommonUtils.refreshLoginState();
            // Other components listening for this action learn about the new login.
            getActivity().sendBroadcast(new Intent("update.baichun_login"));
            // Starts a pull-to-refresh, which calls onRefreshBegin and reloads page 1.
            autoRefresh();
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    private void initWebView() {
        // Without a bound web view both clients stay null and the receiver passes null clients to
        // openAuthUrl.
        if (web_view_updata_code == null) {
            return;
        }
        webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CommonUtils.log('i', "标题--onReceivedSslError---" + error);
                if (handler != null) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
                // Returning false lets the web view follow every link itself, so redirects in the
                // authorization flow stay inside it.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //百川授权 收藏夹
                web_view_updata_code.loadUrl("javascript:document.getElementById(\"J_Submit\").click();");
                CommonUtils.log('i', "url--onPageFinished-Collec--" + url);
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

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        };
        web_view_updata_code.setWebViewClient(webViewClient);
        //设置Webview的ChromeClient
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
     * 销毁webview
     */
    private void destroyWebView() {
        // Stops and clears the view, takes it out of its parent and then destroys it; the field is
        // set to null so later null checks skip it.
        if (web_view_updata_code != null) {
            web_view_updata_code.setVisibility(View.GONE);
            // 停止加载网页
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
    }

    //百川相关
    private void configWebSettings() {
        // Turns off saving of passwords and form data, enables DOM storage, zoom and JavaScript,
        // and points the app cache at the SDK context's cache folder.
        if (web_view_updata_code != null) {
            web_view_updata_code.getSettings().setSavePassword(false);
            web_view_updata_code.getSettings().setSaveFormData(false);
            web_view_updata_code.getSettings().setSupportZoom(true);
            web_view_updata_code.getSettings().setBuiltInZoomControls(false);
            //网络缓存相关
            web_view_updata_code.getSettings().setDomStorageEnabled(true);
            // The cache limit is 1024 * 1024 * 8 = 8,388,608 bytes.
            web_view_updata_code.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath = KernelContext.getApplicationContext().getCacheDir().getAbsolutePath();
            web_view_updata_code.getSettings().setAppCachePath(appCachePath);
            web_view_updata_code.getSettings().setAllowFileAccess(true);
            web_view_updata_code.getSettings().setAppCacheEnabled(true);
            web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Pages are always loaded from the network and never from the HTTP cache, even though
            // the app cache is enabled above.
            web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            web_view_updata_code.getSettings().setJavaScriptEnabled(true);//启用JS脚本

            // This later call turns the built-in zoom controls back on after the earlier call
            // disabled them; applyWebSettings then hides their on-screen buttons.
            web_view_updata_code.getSettings().setBuiltInZoomControls(true);//缩放

            web_view_updata_code.getSettings().setUseWideViewPort(true);//自适应

            web_view_updata_code.getSettings().setLoadWithOverviewMode(true);

            // Applies a second set of settings shared with the general web view setup, which
            // overlaps with some calls above.
            applyWebSettings(web_view_updata_code);
        }
    }

    private void applyWebSettings(WebView webView) {
        // Enables JavaScript and wide-viewport overview loading, the same values configWebSettings
        // already set.
        WebSettings webSettings = webView.getSettings();
        // 是否支持JS的脚本功能
        webSettings.setJavaScriptEnabled(true);
        // 是否允许以宽比例加载
        webSettings.setUseWideViewPort(true);
        // 是否允许自适应屏幕显示
        webSettings.setLoadWithOverviewMode(true);
        // 是否显示缩放操作
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Hides the on-screen zoom buttons on versions above Honeycomb while pinch zoom stays
            // on.
            webSettings.setDisplayZoomControls(false);
        }
        // 可调试版本中打开远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of web content is enabled only on KitKat or later and only in
            // builds marked debuggable.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 from a started activity shows the list area again and reloads from page
        // 1; other codes change nothing here.
        if (resultCode == 1000) {
            CommonUtils.log('i', "");
            emptyLayout.setVisibility(View.GONE);
            status_view.setVisibility(View.VISIBLE);
            pageNum = 1;
            setLoaded(false, false);
        }
    }

}
