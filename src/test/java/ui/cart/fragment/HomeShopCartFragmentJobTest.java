package ui.cart.fragment;

import static launcher.Ui.await;
import static launcher.Ui.mainOnTab;
import static launcher.Ui.texts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.main.MainActivity;

/** Job 13: the cart tab shows its three pages and, with no Taobao sign-in, the sign-in prompt. */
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
