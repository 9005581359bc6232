package common;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import modules.JsBridge;
import ui.splash.SplashActivity;
import webview.WebViewActivity;

/**
 * Job 25: an H5 page opens the share panel through the bridge, its WeChat item hands the share over
 * to the WeChat entry, and the page's food-delivery QR picture is saved to the pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerJobTest {

    @Test
    public void panelHandsOverToWeChatAndQrPictureIsSaved() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // the device has WeChat installed (a signed package), as for a person sharing to it
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0a0b")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // the app's start loads the config the panel and the QR picture read
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        await(() -> shadowOf(app).getNextStartedActivity());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", "夏日活动");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview_content);
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);

        ponto.request("H5ToMobileRequest", "popupShareView",
                "{\"title\":\"夏日特惠\",\"desc\":\"领券更省\",\"link\":\"http://h5.shop.example/act/summer\",\"img\":\"\"}", null);
        AbsListView platforms = await(() -> grid(page.getWindow().getDecorView()));
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        Intent toWeChat = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());

        ponto.request("H5ToMobileRequest", "shareDineQrcode", "{\"url\":\"http://h5.shop.example/waimai/1\"}", null);
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null);
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    private static AbsListView grid(View view) {
        if (view instanceof AbsListView && ((AbsListView) view).getChildCount() > 0) return (AbsListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
