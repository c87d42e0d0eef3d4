// Stand-in for ViewPagerIndicator's IndicatorViewPager.IndicatorPagerAdapter (obfuscated as q):
// the tab count a() and tab views a(...), with the pages' adapter for the ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class q {
	public abstract int a();

	public abstract View a(int position, View convertView, ViewGroup container);

	abstract PagerAdapter c();
}
