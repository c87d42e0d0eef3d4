// Stand-in for ViewPagerIndicator's com.shizhefei.view.utils.ColorGradient (the library is not
// served): the colour getColor(step) of steps between two colours.
package com.shizhefei.view.utils;

import android.graphics.Color;

public class ColorGradient {
	private final int start, end, steps;

	public ColorGradient(int startColor, int endColor, int steps) {
		this.start = startColor;
		this.end = endColor;
		this.steps = steps;
	}

	public int getColor(int step) {
		float f = Math.min(Math.max(step, 0), steps) / (float) steps;
		return Color.argb(mix(Color.alpha(start), Color.alpha(end), f), mix(Color.red(start), Color.red(end), f),
				mix(Color.green(start), Color.green(end), f), mix(Color.blue(start), Color.blue(end), f));
	}

	private static int mix(int from, int to, float f) {
		return Math.round(from + (to - from) * f);
	}
}
