/*
 * A title bar with three buttons, inflated from a layout into this RelativeLayout. Both
 * constructors run the same setup, and callers reach the buttons through the getters or change the
 * left and right labels by string resource.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tormeno.android.R;

public class MessageTitleBarView extends RelativeLayout {

	private Context context;
	private Button titleLeftButton;
	private Button titleRightButton;
	private Button titleCenterButton;

	public MessageTitleBarView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MessageTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Passing this as root attaches the inflated views here, so the findViewById calls below
		// can find them.
		LayoutInflater.from(context).inflate(R.layout.message_title_bar, this);

		titleLeftButton = (Button) findViewById(R.id.system_message);
		titleRightButton = (Button) findViewById(R.id.special_message);
		titleCenterButton = (Button) findViewById(R.id.new_message);
	}

	/**
	 * Switches the bar to a two-button form: the left and right labels change, and the center
	 * button is removed from the layout with GONE.
	 */
	public void resetTitles() {
		titleLeftButton.setText(R.string.recommend_hospital);
		titleCenterButton.setVisibility(View.GONE);
		titleRightButton.setText(R.string.hospital_sele);
	}

	public Button getTitleCenter() {
		return titleCenterButton;
	}

	public Button getTitleLeft() {
		return titleLeftButton;
	}

	public Button getTitleRight() {
		return titleRightButton;
	}

	public void setTitleLeft(int resId) {
		titleLeftButton.setText(resId);
	}

	public void setTitleRight(int resId) {
		titleRightButton.setText(resId);
	}

}
