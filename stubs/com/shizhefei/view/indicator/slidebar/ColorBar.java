// Stand-in for ViewPagerIndicator's com.shizhefei.view.indicator.slidebar.ColorBar: a bar of one
// colour, height pixels high, under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ColorBar {
	private final Paint paint = new Paint();
	private final int height;

	public ColorBar(Context context, int color, int height) {
		paint.setColor(color);
		this.height = height;
	}

	public void a(Canvas canvas, View tab) {
		canvas.drawRect(tab.getLeft(), tab.getBottom() - height, tab.getRight(), tab.getBottom(), paint);
	}
}
