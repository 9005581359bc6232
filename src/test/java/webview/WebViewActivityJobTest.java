package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
 * Job 27: an H5 page opened through ItemJumper loads its KEY_WEBURL in the screen's MyWebView, and a
 * page call on the JS bridge reaches modules.H5ToMobileRequest and is answered to the page.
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
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.platformId,
                common.CommonUtils.channel, common.CommonUtils.appCode);
    }

    @Test
    public void opensTheUrlAndBridgesPageCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", "夏日活动");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        MyWebView web = page.findViewById(R.id.webview_content);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://h5.shop.example/act/summer"));
        assertEquals("夏日活动", ((TextView) page.findViewById(R.id.text_title)).getText().toString());

        // the page's Ponto.request(...) as the bridge's JavascriptInterface receives it
        new JsBridge(web, "modules").request("H5ToMobileRequest", "changeH5Title", "{\"title\":\"夏日特惠\"}", "cb27");
        ShadowLooper.idleMainLooper();
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window.PontoResponse&&PontoResponse(\"cb27\",true,{"));
        assertTrue(answer, answer.contains("\"title\":\"夏日特惠\""));
        Intent retitle = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "set.h5.title".equals(i.getAction())).findFirst().orElse(null);
        assertEquals("夏日特惠", retitle.getStringExtra("title"));
    }
}
