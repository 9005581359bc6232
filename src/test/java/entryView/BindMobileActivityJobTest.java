package entryView;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xg.jx9k9.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;

/** With no number stored, settings' phone row opens the bind screen, which binds the number; then it changes it. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityJobTest {

    @Test
    public void phoneRowOpensBindScreenWhichStoresTheNumber() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "13900139000";
        // The program starts at the splash, which loads the server config the settings screen reads.
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(ui.splash.SplashActivity.class, new Intent()).setup();
        await(() -> shadowOf(app).getNextStartedActivity());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        setting.findViewById(R.id.layout_phone).performClick();
        Intent toBind = shadowOf(app).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), toBind.getComponent().getClassName());

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, toBind).setup().get();
        ShadowLooper.idleMainLooper();
        launcher.Ui.submitPhoneAndCode(bind, mobile);

        assertEquals(mobile, ConfigPrefs.getString(app, "user_mobile", ""));

        // bound, the same row changes the number, and the new one is kept
        String changed = "13900139001";
        setting.findViewById(R.id.layout_phone).performClick();
        Intent toChange = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeMobileActivity.class.getName(), toChange.getComponent().getClassName());
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class, toChange).setup().get();
        ShadowLooper.idleMainLooper();
        launcher.Ui.submitPhoneAndCode(change, changed);
        assertEquals(changed, ConfigPrefs.getString(app, "user_mobile", ""));
    }

}
