package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The flash-sale icon of the home page opens the seckill page; its session tabs come from the stand-in, the
 * running session is selected and lists its goods at their price after the coupon (a tap opens the goods page), a session
 * to come lists its own goods (a tap opens the goods' web page) and a reminder is set and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class SeckillActivityJobTest {

    @Test
    public void seckillEntryShowsSessionsAndSetsReminders() throws Exception {
        // the home template page's 限时秒杀 icon: a type-4 icon whose entry is of type 10
        ui.main.MainActivity main = launcher.Ui.mainOnTab("首页");
        View icon = await(() -> cellWithText(main.getWindow().getDecorView(), "限时秒杀"));
        icon.performClick();
        Intent toSeckill = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SeckillActivity.class.getName(), toSeckill.getComponent().getClassName());

        Activity seckill = Robolectric.buildActivity(SeckillActivity.class, toSeckill).setup().get();
        View decor = seckill.getWindow().getDecorView();
        ViewPager pager = seckill.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 ? Boolean.TRUE : null);
        assertEquals("the running session is selected", 1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().getPageTitle(1).toString().endsWith("\n抢购中"));
        // the running session (tab 2) sells goods 1001 and 1021; session 3 is still to come and sells 1017
        await(() -> texts(decor).contains("碎花雪纺连衣裙") ? Boolean.TRUE : null);
        // its price after the coupon beside the list price
        assertTrue(texts(decor).containsAll(java.util.Arrays.asList("49.90", "¥59.90")));
        // a running goods in stock opens its goods page
        cellWithText(page(pager, 1), "碎花雪纺连衣裙").performClick();
        assertEquals(ui.detail.GoodsDetailNewActivity.class.getName(), shadowOf(seckill).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(2);
        TextView remind = await(() -> alarmIn(page(pager, 2)));
        assertEquals("提醒我", remind.getText().toString());
        assertFalse(texts(page(pager, 2)).contains("碎花雪纺连衣裙"));
        remind.performClick();
        await(() -> "取消提醒".contentEquals(remind.getText()) ? Boolean.TRUE : null);
        remind.performClick();
        await(() -> "提醒我".contentEquals(remind.getText()) ? Boolean.TRUE : null);
        // one still to come opens its web page
        cellWithText(page(pager, 2), "快充数据线三合一").performClick();
        Intent toWeb = shadowOf(seckill).getNextStartedActivity();
        assertEquals(webview.WebViewActivity.class.getName(), toWeb.getComponent().getClassName());
        assertEquals("商品详情", toWeb.getStringExtra("KEY_TITLE"));
    }

    /** The cell of the innermost list under the view that shows the text. */
    static View cellWithText(View view, String text) {
        if (!(view instanceof android.view.ViewGroup) || !texts(view).contains(text)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) view).getChildAt(i);
            View inner = cellWithText(child, text);
            if (inner != null) return inner;
            if (view instanceof android.support.v7.widget.RecyclerView && texts(child).contains(text)) return child;
        }
        return null;
    }

    private static View page(ViewPager pager, int index) {
        return ((adapter.FragmentsAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static TextView alarmIn(View page) {
        TextView alarm = page == null ? null : page.findViewById(R.id.tv_time_alarm);
        return alarm != null && alarm.getVisibility() == View.VISIBLE && alarm.getText().length() > 0 ? alarm : null;
    }
}
