package ui.detail;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.xg.jx9k9.R;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import common.ItemJumper;
import javaBean.DataEntity;

/**
 * Job 7: a goods row opens the new detail page with its price, coupon, price trend, comments, shop and
 * recommendations from the stand-in, and 领券购买 signs in through the trade stand-in and hands over to
 * that goods' page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailNewActivityJobTest {

    @Test
    public void twoGoodsOpenTheirDetailAndBuy() throws Exception {
        backend.Backend.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] goods = {{"1001", "碎花雪纺连衣裙", "49.90"}, {"1007", "坚果大礼包", null}};
        for (String[] g : goods) {
            DataEntity row = new DataEntity();
            row.setType(1);
            row.setSub_type(1);
            row.setSource_id(g[0]);
            ItemJumper.openGoodsItem(feed, row, null, null);
            Intent opened = shadowOf(feed).getNextStartedActivity();
            assertEquals(GoodsDetailNewActivity.class.getName(), opened.getComponent().getClassName());

            Activity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, opened).setup().get();
            RecyclerView list = detail.findViewById(R.id.recycler_goods_detail);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 8 ? Boolean.TRUE : null);
            Set<String> seen = new LinkedHashSet<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                seen.addAll(texts(list));
            }
            assertTrue(seen.toString(), seen.contains("淘 " + g[1]));
            assertTrue(seen.toString(), seen.contains("优惠券") && seen.contains("价格走势") && seen.contains("宝贝评价 (128)"));
            assertTrue(seen.toString(), seen.contains("进店逛逛") && seen.contains("相似推荐"));
            if (g[2] != null) {
                assertTrue(seen.toString(), seen.contains(g[2]) && seen.contains("清风女装旗舰店"));
            }

            detail.findViewById(R.id.ll_detail_bottom_new_to_buy).performClick();
            // signed in, the page first shows its go-to-Taobao dialog for 3 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent trade = await(() -> shadowOf(detail).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, trade.getAction());
            assertTrue(trade.getDataString(), trade.getDataString().endsWith("id=" + g[0]));
        }
    }
}
