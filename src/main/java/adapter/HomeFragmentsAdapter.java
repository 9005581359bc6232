/*
 * Pages a list of fragments with titles in a ViewPager, keeping both lists by reference. getItem,
 * getCount and getPageTitle index them directly, with no null check.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class HomeFragmentsAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public HomeFragmentsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base class's update step is logged rather than
        // propagated.
        try {
            super.finishUpdate(container);
        }catch (NullPointerException e){
            Log.e("amtf","adapter异常："+e.getMessage());
        }
       }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
