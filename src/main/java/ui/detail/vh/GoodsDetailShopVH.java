/*
 * Shows a shop summary row: the logo, the name, a marketplace badge, and three score and level
 * pairs for item, service and delivery. The constructor keeps the context and binds the annotated
 * views through ButterKnife. bindShop needs both, because it loads the image with the context and
 * writes to the bound fields. bindShop turns each integer level into a label, a text color and a
 * background. Tapping the go-shop view posts a GoodsDetailEvent on the default EventBus for
 * whichever subscriber is registered there.
 */
package ui.detail.vh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.model.GoodsDetailShopBean;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import org.greenrobot.eventbus.EventBus;

import ui.GoodsDetailEvent;

public class GoodsDetailShopVH extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.iv_shop_type)
    ImageView iv_shop_type;

    @BindView(R.id.tv_desc_score)
    TextView tv_desc_score;

    @BindView(R.id.tv_desc_level)
    TextView tv_desc_level;

    @BindView(R.id.tv_service_score)
    TextView tv_service_score;

    @BindView(R.id.tv_service_level)
    TextView tv_service_level;


    @BindView(R.id.tv_wuliu_score)
    TextView tv_wuliu_score;

    @BindView(R.id.tv_wuliu_level)
    TextView tv_wuliu_level;

    private Context context;

    public GoodsDetailShopVH(View itemView) {
        super(itemView);
        // Kept for the image loader and for the resource lookup in bindShop.
        context =  itemView.getContext();
        // Fills every @BindView field and wires the tv_go_shop click to onClick; the fields stay
        // null until this runs.
        ButterKnife.bind(this, itemView);
        Logger.log("shop vh init...");
    }


    public void bindShop(GoodsDetailShopBean shopBean) {
        // The dp_3 dimension is read in pixels and cut to an int before it goes to the loader as
        // the last argument.
        ImageUrlLoader.loadImage(context, shopBean.getShopLogo(), iv_shop_logo, 0, (int) context.getResources().getDimension(R.dimen.dp_3));
        tv_shop_name.setText(shopBean.getShopTitle());

        // Any seller type other than exactly "tmall" shows the taobao badge, including null,
        // empty, or "Tmall" with a capital T. The isEmpty check runs first, so equals is never
        // called on null.
        if(TextUtils.isEmpty(shopBean.getSellerType()) || !shopBean.getSellerType().equals("tmall")) {
            iv_shop_type.setBackgroundResource(R.drawable.img_source_taobao);
        } else {
            iv_shop_type.setBackgroundResource(R.drawable.img_source_tmall);
        }

        tv_desc_score.setText(shopBean.getItemScore());
        // A level below 1 gets grey text and the grey background: 0 reads 平 and -1 reads 低. Any
        // other value below 1, such as -2, keeps the grey styling but sets no text, so the view
        // shows whatever it held before.
        if(shopBean.getItemLevel() < 1) {
            if(shopBean.getItemLevel() == 0) {
                tv_desc_level.setText("平");
            }
            if(shopBean.getItemLevel() == -1) {
                tv_desc_level.setText("低");
            }
            tv_desc_level.setTextColor(Color.parseColor("#A0A0A0"));
            tv_desc_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
        } else {
            tv_desc_level.setText("高");
            tv_desc_level.setTextColor(Color.parseColor("#FF8000"));
            tv_desc_level.setBackgroundResource(R.drawable.shape_bg_score);
        }


        tv_service_score.setText(shopBean.getServiceScore());
        // Same level mapping as above, applied to the service level.
        if(shopBean.getServiceLevel() < 1) {
            if(shopBean.getServiceLevel() == 0) {
                tv_service_level.setText("平");
            }
            if(shopBean.getServiceLevel() == -1) {
                tv_service_level.setText("低");
            }
            tv_service_level.setTextColor(Color.parseColor("#A0A0A0"));
            tv_service_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
        } else {
            tv_service_level.setText("高");
            tv_service_level.setTextColor(Color.parseColor("#FF8000"));
            tv_service_level.setBackgroundResource(R.drawable.shape_bg_score);
        }


        tv_wuliu_score.setText(shopBean.getDeliveryScore());
        // Same level mapping again, for the delivery level shown in the tv_wuliu views.
        if(shopBean.getDeliveryLevel() < 1) {
            if(shopBean.getDeliveryLevel() == 0) {
                tv_wuliu_level.setText("平");
            }
            if(shopBean.getDeliveryLevel() == -1) {
                tv_wuliu_level.setText("低");
            }
            tv_wuliu_level.setTextColor(Color.parseColor("#A0A0A0"));
            tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score_gray);
        } else {
            tv_wuliu_level.setText("高");
            tv_wuliu_level.setTextColor(Color.parseColor("#FF8000"));
            tv_wuliu_level.setBackgroundResource(R.drawable.shape_bg_score);
        }

    }

    /**
     * Wired by the binding class through a debouncing listener; the string key is what subscribers
     * tell this event apart by.
     */
    @OnClick(R.id.tv_go_shop)
    public void onClick(View view) {
        EventBus.getDefault().post(new GoodsDetailEvent("GOODS_DETAIL_GO_SHOP_HOME"));
    }
}
