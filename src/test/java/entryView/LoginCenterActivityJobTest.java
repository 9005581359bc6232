package entryView;

import static launcher.Ui.await;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;

/** Job 8: on the login hub, once the terms are agreed, the Taobao sign-in logs the user in to the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginCenterActivityJobTest {

    @Test
    public void taobaoSignInLogsInAndClosesTheHub() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        LoginCenterActivity hub = Robolectric.buildActivity(LoginCenterActivity.class).setup().get();
        hub.findViewById(R.id.rl_check_text).performClick();
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.rl_login_tao).performClick();
        await(() -> hub.isFinishing() ? Boolean.TRUE : null);
        assertFalse(ConfigPrefs.getString(app, "user_id", "").isEmpty());
        assertFalse(ConfigPrefs.getString(app, "tao_bao_openid", "").isEmpty());
    }
}
