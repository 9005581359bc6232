package javaBean;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.Data;
import api.model.Response;
import api2.ShopApi;
import callback.JsonCallback;
import common.JsonUtils;
import f.TypedHolder;
import manage.AppNetworkManager;
import network.ApiParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The replies the app parses map onto its data classes: the legacy hand parser (ApiParser), Gson
 * through JsonUtils as the screens call it, and Retrofit's Gson converter.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        AppNetworkManager.startInit(RuntimeEnvironment.getApplication());
        AppNetworkManager.appContext = RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply within 10 s", done.getAsBoolean());
    }

    /** ApiParser: URL-decoded text, numeric pid, nested coupon for goods type 5, image fallbacks, per-type payloads. */
    @Test
    public void legacyParserMapsAlertReplies() {
        String goods = "{\"ok\":100,\"status\":\"success\",\"msg\":{\"img\":\"https://img.app.example/a.png\","
                + "\"title\":\"%E6%96%B0%E4%BA%BA+%E4%B8%93%E4%BA%AB\",\"id\":7,\"type\":0,\"mid\":\"3\",\"good\":{"
                + "\"pid\":\"1001\",\"goods_type\":5,\"title\":\"%E8%BF%9E%E8%A1%A3%E8%A3%99\",\"price\":\"49.90\","
                + "\"original_price\":\"59.90\",\"img\":\"https://img.app.example/g.png\",\"big_img\":\"\",\"small_img\":\"\","
                + "\"active_last_time\":\"1700000000\",\"source_id\":\"1001\","
                + "\"result\":{\"coupon_url\":\"http://h5.shop.example/c\",\"coupon_price\":10,\"num\":100,\"coupon_url_type\":1}}}}";
        TypedHolder<AdAlertInfo> h = ApiParser.parseAdAlert(goods);
        assertEquals("新人 专享", h.value.alertTitleName);
        assertEquals(7, h.value.mDetailId);
        assertEquals("3", h.value.mid);
        GoodsDetail d = h.value.mDetail;
        assertEquals(1001, d.pid);
        assertEquals("连衣裙", d.title);
        assertEquals(10, d.couponPrice);
        assertEquals("http://h5.shop.example/c", d.couponUrl);
        assertEquals(1700000000L, d.countDownTime);
        assertEquals("https://img.app.example/g.png", d.bigImgUrl);
        assertEquals("https://img.app.example/g.png", d.smallImgUrl);

        String active = "{\"ok\":100,\"msg\":{\"id\":8,\"type\":1,\"active\":{\"catTitle\":\"%E4%BC%9A%E5%9C%BA\","
                + "\"id\":5,\"title\":\"t\",\"imgUrl\":\"u\",\"linkType\":2,\"linkUrl\":\"http://h5.shop.example/x\",\"w\":750,\"h\":300}}}";
        AdItem item = ApiParser.parseAdAlert(active).value.mAdItem;
        assertEquals("会场", item.catTitle);
        assertEquals(2, item.linkType);
        assertEquals(300, item.height);

        String page = "{\"ok\":2,\"status\":\"success\",\"msg\":{\"type\":2,\"url\":\"http://h5.shop.example/p\",\"h5_type\":1}}";
        AdAlertInfo web = ApiParser.parseAdAlert(page).value;
        assertEquals("http://h5.shop.example/p", web.webUrl);
        assertEquals(1, web.h5Type);
        assertNull(web.mDetail);
    }

    /** JsonUtils as HomeContentPresenter reads a goods page from the stand-in: paging fields and nested goods. */
    @Test
    public void goodsPageFromServerMapsOntoItemInfo() throws Exception {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        ShopApi.getGoodsList("11", null, "1", null, null, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) {
                reply.set(jsonObject);
            }

            @Override
            public void onCodeResult(String errorMsg, int errorCode) {
                error.set(errorCode + " " + errorMsg);
            }
        });
        await(() -> reply.get() != null || error.get() != null);
        assertNull(error.get());
        ItemInfo info = JsonUtils.parseObject(reply.get().optString("result"), ItemInfo.class);
        assertNotNull("the goods page does not parse into ItemInfo", info);
        JSONObject raw = reply.get().getJSONObject("result");
        assertEquals(raw.getInt("all_page"), (int) info.getAll_page());
        assertEquals(raw.getInt("total"), (int) info.getTotal());
        assertTrue(info.getData().size() > 0);
        DataEntity first = info.getData().get(0);
        JSONObject rawFirst = raw.getJSONArray("data").getJSONObject(0);
        assertEquals(rawFirst.getString("source_id"), first.getSource_id());
        assertEquals(rawFirst.getString("original_price"), first.getOriginal_price());
        assertEquals(rawFirst.getJSONObject("coupon").getString("coupon_price"), first.getCoupon().getCoupon_price());
        assertEquals(rawFirst.getJSONObject("result").getString("title"), first.getResult().getTitle());
        assertEquals(1, first.getItemType());
    }

    /** Retrofit's Gson converter: the ad row with its goods nested as a DataEntity; config keys named in snake_case. */
    @Test
    public void retrofitConverterMapsAdAndConfig() throws Exception {
        AtomicReference<Response<AdInfo>> ad = new AtomicReference<>();
        AtomicReference<Response<Data>> config = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        HomeApi.getInstance().fetchAppAd("1", new SimpleResultCallback<Response<AdInfo>>() {
            @Override
            public void onNext(Response<AdInfo> result) {
                ad.set(result);
            }

            @Override
            public void onError(Throwable throwable) {
                error.set(throwable);
            }
        });
        HomeApi.getInstance().fetchAppConfig("", "", new SimpleResultCallback<Response<Data>>() {
            @Override
            public void onNext(Response<Data> result) {
                config.set(result);
            }

            @Override
            public void onError(Throwable throwable) {
                error.set(throwable);
            }
        });
        await(() -> (ad.get() != null && config.get() != null) || error.get() != null);
        assertNull(error.get());
        AdInfo info = ad.get().getResult();
        assertEquals(2, info.getId());
        assertEquals("home", info.getGza_str());
        assertEquals("1013", info.getResult().getSource_id());
        assertNotNull(info.getResult().getCoupon().getCoupon_url());

        ConfigInfo c = config.get().getResult().getConfig();
        assertEquals("http://h5.shop.example/invite", c.getInviteFriendUrl());
        assertEquals(30, (int) c.getLoginTimeout());
        assertEquals("#ff5000", c.getBottom_nav().getFont().getColor_value());
        List<ConfigInfo.BottomNavBean.NavItemsBean> nav = c.getBottom_nav().getNav_items();
        assertEquals(8, nav.size());
        assertEquals("首页", nav.get(0).getName());
        assertEquals(20010, nav.get(0).getId());
        assertEquals("https://img.app.example/nav/home_on_64x64.png", nav.get(0).getIcon_selected());
        assertEquals(0, c.getXy());
    }
}
