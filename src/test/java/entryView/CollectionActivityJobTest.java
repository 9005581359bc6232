package entryView;

import static launcher.Ui.texts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xg.jx9k9.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import common.ItemJumper;
import javaBean.CouponEntity;
import javaBean.DataEntity;
import javaBean.LabelEntity;

/** A goods item (as the feed gives it, with coupon and labels) saved as a footprint shows on the favourites screen's footprint page, where a long press deletes it; 返回 leaves it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityJobTest {

    @Test
    public void savedFootprintShowsOnFootprintPage() throws Exception {
        backend.Backend.start();
        DataEntity item = new DataEntity();
        item.setType(1);
        item.setSub_type(1);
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

        // a finger held on the footprint and lifted asks to delete it, and opens no detail page
        ArrayList<View> titles = new ArrayList<>();
        decor.findViewsWithText(titles, "碎花雪纺连衣裙", View.FIND_VIEWS_WITH_TEXT);
        View row = titles.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        launcher.Ui.pressAndHold(row);
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(texts(decor).contains("碎花雪纺连衣裙"));

        ArrayList<View> back = new ArrayList<>();
        decor.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(screen.isFinishing());
    }


}
