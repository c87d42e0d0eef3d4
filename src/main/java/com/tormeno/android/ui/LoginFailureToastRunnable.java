/*
 * Runnable for LoginEMCallBack that logs the user out through SecurityApp, then shows the
 * is_contact_customer_failure toast using the activity's application context.
 */
package com.tormeno.android.ui;

import android.widget.Toast;

class LoginFailureToastRunnable implements Runnable {

	final LoginEMCallBack owner;

	LoginFailureToastRunnable(LoginEMCallBack owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		com.tormeno.android.SecurityApp.getInstance().logout(null);
		Toast.makeText(
				owner.activity.getApplicationContext(),
				com.tormeno.android.R.string.is_contact_customer_failure,
				Toast.LENGTH_LONG).show();
	}

}
