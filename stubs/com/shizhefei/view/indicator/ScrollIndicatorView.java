// Stand-in for ViewPagerIndicator's ScrollIndicatorView: the tab row of f in a horizontal scroll
// view that brings the selected tab into the middle.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
	private final f tabs;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new f(context, null);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
	}

	public void setScrollBar(com.shizhefei.view.indicator.a.a_2 bar) {
		tabs.setScrollBar(bar);
	}

	public void setOnTransitionListener(j listener) {
		tabs.setOnTransitionListener(listener);
	}

	public void setAdapter(q adapter, ViewPager viewPager) {
		tabs.setAdapter(adapter, viewPager);
	}

	public void setCurrentItem(int item) {
		tabs.setCurrentItem(item);
		View tab = tabs.getChildAt(item);
		if (tab != null)
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}
}
