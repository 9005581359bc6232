/*
 * Pages a caller-supplied list of fragments in a ViewPager by index. The list is kept by
 * reference, so later changes to it show up in getCount.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GoodsDetailViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;


    public GoodsDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();

    }

}
