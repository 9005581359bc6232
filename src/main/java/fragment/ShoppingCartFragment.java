/*
 * Shopping cart tab that shows a login prompt only while TradeHelper reports the user is not
 * logged in. A tap on the login text opens the shopping cart through ItemJumper.
 * refreshLoginVisibility re-applies the same visibility rule after the views exist.
 */
package fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.ItemJumper;
import common.TradeHelper;

public class ShoppingCartFragment extends fragment.base.BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textview_carts_tb_login)
    TextView tvTBLogin;
    LinearLayout loginContent;

    public ShoppingCartFragment() {
        // Set in the constructor, so the title is available before any view is created.
        title = "购物车";
    }

    @Override
    public void initViews(View view) {
        tvTitle.setText(getString(R.string.nav_shopping_cart));
        loginContent = (LinearLayout) view.findViewById(R.id.layout_carts_login_content);
        // Logged in hides the prompt (GONE), logged out shows it (VISIBLE).
        loginContent.setVisibility(TradeHelper.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageReady() {

    }

    public void onLoginClick() {
        ItemJumper.openShoppingCart(activity);
    }

    /**
     * Clicks reach this method through the listener set in ShoppingCartFragment_ViewBinding; only
     * the login text's id is acted on.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_carts_tb_login)
            onLoginClick();
    }

    public void refreshLoginVisibility() {
        // loginContent is set only in initViews, so calling this earlier does nothing.
        if (loginContent == null) return;
        loginContent.setVisibility(TradeHelper.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }
}
