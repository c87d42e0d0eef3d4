/*
 * Runnable that writes a debug log line: the is_contact_customer_failure_seconed string followed
 * by the error message passed from LoginEMCallBack.onError.
 */
package com.tormeno.android.ui;

import android.util.Log;

class LoginErrorLogRunnable implements Runnable {

	final LoginEMCallBack listener;
	final String message;

	LoginErrorLogRunnable(LoginEMCallBack listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		Log.d("LoginHXActivity", listener.activity.getResources().getString(
				com.tormeno.android.R.string.is_contact_customer_failure_seconed)
				+ message);
	}

}
