package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import api.callback.RequestInterceptor;
import api2.ShopApi;
import app.ConfigCache;
import com.xg.image.ImageUrlLoader;
import javaBean.ConfigInfo;
import manage.AppNetworkManager;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the shared helpers carry, through the first commit's callers where there are any. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppNetworkManager.appContext = context;
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- prices and dates ----

    @Test
    public void pricesDropTrailingZerosAndRoundToCents() {
        assertEquals("12.5", CommonUtils.formatPrice("12.50"));
        assertEquals("12", CommonUtils.formatPrice("12.00"));
        assertEquals("100", CommonUtils.formatPrice("100"));
        assertEquals("9.99", CommonUtils.formatPrice("9.985"));
        assertEquals("abc", CommonUtils.formatPrice("abc"));
    }

    @Test
    public void datesAsTheCalendarScreenAndFeedbackListReadThem() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        long millis = c.getTimeInMillis();

        assertEquals("2024-03-05 07:08", CommonUtils.formatDate(millis));
        String day = DateUtil.formatMillis(millis);
        assertEquals("2024-03-05", day);
        assertEquals(day, TimeUtils.formatDate(context, millis));
        // MyIntegralActivity reads the parts back and builds "year-month-01" without padding
        assertEquals(2024, DateUtil.parseYear(day));
        assertEquals(3, DateUtil.parseMonth(day));
        assertEquals(5, DateUtil.parseDay(day));
        assertEquals(5, DateUtil.getWeekday("2024-3-01")); // a Friday
        assertEquals(0, DateUtil.getWeekday("2024-09-01")); // a Sunday
        assertEquals(-1, DateUtil.parseDay("no date"));
        // the month before January (month - 1 == 0) is the December before
        assertEquals(31, DateUtil.getMonthDays(2024, 0));
        assertEquals(29, DateUtil.getMonthDays(2024, 2));
        assertEquals(28, DateUtil.getMonthDays(2023, 2));

        assertTrue(DateUtils.isSameDay(millis, millis + 3600000L));
        assertFalse(DateUtils.isSameDay(millis, millis + 86400000L));
    }

    // ---- settings stored under one type and read under another ----

    private ConfigInfo config(int xy, String webp) {
        ConfigInfo info = JsonUtils.parseObject("{\"order_tip\":{},\"tlj_config\":{},\"red_bag\":{},"
                + "\"xy\":" + xy + ",\"is_webp\":\"" + webp + "\"}", ConfigInfo.class);
        assertEquals(xy, info.getXy());
        return info;
    }

    @Test
    public void savedConfigIsReadBackUnderTheReadersTypes() {
        String url = "https://img.alicdn.com/a.jpg";
        ConfigCache.saveConfig(context, config(1, "0"));
        // "xy" is stored with setString(int) and read with getInt by the request code
        assertEquals(1, ConfigPrefs.getInt(context, "xy", 0));
        // "use_webp" is stored with setInt(String) and read with getString by the image loader
        assertEquals(url, ImageUrlLoader.appendWebpSuffix(url, ImageUrlLoader.SMALL_SUFFIX));

        ConfigCache.saveConfig(context, config(0, "1"));
        assertEquals(0, ConfigPrefs.getInt(context, "xy", 5));
        assertEquals(url + ImageUrlLoader.SMALL_SUFFIX, ImageUrlLoader.appendWebpSuffix(url, ImageUrlLoader.SMALL_SUFFIX));
    }

    @Test
    public void prefsConvertBetweenTypesAndFallBackOnUnreadableValues() {
        ConfigPrefs.setString(context, "k_num", "12");
        assertEquals(12, ConfigPrefs.getInt(context, "k_num", 0));
        assertEquals(12L, ConfigPrefs.getLong(context, "k_num", 0));
        assertTrue(ConfigPrefs.getBoolean(context, "k_num", false));
        ConfigPrefs.setInt(context, "k_int", 7);
        assertEquals("7", ConfigPrefs.getString(context, "k_int", null));
        ConfigPrefs.setBoolean(context, "k_bool", true);
        assertEquals(1, ConfigPrefs.getInt(context, "k_bool", 0));
        assertTrue(ConfigPrefs.getBoolean(context, "k_bool", false));
        ConfigPrefs.setLong(context, "k_bool", 0L);
        assertFalse(ConfigPrefs.getBoolean(context, "k_bool", true));

        ConfigPrefs.setString(context, "k_text", "abc");
        assertEquals(4, ConfigPrefs.getInt(context, "k_text", 4));
        assertTrue(ConfigPrefs.getBoolean(context, "k_text", true));
        ConfigPrefs.setString(context, "k_text", null);
        assertEquals("def", ConfigPrefs.getString(context, "k_text", "def"));
    }

    // ---- request parameters and their sign ----

    /** The last chain step: records the request and answers 200. */
    private static class RecordingChain implements Interceptor.Chain {
        final Request request;
        Request proceeded;

        RecordingChain(Request request) {
            this.request = request;
        }

        @Override public Request request() { return request; }

        @Override public Response proceed(Request r) throws IOException {
            proceeded = r;
            return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override public Connection connection() { return null; }
        @Override public Call call() { return null; }
        @Override public int connectTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) { return this; }
        @Override public int readTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) { return this; }
        @Override public int writeTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) { return this; }
    }

    private static Map<String, String> fields(FormBody form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < form.size(); i++) {
            map.put(form.name(i), form.value(i));
        }
        return map;
    }

    @Test
    public void formPostsCarryTheCommonParamsAndASignOverAllFields() throws IOException {
        ConfigPrefs.setInt(context, "xy", 0);
        FormBody body = new FormBody.Builder().add("goods_id", "42").add("platform", "mine").build();
        RecordingChain chain = new RecordingChain(new Request.Builder().url("https://api.example/goods/detail").post(body).build());
        AppNetworkManager.startInit(context); // as the splash screen does
        shadowOf(Looper.getMainLooper()).idle();
        new RequestInterceptor().intercept(chain);

        Map<String, String> sent = fields((FormBody) chain.proceeded.body());
        assertEquals("42", sent.get("goods_id"));
        assertEquals("the request's own field wins over the common one", "mine", sent.get("platform"));
        assertTrue(sent.containsKey("device_id") && sent.containsKey("timestamp") && sent.containsKey("version"));
        String sign = sent.remove("sign");
        assertEquals(ShopApi.buildSign(new HashMap<>(sent)), sign);

        // a GET gets the common params in its query
        RecordingChain get = new RecordingChain(new Request.Builder().url("https://api.example/home?page=2").build());
        new RequestInterceptor().intercept(get);
        HttpUrl url = get.proceeded.url();
        assertEquals("2", url.queryParameter("page"));
        assertEquals("android", url.queryParameter("platform"));
    }

    @Test
    public void signIsTheSameForAnyInsertionOrderAndChangesWithAValue() {
        HashMap<String, String> a = new HashMap<>();
        HashMap<String, String> b = new LinkedHashMap<>();
        for (String k : Arrays.asList("z", "a", "m", "b10", "b2")) {
            a.put(k, k + "v");
        }
        for (String k : Arrays.asList("b2", "m", "b10", "a", "z")) {
            b.put(k, k + "v");
        }
        String sign = ShopApi.buildSign(a);
        assertEquals(32, sign.length());
        assertEquals(sign, ShopApi.buildSign(b));
        b.put("m", "other");
        assertNotEquals(sign, ShopApi.buildSign(b));
    }

    @Test
    public void proxiedRequestsAreRefusedWhenTheServerSetsXy() throws IOException {
        ConfigCache.saveConfig(context, config(1, "1"));
        System.setProperty("http.proxyHost", "proxy.example");
        System.setProperty("http.proxyPort", "8888");
        RecordingChain chain = new RecordingChain(new Request.Builder().url("https://api.example/home").build());
        Response response = new RequestInterceptor().intercept(chain);
        assertEquals(403, response.code());
        assertNull("the request never goes out", chain.proceeded);
    }

    @Test
    public void queryParamsAreReadDecoded() {
        Map<String, String> params = UrlUtils.parseQueryParams("https://s.example/item.htm?id=7&title=a%20b%26c");
        assertEquals("7", params.get("id"));
        assertEquals("a b&c", params.get("title"));
        assertTrue(UrlUtils.parseQueryParams("https://s.example/item.htm").isEmpty());
        assertEquals("http://img.example/a.jpg", com.xg.util.UrlUtils.normalizeUrl(" //img.example/a.jpg"));
    }

    // ---- JSON ----

    public static class Item {
        String name;
        int count;
    }

    @Test
    public void jsonParsesObjectsAndListsAndGivesNullForBadInput() {
        Item item = JsonUtils.parseObject("{\"name\":\"tea\",\"count\":3}", Item.class);
        assertEquals("tea", item.name);
        assertEquals(3, item.count);
        assertNull(JsonUtils.parseObject("{not json", Item.class));
        assertNull(JsonUtils.parseObject("", Item.class));

        List<Item> list = JsonUtils.parseList("[{\"name\":\"a\"},{\"name\":\"b\",\"count\":2}]", Item.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).name);
        assertEquals(2, list.get(1).count);
        assertNull(JsonUtils.parseList("{\"name\":\"a\"}", Item.class));

        Item empty = new Item();
        empty.count = 1;
        assertEquals("{\"count\":1}", JsonUtils.toJsonWithoutEmpty(empty));
        assertEquals("{\"name\":null,\"count\":1}", JsonUtils.toJson(empty));
    }

    // ---- countdowns ----

    @Test
    public void verifyCodeTimerCountsSecondsThenGivesTheViewBack() {
        TextView view = new TextView(context);
        view.setText("获取验证码");
        VerifyCodeTimer timer = new VerifyCodeTimer(context, 60000L, 1000L, view);
        timer.startCountdown();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isEnabled());
        assertEquals("60s后重新获取", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("59s后重新获取", view.getText().toString());
        timer.startCountdown(); // a second tap while it runs changes nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59000));
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
    }

    @Test
    public void schedulerTellsTheSeckillScreenAtEachFutureStartTime() {
        final List<Integer> refreshed = new ArrayList<>();
        Handler target = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 17) {
                    refreshed.add(msg.what);
                }
            }
        };
        long nowSec = System.currentTimeMillis() / 1000;
        // tab start times as the server sends them, in seconds; the first is past
        CountdownScheduler scheduler = new CountdownScheduler(target, Arrays.asList(nowSec - 60, nowSec + 10, nowSec + 20));
        scheduler.startAll();
        // the first future time is between 9 and 10 s away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8900));
        assertEquals(0, refreshed.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(1, refreshed.size());
        scheduler.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, refreshed.size());
    }
}
