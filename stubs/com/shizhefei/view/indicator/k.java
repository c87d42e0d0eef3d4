// Stand-in for ViewPagerIndicator's IndicatorViewPager (obfuscated as k): keeps an indicator and
// a ViewPager on the same page; a(adapter) is setAdapter.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

public class k {
	private final Indicator indicator;
	private final ViewPager viewPager;

	public k(Indicator indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				k.this.indicator.setCurrentItem(position);
			}
		});
	}

	public void a(q adapter) {
		viewPager.setAdapter(adapter.c());
		indicator.setAdapter(adapter, viewPager);
		indicator.setCurrentItem(viewPager.getCurrentItem());
	}
}
