package common;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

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
import launcher.Ui;
import ui.main.MainActivity;

/**
 * Job 3: each list the feed opens through ItemJumper (common list with its sort bar and prices, code-4 subject
 * list, special list, shop list from the home feed's shop entry, ad list, recommended list) shows the stand-in's
 * goods for what it was opened with.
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
        // each row's 天猫价/淘宝价 is that goods' list price; 到手价 is after its coupon
        await(() -> texts(common).containsAll(Arrays.asList("淘宝价 ¥ 68.00", "天猫价 ¥ 45.80", "53.00")) ? Boolean.TRUE : scrollDown(common));

        // code 4: subject rows, one per category, each with its first goods
        View subjects = open(feed, f -> ItemJumper.openCommonList(f, 4, "", "专场", null, null, null), CommonListActivity.class);
        await(() -> texts(subjects).containsAll(Arrays.asList("女装专场", "碎花雪纺连衣", "¥ 49.90")) ? Boolean.TRUE : scrollDown(subjects));

        View special = open(feed, f -> ItemJumper.openSpecialList(f, "3", "数码专场", null, null, null), SpecialListActivity.class);
        await(() -> texts(special).contains("蓝牙耳机降噪款") ? Boolean.TRUE : scrollDown(special));

        // the home feed's shop entry opens that shop's list
        MainActivity main = Ui.mainOnTab("首页");
        View home = main.getWindow().getDecorView();
        await(() -> row(home, "清风女装旗舰店 · 进店逛逛") != null ? Boolean.TRUE : scrollDown(home));
        row(home, "清风女装旗舰店 · 进店逛逛").performClick();
        Intent toShop = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(ShopListActivity.class.getName(), toShop.getComponent().getClassName());
        View shop = Robolectric.buildActivity(ShopListActivity.class, toShop).setup().get().getWindow().getDecorView();
        await(() -> texts(shop).contains("牛仔夹克") ? Boolean.TRUE : scrollDown(shop));
        assertFalse("only the shop's own goods", texts(shop).contains("坚果大礼包"));

        View ads = open(feed, f -> ItemJumper.openSearchAdList(f, "1", "热卖", null), SearchADListActivity.class);
        await(() -> texts(ads).contains("碎花雪纺连衣裙") ? Boolean.TRUE : scrollDown(ads));

        View recommended = open(feed, f -> ItemJumper.openRecommendList(f, "1001", "为你推荐"), RecommondListActivity.class);
        await(() -> texts(recommended).contains("碎花雪纺连衣裙") ? Boolean.TRUE : scrollDown(recommended));
    }

    /** The list row under the view that shows the text. */
    private static View row(View view, String text) {
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View open(Activity feed, Consumer<Activity> jump, Class<? extends Activity> screen) {
        jump.accept(feed);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }
}
