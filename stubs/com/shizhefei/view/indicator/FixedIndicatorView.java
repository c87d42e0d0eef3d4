// Stand-in for ViewPagerIndicator's FixedIndicatorView: a row of tab views; the selected one is
// marked selected, told to the transition listener and underlined by the scroll bar if one is set.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter;
import com.shizhefei.view.indicator.slidebar.ColorBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
	private OnTransitionListener transition;
	private ColorBar scrollBar;
	private int current;

	public FixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnTransitionListener(OnTransitionListener listener) {
		transition = listener;
	}

	public void setScrollBar(ColorBar bar) {
		scrollBar = bar;
	}

	public void setAdapter(IndicatorPagerAdapter adapter, final ViewPager viewPager) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getViewForTab(i, null, this);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setCurrentItem(position);
					viewPager.setCurrentItem(position);
				}
			});
			// a tab view made without layout params gets an equal share of the width
			if (tab.getLayoutParams() == null)
				tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			addView(tab);
		}
	}

	public void setCurrentItem(int item) {
		current = item;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
			if (transition != null)
				transition.onTransition(getChildAt(i), i, i == item ? 1 : 0);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (scrollBar != null && current < getChildCount())
			scrollBar.a(canvas, getChildAt(current));
	}
}
