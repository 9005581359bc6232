package entryView;

import static launcher.Ui.await;
import static launcher.Ui.started;
import static launcher.Ui.tapPopUpAd;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ui.main.MainActivity;
import webview.GroupWebView;

/**
 * The main screen's pop-up ad (type 8) opens the group-buy list, whose tabs and groups come from the
 * stand-in; a group code and a group open the group web page, and my group buys' order tabs their own lists. Once that
 * ad is used, the next pop-up (type 2, taobao 2) opens the Taobao goods page.
 */
@RunWith(RobolectricTestRunner.class)
public class FightGroupsActivityJobTest {

    @Test
    public void popUpAdsOpenTheGroupBuyListAndTheTaobaoGoodsPage() throws Exception {
        ActivityController<MainActivity> main = launcher.Ui.mainForNewUser();
        tapPopUpAd(main);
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
        tapPopUpAd(main);
        assertEquals("https://h5.shop.example/item?id=1005", started(TaoGoodsActivity.class).getStringExtra("url"));
    }
}
