/*
 * Builds a goods item's discount block from one GoodsDetailDiscountBean: allowance, coupon with an
 * optional countdown, fanli, yabi and tips sections. bindData sets each section's visibility from
 * its Info part. It also stores validPeriodText, fanliUrl and tipsUrl, which the countdown's
 * onFinish and onClick read later. The CountDownTimer field outlives a bind, so bindData cancels
 * the old timer before it may start a new one. call(), from ActionCallback, cancels it when the
 * owner cleans up. Clicks open a web page, start MainActivity on a tab, or post an event on the
 * default EventBus.
 */
package ui.detail.vh;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.model.GoodsDetailDiscountBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.ItemJumper;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;
import ui.main.MainActivity;
import ui.widget.ActionCallback;

import util.log.Logger;

public class GoodsDetailCouponVH extends RecyclerView.ViewHolder implements ActionCallback{

    private Context context;
    /**
     * At most one timer is tracked at a time. It is replaced in bindData and cancelled by both
     * bindData and call().
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.tv_top_tips)
    TextView tv_top_tips;
    @BindView(R.id.rl_coupon)
    View rl_coupon;
    @BindView(R.id.tv_quan_name)
    TextView tv_quan_name;
    @BindView(R.id.tv_coupon_title)
    TextView tv_coupon_title;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_coupon_remain_time)
    TextView tv_coupon_remain_time;
    @BindView(R.id.tv_coupon_remain_time2)
    TextView tv_coupon_remain_time2;

    @BindView(R.id.rl_count_time)
    View rl_count_time;
    @BindView(R.id.tv_tian0)
    TextView tv_tian0;
    @BindView(R.id.tv_tian1)
    TextView tv_tian1;
    @BindView(R.id.tv_shi0)
    TextView tv_shi0;
    @BindView(R.id.tv_shi1)
    TextView tv_shi1;
    @BindView(R.id.tv_fen0)
    TextView tv_fen0;
    @BindView(R.id.tv_fen1)
    TextView tv_fen1;
    @BindView(R.id.tv_maio0)
    TextView tv_maio0;
    @BindView(R.id.tv_maio1)
    TextView tv_maio1;
    @BindView(R.id.tv_hao_maio1)
    TextView tv_hao_maio1;

    @BindView(R.id.rl_fanli)
    View rl_fanli;
    @BindView(R.id.tv_fanli_name)
    TextView tv_fanli_name;
    @BindView(R.id.tv_fanli_title)
    TextView tv_fanli_title;
    @BindView(R.id.tv_fanli_num)
    TextView tv_fanli_num;
    @BindView(R.id.tv_fanli_introduce)
    TextView tv_fanli_introduce;

    @BindView(R.id.rl_yabi)
    View rl_yabi;
    @BindView(R.id.tv_yabi_name)
    TextView tv_yabi_name;
    @BindView(R.id.tv_yabi_title)
    TextView tv_yabi_title;
    @BindView(R.id.tv_yabi_num)
    TextView tv_yabi_num;
    @BindView(R.id.tv_yabi_tip)
    TextView tv_yabi_tip;
    @BindView(R.id.tv_yabi_introduce)
    TextView tv_yabi_introduce;

    @BindView(R.id.rl_tips)
    View rl_tips;
    @BindView(R.id.tv_str1)
    TextView tv_str1;
    @BindView(R.id.tv_str2)
    TextView tv_str2;
    @BindView(R.id.tv_str3)
    TextView tv_str3;

    @BindView(R.id.rl_allowance)
    View rl_allowance;
    @BindView(R.id.tv_allowance_name)
    TextView tv_allowance_name;
    @BindView(R.id.tv_allowance_date)
    TextView tv_allowance_date;
    @BindView(R.id.tv_allowance_price)
    TextView tv_allowance_price;
    @BindView(R.id.tv_allowance)
    TextView tv_allowance;

    /**
     * The empty defaults make onClick's isEmpty checks skip navigation before any URL is bound.
     * The URLs are only overwritten by non-empty values, so a rebind without a URL keeps the
     * previous one.
     */
    private String validPeriodText = "";
    private String fanliUrl = "";
    private String tipsUrl = "";

    public GoodsDetailCouponVH(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * bean must be non-null, because getTitle is called on it before any check.
     */
    public void bindData(GoodsDetailDiscountBean bean){
        tv_top_tips.setText(bean.getTitle());
        // Cancelling first stops a timer from an earlier bind from writing into these recycled
        // views.
        if(countDownTimer!=null) countDownTimer.cancel();

        GoodsDetailDiscountBean.Info5 info5Bean = bean.getInfo5();
        // The allowance section is shown only when a subsidy price exists. Its other fields are
        // written only when non-empty, so a rebind keeps old text for empty ones.
        if(info5Bean!=null){
            if(!TextUtils.isEmpty(info5Bean.getSubsidyPrice())){
                rl_allowance.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(info5Bean.getTitle())) tv_allowance_name.setText(info5Bean.getTitle());
                if(!TextUtils.isEmpty(info5Bean.getDesc())) tv_allowance.setText(info5Bean.getDesc());
                if(!TextUtils.isEmpty(info5Bean.getStr1())) tv_allowance_date.setText(info5Bean.getStr1());
                if(!TextUtils.isEmpty(info5Bean.getSubsidyPrice())) tv_allowance_price.setText(info5Bean.getSubsidyPrice());
            }else{
                rl_allowance.setVisibility(View.GONE);
            }
        }else{
            rl_allowance.setVisibility(View.GONE);
        }

        GoodsDetailDiscountBean.Info1 info1Bean = bean.getInfo1();
        // The coupon section is keyed on a non-empty title. validPeriodText is saved here for
        // onFinish to show once the countdown ends.
        if(info1Bean!=null && !TextUtils.isEmpty(info1Bean.getTitle())){
            validPeriodText = "使用期限: "+info1Bean.getCouponDateStr();
            rl_coupon.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info1Bean.getTitle())) tv_quan_name.setText(info1Bean.getTitle());
            if(!TextUtils.isEmpty(info1Bean.getDesc())) tv_coupon_title.setText(info1Bean.getDesc());
            if(!TextUtils.isEmpty(info1Bean.getCouponPrice())) tv_coupon_price.setText(info1Bean.getCouponPrice());
            // A fixed date string takes priority over the countdown. The countdown runs only when
            // the string is empty and getTime2 is positive. When both are absent, neither the date
            // text nor rl_count_time changes visibility.
            if(!TextUtils.isEmpty(info1Bean.getCouponDateStr())){
                tv_coupon_remain_time.setText(info1Bean.getCouponDateStr());
                tv_coupon_remain_time.setVisibility(View.VISIBLE);
                rl_count_time.setVisibility(View.GONE);
            }else{
                if(info1Bean.getTime2()!=null && info1Bean.getTime2()>0){
                    rl_count_time.setVisibility(View.VISIBLE);
                    // getTime2 is read as seconds and turned into milliseconds, so 3600 gives
                    // 3600000 ms. Ticks every 100 ms let the tenths digit advance.
                    countDownTimer = new CountDownTimer(Long.valueOf(info1Bean.getTime2()*1000), 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into days, hours, minutes and seconds.
                            // Example: 90061750 ms gives totalSeconds 90061, which is 1 day, 1 hour, 1
                            // minute and 1 second, with haoMiao 7.
                            long totalSeconds = millisUntilFinished / 1000;
                            int tianShu = (int) (totalSeconds / 60 / 60 / 24);
                            int shi = (int) (totalSeconds / 60 / 60 - tianShu * 24);
                            int fen = (int) (totalSeconds / 60 - tianShu * 24 * 60 - shi * 60);
                            int miao = (int) (totalSeconds - tianShu * 24 * 60 * 60 - shi * 60 * 60 - fen * 60);
                            int haoMiao = (int) (millisUntilFinished % 1000 / 100);
                            // Days are shown whole in one view. The other units are always under
                            // 100, so each fits the two-view layout below.
                            tv_tian0.setText("" + tianShu);
                            tv_tian1.setText("天");

                            // A two-digit value is split into its digits; a single digit gets a
                            // leading "0", so shi 7 shows "0" and "7" and shi 13 shows "1" and
                            // "3".
                            if(String.valueOf(shi).length()==2){
                                tv_shi0.setText(""+String.valueOf(shi).charAt(0));
                                tv_shi1.setText(""+String.valueOf(shi).charAt(1));
                            }else{
                                tv_shi0.setText("0");
                                tv_shi1.setText(""+shi);
                            }
                            if(String.valueOf(fen).length()==2){
                                tv_fen0.setText(""+String.valueOf(fen).charAt(0));
                                tv_fen1.setText(""+String.valueOf(fen).charAt(1));
                            }else{
                                tv_fen0.setText("0");
                                tv_fen1.setText(""+fen);
                            }
                            if(String.valueOf(miao).length()==2){
                                tv_maio0.setText(""+String.valueOf(miao).charAt(0));
                                tv_maio1.setText(""+String.valueOf(miao).charAt(1));
                            }else{
                                tv_maio0.setText("0");
                                tv_maio1.setText(""+miao);
                            }
                            // haoMiao is the tenths digit of the remaining second, 0 to 9, so it
                            // fits a single view.
                            tv_hao_maio1.setText(""+haoMiao);
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the countdown and date views are hidden and the
                            // saved validity text goes into the second text view.
                            rl_count_time.setVisibility(View.GONE);
                            tv_coupon_remain_time.setVisibility(View.GONE);
                            tv_coupon_remain_time2.setText(validPeriodText);
                        }
                    }.start();
                }
            }
        }else{
            rl_coupon.setVisibility(View.GONE);
        }

        GoodsDetailDiscountBean.Info2 info2Bean = bean.getInfo2();
        if(info2Bean!=null){
            // The fanli section shows whenever Info2 exists. The two description lines are hidden
            // one by one when empty, unlike the other fields, which just keep earlier text.
            rl_fanli.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info2Bean.getTitle())) tv_fanli_name.setText(info2Bean.getTitle());
            if(!TextUtils.isEmpty(info2Bean.getDesc1())){
                tv_fanli_title.setText(info2Bean.getDesc1());
                tv_fanli_title.setVisibility(View.VISIBLE);
            }else{
                tv_fanli_title.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info2Bean.getDesc2())){
                tv_fanli_num.setText(info2Bean.getDesc2());
                tv_fanli_num.setVisibility(View.VISIBLE);
            }else{
                tv_fanli_num.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info2Bean.getStr())) tv_fanli_introduce.setText(info2Bean.getStr());
            if(!TextUtils.isEmpty(info2Bean.getUrl())) fanliUrl = info2Bean.getUrl();
        }else{
            rl_fanli.setVisibility(View.GONE);
        }

        GoodsDetailDiscountBean.Info3 info3Bean = bean.getInfo3();
        if(info3Bean!=null){
            // The yabi section shows whenever Info3 exists. Empty fields keep whatever text the
            // view already had.
            rl_yabi.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info3Bean.getTitle())) tv_yabi_name.setText(info3Bean.getTitle());
            if(!TextUtils.isEmpty(info3Bean.getDesc1())) tv_yabi_title.setText(info3Bean.getDesc1());
            if(!TextUtils.isEmpty(info3Bean.getDesc2())) tv_yabi_num.setText(info3Bean.getDesc2());
            if(!TextUtils.isEmpty(info3Bean.getDesc3())){
                tv_yabi_tip.setText(info3Bean.getDesc3());
                tv_yabi_tip.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(info3Bean.getStr())) tv_yabi_introduce.setText(info3Bean.getStr());
        }else{
            rl_yabi.setVisibility(View.GONE);
        }

        GoodsDetailDiscountBean.Info4 info4Bean = bean.getInfo4();
        if(info4Bean!=null){
            // rl_tips is made visible only when Str1 is non-empty. Str4 is kept as the URL for a
            // tap on the tips row.
            if(!TextUtils.isEmpty(info4Bean.getStr1())){
                tv_str1.setText(info4Bean.getStr1());
                rl_tips.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(info4Bean.getStr2())) tv_str2.setText(info4Bean.getStr2());
            if(!TextUtils.isEmpty(info4Bean.getStr3())) tv_str3.setText(info4Bean.getStr3());
            if(!TextUtils.isEmpty(info4Bean.getStr4())){
                tipsUrl = info4Bean.getStr4();
            }
        }
    }

    /**
     * Fanli intro and tips open a web page titled 返利说明 only when their URL is set. Yabi intro
     * starts MainActivity with a tab extra. The coupon and allowance rows post an event for a
     * subscriber to open the item.
     */
    @OnClick({R.id.tv_fanli_introduce, R.id.rl_coupon, R.id.rl_allowance,
            R.id.tv_yabi_introduce, R.id.rl_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fanli_introduce:
                if(!TextUtils.isEmpty(fanliUrl)){
                    ItemJumper.openGroupWebView(context, fanliUrl, "返利说明", null);
                }
                break;
            case R.id.tv_yabi_introduce:
                // The tab value is passed to MainActivity unchanged, under the "go_to_tab" key.
                Intent intent = new Intent(context, MainActivity.class).putExtra("go_to_tab", 20015);
                context.startActivity(intent);
                break;
            case R.id.rl_coupon:
            // Both rows share one action: only the event tag is posted, with no data from this
            // holder.
            case R.id.rl_allowance:
                EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_ON_OPEN_ITEM_DETAIL"));
                break;
            case R.id.rl_tips:
                if(!TextUtils.isEmpty(tipsUrl)){
                    ItemJumper.openGroupWebView(context, tipsUrl, "返利说明", null);
                }
                break;
        }
    }

    /**
     * Only the timer is released here. Views and stored URLs stay as they are, so a later bindData
     * can show the section and restart a countdown.
     */
    @Override
    public void call() {
        Logger.debug("clean vh coupon...");
        if(countDownTimer!=null) countDownTimer.cancel();
    }

}
