// Stand-in for ViewPagerIndicator's com.shizhefei.view.ColorGradient (obfuscated as view.a.a_2; the
// library is not served): the colour a(step) of steps between two colours.
package com.shizhefei.view.a;

import android.graphics.Color;

public class a_2 {
	private final int start, end, steps;

	public a_2(int startColor, int endColor, int steps) {
		this.start = startColor;
		this.end = endColor;
		this.steps = steps;
	}

	public int a(int step) {
		float f = Math.min(Math.max(step, 0), steps) / (float) steps;
		return Color.argb(mix(Color.alpha(start), Color.alpha(end), f), mix(Color.red(start), Color.red(end), f),
				mix(Color.green(start), Color.green(end), f), mix(Color.blue(start), Color.blue(end), f));
	}

	private static int mix(int from, int to, float f) {
		return Math.round(from + (to - from) * f);
	}
}
