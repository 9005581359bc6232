package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.ItemJumper;
import javaBean.DataEntity;

/** Job 4: a flash-sale entry in the feed opens the seckill page with its session tabs from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeckillActivityJobTest {

    @Test
    public void seckillEntryShowsFlashSaleGoods() throws Exception {
        backend.Backend.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DataEntity entry = new DataEntity();
        entry.setType(10);
        ItemJumper.openEntryItem(feed, entry, null, "1");
        Intent toSeckill = shadowOf(feed).getNextStartedActivity();
        assertEquals(SeckillActivity.class.getName(), toSeckill.getComponent().getClassName());

        Activity seckill = Robolectric.buildActivity(SeckillActivity.class, toSeckill).setup().get();
        View decor = seckill.getWindow().getDecorView();
        // The sessions' tabs come from the stand-in's seckill reply.
        await(() -> texts(decor).contains("08:00\n即将开始") ? Boolean.TRUE : null);
        assertTrue(texts(decor).contains("22:00\n即将开始"));
    }



}
