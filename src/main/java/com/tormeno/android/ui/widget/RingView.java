/*
 * Draws one orange arc, 22 px wide, inside the view bounds inset by 30 px on each side. Nothing is
 * drawn until setPoint supplies the angles.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tormeno.android.R;

public class RingView extends View {

	private final Context context;
	private final Paint paint;
	private Point point;
	private Rect rect;

	public RingView(Context context) {
		this(context, null);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (point != null) {

			paint.setAntiAlias(true); // 消除锯齿
			paint.setColor(getResources().getColor(R.color.orange_color)); // 设置圆环的颜色
			canvas.drawColor(Color.TRANSPARENT);

			paint.setStrokeWidth(22); // 设置圆环的宽度
			paint.setStyle(Paint.Style.STROKE); // 空心

			RectF oval = new RectF();

			oval.left = 30;
			oval.top = 30;
			oval.right = getWidth() - 30;
			oval.bottom = getHeight() - 30;

			// point.x is the start angle and point.y the sweep, in degrees, with 0 at three
			// o'clock and a positive sweep running clockwise; for example, Point(-90, 180) draws
			// the right half, starting from the top.
			canvas.drawArc(oval, point.x, point.y, false, paint); // 根据进度画圆弧

		}
	}

	/**
	 * Stores the angles and invalidates, so that onDraw runs again with them.
	 */
	public void setPoint(Point point) {
		this.point = point;
		invalidate();
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}

}
