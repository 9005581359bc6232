/*
 * Runs the personal-centre screen. It shows a pull-to-zoom page whose title bar fades in on
 * scroll, a login header, order shortcut buttons, optional group-buy entries and a grid of menu
 * items. Login goes through the trade SDK callback; on success the user is shown and stored. When
 * no mobile number is saved, the account is also sent to the server's third-party login, whose
 * reply LoginHandler handles. onResume repeats that server login when needed and redraws the login
 * state, while isClickOrderBtn, shared across clicks, login and requests, turns the isClickOrder
 * parameter from 0 into 3.
 */
package entryView;

import app.AppSettings;
import app.TbAuthStore;

import adapter.PersonalGridAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.core.model.User;
import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ImageLoaderHelper;
import common.MainMenuHelper;
import common.TradeHelper;

import javaBean.TbInfo;

import login.LoginHandler;
import login.LoginInterface;

import manage.AppNetworkManager;

import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

import webview.GroupWebView;
import webview.WebViewActivity;

import widget.CircleImageView;
import widget.PullToZoomScrollViewEx;
import widget.SettingGridView;

public class PersonalActivity extends CommonActivity implements View.OnClickListener, AdapterView.OnItemClickListener,AppStoreConfig,LoginInterface, PullToZoomScrollViewEx.ScrollViewListener {
    private TextView nicknameView ;
    private CircleImageView headImage;
    private SettingGridView gridView;
    private PersonalGridAdapter gridAdapter;
    private TbInfo tbInfo;
    private TextView obligationButton,shippedButton,receiptButton;
    /**
     * Sent as the login source, the string "8", in thirdPartyLogin's parameters.
     */
    public final int loginSource = 8;
    private RelativeLayout notLoginLayout = null ;
    private RelativeLayout loginHeadLayout  = null ;
    private LinearLayout loginInfoLayout = null ;
    /**
     * Set by the order buttons, grid items 0 and 1 and startLogin, and cleared only on SDK login
     * failure, so once set it stays true for later server logins from this activity instance.
     */
    private boolean isClickOrderBtn = false ;
    private AppSettings config = null ;
    private PullToZoomScrollViewEx scrollView;

    private View divider = null ;
    private RelativeLayout titleBarLayout ;
    private TextView titleView2;
    private ImageView backButton;
    /**
     * Title-bar height, measured after the first layout pass; it is 0 until then, and the scroll
     * listener is attached only after it is set.
     */
    private int headHeight ;
    /**
     * White; scrolling changes only the alpha of the title-bar colour.
     */
    private int red = 255 , green = 255, blue = 255 ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        this.config = AppNetworkManager.appConfig ;
        // findViews must run before sendCheckAlertBroadcast, which uses loginInfoLayout,
        // titleBarLayout and scrollView as set there.
        findViews();
        findOrderViews();
        sendCheckAlertBroadcast();

        // The adapter gets null as its second argument; onResume refreshes it.
        gridAdapter = new PersonalGridAdapter(this, null);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
    }



    /**
     * Sends no broadcast: it waits for the first layout pass to read the title-bar height, then
     * starts listening to scrolls.
     */
    private void sendCheckAlertBroadcast(){

        loginInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this run only once; without that, every later layout
                // would re-measure and re-attach the scroll listener.
                loginInfoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headHeight = titleBarLayout.getHeight() ;
                ((PullToZoomScrollViewEx.ZoomScrollView) scrollView.getScrollView()).setScrollViewListener(PersonalActivity.this);
            }
        });


    }

    @Override
    public void onScrollChanged(PullToZoomScrollViewEx.ZoomScrollView scrollView, int x, int y, int oldX, int oldY) {
        CommonUtils.log('i',"XG--->PersonalActivity,scrollChanged,y="+y+",HeadHeight="+headHeight);
        // Three bands by scroll offset y. With headHeight 120, y=60 gives alpha (60/120)*255 =
        // 127, a half-opaque white bar. y=30 is at most 60, so the title and divider hide and the
        // light back icon returns. y=200 gives an opaque bar, a visible title and the dark back
        // icon.
        if (y<=0) {
            titleBarLayout.setBackgroundColor(Color.argb(0, red, green, blue));
            titleView2.setVisibility(View.GONE);
            divider.setVisibility(View.GONE) ;
            backButton.setImageResource(R.drawable.user_center_back);

        } else if (y > 0 && y <= headHeight) {
            titleBarLayout.setBackgroundColor(Color.argb((int) ((float) y/headHeight * 255.0F), red, green, blue));
            // Between headHeight/2 and headHeight, visibility and icon are left alone, so they
            // keep the state of the band last entered.
            if (y<=headHeight/2){
                titleView2.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                backButton.setImageResource(R.drawable.user_center_back);
            }
        }else if(y>0 && y >= headHeight){
            titleView2.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.user_center_back_black);
            titleBarLayout.setBackgroundColor(Color.argb(255, red, green, blue));
        }
    }



    @Override
    public void Resp_GroupLoginDone(String result) {
        // The reply is posted to the inherited handler as what=1, where onHandleMessage passes it
        // to LoginHandler; an empty reply, a null handler or a finishing activity drops it.
        if (!CommonUtils.isEmpty(result)&&null!=handler && !this.isFinishing()) {
            Message msg = Message.obtain();
            msg.what = 1 ;
            msg.obj = result ;
            handler.sendMessage(msg);
        }
    }

    private void thirdPartyLogin(String nick,String openId,String headImgUrl,int isClickOrder) {
        // isClickOrder arrives already computed by the callers: 3 after an order-related click,
        // otherwise 0.
        String params = CommonUtils.buildLoginParams(openId, String.valueOf(loginSource),nick,headImgUrl,isClickOrder);
        CommonUtils.log('i',"XG--->Group Login Personal params="+params);
        // Request type 30 to the third-party login endpoint. offer hands the reply straight to
        // LoginHandler and returns true only when a reply body exists; process does nothing.
        AppNetworkManager.sendProtocol(new NetBody(30,"https://api.mall.shop.example/user/thirdLogin?",params,PersonalActivity.this), new RequestHandler() {
            @Override
            public boolean offer(int type, String message, PinTuanCallback data) {
                LoginHandler.handleLogin(PersonalActivity.this, message);
                return (message != null);
            }

            @Override
            public void process(int type, String message, PinTuanCallback data) {
            }
        });

    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what){
            case 1:
                // Only what=1 is handled here; any other message reaches only the superclass.
                String result = (String) msg.obj;
                CommonUtils.log('i',"XG--->FragmentPersonal,login success,result="+result);
                if (!CommonUtils.isEmpty(result)) {
                     LoginHandler.handleLogin(this, result);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.log('i',"XG--->FragmentPersonal,onActivityResult,resultCode="+resultCode);
        // Without data nothing below runs, including the forwarding to the auth SDK.
        if (data==null)return;
        // A result code of 9999 restarts SDK login with the same callback.
        if (resultCode==9999){
            TradeHelper.login(loginCallback);
        }
        // Forwards the result so that the auth SDK can finish any login flow it started.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        TradeHelper.destroySdk();
    }

    private void findViews() {
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_content_personal);
        View headView = LayoutInflater.from(this).inflate(R.layout.profile_head_view,null,false) ;
        View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view,null,false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view,null,false);
        // The head, zoom and content layouts are attached to the scroll view before the lookups
        // below, which search the activity's whole hierarchy.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_titlebar) ;
        titleView2 = (TextView) findViewById(R.id.textview_title) ;
        backButton = (ImageView) findViewById(R.id.imageview_personal_back);
        backButton.setOnClickListener(this);
        divider = findViewById(R.id.view_line);
        nicknameView = (TextView) findViewById(R.id.personal_nikename);
        headImage = (CircleImageView) findViewById(R.id.personal_head);
        gridView = (SettingGridView) findViewById(R.id.personal_gird_item);
        loginInfoLayout = (LinearLayout) findViewById(R.id.layout_login_in_info) ;
        loginHeadLayout = (RelativeLayout) findViewById(R.id.layout_personal_login_head) ;
        loginHeadLayout.setOnClickListener(this);
        notLoginLayout = (RelativeLayout) findViewById(R.id.layout_not_login) ;
        notLoginLayout.setOnClickListener(this);
        ImageView skinButton = (ImageView) findViewById(R.id.personal_skin);
        skinButton.setOnClickListener(this);
        tbInfo = TbAuthStore.loadAuthorize(this);
    }

    private void setGroupView(int isShow){
        LinearLayout myGroupLayout = (LinearLayout) findViewById(R.id.layout_my_group);
        CommonUtils.log('i',"XG--->FragmentPersonal,setGroupView,cfg="+isShow);
        // A positive value shows the group section and wires its two buttons; zero or a negative
        // value hides it and leaves the buttons without listeners.
        if (isShow>0){
            myGroupLayout.setVisibility(View.VISIBLE);
            RelativeLayout groupOrderLayoutButton = (RelativeLayout) findViewById(R.id.layout_group_order);
            RelativeLayout groupAddressLayoutButton = (RelativeLayout) findViewById(R.id.layout_group_order_address);
            groupOrderLayoutButton.setOnClickListener(this);
            groupAddressLayoutButton.setOnClickListener(this);
        }else{
            myGroupLayout.setVisibility(View.GONE);
        }
    }

    private void findOrderViews() {
        obligationButton = (TextView) findViewById(R.id.btn_order_obligation);
        shippedButton = (TextView) findViewById(R.id.btn_order_to_shipped);
        receiptButton = (TextView) findViewById(R.id.btn_order_receipt_goods);
        // The group switch is read only here, at creation, so a later change takes effect on the
        // next launch of this screen.
        setGroupView(MainMenuHelper.getGroupPersonalSwitch(this));
        obligationButton.setOnClickListener(this);
        shippedButton.setOnClickListener(this);
        receiptButton.setOnClickListener(this);
    }


    private boolean isLoggedIn() {
        return TradeHelper.isLoggedIn();
    }

    private void startLogin() {
        // Sets the flag, so a later server login from the callback or syncSession sends
        // isClickOrder 3.
        TradeHelper.login(loginCallback);
        isClickOrderBtn = true;
    }

    @Override
    public void onClick(View v) {
        // Views registered with this listener but not listed below, such as loginHeadLayout and
        // the skin button, match no case and do nothing.
        switch (v.getId()) {
            case R.id.layout_group_order://拼团订单
                // The group pages need an SDK login; without one, login starts and the page is not
                // opened, so the user must tap again afterwards.
                if(!isLoggedIn()){
                    startLogin();
                    return;
                }
                Intent intent = new Intent(this,GroupWebView.class);
                intent.putExtra("KEY_WEBURL", "http://app.mall.shop.example/#/regiment/order/list?entry=order&type=");
                intent.putExtra("KEY_WEB_TITLE",this.getString(R.string.group_order));
                startActivity(intent);
                break;
            case R.id.layout_group_order_address://拼团收货地址
                if(!isLoggedIn()){
                    startLogin();
                    return;
                }
                intent = new Intent(this,GroupWebView.class);
                intent.putExtra("KEY_WEBURL", "http://app.mall.shop.example/#/address/list?entry=address");
                intent.putExtra("KEY_WEB_TITLE",this.getString(R.string.group_address));
                startActivity(intent);
                break ;
            case R.id.layout_not_login:
                startLogin();
                break;
            case R.id.btn_order_obligation:
                // There is no break between the three order cases, so each falls through to the
                // next; every order button only sets isClickOrderBtn and opens nothing here.
                isClickOrderBtn = true;
            case R.id.btn_order_to_shipped:
                isClickOrderBtn = true;
            case R.id.btn_order_receipt_goods:
                isClickOrderBtn = true;
                break;
            case R.id.imageview_personal_back:
                finish();
                break;

        }
    }
    private void showUser(String imgUrl, String nick) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = ImageLoaderHelper.buildDisplayOptions(R.drawable.default_ava);
        // The avatar loads asynchronously through Universal Image Loader, while the nickname is
        // set at once.
        imageLoader.displayImage(imgUrl, new ImageViewAware(headImage, false), options);
        nicknameView.setText(nick);
    }

    private void refreshLoginState() {
        boolean isLogin = TradeHelper.isLoggedIn();
        User mUser = TradeHelper.getUser();
        // INVISIBLE rather than GONE keeps each layout's space, so the header keeps its size
        // across login states.
        notLoginLayout.setVisibility(isLogin? View.INVISIBLE :  View.VISIBLE);
        loginInfoLayout.setVisibility(isLogin? View.VISIBLE : View.INVISIBLE) ;
        headImage.setVisibility(isLogin? View.VISIBLE : View.INVISIBLE);
        // A logged-in SDK with no user object shows the logged-in layout but no avatar or
        // nickname.
        if (isLogin && mUser != null) {
            showUser(mUser.avatarUrl,mUser.nick);
        }
    }

    public void updateLoginView(boolean isLogin,String imgUrl,String nick){
        notLoginLayout.setVisibility(isLogin? View.INVISIBLE :  View.VISIBLE);
        loginInfoLayout.setVisibility(isLogin? View.VISIBLE : View.INVISIBLE) ;
        headImage.setVisibility(isLogin? View.VISIBLE : View.INVISIBLE);
        if (isLogin){
            showUser(imgUrl,nick);
            // Only a login is persisted; passing false changes visibility and leaves the stored
            // data as it is.
            TbAuthStore.saveAuthorize(this, imgUrl, nick);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // syncSession runs before the redraw, so a server login is sent on each resume as long as
        // no mobile number is stored.
        syncSession();
        refreshLoginState();
        if(gridAdapter!=null){
            gridAdapter.notifyDataSetChanged();
        }
    }
    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {

        @Override
        public void onSuccess(int resultCode,String msg,String o) {
            // The stored authorization decides the path. If it says the user is not logged in, the
            // view is updated and saved. Otherwise the user is shown and saved, and is also sent
            // to the server login when no mobile number is stored.
            TbInfo info = TbAuthStore.loadAuthorize(PersonalActivity.this);
            CommonUtils.log('i',"XG--->TB login success,isLogin="+info.isLogin);
            User mUser = TradeHelper.getUser();
            if (mUser==null)return;
            mUser.userId.replaceAll("-", "");
            CommonUtils.log('i',"baichuan user.nick=:"+mUser.nick);
            if (info!=null &&!info.isLogin){
                // This branch sends no server login itself; syncSession in onResume can send it
                // while no mobile number is stored.
                updateLoginView(true,mUser.avatarUrl,mUser.nick);
            }else{
                notLoginLayout.setVisibility(View.INVISIBLE);
                loginInfoLayout.setVisibility(View.VISIBLE);
                headImage.setVisibility(View.VISIBLE);

                String nick = mUser.nick ;
                String headImgUrl = mUser.avatarUrl ;
                String openId = mUser.userId ;
                showUser(headImgUrl,nick);
                TbAuthStore.saveAuthorize(PersonalActivity.this, headImgUrl, nick);
                if (CommonUtils.isEmpty(CommonUtils.getMobile(PersonalActivity.this))) {
                    int isClickBtn = 0 ;
                    // Example: a login restarted from onActivityResult with no earlier flagged
                    // click sends 0, while one started through startLogin sends 3.
                    if (isClickOrderBtn) isClickBtn = 3 ;
                    thirdPartyLogin(nick,openId,headImgUrl,isClickBtn);
                }
            }


        }

        @Override
        public void onFailure(int code, String msg) {
            // Failure clears the flag, so the next server login reports 0 unless another order
            // click sets it again.
            isClickOrderBtn = false ;
        }
    };

    private void syncSession() {
        String mobile = CommonUtils.getMobile(this);
        boolean isLogin = TradeHelper.isLoggedIn();
        Session session = TradeHelper.getSession() ;
        // Resends the server login only when the SDK is logged in, no mobile number is stored and
        // a session exists; once a mobile number is stored this does nothing.
        if(isLogin && CommonUtils.isEmpty(mobile) && session!=null){
            int isClickBtn = 0 ;
            if (isClickOrderBtn) isClickBtn = 3 ;
            thirdPartyLogin(session.nick,session.openId,session.avatarUrl,isClickBtn);
        }
    }

    private void openWebView(){
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("KEY_WEBURL",config.regTaobaoUrl);
        intent.putExtra("KEY_TITLE",getString(R.string.str_mobile_shoujitaobao));
        intent.putExtra("KEY_ACCOUNT", true);
        // Opens the registration page URL from config with KEY_ACCOUNT set and waits for a result
        // in onActivityResult.
        startActivityForResult(intent,9999);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null ;
        // Positions map to grid cells; 5 and anything above 7 do nothing.
        switch (position){
            case 0:
                boolean isPublic = ConfigPrefs.getBoolean(this,"ispercenter_calltaobaoclient",false);
                TradeHelper.openCart(this,null);
                isClickOrderBtn = true;
                break;
            case 1:
                isPublic = ConfigPrefs.getBoolean(this,"ispercenter_calltaobaoclient",false);
                // When the preference ispercenter_calltaobaoclient is true, this selects
                // OpenType.Native; otherwise it selects OpenType.Auto.
                TradeHelper.openByUrlWithType(PersonalActivity.this,"", isPublic?OpenType.Native:OpenType.Auto,null,true,null);
                isClickOrderBtn = true;
                break;
            case 2:
                //消息
                intent = new Intent(this,MessageFragmentActivity.class) ;
                startActivity(intent);
                break;
            case 3:
                //设置
                intent = new Intent(this,SettingActivity.class) ;
                startActivity(intent);
                break;
            case 4:
                //购物指南
                intent = new Intent(this,WebViewActivity.class);
                String guideUrl = "http://h5.shop.example/jpjie/help/index?" ;
                intent.putExtra("KEY_WEBURL",guideUrl);
                intent.putExtra("KEY_TITLE",getString(R.string.str_shopping_guide));
                startActivity(intent);
                break;
            case 6:
                //意见反馈
                intent = new Intent(this,FeedBackActivity.class) ;
                startActivity(intent);
                break;
            case 7:
                // Show the register tips dialog once before opening the registration page
                if(!CommonUtils.hasShownRegisterTips(this)){
                    createDialog(true);
                    dialog.setContentView(R.layout.dlg_register_tips);
                    dialog.show();
                    TextView IknowTV = (TextView) dialog.findViewById(R.id.textview_i_know);
                    IknowTV.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            CommonUtils.markRegisterTipsShown(PersonalActivity.this);
                            openWebView();
                        }
                    });
                }else{
                    openWebView();
                }
                break;
            default:
                break;
        }
    }
}
