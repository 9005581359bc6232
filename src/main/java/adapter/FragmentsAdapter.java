/*
 * Pages a list of fragments with tab titles in a ViewPager through a state-saving fragment
 * adapter.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentsAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // A null list becomes an empty one. A non-null list is kept by reference, so
        // clearFragments empties the caller's own list.
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;

    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The null check matters because clearFragments sets the list to null.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public void clearFragments() {
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (titles != null) {
            titles.clear();
            titles = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base class committing its pending fragment transaction
        // is logged instead of propagated.
        try {
            super.finishUpdate(container);
        }catch (NullPointerException e){
            Log.e("amtf","adapter异常："+e.getMessage());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are recreated.
        return POSITION_NONE;
    }
}
