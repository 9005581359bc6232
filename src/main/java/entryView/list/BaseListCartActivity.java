/*
 * Abstract base for cart list screens. It has the same refresh frame, sticky recycler view, title
 * bar and scroll handling as BaseListActivity, plus bound views for an empty state, a loading
 * animation and a check image. initViews reads the type, title and stat_info extras, makes this
 * activity the refresh handler, installs a two-column grid, and creates the footer and load-more
 * view. It schedules no refresh, so nothing in this class starts the first load. Response
 * callbacks end any running refresh.
 */
package entryView.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;
import callback.ValueCallback2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.PtrContentChecker;

import entryView.base.BaseActivity;

import javaBean.StatInfo;

import org.json.JSONObject;

import widget.AvantiIndietroLoaderJava;
import widget.CircleImageView;
import widget.EndLoadMoreView;
import widget.PercentProgressBar;
import widget.StickyView;
import widget.XgGridLayoutManager;
import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

public abstract class BaseListCartActivity extends BaseActivity implements View.OnClickListener, ValueCallback2, JsonCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler {
    /**
     * Taken from mStickyView in initViews rather than bound; onDestroy uses it without a null
     * check.
     */
    protected XgRecyclerView recyclerView;
    @BindView(R.id.content_view)
    protected PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.imagebutton_share)
    protected ImageView mBtnShare;
    @BindView(R.id.text_title)
    protected TextView mTvTitle;
    @BindView(R.id.sticky_view)
    protected StickyView mStickyView;
    @BindView(R.id.progress_text_bar)
    protected PercentProgressBar mProgressTextBar;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.iv_switch_view)
    protected ImageView mIvSwitchView;
    @BindView(R.id.circle_iv_top)
    CircleImageView mIvTop;
    /**
     * Bound but not shown or hidden anywhere in this class; subclasses manage these views.
     */
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.img_loading)
    protected AvantiIndietroLoaderJava img_loading;
    @BindView(R.id.img_check)
    protected ImageView img_check;

    /**
     * Both start at 1 and are left for subclasses to advance.
     */
    protected int pageNumber = 1;
    protected int currentPage = 1;
    protected EndLoadMoreView dataHolder;
    protected LinearLayout footerView;
    /**
     * Read from the switch_view_state preference with a default of false.
     */
    private boolean switchViewState;
    /**
     * Only the grid manager is installed in initViews; the linear one is created but not attached.
     */
    protected XgLinearLayoutManager linearLayoutManager;
    protected XgGridLayoutManager gridLayoutManager;
    protected StatInfo statInfo;
    protected String title;
    protected String extraTitle;
    protected String categoryId;
    protected int type;
    @BindView(R.id.rl_switch)
    protected RelativeLayout rl_switch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the intent has no type extra.
            type = intent.getIntExtra("type", -1);
            title = intent.getStringExtra("title");
            Object object = intent.getSerializableExtra("stat_info");
            // A missing or differently typed extra fails the test and leaves statInfo null.
            if (object instanceof StatInfo) {
                statInfo = (StatInfo) object;
            }
            mTvTitle.setText(CommonUtils2.decodeUrl(title));
        }
        ConfigPrefs.getBoolean(this, "switch_view_state", true);
        mIvSwitchView.setVisibility(View.GONE);
        // Horizontal swipes inside the content do not start a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(this);
        switchViewState = ConfigPrefs.getBoolean(this, "switch_view_state", false);
        recyclerView = mStickyView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new XgLinearLayoutManager(this);
        linearLayoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
        gridLayoutManager = new XgGridLayoutManager(this, 2);
        // The list starts as a two-column grid.
        recyclerView.setLayoutManager(gridLayoutManager);
        mStickyView.setListener(this);
        // Inflated with no parent and not attached here.
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_list_footer_view, null);
        dataHolder = new EndLoadMoreView();

    }


    @Override
    protected void initDatas() {
        super.initDatas();
        Intent intent = getIntent();
        if (intent != null) {
            extraTitle = intent.getStringExtra(CommonUtils2.decodeUrl("title"));
            // categoryId is null when the intent has no id extra.
            categoryId = intent.getStringExtra("id");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the recycler view's scroll listeners when the activity is destroyed; this
        // requires that initViews has run.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The refresh decision is delegated entirely to PtrContentChecker.
        return PtrContentChecker.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        // Ends the refresh for any response; an override that reads the data must still end the
        // refresh.
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
        mIvSwitchView.setVisibility(View.GONE);
    }

    @Override
    public void onCodeResult(String tag, int type) {
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
        // The -106 suffix tells this screen's network error apart from the -103 used by
        // BaseListActivity.
        CommonUtils.showMessage(this, getString(R.string.net_error) + "-106");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onToggle(boolean arrowState) {
        // True swaps the progress bar for the back-to-top button. False hides the button and shows
        // the bar only if its total count is above 0.
        if (arrowState) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.VISIBLE);
            CommonUtils.log('i', "arrowState---1" + arrowState);
        } else {
            CommonUtils.log('i', "arrowState---2" + arrowState);
            if (mProgressTextBar.getTotalCount() > 0)
                mProgressTextBar.setVisibility(View.VISIBLE);
            mIvTop.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.imageview_back, R.id.circle_iv_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.circle_iv_top:
                if (null != recyclerView)
                    recyclerView.scrollToPosition(0);
                break;
            // The binding only wires the back and top views to this method, so this case runs only
            // if something else routes the reload view's click here.
            case R.id.tv_re_laoad:
                mPtrFrame.autoRefresh();
                break;

        }
    }

    @Override
    public void onScrollY(int scrollY, int dy) {
    }

    @Override
    public void onIdleChanged(boolean idle) {
    }

    @Override
    public void onIndexChanged(int index) {
        // Example with a total of 40: index 45 returns early, index 3 hides the bar and the top
        // button, and index 12 sets the bar to 12.
        if (index > mProgressTextBar.getTotalCount())
            return;
        if (index < 10) {
            mProgressTextBar.setVisibility(View.INVISIBLE);
            mIvTop.setVisibility(View.GONE);
        } else {
            mProgressTextBar.setCurrentCount(index);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
