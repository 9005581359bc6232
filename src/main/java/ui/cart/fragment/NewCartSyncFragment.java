package ui.cart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.GoodsApi;
import api.callback.SimpleResultCallback;
import api.model.ResponseEmpty;
import api2.ShopApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import common.PtrContentChecker;
import common.TradeHelper;

import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javaBean.CartListBean;
import javaBean.CollectionListBean;
import javaBean.DataEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.cart.adapter.NewCartAdapter;
import ui.util.NativeJsCache;
import ui.util.WebViewUtils;

import webview.MyWebView;

/**
 * The Taobao cart (type 1) or favourite goods (type 2) of the signed-in Taobao account. The page
 * loads in a hidden web view; the cart script from the config (NativeJsCache) returns the item ids
 * it lists, which go to the server (/cart/add, the favourites as the wish list), and the server's rows with their coupons and
 * rebates are listed here, grouped by shop for the cart. Without the script the page itself is
 * shown.
 */
public class NewCartSyncFragment extends BaseFragment implements View.OnClickListener, PtrHandler {

    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_webview_wrap)
    LinearLayout ll_webview_wrap;
    @BindView(R.id.web_view_gone)
    MyWebView web_view_gone;
    @BindView(R.id.web_view_updata_code)
    MyWebView web_view_updata_code;
    @BindView(R.id.img_loading_circle)
    ImageView img_loading_circle;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrFrameLayout mPtrFrame;
    @BindView(R.id.rl_quan_tips_top)
    RelativeLayout rl_quan_tips_top;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.rl_tao_loadings)
    RelativeLayout rl_tao_loading;
    @BindView(R.id.rl_head_quan_num)
    RelativeLayout rl_head_quan_num;
    @BindView(R.id.rl_loading_quan)
    RelativeLayout rl_loading_quan;
    @BindView(R.id.tv_coupons)
    TextView tv_coupons;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.page_loading_view)
    View page_loading_view;
    @BindView(R.id.loading_anim)
    ImageView loading_anim;
    // The bottom bar is bound only by this class's binding, not by TaobaoCartSyncFragment's.
    @BindView(R.id.tv_cart_bottom_1)
    TextView tv_cart_bottom_1;
    @BindView(R.id.tv_cart_bottom_2)
    TextView tv_cart_bottom_2;
    @BindView(R.id.rl_cart_bottom)
    View rl_cart_bottom;

    private String url;
    // 1 购物车, 2 收藏夹
    private int type;
    private NewCartAdapter adapter;

    public static NewCartSyncFragment newInstance(String url, int type) {
        NewCartSyncFragment fragment = new NewCartSyncFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            type = args.getInt("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_cart_sync;
    }

    @Override
    public void initViews(View rootView) {
        adapter = new NewCartAdapter(new ArrayList<NewCartAdapter.CartItem>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                NewCartAdapter.CartItem item = adapter.getItem(position);
                if (item != null && item.goodsData != null) {
                    ItemJumper.openEntryItem(activity, item.goodsData, null, item.goodsData.getBc_pid());
                }
            }
        });
        mPtrFrame.setPtrHandler(this);
        mPtrFrame.disableWhenHorizontalMove(true);

        WebViewUtils.configureWebView(activity, web_view_gone);
        web_view_gone.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // The H5 login page is replaced by the app's Taobao sign-in.
                if (s.contains("login.m.taobao.com")) {
                    TradeHelper.login(loginCallback);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (!isAdded() || WebViewUtils.aboutBlankUrl.equals(s)) {
                    return;
                }
                String js = NativeJsCache.getCartJs();
                if (CommonUtils.isEmpty(js)) {
                    rl_tao_loading.setVisibility(View.GONE);
                    ll_webview_wrap.setVisibility(View.VISIBLE);
                    return;
                }
                view.evaluateJavascript(js, value -> syncItems(value));
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        loadWebData();
    }

    @Override
    protected void onRevisit() {
        loadWebData();
    }

    @Override
    protected void onLastPage() {
    }

    /**
     * Shows the rows the server has and loads the Taobao page again to sync them; asks for the
     * Taobao sign-in first.
     */
    public void loadWebData() {
        if (mPtrFrame == null) {
            return;
        }
        if (!TradeHelper.isLoggedIn()) {
            rl_login.setVisibility(View.VISIBLE);
            mPtrFrame.setVisibility(View.GONE);
            page_loading_view.setVisibility(View.GONE);
            mPtrFrame.refreshComplete();
            return;
        }
        rl_login.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.VISIBLE);
        rl_tao_loading.setVisibility(View.VISIBLE);
        loadRows(false);
        web_view_gone.loadUrl(url);
    }

    public void startLogin() {
        if (TradeHelper.isLoggedIn()) {
            loadWebData();
        } else {
            TradeHelper.login(loginCallback);
        }
    }

    /** The authorization changed: sync again. */
    public void onAccountChanged() {
        loadWebData();
    }

    /** The cart tab was chosen again: ask the server for the rows again. */
    public void onTabSelected() {
        if (mPtrFrame != null && TradeHelper.isLoggedIn()) {
            loadRows(false);
        }
    }

    /** value: what the cart script returned, a JSON array of the page's item ids. */
    private void syncItems(String value) {
        StringBuilder ids = new StringBuilder();
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(array.optString(i));
            }
        } catch (JSONException e) {
            CommonUtils.log('e', "cart js result: " + value);
        }
        if (ids.length() == 0) {
            loadRows(true);
            return;
        }
        if (type == 1) {
            ShopApi.addCartItems(ids.toString(), new JsonCallback() {
                @Override
                public void onJsonResult(JSONObject jsonObject) {
                    loadRows(true);
                }

                @Override
                public void onCodeResult(String message, int resultCode) {
                    loadRows(true);
                }
            });
            return;
        }
        // the favourites page's goods go to the wish list
        GoodsApi.getInstance().postUserCollect(ids.toString(), new SimpleResultCallback<ResponseEmpty>() {
            @Override
            public void onNext(ResponseEmpty result) {
                loadRows(true);
            }

            @Override
            public void onError(Throwable throwable) {
                loadRows(true);
            }
        });
    }

    /** synced: the page's items have reached the server, so the sync bar goes away. */
    private void loadRows(final boolean synced) {
        ShopApi.getCartRows(type, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                onRowsDone(synced);
                if ("success".equals(jsonObject.optString("status"))) {
                    showRows(jsonObject);
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                onRowsDone(synced);
            }
        });
    }

    private void onRowsDone(boolean synced) {
        if (mPtrFrame == null || !isAdded()) {
            return;
        }
        mPtrFrame.refreshComplete();
        page_loading_view.setVisibility(View.GONE);
        rl_loading_quan.setVisibility(View.GONE);
        rl_head_quan_num.setVisibility(View.VISIBLE);
        if (synced) {
            rl_tao_loading.setVisibility(View.GONE);
        }
    }

    private void showRows(JSONObject jsonObject) {
        if (mPtrFrame == null || !isAdded()) {
            return;
        }
        List<NewCartAdapter.CartItem> items = new ArrayList<>();
        int goodsCount = 0;
        if (type == 1) {
            CartListBean bean = JsonUtils.parseObject(jsonObject.toString(), CartListBean.class);
            if (bean != null && bean.getResult() != null && bean.getResult().getResult() != null) {
                for (CartListBean.ResultBeanX.ResultBean shop : bean.getResult().getResult()) {
                    items.add(new NewCartAdapter.CartItem(shop));
                    if (shop.getResult() != null) {
                        for (DataEntity goods : shop.getResult()) {
                            items.add(new NewCartAdapter.CartItem(goods));
                            goodsCount++;
                        }
                    }
                }
            }
        } else {
            CollectionListBean bean = JsonUtils.parseObject(jsonObject.toString(), CollectionListBean.class);
            if (bean != null && bean.getResult() != null && bean.getResult().getResult() != null) {
                for (DataEntity goods : bean.getResult().getResult()) {
                    items.add(new NewCartAdapter.CartItem(goods));
                    goodsCount++;
                }
            }
        }
        adapter.setNewData(items);
        rl_no_data.setVisibility(goodsCount == 0 ? View.VISIBLE : View.GONE);

        JSONObject result = jsonObject.optJSONObject("result");
        String tip = result == null ? "" : result.optString("tip");
        rl_quan_tips_top.setVisibility(goodsCount == 0 || CommonUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tv_coupons.setText(tip);
        if (rl_cart_bottom != null) {
            rl_cart_bottom.setVisibility(type == 1 && goodsCount > 0 ? View.VISIBLE : View.GONE);
            tv_cart_bottom_1.setText(getString(R.string.cart_bottom_count, goodsCount));
        }
    }

    protected AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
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

    /**
     * How to buy with the coupons; the text is the config's tip_title and tip_content ("*$*"
     * marks a line break).
     */
    public static void showSaveMoneyTip(Context context) {
        String title = ConfigPrefs.getString(context, "tip_title", "您可通过省钱购买直接下单。想一次买多个商品需4步.");
        String content = ConfigPrefs.getString(context, "tip_content", "1 点击“省钱购买”；*$*2 点击“领券+返利购买” ；*$*3 领券(如果有)；*$*4 对所有要买商品重复上述3步操作后在淘宝购物车选中下单即可！");
        new AlertDialog.Builder(context).setTitle(title).setMessage(content.replace("*$*", "\n"))
                .setPositiveButton(R.string.cart_tip_ok, null).show();
    }

    @Override
    @OnClick({R.id.rl_head_quan_num, R.id.tv_cart_bottom_2, R.id.tv_taobao_login, R.id.tv_save_money, R.id.iv_webview_close_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_taobao_login:
                startLogin();
                break;
            case R.id.rl_head_quan_num:
                // Asks the server for the coupons again.
                rl_head_quan_num.setVisibility(View.GONE);
                rl_loading_quan.setVisibility(View.VISIBLE);
                loadRows(false);
                break;
            case R.id.tv_cart_bottom_2:
                TradeHelper.openCart(activity, null);
                break;
            case R.id.tv_save_money:
                showSaveMoneyTip(activity);
                break;
            case R.id.iv_webview_close_btn:
                ll_webview_wrap.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrContentChecker.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadWebData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebViewUtils.destroyWebView(web_view_gone);
        WebViewUtils.destroyWebView(web_view_updata_code);
    }
}
