/*
 * Fills one rebate order row from an OrderDetailBean: shop name, a blurred product image, the
 * trade id with a copy action, title, order amount, rebate and gold texts, subsidy texts, rebate
 * time and a status-coloured tag. Each text view is shown only when its source string is
 * non-empty, and both branches are set because rows are recycled. Tapping the copy area goes
 * through copyTradeId, which checks the trade id again before copying it.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import common.CommonUtils;
import javaBean.OrderDetailBean;
import manage.AppNetworkManager;
import network.ImageLoader;

public class FanXianAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {


    public FanXianAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder holder, OrderDetailBean item) {

        holder.setText(R.id.tv_order_type, item.getShop_name());
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        RelativeLayout rl_bottom = holder.getView(R.id.rl_bottom);
        // The bottom bar spans the screen width and is 12% of it tall. A 1080 px screen gives 1080
        // × 0.12 = 129.6, truncated to 129 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
        params.width = AppNetworkManager.screenWidth;
        params.height = (int) (AppNetworkManager.screenWidth * 0.12);
        rl_bottom.setLayoutParams(params);

        int h = AppNetworkManager.screenWidth;

        // The image loads only when the layout contains the view, and the default drawable is used
        // both while loading and on error.
        if (iv_pic != null) {
            String url = item.getImg();
            ImageLoader.loadBlurredImage(mContext, url, R.drawable.goods_default, R.drawable.goods_default, iv_pic);
        }
        TextView tv_copy = holder.getView(R.id.tv_copy);
        RelativeLayout rl_copy = holder.getView(R.id.rl_copy);

        // An empty trade id hides only the label; the copy area stays clickable, which is why
        // copyTradeId checks the id itself.
        if (CommonUtils.isEmpty(item.getTaobaoTradeId())) {
            tv_copy.setVisibility(View.GONE);
        } else {
            tv_copy.setVisibility(View.VISIBLE);
        }

        // The listener is reset on every bind so it captures this row's item rather than one from
        // an earlier bind of the same view.
        rl_copy.setOnClickListener(v -> {
            copyTradeId(item, v);
        });

        TextView tv_title = holder.getView(R.id.tv_title);
        if (!CommonUtils.isEmpty(item.getAuctionTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getAuctionTitle());

        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_order = holder.getView(R.id.tv_order);
        if (!CommonUtils.isEmpty(item.getTaobaoTradeId())) {
            tv_order.setVisibility(View.VISIBLE);
            tv_order.setText("订单编号: " + item.getTaobaoTradeId());

        } else {
            tv_order.setVisibility(View.GONE);
        }

        TextView tv_order_count = holder.getView(R.id.tv_order_count);
        if (!CommonUtils.isEmpty(item.getTotalAlipayFeeString())) {
            tv_order_count.setVisibility(View.VISIBLE);
            tv_order_count.setText("订单金额: ¥" + item.getTotalAlipayFeeString());

        } else {
            tv_order_count.setVisibility(View.GONE);
        }


        TextView tv_back_count = holder.getView(R.id.tv_back_count);
        TextView tv_back = holder.getView(R.id.tv_back);
        TextView tv_yabi = holder.getView(R.id.tv_yabi);
        TextView tv_yabi_count = holder.getView(R.id.tv_yabi_count);
        // Gold texts are considered only when a rebate amount exists; without one, all four rebate
        // and gold views are hidden.
        if (!CommonUtils.isEmpty(item.getRebate_amount())) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_count.setVisibility(View.VISIBLE);
            tv_back_count.setText(item.getRebate_amount());
            if (!CommonUtils.isEmpty(item.getGold_str2())) {
                tv_yabi_count.setVisibility(View.VISIBLE);
                tv_yabi_count.setText(item.getGold_str2());
            } else {
                tv_yabi_count.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(item.getGold_str1())) {
                tv_yabi.setVisibility(View.VISIBLE);
                tv_yabi.setText(item.getGold_str1());
            } else {
                tv_yabi.setVisibility(View.GONE);
            }


        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_count.setVisibility(View.GONE);
            tv_yabi_count.setVisibility(View.GONE);
            tv_yabi.setVisibility(View.GONE);
        }

        TextView tv_allowance = holder.getView(R.id.tv_allowance);
        TextView tv_allowance_count = holder.getView(R.id.tv_allowance_count);
        // The subsidy pair is shown only when both strings are present, so one is never shown
        // alone.
        if (!CommonUtils.isEmpty(item.getSubsidy_str1()) && !CommonUtils.isEmpty(item.getSubsidy_str2())) {
            tv_allowance.setVisibility(View.VISIBLE);
            tv_allowance_count.setVisibility(View.VISIBLE);
            tv_allowance.setText(item.getSubsidy_str1());
            tv_allowance_count.setText(item.getSubsidy_str2());
        } else {
            tv_allowance.setVisibility(View.GONE);
            tv_allowance_count.setVisibility(View.GONE);
        }

        TextView tv_back_time = holder.getView(R.id.tv_back_time);
        if (!CommonUtils.isEmpty(item.getFldz_str())) {
            tv_back_time.setVisibility(View.VISIBLE);
            tv_back_time.setText(item.getFldz_str());

        } else {
            tv_back_time.setVisibility(View.GONE);
        }

        TextView tv_comm_tag = holder.getView(R.id.tv_comm_tag);

        // Statuses 1, 2 and 3 map to red, green and grey. Any other value leaves whatever colour
        // the recycled view already had.
        if (!CommonUtils.isEmpty(item.getStatus() + "")) {
            if (item.getStatus() == 1) {
                tv_comm_tag.setTextColor(Color.parseColor("#ff6363"));
            }

            if (item.getStatus() == 2) {
                tv_comm_tag.setTextColor(Color.parseColor("#2faf32"));

            }
            if (item.getStatus() == 3) {
                tv_comm_tag.setTextColor(Color.parseColor("#666666"));

            }
        }


        // The tag's visibility depends only on its text, independently of the status colouring
        // above.
        if (!CommonUtils.isEmpty(item.getFldz_str_3())) {
            tv_comm_tag.setVisibility(View.VISIBLE);
            tv_comm_tag.setText(item.getFldz_str_3());

        } else {
            tv_comm_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the copied toast and then puts the trade id on the clipboard; it does nothing when the
     * id is empty.
     */
    private void copyTradeId(OrderDetailBean item, View v) {
        if(!CommonUtils.isEmpty(item.getTaobaoTradeId())) {
            CommonUtils.showToast(mContext, mContext.getString(R.string.str_copy_that));
            String tradeId = item.getTaobaoTradeId();
            CommonUtils.copyToClipboard(tradeId, mContext);
        }
    }


}
