/*
 * Feeds a fixed list of fragments to a view pager, one page per list entry, in list order.
 */
package ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import util.log.Logger;

import java.util.ArrayList;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {
  private ArrayList<Fragment> fragments;

  public MyOrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }


  @Override
  public Fragment getItem(int position) {
    Logger.info("get fragment:%d", position);
    // Position maps straight to the list index, and an index outside the list throws.
    return fragments.get(position);
  }


  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }


}
