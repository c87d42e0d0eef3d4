// Stand-in for ViewPagerIndicator's Indicator.OnTransitionListener (obfuscated as j): told the
// selected share (0..1) of each tab view.
package com.shizhefei.view.indicator;

import android.view.View;

public interface j {
	void a(View view, int position, float selectPercent);
}
