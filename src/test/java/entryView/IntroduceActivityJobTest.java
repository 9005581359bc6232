package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.xg.jx9k9.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import common.ConfigPrefs;
import ui.home.HomeFragment;
import ui.main.MainActivity;

/**
 * With the stand-in's config (sqgl_float 1) the home screen shows its learn-the-app button,
 * which opens the intro pages; their video button opens the intro video at the configured address.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityJobTest {

    @Test
    public void homeButtonOpensIntroAndItsVideo() throws Exception {
        MainActivity main = launcher.Ui.mainOnTab("首页");
        Application app = RuntimeEnvironment.getApplication();
        View home = await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) return f.getView();
            }
            return null;
        });
        // the home screen's own button (the feed's lists hold views of that id too); with the config's
        // sqgl_float 1 it floats up beside the back-to-top button once the feed is scrolled down
        View learn = null;
        for (int i = 0; i < ((ViewGroup) home).getChildCount(); i++) {
            if (((ViewGroup) home).getChildAt(i).getId() == R.id.iv_switch_view) learn = ((ViewGroup) home).getChildAt(i);
        }
        assertEquals(1, ConfigPrefs.getInt(app, "sqgl_float", 0));
        learn.performClick();
        Intent toIntro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), toIntro.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroduceActivity.class, toIntro).setup().get();
        assertTrue(texts(intro.getWindow().getDecorView()).containsAll(Arrays.asList("新手教程", "淘宝", "京东", "拼多多", "领券省钱")));
        intro.findViewById(R.id.img_video).performClick();
        Intent toVideo = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeViedeoActivity.class.getName(), toVideo.getComponent().getClassName());

        // the host's player knows the configured video (Robolectric plays no media itself)
        DataSource configured = DataSource.toDataSource("http://img.media-cdn.example/learn/intro.mp4");
        ShadowMediaPlayer.addMediaInfo(configured, new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeViedeoActivity video = Robolectric.buildActivity(HomeViedeoActivity.class, toVideo).setup().get();
        assertEquals(configured, shadowOf(video.mediaPlayer).getDataSource());
    }
}
