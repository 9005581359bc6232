/*
 * A coupon tile that inflates its layout into itself and sets its own width to a third of the
 * screen width less a margin. It exposes setters for the coupon name, the price text and a gray
 * background.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import manage.AppNetworkManager;

public class ShopCouponView extends RelativeLayout {
    private RelativeLayout couponLayout;
    private TextView couponNameView;
    private TextView couponPriceView;
    /**
     * The one- and two-argument constructors chain to the three-argument one, so all setup runs
     * there.
     */
    public ShopCouponView(Context context) {
        this(context, null);
    }
    public ShopCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
               View contentView = View.inflate(getContext(), R.layout.item_shop_coupon, this);
        couponLayout = (RelativeLayout) contentView.findViewById(R.id.rl);
        couponNameView = (TextView) contentView.findViewById(R.id.tv_coupon);
        couponPriceView = (TextView) contentView.findViewById(R.id.tv_coupon_price);
        int sizeValue = context.getResources().getDimensionPixelSize(R.dimen.size_20);
        // Width is a third of AppNetworkManager.screenWidth minus the size_20 dimension; with 1080
        // and 40 px that gives 346 px.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams((AppNetworkManager.screenWidth-sizeValue)/3, LayoutParams.WRAP_CONTENT);
        // The static screen width is read only here, so a later change to it does not resize tiles
        // already built.
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * Text that CommonUtils.isEmpty rejects is skipped and the previous name stays; setCouponPrice
     * follows the same rule.
     */
    public void setCouponName(String couponName) {
        if(!CommonUtils.isEmpty(couponName)) {
            couponNameView.setText(couponName);
        }
    }

    public void setCouponPrice(String couponPrice) {
        if(!CommonUtils.isEmpty(couponPrice)) {
            couponPriceView.setText(couponPrice);
        }
    }

    public void setGrayBackground() {
        // couponLayout is null only when the inflated layout has no rl id, and then the gray
        // background is not applied.
        if(couponLayout != null) {
            couponLayout.setBackgroundResource(R.drawable.shop_coupon_bg_gray);
        }
    }
}
