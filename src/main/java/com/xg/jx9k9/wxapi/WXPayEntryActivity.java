/*
 * Receives WeChat payment results for H5 payments and reports them as a broadcast. onCreate and
 * onNewIntent pass the intent to the SDK, which calls onResp. Only pay-type responses produce the
 * "action.h5.wxpay.result" broadcast, and every response finishes the activity. A successful
 * payment may also be reported to TalkingData, depending on two preferences and the stored pay
 * price.
 */
package com.xg.jx9k9.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import common.CommonUtils;
import common.ConfigPrefs;

import manage.NineApplication;
import manage.AppNetworkManager;

/**
 * H5微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    /**
     * Sent as pay_type only with failed results.
     */
    private String payType = "100002";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // onNewIntent only runs on an existing instance, so the handle from onCreate is already
        // set.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override

    public void onResp(BaseResp resp) {
        Intent intent = new Intent("action.h5.wxpay.result");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success; any other code, including a user cancel, goes to the failure
            // branch with the code as order_status.
            if (resp.errCode == 0) {
                CommonUtils.showToast(this, "支付成功");
                intent.putExtra("pay_result", true);
                NineApplication application = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
                String orderId = CommonUtils.getAccountId(AppNetworkManager.appContext);
                double pr = 0;
                if (application != null && NineApplication.getPayPrice() != null) {
                    // Scales the price string by 100, e.g. "12.5" gives 1250.0, and intValue below
                    // drops any fraction; a non-numeric price throws NumberFormatException.
                    pr = Double.valueOf(NineApplication.getPayPrice()) * 100;
                }
                String td_order = ConfigPrefs.getString(this, "is_td_order", null);
                long first_enter_time = ConfigPrefs.getLong(this, "first_enter_time", 0L);
                // Reports only when is_td_order holds a day count and isDaysPassed does not report
                // that many days since first_enter_time; a non-integer count throws.
                if (td_order != null && !CommonUtils.isDaysPassed(first_enter_time, Integer.parseInt(td_order))) {
                    //talkingdata统计支付成功
                    TalkingDataAppCpa.onOrderPaySucc(orderId, application.getTradeNo(),
                            (new Double(String.valueOf(pr)).intValue()),
                            "CNY", "wxpay");
                }
            } else {
                intent.putExtra("pay_result", false);
                intent.putExtra("pay_type", payType);
                intent.putExtra("order_status", resp.errCode);
                NineApplication application = (NineApplication) AppNetworkManager.appContext.getApplicationContext();
                String orderId = CommonUtils.getAccountId(AppNetworkManager.appContext);
                CommonUtils.showToast(this, "支付失败,请重试 ");
            }
            // Sent only for pay-type responses; other response types just finish.
            sendBroadcast(intent);
        }
        finish();
    }
}
