/*
 * After a verification-code send, starts AccountChangeActivity's countdown timer and moves focus
 * to the phone or email code field, chosen by isChangePhone; a result code of "400" does neither.
 */
package com.tormeno.android.ui;

import com.tormeno.android.ui.widget.SmsResultCallback;

class AccountChangeCountdownListener implements SmsResultCallback {
	
	final AccountChangeActivity activity;
	
	AccountChangeCountdownListener(AccountChangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAuthResult(String code, String msg) {
		if(!code.equals("400")){			
			activity.timer.start();
			if (activity.isChangePhone) {
				activity.phoneYzmEdit.requestFocus();
			} else {
				activity.emailCodeEdit.requestFocus();
			}
		}
	}

}
