/*
 * All fields are set once in the constructor. getIntent returns the stored Intent itself, so
 * extras a caller adds to it stay on it for later uses of the tab.
 */
package com.tormeno.android.ui.uibean;

import android.content.Intent;

/**
 * One bottom tab: normal and selected icon, name and the activity it shows.
 */
public class TabItem {
	private int icon;
	private int iconSelect;
	private String name;
	private Intent intent;

	public TabItem(int icon, int iconSelect, String name, Intent intent) {
		this.icon = icon;
		this.iconSelect = iconSelect;
		this.name = name;
		this.intent = intent;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconSelect() {
		return iconSelect;
	}

	public String getName() {
		return name;
	}

	public Intent getIntent() {
		return intent;
	}
}
