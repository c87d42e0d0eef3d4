// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.Indicator: a row of tab views
// linked to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter;

public interface Indicator {
	/** Shows one tab view per page from the adapter; clicking a tab shows its page. */
	void setAdapter(IndicatorPagerAdapter adapter, ViewPager viewPager);

	void setCurrentItem(int item);

	/** Told the selected share (0..1) of each tab view. */
	interface OnTransitionListener {
		void onTransition(View view, int position, float selectPercent);
	}
}
