/*
 * Shows a paged, pull-to-refresh list of goods loaded through a GroupPresenter, with a search
 * header for a code and an end-of-list footer. readArguments picks the data source: a HomeMenuBean
 * when "from_main" is set, otherwise a GroupMenuInfo plus an attach string. A refresh or load-more
 * asks the presenter for currentPage. The presenter answers through onGroupsLoaded, onError
 * (message 74 undoes the page step) or showMessage (message 73 shows a toast). currentPage and
 * totalPages are shared between the load-more listener, refresh and these callbacks. The host
 * activity must implement UiCallback, TextView.OnEditorActionListener and View.OnClickListener,
 * because it is cast to each of them.
 */
package fragment;

import adapter.PinTuanAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeMenuBean;

import callback.GroupListCallback;
import callback.UiCallback;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.MainMenuHelper;

import entryView.AppStoreConfig;

import manage.AppNetworkManager;

import presenter2.GroupPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javaBean.GroupListInfo;
import javaBean.GroupMenuInfo;

import webview.GroupWebView;

import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

public class GroupFragment
        extends RefreshBaseFragment
        implements View.OnClickListener,
        GroupListCallback,
        RecyclerAdapterWithHF.OnItemClickListener,
        AppStoreConfig {

    protected boolean isLoading = false;

    /**
     * Set on every successful load to whether currentPage has reached totalPages.
     */
    protected boolean isLastPage = false;

    /**
     * 1-based page of the next request. Load-more adds one, a refresh resets it to 1, and an error
     * steps it back, never below 1.
     */
    protected int currentPage = 1;

    /**
     * all_page from the latest response, and 0 until the first one arrives.
     */
    protected int totalPages;

    /**
     * The host activity, cast in onAttach and cleared in onDestroy. Most callbacks use it without
     * a null check, so they assume the fragment is attached.
     */
    private UiCallback listener;

    /**
     * Stays null when the fragment has no arguments, and every load is then skipped.
     */
    private GroupPresenter presenter;

    private PinTuanAdapter goodsAdapter;

    /**
     * Wraps goodsAdapter to add the search header and the end footer, so list positions seen by
     * the RecyclerView are shifted by the header.
     */
    private RecyclerAdapterWithHF wrapperAdapter;

    private GroupMenuInfo menuInfo;

    /**
     * Passed with every loadGroup call. It is only read on the non-"from_main" path.
     */
    private String attachData;

    private View headerView;

    /**
     * End-of-list view. It is added to the wrapper when the last page loads and removed on refresh
     * when there is more than one page.
     */
    private LinearLayout footerView;
    private View reloadView;
    private XgLinearLayoutManager layoutManager;
    private XgRecyclerView goodsRecyclerView;
    private EditText searchEdit;
    private TextView okButton;
    private HomeMenuBean homeMenu;

    /**
     * INDEX and TOTAL are compared later in onLastPage. "from_main" is not set here, so fragments
     * made this way take the GroupMenuInfo path and the fragment_group layout.
     */
    public static GroupFragment newInstance(int position, int totalPage, GroupMenuInfo info, String attachData) {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putInt("INDEX", position);
        args.putInt("TOTAL", totalPage);
        args.putSerializable("detail", info);
        args.putString("attach", attachData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 73 shows the presenter's text, or a fixed invalid-group string when the text is empty. 74
     * ends the refresh or load-more spinner and undoes the page step made by load-more. For
     * example, a failed load of page 3 leaves currentPage at 2, so the next load-more asks for
     * page 3 again; page 1 stays 1.
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 73:
                if (!CommonUtils.isEmpty((String) msg.obj)) {
                    CommonUtils.showToast(getActivity(), (String) msg.obj);
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.str_group_is_invailed));
                }
                break;
            case 74:
                refreshLayout.refreshComplete();
                refreshLayout.setIsLoadingMore(false);
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement UiCallback.
        this.listener = (UiCallback) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so the listener set in onAttach is available for
        // onLastPage.
        onLastPage();
    }

    /**
     * The presenter receives whichever bean was chosen, and loadGroup later gets a flag telling it
     * which one (homeMenu != null).
     */
    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            boolean fromMain = args.getBoolean("from_main");
            if (fromMain) {
                homeMenu = (HomeMenuBean) args.getSerializable("menu_detail");
                presenter = new GroupPresenter(getActivity(), homeMenu, this);
            } else {
                menuInfo = (GroupMenuInfo) args.getSerializable("detail");
                attachData = args.getString("attach");
                presenter = new GroupPresenter(getActivity(), menuInfo, this);
            }
        }
    }

    @Override
    public void initViews(View rootView) {
        reloadView = rootView.findViewById(R.id.layout_reload);
        goodsRecyclerView = (XgRecyclerView) rootView.findViewById(R.id.listView_goods);
        goodsRecyclerView.setHasFixedSize(true);
        layoutManager = new XgLinearLayoutManager(getActivity());
        layoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
        goodsRecyclerView.setLayoutManager(layoutManager);

        initScrollListeners();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        goodsAdapter = new PinTuanAdapter(activity);
        wrapperAdapter = new RecyclerAdapterWithHF(goodsAdapter);

        // The header is added to the wrapper before it is set on the list. It stays invisible
        // until content arrives.
        initHeader(rootView);

        initFooter(rootView);
        goodsRecyclerView.setAdapter(wrapperAdapter);
        // The page is incremented before the request is sent. A failure is rolled back through
        // message 74 in onMessage.
        refreshLayout.setOnLoadMoreListener(new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                GroupFragment fragment = GroupFragment.this;
                fragment.currentPage += 1;
                if (GroupFragment.this.presenter != null) {
                    GroupFragment.this.presenter.loadGroup(GroupFragment.this.homeMenu != null, GroupFragment.this.currentPage, GroupFragment.this.attachData);
                }
            }
        });
        wrapperAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        Bundle args = getArguments();
        boolean fromMain = args.getBoolean("from_main");
        CommonUtils.log('i', "XG--->GroupFragment,getResourceId,from_main=" + fromMain);
        return fromMain ? R.layout.fragment_group_main : R.layout.fragment_group;
    }

    @Override
    protected void onLazyLoad() {
        if (menuInfo != null) {
            autoRefresh();
        } else if (homeMenu !=null){
            autoRefresh();
        } else {
            autoRefresh();
        }
    }

    @Override
    public void onRevisit() {
        refreshIfNeeded();
    }

    /**
     * Only acts for the "from_main" menu. If the update time stored for this menu id has expired,
     * it scrolls up and reloads. Either way it then notifies the host.
     */
    private synchronized void refreshIfNeeded() {
        if (homeMenu != null) {
            boolean isExpired = CommonUtils.isExpired(MainMenuHelper.getUpdateTime(activity, String.valueOf(homeMenu.getId())));
            if (isExpired) {
                scrollToTopAndReload();
            }
            if (listener != null) {
                listener.onMessage(null);
            }
        }
    }

    private void scrollToTopAndReload() {
        goodsRecyclerView.scrollToPosition(0);
        autoRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return com.chanven.lib.cptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        if (presenter != null) {
            presenter.loadGroup(homeMenu != null, currentPage, attachData);
        }
        // More than one page: take the end-of-list footer off and allow loading more again
        if (totalPages > 1) {
            wrapperAdapter.removeFooter(footerView);
            refreshLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onGroupsLoaded(GroupListInfo response) {
        refreshLayout.refreshComplete();
        refreshLayout.setIsLoadingMore(false);

        totalPages = response.getAll_page();
        isLastPage = currentPage >= totalPages;
        if (isLastPage) {
            refreshLayout.setLoadMoreEnable(false);

            wrapperAdapter.addFooter(footerView);
        } else {
            refreshLayout.setLoadMoreEnable(true);
        }
        listener.onMessage(null);
        goodsAdapter.setItems(response.getLists(), currentPage > 1);

        listener.onItemsLoaded(response.getTotal(), false);

        showContent();
    }

    @Override
    public void onFinish() {
        if (!goodsAdapter.hasItems()) {
            headerView.setVisibility(View.INVISIBLE);
        }
        if (lazyLoad()) {
            reloadView.setVisibility(View.VISIBLE);
        }
        CommonUtils.showToast(getActivity(), getString(R.string.net_error) + "-114");
    }

    @Override
    public void onError() {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(74);
        }
    }

    @Override
    public void onSpellCodeUrl(String weburl) {
        Intent intent = new Intent(AppNetworkManager.appContext, GroupWebView.class);
        intent.putExtra("KEY_WEBURL", weburl);
        intent.putExtra("KEY_WEB_TITLE", getString(R.string.shop_detail));
        intent.putExtra("KEY_GROUP_GOODS", true);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        Message message = uiHandler.obtainMessage();
        message.what = 73;
        message.obj = msg;
        uiHandler.sendMessage(message);
    }

    @Override
    public void onRequestFailed() {}

    @Override
    protected void onLastPage() {
        Bundle args = getArguments();
        int index = args.getInt("INDEX");
        int total = args.getInt("TOTAL");
        if (index == total) {
            listener.onLastPageCreated();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsAdapter != null) {
            goodsAdapter.release();
            goodsAdapter = null;
        }
        if (goodsRecyclerView != null) {
            goodsRecyclerView.removeOnScrollListener(scrollListener);
            goodsRecyclerView.removeAllViews();
            goodsRecyclerView = null;
        }
        if (presenter != null) {
            presenter.refresh();
            presenter = null;
        }
        listener = null;
    }

    private void showContent() {
        // Reveals the header and footer that start invisible, hides the reload view and tells the
        // host.
        headerView.setVisibility(View.VISIBLE);
        reloadView.setVisibility(View.INVISIBLE);
        if (footerView.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
        }
        listener.onContentShown();
    }

    /**
     * True only while the views exist and the adapter has no items. Callers use it to mean "the
     * list is empty".
     */
    public boolean lazyLoad() {
        return goodsRecyclerView != null && goodsAdapter != null && goodsAdapter.getItemCount() < 1;
    }

    private void initHeader(View root) {
        // Inflated without a parent, so layout params are set by hand. The search field's editor
        // actions and the ok button's clicks go to the host activity, not to this fragment.
        headerView = LayoutInflater.from(root.getContext()).inflate(R.layout.fig_groups_header, null);
        searchEdit = (EditText) headerView.findViewById(R.id.fig_edit_s_code);
        searchEdit.setOnEditorActionListener((TextView.OnEditorActionListener) getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchEdit.setLongClickable(false);
        }

        headerView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        headerView.setVisibility(View.INVISIBLE);
        wrapperAdapter.addHeader(headerView);

        // Lets the list take focus ahead of its children, such as the search field in the header.
        goodsRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        okButton = (TextView) headerView.findViewById(R.id.fg_text_ok);
        okButton.setOnClickListener((View.OnClickListener) getActivity());
    }

    /**
     * The footer starts invisible. It only joins the list through onGroupsLoaded when the last
     * page is reached.
     */
    private void initFooter(View rootView) {
        LinearLayout.LayoutParams params = null;

        Bundle args = getArguments();
        boolean fromMain = args.getBoolean("from_main");
        footerView = (LinearLayout) LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_list_footer_view, null);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        footerView.setVisibility(View.INVISIBLE);
    }

    private void initScrollListeners() {
        goodsRecyclerView.setOnTouchMoveDirectListener(new XgRecyclerView.DirectionChangeListener() {
            @Override
            public void onDirectionChanged(int direction) {
                // Scroll-direction changes reach the host only once the list has items.
                if (!lazyLoad()) {
                    listener.onScrollDirectionChanged(direction);
                }
            }
        });
        goodsRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * When scrolling settles it checks for the end of the list. With 20 items, the header at 0
     * puts the last item at position 20 (equal to totalCount) and a footer at 21 (totalCount + 1),
     * and either counts as the end. The host's onReachedEnd is then fired at most once per second
     * through loadTriggered, which a runnable posted one second later resets.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private final int threshold = 5;
        private boolean loadTriggered;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int first = CommonUtils.getFirstPosition(recyclerView);
            int lastIndex = CommonUtils.getLastPosition(recyclerView);
            if (lastIndex >= 3) {
                recyclerView.getScrollState();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastPosition = getLinearLayoutManager().findLastVisibleItemPosition();
                int totalCount = goodsAdapter.getItemCount();
                CommonUtils.log('i',
                        "XG--->OnScrollListener,last position=" + lastPosition + "" +
                                "first position=" + first + "" +
                                ",totalCount=" + totalCount);
                // Reached the end of the list: notify the host once, then allow it again after a second
                if (totalCount > 0) {
                    if ((lastPosition == (totalCount + 1) || lastPosition == totalCount)) {
                        if (!loadTriggered) {
                            loadTriggered = true;
                            listener.onReachedEnd();
                            goodsRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadTriggered = false;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastPosition = CommonUtils.getLastPosition(recyclerView);
            CommonUtils.log('i',"XG--->GroupFragment,onScrolled,lastPos="+lastPosition);
            if (goodsAdapter != null) {
                listener.onScrolledTo(lastPosition, 5);
            }
        }

    };

    public LinearLayoutManager getLinearLayoutManager() {
        // GridLayoutManager is itself a LinearLayoutManager, so both branches return the same kind
        // of object. Any other manager gives null.
        if (goodsRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return (GridLayoutManager) goodsRecyclerView.getLayoutManager();
        } else if (goodsRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) goodsRecyclerView.getLayoutManager();
        }
        return null;
    }

    private void submitSearchCode() {
        // The trimmed code must be 3 to 10 ASCII letters or digits: "AB12" is sent to the
        // presenter, while "AB" or "AB-12" get a code-not-exist toast. An empty field gets a
        // toast, takes focus and forces the soft keyboard open.
        if (searchEdit != null) {
            String code = searchEdit.getText().toString().trim();
            if (!CommonUtils.isEmpty(code)) {
                Pattern pattern = Pattern.compile("^[A-Za-z0-9]{3,10}$");
                Matcher matcher = pattern.matcher(code);
                if (matcher.matches()) {
                    presenter.loadGroupInfo(code);
                } else {
                    CommonUtils.showToast(getActivity(), getString(R.string.code_not_exist));
                }
            } else {
                CommonUtils.showToast(getActivity(), getString(R.string.code_not_empty));
                searchEdit.requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fg_text_ok:
                submitSearchCode();
                break;
        }
    }

    @Override
    public void scrollToTop() {
        if (goodsRecyclerView != null) {
            goodsRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF wrapper, RecyclerView.ViewHolder holder, int position) {
        goodsAdapter.openDetail(position);
    }
}
