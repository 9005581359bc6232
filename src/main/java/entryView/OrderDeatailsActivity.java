/*
 * Shows one order's details. initViews reads "orderId", sizes the header, detail rows and image
 * against the screen, and requests the order through ShopApi.getOrderRow when an id is present. A
 * successful reply is parsed into mOrderDetailBean, and showOrderDetail fills the views, hiding
 * rows whose data is empty. Clicks copy the trade id, open the delivery URL in LookWuLiuActivity,
 * or confirm deletion in a dialog. A confirmed deletion calls ShopApi.deleteOrder, broadcasts
 * "delete_order" and finishes. Viewing logistics and deleting both do nothing until the detail has
 * loaded into mOrderDetailBean.
 */
package entryView;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.JsonUtils;

import api2.ShopApi;

import manage.AppNetworkManager;

import network.ImageLoader;

import entryView.base.BaseActivity;

import javaBean.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeatailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_top_price)
    RelativeLayout rl_top_price;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rl_order_detail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yabi_price)
    TextView tv_yabi_price;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.img_order)
    ImageView img_order;
    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.tv_des_score)
    TextView tv_des_score;
    @BindView(R.id.tv_service_score)
    TextView tv_service_score;
    @BindView(R.id.tv_order_score)
    TextView tv_order_score;
    @BindView(R.id.tv_wuliu_score)
    TextView tv_wuliu_score;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_fanli)
    TextView tv_fanli;
    @BindView(R.id.tv_allowance_price)
    TextView tv_allowance_price;
    @BindView(R.id.tv_fanli_tip)
    TextView tv_fanli_tip;
    @BindView(R.id.tv_allowance_tip)
    TextView tv_allowance_tip;
    @BindView(R.id.tv_yabi_tip)
    TextView tv_yabi_tip;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_delete_order)
    TextView tv_delete_order;
    @BindView(R.id.tv_look_wuliu)
    TextView tv_look_wuliu;
    private String orderId;
    /**
     * Stays null until getOrderRow succeeds and returns a result object, so the click handlers and
     * deleteOrder check it first.
     */
    private OrderDetailBean mOrderDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        text_title.setText("订单信息");
        orderId = getIntent().getStringExtra("orderId");
        // With no id, no request is made, and the views keep their layout contents apart from the
        // sizing below.
        if (!CommonUtils.isEmpty(orderId)) {
            requestOrderDetail();
        }

        CommonUtils.setViewSize(rl_top_price, 0.18667f, false, 0, 0, 0, 0);
        CommonUtils.setViewSize(rl_top, 0.12f, false, 0, 0, 0, 0);
        CommonUtils.setViewSize(rl_order_detail, 0.216f, false, 0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_order.getLayoutParams();
        // The image is made a square 16% of the screen width. For example, a width of 1080 gives
        // 172.8, which is truncated to 172.
        layoutParams.height = (int) (AppNetworkManager.screenWidth * 0.16f);
        layoutParams.width = (int) (AppNetworkManager.screenWidth * 0.16f);


    }

    @Override
    @OnClick({R.id.tv_copy, R.id.tv_look_wuliu, R.id.tv_delete_order})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_copy:
                //复制
                if (!CommonUtils.isEmpty(tv_wuliu_score.getText().toString())) {
                    CommonUtils.showToast(this, getString(R.string.str_copy_that));
                    CommonUtils.copyToClipboard(tv_wuliu_score.getText().toString(), this);
                }
                break;
            case R.id.tv_delete_order:
                //删除订单
                onShowLoadingDialog(R.layout.dialog_delete_order);
                currentDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                    }
                });
                currentDialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_look_wuliu:
                //查看物流
                if (mOrderDetailBean != null) {
                    // Logistics opens only when a delivery URL is present. showOrderDetail also
                    // hides this button in that case.
                    if (!CommonUtils.isEmpty(mOrderDetailBean.getDelivery_url())) {
                        startActivity(new Intent(this, LookWuLiuActivity.class).putExtra("wuliu_url", mOrderDetailBean.getDelivery_url()));
                    }

                }
                break;
        }
    }

    private void deleteOrder() {
        if (mOrderDetailBean != null) {
            // Deletion needs both the loaded detail and its trade id; otherwise the confirm tap
            // does nothing.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getTaobaoTradeId())) {
                ShopApi.deleteOrder(mOrderDetailBean.getTaobaoTradeId(), new JsonCallback() {
                    @Override
                    public void onJsonResult(JSONObject result) throws JSONException {
                        if (result.optString("status").equals("success")) {
                            // On success, the message comes from result.msg, while the failure
                            // branch reads the top-level "message" field.
                            String msg = result.optJSONObject("result").optString("msg");
                            if (!CommonUtils.isEmpty(msg)) {
                                Toast.makeText(OrderDeatailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                            // Notifies receivers registered for the "delete_order" action, then
                            // closes this screen.
                            sendBroadcast(new Intent("delete_order"));
                            finish();
                        } else {
                            String msg = result.optString("message");
                            if (!CommonUtils.isEmpty(msg)) {
                                Toast.makeText(OrderDeatailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCodeResult(String errorMessage, int statusCode) {
                        // Transport or status errors are logged and, if they carry text, shown as
                        // a toast.
                        CommonUtils.log('i',"错误---"+errorMessage);
                        if (!CommonUtils.isEmpty(errorMessage)){
                            Toast.makeText(OrderDeatailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    public void requestOrderDetail() {
        ShopApi.getOrderRow(orderId, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject result) throws JSONException {
                // Replies without a "success" status, and errors, are ignored, so the screen stays
                // unfilled.
                if (result.optString("status").equals("success")) {
                    JSONObject jsonObject = result.optJSONObject("result");
                    if (jsonObject != null) {
                        // The order sits as a JSON string under result.data and is parsed into the
                        // bean before the views are filled.
                        mOrderDetailBean = JsonUtils.parseObject(jsonObject.optString("data"), OrderDetailBean.class);
                        showOrderDetail();
                    }
                }
            }

            @Override
            public void onCodeResult(String errorMessage, int statusCode) {

            }
        });
    }

    private void showOrderDetail() {

        if (this.mOrderDetailBean != null) {
            // Each text field is set only when its value is non-empty, so missing values leave the
            // layout's own text in place.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getImg())) {
                ImageLoader.loadImageResized(this, mOrderDetailBean.getImg(), R.drawable.goods_default, R.drawable.goods_default, img_order);
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getAuctionTitle())) {
                tv_order_title.setText(mOrderDetailBean.getAuctionTitle());
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getTotalAlipayFeeString())) {
                tv_des_score.setText("¥" + mOrderDetailBean.getTotalAlipayFeeString());
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getCreateTime())) {
                tv_service_score.setText(mOrderDetailBean.getCreateTime());
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getShop_name())) {
                tv_order_score.setText(mOrderDetailBean.getShop_name());
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getTaobaoTradeId())) {
                tv_wuliu_score.setText(mOrderDetailBean.getTaobaoTradeId());
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getTb_status() + "")) {
                tv_order_state.setText(mOrderDetailBean.getTb_status());
            }
            // The rebate line is shown with a "¥" prefix only when an amount is present; otherwise
            // it is removed from the layout.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getRebate_amount())) {
                tv_price.setText("订单返利: ¥" + mOrderDetailBean.getRebate_amount());
                tv_price.setVisibility(View.VISIBLE);
            } else  tv_price.setVisibility(View.GONE);
            // The gold text is shown only when both parts are non-empty and is their
            // concatenation. For example, "A" and "B" give "AB".
            if (!CommonUtils.isEmpty(mOrderDetailBean.getGold_str1()) && !CommonUtils.isEmpty(mOrderDetailBean.getGold_str2())){
                tv_yabi_price.setVisibility(View.VISIBLE);
                tv_yabi_price.setText(mOrderDetailBean.getGold_str1()+mOrderDetailBean.getGold_str2());
            }else {
                tv_yabi_price.setVisibility(View.GONE);

            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getFldz_str2())) {
                tv_tips.setText(mOrderDetailBean.getFldz_str2());
            }

            if (!CommonUtils.isEmpty(mOrderDetailBean.getStatus() + "")) {
                // Status 1, 2 and 3 map to pending, credited and expired. Any other value leaves
                // tv_state unchanged.
                if (mOrderDetailBean.getStatus() == 1) {
                    tv_state.setText("即将到账");
                }
                if (mOrderDetailBean.getStatus() == 2) {
                    tv_state.setText("已到账");
                }
                if (mOrderDetailBean.getStatus() == 3) {
                    tv_state.setText("已失效");
                }
            }
            if (CommonUtils.isEmpty(mOrderDetailBean.getDelivery_url())) {
                //没有物流地址
                tv_look_wuliu.setVisibility(View.GONE);
            } else {
                tv_look_wuliu.setVisibility(View.VISIBLE);
            }
            if (!CommonUtils.isEmpty(mOrderDetailBean.getIs_del() + "")) {
                // A value of 1 shows the delete button; any other value hides it.
                if (mOrderDetailBean.getIs_del() == 1) {
                    //可以删除订单
                    tv_delete_order.setVisibility(View.VISIBLE);
                } else tv_delete_order.setVisibility(View.GONE);
            }
            // The bottom bar is hidden only when there is no delivery URL and deletion is not
            // allowed. Otherwise it keeps its layout visibility.
            if (CommonUtils.isEmpty(mOrderDetailBean.getDelivery_url()) && (CommonUtils.isEmpty(mOrderDetailBean.getIs_del() + "") || mOrderDetailBean.getIs_del() == 0)) {
                rl_bottom.setVisibility(View.GONE);
            }

            // The rebate label and its amount are shown or hidden together with the same rebate
            // value.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getRebate_amount())){
                tv_fanli.setVisibility(View.VISIBLE);
                tv_fanli_tip.setVisibility(View.VISIBLE);
                tv_fanli_tip.setText("¥ "+mOrderDetailBean.getRebate_amount());
            }else {
                tv_fanli.setVisibility(View.GONE);
                tv_fanli_tip.setVisibility(View.GONE);
            }
            // tv_yabi_price gets the same visibility and text here as in the earlier block, now
            // paired with tv_yabi_tip.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getGold_str1()) && !CommonUtils.isEmpty(mOrderDetailBean.getGold_str2())){
                tv_yabi_tip.setVisibility(View.VISIBLE);
                tv_yabi_price.setVisibility(View.VISIBLE);
                tv_yabi_tip.setText(mOrderDetailBean.getGold_str1()+mOrderDetailBean.getGold_str2());
                tv_yabi_price.setText(mOrderDetailBean.getGold_str1()+mOrderDetailBean.getGold_str2());
            }else {
                tv_yabi_tip.setVisibility(View.GONE);
                tv_yabi_price.setVisibility(View.GONE);
            }
            // The subsidy label and price appear only when both subsidy strings are non-empty, and
            // both show the two strings joined together.
            if (!CommonUtils.isEmpty(mOrderDetailBean.getSubsidy_str1()) && !CommonUtils.isEmpty(mOrderDetailBean.getSubsidy_str2())){
                tv_allowance_tip.setVisibility(View.VISIBLE);
                tv_allowance_price.setVisibility(View.VISIBLE);
                tv_allowance_tip.setText(mOrderDetailBean.getSubsidy_str1()+mOrderDetailBean.getSubsidy_str2());
                tv_allowance_price.setText(mOrderDetailBean.getSubsidy_str1()+mOrderDetailBean.getSubsidy_str2());
            }else {
                tv_allowance_tip.setVisibility(View.GONE);
                tv_allowance_price.setVisibility(View.GONE);
            }


        }
    }
}
