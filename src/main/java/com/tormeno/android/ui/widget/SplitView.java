/*
 * Lays out two children on either side of a diagonal line drawn from near the bottom left to near
 * the top right. The line's end points are fixed in the constructors from the display size, not
 * the view size. onLayout anchors the left view's top-left corner and the right view's
 * bottom-right corner to those points. Children must be added with setLeftView before
 * setRightView, because the right view goes in at index 1.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tormeno.android.R;

public class SplitView extends ViewGroup implements View.OnClickListener {

	private View leftView;
	private View rightView;

	private Paint paint;

	Point bottomLeft;
	Point topRight;

	public SplitView(Context context) {
		super(context);
		setWillNotDraw(false);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 创建一个画笔
		setOnClickListener(this);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();

		// With an 800x1280 display, bottomLeft is (100, 960) and topRight is (700, 320). Division
		// happens first, so a width of 1000 gives 1000/8*7 = 875.
		bottomLeft = new Point(width / 8, height / 4 * 3);
		topRight = new Point(width / 8 * 7, height / 4);
	}

	public SplitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 创建一个画笔
		setOnClickListener(this);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();

		bottomLeft = new Point(width / 8, height / 4 * 3);
		topRight = new Point(width / 8 * 7, height / 4);

	}

	/**
	 * Takes the spec's size for AT_MOST and EXACTLY alike, and returns 0 for UNSPECIFIED;
	 * resolveHeight does the same for height.
	 */
	private int resolveWidth(int widthMeasureSpec) {

		int widthResult = 0;

		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		switch (widthSpecMode) {
		case MeasureSpec.AT_MOST:
			widthResult += widthSpecSize;
			break;
		case MeasureSpec.EXACTLY:
			widthResult += widthSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		}

		return widthResult;
	}

	private int resolveHeight(int heightMeasureSpec) {

		int heightResult = 0;

		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		switch (heightSpecMode) {
		case MeasureSpec.AT_MOST:
			heightResult += heightSpecSize;
			break;
		case MeasureSpec.EXACTLY:
			heightResult += heightSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		}

		return heightResult;
	}

	@Override
	public void onClick(View v) {
		// Redraws on a tap; the end points do not change, so the line is drawn in the same place.
		invalidate();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A ViewGroup draws its children after onDraw, so the line ends up behind them.
		// setWillNotDraw(false) in the constructors is what makes this method run at all.
		paint.setColor(getContext().getResources().getColor(R.color.grey_blue)); // 设置画笔颜色
		paint.setStrokeWidth(4f); // 设置画笔宽度
		canvas.drawLine(bottomLeft.x, bottomLeft.y, topRight.x, topRight.y,
				paint); // 画线1

		super.onDraw(canvas);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		try {
			// The left view's top-left corner sits at (bottomLeft.x, topRight.y) and the right
			// view's bottom-right corner at (topRight.x, bottomLeft.y), both at their measured
			// sizes; for an 800x1280 display these are (100, 320) and (700, 960). If a child is
			// unset, the exception is caught and nothing after it is placed.
			leftView.layout(bottomLeft.x, topRight.y,
					bottomLeft.x + leftView.getMeasuredWidth(), topRight.y
							+ leftView.getMeasuredHeight());
			rightView.layout(topRight.x - rightView.getMeasuredWidth(),
					bottomLeft.y - rightView.getMeasuredHeight(), topRight.x,
					bottomLeft.y);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int measuredWidth = resolveWidth(widthMeasureSpec);
		int measuredHeight = resolveHeight(heightMeasureSpec);

		// Children are measured with this view's own specs, so their measured sizes are ready for
		// onLayout.
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Replacing the left view removes the old one first, so index 0 holds only the current left
	 * view.
	 */
	public void setLeftView(View leftView) {

		if (this.leftView == null) {
			this.leftView = leftView;
			addView(this.leftView, 0);
		} else {
			removeView(this.leftView);
			this.leftView = leftView;
			addView(this.leftView, 0);
		}
	}

	/**
	 * addView at index 1 throws unless a child is already present, so setLeftView has to run
	 * first.
	 */
	public void setRightView(View rightView) {
		if (this.rightView == null) {
			this.rightView = rightView;
			addView(this.rightView, 1);
		} else {
			removeView(this.rightView);
			this.rightView = rightView;
			addView(this.rightView, 1);
		}
	}

}
