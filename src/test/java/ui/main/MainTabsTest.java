package ui.main;

import static launcher.Ui.tabWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fragment.PersonCenterFragment;
import ui.home.HomeFragment;

/** Tapping a bottom tab reaches MainActivity's listener, which shows that tab's fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tappingPersonTabShowsPersonCenterFragment() throws Exception {
        backend.Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        assertTrue(shown(main, HomeFragment.class));

        int person = tabWithTitle(tabs, "我的");
        ((ViewGroup) tabs).getChildAt(person).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(person, tabs.getCurrentTab());
        assertTrue(shown(main, PersonCenterFragment.class));
        assertFalse(shown(main, HomeFragment.class));
    }


    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) return true;
        }
        return false;
    }
}
