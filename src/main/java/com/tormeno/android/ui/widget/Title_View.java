/*
 * A title bar with a back icon, a center title, right-hand text and a settings icon, inflated from
 * a layout into this RelativeLayout. Its views are public fields that callers use directly. A
 * second set of fields points at the same objects under other names.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeno.android.R;

public class Title_View extends RelativeLayout {
	public TextView centerText;

	public TextView rightText;

	public ImageView settingIcon;

	public ImageView backIcon;

	private LinearLayout contentLayout;

	public RelativeLayout titleBar;

	/** Other names of backIcon, centerText and rightText, used by the list screens. */
	public ImageView leftButton;
	public TextView titleText;
	public TextView rightButton;

	public Title_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.title, this, true);

		initViews();
	}

	public Title_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.title, this, true);

		initViews();
	}

	public void initViews() {
		backIcon = (ImageView) findViewById(R.id.Title_back2);
		settingIcon = (ImageView) findViewById(R.id.Title_Set);
		rightText = (TextView) findViewById(R.id.Title_rightText);
		centerText = (TextView) findViewById(R.id.Title_centerText);
		titleBar = (RelativeLayout) findViewById(R.id.title);
		// Both names refer to the same view objects, but reassigning one public field does not
		// update the other.
		leftButton = backIcon;
		titleText = centerText;
		rightButton = rightText;

		// The layout's content area is given a black background each time the view is created.
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		contentLayout.setBackgroundColor(Color.BLACK);

	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden icon takes no space and the other views in the
	 * bar can shift.
	 */
	public void setBackIconVisible(boolean visible) {
		if (visible) {
			backIcon.setVisibility(View.VISIBLE);
		} else {
			backIcon.setVisibility(View.GONE);
		}
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setSettingIconVisible(boolean visible) {
		if (visible) {
			settingIcon.setVisibility(View.VISIBLE);
		} else {
			settingIcon.setVisibility(View.GONE);
		}
	}

	public void setTitleText(String text) {
		centerText.setText(text);
	}

}
