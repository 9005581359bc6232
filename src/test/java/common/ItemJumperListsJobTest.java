package common;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import entryView.RecommondListActivity;
import entryView.list.CommonListActivity;
import entryView.list.SearchADListActivity;
import entryView.list.ShopListActivity;
import entryView.list.SpecialListActivity;

/**
 * Job 3: each list the feed opens through ItemJumper (common list with its sort bar, special list, shop
 * list, ad list, recommended list) shows the stand-in's goods for what it was opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemJumperListsJobTest {

    @Test
    public void eachListTypeOpensWithItsGoods() throws Exception {
        backend.Backend.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();

        View common = open(feed, f -> ItemJumper.openCommonList(f, 1, "2", "美食", null, null, null), CommonListActivity.class);
        await(() -> texts(common).contains("坚果大礼包") ? Boolean.TRUE : scrollDown(common));
        assertFalse(texts(common).contains("碎花雪纺连衣裙"));

        View special = open(feed, f -> ItemJumper.openSpecialList(f, "3", "数码专场", null, null, null), SpecialListActivity.class);
        await(() -> texts(special).contains("蓝牙耳机降噪款") ? Boolean.TRUE : scrollDown(special));

        View shop = open(feed, f -> ItemJumper.openShopList(f, "鲜果食品店", "9002", null, null), ShopListActivity.class);
        await(() -> texts(shop).contains("冷泡绿茶20袋") ? Boolean.TRUE : scrollDown(shop));
        assertFalse("only the shop's own goods", texts(shop).contains("碎花雪纺连衣裙"));

        View ads = open(feed, f -> ItemJumper.openSearchAdList(f, "1", "热卖", null), SearchADListActivity.class);
        await(() -> texts(ads).contains("碎花雪纺连衣裙") ? Boolean.TRUE : scrollDown(ads));

        View recommended = open(feed, f -> ItemJumper.openRecommendList(f, "1001", "为你推荐"), RecommondListActivity.class);
        await(() -> texts(recommended).contains("碎花雪纺连衣裙") ? Boolean.TRUE : scrollDown(recommended));
    }

    private static View open(Activity feed, Consumer<Activity> jump, Class<? extends Activity> screen) {
        jump.accept(feed);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }
}
