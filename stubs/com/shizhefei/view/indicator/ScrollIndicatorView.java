// Stand-in for ViewPagerIndicator's ScrollIndicatorView: the tab row of FixedIndicatorView in a
// horizontal scroll view that brings the selected tab into the middle.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter;
import com.shizhefei.view.indicator.slidebar.ColorBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
	private final FixedIndicatorView tabs;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new FixedIndicatorView(context, null);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
	}

	public void setScrollBar(ColorBar bar) {
		tabs.setScrollBar(bar);
	}

	public void setOnTransitionListener(OnTransitionListener listener) {
		tabs.setOnTransitionListener(listener);
	}

	public void setAdapter(IndicatorPagerAdapter adapter, ViewPager viewPager) {
		tabs.setAdapter(adapter, viewPager);
	}

	public void setCurrentItem(int item) {
		tabs.setCurrentItem(item);
		View tab = tabs.getChildAt(item);
		if (tab != null)
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}
}
