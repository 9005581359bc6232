package common;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import javaBean.DataEntity;
import modules.JsBridge;
import ui.detail.GoodsDetailNewActivity;
import ui.splash.SplashActivity;
import webview.WebViewActivity;

/**
 * Job 25: a goods detail's share button opens the share panel, its WeChat cell hands the share over
 * to the WeChat entry, and an H5 page's food-delivery QR picture is saved to the pictures folder.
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
        DataEntity row = new DataEntity();
        row.setType(1);
        row.setSub_type(1);
        row.setSource_id("1001");
        ItemJumper.openGoodsItem(host, row, null, null);
        Activity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_goods_detail);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 8 ? Boolean.TRUE : null);

        detail.findViewById(R.id.iv_top_share_btn).performClick();
        View screen = detail.getWindow().getDecorView();
        AbsListView platforms = await(() -> grid(screen));
        View cell = platforms.getChildAt(0);
        assertEquals(Arrays.asList("微信好友"), texts(cell));
        // the cell stands whole on the screen, below the panel's header
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        assertTrue(at[1] + " + " + cell.getHeight(), at[1] > 0 && at[1] + cell.getHeight() <= screen.getHeight());
        platforms.performItemClick(cell, 0, 0);
        Intent toWeChat = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());

        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", "夏日活动");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview_content);
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);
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
