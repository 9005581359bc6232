package fragment;

import static launcher.Ui.await;
import static launcher.Ui.tabWithTitle;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.xg.jx9k9.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;
import common.ItemJumper;
import javaBean.DataEntity;
import ui.detail.GoodsDetailNewActivity;
import ui.main.MainActivity;
import ui.splash.SplashActivity;

/**
 * Signed in by phone, goods collected from their detail pages show on the 收藏 tab, and one is deleted there by a
 * long press; signed out and in again, the tab shows the favourites once more, and two are deleted one after the other in edit
 * mode; signed in as a number with none, it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCollectionFragmentJobTest {

    /**
     * Under Robolectric the tab pages' singletons outlive the main screens of earlier tests, which a process would not;
     * so does the taps' debounce that a tap which threw left closed.
     */
    @Before
    public void dropSingletonsOfEarlierTests() throws Exception {
        for (String[] f : new String[][] {{"CollectionFragmentHome", "sInstance"}, {"HomeFootMartFragment", "instance"}}) {
            java.lang.reflect.Field field = Class.forName("fragment." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** Storage access refused, the tab's delete icon leaves the tab as it is. */
    @Test
    public void deleteWithoutStorageAccessLeavesTheTab() throws Exception {
        MainActivity main = launcher.Ui.mainOnTab("收藏");
        View page = await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeCollectionFragment && !f.isHidden()) return f.getView();
            }
            return null;
        });
        page.findViewById(R.id.img_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.img_delete).isShown());
    }

    @Test
    public void collectedGoodsShowOnTheTabAndOneIsDeleted() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // an account of its own, so that a run again starts with no favourites
        String mobile = String.format("137%08d", System.nanoTime() % 100000000);
        launcher.Ui.logInByPhone(mobile);

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : new String[] {"1003", "1004", "1001", "1002"}) {
            DataEntity row = new DataEntity();
            row.setType(1);
            row.setSub_type(1);
            row.setSource_id(id);
            ItemJumper.openGoodsItem(feed, row, null, null);
            Activity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
            RecyclerView content = detail.findViewById(R.id.recycler_goods_detail);
            await(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 8 ? true : null);
            detail.findViewById(R.id.ll_bottom_collect).performClick();
            await(() -> backend.Backend.received("/collect/add").stream().anyMatch(r -> id.equals(r.get("source_id"))) ? true : null);
        }

        // the person allows the storage access the tab asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toMain = launcher.Ui.started(MainActivity.class);
        org.robolectric.android.controller.ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        MainActivity main = shown.get();
        ShadowLooper.idleMainLooper();
        ViewGroup tabs = main.findViewById(R.id.nav_tab_layout);
        tabs.getChildAt(tabWithTitle(tabs, "收藏")).performClick();
        View page = await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeCollectionFragment && !f.isHidden()) {
                    View v = f.getView();
                    return texts(v).contains("法式收腰长裙") && texts(v).contains("碎花雪纺连衣裙") ? v : null;
                }
            }
            return null;
        });

        // the tab asks for its first page from its set-up and again from its resume: let each reply land before the delete
        for (int asked = -1; asked != backend.Backend.received("/collect/all").size(); ) {
            asked = backend.Backend.received("/collect/all").size();
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }
        RecyclerView list = page.findViewById(R.id.sticky_view).findViewById(R.id.recyclerView);
        // a finger held on the row and lifted asks to delete it, and opens no detail page
        while (shadowOf(app).getNextStartedActivity() != null) ;
        launcher.Ui.pressAndHold(list.findViewHolderForAdapterPosition(0).itemView);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        await(() -> texts(page).contains("法式收腰长裙") ? null : true);
        assertTrue(texts(page).toString(), texts(page).contains("碎花雪纺连衣裙"));
        // the row goes at once, its delete request after it
        await(() -> backend.Backend.received("/collect/delete").isEmpty() ? null : true);

        // signed out, the tab asks for a sign-in; signed in again, it shows the favourites without a pull
        View prompt = CollectionFragmentHome.lazyLoad().getView().findViewById(R.id.rl_empty);
        Robolectric.buildActivity(entryView.SettingActivity.class).setup().get().findViewById(R.id.textview_alibaba_logout).performClick();
        shown.pause().resume();
        assertTrue(prompt.isShown());
        launcher.Ui.logInByPhone(mobile);
        shown.pause().resume();
        await(() -> prompt.isShown() ? null : true);
        assertTrue(texts(page).contains("碎花雪纺连衣裙"));

        // in edit mode two rows are deleted one after the other: the second delete asks for its own row only
        int deletes = backend.Backend.received("/collect/delete").size();
        page.findViewById(R.id.img_delete).performClick();
        for (String title : new String[] {"印花圆领T恤", "纯棉宽松短袖T恤"}) {
            ShadowLooper.idleMainLooper();
            await(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
            ShadowLooper.idleMainLooper();
            page.findViewById(R.id.rl_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
            await(() -> texts(page).contains(title) ? null : true);
        }
        await(() -> backend.Backend.received("/collect/delete").size() == deletes + 2 ? true : null);
        assertEquals("1003,", backend.Backend.received("/collect/delete").get(deletes + 1).get("g_id_list"));

        // signed in as a number with nothing collected, the tab says so, with no sign-in prompt
        Robolectric.buildActivity(entryView.SettingActivity.class).setup().get().findViewById(R.id.textview_alibaba_logout).performClick();
        shown.pause().resume();
        launcher.Ui.logInByPhone(String.format("136%08d", System.nanoTime() % 100000000));
        shown.pause().resume();
        await(() -> texts(prompt).contains("还没有收藏的商品") ? true : null);
        assertTrue(prompt.isShown());
    }
}
