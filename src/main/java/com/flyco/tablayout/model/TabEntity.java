/*
 * Holds one tab's title and two icon strings, one for the selected and one for the unselected
 * state. It also holds optional bitmaps for each state. The strings are fixed at construction; the
 * bitmaps start null and are set afterwards.
 */
package com.flyco.tablayout.model;

import android.graphics.Bitmap;

public class TabEntity {
	private String title;
	private String selectedIcon;
	private String unselectedIcon;
	private Bitmap selectedBitmap;
	private Bitmap unselectedBitmap;

	public TabEntity(String text, String selectedIcon, String unselectedIcon) {
		this.title = text;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
	}

	public String getTitle() {
		return title;
	}

	public String getSelectedIcon() {
		return selectedIcon;
	}

	public String getUnselectedIcon() {
		return unselectedIcon;
	}

	public Bitmap getSelectedBitmap() {
		return selectedBitmap;
	}

	public void setSelectedBitmap(Bitmap selectedBitmap) {
		this.selectedBitmap = selectedBitmap;
	}

	public Bitmap getUnselectedBitmap() {
		return unselectedBitmap;
	}

	public void setUnselectedBitmap(Bitmap unselectedBitmap) {
		this.unselectedBitmap = unselectedBitmap;
	}
}
