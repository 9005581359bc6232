/*
 * Runs the task-cash withdrawal screen: a three-column grid of amount options loaded from ShopApi,
 * the saved payout account, and buttons for rules, account editing, invites and the withdrawal
 * itself. initDatas fills dataList, selects the first option and stores its amount in
 * selectedAmount, and item taps move that selection. onResume re-reads the stored account into
 * tv_account. The withdraw button needs both a selected amount and non-empty account text before
 * it calls ShopApi.applyWithdrawal, which on success sets result code 1001 and finishes the
 * screen.
 */
package entryView;

import adapter.TaskMoneyWithDrawAdapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;

import entryView.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.WithDrawMenu;

import manage.AppNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskMoneyWithDrawActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.img_a_li)
    ImageView img_a_li;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_money_count)
    TextView tv_money_count;
    private GridLayoutManager layoutManager;
    /**
     * Backing list for the grid; initDatas refills it in place and onItemClick indexes it by the
     * tapped position, so both rely on it matching the rows shown.
     */
    private List<WithDrawMenu.ResultBean.DataBean> dataList = new ArrayList<>();
    private TaskMoneyWithDrawAdapter adapter;
    /**
     * Amount sent to applyWithdrawal; it stays null until the menu loads, and also when the menu
     * is empty, and while it is empty the withdraw click does nothing.
     */
    private String selectedAmount;
    private String ruleText;

    @Override
    protected void initViews() {

        text_title.setText("任务现金");
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("活动规则");

        layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new TaskMoneyWithDrawAdapter(R.layout.item_task_money_withdraw, dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    /**
     * Runs on every return to the screen, so an account changed in EditAccountActivity appears as
     * soon as that screen closes. With no stored account the prompt image and tips link show and
     * the edit link hides; otherwise it is the reverse.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String alipayAcount = ConfigPrefs.getString(this, "zhi_fu_bao_count", null);

        if (CommonUtils.isEmpty(alipayAcount)) {
            tv_account.setText("");
            tv_edit.setVisibility(View.GONE);
            img_a_li.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_account.setText(alipayAcount);
            tv_edit.setVisibility(View.VISIBLE);
            img_a_li.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // Fetches the amount options; failures reported to onCodeResult are ignored, which leaves
        // the grid empty and selectedAmount null.
        ShopApi.getWithdrawalMenu(new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {
                String status = result.optString("status");
                if (status.equals("success")) {
                    WithDrawMenu menu = JsonUtils.parseObject(result.toString(), WithDrawMenu.class);
                    if (menu != null && menu.getResult() != null) {
                        // Replaces the list contents, then selects index 0 by default so a
                        // withdrawal can proceed without a tap; for an empty menu selectedAmount
                        // becomes null.
                        dataList.clear();
                        dataList.addAll(menu.getResult().getData());
                        markSelected(dataList,0);
                        selectedAmount = dataList.isEmpty() ? null : dataList.get(0).getAmount();
                        adapter.setNewData(dataList);
                        // tv_money_count is null-checked because unbind clears the bound views,
                        // and the response may arrive after that.
                        if (!CommonUtils.isEmpty(menu.getResult().getTask_amount()) && tv_money_count != null) {
                            tv_money_count.setText(menu.getResult().getTask_amount());
                        }
                    }
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {

            }
        });
    }


    /**
     * Calls setSelete(true) only at selectedPos and false everywhere else, so at most one item is
     * marked. For three items and selectedPos 1 the flags become false, true, false; a position
     * outside the list clears every flag, and a null or empty list is left untouched.
     */
    public void  markSelected(List<WithDrawMenu.ResultBean.DataBean> dataList,int selectedPos) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (i == selectedPos) {
                    dataList.get(i).setSelete(true);
                } else {
                    dataList.get(i).setSelete(false);
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_task_money_withdraw;
    }

    /**
     * Moves the selection, redraws all rows so the old highlight clears, then reads the amount
     * from dataList at the same position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        markSelected(dataList, position);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        selectedAmount = dataList.get(position).getAmount();
    }

    /**
     * Receives clicks forwarded by the view binding for text_right, tv_edit, tv_tips,
     * tv_certain_withdraw and tv_invite; any other id falls to default.
     */
    @OnClick
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_right:
                ruleText = ConfigPrefs.getString(this, "task_money_ruler", null);
                if (!CommonUtils.isEmpty(ruleText)) {
                    ItemJumper.openGroupWebView(this, ruleText, "活动规则", null);
                }
                break;

            case R.id.tv_tips:
            case R.id.tv_edit:
                startActivity(new Intent(this, EditAccountActivity.class));
                break;
            case R.id.tv_certain_withdraw:

                // With no amount selected, for example before the menu has loaded, the click is
                // silently ignored.
                if (CommonUtils.isEmpty(selectedAmount)) {
                    return;
                }
                // The account is checked through the displayed text, which onResume keeps in step
                // with the stored value.
                if (CommonUtils.isEmpty(tv_account.getText().toString())) {
                    Toast.makeText(this, "收款账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ShopApi.applyWithdrawal(selectedAmount, new JsonCallback() {
                        @Override
                        public void onJsonResult(JSONObject result) throws JSONException {

                            String status = result.optString("status");
                            // An "error" status shows the server message if there is one and keeps
                            // the screen open; any other status counts as success only when a
                            // result object is present.
                            if (status.equals("error")) {
                                if (!CommonUtils.isEmpty(result.optString("message"))) {
                                    Toast.makeText(TaskMoneyWithDrawActivity.this, result.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                JSONObject model = result.optJSONObject("result");
                                if (model != null) {
                                    if (!CommonUtils.isEmpty(model.optString("msg"))) {
                                        Toast.makeText(TaskMoneyWithDrawActivity.this, model.optString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                    // After a success the user info is refreshed and result code
                                    // 1001 is set before finishing, so the calling screen can see
                                    // that a withdrawal went through.
                                    CommonUtils.refreshUserInfo();
                                    TaskMoneyWithDrawActivity.this.setResult(1001);
                                    TaskMoneyWithDrawActivity.this.finish();
                                }
                            }

                        }

                        @Override
                        public void onCodeResult(String msg, int code) {

                        }
                    });

                }
                break;

            case R.id.tv_invite:
                String url = AppNetworkManager.getInstance().getConfigInfo().getInviteFriendUrl();
                if (!CommonUtils.isEmpty(url)) {
                    ItemJumper.openGroupWebView(this, url, "邀请好友", null);
                }
                break;

            default:
                break;
        }

    }

}
