package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ItemJumper;

import java.math.BigDecimal;

/**
 * The goods page's coupon card: the coupon's value, the price after the coupon, and a button
 * that opens the coupon page set by setCouponUrl.
 */
public class CouponDialog extends Dialog {

    private static final int RED = Color.parseColor("#ff3366");

    private final Context context;
    private String couponUrl;

    public CouponDialog(Context context, int themeResId, Handler handler, String couponPrice, String goodsPrice) {
        super(context, themeResId);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        root.setBackgroundDrawable(card);

        root.addView(text(context, "¥" + couponPrice + " 优惠券", 26, RED));
        String after = priceAfterCoupon(goodsPrice, couponPrice);
        if (after != null) {
            root.addView(text(context, "券后价 ¥" + after, 15, Color.parseColor("#333333")));
        }
        TextView button = text(context, "立即领券", 16, Color.WHITE);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(RED);
        buttonBg.setCornerRadius(20 * density);
        button.setBackgroundDrawable(buttonBg);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (200 * density), (int) (40 * density));
        buttonParams.topMargin = pad;
        root.addView(button, buttonParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!TextUtils.isEmpty(couponUrl)) {
                    ItemJumper.openReceiveCoupon(CouponDialog.this.context, couponUrl, null, null);
                }
            }
        });

        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    /**
     * goodsPrice minus couponPrice, not below 0, with trailing zeros dropped; null when either is
     * not a number.
     */
    static String priceAfterCoupon(String goodsPrice, String couponPrice) {
        try {
            BigDecimal result = new BigDecimal(goodsPrice.trim()).subtract(new BigDecimal(couponPrice.trim()));
            if (result.signum() < 0) {
                result = BigDecimal.ZERO;
            }
            return result.stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
