package common;

import static launcher.Ui.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cynorio.analy.util.AnalyticsHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javaBean.StatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import ui.main.MainActivity;
import ui.splash.SplashActivity;

/**
 * From the start the attribution decode and report, the user statistics and the click
 * statistics reach the stand-in; a statistic kept after a failed upload is sent when the app goes
 * to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    @Test
    public void startSendsAttributionAndStatisticsAndBackgroundResendsKeptStats() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        int reports = Backend.received("/wakeup/report").size();
        int userStats = Backend.received("/appApi/userStatistics").size();
        int stats = Backend.received("/stat/create").size();
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);

        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        await(() -> Backend.received("/wakeup/report").size() > reports ? true : null);
        List<Map<String, String>> decodes = Backend.received("/wakeup/decode");
        assertEquals(app.getPackageName(), decodes.get(decodes.size() - 1).get("packageName"));

        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Map<String, String> sent = await(() -> {
            List<Map<String, String>> l = Backend.received("/appApi/userStatistics");
            return l.size() > userStats ? l.get(l.size() - 1) : null;
        });
        assertEquals(app.getPackageName(), sent.get("pkg"));
        assertTrue(sent.get("userInfo"), sent.get("userInfo").contains("phoneModel"));
        // the uid the statistics server gives takes the place of the install's own id
        await(() -> AnalyticsHelper.getUid(app).equals(sent.get("uniqid")) ? null : true);

        StatisticsUtil.recordEvent(35);
        await(() -> Backend.received("/stat/create").size() > stats ? true : null);

        StatInfo kept = new StatInfo();
        kept.setUploadData("{\"key\":\"kept_after_failure\"}");
        kept.save();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        main.pause().stop();
        await(() -> Backend.received("/stat/create").stream()
                .anyMatch(p -> p.get("data").contains("kept_after_failure")) ? true : null);
        await(() -> DataSupport.count(StatInfo.class) == 0 ? true : null);
    }
}
