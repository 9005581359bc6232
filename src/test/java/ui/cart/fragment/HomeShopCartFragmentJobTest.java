package ui.cart.fragment;

import static launcher.Ui.await;
import static launcher.Ui.mainOnTab;
import static launcher.Ui.texts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.main.MainActivity;

/** The cart tab shows its three pages and, with no Taobao sign-in, the sign-in prompt; signed in on the cart page, the cart and favourites pages list their own synced goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopCartFragmentJobTest {

    @Test
    public void cartTabShowsPageTitlesAndLoginPromptWhenLoggedOut() throws Exception {
        MainActivity main = mainOnTab("购物车");

        View cart = await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeShopCartFragment && !f.isHidden() && f.getView() != null) return f.getView();
            }
            return null;
        });
        List<String> seen = texts(cart);
        assertTrue(seen.contains("淘宝购物车"));
        assertTrue(seen.contains("淘宝收藏夹"));
        assertTrue(seen.contains("淘宝收藏店铺"));
        View login = await(() -> {
            View v = cart.findViewById(R.id.rl_login);
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull(login.findViewById(R.id.tv_taobao_login));
        // the favourites page looked at before signing in, on the cart page
        android.support.v4.view.ViewPager pager = cart.findViewById(R.id.homepage_viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);

        // signed in, each page syncs what the Taobao page lists: the cart and the favourites stay apart
        login.findViewById(R.id.tv_taobao_login).performClick();
        List<NewCartSyncFragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeShopCartFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof NewCartSyncFragment) pages.add((NewCartSyncFragment) page);
                }
            }
        }
        View cartPage = pages.get(0).getView();
        View favouritesPage = pages.get(1).getView();
        pageLists(cartPage, "[\"1001\",\"1003\"]");
        await(() -> texts(cartPage).contains("碎花雪纺连衣裙") ? true : null);
        // swiped back to the favourites page
        pager.setCurrentItem(1);
        pageLists(favouritesPage, "[\"1002\"]");
        await(() -> texts(favouritesPage).contains("法式收腰长裙") ? true : null);
        assertFalse(texts(favouritesPage).contains("碎花雪纺连衣裙"));
        assertFalse(texts(cartPage).contains("法式收腰长裙"));
    }

    /** What the browser does: finishes loading the Taobao page and returns what the page's script lists. */
    private static void pageLists(View page, String itemIds) throws Exception {
        WebView web = await(() -> {
            WebView w = page.findViewById(R.id.web_view_gone);
            return shadowOf(w).getLastLoadedUrl() != null ? w : null;
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(itemIds);
    }
}
