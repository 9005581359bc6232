package common;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.started;
import static launcher.Ui.tapPopUpAd;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.android.controller.ActivityController;

import com.xg.jx9k9.R;

import entryView.AdSearchActivity;
import entryView.FightGroupsActivity;
import entryView.ReceiveCouponActivity;
import entryView.RecommondListActivity;
import entryView.TaoGoodsActivity;
import entryView.list.CommonListActivity;
import entryView.list.ShopListActivity;
import entryView.list.SpecialListActivity;
import launcher.Ui;
import ui.detail.GoodsDetailNewActivity;
import ui.main.MainActivity;

/**
 * Each list the feed opens through ItemJumper (common list with its sort bar and prices, code-4 subject
 * list and ad list from the main screen's pop-up ads, special list, shop list from the home feed's shop entry,
 * recommended list) shows the stand-in's goods for what it was opened with; a coupon entry of the feed opens its
 * coupon page.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemJumperListsJobTest {

    @Test
    public void eachListTypeOpensWithItsGoods() throws Exception {
        // the main screen's pop-up ads in turn, for an account of its own: group buy, Taobao goods page, a goods,
        // then a category's common list, the code-4 subject list and an ad list
        ActivityController<MainActivity> main = Ui.mainForNewUser();
        for (Class<?> screen : Arrays.asList(FightGroupsActivity.class, TaoGoodsActivity.class, GoodsDetailNewActivity.class)) {
            tapPopUpAd(main);
            started(screen);
        }
        tapPopUpAd(main);
        View common = open(CommonListActivity.class);
        await(() -> texts(common).contains("坚果大礼包") ? Boolean.TRUE : scrollDown(common));
        assertFalse(texts(common).contains("碎花雪纺连衣裙"));
        // each row's 天猫价/淘宝价 is that goods' list price; 到手价 is after its coupon
        await(() -> texts(common).containsAll(Arrays.asList("淘宝价 ¥ 68.00", "天猫价 ¥ 45.80", "53.00")) ? Boolean.TRUE : scrollDown(common));

        // code 4: subject rows, one per category, each with its first goods; a subject row opens its special list,
        // whose goods rows are cards: title, coupon and the price after it, well within a screen
        tapPopUpAd(main);
        View subjects = open(CommonListActivity.class);
        await(() -> texts(subjects).containsAll(Arrays.asList("女装专场", "碎花雪纺连衣", "¥ 49.90")) ? Boolean.TRUE : scrollDown(subjects));
        row(subjects, "女装专场").performClick();
        View special = open(SpecialListActivity.class);
        View card = await(() -> row(special, "碎花雪纺连衣裙") != null ? row(special, "碎花雪纺连衣裙") : scrollDown(special));
        assertTrue(texts(card).toString(), texts(card).containsAll(Arrays.asList("券 ¥", "10.00", "到手价 ¥", "49.90")));
        assertTrue(card.getHeight() + " of " + special.getHeight(), card.getHeight() < special.getHeight() / 2);

        tapPopUpAd(main);
        View ads = open(AdSearchActivity.class);
        await(() -> texts(ads).contains("蓝牙耳机降噪款") ? Boolean.TRUE : scrollDown(ads));
        assertFalse(texts(ads).contains("碎花雪纺连衣裙"));

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();

        // the home feed's shop entry opens that shop's list: each row its price after the coupon, the list price struck through
        View home = main.get().getWindow().getDecorView();
        await(() -> row(home, "清风女装旗舰店 · 进店逛逛") != null ? Boolean.TRUE : scrollDown(home));
        row(home, "清风女装旗舰店 · 进店逛逛").performClick();
        View shop = open(ShopListActivity.class);
        await(() -> texts(shop).containsAll(Arrays.asList("牛仔夹克", "79.00", "¥99")) ? Boolean.TRUE : scrollDown(shop));
        assertFalse("only the shop's own goods", texts(shop).contains("坚果大礼包"));

        // a coupon entry of the feed opens its coupon page, whose 返回 leaves it
        await(() -> row(home, "纯棉宽松短袖T恤") != null ? Boolean.TRUE : scrollDown(home));
        row(home, "纯棉宽松短袖T恤").performClick();
        Activity coupon = Robolectric.buildActivity(ReceiveCouponActivity.class, started(ReceiveCouponActivity.class)).setup().get();
        assertTrue(texts(coupon.getWindow().getDecorView()).containsAll(Arrays.asList("返回", "领取优惠券")));
        coupon.findViewById(R.id.imageview_back).performClick();
        assertTrue(coupon.isFinishing());

        View recommended = open(feed, f -> ItemJumper.openRecommendList(f, "1001", "为你推荐"), RecommondListActivity.class);
        await(() -> texts(recommended).contains("碎花雪纺连衣裙") ? Boolean.TRUE : scrollDown(recommended));
    }

    /** The innermost list row under the view that shows the text. */
    private static View row(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return view.getParent() instanceof RecyclerView && texts(view).contains(text) ? view : null;
    }

    /** The next screen of that class started, set up: its window. */
    private static View open(Class<? extends Activity> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, started(screen)).setup().get().getWindow().getDecorView();
    }

    private static View open(Activity feed, Consumer<Activity> jump, Class<? extends Activity> screen) {
        jump.accept(feed);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }
}
