package entryView;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;
import launcher.Ui;
import ui.main.MainActivity;

/**
 * On the login hub that the settings open, once the terms are agreed, the Taobao sign-in logs the user in to
 * the app; after it a phone sign-in, then 退出登录, take the device back to its own anonymous account, whose coins
 * the rebate tab shows and whose new user's reward the app opened again does not offer again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCenterActivityJobTest {

    @Test
    public void taobaoSignInLogsInAndClosesTheHub() throws Exception {
        Ui.dropDeviceIdOfEarlierTests();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Ui.mainOnTab("返利");
        Ui.closeNewUserWelcome();
        String deviceAccount = ConfigPrefs.getString(app, "yk_id", "");
        assertFalse(deviceAccount.isEmpty());

        // 设置 → 立即登录 opens the hub
        Ui.tapLogoutInSettings(main);
        LoginCenterActivity hub = Robolectric.buildActivity(LoginCenterActivity.class, Ui.started(LoginCenterActivity.class)).setup().get();
        hub.findViewById(R.id.rl_check_text).performClick();
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.rl_login_tao).performClick();
        await(() -> hub.isFinishing() ? Boolean.TRUE : null);
        assertFalse(ConfigPrefs.getString(app, "user_id", "").isEmpty());
        assertFalse(ConfigPrefs.getString(app, "tao_bao_openid", "").isEmpty());

        // a phone sign-in, then 退出登录: the device's account again, with its 120 coins
        Ui.logInByPhone(String.format("138%08d", System.nanoTime() % 100000000));
        Ui.tapLogoutInSettings(main);
        assertEquals(deviceAccount, ConfigPrefs.getString(app, "yk_id", ""));
        TextView coins = main.findViewById(R.id.tv_coin_amount);
        await(() -> "120".contentEquals(coins.getText()) ? Boolean.TRUE : null);

        // the app opened again: the same account, so no new user's reward
        Ui.mainOnTab("首页");
        assertEquals(deviceAccount, ConfigPrefs.getString(app, "yk_id", ""));
        assertFalse(ConfigPrefs.getBoolean(app, "task_new_person", false));
    }
}
