package fragment;

import static launcher.Ui.await;
import static launcher.Ui.mainOnTab;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import entryView.SettingActivity;
import ui.main.MainActivity;

/** The personal-centre tab shows its entries, its Taobao orders entry opens the orders page, and its settings entry opens the settings screen, where clearing the cache reports it and the interest-push switch names what it turned off. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentJobTest {

    @Test
    public void personTabShowsEntriesAndOpensSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = mainOnTab("我的");
        View person = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonCenterFragment && !f.isHidden()) person = f.getView();
        }
        List<String> entries = texts(person);
        for (String entry : new String[] {"积分商城", "消息中心", "客服中心", "分享应用", "问题反馈", "登录领取专属优惠"}) {
            assertTrue(entry, entries.contains(entry));
        }

        // 淘宝订单 hands the orders page to the trade stand-in
        person.findViewById(R.id.btn_order_obligation).performClick();
        Intent orders = await(() -> shadowOf(main).getNextStartedActivity());
        assertTrue(orders.getDataString(), orders.getDataString().contains("/olist"));

        ShadowLooper.idleMainLooper();
        person.findViewById(R.id.tv_setting).performClick();
        Intent toSetting = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSetting.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting).setup().get();
        View decor = setting.getWindow().getDecorView();
        await(() -> texts(decor).stream().anyMatch(t -> t.startsWith("已使用 ")) ? Boolean.TRUE : null);
        List<String> items = texts(decor);
        for (String item : new String[] {"设置", "清除缓存", "绑定手机号", "个性化兴趣推送"}) {
            assertTrue(item, items.contains(item));
        }
        assertTrue(items.stream().anyMatch(t -> t.startsWith("检查更新")));

        // 清除缓存 starts the service; its finish shows the emptied size and the toast
        setting.findViewById(R.id.layout_clear_cache).performClick();
        Intent clear;
        do {
            clear = shadowOf(app).getNextStartedService();
        } while (!clear.getBooleanExtra("KEY_CLEAR_CACHE_SIZE", false));
        Robolectric.buildService(service.XgService.class, clear).create().startCommand(0, 1);
        await(() -> app.getString(R.string.str_clear_finish).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(texts(decor).contains("已使用 0B"));

        // 个性化兴趣推送 switched off: the toast names it by the config's text
        setting.findViewById(R.id.cb_personal_checkbox).performClick();
        await(() -> "已关闭个性化兴趣推送".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
