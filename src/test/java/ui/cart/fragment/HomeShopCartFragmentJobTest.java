package ui.cart.fragment;

import static launcher.Ui.await;
import static launcher.Ui.texts;
import static launcher.Ui.tabWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;
import ui.main.MainActivity;
import ui.splash.SplashActivity;

/** Job 13: the cart tab shows its three pages and, with no Taobao sign-in, the sign-in prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopCartFragmentJobTest {

    @Test
    public void cartTabShowsPageTitlesAndLoginPromptWhenLoggedOut() throws Exception {
        backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper();
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        ((ViewGroup) tabs).getChildAt(tabWithTitle(tabs, "购物车")).performClick();

        View cart = await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeShopCartFragment && !f.isHidden() && f.getView() != null) return f.getView();
            }
            return null;
        });
        System.out.println("CART " + texts(cart));
        List<String> seen = texts(cart);
        assertTrue(seen.contains("淘宝购物车"));
        assertTrue(seen.contains("淘宝收藏夹"));
        assertTrue(seen.contains("淘宝收藏店铺"));
        View login = await(() -> {
            View v = cart.findViewById(R.id.rl_login);
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull(login.findViewById(R.id.tv_taobao_login));
    }




}
