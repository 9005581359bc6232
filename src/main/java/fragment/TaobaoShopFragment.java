package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ItemJumper;
import common.TradeHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import ui.cart.fragment.NewCartSyncFragment;
import ui.util.WebViewUtils;

import webview.MyWebView;

/**
 * The favourite shops page of the signed-in Taobao account, shown in a web view. Tapping a shop
 * asks the server how many of its goods have coupons; the tip above the page opens that shop's
 * coupon goods.
 */
public class TaobaoShopFragment extends BaseFragment implements View.OnClickListener {

    private static final Pattern SHOP_ID = Pattern.compile("(?:shop_id|seller_id|shopId)=(\\d+)");

    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.web_view_gone)
    MyWebView web_view_gone;
    @BindView(R.id.web_view_updata_code)
    MyWebView web_view_updata_code;
    @BindView(R.id.img_loading_circle)
    ImageView img_loading_circle;
    @BindView(R.id.rl_quan_tips_top)
    RelativeLayout rl_quan_tips_top;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.rl_head_quan_num)
    RelativeLayout rl_head_quan_num;
    @BindView(R.id.rl_loading_quan)
    RelativeLayout rl_loading_quan;
    @BindView(R.id.tv_coupons)
    TextView tv_coupons;
    @BindView(R.id.webview_login)
    MyWebView webview_login;

    private String url;
    private String shopId;

    public static TaobaoShopFragment newInstance(String url, int type) {
        TaobaoShopFragment fragment = new TaobaoShopFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_taobao_shop;
    }

    @Override
    public void initViews(View rootView) {
        WebViewUtils.configureWebView(activity, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("login.m.taobao.com")) {
                    TradeHelper.login(loginCallback);
                    return true;
                }
                Matcher matcher = SHOP_ID.matcher(url);
                if (matcher.find()) {
                    queryShopCoupons(matcher.group(1));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (img_loading != null) {
                    img_loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the page when the Taobao account is signed in, else the sign-in prompt.
     */
    public void lazyLoad() {
        if (mWebView == null) {
            return;
        }
        boolean loggedIn = TradeHelper.isLoggedIn();
        rl_login.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mWebView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            img_loading.setVisibility(View.VISIBLE);
            mWebView.loadUrl(url);
        }
    }

    public void refreshIfLoggedIn() {
        if (TradeHelper.isLoggedIn()) {
            lazyLoad();
        }
    }

    @Override
    protected void onLazyLoad() {
        lazyLoad();
    }

    @Override
    protected void onRevisit() {
    }

    @Override
    protected void onLastPage() {
    }

    private void queryShopCoupons(final String id) {
        shopId = id;
        rl_head_quan_num.setVisibility(View.GONE);
        rl_loading_quan.setVisibility(View.VISIBLE);
        ShopApi.getShopGoods(id, id, 1, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) {
                if (rl_loading_quan == null || !isAdded() || !id.equals(shopId)) {
                    return;
                }
                JSONObject result = jsonObject.optJSONObject("result");
                int total = result == null ? 0 : result.optInt("total");
                rl_loading_quan.setVisibility(View.GONE);
                rl_head_quan_num.setVisibility(View.VISIBLE);
                tv_coupons.setText(total > 0 ? getString(R.string.shop_coupon_count, total) : getString(R.string.shop_coupon_none));
            }

            @Override
            public void onCodeResult(String msg, int code) {
                if (rl_loading_quan != null && isAdded() && id.equals(shopId)) {
                    rl_loading_quan.setVisibility(View.GONE);
                    rl_head_quan_num.setVisibility(View.GONE);
                }
            }
        });
    }

    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            // HomeShopCartFragment reloads the page on view.
            if (activity != null) {
                activity.sendBroadcast(new Intent("tao_user_login_success"));
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            CommonUtils.log('e', "taobao login failed: " + code + " " + msg);
        }
    };

    @Override
    @OnClick({R.id.rl_head_quan_num, R.id.tv_taobao_login, R.id.rl_query_quan, R.id.tv_save_money})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_taobao_login:
                TradeHelper.login(loginCallback);
                break;
            case R.id.rl_head_quan_num:
            case R.id.rl_query_quan:
                if (shopId == null) {
                    CommonUtils.showToast(activity, getString(R.string.shop_coupon_pick));
                } else {
                    ItemJumper.openShopList(activity, getString(R.string.shop_coupon_title), "", shopId, shopId);
                }
                break;
            case R.id.tv_save_money:
                NewCartSyncFragment.showSaveMoneyTip(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebViewUtils.destroyWebView(mWebView);
        WebViewUtils.destroyWebView(web_view_gone);
        WebViewUtils.destroyWebView(web_view_updata_code);
        WebViewUtils.destroyWebView(webview_login);
    }
}
