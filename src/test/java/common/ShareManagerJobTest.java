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
import android.widget.TextView;

import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import entryView.GoodsDetailActivity;
import entryView.list.CommonListActivity;
import javaBean.DataEntity;
import launcher.Ui;
import modules.JsBridge;
import ui.detail.GoodsDetailNewActivity;
import ui.splash.SplashActivity;
import webview.WebViewActivity;

/**
 * A goods detail's share button opens the share panel (the detail reply's texts, its rules page), its WeChat
 * cell hands the share over to the WeChat entry; a common list's and the older goods page's shares reach WeChat as
 * links; an H5 page's food-delivery QR picture is saved to the pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerJobTest {

    @Test
    public void panelHandsOverToWeChatAndQrPictureIsSaved() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // the device has WeChat installed, signed as its SDK checks, as for a person sharing to it
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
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
        // the panel's header holds the detail reply's share texts; its 活动规则 opens the rules page
        assertEquals("分享赚¥2.49", ((TextView) screen.findViewById(R.id.tv_invite_title)).getText().toString());
        assertEquals("好友领券省", ((TextView) screen.findViewById(R.id.tv_step1_1)).getText().toString());
        screen.findViewById(R.id.tv_invite_rule).performClick();
        assertEquals("http://h5.shop.example/share/rule", shadowOf(detail).getNextStartedActivity().getStringExtra("KEY_WEBURL"));
        View cell = platforms.getChildAt(0);
        assertEquals(Arrays.asList("微信好友"), texts(cell));
        // the cell stands whole on the screen, below the panel's header
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        assertTrue(at[1] + " + " + cell.getHeight(), at[1] > 0 && at[1] + cell.getHeight() <= screen.getHeight());
        platforms.performItemClick(cell, 0, 0);
        Intent toWeChat = await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());

        // a common list's share control, shown once its reply carries share_content, hands WeChat the list's link
        Ui.framesAsTimePasses();
        ItemJumper.openCommonList(host, 9, "2", "美食专区", null, null, null);
        Activity common = Robolectric.buildActivity(CommonListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View share = common.findViewById(R.id.imagebutton_share);
        await(() -> share.isShown() ? Boolean.TRUE : null);
        share.performClick();
        assertEquals("http://share.example/goods/common?id=2", link(weChatGets(common)));

        ItemJumper.openWebView(host, "http://h5.shop.example/act/summer", "夏日活动");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview_content);
        JsBridge ponto = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        ponto.request("H5ToMobileRequest", "shareDineQrcode", "{\"url\":\"http://h5.shop.example/waimai/1\"}", null);
        Intent scan = await(() -> shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null));
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath(), saved.length() > 0);

        // the page's goods (goods_type 0) opens the older goods page, whose 分享 hands WeChat the goods' link and picture
        ponto.request("H5ToMobileRequest", "doActivityGoods", "{\"pid\":\"1001\",\"source_id\":\"1001\",\"goods_type\":0}", null);
        Activity old = Robolectric.buildActivity(GoodsDetailActivity.class, Ui.started(GoodsDetailActivity.class)).setup().get();
        old.findViewById(R.id.imageview_goods_share).performClick();
        Intent goods = weChatGets(old);
        assertEquals("http://share.example/index.php?/appApi/redirect&id=1001", link(goods));
        assertTrue(goods.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    /** Taps 微信好友 on the screen's share panel and runs the WeChat entry it starts: what that hands to WeChat. */
    private static Intent weChatGets(Activity screen) throws InterruptedException {
        AbsListView platforms = await(() -> grid(screen.getWindow().getDecorView()));
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        Intent toEntry = await(() -> shadowOf(screen).getNextStartedActivity());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get();
        Intent toWeChat = await(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        return toWeChat;
    }

    /** The shared link, without the parameters the app adds (package, user, channel, version). */
    private static String link(Intent toWeChat) {
        return toWeChat.getStringExtra("_wxwebpageobject_webpageUrl").replaceAll("[?&]pkg=.*", "");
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
