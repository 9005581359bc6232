package service;

import static launcher.Ui.await;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.android.controller.ActivityController;

import launcher.Ui;
import ui.main.MainActivity;


import java.io.File;

import app.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** XgService, run as the host runs a started service, does the work the screens start it for (cache clearing, update check; hot words: SearchActivityJobTest). */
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
        // and the settings (the next update check's time among them) as this application stores them
        SettingsStore.load(context);
        network.ApiUrls.buildQuery(common.CommonUtils.versionCode, manage.AppNetworkManager.screenWidth,
                common.CommonUtils.channel, common.CommonUtils.appCode);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void clearCacheFromSettingsEmptiesTheCacheAndTellsTheScreens() throws Exception {
        File cached = new File(app.getCacheDir(), "img/old.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // as SettingActivity's clear-cache row starts it; the host runs it
        app.startService(new Intent(app, XgService.class).putExtra("KEY_CLEAR_CACHE_SIZE", true));
        Ui.runStartedServices();
        await(() -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("com.xg.nine.xgservice.clear.cache.finish".equals(i.getAction())) return i;
            }
            return null;
        });
        assertFalse(cached.exists());
    }

    /** Back from another screen, the main screen has the service check for a new version, and it is answered. */
    @Test
    public void resumingTheAppRequestsTheVersionCheck() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // only what the return to the screen starts
        while (shadowOf(app).getNextStartedService() != null) {
        }
        main.pause().resume();
        Ui.runStartedServices();
        await(() -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if ("com.xg.nine.xgservice.getversion".equals(i.getAction())) return i;
            }
            return null;
        });
        assertTrue(XgService.getLatestVersion() != null);
    }
}
