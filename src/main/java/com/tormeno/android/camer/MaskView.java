/*
 * Paints four bands around centerRect and leaves the rect itself undrawn. setCenterRect replaces
 * the rect and requests a redraw; onDraw draws nothing until a rect is set.
 */
package com.tormeno.android.camer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens everything around the centre rect, where the card is to be held.
 */
public class MaskView extends View {
	private final Paint maskPaint = new Paint();
	private Rect centerRect;

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(0x99000000);
	}

	/**
	 * Called for every camera frame, possibly off the main thread, so the redraw is posted.
	 */
	public void setCenterRect(Rect rect) {
		centerRect = rect;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (centerRect == null)
			return;
		int w = getWidth(), h = getHeight();
		// The top and bottom bands span the full width, and the side strips fill only between top
		// and bottom, so no area is painted twice. Example: a 1080x1920 view with rect
		// (100,600,980,1200) paints y 0-600, y 1200-1920, x 0-100 and x 980-1080.
		canvas.drawRect(0, 0, w, centerRect.top, maskPaint);
		canvas.drawRect(0, centerRect.bottom, w, h, maskPaint);
		canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
		canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, maskPaint);
	}
}
