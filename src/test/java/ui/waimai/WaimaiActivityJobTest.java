package ui.waimai;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.ConfigPrefs;
import common.ItemJumper;
import common.TradeHelper;
import javaBean.ActivityInfo;

/**
 * The template page's type-19 icon opens the food delivery page with its header and entries from the stand-in; a
 * tapped entry signs in through the trade stand-in, and tapped again opens its page for this user.
 */
@RunWith(RobolectricTestRunner.class)
public class WaimaiActivityJobTest {

    @Test
    public void foodDeliveryEntryOpensItsPage() throws Exception {
        backend.Backend.start();
        // static state outlives one test's application: point the managers at this one, and start
        // signed out of the trade stand-in, as a new user
        manage.AppNetworkManager.appContext = RuntimeEnvironment.getApplication();
        TradeHelper.logout(null);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // the template page's 外卖 icon (activity_2, type 19)
        ActivityInfo.DataEntity.Activity2Entity icon = new ActivityInfo.DataEntity.Activity2Entity();
        icon.setType(19);
        icon.setTitle2("外卖红包");
        ItemJumper.openActivityItem(feed, icon, 0, 0, 0, 0);
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(WaimaiActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(WaimaiActivity.class, opened).setup().get();
        View decor = page.getWindow().getDecorView();
        await(() -> texts(decor).contains("超市便利红包") ? Boolean.TRUE : null);
        assertTrue(texts(decor).containsAll(java.util.Arrays.asList("外卖红包", "外卖红包天天领", "每天可领", "去领取")));

        RecyclerView list = page.findViewById(R.id.rv_list);
        // the header is row 0, the first entry row 1
        await(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        // the tap signs in first; once the app's account is bound the page reloads and is tapped again
        await(() -> ConfigPrefs.getString(page, "user_id", "").isEmpty() ? null : true);
        await(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        Intent web = await(() -> shadowOf(page).getNextStartedActivity());
        String url = web.getStringExtra("KEY_WEBURL");
        assertTrue(url, url.matches("http://h5\\.shop\\.example/waimai/1\\?user_id=\\w+"));
    }
}
