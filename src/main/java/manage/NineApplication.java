package manage;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.android.volley.toolbox.Volley;
import com.fm.openinstall.WakeUpHelper;
import com.umeng.message.PushAgent;
import com.xg.push.PushClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.model.HomeMenuBean;
import javaBean.ConfigInfo;
import javaBean.GoodsDetail;
import javaBean.MainMenuCfgInfo;
import javaBean.MessageCenterInfo;
import javaBean.TopConfigInfo;
import api.callback.ApiManager;
import network.ApiRequest;
import service.XgService;
import ui.util.DeviceIdHelper;

/**
 * The application: holds the process-wide state the screens share (menus, the goods being shown,
 * the order being paid, message caches) and starts the network layers before the first screen.
 */
public class NineApplication extends Application {

    public static NineApplication instance;
    public static Context appContext;
    public static Context context;

    /** Home menu and sub-menu ids the home tab selects after its menus load. */
    public static String menuId = "";
    public static String menuChildId = "";
    /** Page and group tags the screens clear when they leave. */
    public static String currentPageTag = "";
    public static String currentTag = "";
    public static String currentGroupKey = "";
    public static String pageTag = "";
    public static String mFlagFrom = "";
    public static String b = "";

    public static List<HomeMenuBean> tmallMenus = new ArrayList<>();
    public static List<HomeMenuBean> taobaoMenus = new ArrayList<>();

    private static final Map<String, String> navPoints = new HashMap<>();
    private static final Map<String, String> pointMap = new HashMap<>();
    private static final Map<String, String> homePointMap = new HashMap<>();
    private static final Map<String, TopConfigInfo> topConfigMap = new HashMap<>();
    private static List<ConfigInfo.BottomNavBean.NavItemsBean> navItems = new ArrayList<>();

    private static String price;
    private static String notice;
    private static String noticeTitle;
    private static boolean sharing;
    private static boolean shareRunning;

    private RequestQueue requestQueue;
    private boolean hasScroll;
    private boolean autoSlideDone;
    private boolean cartRefreshing;
    private MainMenuCfgInfo mainMenuConfig;
    private final MessageCenterInfo messageCenterInfo = new MessageCenterInfo();
    private final MessageCenterInfo systemMessageInfo = new MessageCenterInfo();
    private final MessageCenterInfo feedbackMessageInfo = new MessageCenterInfo();
    private GoodsDetail goodsDetail;
    private String orderId;
    private String orderInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        ApiRequest.init(this);
        // the Retrofit services post to absolute paths on the app's API host
        ApiManager.initialize("https://api.example");
        // any screen may be the first one: the network manager and its device-id callback come up here
        AppNetworkManager.startInit(this);
        // group buys, coupons and a few screens show pictures through Universal-Image-Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DeviceIdHelper deviceIdHelper = new DeviceIdHelper(this);
        deviceIdHelper.loadDeviceUuid(this);
        AppNetworkManager.getInstance().setUiCallback(deviceIdHelper);
        WakeUpHelper.init(this);
        // a tapped notification opens the page its payload names
        PushAgent.getInstance(this).setNotificationClickHandler(new PushClickHandler());
        // XgService asks to be started again when it is destroyed
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startService(new Intent(context, XgService.class));
            }
        }, new IntentFilter("com.xg.nine.restartservice"));
    }

    /** Called by AppNetworkManager once its first-run and upgrade bookkeeping is done. */
    public void onAppInit() {
    }

    public static NineApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return context;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public boolean hasScroll() {
        return hasScroll;
    }

    public void setHasScroll(boolean hasScroll) {
        this.hasScroll = hasScroll;
    }

    public void setAutoSlideDone(boolean autoSlideDone) {
        this.autoSlideDone = autoSlideDone;
    }

    public void setCartRefreshing(boolean cartRefreshing) {
        this.cartRefreshing = cartRefreshing;
    }

    public void setMainMenuConfig(MainMenuCfgInfo mainMenuConfig) {
        this.mainMenuConfig = mainMenuConfig;
    }

    public MessageCenterInfo getMessageCenterInfo() {
        return messageCenterInfo;
    }

    public MessageCenterInfo getSystemMessageInfo() {
        return systemMessageInfo;
    }

    public MessageCenterInfo getFeedbackMessageInfo() {
        return feedbackMessageInfo;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void saveGoodsDetail(GoodsDetail goodsDetail) {
        setGoodsDetail(goodsDetail);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** The trade number reported with a paid order is the order id the H5 page paid. */
    public String getTradeNo() {
        return orderId;
    }

    /** One price: the item's price saved before paying, read back as the order's and the paid amount. */
    public static void setItemPrice(String itemPrice) {
        price = itemPrice;
    }

    public static void savePrice(String itemPrice) {
        setItemPrice(itemPrice);
    }

    public static String getItemPrice() {
        return price;
    }

    public static String getOrderPrice() {
        return price;
    }

    public static String getPayPrice() {
        return price;
    }

    public static void setSharing(boolean isSharing) {
        sharing = isSharing;
    }

    public static void setShareRunning(boolean running) {
        shareRunning = running;
    }

    public static void saveNotice(String text) {
        notice = text;
    }

    public static String getDebugInfo() {
        return notice;
    }

    public static void saveNoticeTitle(String title) {
        noticeTitle = title;
    }

    public static String getNoticeTitle() {
        return noticeTitle;
    }

    public static Map<String, String> getNavPoints() {
        return navPoints;
    }

    public static Map<String, String> getPointMap() {
        return pointMap;
    }

    public static Map<String, String> getHomePointMap() {
        return homePointMap;
    }

    public static Map<String, TopConfigInfo> getTopConfigMap() {
        return topConfigMap;
    }

    public static void setNavItems(List<ConfigInfo.BottomNavBean.NavItemsBean> items) {
        navItems = items;
    }

    public static List<ConfigInfo.BottomNavBean.NavItemsBean> getNavItems() {
        return navItems;
    }

    public static void setTmallMenus(List<HomeMenuBean> menus) {
        tmallMenus.clear();
        tmallMenus.addAll(menus);
    }

    public static void setTaobaoMenus(List<HomeMenuBean> menus) {
        taobaoMenus.clear();
        taobaoMenus.addAll(menus);
    }
}
