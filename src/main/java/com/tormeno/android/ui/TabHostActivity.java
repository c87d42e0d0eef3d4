/*
 * Base for tabbed screens. onCreate sets the ui_tabhost layout, caches the inflater, TabHost and
 * TabWidget, and then calls setupTabs and populateTabs in that order. Subclasses override these
 * hooks, which by default do nothing.
 */
package com.tormeno.android.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.tormeno.android.R;

/**
 * Tab选项卡
 */
public abstract class TabHostActivity extends TabActivity {
	protected LayoutInflater inflater;
	protected TabHost tabHost;
	protected TabWidget tabWidget;

	/**
	 * 准备选项卡数据
	 */
	protected void setupTabs() {

	}

	/**
	 * 初始化
	 */
	protected void populateTabs() {

	}

	/**
	 * 当前选项卡
	 */
	protected void setCurrentTab(int currentTabIndex) {
		// onCreate must have run first, since tabHost stays null until then.
		tabHost.setCurrentTab(currentTabIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_tabhost);
		inflater = getLayoutInflater();
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		setupTabs();
		populateTabs();
	}
}
