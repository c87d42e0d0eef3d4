// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.Indicator: a row of tab views
// linked to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

public interface Indicator {
	/** Shows one tab view per page from the adapter; clicking a tab shows its page. */
	void setAdapter(q adapter, ViewPager viewPager);

	void setCurrentItem(int item);
}
