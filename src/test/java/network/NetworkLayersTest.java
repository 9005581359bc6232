package network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.HomeMenuBean;
import api.model.Response;
import api2.ShopApi;
import callback.GroupCallback;
import callback.JsonCallback;
import common.CommonUtils;
import common.ConfigPrefs;
import f.BaseHolder;
import f.TypedHolder;
import javaBean.AdAlertInfo;
import javaBean.AppInfo;
import javaBean.BrandInfo;
import javaBean.CheckVer;
import javaBean.FeedbackLableInfo;
import javaBean.GoodsInfo;
import javaBean.GroupListInfo;
import javaBean.MenuCfgInfo;
import javaBean.MessageCenterInfo;
import javaBean.MsqDetail;
import javaBean.PushDetail;
import manage.AppNetworkManager;
import presenter.GroupListLoader;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One request through each network layer to the backend stand-in, its parsed reply reaching the
 * caller's callback, and the reply envelopes' branches (ok 100, status success/error, forced update).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayersTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        app = RuntimeEnvironment.getApplication();
        AppNetworkManager.startInit(app);
        // static state outlives one test's application: point the managers at this one
        AppNetworkManager.appContext = app;
        ApiUrls.buildQuery(CommonUtils.versionCode, AppNetworkManager.screenWidth, CommonUtils.channel, CommonUtils.appCode);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply within 10 s", done.getAsBoolean());
    }

    /** The legacy JSON protocol: notice/noticeNews (type 20) as SysMsgFragment sends it, and check update (type 1). */
    @Test
    public void legacyProtocolEnvelopeBranches() throws Exception {
        // ok 100: the newest notice is parsed into the alert
        Callback cb = new Callback();
        AppNetworkManager.sendMessage(new JsonNetBody(20, ApiParser.buildNoticeNewsRequest(0, 0), cb));
        await(() -> cb.alert.get() != null);
        TypedHolder<AdAlertInfo> alert = cb.alert.get();
        assertEquals(100, alert.code);
        assertEquals("新人专享", alert.value.alertTitleName);
        assertEquals(1, alert.value.mDetailId);
        assertEquals("https://img.app.example/notice/1_600x800.png", alert.value.alertBgImage);

        // ok 0 with status "error" (nothing newer than the notice already seen): no value
        Callback cb2 = new Callback();
        AppNetworkManager.sendMessage(new JsonNetBody(20, ApiParser.buildNoticeNewsRequest(1, 0), cb2));
        await(() -> cb2.alert.get() != null);
        assertEquals("error", cb2.alert.get().status);
        assertNull(cb2.alert.get().value);

        // a client older than the server's minimum gets ok -2: the update service is started, no value
        try {
            ApiUrls.buildQuery(0, AppNetworkManager.screenWidth, CommonUtils.channel, CommonUtils.appCode);
            Callback cb3 = new Callback();
            AppNetworkManager.sendMessage(new JsonNetBody(1, ApiParser.buildRequestJson("appApi/isUpdate"), cb3));
            await(() -> cb3.checkVer.get() != null);
            assertEquals(-2, cb3.checkVer.get().code);
            assertNull(cb3.checkVer.get().value);
            Intent update = shadowOf(app).getNextStartedService();
            assertNotNull(update);
            assertTrue(update.getBooleanExtra("KEY_FORCE_UPDATE", false));
            assertEquals("http://h5.shop.example/download/app.apk", update.getStringExtra("KEY_APKURL"));
            assertEquals("发现新版本", update.getStringExtra("KEY_TITLE"));
        } finally {
            ApiUrls.buildQuery(CommonUtils.versionCode, AppNetworkManager.screenWidth, CommonUtils.channel, CommonUtils.appCode);
        }

        // a current client: ok 100 with the version data
        Callback cb4 = new Callback();
        AppNetworkManager.sendMessage(new JsonNetBody(1, ApiParser.buildRequestJson("appApi/isUpdate"), cb4));
        await(() -> cb4.checkVer.get() != null);
        assertEquals(100, cb4.checkVer.get().code);
        assertEquals(0, cb4.checkVer.get().value.updateType);
        assertEquals(1, cb4.checkVer.get().value.configVersion);
    }

    /** The form POST layer: the group buy spell code as GroupListLoader sends it. */
    @Test
    public void formProtocolSpellCodeReachesLoader() throws Exception {
        TuanActivity activity = Robolectric.buildActivity(TuanActivity.class).setup().get();
        AtomicReference<String> url = new AtomicReference<>();
        GroupListLoader loader = new GroupListLoader(activity, new Groups() {
            @Override
            public void onSpellCodeUrl(String message) {
                url.set(message);
            }
        });
        loader.requestSpellCode("AB12CD34");
        await(() -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith("http://app.mall.shop.example/#/regiment/detail?"));
    }

    /** The form POST layer over https (Apache HttpClient): the Taobao user's login to the account server. */
    @Test
    public void httpsFormPostLogsTheTaobaoUserIn() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        CommonUtils.loginToServer(app, "tb-open-12", 1, "淘宝用户", "", () -> done.set(true));
        await(() -> done.get() != null);
        String userId = common.ConfigPrefs.getString(app, "user_id", "");
        assertTrue(userId, userId.startsWith("tb"));
    }

    /** Volley through ApiRequest: ShopApi's SMS login (postForm), and postFormTagged's error branch. */
    @Test
    public void volleyLoginWithIssuedSmsCode() throws Exception {
        String mobile = "13800138000";
        Json sent = new Json();
        ShopApi.sendCode(mobile, sent);
        await(() -> sent.json.get() != null);
        assertEquals("success", sent.json.get().optString("status"));
        String code = backend.Backend.smsCode(mobile);
        assertNotNull(code);

        // wrong code: postFormTagged requires status success and hands on the server's message and code
        Json wrong = new Json();
        Map<String, String> bad = ShopApi.buildCommonParams();
        bad.put("mobile", mobile);
        bad.put("code", code.equals("000000") ? "111111" : "000000");
        ApiRequest.postFormTagged("https://api.example/member/login", bad, wrong, "login");
        await(() -> wrong.code.get() != null);
        assertNull(wrong.json.get());
        assertEquals("验证码错误", wrong.message.get());
        assertEquals(1001, (int) wrong.code.get());

        Json login = new Json();
        Map<String, String> fields = new HashMap<>();
        fields.put("mobile", mobile);
        fields.put("code", code);
        ShopApi.login(fields, login);
        await(() -> login.json.get() != null);
        assertEquals("success", login.json.get().optString("status"));
        assertEquals("m" + mobile, login.json.get().getJSONObject("result").getString("yk_id"));
    }

    /** Retrofit + RxJava: HomeApi's menus of one type reach onNext as parsed beans. */
    @Test
    public void retrofitNavigateReachesOnNext2() throws Exception {
        AtomicReference<Response<List<HomeMenuBean>>> menus = new AtomicReference<>();
        HomeApi.getInstance().fetchNavigate("1", new SimpleResultCallback<Response<List<HomeMenuBean>>>() {
            @Override
            public void onNext(Response<List<HomeMenuBean>> result) {
                menus.set(result);
            }
        });
        await(() -> menus.get() != null);
        assertEquals("success", menus.get().getStatus());
        assertEquals(5, menus.get().getResult().size());
        assertEquals("精选", menus.get().getResult().get(0).getName());
        assertEquals(11, menus.get().getResult().get(1).getId());
    }

    /** With proxied requests refused by the config's xy 1 and the device behind a proxy, a Retrofit call ends in the app's own 403. */
    @Test
    public void retrofitCallThroughProxyIsRefusedWith403() throws Exception {
        ConfigPrefs.setString(app, "xy", 1);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            AtomicReference<Throwable> error = new AtomicReference<>();
            HomeApi.getInstance().fetchNavigate("1", new SimpleResultCallback<Response<List<HomeMenuBean>>>() {
                @Override
                public void onNext(Response<List<HomeMenuBean>> result) {
                }

                @Override
                public void onError(Throwable throwable) {
                    error.set(throwable);
                }
            });
            await(() -> error.get() != null);
            assertTrue(error.get().toString(), error.get() instanceof HttpException);
            assertEquals(403, ((HttpException) error.get()).code());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            ConfigPrefs.setString(app, "xy", 0);
        }
    }

    // ---- callers' callbacks ----

    public static class TuanActivity extends Activity implements PinTuanCallback {
        @Override
        public void Resp_GetPinTuanList(String respose) {
        }

        @Override
        public void Resp_GetPinTuanDetail(String respose) {
        }

        @Override
        public void Resp_GetTuanPopInfo(String respose) {
        }

        @Override
        public void Resp_GroupLoginDone(String respose) {
        }

        @Override
        public void Resp_NetError() {
        }
    }

    private abstract static class Groups implements GroupCallback {
        @Override
        public void onRequestFailed() {
        }

        @Override
        public void onGroupsLoaded(GroupListInfo groupListInfo) {
        }

        @Override
        public void onMessage(String msg) {
        }
    }

    private static class Json implements JsonCallback {
        final AtomicReference<JSONObject> json = new AtomicReference<>();
        final AtomicReference<String> message = new AtomicReference<>();
        final AtomicReference<Integer> code = new AtomicReference<>();

        @Override
        public void onJsonResult(JSONObject jsonObject) {
            json.set(jsonObject);
        }

        @Override
        public void onCodeResult(String errorMsg, int errorCode) {
            message.set(errorMsg);
            code.set(errorCode);
        }
    }

    private static class Callback implements ApiCallback {
        final AtomicReference<TypedHolder<AdAlertInfo>> alert = new AtomicReference<>();
        final AtomicReference<TypedHolder<CheckVer>> checkVer = new AtomicReference<>();

        @Override
        public void loadAdAlert(TypedHolder<AdAlertInfo> holder) {
            alert.set(holder);
        }

        @Override
        public void checkUpdate(TypedHolder<CheckVer> typedHolder) {
            checkVer.set(typedHolder);
        }

        @Override
        public void loadAdList(BaseHolder holder) {
        }

        @Override
        public void loadAdListWithArg(BaseHolder holder, Object obj) {
        }

        @Override
        public void loadAppInfo(TypedHolder<AppInfo> holder) {
        }

        @Override
        public void loadBrand(TypedHolder<BrandInfo> holder, int listId, int cityId) {
        }

        @Override
        public void loadCategoryGoods(TypedHolder<GoodsInfo> typedHolder, int data) {
        }

        @Override
        public void loadFeedbackLabels(TypedHolder<FeedbackLableInfo> typedHolder) {
        }

        @Override
        public void loadGoods(TypedHolder<GoodsInfo> typedHolder) {
        }

        @Override
        public void loadGoodsByBrand(TypedHolder<GoodsInfo> typedHolder, int listId, int cityId) {
        }

        @Override
        public void loadGoodsPage(TypedHolder<GoodsInfo> holder, int category) {
        }

        @Override
        public void loadList(BaseHolder holder) {
        }

        @Override
        public void loadMenuConfig(TypedHolder<MenuCfgInfo> typedHolder) {
        }

        @Override
        public void loadMessageDetail(TypedHolder<MsqDetail> holder, int arg) {
        }

        @Override
        public void loadMessages(TypedHolder<MessageCenterInfo> typedHolder) {
        }

        @Override
        public void loadPopups(BaseHolder holder) {
        }

        @Override
        public void loadPushDetail(TypedHolder<PushDetail> holder) {
        }

        @Override
        public void Resp_NetError() {
        }
    }
}
