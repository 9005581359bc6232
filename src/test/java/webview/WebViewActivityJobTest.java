package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ItemJumper;
import modules.JsBridge;

/**
 * The banner's H5 page opened through ItemJumper loads its KEY_WEBURL (with the common query) in
 * the screen's MyWebView; the page's calls on the bridge the screen made change the title, open goods
 * in the trade stand-in and close the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityJobTest {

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
    public void theBannerPageBridgesTitleGoodsAndClose() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", "夏日活动");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        MyWebView web = page.findViewById(R.id.webview_content);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("http://h5.shop.example/act/summer?"));
        TextView title = page.findViewById(R.id.text_title);
        assertEquals("夏日活动", title.getText().toString());

        // the page's Ponto.request(...) reaches the bridge the screen made
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        ponto.request("H5ToMobileRequest", "changeH5Title", "{\"title\":\"夏日特惠\"}", "cb27");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.PontoResponse&&PontoResponse(\"cb27\",true,{"));
        assertEquals("夏日特惠", title.getText().toString());

        ponto.request("H5ToMobileRequest", "openTaobaoByID", "{\"source_id\":\"1001\"}", null);
        ShadowLooper.idleMainLooper();
        Intent trade = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        assertTrue(trade.getDataString(), trade.getDataString().contains("1001"));

        ponto.request("H5ToMobileRequest", "returnMobile", "{\"entry\":\"home\"}", null);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
