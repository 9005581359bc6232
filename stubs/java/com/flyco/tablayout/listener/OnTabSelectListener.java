// Stand-in for FlycoTabLayout's OnTabSelectListener: told when the user taps a tab, or taps the
// tab that is already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
