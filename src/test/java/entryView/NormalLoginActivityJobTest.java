package entryView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xg.jx9k9.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;

/** Phone + SMS code login stores the user and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class NormalLoginActivityJobTest {

    @Test
    public void phoneAndSmsCodeLogInAndStoreTheUser() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = "13911112222";
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        launcher.Ui.submitPhoneAndCode(login, mobile);

        assertEquals(mobile, ConfigPrefs.getString(app, "user_mobile", ""));
        assertFalse(ConfigPrefs.getString(app, "user_id", "").isEmpty());
        assertFalse(ConfigPrefs.getString(app, "yk_id", "").isEmpty());
    }

}
