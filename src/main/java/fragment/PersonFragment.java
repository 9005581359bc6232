package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.ShareManager;

import java.math.BigDecimal;

import javaBean.UserCenterInfo;

import entryView.MyCoinsActivity;
import entryView.MyWithDrawActivity;
import entryView.NormalLoginActivity;
import entryView.PersonProfileActivity;
import entryView.SettingActivity;
import entryView.TaskMoneyActivity;

import ui.order.MyOrderListActivity;
import ui.util.UserSession;

import webview.MyWebView;

import widget.CircleImageView;

/**
 * 个人中心 (older page): rebate, withdraw, coin and allowance entries. The views are bound by
 * PersonFragment_ViewBinding, and each entry opens the page that PersonCenterFragment opens for it.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {
    CircleImageView img_person;
    ImageView img_person1;
    TextView tv_num;
    TextView tv_tips;
    ImageView img_coins;
    TextView tv_tips_money;
    TextView tv_tips_end;
    TextView tv_tips_show;
    RelativeLayout rl_tixian;
    RelativeLayout rl_head_bg;
    RelativeLayout rl_head;
    RelativeLayout rl_tixian_count;
    RelativeLayout rl_dai_fanli;
    RelativeLayout rl_all_fanli;
    RelativeLayout rl_can_withdraw;
    RelativeLayout rl_coin;
    RelativeLayout rl_coin_to_money;
    RelativeLayout rl_allowance;
    RelativeLayout rl_invite_user;
    RelativeLayout rl_wechat;
    RelativeLayout rl_person;
    TextView tv_all_amount;
    TextView tv_wait_amount;
    TextView tv_coin_amount;
    TextView tv_all_with_draw_amount;
    TextView tv_task_amount;
    TextView tv_allowance_amount;
    TextView tv_invite_user_count;
    TextView tv_wechat;
    TextView tv_wechat_coin_num;
    TextView tv_conis_num_tip;
    TextView tv_amount;
    ImageView tv_no_loging1;
    ImageView tv_no_loging2;
    ImageView img_invite_friend;
    ImageView tv_no_loging3;
    ImageView tv_no_loging4;
    ImageView tv_no_loging5;
    ImageView tv_no_loging6;
    ImageView tv_no_loging7;
    MyWebView web_view_updata_code;
    RelativeLayout rl_set_push;
    RecyclerView mRecyclerView;
    RelativeLayout layout_title;
    TextView text_title;
    NestedScrollView scrollView;

    /** Shows the user centre's figures once CommonUtils.refreshUserInfo has stored them. */
    private final BroadcastReceiver userCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUserCenter();
        }
    };

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View rootView) {
        text_title.setText("我的");
        getActivity().registerReceiver(userCenterReceiver, new IntentFilter("user_center_info"));
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(userCenterReceiver);
        super.onDestroyView();
    }

    private void showUserCenter() {
        UserCenterInfo.ResultBean info = UserSession.getInstance().getUserCenterInfo().getResult();
        if (tv_amount == null || info.getTbfanli() == null || info.getZhuanqian() == null) {
            return;
        }
        UserCenterInfo.ResultBean.TbfanliBean fanli = info.getTbfanli();
        tv_amount.setText(fanli.getAmount());
        tv_wait_amount.setText(fanli.getWait_amount());
        tv_all_amount.setText(fanli.getAll_amount());
        // 累计提现: the rebates earned (all_amount) less those still to come and the balance left
        tv_all_with_draw_amount.setText(new BigDecimal(fanli.getAll_amount()).subtract(new BigDecimal(fanli.getWait_amount()))
                .subtract(new BigDecimal(fanli.getAmount())).toPlainString());
        tv_coin_amount.setText(info.getZhuanqian().getGold());
        tv_task_amount.setText(info.getZhuanqian().getTask_amount());
        tv_allowance_amount.setText(info.getSubsidy_amount());
        tv_invite_user_count.setText(info.getInvite_user_count() + "人");
        if (info.getWx() != null) {
            tv_wechat.setText(info.getWx().getTitle());
            tv_wechat_coin_num.setText(info.getWx().getGold_str());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in PersonCenterFragment, a stored mobile number is the only test for being logged in.
        String userMobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
        boolean login = !CommonUtils.isEmpty(userMobile);
        tv_num.setText(login ? CommonUtils.formatMobile(userMobile) : "点击登录");
        if (login) {
            img_person.setImageResource(R.drawable.img_login_able);
            showUserCenter();
            CommonUtils.refreshUserInfo(getActivity());
        }
        int hidden = login ? View.GONE : View.VISIBLE;
        for (View view : new View[]{tv_no_loging1, tv_no_loging2, tv_no_loging3, tv_no_loging4,
                tv_no_loging5, tv_no_loging6, tv_no_loging7}) {
            view.setVisibility(hidden);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person:
                if (CommonUtils.isEmpty(ConfigPrefs.getString(getActivity(), "user_mobile", null))) {
                    startActivity(new Intent(getActivity(), NormalLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PersonProfileActivity.class));
                }
                break;
            case R.id.tv_tips_show:
            case R.id.rl_tixian:
            case R.id.rl_can_withdraw:
                startActivity(new Intent(getActivity(), MyWithDrawActivity.class));
                break;
            case R.id.rl_dai_fanli:
            case R.id.rl_all_fanli:
                startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                break;
            case R.id.rl_coin:
            case R.id.rl_wechat:
                startActivity(new Intent(getActivity(), MyCoinsActivity.class));
                break;
            case R.id.rl_coin_to_money:
                startActivity(new Intent(getActivity(), TaskMoneyActivity.class));
                break;
            case R.id.rl_allowance:
                ItemJumper.openMyAllowance(getActivity());
                break;
            case R.id.rl_invite_user:
            case R.id.img_invite_friend:
                ShareManager.getInstance().showShare(activity, true, null, null, false, null);
                break;
            case R.id.rl_set_push:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_dissmiss:
                ((View) v.getParent()).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onRevisit() {
    }

    @Override
    protected void onLastPage() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
