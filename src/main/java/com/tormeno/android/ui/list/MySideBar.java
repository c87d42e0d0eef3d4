/*
 * Draws a vertical "#" and A–Z index strip and turns touches on it into letter selections. A
 * touch's y position is scaled to a slot in LETTERS. selectLetter then walks back to the closest
 * letter present in indexMap, reports it to the ItemSelectCallback and redraws with that slot
 * highlighted. setIndexData supplies the map and the item list. setColorWhenListViewScrolling lets
 * a scrolling list move the highlight without firing the callback.
 */
package com.tormeno.android.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tormeno.android.net.NetUtils;

import java.util.HashMap;
import java.util.List;

public class MySideBar extends View {
	ItemSelectCallback listener;
	List<String> items = null;

	/**
	 * This map starts empty, so until setIndexData is called no touch selects anything.
	 */
	HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	public String[] LETTERS = { "#", "A", "B", "C", "D", "E",
										"F", "G", "H", "I", "J", "K", "L", "M",
										"N", "O", "P", "Q", "R", "S", "T", "U",
										"V", "W", "X", "Y", "Z" };
	private boolean touching = false;
	int selectedIndex = -1;
	int scrollIndex = -1;
	Paint textPaint = new Paint();
	Paint highlightPaint = new Paint();
	float letterWidth = 0;
	float letterHeight = 0;
	float textSize = 0;
	/**
	 * Subtracted from the slot count in onDraw; at 0, all 27 letters share the view's height.
	 */
	int headCount = 0;
	/**
	 * At -1 no letter is hidden. At a valid index, onDraw skips that letter and moves each later
	 * letter up one slot.
	 */
	int hiddenIndex = -1;
	public MySideBar(Context context) {
		super(context);	
		initPaints(context);
	}

	public MySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);	
		initPaints(context);
	}

	public MySideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * Measures "#" as the reference width and height that onDraw uses to size the highlight box.
	 */
	private void initPaints(Context context) {		
		highlightPaint.setColor(Color.parseColor("#3EA957"));	
		letterWidth = textPaint.measureText("#");
		Rect bounds = new Rect();
		textPaint.getTextBounds("#",0,1, bounds);
		letterHeight = bounds.height();	
		textSize = NetUtils.dpToPixels(context, 13.0F);
	}
	
	// Falls back to the nearest preceding letter that has entries.
	private void selectLetter(ItemSelectCallback listener, int index){
		// An out-of-range index ends the search. Falling back past "#" at index 0 therefore
		// selects nothing and leaves selectedIndex unchanged, and so does a touch below the last
		// slot.
		if(index < 0 || index >= LETTERS.length)
			return ;
		String newLetter = LETTERS[index];

		if (indexMap.containsKey(newLetter)) {
			listener.onSelect(newLetter);
			selectedIndex = index;
			invalidate();
		}else {
			selectLetter(listener,index -1);
		}
	}

	public void setIndexData(List<String> data, HashMap<String, Integer> indexMap) {
		this.indexMap = indexMap;
		items = data;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final ItemSelectCallback listener = this.listener;	
		// Scales y to a slot. On a 540 px view, y = 100 gives 100 / 540 × 27 = 5, the slot for
		// "E". A touch at the very bottom gives 27, which selectLetter rejects.
		final int index = (int) (y / getHeight() * LETTERS.length);
		switch(action){
			case MotionEvent.ACTION_DOWN:
				touching = true;		
				// The callback runs only when the slot differs from the last selected index.
				// Because the fallback can store a lower index, moving within an empty letter's
				// slot repeats the search.
				if (oldIndex != index && listener != null) {	
					selectLetter(listener,index);							
				} 				
				break;
			case MotionEvent.ACTION_MOVE:				
				if (oldIndex != index && listener != null) {	
					selectLetter(listener,index);				
				} 
				break;
			case MotionEvent.ACTION_UP:			
				touching = false;	
				invalidate();			
				break;
		}
		// Returning true consumes every touch, so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {					
			canvas.drawColor(Color.parseColor("#BDF1CA"));						
		}
		final int height = getHeight();
		final int width = getWidth();
		final int count = LETTERS.length;
		// Slot height: 540 px with headCount 0 gives 540 / 27 = 20 px per letter.
		final int itemHeight = height / (count-headCount);
		// The highlight box is centred horizontally and spans three letter widths.
		float x1 = (width-letterWidth)/2 - letterWidth;
		float x2 = x1+letterWidth*3;
		int stepCount = 0;		
		for(int i = 0; i < count ;i++){
			if(hiddenIndex == i){
				stepCount++;
				continue;
			}			
			textPaint.setFakeBoldText(true);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(textSize);
			textPaint.setColor(Color.parseColor("#333333"));		
			float x = (width - textPaint.measureText(LETTERS[i])) / 2;
			// Each baseline sits at the bottom of its slot, so with 20 px slots the first letter
			// draws at y = 20 and the second at 40. stepCount pulls letters after a hidden one up
			// a slot.
			float y = (i - stepCount) * itemHeight + itemHeight;		
			if(i== selectedIndex){			
				textPaint.setColor(Color.WHITE);
				canvas.drawRect(x1, y - letterHeight -6 - letterHeight/2, x2 , y + letterHeight/2, highlightPaint);				
			}
			canvas.drawText(LETTERS[i], x, y, textPaint);		
			// reset clears every Paint setting, which is why bold, anti-aliasing, size and colour
			// are set again for each letter.
			textPaint.reset();
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}	
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setColorWhenListViewScrolling(int index){
		if(scrollIndex != index){	
			scrollIndex = index;
			// index must be a valid position in items. The item's letter is compared only with
			// LETTERS entries from position index onward, and the highlight stays put if no match
			// is found there.
			String letter = items.get(index);
			for(;index<LETTERS.length;index++){
				if(letter.equals(LETTERS[index])){
					selectedIndex = index;
					invalidate();
					break;
				}
			}
		}
		// Cleared after each call, so the next call with any valid index runs the lookup.
		scrollIndex = -1;
	}
	
	public void setOnTouchingLetterChangedListener(ItemSelectCallback listener) {
		this.listener = listener;
	}

}
