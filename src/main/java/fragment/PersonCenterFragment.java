/*
 * Drives the personal-center screen. initViews looks up the views, registers a broadcast receiver
 * and builds the icon grid and a two-column item list. onResume then refreshes the login-dependent
 * and config-dependent widgets from ConfigPrefs each time the screen comes back. Clicks on
 * buttons, grid icons and list items start activities, open web pages or call TradeHelper, and
 * many of them record a statistics event. The loginRequested flag is shared by the click handlers,
 * the trade login callback and syncTaobaoSession, and it selects the code passed to
 * TradeHelper.groupLogin.
 */
package fragment;

import app.AppSettings;
import app.ConfigCache;
import app.TbAuthStore;

import adapter.CommonAdapter;
import adapter.PersonalGridAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.core.model.User;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.ShareManager;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.AppStoreConfig;
import entryView.CollectionActivity;
import entryView.FeedBackActivity;
import entryView.MessageFragmentActivity;
import entryView.MyIntegralActivity;
import entryView.NormalLoginActivity;
import entryView.PersonProfileActivity;
import entryView.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.DataEntity;
import javaBean.PersonIconBean;
import javaBean.StatInfo;
import javaBean.TbInfo;

import login.LoginInterface;

import manage.AppNetworkManager;

import webview.WebViewActivity;

import widget.CircleImageView;
import widget.SettingGridView;
import widget.XgRecyclerView;

/**
 * 个人中心
 */

public class PersonCenterFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemClickListener, AppStoreConfig, LoginInterface {

    /**
     * Read from "center_sign_shop_port" with default 1. Only the value 1 puts the points-shop icon
     * (id 1001) at the head of the grid.
     */
    private int signShopPort;
    /**
     * Read from "center_sign_point_port" with default 1. onResume shows the points row only when
     * it equals 1.
     */
    private int signPointPort;
    private RelativeLayout signPointLayout;

    private SettingGridView gridView;
    /**
     * Kept as a field so a repeated initViews and onDestroy can unregister the same instance that
     * was registered.
     */
    ActionReceiver actionReceiver;
    private AppSettings configItem = null;
    private PersonalGridAdapter iconAdapter;

    /**
     * Stored mobile number. A non-empty value is what this screen treats as logged in.
     */
    private String userMobile;
    private String userPoints;
    private LinearLayout loginInfoLayout = null;
    private TextView nickNameText = null;
    private TextView obligationButton;
    private TextView shippedButton;
    private TextView pddOrderButton;
    private TextView receiptButton;
    private ImageView editorButton;
    private ImageView settingButton;
    private TextView integralTipText;
    private TextView integralNumText;
    private RelativeLayout notLoginLayout;
    private TextView moneyButton;
    XgRecyclerView recyclerView;
   @BindView(R.id.nes_scroll)
    NestedScrollView nes_scroll;
    private CommonAdapter commonAdapter;
    CircleImageView topAvatar;

    private ImageView integralLogo;
    private CircleImageView headImage;
    /**
     * Set when the user is sent to login, the order page or the cart, and cleared when the trade
     * login fails. When set, groupLogin receives code 3 instead of 0.
     */
    private boolean loginRequested = false;
    private View dialogView = null;

    private int colorRed = 255;
    private int colorGreen = 255;
    private int colorBlue = 255;
    /**
     * Passed as the page argument of every StatInfo built in the list click handler.
     */
    private int trackPage = 3;


    /**
     * Cleared and refilled on each initViews call.
     */
    public List<PersonIconBean> personIcons = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_person;
    }

    @Override
    public void readArguments() {
        // onResume reads this key again, so this value only matters before the first resume.
        userMobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();

        String isRegiment;
        // The default "1" keeps the button visible when the key has never been stored.
        isRegiment = ConfigPrefs.getString(activity, "is_regiment_2", "1");
        // The null check covers a resume that happens before initViews has found the views.
        if (shippedButton != null) {
            if (isRegiment.equals("1")) {
                shippedButton.setVisibility(View.VISIBLE);
            } else {
                shippedButton.setVisibility(View.GONE);
            }
        }


        String pddUrl = "";
        // The button is shown only when a non-empty URL is stored. The click handler opens this
        // same stored value.
        pddUrl = ConfigPrefs.getString(activity, "pdd_order", null);
        if (pddOrderButton != null) {
            if (!CommonUtils.isEmpty(pddUrl)) {
                pddOrderButton.setVisibility(View.VISIBLE);
            } else {
                pddOrderButton.setVisibility(View.GONE);
            }
        }


        userMobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
        userPoints = ConfigPrefs.getString(getActivity(), "user_points", null);
        // Login state comes only from the stored mobile. A logged-in user sees the formatted
        // number and points; otherwise the login prompt row is shown and the points text is
        // blanked.
        if (!CommonUtils.isEmpty(userMobile)) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setImageResource(R.drawable.img_login_able);
            integralLogo.setVisibility(View.VISIBLE);
            nickNameText.setVisibility(View.VISIBLE);
            nickNameText.setText(CommonUtils.formatMobile(userMobile));
            notLoginLayout.setVisibility(View.GONE);


            integralTipText.setText("我的积分");
            integralNumText.setText(userPoints);
        } else {
            headImage.setVisibility(View.GONE);
            integralLogo.setVisibility(View.INVISIBLE);
            nickNameText.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
            integralTipText.setText("登录领取专属优惠");
            integralNumText.setText("");
        }

        // The grid state may change in other screens, so the titles and share state are refreshed
        // on each resume once the adapter exists.
        if (iconAdapter != null) {
            iconAdapter.notifyDataSetChanged();
            iconAdapter.updateLastItemTitle();
            iconAdapter.updateShareState();
        }
        syncTaobaoSession();
        // Re-read here so that a changed config value takes effect without rebuilding the views.
        signPointPort = ConfigPrefs.getInt(getActivity(), "center_sign_point_port", 1);
        if (signPointPort == 1) {
            signPointLayout.setVisibility(View.VISIBLE);
        } else {
            signPointLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void initViews(View mainView) {

        configItem = AppNetworkManager.appConfig;
        gridView = (SettingGridView) mainView.findViewById(R.id.personal_gird_item);
        editorButton = (ImageView) mainView.findViewById(R.id.tv_editor);
        editorButton.setOnClickListener(this);
        settingButton = (ImageView) mainView.findViewById(R.id.tv_setting);
        settingButton.setOnClickListener(this);
        headImage = (CircleImageView) mainView.findViewById(R.id.personal_head);
        notLoginLayout = (RelativeLayout) mainView.findViewById(R.id.layout_not_login);
        notLoginLayout.setOnClickListener(this);
        integralLogo = (ImageView) mainView.findViewById(R.id.img_jifen_logo);
        integralTipText = (TextView) mainView.findViewById(R.id.tv_integral_tip);
        integralNumText = (TextView) mainView.findViewById(R.id.tv_integral_num);

        recyclerView = mainView.findViewById(R.id.recyclerView);

        obligationButton = (TextView) mainView.findViewById(R.id.btn_order_obligation);
        obligationButton.setOnClickListener(this);
        moneyButton = (TextView) mainView.findViewById(R.id.btn_manager_money);
        moneyButton.setOnClickListener(this);
        topAvatar = (CircleImageView) mainView.findViewById(R.id.circle_iv_top);
        topAvatar.setOnClickListener(this);

        // Decided once, when the views are built. Unlike the order buttons, onResume does not
        // re-check this flag.
        String isHasLicai = ConfigPrefs.getString(getActivity(), "is_has_licai", null);
        if (!CommonUtils.isEmpty(isHasLicai)) {
            moneyButton.setVisibility(View.VISIBLE);
        } else {
            moneyButton.setVisibility(View.GONE);
        }

        shippedButton = (TextView) mainView.findViewById(R.id.btn_order_to_shipped);
        shippedButton.setOnClickListener(this);
        pddOrderButton = (TextView) mainView.findViewById(R.id.btn_pdd_order);
        pddOrderButton.setOnClickListener(this);
        receiptButton = (TextView) mainView.findViewById(R.id.btn_order_receipt_goods);
        receiptButton.setOnClickListener(this);
        signPointLayout = (RelativeLayout) mainView.findViewById(R.id.layout_my_integral);
        signPointLayout.setOnClickListener(this);
        loginInfoLayout = (LinearLayout) mainView.findViewById(R.id.layout_login_in_info);
        nickNameText = (TextView) mainView.findViewById(R.id.personal_nikename);

        signPointPort = ConfigPrefs.getInt(getActivity(), "center_sign_point_port", 1);

        gridView.setOnItemClickListener(this);
        // Unregistering a receiver left from an earlier initViews keeps only one registered, so
        // broadcasts are not handled twice.
        if (actionReceiver != null) {
            getActivity().unregisterReceiver(actionReceiver);
        }
        actionReceiver = new ActionReceiver();
        // Each of the three actions refreshes points and share state in ActionReceiver; only
        // "action.dialog_tips" also opens a dialog.
        IntentFilter filter = new IntentFilter("action.chage.integral");
        filter.addAction("action.chage.share.integral");
        filter.addAction("action.dialog_tips");
        getActivity().registerReceiver(actionReceiver, filter);

        signShopPort = ConfigPrefs.getInt(getActivity(), "center_sign_shop_port", 1);


        // Clearing first stops a repeated initViews from duplicating icons. The grid holds 7
        // entries when signShopPort is 1 and 6 otherwise, so positions shift, but onItemClick
        // dispatches on id rather than position.
        personIcons.clear();
        if (signShopPort == 1) {
            personIcons.add(new PersonIconBean("积分商城", R.drawable.img_integral_shop_goods,1001));
        }
        personIcons.add(new PersonIconBean("购物车", R.drawable.ico_list1,1002));
        personIcons.add(new PersonIconBean("消息中心", R.drawable.ico_list3,1003));
        personIcons.add(new PersonIconBean("客服中心", R.drawable.ico_list5,1004));
        personIcons.add(new PersonIconBean("分享应用", R.drawable.ico_list6,1005));
        personIcons.add(new PersonIconBean("问题反馈", R.drawable.ico_list7,1006));
        personIcons.add(new PersonIconBean("绑定淘宝", R.drawable.ico_list8,1007));

        // The adapter gets the personIcons list itself, so grid positions index into personIcons
        // in onItemClick.
        iconAdapter = new PersonalGridAdapter(activity, personIcons);
        gridView.setAdapter(iconAdapter);

        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling and
        // its listener sees the offsets.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with no data. List clicks read whatever data the adapter holds at the time of the
        // click.
        commonAdapter = new CommonAdapter(null, true);
        recyclerView.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(this);

        nes_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is strict: scrollY 41 shows the back-to-top avatar, while 40 or
                // less hides it.
                CommonUtils.log('i',"-----scrollY=="+scrollY+"---------oldScrollY=="+oldScrollY);
                // show the back-to-top button once scrolled down
                if (scrollY>40){
                    topAvatar.setVisibility(View.VISIBLE);
                }else {
                    topAvatar.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the activity does not keep a receiver for a
        // destroyed fragment.
        getActivity().unregisterReceiver(actionReceiver);
    }

    @Override
    public void onClick(View v) {
        boolean bl = false;
        switch (v.getId()) {
            case R.id.layout_not_login:
                lazyLoad();
                break;
            case R.id.tv_editor:
                startActivity(new Intent(getActivity(), PersonProfileActivity.class));
                StatisticsUtil.recordEvent(15);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                StatisticsUtil.recordEvent(9);
                break;

            case R.id.btn_order_obligation:
                // Marks that the user left for the order page, so a later syncTaobaoSession passes
                // code 3.
                loginRequested = true;
                // This config flag chooses between the native and the automatic open type for the
                // order page.
                bl = ConfigCache.isCallTaobaoInPersonalCenter();
                TradeHelper.openWithParams(activity, 0,
                        bl ? OpenType.Native : OpenType.Auto);
                StatisticsUtil.recordEvent(3);
                break;
            case R.id.btn_order_to_shipped:
                ItemJumper.openMyPinTuan((Context) activity);
                StatisticsUtil.recordEvent(4);
                break;
            case R.id.btn_order_receipt_goods:
                startActivity(new Intent(activity, CollectionActivity.class));
                StatisticsUtil.recordEvent(5);
                break;

            case R.id.layout_my_integral:
                // Users without a bound mobile are sent to login instead, and the event is
                // recorded in both cases.
                if (TradeHelper.isMobileBound(getActivity())) {
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                } else {
                    lazyLoad();
                }

                StatisticsUtil.recordEvent(16);
                break;
            case R.id.btn_manager_money:
                // The empty default here and the null default in initViews are both treated as
                // empty by CommonUtils.isEmpty.
                String hasLicai = ConfigPrefs.getString(getActivity(), "is_has_licai", "");
                if (!CommonUtils.isEmpty(hasLicai)) {
                    ItemJumper.openGroupWebView(getActivity(),
                            "http://test.api.h5.shop.example/finance/feedback?entry=finance", "我的理财", null);
                }
                StatisticsUtil.recordEvent(17);
                break;
            case R.id.btn_pdd_order:
                String pddUrl = "";
                // Reads the same key whose presence controls this button's visibility in onResume.
                pddUrl = ConfigPrefs.getString(activity, "pdd_order", null);
                ItemJumper.openGroupWebView(activity, pddUrl, "商品详情", null);
                StatisticsUtil.recordEvent(28);
                break;
            case R.id.circle_iv_top:
                // Scrolling to 0,0 returns the page to the top, which in turn hides this avatar
                // through the scroll listener.
                if (nes_scroll!=null){
                    nes_scroll.scrollTo(0,0);
                }
                break;
        }
    }

    /**
     * Opens the login screen and sets loginRequested, so the resume that follows login passes code
     * 3 to groupLogin.
     */
    private void lazyLoad() {
        startActivity(new Intent(getActivity(), NormalLoginActivity.class));
        loginRequested = true;
    }

    /**
     * Bridges a trade SDK session into the app's own login. groupLogin runs only when the SDK
     * reports logged in, no mobile is stored and a session exists. For example, after lazyLoad the
     * call passes code 3, and on an ordinary resume it passes 0.
     */
    private void syncTaobaoSession() {
        String isMobileBound = CommonUtils.getUserMobile(getActivity());
        boolean isLogined = TradeHelper.isLoggedIn();
        Session session = TradeHelper.getSession();
        if (isLogined && CommonUtils.isEmpty(isMobileBound) && session != null) {
            int loginCode = loginRequested ? 3 : 0;
            TradeHelper.groupLogin(activity, session.nick, session.openId, session.avatarUrl, loginCode);
        }
    }

    @Override
    public void onRevisit() {

    }

    /**
     * A false isLogin leaves the stored authorization untouched; nothing is cleared here.
     */
    public void updateLoginInfo(boolean isLogin, String avartarUrl, String nick) {
        if (isLogin) {
            TbAuthStore.saveAuthorize(getActivity(), avartarUrl, nick);
        }
    }

    //--------------------------------taobao-----------------------

    private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
        // A null SDK user ends the callback early. If the stored authorization says not logged in,
        // only the avatar and nick are saved. Otherwise they are saved again and, when no mobile
        // is stored, groupLogin is called with the user id and the loginRequested code.
        public void onSuccess(int resultCode, String openId, String userNick) {
            TbInfo tbInfo = TbAuthStore.loadAuthorize(getActivity());
            CommonUtils.log('i', "XG--->TB login success,isLogin=" + tbInfo.isLogin);
            User user = TradeHelper.getUser();
            if (user == null) {
                return;
            }

            if (tbInfo != null && !tbInfo.isLogin) {
                updateLoginInfo(true, user.avatarUrl, user.nick);
            } else {
                String nickName = user.nick;
                String avatarurl = user.avatarUrl;
                String userId = user.userId;
                TbAuthStore.saveAuthorize(getActivity(), avatarurl, nickName);
                String userMobile = CommonUtils.getUserMobile(getActivity());
                if (CommonUtils.isEmpty(userMobile)) {
                    int loginCode = loginRequested ? 3 : 0;
                    TradeHelper.groupLogin(activity, nickName, userId, avatarurl, loginCode);
                }
            }
        }

        public void onFailure(int resultCode, String message) {
            // Clearing the flag makes a later syncTaobaoSession pass code 0.
            loginRequested = false;

        }
    };

    //---------------------------------------------------------------

    private AlibcLoginCallback logoutCallback = new AlibcLoginCallback() {
        public void onSuccess(int resultCode, String openId, String userNick) {
            // The stored authorization is cleared first, so the adapter's last-item title update
            // runs after the cleared state.
            TbAuthStore.clearAuthorize(getActivity());
            iconAdapter.updateLastItemTitle();
        }

        public void onFailure(int resultCode, String message) {
            CommonUtils.showToast(getActivity(), getString(R.string.str_logout_fail));
        }
    };


    /**
     * Registered in initViews for the three integral and dialog actions. Every broadcast refreshes
     * share state and the points text from ConfigPrefs, and only the dialog action shows a dialog
     * whose two buttons both just dismiss it.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (iconAdapter != null) {
                iconAdapter.updateShareState();
            }
            if (integralNumText != null) {
                integralNumText.setText(ConfigPrefs.getString(getActivity(), "user_points", null));
            }
            if (intent.getAction().equals("action.dialog_tips")) {
                showDialogLayout(R.layout.dialog_delete);
                dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is mapped to the id stored in personIcons, so the switch works whether or
        // not the points-shop icon is present.
        int itemId = 0;
        if (personIcons != null && personIcons.size() > 0) {
            itemId = personIcons.get(position).getId();

            switch (itemId) {
                case 1007:
                    // The bind entry toggles. A logged-in user is asked to confirm removing the
                    // authorization; otherwise the SDK login runs with loginCallback.
                    if (TradeHelper.isLoggedIn()) {
                        showDialogLayout(R.layout.dialog_delete);
                        TextView tv_hint = dialog.findViewById(R.id.tv_title);
                        tv_hint.setText("是否解除淘宝授权");
                        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The SDK logout reports through logoutCallback, and the local
                                // authorization is cleared right away as well.
                                TradeHelper.logout(logoutCallback);
                                CommonUtils.clearTaobaoAuth(getActivity());
                                dialog.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        TradeHelper.login(loginCallback);
                    }
                    StatisticsUtil.recordEvent(18);
                    break;
                case 1005:
                    ShareManager.getInstance().showShare(activity, true, null, null, false, null);
                    StatisticsUtil.recordEvent(11);
                    break;

                case 1006://问题反馈
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    StatisticsUtil.recordEvent(12);
                    break;
                case 1003://消息中心
                    startActivity(new Intent(activity, MessageFragmentActivity.class));
                    StatisticsUtil.recordEvent(8);
                    break;
                case 1004://客服中心
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("KEY_WEBURL", "http://h5.shop.example/help/index?");
                    intent.putExtra("KEY_TITLE", getString(R.string.str_shopping_guide));
                    startActivity(intent);
                    StatisticsUtil.recordEvent(10);
                    break;
                case 1001:
                    // The points shop opens with the stored user id only when a mobile is bound;
                    // otherwise the user goes to login.
                    if (TradeHelper.isMobileBound(getActivity())) {
                        String user_id = ConfigPrefs.getString(getActivity(), "user_id", "");
                        CommonUtils.openIntegralShop(user_id, getActivity());
                    } else {
                        lazyLoad();
                    }
                    StatisticsUtil.recordEvent(19);
                    break;

                case 1002://购物车
                    ConfigPrefs.getBoolean(activity, "ispercenter_calltaobaoclient", false);
                    TradeHelper.openCart(activity, null);
                    // Set after opening the cart so a later sync passes code 3.
                    loginRequested = true;
                    StatisticsUtil.recordEvent(6);
                    break;


            }
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.i("dev", "getHeaderLayoutCount()222222222:" + position);
        List<DataEntity> data = adapter.getData();
        final DataEntity entity = data.get(position);
        StatInfo statInfo = null;
        // Type 2 entries get no StatInfo. Types 1, 30 and 6 are goods_click with the source id;
        // types 3, 4, 7 and 10 use the result id with their own event name. Any other type keeps
        // an empty event and extra string; for example, type 3 gives "shop_click" and
        // result.getId().
        if (entity.getType() != 2) {
            String clickEvent = "";
            String extraInfo = "";
            if (entity.getType() == 1 ||
                    entity.getType() == 30 || entity.getType() == 6) {
                clickEvent = "goods_click";
                extraInfo = entity.getSource_id() + "";
            } else if (entity.getType() == 3) {
                clickEvent = "shop_click";
                extraInfo = entity.getResult().getId();
            } else if (entity.getType() == 4) {
                clickEvent = "special_click";
                extraInfo = entity.getResult().getId();
            } else if (entity.getType() == 7) {
                clickEvent = "ztc_click";
                extraInfo = entity.getResult().getId();
            } else if (entity.getType() == 10) {
                clickEvent = "special_skill";
                extraInfo = entity.getResult().getId();
            }

            String adzoneId = entity.getBc_adzoneId();
            // An empty adzone id is turned into null before it reaches the StatInfo.
            if (CommonUtils.isEmpty(adzoneId)) {
                adzoneId = null;
            }
            statInfo = StatisticsUtil.createStatInfo(clickEvent, trackPage, 0,
                    0, 4, entity.getType(),
                    0, 0, extraInfo, position, entity.getItem_id(), adzoneId);
        }
        // Opening runs for every entry, with statInfo still null for type 2.
        ItemJumper.openEntryItem(activity, entity, statInfo, null);
    }
}
