/*
 * Inflates icon_select into this layout and shows one icon above three text lines; setContent
 * fills all four from resource ids and returns the view so calls can chain.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Icon_Select extends LinearLayout{
	
	private ImageView icon;
	private TextView text1,text2,text3;
	
	
	public Icon_Select(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.icon_select,this,true);
		initViews();
	}
	
	public Icon_Select(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.icon_select,this,true);
		initViews();
	}

	/**
	 * Every argument is a resource id: one drawable and three strings, resolved through the
	 * context.
	 */
	public Icon_Select setContent(int icon,int text1,int text2,int text3){
		this.icon.setImageResource(icon);
		this.text1.setText(getContext().getString(text1));
		this.text2.setText(getContext().getString(text2));
		this.text3.setText(getContext().getString(text3));
		return this;
	}
	
	public void initViews(){
		icon = (ImageView)findViewById(R.id.icon);
		text1 = (TextView)findViewById(R.id.t1);
		text2 = (TextView)findViewById(R.id.t2);
		text3 = (TextView)findViewById(R.id.t3);		
	}

}
