/*
 * Lists the user's withdrawal records page by page under a header that shows the balance, with a
 * rules link in the title bar. A pull-to-refresh resets to page 1, and a load-more request raises
 * the page; both call onExtraLoaded, which asks ShopApi for the current page. onJsonResult parses
 * the reply into WithDrawDetailBean, updates the page count and footer state, and then replaces or
 * appends the rows. The balance text is read from ConfigPrefs on resume and on a
 * "user_center_info" broadcast, while a "refresh_withdraw" broadcast triggers a list refresh.
 * Tapping a record with status 2 opens a dialog with its reason.
 */
package entryView;

import adapter.WithDrawDeatailAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;

import entryView.list.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.WithDrawDetailBean;

import org.json.JSONObject;

import widget.MultipleStatusView;

public class MyWithDrawActivity extends BaseListActivity {
    @BindView(R.id.status_view)
    MultipleStatusView status_view;
    @BindView(R.id.text_right)
    TextView text_right;

    private WithDrawDeatailAdapter adapter;
    protected RelativeLayout headerView;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private TextView amountText, withdrawButton;
    private List<WithDrawDetailBean> details = new ArrayList<>();
    /**
     * Registered in initViews and unregistered in onDestroy, so it receives broadcasts only while
     * the activity lives.
     */
    RefreshReceiver receiver;

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("我的提现");
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("提现规则");
        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter("refresh_withdraw");
        filter.addAction("user_center_info");
        // One receiver handles both actions; RefreshReceiver tells them apart by action name.
        registerReceiver(receiver, filter);
        Drawable ruleIcon = getResources().getDrawable(R.drawable.ico_rule);
        text_right.setCompoundDrawablesWithIntrinsicBounds(null,null,ruleIcon,null);
        text_right.setCompoundDrawablePadding(15);
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) status_view.getLayoutParams();
        // Insets the status view by 30 pixels on the left and right.
        layoutParams.setMargins(30,0,30,0);
        status_view.setLayoutParams(layoutParams);

        // The adapter starts with no data; rows arrive only through onJsonResult.
        adapter = new WithDrawDeatailAdapter(R.layout.item_with_draw_detail, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(MyWithDrawActivity.this);
        adapter.setOnLoadMoreListener(MyWithDrawActivity.this, recyclerView);
        // The next page is requested when the list is within 3 items of its end.
        adapter.setPreLoadNumber(3);
        dataHolder.setNoMoreText(getString(R.string.str_mu_you_le));
        adapter.setLoadMoreView(dataHolder);
        initHeader();
        // Only the balance refresh is started here; the list request is sent from onRefreshBegin
        // and onLoadMoreRequested.
        refreshWithdraw();
    }

    public static void refreshWithdraw(){
        CommonUtils.refreshAmount();
    }


    private void initHeader() {

        // The header is built once; amountText and bottomLayout are created here and are used
        // later by onResume, onJsonResult and the receiver.
        if (headerView == null) {
            headerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.my_withdraw_head, null);
            adapter.setHeaderView(headerView);

            withdrawButton = (TextView) headerView.findViewById(R.id.tv_tixian);
            amountText = (TextView) headerView.findViewById(R.id.tv_monty);
            // The font file must exist in assets, or createFromAsset throws.
            Typeface fontFace = Typeface.createFromAsset(this.getAssets(), "fonts/DIN-Medium.otf");
            amountText.setTypeface(fontFace);
            topLayout = (RelativeLayout) headerView.findViewById(R.id.rl_top);
            bottomLayout=(RelativeLayout) headerView.findViewById(R.id.rl_bottom);
            CommonUtils.resizeByRatio(topLayout, 0.29333f, true, 0, 30, 0, 30);
            CommonUtils.resizeByRatio(bottomLayout,0.13333f,false,0,0,0,0);
            withdrawButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button in the header opens ProfitActivity.
                    startActivity(new Intent(MyWithDrawActivity.this, ProfitActivity.class));
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached balance, or "0.00" when none is stored; this relies on initHeader
        // having created amountText.
        String money = ConfigPrefs.getString(this, "amount", "0.00");
        amountText.setText(money);
    }


    @Override
    public void onLoadMoreRequested() {
        int networkType = CommonUtils2.getNetworkType(this);
        // When getNetworkType returns 0, the footer is marked failed and no request is sent.
        if (networkType == 0) {
            adapter.loadMoreFail();
        } else {
            CommonUtils.log('e', "onLoadMoreRequested -- onLoadMoreRequested" + "curPage =" + currentPage + "all =" + pageNumber);
            /// 后续分页加载
            if (currentPage >= pageNumber) {
                adapter.loadMoreEnd();
            } else {
                currentPage = currentPage + 1;
                onExtraLoaded(null, null);
            }
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to page 1 makes onJsonResult replace the rows instead of appending them.
        currentPage = 1;
        onExtraLoaded(null, null);
        refreshWithdraw();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        List<WithDrawDetailBean.WithDrawItemBean> data = adapter.getData();
        final WithDrawDetailBean.WithDrawItemBean itemBean = data.get(position);
        // Only records with status 2 open the reason dialog; taps on other records do nothing more
        // here.
        if (itemBean.getStatus() == 2) {
            onShowLoadingDialog(R.layout.dialog_reason_error);
            if (currentDialog != null) {
                TextView text = (TextView) currentDialog.findViewById(R.id.tv_reason);
                TextView know = (TextView) currentDialog.findViewById(R.id.tv_know);
                if (!CommonUtils.isEmpty(itemBean.getReason())) {
                    // Each "*$*" in the reason becomes a line break, so "a*$*b" shows as two
                    // lines; an empty reason keeps the dialog's default text.
                    text.setText(itemBean.getReason().replace("*$*", "\n"));
                }
                know.setOnClickListener((v)->dismissDialog(v));
            }
        }
    }

    private void dismissDialog(View v) {
        currentDialog.dismiss();
    }


    @Override
    public void onJsonResult(JSONObject jsonObject) {
        super.onJsonResult(jsonObject);
        // The refresh spinner stops for every reply, whether or not it succeeded.
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
        // Only a status of "success" updates the list; other replies leave it as it was.
        if (jsonObject.optString("status").equals("success")) {
            String result = jsonObject.optString("result");
            if (CommonUtils.isEmpty(result)) return;
            WithDrawDetailBean withDrawDetailBean = null;
            try {
                withDrawDetailBean = JsonUtils.parseObject(result, WithDrawDetailBean.class);
            } catch (Exception e) {
                Log.e("amtf",e.getMessage());
            }
            // A parse failure is logged, and the method returns with the list unchanged.
            if (withDrawDetailBean == null) return;
            if (withDrawDetailBean.getData() == null || withDrawDetailBean.getData().size() < 1) {
                showEmptyState();
                return;
            }
            noDataLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            // pageNumber changes only when all_page is above 1; for example, all_page 3 sets it to
            // 3, while all_page 1 keeps the earlier value.
            if (withDrawDetailBean.getAll_page() > 1) {
                pageNumber = withDrawDetailBean.getAll_page();
            }
            mProgressTextBar.setTotalCount(withDrawDetailBean.getTotal());
            if (currentPage >= pageNumber) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Pages after the first are appended, and page 1 replaces the whole list.
            if (currentPage > 1) {
                adapter.addData(withDrawDetailBean.getData());
            } else {
                adapter.setNewData(withDrawDetailBean.getData());
            }

        }

    }

    private void showEmptyState() {
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list stays full width and only as
        // tall as its header above the empty view.
        params.width=-1;
        params.height=-2;
        recyclerView.setLayoutParams(params);
        noDataLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

    }

    @Override
    public void onCodeResult(String msg, int codes) {
        super.onCodeResult(msg, codes);
        // Error replies also stop the refresh spinner.
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
    }

    @Override
    protected void onExtraLoaded(String action, String json) {
        super.onExtraLoaded(action, json);
        // Requests the page numbered currentPage and passes this activity as the receiver of the
        // reply.
        ShopApi.getKitingList(currentPage, MyWithDrawActivity.this);
    }

    @OnClick(R.id.text_right)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.text_right:
                // The rules page address comes from ConfigPrefs; when it is missing or empty, the
                // tap does nothing.
                String url = ConfigPrefs.getString(this, "withdraw_url", null);
                if (!CommonUtils.isEmpty(url)) {
                    ItemJumper.openGroupWebView(this, url, "提现规则", null);
                }
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_withdraw")) {
                CommonUtils.log('i', "REFRESH_WITH");
                if (mPtrFrame != null)
                    mPtrFrame.autoRefresh();
            } else {
                // Any action other than "refresh_withdraw" (here only "user_center_info") reloads
                // the cached balance into the header.
                amountText.setText(ConfigPrefs.getString(context, "amount", "0.00"));
            }
        }
    }

}
