package fragment;

import static launcher.Ui.await;
import static launcher.Ui.scrollDown;
import static launcher.Ui.tabWithTitle;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import common.ConfigPrefs;
import entryView.CategoryActivity;
import entryView.CategryDetailActivity;
import ui.main.MainActivity;

/** The 分类 tab lists the stand-in's categories beside the chosen one's sub-categories; a cell opens its goods, 返回 leaves them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentJobTest {

    @Test
    public void categoryTabShowsCategoriesAndACellOpensItsGoods() throws Exception {
        backend.Backend.start();
        ConfigPrefs.setBoolean(RuntimeEnvironment.getApplication(), "has_show_introduce_activity", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        ((ViewGroup) tabs).getChildAt(tabWithTitle(tabs, "分类")).performClick();
        View decor = main.getWindow().getDecorView();

        TextView food = await(() -> shownText(decor, "美食"));
        assertTrue(texts(decor).contains("女装"));
        ((View) food.getParent()).performClick();
        TextView tea = await(() -> shownText(decor, "茶饮"));
        assertFalse("the cells are the chosen category's", texts(decor).contains("连衣裙"));
        ((View) tea.getParent()).performClick();

        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(CategryDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CategryDetailActivity.class, toDetail).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        await(() -> texts(detailDecor).contains("冷泡绿茶20袋") ? Boolean.TRUE : scrollDown(detailDecor));
        assertTrue(texts(detailDecor).contains("茶饮"));
        assertFalse(texts(detailDecor).contains("坚果大礼包"));
        shownText(detailDecor, "返回").performClick();
        assertTrue(detail.isFinishing());
    }

    /** On the 分类 tab and on the list's own screen: 数码 tapped, and 美食 again before 数码's cells come; they stay 数码's. */
    @Test
    public void lateCellsStayWithTheCategoryThatAskedForThem() throws Exception {
        backend.Backend.start();
        ConfigPrefs.setBoolean(RuntimeEnvironment.getApplication(), "has_show_introduce_activity", true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        ((ViewGroup) tabs).getChildAt(tabWithTitle(tabs, "分类")).performClick();
        tapAnotherCategoryBeforeTheCellsCome(main);
        tapAnotherCategoryBeforeTheCellsCome(Robolectric.buildActivity(CategoryActivity.class).setup().get());
    }

    private static void tapAnotherCategoryBeforeTheCellsCome(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        await(() -> shownText(decor, "连衣裙"));
        ((View) shownText(decor, "美食").getParent()).performClick();
        await(() -> shownText(decor, "茶饮"));

        long asked = digitalAsked();
        ((View) shownText(decor, "数码").getParent()).performClick();
        // the category column lays out anew, as its next frame does, and nothing else runs before the second tap
        View column = screen.findViewById(R.id.list_category_tab);
        column.measure(View.MeasureSpec.makeMeasureSpec(column.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(column.getHeight(), View.MeasureSpec.EXACTLY));
        column.layout(column.getLeft(), column.getTop(), column.getRight(), column.getBottom());
        ((View) shownText(decor, "美食").getParent()).performClick();
        await(() -> digitalAsked() > asked ? true : null);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertFalse(texts(decor).contains("耳机"));
        assertTrue(texts(decor).contains("茶饮"));
        ((View) shownText(decor, "数码").getParent()).performClick();
        await(() -> shownText(decor, "耳机"));
        assertEquals("数码's cells were kept for it", asked + 1, digitalAsked());
    }

    private static long digitalAsked() {
        return backend.Backend.received("/category/all").stream().filter(r -> "3".equals(r.get("id"))).count();
    }

    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
