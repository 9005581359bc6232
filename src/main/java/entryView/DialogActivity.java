/*
 * Waiting screen shown before leaving for a product's purchase page. onCreate takes the item from
 * the intent, either as a DataEntity or as a JumpTipBean copied into one. It then sets the source
 * image and tip texts by product type, starts two loading animations and posts what 24 with a
 * three-second delay. When that message fires, the Handler opens the target for product type 2, 3
 * or 5 and then finishes the screen. The close button and back cancel the pending message, and the
 * "no tips" row stores a per-type flag in ConfigPrefs.
 */
package entryView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.GoodsApi;
import api.callback.SimpleResultCallback;
import api.model.JumpTipBean;
import api.model.Response;
import api.model.VipUrlBean;
import api.util.ResponseChecker;

import callback.UrlCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JdOpener;

import javaBean.DataEntity;

import manage.AppNetworkManager;

import ui.util.AppNavigator;

public class DialogActivity extends AppCompatActivity {


    TextView finalPriceView;
    TextView tipsView;
    ImageView loadingImage;
    ImageView sourceImage;
    ImageView loadingImage2;
    ImageView checkImage;
    Animation translateAnimation1;
    Animation translateAnimation2;
    private RelativeLayout closeLayout;
    private DataEntity itemData;
    private VipUrlBean vipUrls;
    private JumpTipBean jumpTip;

    /**
     * Default used when onCreate has no item; otherwise it is replaced by the item's product type
     * before the delayed message is sent.
     */
    int productType = 2;

    /**
     * The delayed message keeps this activity referenced until it fires or is removed, which
     * onDismissClick and onBackPressed do.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 24) {
                        // itemData is null only when the type-0 extra was missing, and in that
                        // case onCreate posts no message.
                        if (itemData == null) {
                            CommonUtils.log('i', "DialogActivity---itemInfo为空了");
                            return;
                        }
                        if (productType == 2) {
                            // Type 2 opens the item's param only when it is non-empty; otherwise
                            // the screen just finishes.
                            if (!CommonUtils.isEmpty(itemData.getParam())) {
                                JdOpener.openProductUrl(DialogActivity.this, itemData.getParam());
                            }
                        } else if (productType == 3) {
                            // The URL is resolved asynchronously, and finish at the end of this
                            // method runs without waiting for the callback.
                            CommonUtils.getGoodsUrl(
                                    DialogActivity.this,itemData.getParam(),
                                    new UrlCallback() {
                                        @Override
                                        public void onUrlResolved(final String source) {
                                            CommonUtils.log('i', "pdd--商品URL1" + source);
                                            // 判断是否直接跳转App
                                            if ("1".equals(ConfigPrefs.getString(AppNetworkManager.appContext, "pdd_j_u", null))
                                                    && CommonUtils2.isAppInstalled(
                                                    DialogActivity.this,
                                                    "com.xunmeng.pinduoduo")) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
                                                startActivity(intent);
                                            } else {
                                              ItemJumper.openGroupWebViewTyped(
                                                      DialogActivity.this,source,"商品详情",1,null);
                                            }
                                        }
                                    });
                        } else if (productType == 5) {
                            // URLs passed in the "urls" extra are used as they are; a request is
                            // made only when none were given and the param is non-empty.
                            if (vipUrls != null) {
                                AppNavigator.openVip(DialogActivity.this, vipUrls);
                            } else {
                                if (!CommonUtils.isEmpty(itemData.getParam())) {
                                    GoodsApi.getInstance()
                                            .generateVipUrl(
                                                    itemData.getParam(),
                                                    new SimpleResultCallback<Response<VipUrlBean>>() {
                                                        @Override
                                                        public void onNext(Response<VipUrlBean> response) {
                                                            // Both outcomes finish the screen: success opens the
                                                            // returned URLs, failure shows the server's message.
                                                            if (ResponseChecker.isSuccess(response)) {
                                                                AppNavigator.openVip(DialogActivity.this, response.getResult());
                                                                finish();
                                                            } else {
                                                                AppNavigator.showTip(DialogActivity.this,response.getMessage());
                                                                finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            AppNavigator.showTip(DialogActivity.this,"获取链接失败，请稍后重试！");
                                                            finish();
                                                        }
                                                    });
                                    // Returns early so the screen stays open until the request's
                                    // callback finishes it.
                                    return;
                                }
                            }
                        }
                        // Reached on every path except the type-5 request above.
                        finish();
                    }
                }
            };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_tao);
        // A missing "type" extra reads as 0, so the item is expected as a DataEntity.
        if(getIntent().getIntExtra("type",0)==0){
            itemData= (DataEntity) getIntent().getSerializableExtra("itemInfo");

        }else {
            jumpTip= (JumpTipBean) getIntent().getSerializableExtra("itemInfo");
            // 将jumpTip转换成DataEntity
            itemData =new DataEntity();
            itemData.setProduct_type(jumpTip.getProductType());
            itemData.setTo_buy_tip(jumpTip.getToBuyTip());
            itemData.setTo_buy_tip_2(jumpTip.getToBuyTip2());
        }
        finalPriceView = (TextView) findViewById(R.id.final_price);
        tipsView = (TextView) findViewById(R.id.tv_tips2);
        loadingImage = (ImageView) findViewById(R.id.img_loading);
        loadingImage2 = (ImageView) findViewById(R.id.img_loading2);
        checkImage = (ImageView) findViewById(R.id.img_check);
        sourceImage = (ImageView) findViewById(R.id.img_source);
        translateAnimation1 = AnimationUtils.loadAnimation(this, R.anim.translate1);
        translateAnimation2 = AnimationUtils.loadAnimation(this, R.anim.translate2);
        loadingImage.startAnimation(translateAnimation1);
        loadingImage2.startAnimation(translateAnimation2);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(v -> closeDialog(v));

        RelativeLayout closeDialog = (RelativeLayout) findViewById(R.id.rl_close);
        RelativeLayout noTips = (RelativeLayout) findViewById(R.id.rl_no_tips);

        noTips.setOnClickListener(v -> onNoTipsClick(v));
        // rl_close is the same view as closeLayout, and a view holds one click listener, so this
        // replaces the closeDialog listener set above.
        closeDialog.setOnClickListener(v -> onDismissClick(v));

        if (itemData != null) {
            productType = itemData.getProduct_type();
            switch (productType) {
                case 2:
                    sourceImage.setImageResource(R.drawable.img_use_jd_dialog);
                    break;
                case 3:
                    sourceImage.setImageResource(R.drawable.img_use_pdd_dialog);
                    break;
                case 5:
                    sourceImage.setImageResource(R.drawable.img_use_vip_dialog);
                    // The "urls" extra is read only for type 5, matching its use in the handler.
                    vipUrls = (VipUrlBean) getIntent().getSerializableExtra("urls");
                    break;
                default:
                    break;
            }
            if (tipsView != null) {
                if (!CommonUtils.isEmpty(itemData.getTo_buy_tip())) {
                    tipsView.setText(itemData.getTo_buy_tip());
                }
            }
            if (finalPriceView != null) {
                if (!CommonUtils.isEmpty(itemData.getTo_buy_tip_2())) {
                    finalPriceView.setText(itemData.getTo_buy_tip_2());
                }
            }

            if (handler != null) {
                Message msg = new Message();
                msg.what = 24;
                // The three-second delay keeps the waiting screen visible before the handler opens
                // the target.
                handler.sendMessageDelayed(msg,3000);
            }
        }
    }

    private void closeDialog(View view) {

        finish();
    }

    private void onNoTipsClick(View view) {
        // Pressing again only sets the same flag to true; nothing here clears it.
        checkImage.setImageResource(R.drawable.img_go_tao_box1);
        switch (productType) {
            case 2:
                ConfigPrefs.setBoolean(AppNetworkManager.appContext, "jd_dialog", true);
                break;
            case 3:
                ConfigPrefs.setBoolean(AppNetworkManager.appContext, "pdd_dialog", true);
                break;
            case 5:
                ConfigPrefs.setBoolean(AppNetworkManager.appContext, "vip_dialog", true);
                break;
            default:
                break;
        }
    }

    private void onDismissClick(View view) {
        if (handler != null) {
            // The pending message is removed before finishing, so a closed screen never opens the
            // item.
            handler.removeMessages(24);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same removal as the close button, so backing out within three seconds cancels the jump.
        handler.removeMessages(24);
        super.onBackPressed();
    }

}
