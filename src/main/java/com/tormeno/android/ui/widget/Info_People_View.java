/*
 * Inflates info_people_view into a row with an avatar, a name, a second text line and a check
 * icon. select and deselect swap that icon between the checked and unchecked drawables through
 * setIsSelect.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Info_People_View extends LinearLayout{
	private TextView nameText,timeText;
	private ImageView avatar,selectIcon;
	
	public Info_People_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_people_view,this,true);
		initViews();
	}
	
	public Info_People_View(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.info_people_view,this,true);
		initViews();
	}
	
	public void initViews(){
		avatar = (ImageView)findViewById(R.id.img1);
		nameText = (TextView)findViewById(R.id.nameOfRed);
		timeText = (TextView)findViewById(R.id.timeOfRed);
		selectIcon = (ImageView)findViewById(R.id.isSelect);
		
	}
	
	
	/**
	 * Only changes the image; no selected state is stored, so the view cannot report it.
	 */
	private void setIsSelect(boolean isSelect){
		if(isSelect)
			selectIcon.setImageResource(R.drawable.btn_check);
		else
			selectIcon.setImageResource(R.drawable.btn_uncheck);
	}
	
	public void select(){ 
		setIsSelect(true);
	}
	
	public void deselect(){
		setIsSelect(false);
	}
	
	/**
	 * Sets the second text line (timeOfRed).
	 */
	public void setMessage(String text){
		timeText.setText(text);
	}
	
	/**
	 * Takes a drawable resource id.
	 */
	public void setImg1(int img){
		avatar.setImageResource(img);
	}
	
	public void setName(String name){
		nameText.setText(name);
	}

}
