/*
 * Shows the signed-in user's avatar and nickname and opens the group-buy order pages, the address
 * page and the customer chat from one screen. The header is first filled from the authorization
 * saved by TbAuthStore, then refreshed from TradeHelper's current user on every resume. Every
 * entry except the back button first checks TradeHelper's login state and, when logged out, starts
 * a login whose callback saves the user's avatar and nick. That callback also sends a third-party
 * login request when no app login token is stored yet, and LoginHandler processes the reply.
 */
package entryView;

import app.TbAuthStore;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.core.model.User;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.DisplayOptions;
import common.ItemJumper;
import common.TradeHelper;

import entryView.base.BaseActivity;

import javaBean.TbInfo;

import login.LoginHandler;

import manage.AppNetworkManager;

import modules.H5ToMobileRequest;

import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

import webview.GroupWebView;

import widget.CircleImageView;

public class MyPinTuanActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private TextView userNameText;
    private TextView titleText;
    private RelativeLayout recordLayout, kefuLayout, orderAddressLayout;
    private TextView obligationButton, tuanButton, shippedButton, receiptButton, commentButton;

    /**
     * 返回
     */
    private ImageView backButton = null;
    /**
     * Snapshot read from TbAuthStore in initViews; only isLogin, avatarUrl and nick are used.
     */
    private TbInfo tbInfo;

    public final int appType = 8;


    @Override
    protected void initViews() {
        // 返回
        backButton = (ImageView) this.findViewById(R.id.imageview_btn_back);
        // The back button finishes the activity in onClick.
        backButton.setOnClickListener(this);

        userNameText = (TextView) findViewById(R.id.tv_user);
        titleText = (TextView) findViewById(R.id.text_title);

        recordLayout = (RelativeLayout) findViewById(R.id.layout_pintuan_record);
        recordLayout.setOnClickListener(this);

        kefuLayout = (RelativeLayout) findViewById(R.id.layout_group_kefu);
        kefuLayout.setOnClickListener(this);

        orderAddressLayout = (RelativeLayout) findViewById(R.id.layout_group_order_address);
        orderAddressLayout.setOnClickListener(this);

        obligationButton = (TextView) findViewById(R.id.btn_order_obligation);
        obligationButton.setOnClickListener(this); //待付款

        tuanButton = (TextView) findViewById(R.id.btn_order_tuan);
        tuanButton.setOnClickListener(this); //拼团中

        shippedButton = (TextView) findViewById(R.id.btn_order_to_shipped);
        shippedButton.setOnClickListener(this);//待发货

        receiptButton = (TextView) findViewById(R.id.btn_order_receipt_goods);
        receiptButton.setOnClickListener(this);//待收货

        commentButton = (TextView) findViewById(R.id.btn_order_comm);
        commentButton.setOnClickListener(this);//待评论


        avatarView = (CircleImageView) findViewById(R.id.imageview_login);
        // Fills the header from the stored authorization when it is marked logged in, before
        // onResume reads the live session.
        tbInfo = TbAuthStore.loadAuthorize(this);
        if (tbInfo.isLogin) {
            showUser(tbInfo.avatarUrl, tbInfo.nick);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginCallback saves the new user but never redraws the header, so this refresh on each
        // resume is what shows a login that has just finished.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        boolean isLogin = TradeHelper.isLoggedIn();
        User user = TradeHelper.getUser();
        // With no user the header keeps what it already shows; a user who is present but not
        // logged in also leaves it unchanged.
        if (user == null) {
            return;
        }
        if (isLogin) {
            showUser(user.avatarUrl, user.nick);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_btn_back:
                MyPinTuanActivity.this.finish();
                break;
            case R.id.layout_pintuan_record:
                // Each of the three layout entries checks login first and only starts the login
                // flow when it fails, so the user must tap again after logging in.
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    Intent intent = new Intent(MyPinTuanActivity.this, GroupWebView.class);
                    // The address ends with an empty type parameter, unlike openOrderList, which
                    // appends a tab number from 1 to 5.
                    String webUrl = "http://app.mall.shop.example/#/regiment/order/list?entry=order&type=";
                    intent.putExtra("KEY_WEBURL", webUrl);
                    // KEY_WEB_TYPE is set to 2 only for this record page; the address page passes
                    // no web type.
                    intent.putExtra("KEY_WEB_TYPE", 2);
                    intent.putExtra("KEY_WEB_TITLE", getString(R.string.group_order));
                    startActivity(intent);
                }
                break;
            case R.id.layout_group_kefu:
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    // The chat settings come as a JSON string from ConfigPrefs, and the built-in
                    // JSON with a page title and page address is used when nothing is stored.
                    String info = ConfigPrefs.getString(this, "xiao_neng_info", "{\n" +
                            "    \"settingid\": \"XN_SETTING_ID\",\n" +
                            "    \"kefuId\": \"XN_SETTING_ID\",\n" +
                            "    \"clientGoods_type\": \"0\",\n" +
                            "    \"pageTitle\": \"拼团订单\",\n" +
                            "    \"pageURLString\": \"http://app.mall.shop.example/regiment/order/list\"\n" +
                            "}");
                    new H5ToMobileRequest(this).xnKFChat(info);
                }
                break;

            case R.id.layout_group_order_address:
                if (!isLoggedIn()) {
                    startLogin();
                } else {
                    Intent intent = new Intent(this, GroupWebView.class);
                    String webUrl = "http://app.mall.shop.example/#/address/list?entry=address";
                    intent.putExtra("KEY_WEBURL", webUrl);
                    intent.putExtra("KEY_WEB_TITLE", getString(R.string.group_address));
                    startActivity(intent);
                }
                break;
            // The order tabs map to fixed type numbers: 1 pending payment, 2 group in progress, 3
            // awaiting shipment, 4 awaiting receipt, 5 awaiting comment.
            case R.id.btn_order_obligation://待付款
                openOrderList(1);
                break;
            case R.id.btn_order_tuan://拼团中
                openOrderList(2);
                break;
            case R.id.btn_order_to_shipped://待发货
                openOrderList(3);
                break;
            case R.id.btn_order_receipt_goods://待收货
                openOrderList(4);
                break;
            case R.id.btn_order_comm://待评论
                openOrderList(5);
                break;

            default:
                break;

        }
    }

    /**
     * Opens the group-buy order list page, asking for login first if needed.
     *
     * @param type order tab
     */
    public void openOrderList(int type) {
        if (!isLoggedIn()) {
            startLogin();
        } else {
            // For example, openOrderList(3) builds an address ending in type=3 and passes it with
            // an empty title.
            String url = "http://app.mall.shop.example/#/regiment/order/list?entry=order&type=" + type;
            Log.i("alex", "url===" + url);
            ItemJumper.openGroupWebView(this, url, "", null);
        }
    }

    private boolean isLoggedIn() {
        return TradeHelper.isLoggedIn();
    }

    private void startLogin() {
        TradeHelper.login(loginCallback);
    }

    /**
     * onSuccess ignores its arguments and reads the user again from TradeHelper; it returns early
     * when that gives null.
     */
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            User user = TradeHelper.getUser();
            if (user == null) {
                return;
            }
            if (TradeHelper.isLoggedIn()) {
                // The avatar and nick are stored only while TradeHelper reports a login, so
                // initViews can show them next time.
                TbAuthStore.saveAuthorize(MyPinTuanActivity.this, user.avatarUrl, user.nick);
            }
            String token = CommonUtils.getLoginToken(MyPinTuanActivity.this);
            // The third-party login is sent only while no app token is stored, so a later login
            // with a saved token skips the request.
            if (CommonUtils.isEmpty(token)) {
                thirdPartyLogin(user.nick, user.userId, user.avatarUrl, 1);
            }
        }

        // A failed login does nothing, and the screen stays as it was.
        @Override
        public void onFailure(int code, String msg) {
        }
    };

    private void showUser(String smallIcon, String nick) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = DisplayOptions.buildDisplayOptions(R.drawable.default_ava);
        // The image loader puts the avatar into avatarView with display options built around the
        // default_ava drawable.
        imageLoader.displayImage(smallIcon, new ImageViewAware(avatarView, false), options);
        userNameText.setText(nick);
    }

    private void thirdPartyLogin(String nick, String userId, String icon, int fromTypes) {
        // The user id, nick and avatar go in with the fixed value "8" and fromTypes, which
        // loginCallback always passes as 1.
        String params = CommonUtils.buildThirdLoginParams(userId, String.valueOf(8), nick, icon, fromTypes);
        CommonUtils.log('i', "XG--->Group Login Personal params=" + params);
        // The request is sent with flag 30, and its reply is handled by the RequestHandler below.
        AppNetworkManager.sendProtocol(new NetBody(30, "https://api.mall.shop.example/user/thirdLogin?", params, this), new RequestHandler() {

            @Override
            public boolean offer(int flag, String json, PinTuanCallback callback) {
                // LoginHandler gets every reply, including a null one; the return value only says
                // whether json was non-null.
                LoginHandler.handleLogin(MyPinTuanActivity.this, json);
                if (json == null)
                    return false;
                return true;
            }

            @Override
            public void process(int flag, String json, PinTuanCallback callback) {
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pintuan;
    }


}
