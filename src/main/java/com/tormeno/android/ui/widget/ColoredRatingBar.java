/*
 * Draws a row of star bitmaps for a fractional rating and, unless the view is an indicator, lets
 * touch set a whole-star rating. The constructor reads indicator, rating and type from attributes
 * and then loads the full and empty bitmaps for that type. onMeasure sizes the view to numStars
 * empty-star widths by one star height, and onDraw paints each star as full, partial or empty.
 * Touch moves and releases map x to a star, store the rating through setRatingInternal, redraw and
 * report to the listener.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeno.android.R;
import com.tormeno.android.Styleable;
import com.tormeno.core.util.ScreenSaver;

public class ColoredRatingBar extends View {

	private RatingChangeListener listener;
	private boolean indicator;
	private int numStars = 4;
	private float rating = 0;
	private float touchRating;

	/**
	 * Read once by loadStarBitmaps: 1 picks the small drawables, 0 the normal ones, and any other
	 * value the normal drawables fitted with fitStarAlternate.
	 */
	private int type;// 星星图片类型
	Context context;
	Bitmap fullStar;
	Bitmap emptyStar;

	public ColoredRatingBar(Context context) {
		this(context, null);
	}

	public ColoredRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.coloredRatingBarStyle);
	}

	public ColoredRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ColoredRatingBar, defStyle, 0);
		boolean indicator = a.getBoolean(R.styleable.ColoredRatingBar_indicator, false);
		// -1 when the attribute is absent; setRatingInternal only clamps above numStars, so -1 is
		// kept and every star draws empty.
		float rating = a.getFloat(R.styleable.ColoredRatingBar_rating, -1f);
		int type = a.getInt(R.styleable.ColoredRatingBar_type, 0);
		a.recycle();
		// setType must come before loadStarBitmaps, which picks drawables by type; setRating runs
		// while listener is still null, so nothing is reported.
		setIndicator(indicator);
		setRating(rating);
		setType(type);
		loadStarBitmaps(context);
	}

	/**
	 * Divides x by the empty star width and clamps to 0..numStars - 1; with 40-pixel stars and 4
	 * stars, x = 95 gives 2.375 and x = 500 gives 3.
	 */
	private float toStarPosition(float x) {
		return Math.min(Math.max(x / emptyStar.getWidth(), 0), numStars - 1);
	}

	/**
	 * Works like View.resolveSizeAndState: keeps only the bits of def above the low 24, picks a
	 * size by spec mode and ORs the two.
	 */
	private int resolveDimension(int size, int measureSpec, int def) {
		def &= ~0x00ffffff;
		int result = size;
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		// 0x01000000 is the value of View.MEASURED_STATE_TOO_SMALL; desired 160 under AT_MOST 120
		// gives 120 with that bit set.
		case MeasureSpec.AT_MOST:
			if (specSize < size) {
				// size won't fit, but at least we know the max
				result = specSize | 0x01000000;
			} else {
				// this dimension will be unrestricted
				result = size;
			}
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
		default:
			result = size;
			break;
		}
		return def | result;
	}

	/**
	 * Each bitmap goes through ScreenSaver.prepare and a size fit; stars line up only when both
	 * end up the same width, since full and empty stars are placed by their own widths.
	 */
	private void loadStarBitmaps(Context context) {
		this.context = context;
		Resources resources = this.getResources();
		if (type == 1) {
			fullStar = BitmapFactory.decodeResource(resources, R.drawable.comment_star_full_small);
			emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.comment_star_empty_small);
			fullStar = ScreenSaver.fitStarSmall(ScreenSaver.prepare(fullStar));
			emptyStar = ScreenSaver.fitStarSmall(ScreenSaver.prepare(emptyStar));
		} else if (type == 0) {
			fullStar = BitmapFactory.decodeResource(resources, R.drawable.comment_star_full);
			emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.comment_star_empty);
			fullStar = ScreenSaver.fitStarNormal(ScreenSaver.prepare(fullStar));
			emptyStar = ScreenSaver.fitStarNormal(ScreenSaver.prepare(emptyStar));
		} else {
			fullStar = BitmapFactory.decodeResource(resources, R.drawable.comment_star_full);
			emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.comment_star_empty);
			fullStar = ScreenSaver.fitStarAlternate(ScreenSaver.prepare(fullStar));
			emptyStar = ScreenSaver.fitStarAlternate(ScreenSaver.prepare(emptyStar));
		}
	}

	/**
	 * Chooses by rating - position; with rating 2.5, stars 0 and 1 are full, star 2 gets 0.5 and
	 * is drawn half from the full bitmap and half from the empty one, star 3 gets -0.5 and is
	 * empty.
	 */
	private void drawStar(Canvas canvas, int position) {
		float positionrating = rating - position;

		Bitmap ratedStar = getRatedStar();
		// Strict comparison: at rating 3, star 2 has positionrating 1 and takes the partial branch
		// with the whole width rated and no unrated part.
		if (position + 1 < rating) {
			// full
			canvas.drawBitmap(ratedStar, position * ratedStar.getWidth(), 0, null);
		} else if (positionrating > 0 && positionrating <= 1) {
			// partial
			int starWidth = ratedStar.getWidth();
			int starHeight = ratedStar.getHeight();
			int ratedWidth = (int) (positionrating * ratedStar.getWidth());
			int unRatedWidth = starWidth - ratedWidth;
			// Zero widths are skipped because Bitmap.createBitmap rejects them.
			if (ratedWidth > 0) {
				Bitmap ratedPart = Bitmap.createBitmap(ratedStar, 0, 0, ratedWidth, starHeight);
				canvas.drawBitmap(ratedPart, position * starWidth, 0, null);
			}
			if (unRatedWidth > 0) {
				Bitmap unRatedPart = Bitmap.createBitmap(emptyStar, ratedWidth, 0, unRatedWidth, starHeight);
				canvas.drawBitmap(unRatedPart, (position * starWidth) + ratedWidth, 0, null);
			}
		} else {
			// empty
			canvas.drawBitmap(emptyStar, position * emptyStar.getWidth(), 0, null);
		}
	}

	private Bitmap getRatedStar() {

		return fullStar;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < numStars; i++) {
			drawStar(canvas, i);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (emptyStar == null)
			return;

		int desiredWidth = emptyStar.getWidth() * numStars;
		int desiredHeight = emptyStar.getHeight();
		int measuredWidth = resolveDimension(desiredWidth, widthMeasureSpec, 0);
		int measuredHeight = resolveDimension(desiredHeight, heightMeasureSpec, 0);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		if (indicator) {
			return handled;
		}

		// ACTION_DOWN is not matched, but returning true still keeps the gesture's later move and
		// up events coming here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			touchRating = toStarPosition(event.getX());
			// Whole stars only: floor of the position plus one, so 1..numStars; 2.375 becomes 3.
			int tempRating = (int) touchRating + 1;
			if (tempRating != rating) {
				setRatingInternal(tempRating, true);
			}
			break;
		}
		return true;
	}

	/**
	 * Only the upper end is clamped; it always redraws and notifies, even when the value is
	 * unchanged.
	 */
	void setRatingInternal(float r, boolean fromUser) {
		if (r > numStars) {
			rating = numStars;
		} else {
			rating = r;
		}
		invalidate();
		notifyRatingChanged(fromUser);
	}

	void notifyRatingChanged(boolean fromUser) {
		if (listener != null) {
			listener.onRatingChanged(this, getRating(), fromUser);
		}
	}

	public int getNumStars() {
		return numStars;
	}

	public RatingChangeListener getOnRatingBarChangeListener() {
		return listener;
	}

	public float getRating() {
		return rating;
	}

	public int getType() {
		return type;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	/**
	 * Only stores the count; it takes effect on the next measure and draw.
	 */
	public void setNumStars(int numStars) {
		this.numStars = numStars;
	}

	public void setOnRatingBarChangeListener(RatingChangeListener listener) {
		this.listener = listener;
	}

	public void setRating(float rating) {
		setRatingInternal(rating, false);
	}

	/**
	 * Only stores the value; the bitmaps were chosen in the constructor, so a later call does not
	 * change what is drawn.
	 */
	public void setType(int type) {
		this.type = type;
	}

}
