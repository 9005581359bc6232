package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;
import ui.main.MainActivity;
import ui.splash.SplashActivity;
import webview.GroupWebView;
import widget.AdDialog;

/**
 * Jobs 19 and 7: the main screen's pop-up ad (type 8) opens the group-buy list, whose tabs and groups come from the
 * stand-in; a group code and a group open the group web page, and my group buys' order tabs their own lists. Once that
 * ad is used, the next pop-up (type 2, taobao 2) opens the Taobao goods page.
 */
@RunWith(RobolectricTestRunner.class)
public class FightGroupsActivityJobTest {

    @Test
    public void popUpAdsOpenTheGroupBuyListAndTheTaobaoGoodsPage() throws Exception {
        // an account of its own: none of its ads used yet
        launcher.Ui.logInByPhone(String.format("139%08d", System.nanoTime() % 100000000));
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // a new user's welcome comes first; closed, the main screen asks for its pop-up ad when it shows again
        Dialog welcome = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_button_closed) != null ? ShadowDialog.getLatestDialog() : null);
        welcome.findViewById(R.id.rl_button_closed).performClick();
        main.pause().resume();

        tapAd();
        Intent toGroups = started(FightGroupsActivity.class);
        FightGroupsActivity groups = Robolectric.buildActivity(FightGroupsActivity.class, toGroups).setup().get();
        View decor = groups.getWindow().getDecorView();
        await(() -> texts(decor).contains("碎花雪纺连衣裙 拼团") ? Boolean.TRUE : null);
        assertTrue(texts(decor).containsAll(java.util.Arrays.asList("拼团", "热门拼团", "两人团", "确定")));

        ((EditText) decor.findViewById(R.id.fig_edit_s_code)).setText("AB12");
        decor.findViewById(R.id.fg_text_ok).performClick();
        Intent byCode = started(GroupWebView.class);
        assertTrue(byCode.getStringExtra("KEY_WEBURL"), byCode.getStringExtra("KEY_WEBURL").contains("code=AB12"));

        RecyclerView list = decor.findViewById(R.id.listView_goods);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(started(GroupWebView.class).getStringExtra("KEY_WEBURL").contains("regiment/detail?id="));

        // my group buys: 拼团中 and 待发货 open the order lists of their own type (the first tap signs in to Taobao)
        decor.findViewById(R.id.tv_my_pintuan).performClick();
        MyPinTuanActivity mine = Robolectric.buildActivity(MyPinTuanActivity.class, started(MyPinTuanActivity.class)).setup().get();
        mine.findViewById(R.id.btn_order_tuan).performClick();
        await(() -> common.TradeHelper.isLoggedIn() ? Boolean.TRUE : null);
        mine.findViewById(R.id.btn_order_tuan).performClick();
        assertTrue(started(GroupWebView.class).getStringExtra("KEY_WEBURL").endsWith("/regiment/order/list?entry=order&type=2"));
        mine.findViewById(R.id.btn_order_to_shipped).performClick();
        assertTrue(started(GroupWebView.class).getStringExtra("KEY_WEBURL").endsWith("/regiment/order/list?entry=order&type=3"));

        // back on the main screen, the next pop-up ad
        main.pause().resume();
        tapAd();
        assertEquals("https://h5.shop.example/item?id=1005", started(TaoGoodsActivity.class).getStringExtra("url"));
    }

    /** Waits for the pop-up ad over the main screen and taps its picture. */
    private static void tapAd() throws InterruptedException {
        Dialog ad = await(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    /** The next screen of that class started (what else was started on the way is passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }
}
