/*
 * Lists the user's allowance records in a RecyclerView, filtered by one of three statuses chosen
 * in a radio group and fetched page by page through DetailPresenter. Pull-to-refresh, a tab change
 * and the first automatic refresh all reset pageIndex to 1, while scrolling near the end asks for
 * the next page. bindAllowanceData parses each response: it replaces or appends the list, tracks
 * the total page count, shows or hides the tip header and the empty view, and keeps the rule URL
 * for the rule links. loadingMore links a pending load-more to the rollback in showError and
 * blocks pull-to-refresh while it is set.
 */
package entryView;

import adapter.AllowanceAdapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.ItemJumper;
import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;
import common.PtrContentChecker;

import e.contract.TextContract;

import presenter2.DetailPresenter;

import entryView.base.BaseActivity;

import javaBean.AllowanceBean;

import manage.AppNetworkManager;

import widget.EndLoadMoreView;

/**
 * Allowance list with three status tabs, pull-to-refresh and paged load-more. Results arrive
 * through showResult on success and showError on error.
 */
public class MyAllowanceActivity extends BaseActivity implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, PtrHandler,
        TextContract.TextView2 {


    @BindView(R.id.content_view)
    protected PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.radion_group)
    RadioGroup radion_group;
    @BindView(R.id.rb_unuse)
    RadioButton rb_unuse;
    @BindView(R.id.rb_used)
    RadioButton rb_used;
    @BindView(R.id.rb_out_of_date)
    RadioButton rb_out_of_date;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * The status sent with each request: 0 for rb_unuse, 1 for rb_used, 2 for rb_out_of_date.
     */
    private int selectedType = 0;
    /**
     * pageIndex is 1-based and holds the last page asked for. totalPages starts at 1 and changes
     * only from a positive all_page.
     */
    protected int pageIndex = 1;
    protected int totalPages = 1;
    /**
     * True from a load-more request until its response is bound or fails.
     */
    private boolean loadingMore;
    private AllowanceAdapter adapter;
    private String ruleUrl;
    LinearLayoutManager layoutManager;
    private DetailPresenter presenter;
    private RelativeLayout headerView;
    private TextView tipsView;
    private RelativeLayout headerRoot;

    @Override
    public void setPresenter(Object o) {
        // The argument must be a TextContract.TextPresenter or the cast throws. bindPresenter
        // keeps nothing.
        bindPresenter((TextContract.TextPresenter) o);
    }

    public void bindPresenter(TextContract.TextPresenter contractPresenter) {

    }

    @Override
    public int getLayoutId(){
        return R.layout.acitivity_allowance;
    }

    /**
     * Any tab change restarts at page 1, so the new status's list replaces the old one in
     * bindAllowanceData.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = (radioGroup, checkedId) -> {
        pageIndex = 1;
        switch (checkedId) {
            case R.id.rb_unuse:
                CommonUtils.log('i',"点击了---rb_one");
                selectedType = 0;
                requestPage();
                break;
            case R.id.rb_used:
                CommonUtils.log('i',"点击了---rb_two");
                selectedType = 1;
                requestPage();
                break;
            case R.id.rb_out_of_date:
                CommonUtils.log('i',"点击了---rb_three");
                selectedType = 2;
                requestPage();
                break;

        }

    };

    @Override
    protected void initViews() {
        text_title.setText("我的补贴金");
        text_right.setText("规则");
        Drawable drawable = getResources().getDrawable(R.drawable.ico_rule);
        text_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        text_right.setCompoundDrawablePadding(15);
        text_right.setText("规则");
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(this);
        // The first load comes from a delayed automatic refresh, which calls onRefreshBegin. By
        // then the presenter created at the end of this method exists.
        mPtrFrame.postDelayed(() -> autoRefresh(), 300);
        radion_group.setOnCheckedChangeListener(checkedListener);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AllowanceAdapter(R.layout.item_allowance, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        initHeader();
        EndLoadMoreView loadMoreView = new EndLoadMoreView();
        // Load-more is asked for once scrolling comes within four items of the list's end.
        adapter.setPreLoadNumber(4);
        loadMoreView.setLoadEndText(getString(R.string.str_load_end_text));
        adapter.setLoadMoreView(loadMoreView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter = new DetailPresenter(this);
    }


    private void autoRefresh() {
        mPtrFrame.autoRefresh();
    }

    private void initHeader(){
        if(headerView==null){
            headerView =(RelativeLayout)LayoutInflater.from(this).inflate(R.layout.allowance_header_layout, null);
            headerRoot =(RelativeLayout) headerView.findViewById(R.id.rl_head_root);
            tipsView =(TextView)headerView.findViewById(R.id.tv_tips);
            // The header tip opens the rule page only after a response has supplied ruleUrl.
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!CommonUtils.isEmpty(ruleUrl)) {
                        ItemJumper.openGroupWebView(MyAllowanceActivity.this, ruleUrl, "补贴金规则", null);
                    }
                }
            });
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommonUtils.log('i',"onItemClick---pos---"+position);
        AllowanceBean.AllowanceInfo info = (AllowanceBean.AllowanceInfo) adapter.getData().get(position);
        if(info!=null){
            String order_id = info.getOrder_id();
            if(!CommonUtils.isEmpty(order_id)){
                // Only records with status 1 and a non-empty order id open order details. Other
                // taps do nothing.
                if(info.getStatus()==1) {
                    ItemJumper.openOrderDetails(this,order_id);
                }
            }
        }
    }


    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                if(!CommonUtils.isEmpty(ruleUrl)) {
                    ItemJumper.openGroupWebView(this, ruleUrl, "补贴金规则", null);
                }
                break;

            case R.id.tv_invite:
                String inviteFriendUrl = AppNetworkManager.getInstance().getConfigInfo().getInviteFriendUrl();
                if(!CommonUtils.isEmpty(inviteFriendUrl)) {
                    ItemJumper.openGroupWebView(this, inviteFriendUrl, "邀请好友", null);
                }
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageIndex = 1;
        requestPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // With no network, load-more is marked failed and pageIndex stays the same, so the same
        // page is requested on retry.
        if (CommonUtils2.getNetworkType(this) == 0) {
            if (adapter != null)
                adapter.loadMoreFail();
            return;
        }
        CommonUtils.log('e',"onLoadMoreRequested -- onLoadMoreRequested"+"curPage ="+pageIndex+"all ="+totalPages);
        // Example: with pageIndex 2 and totalPages 3, the next request is page 3. At 3 of 3 the
        // adapter is told there is nothing more.
        if (pageIndex >= totalPages) {
            if (adapter != null)
                adapter.loadMoreEnd();
        } else {
            loadingMore = true;
            pageIndex++;
            requestPage();
        }
    }

    @Override
    public void showResult(String result) {
        stopRefresh();
        CommonUtils.log('i',"Myallowance==showSuccessView=="+result);
        bindAllowanceData(result);
    }

    @Override
    public void showError(String error) {
        CommonUtils.log('i',"Myallowance==showErrorView=="+error);
        stopRefresh();
        // Only a failed load-more rolls pageIndex back, so the next attempt asks for the same
        // page. A failed refresh keeps the current list.
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
            if (adapter != null)
                adapter.loadMoreFail();
        }
    }


    private void bindAllowanceData(String result) {
        if(!CommonUtils.isEmpty(result)) {
            AllowanceBean allowanceBean = JsonUtils.parseObject(result, AllowanceBean.class);
            if(allowanceBean==null || allowanceBean.getResult()==null)return;
            if(adapter==null)return;
            // Page 1, whether from a refresh or a tab change, clears the old rows first.
            if (pageIndex <= 1)
                adapter.getData().clear();
            adapter.notifyDataSetChanged();
            // The header appears when either tip is non-empty. The tips are joined by two spaces,
            // and the span colours everything from the end of the first tip to the end of the
            // text, that is, the spaces and the second tip. For tip "ab" and tip2 "cd", the text
            // has length 6 and the span covers 2 to 6.
            if((!CommonUtils.isEmpty(allowanceBean.getResult().getTip()) || !CommonUtils.isEmpty(allowanceBean.getResult().getTip2())) && tipsView!=null){
                String tip = allowanceBean.getResult().getTip() == null ? "" : allowanceBean.getResult().getTip();
                String str = tip+"  "+allowanceBean.getResult().getTip2();
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#065151")), tip.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置指定位置textview的颜色
                tipsView.setText(spannableString);
                // Removing first keeps the header from being added twice across responses.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(headerView);
            }else{
                adapter.removeAllHeaderView();
            }
            adapter.notifyDataSetChanged();
            // An empty url keeps the previous ruleUrl.
            if(!CommonUtils.isEmpty(allowanceBean.getResult().getUrl())){
                ruleUrl =allowanceBean.getResult().getUrl();
            }
            loadingMore = false;
            if (allowanceBean.getResult().getResult() != null && allowanceBean.getResult().getResult().size() > 0) {
                if (rl_empty != null)
                    rl_empty.setVisibility(View.GONE);
                // An all_page below 1 leaves totalPages as it was.
                if (allowanceBean.getResult().getAll_page() >= 1) {
                    totalPages = allowanceBean.getResult().getAll_page();
                }
                // Example: all_page 3 on page 1 completes this load and keeps load-more on. On
                // page 3, load-more is switched off.
                if (pageIndex >= totalPages) {
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                } else
                    adapter.loadMoreComplete();
                // Later pages are appended, while page 1 replaces the whole list.
                if (pageIndex > 1) {
                    adapter.addData(allowanceBean.getResult().getResult());
                } else
                    adapter.setNewData(allowanceBean.getResult().getResult());
            } else {
                // An empty page switches off load-more and shows the empty view, even when earlier
                // pages are already listed.
                if (adapter != null){
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }
                if (rl_empty != null)
                    rl_empty.setVisibility(View.VISIBLE);

            }
        }
    }

    private void requestPage() {
        if(presenter!=null)
            presenter.updateStatus(selectedType,pageIndex);

    }

    public void stopRefresh() {
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is refused while a load-more is pending, so the two never change
        // pageIndex at the same time.
        return PtrContentChecker.checkCanDoRefresh(frame, content, header) && !loadingMore;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
        }
    }
}
