// Stand-in for ViewPagerIndicator's slidebar.ColorBar (obfuscated as indicator.a.a_2): a bar of
// one colour, height pixels high, under the selected tab.
package com.shizhefei.view.indicator.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class a_2 {
	private final Paint paint = new Paint();
	private final int height;

	public a_2(Context context, int color, int height) {
		paint.setColor(color);
		this.height = height;
	}

	public void a(Canvas canvas, View tab) {
		canvas.drawRect(tab.getLeft(), tab.getBottom() - height, tab.getRight(), tab.getBottom(), paint);
	}
}
