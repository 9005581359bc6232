/*
 * Shows a swipeable series of intro pages in a ViewPager. initViews fills the fragment list,
 * adding the cart page only when the network config's cart flag is 1. It wraps the list in a
 * FragmentsAdapter with an empty title list and registers a page-change listener whose callbacks
 * do nothing; onDestroy removes that listener.
 */
package entryView;

import adapter.FragmentsAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import fragment.GuideFourFragment;
import fragment.GuideOneFragment;
import fragment.GuideThreeFragment;

import java.util.ArrayList;
import java.util.List;

import ui.guide.fragment.GuideCartFragment;

public class GuideIntroduceActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    protected FragmentsAdapter pagerAdapter;

    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    @Override
    protected void initViews() {
        // Pages run in the order One, Three, optional Cart, Four, which gives three or four pages.
        fragments.add(GuideOneFragment.lazyLoad());

        fragments.add(GuideThreeFragment.lazyLoad());

        if (manage.AppNetworkManager.getInstance().getConfigInfo().getCart() == 1) {
            fragments.add(GuideCartFragment.lazyLoad());
        }
        fragments.add(GuideFourFragment.lazyLoad());

        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Using the page count as the limit keeps every page's fragment alive while the user
        // swipes; for example, four pages with the cart enabled.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mViewPager) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guid_introduce;
    }

    /**
     * Assigned when the activity is constructed, so it already exists when initViews registers it
     * and when onDestroy removes it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
