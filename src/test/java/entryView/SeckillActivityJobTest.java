package entryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 10 s");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
