/*
 * Callbacks a tab bar raises on selection, on a position change, for per-tab selectability checks
 * and on data changes.
 */
package com.flyco.tablayout.model;

public interface TabSelectListener {
	void onTabSelected(int position);

	void onTabChanged(int oldPosition, int newPosition);

	boolean isTabSelectable(int position);

	void onDataChanged();
}
