/*
 * Inflates icon_info_item_view and offers setters for its icon, name, value text and value color,
 * plus a marker dot; setIconAndName returns the view so calls can chain.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Icon_info_View extends LinearLayout{
	private ImageView icon;
	private TextView nameText;
	private TextView valueText;
	private ImageView unfilledPoint;  
	
	public Icon_info_View(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.icon_info_item_view,this,true);
		initViews();
	}
	
	public Icon_info_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.icon_info_item_view,this,true);
		initViews();
	}

	public Icon_info_View setIconAndName(int res,String name){
		this.icon.setImageResource(res);
		this.nameText.setText(name);
		return this;
	}
	
	public void initViews(){
		icon = (ImageView)findViewById(R.id.img1);
		unfilledPoint = (ImageView)findViewById(R.id.unfill_point); 
		valueText = (TextView)findViewById(R.id.valus);
		nameText = (TextView)findViewById(R.id.name);
	}
	
	/**
	 * showPoint and hidePoint toggle the marker dot; GONE also frees its space in the layout.
	 */
	public void showPoint(){
		unfilledPoint.setVisibility(View.VISIBLE);
	}
	
	public void hidePoint(){
		unfilledPoint.setVisibility(View.GONE);
	}
	
	/**
	 * Takes a resolved color value, not a resource id.
	 */
	public void setValueColor(int color){
		valueText.setTextColor(color);
	}
	
	public void setValue(String value){
		valueText.setText(value);
	}
	
}
