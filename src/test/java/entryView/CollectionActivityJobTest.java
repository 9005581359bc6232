package entryView;

import static launcher.Ui.texts;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ItemJumper;
import javaBean.CouponEntity;
import javaBean.DataEntity;
import javaBean.LabelEntity;

/** A goods item (as the feed gives it, with coupon and labels) saved as a footprint shows on the favourites screen's footprint page; 返回 leaves it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityJobTest {

    @Test
    public void savedFootprintShowsOnFootprintPage() throws Exception {
        backend.Backend.start();
        DataEntity item = new DataEntity();
        item.setSource_id("1001");
        item.setTitle("碎花雪纺连衣裙");
        item.setImg("https://img.app.example/goods/1001_400x400.png");
        item.setPrice("59.90");
        CouponEntity coupon = new CouponEntity();
        coupon.setCoupon_price("10");
        item.setCoupon(coupon);
        item.setLabel(new LabelEntity());
        ItemJumper.saveFootMark(RuntimeEnvironment.getApplication(), item);

        // As the category detail page's footprint button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("from_other", 1);
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && !texts(decor).contains("碎花雪纺连衣裙"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(texts(decor).contains("我的足迹"));
        assertTrue(texts(decor).contains("碎花雪纺连衣裙"));
        ArrayList<View> back = new ArrayList<>();
        decor.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(screen.isFinishing());
    }


}
