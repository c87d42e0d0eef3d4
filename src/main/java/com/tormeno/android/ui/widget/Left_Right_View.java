/*
 * Inflates left_right_item into a title and value pair over a bottom line, filled by setTexts. The
 * three style methods set both texts to size 15 with the value right-aligned and differ only in
 * colors and whether the line shows.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Left_Right_View extends LinearLayout{
	private LinearLayout container;
	private LinearLayout bottomLine;
	private TextView titleText,valueText;
	
	public Left_Right_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.left_right_item, this,true);
		initViews();
	}
	
	public Left_Right_View(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.left_right_item, this,true);
		initViews();
	}
	
	public Left_Right_View setTexts(String title,String value){
		titleText.setText(title);
		valueText.setText(value);
		return this;
	}
	
	public void initViews(){
		container = (LinearLayout)findViewById(R.id.linearll);
		bottomLine = (LinearLayout)findViewById(R.id.bottomLine);
		valueText = (TextView)findViewById(R.id.valus);
		titleText = (TextView)findViewById(R.id.title);
	}
	
	/**
	 * Colors the value red and hides the bottom line but leaves the title color untouched, so it
	 * keeps whatever an earlier style or the layout set.
	 */
	public void setRedStyle(){
		titleText.setTextSize(15);
		valueText.setTextSize(15);
		valueText.setTextColor(this.getContext().getResources().getColor(R.color.red_button_color));
		valueText.setGravity(Gravity.RIGHT);
		bottomLine.setVisibility(GONE);
	}
	
	/**
	 * Dark grey title, black value, bottom line shown.
	 */
	public void setNormalStyle(){
		titleText.setTextSize(15);
		valueText.setTextSize(15); 
		titleText.setTextColor(this.getContext().getResources().getColor(R.color.dark_grey_color));
		valueText.setTextColor(this.getContext().getResources().getColor(R.color.black_color));
		valueText.setGravity(Gravity.RIGHT);
		bottomLine.setVisibility(VISIBLE);
	}
	
	/**
	 * Same as setNormalStyle except that the value is red.
	 */
	public void setHighlightStyle(){
		titleText.setTextSize(15);
		valueText.setTextSize(15);
		titleText.setTextColor(this.getContext().getResources().getColor(R.color.dark_grey_color));
		valueText.setTextColor(this.getContext().getResources().getColor(R.color.red_button_color));
		valueText.setGravity(Gravity.RIGHT);
		bottomLine.setVisibility(VISIBLE);
	}
	
	/**
	 * Hides only the line; text sizes and colors stay as the last style left them.
	 */
	public void hideBottomLine(){
		bottomLine.setVisibility(View.GONE);
	}
	
}
