/*
 * Counts down on the code button after an SMS code is requested, showing the seconds left and
 * blocking taps, then restores the button when time runs out. One of the setButtons methods must
 * be called before start, because onTick and onFinish use the button and context without checks.
 * An optional linked button is enabled or greyed out on each tick, based on a flag the caller
 * sets.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.tormeno.android.R;

public class VerifyCodeTimer extends CountDownTimer {
	private Button codeButton;
	private Button linkedButton;
	private Context context;
	private boolean enabled;

	public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setButtons(Button codeButton, Context context) {
		this.codeButton = codeButton;
		this.context = context;
	}

	public void setButtonsWithLinked(Button codeButton, Context context,
			Button linkedButton) {
		this.codeButton = codeButton;
		this.context = context;
		this.linkedButton = linkedButton;
	}

	public void setLinkedEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onFinish() {
		codeButton.setBackground(context.getResources().getDrawable(
				R.drawable.setbar_bg));
		codeButton.setTextColor(context.getResources().getColor(
				R.color.blue_btn_bg));
		codeButton.setText(context.getString(R.string.get_verification_code));
		codeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The seconds shown are truncated, so 59800 ms left displays as 59.
		codeButton.setBackground(null);
		codeButton.setTextColor(context.getResources().getColor(
				R.color.black_color));
		// A change made with setLinkedEnabled takes effect on the next tick; onFinish leaves the
		// linked button as the last tick set it.
		if (linkedButton != null) {
			if (enabled) {
				linkedButton.setBackground(context.getResources().getDrawable(
						R.drawable.corner_button_green_bg));
				linkedButton.setFocusable(true);
				linkedButton.setClickable(true);
			} else {
				linkedButton.setBackground(context.getResources().getDrawable(
						R.drawable.corner_button_grey_bg));
				linkedButton.setFocusable(false);
				linkedButton.setClickable(false);
			}
		}
		codeButton.setClickable(false);
		codeButton.setText(context.getString(R.string.send_again) + "("
				+ millisUntilFinished / 1000 + "秒" + ")");
	}
}
