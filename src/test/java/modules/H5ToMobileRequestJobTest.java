package modules;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.ItemJumper;

/** An H5 page pays with Alipay (pay_type 100001) through the screen's bridge; the stand-in answers unpaid and the page is told. */
@RunWith(RobolectricTestRunner.class)
public class H5ToMobileRequestJobTest {

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // static state outlives one test's application: point the managers at this one
        manage.AppNetworkManager.startInit(context);
        manage.AppNetworkManager.appContext = context;
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.screenWidth,
                common.CommonUtils.channel, common.CommonUtils.appCode);
    }

    @Test
    public void alipayThroughTheBridgeEndsUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebView web = openPage("支付").findViewById(R.id.webview_content);

        String order = Base64.encodeToString("app_id=1&biz_content={\"out_trade_no\":\"9001\"}".getBytes("UTF-8"),
                Base64.NO_WRAP);
        String params = "{\"pay_type\":\"100001\",\"order_str\":\"" + order + "\",\"order_id_list\":[\"9001\"]}";
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        ponto.request("H5ToMobileRequest", "payment", params, "pay1");

        Intent result = await(() -> {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (Intent i : sent) if ("action.h5.alipay.result".equals(i.getAction())) return i;
            return null;
        });
        assertFalse(result.getBooleanExtra("pay_result", true));
        assertEquals("100001", result.getStringExtra("pay_type"));
        assertEquals(app.getString(R.string.str_pay_failed), ShadowToast.getTextOfLatestToast());
        // the page is told how the payment ended
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        String told = shadowOf(web).getLastLoadedUrl();
        assertTrue(told, told.startsWith("javascript:window.PontoResponse&&PontoResponse(\"action.h5.alipay.result\",true,{"));
        assertTrue(told, told.contains("\"pay_result\":false"));
    }

    /** A page's shop goods (goods_type 3) open the shop's special list once, with the shop's id and title. */
    @Test
    public void shopGoodsOpenTheirSpecialListOnce() throws Exception {
        Activity page = openPage("活动");
        WebView web = page.findViewById(R.id.webview_content);
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        ponto.request("H5ToMobileRequest", "doActivityGoods",
                "{\"pid\":\"0\",\"goods_type\":3,\"title\":\"夏日好店\",\"result\":{\"shop_id\":77}}", "shop1");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(entryView.list.SpecialListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("77", list.getStringExtra("id"));
        assertEquals("夏日好店", list.getStringExtra("title"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The H5 page of that title as the app opens one, through ItemJumper.openWebView. */
    private static Activity openPage(String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", title);
        return Robolectric.buildActivity(webview.WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

}
