/*
 * SMS request callback that starts the activity's countdown timer unless the result code is "400".
 * The message text is not read.
 */
package com.tormeno.android.ui;

import com.tormeno.android.ui.widget.SmsResultCallback;

class ForgetPasswordTimerListener implements SmsResultCallback {
	final ForgetPasswordActivity activity;
	ForgetPasswordTimerListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(String result, String msg) {
		if (!result.equals("400")) {
			activity.countDownTimer.start();
		}
	}

}
