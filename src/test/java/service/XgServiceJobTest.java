package service;

import static launcher.Ui.await;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 28: XgService does the work the screens start it for (cache clearing). */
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

}
