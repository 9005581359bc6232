package service;

import static launcher.Ui.await;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.android.controller.ActivityController;

import entryView.SearchActivity;
import launcher.Ui;
import ui.main.MainActivity;
import ui.splash.SplashActivity;


import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 28: XgService does the work the screens start it for (cache clearing, hot words, update check). */
@RunWith(RobolectricTestRunner.class)
public class XgServiceJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.Backend.start();
        android.app.Application context = RuntimeEnvironment.getApplication();
        // static state outlives one test's application: point the managers at this one
        manage.AppNetworkManager.startInit(context);
        manage.AppNetworkManager.appContext = context;
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.platformId,
                common.CommonUtils.channel, common.CommonUtils.appCode);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void clearCacheFromSettingsEmptiesTheCacheAndTellsTheScreens() throws Exception {
        File cached = new File(app.getCacheDir(), "img/old.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // as SettingActivity's clear-cache row starts it
        Intent started = new Intent(app, XgService.class).putExtra("KEY_CLEAR_CACHE_SIZE", true);

        Robolectric.buildService(XgService.class, started).create().startCommand(0, 1);
        await(() -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("com.xg.nine.xgservice.clear.cache.finish".equals(i.getAction())) return i;
            }
            return null;
        });
        assertFalse(cached.exists());
    }

    /** The main screen asks the service for hot words at the start; the search screen then shows them. */
    @Test
    public void hotWordsFetchedAtTheStartShowOnTheSearchScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent hot = startedService("get_hot_seaarch");
        Robolectric.buildService(XgService.class, hot).create().startCommand(0, 1);
        await(() -> XgService.getHotSearchList());

        View search = Robolectric.buildActivity(SearchActivity.class).setup().get().getWindow().getDecorView();
        await(() -> Ui.texts(search).contains("充电宝") ? Boolean.TRUE : null);
    }

    /** Back from another screen, the main screen has the service check for a new version, and it is answered. */
    @Test
    public void resumingTheAppRequestsTheVersionCheck() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().resume();
        Intent check = startedService("KEY_CHECK_NEWVER");
        Robolectric.buildService(XgService.class, check).create().startCommand(0, 1);
        await(() -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("com.xg.nine.xgservice.getversion".equals(i.getAction())) return i;
            }
            return null;
        });
        assertTrue(XgService.getLatestVersion() != null);
    }

    private Intent startedService(String extra) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getBooleanExtra(extra, false)) return i;
        }
        throw new AssertionError("no service started with " + extra);
    }
}
