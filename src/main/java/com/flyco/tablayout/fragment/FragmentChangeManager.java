/*
 * Shows one fragment of a fixed list inside a container view, as a tab switcher. The constructor
 * removes every fragment the manager already holds and adds the first one. setCurrentTab then
 * shows the chosen fragment, adding it on first use, and hides all others. Titles, when their
 * count matches the fragment list, serve as fragment tags so that an added fragment can be found
 * again by tag.
 */
package com.flyco.tablayout.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.ArrayList;

public class FragmentChangeManager {
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;
	/**
	 * Index into fragments of the fragment last shown; starts at 0.
	 */
	private int currentTab;
	private int containerId;

	public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments, ArrayList<String> titles) {
		this.fragmentManager = fm;
		this.containerId = containerViewId;
		this.fragments = fragments;
		this.titles = titles;
		initFragments();
	}

	private void initFragments() {
		// With no manager or no fragments, nothing is added and currentTab keeps 0.
		if (null == fragmentManager || null == fragments || fragments.size() == 0) return;
		if (fragmentManager.getFragments().size() > 0) {
			for (Fragment fragment : fragmentManager.getFragments()) {
				if (null != fragment)
					fragmentManager.beginTransaction().remove(fragment).commit();
			}
		}
		currentTab = 0;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment fragment = fragments.get(currentTab);
		String tag = getTabTitle(currentTab);
		if (TextUtils.isEmpty(tag)) ft.add(containerId, fragment).show(fragment);
		else ft.add(containerId, fragment, tag).show(fragment);
		// commitNowAllowingStateLoss runs the transaction at once and does not throw if the host
		// state was already saved.
		ft.commitNowAllowingStateLoss();
	}

	public void setCurrentTab(int position) {
		if (null == fragmentManager || null == fragments || fragments.size() == 0) return;
		// One transaction per fragment; e.g. with three fragments and position 1, fragments 0 and
		// 2 are hidden and fragment 1 is added or shown, in three immediate commits.
		for (int i = 0; i < fragments.size(); i++) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Fragment fragment = fragments.get(i);
			String tag = getTabTitle(i);
			// A position outside the list matches no index, so every fragment is hidden.
			if (i == position) {
				if (!isFragmentAdded(fragment, tag)) {
					if (TextUtils.isEmpty(tag)) ft.add(containerId, fragment).show(fragment);
					else ft.add(containerId, fragment, tag).show(fragment);
				} else {
					ft.show(fragment);
				}
			} else {
				ft.hide(fragment);
			}
			ft.commitNowAllowingStateLoss();
		}
		currentTab = position;
	}

	/**
	 * Returns "" when titles is null, too short, differs in size from fragments, or holds an empty
	 * entry, and an empty tag means the fragment is added without a tag; e.g. 3 fragments with 2
	 * titles give "" for every position.
	 */
	private String getTabTitle(int position) {
		if (null != titles && position < titles.size()) {
			if (titles.size() != fragments.size()) return "";
			String title = titles.get(position);
			if (TextUtils.isEmpty(title)) return "";
			return title;
		}
		return "";
	}

	/**
	 * A fragment counts as added if this instance is attached or, for a non-empty tag, if the
	 * manager holds any fragment under that tag.
	 */
	private boolean isFragmentAdded(Fragment fragment, String tag) {
		if (fragment.isAdded()) return true;
		if (TextUtils.isEmpty(tag)) return false;
		return null != fragmentManager.findFragmentByTag(tag);
	}

	/**
	 * Returns the fragment at the last position passed to setCurrentTab, or the first one if none
	 * was passed.
	 */
	public Fragment getCurrentFragment() {
		if (null == fragments || fragments.size() <= 0) return null;
		return fragments.get(currentTab);
	}
}
