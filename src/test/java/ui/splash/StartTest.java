package ui.splash;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import common.ConfigPrefs;
import entryView.NewTemplateActivity;
import entryView.GuideIntroduceActivity;
import ui.main.MainActivity;

/** The start: splash, first-run guide, main screen with its bottom tabs and the home goods. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstRunShowsGuideThenMainWithServerTabsAndHomeGoods() throws Exception {
        launcher.Ui.dropDeviceIdOfEarlierTests();
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toGuide = await(this::nextStarted);
        assertEquals(GuideIntroduceActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue("the config reply is stored",
                ConfigPrefs.getString(app, "main_bottom_content", "").contains("nav_items"));

        Activity guide = Robolectric.buildActivity(GuideIntroduceActivity.class, toGuide).setup().get();
        ShadowLooper.idleMainLooper();
        View tiyan = guide.findViewById(R.id.tv_tiyan);
        assertNotNull(tiyan);
        tiyan.performClick();
        ShadowLooper.idleMainLooper();
        Intent toMain = nextStarted();
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(ConfigPrefs.getBoolean(app, "has_show_introduce_activity", false));

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        assertEquals(Arrays.asList("首页", "分类", "购物车", "任务", "收藏", "商城", "我的", "返利"), texts(tabs));
        View decor = main.getWindow().getDecorView();
        await(() -> texts(decor).contains("法式收腰长裙") ? Boolean.TRUE : scrollDown(decor));
        // the new user's reward: its amount is what its coins convert to
        Dialog welcome = await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_money) != null ? ShadowDialog.getLatestDialog() : null);
        assertEquals("送你120金币", ((TextView) welcome.findViewById(R.id.tv_str1)).getText().toString());
        assertEquals("1.20", ((TextView) welcome.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void tappedPushOpensThePageItNamesEvenOnAFirstRun() throws Exception {
        // the handler the application registers with the push SDK gets the tapped notification
        String push = "{\"type\":9,\"gza_str\":\"cat1\",\"title2\":\"女装\"}";
        UMessage message = new UMessage(new JSONObject().put("extra", new JSONObject().put("PUSH", push)));
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, message);
        Intent started = nextStarted();
        while (!MainActivity.class.getName().equals(started.getComponent().getClassName())) started = nextStarted();
        assertEquals(push, started.getStringExtra("push_msg"));
        while (nextStarted() != null) ;

        // a notification tapped while the app is not running goes through the splash
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("pushData", push)).setup();
        Intent toMain = await(this::nextStarted);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(push, toMain.getStringExtra("push_msg"));

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toTemplate = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTemplateActivity.class.getName(), toTemplate.getComponent().getClassName());
        Activity template = Robolectric.buildActivity(NewTemplateActivity.class, toTemplate).setup().get();
        View decor = template.getWindow().getDecorView();
        await(() -> texts(decor).contains("法式收腰长裙") ? Boolean.TRUE : scrollDown(decor));
        assertTrue(texts(decor).contains("女装"));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition gives a value; replies from the stand-in arrive on other threads. */


}
