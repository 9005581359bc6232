/*
 * Fills the title and price row of a goods detail page. The title gets a leading store icon,
 * chosen by shop type and drawn over a placeholder character. The original price, the price and
 * the sales count are each shown only when given, and each is set VISIBLE or GONE on every bind.
 */
package ui.detail.vh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xg.jx9k9.R;

import common.CommonUtils2;

public class GoodsDetailPriceVH extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_oprice)
    TextView tv_oprice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_tip)
    TextView tv_price_tip;
    @BindView(R.id.tv_sales_num)
    TextView tv_sales_num;//销量
    private Context context;

    public GoodsDetailPriceVH(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * One specific mshopType string selects the first icon; any other value, including null or
     * empty, selects the second. An empty priceNotify falls back to a fixed label, and salesNum
     * gets a fixed prefix.
     */
    @SuppressLint("SetTextI18n")
    public void bind(String mTitle, String mshopType, String mprice, String oprice, String priceNotify, String salesNum) {

            if(!TextUtils.isEmpty(mshopType) && mshopType.equals("taobao")){
                tv_title.setText(buildTitle(mTitle,0));
            }else {
                tv_title.setText(buildTitle(mTitle,1));
            }
            if (!TextUtils.isEmpty(oprice)) {
                tv_oprice.setText("¥ " + oprice);
                tv_oprice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with anti-aliasing plus strike-through rather
                // than adding to the existing ones.
                tv_oprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                // Views hidden here are shown again by a later bind of this holder with a
                // non-empty value.
                tv_oprice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mprice)) {
                tv_price.setText(mprice);
                tv_price.setVisibility(View.VISIBLE);
            } else
                tv_price.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(priceNotify)) {
                tv_price_tip.setText(priceNotify);
            }else{
                tv_price_tip.setText("返后到手价 ¥ ");
            }
            if (!TextUtils.isEmpty(salesNum)) {
                tv_sales_num.setText("销量 " + salesNum);
                tv_sales_num.setVisibility(View.VISIBLE);
            }else{
                tv_sales_num.setVisibility(View.GONE);
            }
    }
    /**
     * Builds the title as a one-character placeholder, then a space and the title, passed through
     * CommonUtils2.decodeUrl. The placeholder is covered with an ImageSpan of the chosen icon.
     * shopType 0 picks one drawable, and any other value picks the other.
     */
    private SpannableString buildTitle(String title,int shopType) {
        String iconPlaceholder = "淘";
        SpannableString name = new SpannableString(iconPlaceholder + CommonUtils2.decodeUrl(" " + title));
        Drawable drawable;
        if(shopType ==0) {
            drawable = context.getResources().getDrawable(R.drawable.img_source_tao_new);
        }else{
            drawable = context.getResources().getDrawable(R.drawable.img_source_mao_new);
        }

        // ImageSpan draws the drawable within its bounds, so the bounds are set to its intrinsic
        // size. Without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers exactly the placeholder's length, so only that character is replaced.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges out of the span.
        name.setSpan(span, 0, iconPlaceholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return name;
    }
}
