/*
 * Runnable that logs the user out through SecurityApp and then shows the
 * is_contact_customer_failure toast, using the application context of the callback's activity.
 */
package com.tormeno.android.ui;

import android.widget.Toast;

class ContactFailureToastRunnable implements Runnable {

	final ContactCustomerCallBack callBack;

	ContactFailureToastRunnable(ContactCustomerCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void run() {
		com.tormeno.android.SecurityApp.getInstance().logout(null);
		Toast.makeText(
				callBack.activity.getApplicationContext(),
				com.tormeno.android.R.string.is_contact_customer_failure,
				Toast.LENGTH_LONG).show();
	}

}
