/*
 * A step label with a title, a subtitle and a background that switches between a normal and a
 * selected drawable. Each constructor inflates the layout into this view and then looks up its
 * views.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Step_Show_View extends LinearLayout {
	private TextView titleText;
	private TextView subtitleText;
	private LinearLayout container;

	public Step_Show_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.setp_show, this, true);

		initViews();
	}

	public Step_Show_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.setp_show, this, true);

		initViews();
	}

	/*
	 * Sets the texts of both labels.
	 */
	public Step_Show_View setTexts(String title, String subtitle) {
		titleText.setText(title);
		subtitleText.setText(subtitle);

		// Returning this lets the view be created and filled in one expression.
		return this;
	}

	public void initViews() {

		container = (LinearLayout) findViewById(R.id.b1);
		titleText = (TextView) findViewById(R.id.t1);
		subtitleText = (TextView) findViewById(R.id.t2);
	}

	/**
	 * Both background setters change only the container found in initViews, which the constructors
	 * always run first.
	 */
	public void setNormalBackground() {
		container.setBackgroundResource(R.drawable.bg);
	}

	public void setSelectedBackground() {
		container.setBackgroundResource(R.drawable.bg_selecct);
	}
}
